/*
 * Occupation table of 13 code and label pairs, built on the first getList call and reused
 * afterwards.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumJob extends EnumData {

    @Override
    public List<Model> getList() {
        if (parent == null) {
            parent = new ArrayList<>();
            // Code 90 is first, so getKey returns it for any unmatched code, e.g. 12.
            parent.add(new Model("90", "未知"));
            // After the first entry, codes ascend from 11 to 80, which is the order getList
            // returns them in.
            parent.add(new Model("11", "国家公务员"));
            parent.add(new Model("13", "专业技术人员"));
            parent.add(new Model("17", "职员"));
            parent.add(new Model("21", "企业管理人员"));
            parent.add(new Model("24", "工人"));
            parent.add(new Model("27", "农民"));
            parent.add(new Model("31", "学生"));
            parent.add(new Model("37", "现役军人"));
            parent.add(new Model("51", "自由职业者"));
            parent.add(new Model("54", "个体经营者"));
            parent.add(new Model("70", "无业人员"));
            parent.add(new Model("80", "退(离)休人员"));
        }
        return parent;
    }
}
