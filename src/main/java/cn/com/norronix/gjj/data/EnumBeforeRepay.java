/*
 * Fixed three-entry table of code and label pairs, built on the first getList call and reused
 * afterwards.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumBeforeRepay extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            parent.add(new Model("817", "提前还清"));
            parent.add(new Model("804", "减少月供"));
            parent.add(new Model("805", "缩短期限"));
        }
        return parent;
    }
}
