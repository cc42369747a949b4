/*
 * Replacement for the centre's backend, used by the tests and the start: early repayment (提前还款) of a
 * member's loans: the loans, the material catalogue, uploads, the trial computed from the loan, the
 * applications (stored as pending, one open at a time) and their review; SMS codes for the verification.
 */
package gjjserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RepayHandlers {

    private RepayHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/teruser/search/personLoanInfoList", RepayHandlers::loans);
        server.route("/teruser/search/personLoanInfo", RepayHandlers::loan);
        server.route("/teruser/search/upload-only", RepayHandlers::upload);
        server.route("/teruser/search/selectPrepaymenInfo", RepayHandlers::applications);
        server.route("/teruser/search/prepaymentTrial", RepayHandlers::trial);
        server.route("/teruser/deal/earlyRepayment", RepayHandlers::apply);
    }

    /** The session person's loan with this stateid, or null. */
    static State.Loan own(Req req, String stateid) {
        for (State.Loan l : req.server.state().loans) {
            if (l.stateid.equals(stateid) && l.jkrzjh.equalsIgnoreCase(req.session.idCard)) {
                return l;
            }
        }
        return null;
    }

    /** A loan as the app's model/BeforeRepay reads it: whbj outstanding, yhbj repaid principal. */
    static Map<String, String> view(State.Loan l) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("stateid", l.stateid);
        m.put("hth", l.hth);
        m.put("fkhm", l.jkrxm);
        m.put("grzh", l.grzh);
        m.put("zhhm", l.jkrzjh);
        m.put("jkje", l.dkje);
        m.put("whbj", l.dkye);
        m.put("yhbj", money(num(l.dkje) - num(l.dkye)));
        m.put("yjkqx", l.dkqs);
        m.put("dksyqs", l.dksyqs);
        m.put("yhke", l.yhke);
        m.put("ydhkr", l.ydhkr);
        m.put("yddqrq", l.yddqrq);
        m.put("swtyhmc", l.swtyhmc);
        m.put("skzh", l.skzh);
        m.put("fkzh", l.hkzh);
        return m;
    }

    /** GET personLoanInfoList: the member's loans not yet settled. */
    static Reply loans(Req req) {
        List<Map<String, String>> out = new ArrayList<>();
        for (State.Loan l : req.server.state().loans) {
            if (l.jkrzjh.equalsIgnoreCase(req.session.idCard) && num(l.dkye) > 0) {
                out.add(view(l));
            }
        }
        return Reply.ok(out);
    }

    /** GET personLoanInfo?stateId: one of the member's loans. */
    static Reply loan(Req req) {
        State.Loan l = own(req, req.str("stateId"));
        return l == null ? Reply.fail("未查询到贷款信息") : Reply.ok(view(l));
    }

    /** POST upload-only (multipart token, file): keeps the bytes under /fs/ and answers with model/UploadResult. */
    static Reply upload(Req req) {
        Req.Upload file = req.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("请选择上传的文件");
        }
        State state = req.server.state();
        String ext = file.filename != null && file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".jpg";
        String name = "upload_" + (state.files.size() + 1) + "_" + Long.toHexString(GjjServer.RANDOM.nextLong()) + ext;
        state.files.put(name, file.bytes);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("fileId", name);
        out.put("fileName", file.filename);
        out.put("url", req.abs("/fs/" + name));
        return Reply.ok(out);
    }

    /** GET selectPrepaymenInfo?stateId: the loan's applications, latest first. */
    static Reply applications(Req req) {
        List<State.Prepayment> out = new ArrayList<>();
        if (own(req, req.str("stateId")) != null) {
            for (State.Prepayment p : req.server.state().prepayments) {
                if (p.stateid.equals(req.str("stateId"))) {
                    out.add(0, p);
                }
            }
        }
        return Reply.ok(out);
    }

    /** GET prepaymentTrial?stateId,hklx,tqhkrq,tqhkje: the trial of the loan (see compute). */
    static Reply trial(Req req) {
        State.Loan l = own(req, req.str("stateId"));
        if (l == null) {
            return Reply.fail("未查询到贷款信息");
        }
        Object r = compute(l, req.str("hklx"), req.str("tqhkrq"), req.str("tqhkje"), LocalDate.now());
        return r instanceof String ? Reply.fail((String) r) : Reply.ok(r);
    }

    /**
     * The trial, or the reason it is refused. Interest accrues on the outstanding principal P from the last
     * repayment day to the date; 817 repays all, 804 keeps the periods (new instalment), 805 keeps the
     * instalment (fewer periods).
     */
    static Object compute(State.Loan l, String hklx, String date, String amount, LocalDate today) {
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (RuntimeException e) {
            return "请选择提前还款日期";
        }
        int day = (int) num(l.ydhkr);
        LocalDate last = repayDay(today, day);
        if (!last.isBefore(today)) {
            last = repayDay(today.minusMonths(1), day);
        }
        LocalDate next = repayDay(last.plusMonths(1), day);
        if (!d.isAfter(today) || !d.isBefore(next)) {
            return "提前还款日期须在今天之后、下一还款日(" + next + ")之前";
        }
        double p = num(l.dkye), rate = num(l.dkll) / 100, i = rate / 12, m = num(l.yhke);
        int n = (int) num(l.dksyqs);
        double lx = round(p * rate / 360 * ChronoUnit.DAYS.between(last, d));
        Map<String, String> out = new LinkedHashMap<>();
        out.put("bfhklx", money(lx));
        if ("817".equals(hklx)) {
            out.put("bfhkbx", money(p + lx));
            out.put("yhhj", money(p + lx));
            for (String k : new String[]{"xyhke", "sybj", "sylx", "sybxhj"}) {
                out.put(k, money(0));
            }
            out.put("xsyqs", "0");
            return out;
        }
        if (!"804".equals(hklx) && !"805".equals(hklx)) {
            return "请选择提前还款方式";
        }
        double a = num(amount);
        if (a <= 0) {
            return "请输入部分还款金额";
        } else if (a > p) {
            return "部分还款金额不能超过未还本金金额(" + l.dkye + "元)";
        } else if ("805".equals(hklx) && a < 10000) {
            return "部分还款金额不能小于一万元";
        }
        double rest = p - a;
        boolean annuity = !"2".equals(l.hkfs);
        if ("805".equals(hklx)) {
            n = annuity ? (int) Math.ceil(-Math.log(1 - rest * i / m) / Math.log(1 + i))
                    : (int) Math.ceil(rest / (num(l.dkje) / num(l.dkqs)) - 1e-9);
        }
        n = Math.max(n, 1);
        double pay = annuity ? rest * i / (1 - Math.pow(1 + i, -n)) : rest / n + rest * i;
        double sylx = annuity ? pay * n - rest : rest * i * (n + 1) / 2;
        out.put("bfhkbx", money(a + lx));
        out.put("yhhj", money(a + lx));
        out.put("xyhke", money(pay));
        out.put("sybj", money(rest));
        out.put("sylx", money(sylx));
        out.put("sybxhj", money(rest + sylx));
        out.put("xsyqs", String.valueOf(n));
        return out;
    }

    /** POST earlyRepayment: stores the application as pending (01); refused while one is open. */
    static Reply apply(Req req) {
        State state = req.server.state();
        State.Loan l = own(req, req.str("stateId"));
        if (l == null) {
            return Reply.fail("未查询到贷款信息");
        }
        for (State.Prepayment p : state.prepayments) {
            if (p.stateid.equals(l.stateid) && "01".equals(p.sqzt)) {
                return Reply.fail("该贷款已有提前还款申请正在审核中，请勿重复申请");
            }
        }
        String hklx = req.str("hklx");
        String amount = "817".equals(hklx) ? l.dkye : req.str("tqhkbj");
        Object trial = compute(l, hklx, req.str("tqhkrq"), amount, LocalDate.now());
        if (trial instanceof String) {
            return Reply.fail((String) trial);
        }
        Set<String> clids = new HashSet<>();
        JsonElement sccl = req.str("sccl").isEmpty() ? new JsonArray() : new JsonParser().parse(req.str("sccl"));
        for (JsonElement e : sccl.getAsJsonArray()) {
            JsonElement clid = e.getAsJsonObject().get("clid"), fileId = e.getAsJsonObject().get("fileId");
            if (clid != null && fileId != null && state.files.containsKey(fileId.getAsString())) {
                clids.add(clid.getAsString());
            }
        }
        for (State.Material m : state.materials.getOrDefault("318", new ArrayList<>())) {
            if ("2".equals(m.isRequire) && !clids.contains(m.materialId)) {
                return Reply.fail("请上传" + m.materialName);
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, String> t = (Map<String, String>) trial;
        State.Prepayment p = new State.Prepayment();
        p.stateid = l.stateid;
        p.hklx = hklx;
        p.sqzt = "01";
        p.tqhkrq = req.str("tqhkrq");
        p.tqhkbj = money(num(amount));
        p.tqhklx = t.get("bfhklx");
        p.xyhke = t.get("xyhke");
        p.xsyqs = t.get("xsyqs");
        p.sqsj = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        p.sccl = sccl.toString();
        state.prepayments.add(p);
        return Reply.okMsg("提前还款申请已提交，请等待审核");
    }

    /**
     * The centre's review of the loan's open application (an admin hook for the tests): passed (02) applies it
     * to the loan, refused (03) keeps the remark; either way a new application may follow.
     */
    public static void review(State state, String stateid, boolean pass, String remark) {
        for (State.Prepayment p : state.prepayments) {
            if (p.stateid.equals(stateid) && "01".equals(p.sqzt)) {
                p.sqzt = pass ? "02" : "03";
                p.spjg = pass ? "完成通过" : "审核不通过";
                p.remark = remark;
                for (State.Loan l : state.loans) {
                    if (pass && l.stateid.equals(stateid)) {
                        boolean all = "817".equals(p.hklx);
                        l.dkye = all ? money(0) : money(num(l.dkye) - num(p.tqhkbj));
                        l.yhke = all ? money(0) : p.xyhke;
                        l.dksyqs = all ? "0" : p.xsyqs;
                    }
                }
            }
        }
    }

    /** The repayment day `day` in the month of `in`, at most that month's last day. */
    static LocalDate repayDay(LocalDate in, int day) {
        return in.withDayOfMonth(Math.max(1, Math.min(day, in.lengthOfMonth())));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", round(v));
    }
}
