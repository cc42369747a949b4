/*
 * Gson model of a loan application together with its list of progress steps.
 */
package cn.com.norronix.gjj.model;

import java.util.List;

public class LoanApproval {

    public String sqrq;
    public String hth;
    public String bljd;
    public String dklx;
    public List<LoanProgress> blztxx;


}
