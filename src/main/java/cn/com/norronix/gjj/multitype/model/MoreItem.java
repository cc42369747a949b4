/*
 * Pairs a drawable resource id with a display name; the constructor takes the drawable first.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.DrawableRes;

public class MoreItem {
    public String name;
    @DrawableRes
    public int picture;

    public MoreItem(@DrawableRes int picture, String name) {
        this.picture = picture;
        this.name = name;
    }
}
