package cn.com.norronix.gjj.model;

/**
 * Loan form values, all kept as text. dkqx counts months.
 */
public class LoanForm {
    public String loanAmount;//向保障中心申请贷款金额
    public String dkqx;//贷款期限（月）
    public String isUseCjrJcjs;//是否使用从贷人缴存基数
    public String zjrIslxjc;//贷款利息是否从公积金帐户扣除
    public String zjrdwmc;//单位名称
    public String zjrjcjs;//缴存基数（元）
    public String lxhj;//利息合计（元）
    public String yhke;
    public String cjrIslxjc;//从贷人贷款利息是否从公积金帐户扣除
    public String cjrjcjs;//从贷人缴存基数（元）
}
