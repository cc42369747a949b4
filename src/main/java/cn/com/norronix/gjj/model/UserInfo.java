/*
 * Holds one account's basic data. getGrzhztCn maps the account-status code to a Chinese label.
 */
package cn.com.norronix.gjj.model;

/**
 * 登录用户基本信息
 */

public class UserInfo {

    public String grzh;  //个人账号

    public String dwzh;  //单位账号

    public String dwmc;  //单位名称

    public String xingming;  //姓名

    public String sjhm;  //手机号码

    public String grzhzt;  //个人账户状态 查看字典: 个人账户状态(gjjc_grzhzt)

    public String message;


    public String getGrzhztCn() {
        // Null becomes "" so the switch cannot throw. Codes "03" to "05" share one label, and any
        // unknown code, such as "07", gives "其他".
        switch (grzhzt != null ? grzhzt : "") {
            case "01":
                return "正常";
            case "02":
                return "封存";
            case "03":
            case "04":
            case "05":
                return "销户";
            case "06":
                return "冻结";
            default:
                return "其他";
        }
    }

}
