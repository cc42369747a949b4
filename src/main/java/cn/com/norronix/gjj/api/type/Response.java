/*
 * Envelope for an API reply: a numeric state where zero means success, message and error text, a
 * token and a typed result. getMsg chooses which text to show based on the state. The copy
 * constructors take the state and chosen text from another response, so a reply can be rewrapped
 * with a different result type.
 */
package cn.com.norronix.gjj.api.type;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Response<E extends Object> {

    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILURE = 1;

    @SerializedName(value = "state", alternate = "status")
    public Integer state;

    protected String msg;
    protected String error;

    public String token;

    public E result;

    public Response() {
    }

    public Response(int state, E result) {
        this.state = state;
        this.result = result;
    }

    public Response(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    /**
     * Stores the base's chosen text in both msg and error; result is not copied and stays null.
     */
    public Response(Response base) {
        this.state = base.state;
        this.msg = base.getMsg();
        this.error = base.getMsg();
    }

    /**
     * Like the copy constructor above, but also sets the new result, letting a reply change its
     * result type.
     */
    public Response(Response base, E result) {
        this.state = base.state;
        this.msg = base.getMsg();
        this.error = base.getMsg();
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        // On success, or when error is empty, returns msg; otherwise error. E.g. state 1 with
        // error "x" gives "x".
        return isSuccess() || TextUtils.isEmpty(error) ? msg : error;
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    /**
     * Sets failure and writes msg only; a non-empty error already present still wins in getMsg.
     */
    public void setError(String string) {
        state = STATE_FAILURE;
        msg = string;
    }

    public boolean isSessionInvalid() {
        return isSessionInvalid(state);
    }

    /**
     * Exactly two state values count as an invalid session.
     */
    public static boolean isSessionInvalid(int state) {
        return state == 601000 || state == 1026;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseState {
    }
}
