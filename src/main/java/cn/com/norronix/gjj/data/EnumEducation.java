/*
 * Education-level table of 40 code and label pairs, built on the first getList call and cached in
 * parent.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

public class EnumEducation extends EnumData {

    @Override
    public List<Model> getList() {
        // The same list instance is returned on every later call, so any change a caller makes to
        // it shows up for all later callers.
        if (parent == null) {
            parent = new ArrayList<>();
            // Code 90 comes first, so EnumData.getKey returns it for any key not in this list.
            parent.add(new Model("90", "其他"));
            // Codes are grouped by tens: a round code such as 10 heads its group and its sub-codes
            // 11 to 19 follow.
            parent.add(new Model("10", "研究生教育"));
            parent.add(new Model("11", "博士研究生毕业"));
            parent.add(new Model("12", "博士研究生结业"));
            parent.add(new Model("13", "博士研究生肄业"));
            parent.add(new Model("14", "硕士研究生毕业"));
            parent.add(new Model("15", "硕士研究生结业"));
            parent.add(new Model("16", "硕士研究生肄业"));
            parent.add(new Model("17", "研究生班毕业"));
            parent.add(new Model("18", "研究生班结业"));
            parent.add(new Model("19", "研究生班肄业"));
            parent.add(new Model("20", "大学本科"));
            parent.add(new Model("21", "大学本科毕业"));
            parent.add(new Model("22", "大学本科结业"));
            parent.add(new Model("23", "大学本科肄业"));
            // Code 28 follows 23 directly; 24 to 27 have no entry, so getKey maps them to code 90.
            parent.add(new Model("28", "大学普通班毕业"));
            parent.add(new Model("30", "专科教育"));
            parent.add(new Model("31", "大学专科毕业"));
            parent.add(new Model("32", "大学专科结业"));
            parent.add(new Model("33", "大学专科肄业"));
            parent.add(new Model("40", "中等职业教育"));
            parent.add(new Model("41", "中等专科毕业"));
            parent.add(new Model("42", "中等专科结业"));
            parent.add(new Model("43", "中等专科肄业"));
            parent.add(new Model("44", "职业高中毕业"));
            parent.add(new Model("45", "职业高中结业"));
            parent.add(new Model("46", "职业高中肆业"));
            parent.add(new Model("47", "技工学校毕业"));
            parent.add(new Model("48", "技工学校结业"));
            parent.add(new Model("49", "技工学校肄业"));
            parent.add(new Model("60", "普通高级中学教育"));
            parent.add(new Model("61", "普通高中毕业"));
            parent.add(new Model("62", "普通高中结业"));
            parent.add(new Model("63", "普通高中肄业"));
            parent.add(new Model("70", "初级中学教育"));
            parent.add(new Model("71", "初中毕业"));
            // Code 72 has no entry here, so a lookup of 72 falls through to the leading code 90
            // entry.
            parent.add(new Model("73", "初中肄业"));
            parent.add(new Model("80", "小学教育"));
            parent.add(new Model("81", "小学毕业"));
            parent.add(new Model("83", "小学肆业"));
        }
        return parent;
    }
}
