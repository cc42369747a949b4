/*
 * Holds a heading as plain text or as styled text and hands it out as a Spanned.
 */
package cn.com.norronix.gjj.multitype.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class Category {
    private String title;
    private Spanned titleSpanned;

    public Category(String title) {
        this.title = title;
    }

    public Category(Spanned spanned) {
        this.titleSpanned = spanned;
    }

    /**
     * A non-empty String title wins and is wrapped in a new SpannableString; otherwise
     * titleSpanned is returned, which is null for an object built with an empty String.
     */
    public Spanned getTitle() {
        if (TextUtils.isEmpty(title)) {
            return titleSpanned;
        } else {
            return new SpannableString(title);
        }
    }
}
