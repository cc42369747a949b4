/*
 * Replacement for the centre's backend, used by the tests and the start: accounts (register, log in,
 * reset password, SMS codes, the face check's sign-in stand-in, fund accounts, profile, bound phone,
 * avatar upload, QR login).
 */
package gjjserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(GjjServer s) {
        s.route("/common/send-sms", AccountHandlers::sendSms);
        s.route("/common/auth-sms", r -> {
            if (!smsOk(r, r.str("mobile"), r.str("smsCode"), false)) {
                return Reply.fail("验证码错误或已失效");
            }
            r.server.state().verified.add(r.str("mobile"));
            return Reply.okMsg("验证成功");
        });
        s.route("/common/auth-psw", AccountHandlers::authPsw);
        s.route("/common/auth-reg", r -> check(r, r.str("idNum"), r.str("userName"), false));
        s.route("/common/auth-getback", r -> check(r, r.str("idNum"), r.str("userName"), true));
        s.route("/common/register", r -> setPassword(r, false, r.str("password")));
        s.route("/common/get-back", r -> setPassword(r, true, r.str("revPassword")));
        s.route("/common/get-login", AccountHandlers::getLogin);
        s.route("/common/login", AccountHandlers::login);
        s.route("/common/upload-pic", AccountHandlers::uploadPic);
        s.route("/teruser/info", r -> Reply.ok(user(person(r))));
        s.route("/teruser/search/accountList", AccountHandlers::accountList);
        s.route("/teruser/accountLogin", AccountHandlers::accountLogin);
        s.route("/teruser/search/user-info", AccountHandlers::userInfo);
        s.route("/teruser/modify-pass", AccountHandlers::modifyPass);
        s.route("/teruser/deal/bind-mobile", AccountHandlers::bindMobile);
        s.route("/teruser/deal/user-update", AccountHandlers::userUpdate);
        s.route("/teruser/search/scanCodeLogin", AccountHandlers::scanCodeLogin);
        s.route("/alipay/auth-url", AccountHandlers::authUrl);
        s.route("/alipay/face", AccountHandlers::facePage);
        s.route("/alipay/brushFaceCheck", AccountHandlers::brushFaceCheck);
    }

    /** GET /common/send-sms?idCard=&mobile=: a new code for the mobile, written to the log. */
    static Reply sendSms(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        State.Person p = r.server.state().person(r.str("idCard"));
        if (!r.str("idCard").isEmpty() && p != null && p.password != null && !mobile.equals(p.mobile)) {
            return Reply.fail("手机号码与预留手机号码不一致");
        }
        r.server.issueSmsCode(mobile);
        return Reply.okMsg("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    /** Whether code is the last one sent to the mobile; a used code is dropped. */
    static boolean smsOk(Req r, String mobile, String code, boolean use) {
        Map<String, String> codes = r.server.state().smsCodes;
        boolean ok = !code.isEmpty() && code.equals(codes.get(mobile));
        if (ok && use) {
            codes.remove(mobile);
        }
        return ok;
    }

    /** Whether a face check of the sign-in stand-in was passed by this person; a used one is dropped. */
    static boolean faceOk(Req r, String bizNo, String idNum) {
        State.Face f = r.server.state().faces.get(bizNo);
        boolean ok = f != null && f.verified && f.idNum.equalsIgnoreCase(idNum);
        if (ok) {
            r.server.state().faces.remove(bizNo);
        }
        return ok;
    }

    /** POST /common/auth-psw: the plain password must be 8-16 letters and digits, both present. */
    static Reply authPsw(Req r) {
        String p = r.str("password");
        return p.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}") ? Reply.okMsg("密码符合要求")
                : Reply.fail("您的密码过于简单，请修改为8-16位字母和数字组合的密码");
    }

    /** The person the fund knows under this ID and name, registered (reset) or not yet (register); else the refusal. */
    static Object known(Req r, String idNum, String name, boolean registered) {
        State.Person p = r.server.state().person(idNum);
        if (p == null || !p.name.equals(name)) {
            return "未查询到您的公积金缴存信息，请核对身份证号和姓名";
        }
        if (registered != (p.password != null)) {
            return registered ? "该用户尚未注册，请先注册" : "该用户已注册，请直接登录";
        }
        return p;
    }

    /** POST /common/auth-reg, /common/auth-getback (idNum, mobile, userName). */
    static Reply check(Req r, String idNum, String name, boolean registered) {
        Object p = known(r, idNum, name, registered);
        if (p instanceof String) {
            return Reply.fail((String) p);
        }
        if (registered && !r.str("mobile").equals(((State.Person) p).mobile)) {
            return Reply.fail("手机号码与预留手机号码不一致");
        }
        return Reply.okMsg("验证通过");
    }

    /** POST /common/register, /common/get-back: checked again, proven by SMS (authType 1) or face (2), then the md5 password is stored. */
    static Reply setPassword(Req r, boolean reset, String md5) {
        Object o = known(r, r.str("loginName"), r.str("userName"), reset);
        if (o instanceof String) {
            return Reply.fail((String) o);
        }
        State.Person p = (State.Person) o;
        if (reset && !r.str("mobile").equals(p.mobile)) {
            return Reply.fail("手机号码与预留手机号码不一致");
        }
        boolean proven = "2".equals(r.str("authType")) ? faceOk(r, r.str("bizNo"), p.idCard) : smsOk(r, r.str("mobile"), r.str("smsCode"), true);
        if (!proven) {
            return Reply.fail("2".equals(r.str("authType")) ? "人脸认证未通过" : "验证码错误或已失效");
        }
        if (!md5.matches("[0-9a-f]{32}")) {
            return Reply.fail("密码格式不正确");
        }
        p.password = md5;
        bind(p, r.str("mobile"));
        return Reply.okMsg(reset ? "密码重置成功，请使用新密码登录" : "注册成功，请登录");
    }

    /** The person of loginName when password is their md5, else the refusal. */
    static Object checkPassword(Req r) {
        State.Person p = r.server.state().person(r.str("loginName"));
        if (p == null || p.password == null) {
            return "该用户尚未注册，请先注册";
        }
        return p.password.equalsIgnoreCase(r.str("password")) ? p : "身份证号或密码错误";
    }

    /** The app's model/User of a person. */
    static Map<String, Object> user(State.Person p) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", p.id);
        u.put("idCard", p.idCard);
        u.put("xingming", p.name);
        u.put("mobile", p.mobile);
        u.put("avatar", p.avatar);
        return u;
    }

    /** POST /common/get-login (loginName, password md5): the person, before the second factor. */
    static Reply getLogin(Req r) {
        Object o = checkPassword(r);
        return o instanceof String ? Reply.fail((String) o) : Reply.ok(user((State.Person) o));
    }

    /** POST /common/login: password and SMS code (authType 1) or passed face check (2); opens a session. */
    static Reply login(Req r) {
        Object o = checkPassword(r);
        if (o instanceof String) {
            return Reply.fail((String) o);
        }
        State.Person p = (State.Person) o;
        boolean face = "2".equals(r.str("authType"));
        if (face ? !faceOk(r, r.str("bizNo"), p.idCard) : !smsOk(r, p.mobile, r.str("smsCode"), true)) {
            return Reply.fail(face ? "人脸认证未通过" : "验证码错误或已失效");
        }
        return Reply.ok(user(p)).withToken(r.server.state().newSession(p.idCard)).withMsg("登录成功");
    }

    static State.Person person(Req r) {
        return r.server.state().person(r.session.idCard);
    }

    static State.Account account(Req r) {
        for (State.Account a : person(r).accounts) {
            if (a.grzh.equals(r.session.grzh)) {
                return a;
            }
        }
        return null;
    }

    /** GET /teruser/search/accountList?idNum=: the fund accounts of the session's person. */
    static Reply accountList(Req r) {
        State.Person p = person(r);
        if (!p.idCard.equalsIgnoreCase(r.str("idNum"))) {
            return Reply.fail("无权查询该证件号码的账户");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Account a : p.accounts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("grzh", a.grzh);
            m.put("dwzh", a.dwzh);
            m.put("dwmc", a.dwmc);
            m.put("xingming", p.name);
            m.put("sjhm", a.sjhm);
            m.put("grzhzt", a.grzhzt);
            list.add(m);
        }
        return Reply.ok(list);
    }

    /** POST /teruser/accountLogin (grzh): the session works on this account of its person. */
    static Reply accountLogin(Req r) {
        for (State.Account a : person(r).accounts) {
            if (a.grzh.equals(r.str("grzh"))) {
                r.session.grzh = a.grzh;
                return Reply.okMsg("登录成功");
            }
        }
        return Reply.fail("个人账号不存在");
    }

    /** GET /teruser/search/user-info: the person's profile with the session account's fields. */
    static Reply userInfo(Req r) {
        State.Person p = person(r);
        State.Account a = account(r);
        Map<String, String> m = new LinkedHashMap<>(p.profile);
        for (String k : new String[]{"poxm", "pozjhm", "gddhhm", "jtzz", "jtysr"}) {
            m.putIfAbsent(k, ""); // text fields not filled: "" as the app's input dialog expects
        }
        m.put("xingming", p.name);
        m.put("zjhm", p.idCard);
        m.put("zjlx", "01");
        if (a != null) {
            m.put("grzh", a.grzh);
            m.put("dwzh", a.dwzh);
            m.put("dwmc", a.dwmc);
            m.put("grzhzt", a.grzhzt);
        }
        return Reply.ok(m);
    }

    /** POST /teruser/deal/user-update: the sent profile fields are stored; filid is the avatar. */
    static Reply userUpdate(Req r) {
        State.Person p = person(r);
        for (String k : new String[]{"xingbie", "hyzk", "zhiye", "zhichen", "xueli", "gddhhm", "jtzz", "jtysr", "zhiwu", "yzbm", "poxm", "pozjhm", "pozjlx"}) {
            if (r.param(k) != null) {
                p.profile.put(k, r.param(k));
            }
        }
        if (r.param("filid") != null) {
            p.avatar = r.param("filid");
        }
        return Reply.okMsg("修改成功");
    }

    /** POST /teruser/modify-pass (loginName = old md5, password = new md5, revPassword = again). */
    static Reply modifyPass(Req r) {
        State.Person p = person(r);
        if (!r.str("loginName").equalsIgnoreCase(p.password)) {
            return Reply.fail("原密码错误");
        }
        if (r.str("password").isEmpty() || !r.str("password").equals(r.str("revPassword"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        p.password = r.str("password");
        return Reply.okMsg("密码修改成功");
    }

    /** POST /teruser/deal/bind-mobile (idNum, userName, mobile, smsCode): the code sent to the new mobile binds it. */
    static Reply bindMobile(Req r) {
        State.Person p = person(r);
        if (!p.idCard.equalsIgnoreCase(r.str("idNum")) || !p.name.equals(r.str("userName"))) {
            return Reply.fail("身份信息不匹配");
        }
        if (!smsOk(r, r.str("mobile"), r.str("smsCode"), true)) {
            return Reply.fail("验证码错误或已失效");
        }
        bind(p, r.str("mobile"));
        return Reply.okMsg("手机号码绑定成功");
    }

    /** One phone per person: the person's mobile and every fund account's sjhm. */
    static void bind(State.Person p, String mobile) {
        p.mobile = mobile;
        for (State.Account a : p.accounts) {
            a.sjhm = mobile;
        }
    }

    /** POST /common/upload-pic (multipart token, file): keeps the picture; its address is the scalar result. */
    static Reply uploadPic(Req r) {
        if (r.session == null) {
            return Reply.state(GjjServer.STATE_SESSION_INVALID, "登录已失效，请重新登录");
        }
        Req.Upload up = r.files.get("file");
        if (up == null || up.bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        String name = "avatar-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        r.server.state().files.put(name, up.bytes);
        return Reply.ok(r.abs("/fs/" + name));
    }

    /** GET /teruser/search/scanCodeLogin?uuId=: confirms a waiting web sign-in code for the session's person. */
    static Reply scanCodeLogin(Req r) {
        Map<String, String> codes = r.server.state().qrLogins;
        String holder = codes.get(r.str("uuId"));
        if (holder == null) {
            return Reply.fail("无效的二维码");
        }
        if (!holder.isEmpty()) {
            return Reply.fail("二维码已使用，请刷新后重新扫描");
        }
        codes.put(r.str("uuId"), r.session.idCard);
        return Reply.okMsg("扫码登录成功");
    }

    /** GET /alipay/auth-url (idNum, userName, returnPage): a face check for a person the fund knows, and its page. */
    static Reply authUrl(Req r) {
        State.Person p = r.server.state().person(r.str("idNum"));
        if (p == null || !p.name.equals(r.str("userName"))) {
            return Reply.fail("身份信息不匹配，无法进行人脸认证");
        }
        State.Face f = new State.Face();
        f.idNum = p.idCard;
        f.userName = p.name;
        f.returnPage = r.str("returnPage");
        String bizNo = UUID.randomUUID().toString().replace("-", "");
        r.server.state().faces.put(bizNo, f);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("url", r.base() + "alipay/face?biz_no=" + bizNo);
        m.put("biz_no", bizNo);
        return Reply.ok(m);
    }

    /** GET /alipay/face?biz_no=: the sign-in stand-in; visiting it passes the check and leads back to returnPage. */
    static Reply facePage(Req r) {
        State.Face f = r.server.state().faces.get(r.str("biz_no"));
        if (f == null) {
            return Reply.html("<html><body><p>认证已失效</p></body></html>");
        }
        f.verified = true;
        String back = f.returnPage;
        return Reply.redirect(back + (back.endsWith("&") || back.endsWith("?") ? "" : back.contains("?") ? "&" : "?") + "biz_no=" + r.str("biz_no"));
    }

    /** POST /alipay/brushFaceCheck (bizNo, idNum, userName): passes only a visited check of this person. */
    static Reply brushFaceCheck(Req r) {
        State.Face f = r.server.state().faces.get(r.str("bizNo"));
        if (f == null || !f.verified || !f.idNum.equalsIgnoreCase(r.str("idNum")) || !f.userName.equals(r.str("userName"))) {
            return Reply.fail("人脸认证未通过");
        }
        r.server.state().verified.add(f.idNum);
        return Reply.okMsg("人脸认证通过");
    }
}
