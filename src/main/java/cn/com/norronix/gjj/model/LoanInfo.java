/*
 * Gson model of a housing-fund loan, with several server key spellings mapped onto each field. Its
 * getters turn raw codes into display values. getDkzt and getHkfs prefer server-supplied text and
 * fall back to fixed code tables, while getDkztType and isDkjq classify the status code. getZjhm
 * masks the borrower's ID or falls back to the saved user's masked ID.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.dalnedex.android.library.tool.StringUtils;

import com.google.gson.annotations.SerializedName;

public class LoanInfo {

    @SerializedName("stateid")
    public String id;
    @SerializedName(value = "xingming", alternate = {"xm", "jkrxm"})
    public String xingming;//姓名
    public String dkye;//贷款余额
    @SerializedName("yhke")
    public String qhke;//月还款额
    @SerializedName(value = "dqrq", alternate = {"dkdqrq", "yddqrq"})
    public String dqrq;//到期时间
    @SerializedName(value = "dkqs", alternate = "dkqx")
    public String dkqs; //贷款期数
    @SerializedName(value = "dkje", alternate = "htdkje")
    public String dkje; //贷款金额
    @SerializedName(value = "dkll", alternate = {"dklx", "nll"})
    public String dkll; //利率
    @SerializedName(value = "ydhkr", alternate = {"hkr", "zjhkr"})
    public String ydhkr;//约定还款人
    @SerializedName(value = "hkyhk", alternate = {"yhkh", "swtyhmc"})
    public String hkyhk;//还款银行卡
    @SerializedName(value = "hth", alternate = {"htbh", "jkhtbh"})
    public String hth;//合同编号
    @SerializedName("ydfkrq")
    public String fdrq;//放贷日期
    @SerializedName("jkrzjh")
    protected String zjhm; //证件号码
    @SerializedName(value = "ksrq", alternate = "dkksrq")
    public String ksrq;//开始时间
    @SerializedName(value = "hkfs", alternate = "dkhkfs")
    protected String hkfs;//还款方式
    protected String dkzt; //贷款状态
    protected String dkztShow; //贷款状态显示文字
    protected String dkhkfsmc;

    /**
     * An empty zjhm falls back to the masked ID of the user stored under "user"; otherwise the
     * library helper masks it with bounds 4 and 14.
     */
    public String getZjhm() {
        if (TextUtils.isEmpty(zjhm))
            return App.simpleStore().getObject(User.class, "user").getEncrypIdCard();
        return StringUtils.getEncryptStr(zjhm, 4, 14);
    }

    /**
     * Status codes "5", "80", "81" and "90" give type 4; every other code, including an empty or
     * null one, gives 3.
     */
    public int getDkztType() {
        switch (!TextUtils.isEmpty(dkzt) ? dkzt : "") {
            case "5":
            case "80":
            case "81":
            case "90":
                return 4;
            default:
                return 3;
        }
    }

    /**
     * Only "80" and "81" count as true, and getDkzt labels both of them "结清".
     */
    public boolean isDkjq() {
        switch (!TextUtils.isEmpty(dkzt) ? dkzt : "") {
            case "80":
            case "81":
                return true;
        }
        return false;
    }

    /**
     * A non-empty dkztShow wins. Otherwise the code is looked up, so "32" and "38" both read
     * "审批成功", and an unlisted or missing code reads "未知".
     */
    public String getDkzt() {
        if (!TextUtils.isEmpty(dkztShow))
            return dkztShow;
        switch (!TextUtils.isEmpty(dkzt) ? dkzt : "") {
            case "5":
                return "暂存";
            case "20":
                return "申请成功";
            case "30":
                return "初审成功";
            case "32":
            case "38":
                return "审批成功";
            case "40":
                return "合同完成";
            case "45":
                return "抵押完成";
            case "49":
                return "划拨成功";
            case "50":
                return "放款";
            case "60":
                return "还款中";
            case "72":
                return "逾期中";
            case "80":
            case "81":
                return "结清";
            case "90":
                return "作废";

            default:
                return "未知";
        }
    }


    /**
     * A non-empty dkhkfsmc wins. Otherwise codes "1" to "4" map to fixed names, and any other
     * value, including null, is returned as received.
     */
    public String getHkfs() {
        if (!TextUtils.isEmpty(dkhkfsmc))
            return dkhkfsmc;
        switch (!TextUtils.isEmpty(hkfs) ? hkfs : "") {
            case "1":
                return "等额本息";
            case "2":
                return "等额本金";
            case "3":
                return "利随本清";
            case "4":
                return "自由还款方式";
        }
        return hkfs;
    }


}
