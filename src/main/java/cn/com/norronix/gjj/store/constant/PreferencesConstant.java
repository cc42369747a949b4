package cn.com.norronix.gjj.store.constant;

/**
 * Preferences 常量
 */
public class PreferencesConstant {

    // 是否登录
    public static final String KEY_ENCRYPTED_LOGIN = "encrypted_login";
}
