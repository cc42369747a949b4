/*
 * Integer codes 0 through 7 naming which verification flow an operation asks for, such as login,
 * phone binding, password reset, loan confirmation or registration; VerifyType is a member-less
 * annotation kept only in source.
 */
package cn.com.norronix.gjj.api.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户状态码
 */

public class RebaseStatus {

    public static final int VERIFY_TYPE_LOGIN = 0;

    public static final int VERIFY_TYPE_BIND_PHONE = 1;

    public static final int VERIFY_TYPE_FORGET_PASSWORD = 2;

    public static final int VERIFY_TYPE_BIND_NEW_PHONE = 3;

    public static final int VERIFY_TYPE_KHXYCX = 4;

    public static final int VERIFY_TYPE_PW_SMS = 5;

    public static final int VERIFY_TYPE_CONFIRM_LOAN = 6;

    //注册
    public static final int VERIFY_TYPE_REGISTER = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VerifyType {

    }

}
