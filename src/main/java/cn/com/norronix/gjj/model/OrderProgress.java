/*
 * Holds one step of a progress timeline, and lastItem marks the final step.
 */
package cn.com.norronix.gjj.model;

/**
 * Progress
 */

public class OrderProgress {
    public boolean lastItem = false;
    public String status;//head
    public String date;//head
    public String title;//content
    public String remark;
    public int progress;

    /**
     * Takes title first and status second, unlike the six-argument constructor, which starts with
     * status. remark stays null here.
     */
    public OrderProgress(String title, String status, String date,  int progress, boolean lastItem) {
        this.status = status;
        this.date = date;
        this.title = title;
        this.progress = progress;
        this.lastItem = lastItem;
    }
    public OrderProgress(){}
    public OrderProgress(String status, String date, String title, String remark, int progress, boolean lastItem) {
        this.status = status;
        this.date = date;
        this.title = title;
        this.remark = remark;
        this.progress = progress;
        this.lastItem = lastItem;
    }
}
