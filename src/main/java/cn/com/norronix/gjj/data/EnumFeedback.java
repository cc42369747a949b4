/*
 * Table filled at runtime: addParent appends one entry per call and addChildAll appends one
 * sublist per call. Once a sublist exists, EnumData lookups search only the child lists.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumFeedback extends EnumData {

    @Override
    public List<Model> getList() {
        return parent;
    }

    public void addParent(Model model) {
        if (parent == null) parent = new ArrayList<>();
        parent.add(model);
    }

    public void addChildAll(List<Model> list) {
        if (child == null) child = new ArrayList<>();
        child.add(list);
    }
}
