/*
 * Fixed four-entry code and label table, created on the first getList call and cached; unmatched
 * keys in getKey fall back to the first entry, code 01.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumCardType extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            parent.add(new Model("01", "身份证"));
            parent.add(new Model("02", "军官证"));
            parent.add(new Model("03", "护照"));
            parent.add(new Model("90", "未知"));
        }
        return parent;
    }
}
