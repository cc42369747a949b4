/*
 * Replacement for the centre's backend, used by the tests and the start: loan agreement signing
 * (deduct, loan-data, loan-agree, the ID pictures of /common/ftp-upload) and entrust deduction
 * (the member's loans, the entrust record, sign / change / cancel, the materials and upload-only),
 * with the SMS codes and the face check stand-in they rest on.
 */
package gjjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SignHandlers {

    private SignHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/teruser/search/deduct", SignHandlers::deduct);
        server.route("/teruser/search/loan-data", SignHandlers::loanData);
        server.route("/teruser/deal/loan-agree", SignHandlers::loanAgree);
        server.route("/common/ftp-upload", SignHandlers::ftpUpload);
        server.route("/teruser/search/uploadMaterial", SignHandlers::materials);
        server.route("/teruser/search/selectEntrustedStatus", SignHandlers::entrustStatus);
        server.route("/teruser/deal/entrustedDedu", req -> entrust(req, 0));
        server.route("/teruser/deal/entrustedDeduChange", req -> entrust(req, 1));
        server.route("/teruser/deal/entrustedDeduCancel", req -> entrust(req, 2));
    }

    // ---- SMS codes and the face check ----

    /** Whether smsCode is the last code of the mobile; a used code is dropped. */
    static boolean smsOk(Req req, String mobile, boolean use) {
        String code = req.server.state().smsCodes.get(mobile);
        boolean ok = code != null && code.equals(req.str("smsCode"));
        if (ok && use) {
            req.server.state().smsCodes.remove(mobile);
        }
        return ok;
    }

    /** Whether the person passed a face check; the check is used up. */
    static boolean faced(State s, String idCard) {
        return s.faces.values().removeIf(f -> f.verified && f.idNum.equalsIgnoreCase(idCard));
    }

    // ---- loan agreement ----

    /** GET /teruser/search/deduct: the rows of the caller's agreement (every borrower's). */
    static Reply deduct(Req req) {
        Set<String> mine = new HashSet<>();
        for (State.Deduct d : req.server.state().deducts) {
            if (d.sfz.equalsIgnoreCase(req.session.idCard) && (req.str("dklx").isEmpty() || req.str("dklx").equals(d.dklx))) {
                mine.add(d.xybh);
            }
        }
        List<State.Deduct> out = new ArrayList<>();
        for (State.Deduct d : req.server.state().deducts) {
            if (mine.contains(d.xybh)) {
                out.add(d);
            }
        }
        return Reply.ok(out);
    }

    /** The caller's own row of an agreement, or null. */
    static State.Deduct mine(State s, String idCard, String xybh) {
        for (State.Deduct d : s.deducts) {
            if (d.sfz.equalsIgnoreCase(idCard) && d.xybh.equals(xybh)) {
                return d;
            }
        }
        return null;
    }

    /** POST /teruser/search/loan-data: drafts the agreement of the caller's loan under a new xybh. */
    static Reply loanData(Req req) {
        State s = req.server.state();
        String idCard = req.session.idCard;
        for (State.Deduct d : s.deducts) {
            if (d.sfz.equalsIgnoreCase(idCard) && ("正常".equals(d.zt) || "未审核".equals(d.zt))) {
                return Reply.fail("您已存在贷款委托签约，无需重复签约");
            }
        }
        List<State.Deduct> loan = s.loanData.get(idCard);
        if (loan == null || loan.isEmpty()) {
            return Reply.fail("未查询到可签约的公积金贷款");
        }
        String xybh = "XY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", s.deducts.size() + 1);
        List<State.Deduct> draft = new ArrayList<>();
        for (State.Deduct d : loan) {
            State.Deduct c = GjjServer.GSON.fromJson(GjjServer.GSON.toJson(d), State.Deduct.class);
            c.xybh = xybh;
            c.zt = null;
            c.files = new ArrayList<>();
            draft.add(c);
        }
        s.drafts.put(idCard, draft);
        s.uploads.remove(idCard);
        return Reply.ok(draft);
    }

    /**
     * POST /teruser/deal/loan-agree: with isAgree false revokes a normal agreement; with true submits
     * the caller's draft with the pictures uploaded since (2 for one borrower, 5 for two) for review,
     * or confirms, as co-borrower, an agreement under review. Each needs the SMS code.
     */
    static Reply loanAgree(Req req) {
        State s = req.server.state();
        String idCard = req.session.idCard;
        String xybh = req.str("xybh");
        State.Person p = s.person(idCard);
        String mobile = p.accounts.isEmpty() ? p.mobile : p.accounts.get(0).sjhm;
        if (!smsOk(req, mobile, false)) {
            return Reply.fail("短信验证码错误");
        }
        State.Deduct row = mine(s, idCard, xybh);
        List<State.Deduct> draft = s.drafts.get(idCard);
        if (!Boolean.parseBoolean(req.str("isAgree"))) {
            if (row == null || !row.grzh.equals(req.str("grzh"))) {
                return Reply.fail("未查询到该签约协议");
            }
            if (!"正常".equals(row.zt)) {
                return Reply.fail("当前签约状态不可撤销");
            }
            s.deducts.removeIf(d -> d.xybh.equals(xybh));
            smsOk(req, mobile, true);
            return Reply.okMsg("撤销签约成功");
        }
        if (draft != null && (xybh.isEmpty() || xybh.equals(draft.get(0).xybh))) {
            List<String> files = s.uploads.getOrDefault(idCard, new ArrayList<>());
            if (files.size() < (draft.size() == 1 ? 2 : 5)) {
                return Reply.fail("请上传签约所需的证件照片");
            }
            Set<String> old = new HashSet<>();
            s.deducts.forEach(d -> old.add(d.sfz.equalsIgnoreCase(idCard) ? d.xybh : ""));
            s.deducts.removeIf(d -> old.contains(d.xybh));
            for (State.Deduct d : draft) {
                d.zt = "未审核";
                d.files = files;
                s.deducts.add(d);
            }
            s.drafts.remove(idCard);
            s.uploads.remove(idCard);
            smsOk(req, mobile, true);
            return Reply.okMsg("签约资料已提交，请等待审核");
        }
        if (row == null || !"未审核".equals(row.zt)) {
            return Reply.fail("未查询到待确认的签约协议");
        }
        smsOk(req, mobile, true);
        return Reply.okMsg("已确认签约");
    }

    /** POST /common/ftp-upload: token, filname, filext and filobj (the bytes in Base64); keeps the picture. */
    static Reply ftpUpload(Req req) {
        if (req.session == null) {
            return Reply.state(GjjServer.STATE_SESSION_INVALID, "登录已失效，请重新登录");
        }
        byte[] bytes = Base64.getDecoder().decode(req.str("filobj"));
        if (bytes.length == 0) {
            return Reply.fail("文件不能为空");
        }
        State s = req.server.state();
        String name = "ftp" + (s.files.size() + 1) + "." + req.str("filext").replace(".", "");
        s.files.put(name, bytes);
        s.uploads.computeIfAbsent(req.session.idCard, k -> new ArrayList<>()).add(name);
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("filid", name);
        bean.put("filname", req.str("filname"));
        bean.put("filext", req.str("filext"));
        bean.put("path", req.base() + "fs/" + name);
        return Reply.ok(bean);
    }

    /** GET /teruser/search/uploadMaterial: the catalogue of a business type, templates as absolute links. */
    static Reply materials(Req req) {
        List<State.Material> out = new ArrayList<>();
        for (State.Material m : req.server.state().materials.getOrDefault(req.str("ywlx"), new ArrayList<>())) {
            State.Material c = GjjServer.GSON.fromJson(GjjServer.GSON.toJson(m), State.Material.class);
            c.tempUrl = req.abs(m.tempUrl);
            out.add(c);
        }
        return Reply.ok(out);
    }

    // ---- entrust deduction ----

    /** GET /teruser/search/selectEntrustedStatus: status 01 the record in force or under review (1-3), 02 a reviewed one (4, 5). */
    static Reply entrustStatus(Req req) {
        if (RepayHandlers.own(req, req.str("statedId")) == null) {
            return Reply.fail("未查询到该贷款");
        }
        State.Entrust e = req.server.state().entrusts.get(req.str("statedId"));
        boolean open = e != null && e.wtchywzt >= 1 && e.wtchywzt <= 3;
        return Reply.ok(e != null && ("01".equals(req.str("status")) ? open : !open) ? e : null);
    }

    /**
     * POST entrustedDedu (0), entrustedDeduChange (1), entrustedDeduCancel (2): after a face check of the
     * caller, a sign takes effect (3) where none is in force or under review; a change (with the required
     * materials of ywlx 407 in sccl) or a cancel of a record in force awaits review (1, 2).
     */
    static Reply entrust(Req req, int op) {
        State s = req.server.state();
        String stateid = req.str("stateId");
        if (RepayHandlers.own(req, stateid) == null) {
            return Reply.fail("未查询到该贷款");
        }
        State.Entrust e = s.entrusts.get(stateid);
        boolean open = e != null && e.wtchywzt >= 1 && e.wtchywzt <= 3;
        if (op == 0 ? open : e == null || e.wtchywzt != 3) {
            return Reply.fail(op == 0 ? "该贷款已存在委托扣划签约" : "当前委托扣划不可" + (op == 1 ? "变更" : "撤销"));
        }
        if (op != 2) {
            String hkrlx = req.str("hkrlx");
            for (String n : new String[]{"1", "2"}) {
                String grzh = req.str("grzh" + n);
                boolean need = "3".equals(hkrlx) || n.equals(hkrlx);
                if (need && (grzh.isEmpty() || account(s, grzh) == null)) {
                    return Reply.fail((n.equals("1") ? "主贷人" : "从贷人") + "公积金账号不存在");
                }
            }
            if (op == 1) {
                Set<String> sent = new HashSet<>();
                for (JsonElement f : new JsonParser().parse(req.params.getOrDefault("sccl", "[]")).getAsJsonArray()) {
                    sent.add(f.getAsJsonObject().has("clid") ? f.getAsJsonObject().get("clid").getAsString() : "");
                }
                for (State.Material m : s.materials.getOrDefault("407", new ArrayList<>())) {
                    if ("2".equals(m.isRequire) && !sent.contains(m.materialId)) {
                        return Reply.fail("请上传" + m.materialName);
                    }
                }
            }
        }
        if (!faced(s, req.session.idCard)) {
            return Reply.fail("请先完成人脸识别");
        }
        if (op == 0) {
            e = new State.Entrust();
            e.stateid = stateid;
            e.grhkzh = req.str("grhkzh");
            s.entrusts.put(stateid, e);
        }
        if (op != 2) {
            Map<String, String> jkr = new LinkedHashMap<>();
            jkr.put("grzh1", req.str("grzh1"));
            jkr.put("grzh2", req.str("grzh2"));
            e.hkrlx = req.str("hkrlx");
            e.jkrxx = GjjServer.GSON.toJson(jkr);
            e.sccl = req.param("sccl");
        }
        e.wtchywzt = op == 0 ? 3 : op;
        e.sqsj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        e.spjg = null;
        e.remark = null;
        return Reply.okMsg(op == 0 ? "委托扣划签约成功" : (op == 1 ? "变更" : "撤销") + "申请已提交，请等待审核");
    }

    static State.Account account(State s, String grzh) {
        for (State.Person p : s.people) {
            for (State.Account a : p.accounts) {
                if (a.grzh.equals(grzh)) {
                    return a;
                }
            }
        }
        return null;
    }
}
