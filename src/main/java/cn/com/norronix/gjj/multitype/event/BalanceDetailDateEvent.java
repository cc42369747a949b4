/*
 * Carries a page type and a request kind as one event object; the InfoRequest annotation limits
 * the request kind at compile time to its single value, REQUEST_AGAIN, which is 0.
 */
package cn.com.norronix.gjj.multitype.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BalanceDetailDateEvent {
    public static final int REQUEST_AGAIN = 0;

    @IntDef(value = {REQUEST_AGAIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InfoRequest {

    }

    public int pageType;
    @InfoRequest
    public int requestType;

    public BalanceDetailDateEvent(int pageType, @InfoRequest int requestType) {
        this.pageType = pageType;
        this.requestType = requestType;
    }
}
