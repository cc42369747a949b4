/*
 * Describes one home-screen section: a MenuType code for main menu, banner, notice or recommended
 * menu, a title, and a list of entries of generic type E.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class HomeModule<E> {
    public static final int TYPE_MAIN_MENU = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_RECOMMEND_MENU = 3;

    @IntDef(value = {TYPE_MAIN_MENU, TYPE_BANNER, TYPE_NOTICE, TYPE_RECOMMEND_MENU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuType {
    }

    public int type;
    public String title;

    public List<E> list;

    /**
     * The list is kept by reference, not copied, so later changes by the caller show through.
     */
    public HomeModule(@MenuType int type, String title, List<E> list) {
        this.type = type;
        this.title = title;
        this.list = list;
    }
}
