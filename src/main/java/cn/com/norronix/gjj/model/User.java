/*
 * Represents the signed-in user, stored whole under the key "user" in the app's simple store. get
 * loads it. save writes it and sets the push alias to id. loginOut clears token and writes the
 * user back, so isLoggedIn is false for the next loaded copy. getProfile and getInfo return empty
 * objects instead of null.
 */
package cn.com.norronix.gjj.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 登录用户
 */

public class User {

    public boolean isIllegalPsw;//密码是否合法

    public String mobile;//电话

    /**
     * Index into infos that getInfo uses to pick the current account.
     */
    public int selectAccount = 0;//选择的账号 0 by default

    /**
     * 三个身份证 字段
     */
    @SerializedName(value = "idCard", alternate = {"idNum", "zjhm"})
    public String idCard;                   //证件号码

    /**
     * 三个用户名 字段
     */
    @SerializedName(value = "xingming", alternate = {"userName", "xm"})
    protected String xingming;              //姓名

    @SerializedName(value = "avatar", alternate = {"picUrl"})
    public String avatar;                   //头像url

    public String id;                       //  登录id 用户

    public UserProfile profile;             //  登录用户信息

    public List<UserInfo> infos;            //  登录用户账户信息

    public String token;                    //  token


    public String getToken() {
        return token;
    }

    public UserProfile getProfile() {
        if (profile != null) {
            return profile;
        } else {
            return new UserProfile();
        }
    }

    /**
     * Returns the account at selectAccount, or a new empty UserInfo when infos is null or too
     * short. For example, two accounts with selectAccount 2 gives an empty one.
     */
    public UserInfo getInfo() {
        if (infos != null && infos.size() > selectAccount) {
            return infos.get(selectAccount);
        } else {
            return new UserInfo();
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public String getRealName() {
        return xingming;
    }

    /**
     * Keeps the first four and last four characters and masks the rest with "*". An 18-character
     * number gets 10 stars, while 8 or fewer characters come back unchanged. Null or empty input
     * is returned as is.
     */
    public String getEncrypIdCard() {
        if (TextUtils.isEmpty(idCard)) {
            return idCard;
        }
        String temp = "";
        for (int i = 0; i < idCard.length(); i++) {
            if (i >= 4 && i < idCard.length() - 4) {
                temp += "*";
            } else {
                temp += idCard.charAt(i);
            }
        }
        return temp;
    }


    public static User get() {
        return App.simpleStore().getObject(User.class, "user");
    }

    public void save(Context context) {
        App.simpleStore().set(true, "user", this);
        // Binds push notifications to this user's id, with 1 as the request sequence number.
        JPushInterface.setAlias(context, 1, id);
    }

    /**
     * Only the token is cleared. All other fields are written back and stay stored.
     */
    public void loginOut() {
        token = null;
        App.simpleStore().set(true, "user", this);
    }
}
