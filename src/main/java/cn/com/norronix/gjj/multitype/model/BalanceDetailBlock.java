/*
 * Holds one block of balance-detail content: a type, a message, header and content Items, and a
 * ContentStatus code.
 */
package cn.com.norronix.gjj.multitype.model;

import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;

import me.drakeet.multitype.Items;

public class BalanceDetailBlock {
    public String msg;
    public int type;
    public Items headers;
    public Items contentes;
    @BalanceDetailInfoEvent.ContentStatus
    public int status;

    /**
     * status stays at the int default 0, which is CONTENT_STATUS_DATA.
     */
    public BalanceDetailBlock(int type, String msg) {
        this.msg = msg;
        this.type = type;
    }

    public BalanceDetailBlock(int type, @BalanceDetailInfoEvent.ContentStatus int status, String msg) {
        this.status = status;
        this.msg = msg;
        this.type = type;
    }

    public void setValue(Items headers, Items contentes) {
        this.headers = headers;
        this.contentes = contentes;
        // A null or empty content list forces CONTENT_STATUS_EMPTY; a non-empty one leaves status
        // as the constructor set it, so an error status passed in is kept.
        if (contentes == null || contentes.isEmpty())
            status = BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY;
    }
}
