/*
 * Two-entry table listing code 2 before 1, built lazily; getKey maps unknown codes to 2.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumNoOrYes extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            parent.add(new Model("2", "否"));
            parent.add(new Model("1", "是"));
        }
        return parent;
    }
}
