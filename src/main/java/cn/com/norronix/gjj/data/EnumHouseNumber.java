/*
 * Two-entry code and label table, built on the first getList call and cached; getKey maps any
 * unknown code to code 1.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumHouseNumber extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            parent.add(new Model("1", "首套房"));
            parent.add(new Model("2", "二套房"));
        }
        return parent;
    }
}
