/*
 * Gson model of the home-screen menu lists; recommend also accepts the key "recommond".
 */
package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home {
    public List<Menu> banner;
    public List<Menu> notice;
    @SerializedName(value = "recommend", alternate = "recommond")
    public List<Menu> recommend;
    public List<Menu> main;
}
