/*
 * Replacement for the centre's backend, used by the tests and the start: the member's queries (fund
 * account and ledger, house subsidy and its ledger, monthly debit and its deductions, loan history) and
 * the documents generated from them (electronic credential, deposit proof, loan-settlement proof), as
 * PDFs served under /fs/.
 */
package gjjserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QueryHandlers {

    private QueryHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/teruser/search/account-info", QueryHandlers::accountInfo);
        server.route("/teruser/search/account-detail", QueryHandlers::accountDetail);
        server.route("/teruser/search/house-allowance", QueryHandlers::houseAllowance);
        server.route("/teruser/search/house-detail", QueryHandlers::houseDetail);
        server.route("/teruser/search/deduct-detail", QueryHandlers::deductDetail);
        server.route("/teruser/search/loan-history", QueryHandlers::loanHistory);
        server.route("/teruser/search/certify-down", QueryHandlers::certifyDown);
        server.route("/teruser/deal/personalPaymentProvePrint", QueryHandlers::paymentProve);
        server.route("/teruser/print/dkjqdy", QueryHandlers::settleProof);
    }

    /** The session's fund account (the chosen grzh), or null. */
    static State.Account account(Req req) {
        State.Person p = req.server.state().person(req.session.idCard);
        for (State.Account a : p == null ? new ArrayList<State.Account>() : p.accounts) {
            if (a.grzh.equals(req.session.grzh)) {
                return a;
            }
        }
        return null;
    }

    /** GET account-info: [the session's fund account] (grzhzt always present), [] without one. */
    static Reply accountInfo(Req req) {
        State.Account a = account(req);
        List<Map<String, Object>> out = new ArrayList<>();
        if (a != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("xingming", req.server.state().person(req.session.idCard).name);
            m.put("zjhm", req.session.idCard);
            m.put("grzh", a.grzh);
            m.put("grzhzt", a.grzhzt == null ? "01" : a.grzhzt);
            String[][] f = {{"dwzh", a.dwzh}, {"dwmc", a.dwmc}, {"grzhye", ExtractHandlers.money(a.grzhye)}, {"dwjcbl", a.dwjcbl}, {"dwyjce", a.dwyjce},
                    {"grjcbl", a.grjcbl}, {"gryjce", a.gryjce}, {"grjcjs", a.grjcjs}, {"yjye", a.yjye}, {"grjzny", a.grjzny}};
            for (String[] kv : f) {
                m.put(kv[0], kv[1]);
            }
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** GET account-detail: the ledger rows in [startTime, endTime], type 01 spending / 02 income / else all, newest first, paged. */
    static Reply accountDetail(Req req) {
        State.Account a = account(req);
        List<State.LedgerRow> rows = a == null ? null : req.server.state().ledger.get(a.grzh);
        return ledger(req, rows, false);
    }

    /** GET house-allowance: the member's house-subsidy account, or no result. */
    static Reply houseAllowance(Req req) {
        State.HouseSubsidy h = house(req);
        if (h == null) {
            return Reply.ok(null);
        }
        Map<String, Object> m = new LinkedHashMap<>(GjjServer.GSON.fromJson(GjjServer.GSON.toJson(h), Map.class));
        m.remove("idCard");
        m.put("zjhm", h.idCard);
        return Reply.ok(m);
    }

    static State.HouseSubsidy house(Req req) {
        for (State.HouseSubsidy h : req.server.state().houseSubsidies) {
            if (h.idCard.equalsIgnoreCase(req.session.idCard)) {
                return h;
            }
        }
        return null;
    }

    /** GET house-detail: rows of the member's subsidy account houseAccount, filtered by type here (02 income, 01 spending). */
    static Reply houseDetail(Req req) {
        State.HouseSubsidy h = house(req);
        if (h == null || !h.grzh.equals(req.param("houseAccount"))) {
            return Reply.fail("住房补贴账户不存在");
        }
        return ledger(req, req.server.state().houseLedger.get(h.grzh), true);
    }

    /** Filters rows by date and type, newest first, pages them; magnitude: fse without sign (the type tells it). */
    static Reply ledger(Req req, List<State.LedgerRow> rows, boolean magnitude) {
        String[] range = range(req, "startTime", "endTime");
        if (range.length == 1) {
            return Reply.fail(range[0]);
        }
        String type = req.str("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.LedgerRow r : rows == null ? new ArrayList<State.LedgerRow>() : rows) {
            boolean in = r.fse >= 0 ? !type.equals("01") : !type.equals("02");
            if (in && r.ywrq.compareTo(range[0]) >= 0 && r.ywrq.compareTo(range[1]) <= 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fse", magnitude ? Math.abs(r.fse) : r.fse);
                m.put("type", r.fse >= 0 ? "收入" : "支出");
                m.put("ywzy", r.ywzy);
                m.put("gjhtqywlx", r.gjhtqywlx);
                m.put("grzhye", r.grzhye);
                m.put("ywrq", r.ywrq);
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("ywrq")).reversed());
        int page = Math.max(1, num(req.param("page"), 1));
        int count = Math.max(1, num(req.param("count"), 100));
        return Reply.ok(out.subList(Math.min(out.size(), (page - 1) * count), Math.min(out.size(), page * count)));
    }

    /** The request's date range (yyyy-MM-dd) as {start, end}, or {message} when it is missing or reversed. */
    static String[] range(Req req, String startName, String endName) {
        try {
            LocalDate start = LocalDate.parse(req.str(startName));
            LocalDate end = LocalDate.parse(req.str(endName));
            return end.isBefore(start) ? new String[]{"结束时间不能小于开始时间"} : new String[]{start.toString(), end.toString()};
        } catch (DateTimeParseException e) {
            return new String[]{"请选择查询时间"};
        }
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** GET deduct-detail: the deductions of the member's agreement hth (= xybh) booked in the range, newest first. */
    static Reply deductDetail(Req req) {
        String[] range = range(req, "startTime", "endTime");
        if (range.length == 1) {
            return Reply.fail(range[0]);
        }
        if (SignHandlers.mine(req.server.state(), req.session.idCard, req.str("hth")) == null) {
            return Reply.fail("抵扣协议不存在");
        }
        List<State.DebitRow> out = new ArrayList<>();
        for (State.DebitRow r : req.server.state().deductions.getOrDefault(req.str("hth"), new ArrayList<>())) {
            if (r.jzrq.compareTo(range[0]) >= 0 && r.jzrq.compareTo(range[1]) <= 0) {
                out.add(0, r);
            }
        }
        return Reply.ok(out);
    }

    /** GET loan-history: the member's loans. */
    static Reply loanHistory(Req req) {
        List<State.Loan> out = new ArrayList<>();
        for (State.Loan l : req.server.state().loans) {
            if (l.jkrzjh.equalsIgnoreCase(req.session.idCard)) {
                out.add(l);
            }
        }
        return Reply.ok(out);
    }

    /** GET certify-down: the electronic credential (住房公积金缴存证明表) of the fund account, its URL as the result. */
    static Reply certifyDown(Req req) {
        State.Account a = account(req);
        if (a == null) {
            return Reply.ok(null);
        }
        State.Person p = req.server.state().person(req.session.idCard);
        List<String> lines = new ArrayList<>(List.of("姓名：" + p.name, "证件号码：" + p.idCard, "个人账号：" + a.grzh,
                "单位账号：" + a.dwzh, "单位名称：" + a.dwmc, "账户状态：" + STATUS.getOrDefault(String.valueOf(a.grzhzt), "正常"),
                "缴存基数：" + a.grjcjs + "元", "单位缴存比例：" + a.dwjcbl + "%  月缴存额：" + a.dwyjce + "元",
                "个人缴存比例：" + a.grjcbl + "%  月缴存额：" + a.gryjce + "元", "缴至年月：" + a.grjzny, "账户余额：" + ExtractHandlers.money(a.grzhye) + "元"));
        lines.add("出具日期：" + LocalDate.now());
        return Reply.ok(req.abs("/fs/" + store(req, "jczm", "住房公积金缴存证明表", lines)));
    }

    /** GET personalPaymentProvePrint: the deposit proof of the ledger in [ksrq, jsrq] (at most 24 months); {} when it has no rows. */
    static Reply paymentProve(Req req) {
        String[] range = range(req, "ksrq", "jsrq");
        if (range.length == 1) {
            return Reply.fail(range[0]);
        }
        if (ChronoUnit.MONTHS.between(LocalDate.parse(range[0]), LocalDate.parse(range[1])) > 24) {
            return Reply.fail("查询周期不能超过24月");
        }
        State.Account a = account(req);
        List<String> lines = new ArrayList<>();
        double in = 0;
        for (State.LedgerRow r : a == null || !req.server.state().ledger.containsKey(a.grzh) ? new ArrayList<State.LedgerRow>()
                : req.server.state().ledger.get(a.grzh)) {
            if (r.ywrq.compareTo(range[0]) >= 0 && r.ywrq.compareTo(range[1]) <= 0) {
                lines.add(r.ywrq + "  " + (r.ywzy != null ? r.ywzy : summary(r.gjhtqywlx)) + "  " + String.format("%.2f", r.fse) + "元  余额" + r.grzhye + "元");
                in += r.fse > 0 ? r.fse : 0;
            }
        }
        if (lines.isEmpty()) {
            return Reply.ok(new LinkedHashMap<>());
        }
        State.Person p = req.server.state().person(req.session.idCard);
        lines.addAll(0, List.of("姓名：" + p.name + "  证件号码：" + p.idCard, "个人账号：" + a.grzh + "  单位：" + a.dwmc,
                "期间：" + range[0] + " 至 " + range[1], "日期  摘要  发生额  余额"));
        lines.add(String.format("期间缴存合计：%.2f元", in));
        return Reply.ok(Map.of("fileUrl", req.abs("/fs/" + store(req, "grjczm", "个人缴存证明", lines))));
    }

    /** POST dkjqdy {stateId}: the settlement proof of the member's settled loan (80/81), its path under /fs/ as fileUrl. */
    static Reply settleProof(Req req) {
        for (State.Loan l : req.server.state().loans) {
            if (l.stateid.equals(req.param("stateId")) && l.jkrzjh.equalsIgnoreCase(req.session.idCard)) {
                if (!"80".equals(l.dkzt) && !"81".equals(l.dkzt)) {
                    return Reply.fail("该贷款尚未结清，不能打印结清证明");
                }
                String name = store(req, "dkjqzm", "住房公积金贷款结清证明", List.of("借款人：" + l.jkrxm, "证件号码：" + l.jkrzjh,
                        "合同编号：" + l.hth, "贷款金额：" + l.dkje + "元", "贷款期数：" + l.dkqs + "期", "放款日期：" + l.ydfkrq,
                        "结清日期：" + l.jqrq, "该笔住房公积金贷款本息已全部结清。", "出具日期：" + LocalDate.now()));
                return Reply.ok(Map.of("fileUrl", name));
            }
        }
        return Reply.fail("贷款不存在");
    }

    /** The words the app shows for the account status (model/Account) and ledger business codes (model/BalanceDetail). */
    static final Map<String, String> STATUS = Map.of("02", "封存", "03", "合并销户", "04", "外部转出销户", "05", "提取销户", "06", "冻结",
            "50", "调入", "99", "其他");
    static final List<String> SUMMARY = List.of("汇缴", "补缴", "开户", "启封", "封存", "内部转移", "外部转出", "外部转入", "年终结息",
            "基数调整", "部分提取", "提取", "缓缴处理", "冻结", "解冻");

    static String summary(String code) {
        int i = num(code, 0);
        return code != null && code.length() == 2 && i >= 1 && i <= SUMMARY.size() ? SUMMARY.get(i - 1) : "其他";
    }

    /** Writes a PDF of the title and lines into the served files and returns its name. */
    static String store(Req req, String prefix, String title, List<String> lines) {
        String name = prefix + "-" + Long.toHexString(GjjServer.RANDOM.nextLong() >>> 1) + ".pdf";
        req.server.state().files.put(name, pdf(title, lines));
        return name;
    }

    /**
     * A one-page PDF written by hand: the title and the lines in the standard Chinese font STSong-Light
     * (not embedded; UCS-2 hex strings through the UniGB-UCS2-H CMap).
     */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 60 780 Td ").append(hex(title)).append(" Tj /F1 11 Tf 0 -16 Td 20 TL");
        for (String line : lines) {
            text.append('\n').append(hex(line)).append(" '");
        }
        text.append("\nET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1)"
                        + " /Supplement 2 >> /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                        + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static String hex(String s) {
        StringBuilder out = new StringBuilder("<");
        for (char c : s.toCharArray()) {
            out.append(String.format("%04X", (int) c));
        }
        return out.append('>').toString();
    }
}
