/*
 * Plain model of one borrower entry of a loan agreement. Its ID card is protected and exposed
 * either raw through getIdCard, which DebitInfo compares with the saved user, or masked through
 * the library helper with bounds 8 and 15.
 */
package cn.com.norronix.gjj.model;

import cn.dalnedex.android.library.tool.StringUtils;

public class DebitUser {

    public String grzh;// 个人住房公积金账号
    public String xm;// 姓名
    protected String sfz;// 身份证
    public String dkgx;// 贷款关系

    public String xybh;// 协议编号
    public String dkhkzh;// 贷款还款账号
    public String dkr;
    public String dkye;

    public String yhmc;// 银行名称


    public String qsny;
    public String zt;
    public String dkqsrq;
    public String dkjsrq;
    public String qhkje;

    public String dklx;// 贷款类型
    public String hkzh;// 还款账号
    public String hkfs;// 还款方式

    public String getEncryptIdCard() {
        return StringUtils.getEncryptStr(sfz, 8, 15);
    }

    public String getIdCard() {
        return sfz;
    }


    /**
     * True when the relation is "本人"; DebitInfo uses this to put this entry first.
     */
    public boolean isMain() {
        return "本人".equals(dkgx);
    }


}
