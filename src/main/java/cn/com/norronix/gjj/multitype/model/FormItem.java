/*
 * Holds the text for one form row: an event key, a title, a subtitle with an optional color, and
 * an arrow flag.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.ColorInt;

public class FormItem {
    public String event;
    public String title;
    public String subTitle;
    public int subTitleColor;
    public boolean hasArrow;

    /**
     * event stays null, subTitleColor stays 0 and hasArrow stays false.
     */
    public FormItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * subTitleColor stays 0, which as a ColorInt is fully transparent.
     */
    public FormItem(String event, String title, String subTitle, boolean hasArrow) {
        this.event = event;
        this.title = title;
        this.subTitle = subTitle;
        this.hasArrow = hasArrow;
    }

    public FormItem(String event, String title, String subTitle, @ColorInt int subTitleColor, boolean hasArrow) {
        this.event = event;
        this.title = title;
        this.subTitle = subTitle;
        this.subTitleColor = subTitleColor;
        this.hasArrow = hasArrow;
    }
}
