/*
 * Replacement for the centre's backend, used by the tests and the start: a loan's contract and repayment
 * ledger (the loans themselves are listed by QueryHandlers), loan applications with their approval steps,
 * and the account's SMS subscription.
 */
package gjjserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LoanHandlers {

    private LoanHandlers() {
    }

    static void register(GjjServer server) {
        server.edit(s -> s.loans.forEach(l -> fill(l, LocalDate.now())));
        server.route("/teruser/search/loan-info", LoanHandlers::info);
        server.route("/teruser/search/loan-detail", LoanHandlers::detail);
        server.route("/teruser/search/personLoanInfoListNew", LoanHandlers::applications);
        server.route("/teruser/search/loan-schedule", LoanHandlers::schedule);
        server.route("/teruser/search/sms-order-query", LoanHandlers::smsOrderQuery);
        server.route("/teruser/deal/sms-order", LoanHandlers::smsOrder);
    }

    /** GET loan-info?stateid: the contract's fields. */
    static Reply info(Req req) {
        State.Loan l = RepayHandlers.own(req, req.param("stateid"));
        if (l == null) {
            return Reply.fail("未查询到该贷款");
        }
        JsonObject o = GjjServer.GSON.toJsonTree(l).getAsJsonObject();
        o.remove("repayments");
        return Reply.ok(o);
    }

    /** GET loan-detail?stateid&startTime&endTime&page&count: the ledger in the range, newest first. */
    static Reply detail(Req req) {
        State.Loan l = RepayHandlers.own(req, req.param("stateid"));
        if (l == null) {
            return Reply.fail("未查询到该贷款");
        }
        String start = req.str("startTime"), end = req.str("endTime");
        List<State.Repayment> rows = new ArrayList<>();
        for (State.Repayment r : l.repayments) {
            if ((start.isEmpty() || r.jzrq.compareTo(start) >= 0) && (end.isEmpty() || r.jzrq.compareTo(end) <= 0)) {
                rows.add(0, r);
            }
        }
        int count = req.str("count").isEmpty() ? rows.size() : Integer.parseInt(req.str("count"));
        int from = (Math.max(1, req.str("page").isEmpty() ? 1 : Integer.parseInt(req.str("page"))) - 1) * count;
        return Reply.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()))));
    }

    /** GET personLoanInfoListNew: the person's applications, the latest first. */
    static Reply applications(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (State.LoanApplication a : req.server.state().loanApplications) {
            if (a.zjhm.equalsIgnoreCase(req.session.idCard)) {
                JsonObject o = GjjServer.GSON.toJsonTree(a).getAsJsonObject();
                o.remove("steps");
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("sqrq").getAsString()).reversed());
        return Reply.ok(out);
    }
    /** GET loan-schedule?stateid: the application's approval steps in order. */
    static Reply schedule(Req req) {
        for (State.LoanApplication a : req.server.state().loanApplications) {
            if (a.zjhm.equalsIgnoreCase(req.session.idCard) && a.stateid.equals(req.param("stateid"))) {
                List<State.LoanStep> steps = new ArrayList<>(a.steps);
                steps.sort(Comparator.comparing((State.LoanStep st) -> Integer.parseInt(st.xuhao)));
                return Reply.ok(steps);
            }
        }
        return Reply.fail("未查询到该申请");
    }

    /** The session's fund account, or null. */
    static State.Account account(Req req) {
        State.Person p = req.server.state().person(req.session.idCard);
        for (State.Account a : p == null ? List.<State.Account>of() : p.accounts) {
            if (a.grzh.equals(req.session.grzh)) {
                return a;
            }
        }
        return null;
    }

    /** GET sms-order-query: the account's two subscription flags. */
    static Reply smsOrderQuery(Req req) {
        State.Account a = account(req);
        return a == null ? Reply.fail("未查询到账户") : Reply.ok(Map.of("jctq", a.jctq, "dkyw", a.dkyw));
    }

    /** POST sms-order jctq,dkyw,smsCode: checks the code sent to the account's mobile and stores the flags. */
    static Reply smsOrder(Req req) {
        State.Account a = account(req);
        if (a == null) {
            return Reply.fail("未查询到账户");
        }
        String code = req.server.state().smsCodes.get(a.sjhm);
        if (code == null || !code.equals(req.param("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        if (!req.str("jctq").matches("[01]") || !req.str("dkyw").matches("[01]")) {
            return Reply.fail("订阅参数错误");
        }
        req.server.state().smsCodes.remove(a.sjhm);
        a.jctq = Integer.parseInt(req.param("jctq"));
        a.dkyw = Integer.parseInt(req.param("dkyw"));
        return Reply.okMsg("短信订阅已保存");
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static State.Repayment row(String date, String type, BigDecimal bj, BigDecimal lx) {
        State.Repayment r = new State.Repayment();
        r.jzrq = date;
        r.dkywmxlx = type;
        r.bjje = money(bj).toPlainString();
        r.lxje = money(lx).toPlainString();
        r.hkze = money(bj.add(lx)).toPlainString();
        return r;
    }

    /** The repayment day (ydhkr) of the month of the date, or the month's last day when it is shorter. */
    static LocalDate day(LocalDate month, String ydhkr) {
        return month.withDayOfMonth(Math.min(Integer.parseInt(ydhkr), month.lengthOfMonth()));
    }

    /**
     * A loan without a ledger gets one from its figures: the disbursement (01); for a loan in repayment the
     * instalments paid so far (dkqs - dksyqs, 02), monthly on the repayment day up to today, worked back
     * from the outstanding principal dkye (等额本息: the instalment yhke less the month's interest; 等额本金:
     * dkje / dkqs); the settlement (06) on jqrq.
     */
    static void fill(State.Loan l, LocalDate today) {
        if (!l.repayments.isEmpty()) {
            return;
        }
        l.repayments.add(row(l.ydfkrq, "01", new BigDecimal(l.dkje), BigDecimal.ZERO));
        if ("60".equals(l.dkzt) || "72".equals(l.dkzt)) {
            BigDecimal i = new BigDecimal(l.dkll).divide(BigDecimal.valueOf(1200), 12, RoundingMode.HALF_UP);
            BigDecimal balance = new BigDecimal(l.dkye);
            LocalDate last = day(today, l.ydhkr).isAfter(today) ? day(today.minusMonths(1), l.ydhkr) : day(today, l.ydhkr);
            List<State.Repayment> rows = new ArrayList<>();
            for (int k = 0; k < Integer.parseInt(l.dkqs) - Integer.parseInt(l.dksyqs); k++) {
                BigDecimal before = "2".equals(l.hkfs)
                        ? balance.add(money(new BigDecimal(l.dkje).divide(new BigDecimal(l.dkqs), 12, RoundingMode.HALF_UP)))
                        : money(balance.add(new BigDecimal(l.yhke)).divide(BigDecimal.ONE.add(i), 12, RoundingMode.HALF_UP));
                rows.add(0, row(day(last.minusMonths(k), l.ydhkr).toString(), "02", before.subtract(balance), before.multiply(i)));
                balance = before;
            }
            l.repayments.addAll(rows);
        }
        if (l.jqrq != null) {
            l.repayments.add(row(l.jqrq, "06", BigDecimal.ZERO, BigDecimal.ZERO));
        }
    }
}
