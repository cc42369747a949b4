/*
 * Two-entry table with codes 1 and 3, built on first use; getKey maps any other code, such as 2,
 * to code 1.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumLoanEntrust extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            parent.add(new Model("1", "主贷人冲还贷"));
            parent.add(new Model("3", "主贷人+从贷人冲还贷"));
        }
        return parent;
    }
}
