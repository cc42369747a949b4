/*
 * Replacement for the centre's backend, used by the tests and the start: one answer, either the
 * app's envelope {state, msg, error, token, result} or raw bytes (files, pages, redirects).
 */
package gjjserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    public int state;
    public String msg;
    public String error;
    public String token;
    /** An object or array; a scalar ends up in msg on the app side. */
    public Object result;

    int httpStatus = 200;
    String contentType = "application/json;charset=UTF-8";
    byte[] raw;
    String location;

    public static Reply ok(Object result) {
        Reply r = new Reply();
        r.result = result;
        return r;
    }

    /** Success with a message (what a Response<Void> call shows). */
    public static Reply okMsg(String msg) {
        return state(SUCCESS, msg);
    }

    public static Reply fail(String msg) {
        return state(FAILURE, msg);
    }

    public static Reply state(int state, String msg) {
        Reply r = new Reply();
        r.state = state;
        r.msg = msg;
        return r;
    }

    public Reply withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Reply withToken(String token) {
        this.token = token;
        return this;
    }

    public static Reply raw(String contentType, byte[] bytes) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.raw = bytes;
        return r;
    }

    public static Reply html(String html) {
        return raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply redirect(String location) {
        Reply r = raw("text/plain", new byte[0]);
        r.httpStatus = 302;
        r.location = location;
        return r;
    }

    /** HTTP 404, which the app shows as "接口暂未开放". */
    public static Reply notFound() {
        Reply r = fail("接口暂未开放");
        r.httpStatus = 404;
        return r;
    }

    JsonObject envelope() {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.addProperty("error", error);
        o.addProperty("token", token);
        if (result != null) {
            o.add("result", GjjServer.GSON.toJsonTree(result));
        }
        return o;
    }
}
