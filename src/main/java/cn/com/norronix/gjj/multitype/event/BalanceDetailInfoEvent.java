/*
 * Bundles the outcome of a balance-detail load for one page: header and content Items lists, a
 * status code and a message. The ContentStatus annotation names the four status codes 0 to 3.
 * Neither the status field nor the constructor parameter carries that annotation, so any int is
 * accepted.
 */
package cn.com.norronix.gjj.multitype.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.drakeet.multitype.Items;

public class BalanceDetailInfoEvent {
    public static final int CONTENT_STATUS_DATA = 0;
    public static final int CONTENT_STATUS_EMPTY = 1;
    public static final int CONTENT_STATUS_NO_NETWORK = 2;
    public static final int CONTENT_STATUS_ERROR = 3;

    @IntDef(value = {CONTENT_STATUS_DATA, CONTENT_STATUS_EMPTY, CONTENT_STATUS_NO_NETWORK, CONTENT_STATUS_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentStatus {
    }

    public Items headers;
    public Items items;
    public int status;
    public String msg;
    public int pageType;

    public BalanceDetailInfoEvent(int pageType, Items headers, Items items, int status, String msg) {
        this.headers = headers;
        this.items = items;
        this.pageType = pageType;
        this.status = status;
        this.msg = msg;
    }

}
