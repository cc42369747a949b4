/*
 * Gson model of a housing-fund account's contribution details that maps server keys, including
 * alternates, onto fields. getZjhm returns the holder's masked ID number, or the saved user's
 * masked ID when none was sent.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.dalnedex.android.library.tool.StringUtils;

import com.google.gson.annotations.SerializedName;

public class HouseSubsidy {
    @SerializedName("grzh")
    public String zgzh;//个人账号
    @SerializedName(value = "grjcbl", alternate = "grbl")
    public String grjcbl;//个人缴存比例
    @SerializedName(value = "dwjcbl", alternate = "dwbl")
    public String dwjcbl;//单位缴存比例
    public String zqrq;//征缴日期
    @SerializedName(value = "jcjs", alternate = "grjcjs")
    public String jcjs;//缴存基数
    @SerializedName(value = "xingming", alternate = "xm")
    public String xingming;//姓名

    @SerializedName("dwyjce")
    public String dwyjs;//单位月缴数
    @SerializedName("gryjce")
    public String gryjs;//个人月缴数
    @SerializedName(value = "zhzk", alternate = {"grzhzk", "grzhzt"})
    public String zhzk;//账户状态
    @SerializedName("grzhye")
    public String zhye;//个人账户余额
    public String dwzh;//单位账号
    public String dwmc;//单位名称

    protected String zjhm;

    /**
     * An empty or null zjhm falls back to the user stored under "user"; otherwise the library
     * helper masks it with bounds 4 and 14.
     */
    public String getZjhm() {
        if (TextUtils.isEmpty(zjhm))
            return App.simpleStore().getObject(User.class, "user").getEncrypIdCard();
        return StringUtils.getEncryptStr(zjhm, 4, 14);

    }
}
