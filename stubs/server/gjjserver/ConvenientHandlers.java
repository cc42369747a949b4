/*
 * Replacement for the centre's backend, used by the tests and the start: the public services
 * (service halls, bank branches, loan buildings, hall busy index, business guide page) and the
 * loan calculator (loan trial from the member's fund data, repayment schedule).
 */
package gjjserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConvenientHandlers {

    private ConvenientHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/convenient/dot-list", req -> Reply.ok(Map.of("list", req.server.state().halls)));
        server.route("/convenient/bank-list", req -> Reply.ok(Map.of("list", req.server.state().serviceBanks)));
        server.route("/convenient/loan-builds", ConvenientHandlers::buildings);
        server.route("/convenient/hall-busy", ConvenientHandlers::hallBusy);
        server.route("/convenient/return-loan", ConvenientHandlers::returnLoan);
        server.route("/teruser/search/loan-calculation", ConvenientHandlers::loanCalculation);
        server.route("/guide/toCategory", ConvenientHandlers::guide);
        // the other public services
        FeedbackHandlers.register(server);
        ReservationHandlers.register(server);
    }

    /** GET /convenient/loan-builds?key&page&count: names containing key, one page (1-based), [] past the end. */
    static Reply buildings(Req req) {
        List<State.Building> found = new ArrayList<>();
        for (State.Building b : req.server.state().loanBuildings) {
            if (b.lpmc.contains(req.str("key").trim())) {
                found.add(b);
            }
        }
        int count = Math.max(1, num(req.param("count"), 20));
        int from = (Math.max(1, num(req.param("page"), 1)) - 1) * count;
        return Reply.ok(from >= found.size() ? List.of() : found.subList(from, Math.min(found.size(), from + count)));
    }

    /** GET /convenient/hall-busy: each hall's queue; status 0 for a hall without queue numbers. */
    static Reply hallBusy(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Hall h : req.server.state().halls) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", h.title);
            m.put("wait", h.queue == null ? 0 : h.queue.wait);
            m.put("complete", h.queue == null ? 0 : h.queue.complete);
            m.put("status", h.queue == null ? 0 : 1);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Annual rate in % by home count ("2" second home) and term in months. */
    static double rate(State.LoanRule rule, String fwts, int months) {
        double[] rates = "2".equals(fwts) ? rule.secondRates : rule.firstRates;
        return rates[months <= 60 ? 0 : 1];
    }

    /** Equal instalment for principal p, monthly rate r, n months. */
    static double instalment(double p, double r, int n) {
        double f = Math.pow(1 + r, n);
        return r == 0 ? p / n : p * r * f / (f - 1);
    }

    /**
     * GET /convenient/return-loan?dkje(万元)&fwts&dkqx(months)&hkfs: the month-by-month schedule, rows in
     * 万元 (4 decimals) and the interest total in 元, as the screen labels them.
     */
    static Reply returnLoan(Req req) {
        double p = dbl(req.param("dkje")) * 10000;
        int n = num(req.param("dkqx"), 0);
        String fwts = req.str("fwts").trim();
        State.LoanRule rule = req.server.state().loanRule;
        if (!(p > 0)) {
            return Reply.fail("贷款金额应大于0");
        } else if (!"1".equals(fwts) && !"2".equals(fwts)) {
            return Reply.fail("房屋套数应为1或2");
        } else if (n <= 0 || n > rule.maxTerm) {
            return Reply.fail("贷款期限应在1~" + rule.maxTerm + "个月之间");
        }
        double r = rate(rule, fwts, n) / 100 / 12;
        List<Map<String, String>> rows = new ArrayList<>();
        double total = 0;
        if ("03".equals(req.param("hkfs"))) {
            total = p * r * n;
            rows.add(row(1, p, total));
        } else if ("01".equals(req.param("hkfs")) || "02".equals(req.param("hkfs"))) {
            double m = instalment(p, r, n);
            double left = p;
            for (int k = 1; k <= n; k++) {
                double lx = left * r;
                double bj = "01".equals(req.param("hkfs")) ? m - lx : p / n;
                rows.add(row(k, bj, lx));
                total += lx;
                left -= bj;
            }
        } else {
            return Reply.fail("请选择还款方式");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lxhj", String.format("%.2f", total));
        out.put("list", rows);
        return Reply.ok(out);
    }

    private static Map<String, String> row(int k, double bj, double lx) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("qs", String.valueOf(k));
        m.put("bj", String.format("%.4f", bj / 10000));
        m.put("lx", String.format("%.4f", lx / 10000));
        return m;
    }

    /**
     * POST /teruser/search/loan-calculation: the loan amount is the least of price × loan-to-value, the
     * borrowers' balances × the multiple and the cap (none without 6 months' continuous payment); the
     * term defaults to the months left to retirement age; repayment in equal instalments.
     */
    static Reply loanCalculation(Req req) {
        State state = req.server.state();
        State.LoanRule rule = state.loanRule;
        State.Account main = account(state, req.param("zjrzjhm"));
        if (main == null) {
            return Reply.fail("未查询到主借人的缴存信息");
        }
        double price = dbl(req.param("fwzj"));
        String fwts = req.str("fwts");
        if (!(price > 0) || !"1".equals(fwts) && !"2".equals(fwts)) {
            return Reply.fail("请完善房屋信息");
        }
        int n;
        if (req.str("dkqx").isEmpty()) {
            n = Math.min(rule.maxTerm, (rule.retireAge - age(req.param("zjrzjhm"))) * 12);
        } else {
            n = num(req.param("dkqx"), -1);
            if (n < 12 || n > rule.maxTerm || n % 12 != 0) {
                return Reply.fail("贷款期限应在12~" + rule.maxTerm + "个月之间，且为12的整数倍");
            }
        }
        if (n < 12) {
            return Reply.fail("主借人距退休年龄不足一年，不能申请贷款");
        }
        double balances = main.grzhye.doubleValue();
        boolean cjr = "1".equals(req.param("isHaveCjr"));
        String cjrBase = "";
        String cjrContinuous = "";
        if (cjr && "1".equals(req.param("cjrIsLocal"))) {
            State.Account co = account(state, req.param("cjrzjhm"));
            if (co == null) {
                return Reply.fail("未查询到从借人的缴存信息");
            }
            balances += co.grzhye.doubleValue();
            cjrBase = money(Double.parseDouble(co.grjcjs));
            cjrContinuous = co.lxjcys >= rule.continuousMonths ? "是" : "否";
        } else if (cjr) {
            balances += dbl(req.param("cjrzhye"));
            cjrBase = money(dbl(req.param("cjrjcjs")));
        }
        boolean continuous = main.lxjcys >= rule.continuousMonths;
        double amount = Math.min(price * ("2".equals(fwts) ? rule.secondRatio : rule.firstRatio), balances * rule.balanceMultiple);
        amount = continuous ? Math.floor(Math.min(amount, rule.cap) / 100) * 100 : 0;
        double m = instalment(amount, rate(rule, fwts, n) / 100 / 12, n);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("loanAmount", money(amount));
        out.put("dkqx", String.valueOf(n));
        out.put("lxhj", money(m * n - amount));
        out.put("yhke", money(m));
        out.put("zjrIslxjc", continuous ? "是" : "否");
        out.put("zjrdwmc", main.dwmc);
        out.put("zjrjcjs", money(Double.parseDouble(main.grjcjs)));
        out.put("cjrIslxjc", cjrContinuous);
        out.put("cjrjcjs", cjrBase);
        out.put("isUseCjrJcjs", cjr ? "是" : "否");
        return Reply.ok(out);
    }

    /** GET /guide/toCategory (also reached as //guide/toCategory): the business guide page. */
    static Reply guide(Req req) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>服务指南</title></head><body>");
        for (State.GuideTopic t : req.server.state().guide) {
            html.append("<h3>").append(HomeHandlers.esc(t.title)).append("</h3><ul>");
            for (String item : t.items) {
                html.append("<li>").append(HomeHandlers.esc(item)).append("</li>");
            }
            html.append("</ul>");
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    private static State.Account account(State state, String idCard) {
        State.Person p = state.person(idCard);
        return p == null || p.accounts.isEmpty() ? null : p.accounts.get(0);
    }

    /** Age in whole years from an 18-digit ID number's birth date (0 when unreadable). */
    static int age(String idCard) {
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(idCard.substring(6, 10)),
                    Integer.parseInt(idCard.substring(10, 12)), Integer.parseInt(idCard.substring(12, 14)));
            return java.time.Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
