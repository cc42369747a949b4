/*
 * Marital status table of eight code and label pairs, built once on the first getList call and
 * cached.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumMarital extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            // Code 90 leads the list, so getKey falls back to it for codes such as 50.
            parent.add(new Model("90", "未知"));
            parent.add(new Model("10", "未婚"));
            parent.add(new Model("20", "已婚"));
            parent.add(new Model("21", "初婚"));
            parent.add(new Model("22", "再婚"));
            parent.add(new Model("23", "复婚"));
            parent.add(new Model("30", "丧偶"));
            parent.add(new Model("40", "离婚"));
        }
        return parent;
    }
}
