package cn.com.norronix.gjj.model;

/**
 * 登录用户基本资料
 */

public class UserProfile {

    public String grid;     //个人id

    public String grzh;     //个人账号

    public String grzhzt;   //个人账户状态 查看字典 个人账户状态(gjjc_grzhzt)

    public String dwzh;     //单位账号

    public String pozjlxmc; //证件类型名称

    public String xingbiemc;    //性别名称

    public String xuelimc;  //学历名称

    public String hyzkmc;   //婚姻状况名称

    public String grzhztmc; //个人账户状态名称

    public String zhichenmc;//职称名称

    public String zhiwumc;  //职务名称

    public String zjlxmc;   //证件类型名称

    public String dwmc;     //单位名称

    public String pozjlx;   //证件类型

    public String poxm;     //配偶姓名

    public String xingming; //姓名

    public String xmqp;     //姓名全拼

    public String xingbie;  //性别

    public String pozjhm;   //证件号码

    public String zjhm;     //证件号码

    public String zjlx;     //证件类型

    public String xueli;    //学历

    public String hyzk;     //婚姻状况

    public String gddhhm;//固定电话号码

    /**
     * Year and month as YYYYMM text, for example "198506".
     */
    public String csny;     //出生年月 YYYYMM

    public String jtzz;      //家庭住址

    public String yzbm;     //邮政编码

    public String zhiye;    //专业

    public String jtysr;     //家庭月收入

    public String zhiyemc;  //职务名称

    public String zhichen;  //职称

    public String grjcbl;   //个人缴存比例

    public String dwjcbl;   //单位缴存比例

    public String grjcjs;   //个人缴存基数

    public String zhiwu;    //职务

    public String grzhye; //个人账户余额

    public String jzny;

    /**
     * 获取性别
     *
     * @return 字符串
     */
    public String getSex() {
        // Null becomes "'", which matches no case and gives 未知. Codes 1 and 5 mean male, 2 and 6
        // mean female.
        switch (xingbie != null ? xingbie : "'") {
            case "1":
            case "5":
                return "男";
            case "2":
            case "6":
                return "女";
            default:
                return "未知";
        }
    }
}
