/*
 * Exception that carries an ExceptionCode alongside its message, used to report session and
 * network failures from API calls.
 */
package cn.com.norronix.gjj.api.exception;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * API接口访问抛出的Exception
 */

public class RxHttpException extends Exception {

    public static final int CODE_NORMAL = 0; // 正常情况

    public static final int CODE_LOGIN_ILLEGAL = 1; // 客户端session已失效，需要重新登录

    public static final int CODE_ERROR_NET = 2; // http未能正常返回

    @ExceptionCode
    public int code = CODE_NORMAL;

    public RxHttpException(int code, String message) {
        super(message);
        // Any HTTP status from 400 to 499 collapses to CODE_ERROR_NET; for example, 404 becomes 2,
        // while 1 (CODE_LOGIN_ILLEGAL) is stored as given.
        if(code >= 400  && code < 500) { //http应答码异常
            this.code = CODE_ERROR_NET;
        } else {
            this.code = code;
        }
    }

    @IntDef({
            CODE_NORMAL, CODE_LOGIN_ILLEGAL, CODE_ERROR_NET
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionCode {

    }
}
