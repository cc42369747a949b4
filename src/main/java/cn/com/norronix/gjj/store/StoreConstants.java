package cn.com.norronix.gjj.store;

/**
 * 存储相关常量
 */
public class StoreConstants {

    //用户信息存储
    public static final String TAG_USER="user";
    //抓取图片的地址
    public static final String TAG_CLEAR_PICTURE = "clearPicture ";
    //签约类型
    public static final String TAG_LOAN_SIGN_TYPE="loanSignType ";

}
