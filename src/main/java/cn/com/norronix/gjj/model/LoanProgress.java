/*
 * Plain data holder for one loan progress entry, with no behaviour.
 */
package cn.com.norronix.gjj.model;

/**
 * loan progress
 */

public class LoanProgress {
    public String dkhj;
    public Long yxbz;
    public String clrq;
    public String xuhao;
    public String beizhu;
}
