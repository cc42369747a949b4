/*
 * Describes one titled value row whose BuildingType code can select an icon from the icons array.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.IntDef;

import cn.com.norronix.zkgjj.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BuildingRow<E> {
    public static final int TYPE_NORMAL = -1;
    public static final int TYPE_TELPHONE = 0;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_CLOCK = 2;

    /**
     * Indexed by type: codes 0, 1 and 2 map to the three drawables in order, while TYPE_NORMAL is
     * -1 and would throw ArrayIndexOutOfBoundsException if used as an index.
     */
    public static final int[] icons = {R.drawable.vec_query_phone, R.drawable.vec_query_location, R.drawable.vec_query_clock};

    @IntDef(value = {TYPE_NORMAL, TYPE_TELPHONE, TYPE_LOCATION, TYPE_CLOCK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuildingType {
    }

    public String title;
    public String value;
    @BuildingType
    public int type;

    /**
     * type stays 0, which is TYPE_TELPHONE rather than TYPE_NORMAL.
     */
    public BuildingRow() {
    }

    public BuildingRow(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }
}
