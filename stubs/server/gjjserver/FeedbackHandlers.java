/*
 * Replacement for the centre's backend, used by the tests and the start: feedback messages (types,
 * sending one, the member's list, look-up by number, rating a reply).
 */
package gjjserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedbackHandlers {

    private FeedbackHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/common/message-type", FeedbackHandlers::types);
        server.route("/common/send-message", FeedbackHandlers::send);
        server.route("/teruser/reply-list", FeedbackHandlers::list);
        server.route("/common/query-message", FeedbackHandlers::query);
        server.route("/common/submit-CSR", FeedbackHandlers::rate);
    }

    /** GET /common/message-type: [{"types":[parents], "<parent code>":[children], ...}], the parents first. */
    static Reply types(Req req) {
        Map<String, List<Map<String, String>>> all = new LinkedHashMap<>();
        List<Map<String, String>> parents = new ArrayList<>();
        all.put("types", parents);
        for (State.MessageType t : req.server.state().messageTypes) {
            parents.add(Map.of("code", t.code, "name", t.name));
            List<Map<String, String>> children = new ArrayList<>();
            for (State.MessageType c : t.children) {
                children.add(Map.of("code", c.code, "name", c.name));
            }
            all.put(t.code, children);
        }
        return Reply.ok(List.of(all));
    }

    /** POST /common/send-message: stores the message (types checked) and returns its number. */
    static Reply send(Req req) {
        State state = req.server.state();
        for (String field : new String[]{"name", "idCardNum", "mobilePhone", "messageContent"}) {
            if (req.str(field).trim().isEmpty()) {
                return Reply.fail("请完善留言信息");
            }
        }
        boolean member = false;
        for (State.Person p : state.people) {
            member |= p.id.equals(req.param("userId"));
        }
        if (!member) {
            return Reply.fail("请先登录");
        }
        State.MessageType type = null;
        for (State.MessageType t : state.messageTypes) {
            for (State.MessageType c : t.children) {
                if (t.code.equals(req.param("messageType")) && c.code.equals(req.param("messageTypeS"))) {
                    type = c;
                }
            }
        }
        if (type == null) {
            return Reply.fail("留言类型不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        State.Feedback f = new State.Feedback();
        f.messageNo = now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", state.feedbacks.size() + 1);
        f.userId = req.param("userId");
        f.name = req.param("name");
        f.idCardNum = req.param("idCardNum");
        f.mobilePhone = req.param("mobilePhone");
        f.messageType = req.param("messageType");
        f.messageTypeName = req.param("messageTypeName");
        f.messageTypeS = type.code;
        f.messageTypeSName = type.name;
        f.messageTitle = req.param("messageTitle");
        f.messageContent = req.param("messageContent");
        f.messageTime = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        f.replyContent = "";
        f.csrValue = "";
        state.feedbacks.add(f);
        return Reply.ok(f.messageNo);
    }

    /** GET /teruser/reply-list: the member's messages, newest first. */
    static Reply list(Req req) {
        State.Person p = req.server.state().person(req.session.idCard);
        List<State.Feedback> out = new ArrayList<>();
        for (State.Feedback f : req.server.state().feedbacks) {
            if (p != null && p.id.equals(f.userId)) {
                out.add(f);
            }
        }
        out.sort(Comparator.comparing((State.Feedback f) -> f.messageTime).reversed());
        return Reply.ok(out);
    }

    static State.Feedback find(State state, String messageNo) {
        for (State.Feedback f : state.feedbacks) {
            if (f.messageNo.equals(String.valueOf(messageNo).trim())) {
                return f;
            }
        }
        return null;
    }

    /** GET /common/query-message?messageNo: one message. */
    static Reply query(Req req) {
        State.Feedback f = find(req.server.state(), req.param("messageNo"));
        return f == null ? Reply.fail("未查询到该受理号") : Reply.ok(f);
    }

    /** POST /common/submit-CSR: rates a replied, not yet rated message with 1..5. */
    static Reply rate(Req req) {
        State.Feedback f = find(req.server.state(), req.param("messageNo"));
        int value = ConvenientHandlers.num(req.param("csrValue"), 0);
        if (f == null) {
            return Reply.fail("未查询到该受理号");
        } else if (f.replyContent == null || f.replyContent.isEmpty()) {
            return Reply.fail("该留言尚未回复，暂不能评价");
        } else if (f.csrValue != null && !f.csrValue.isEmpty()) {
            return Reply.fail("该留言已评价");
        } else if (value < 1 || value > 5) {
            return Reply.fail("请选择评价");
        }
        f.csrValue = String.valueOf(value);
        return Reply.okMsg("评价成功");
    }
}
