/*
 * Holds one function-menu entry. Gson fills it from the JSON keys named in the annotations, and
 * the four-argument constructor builds entries in code.
 */
package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

/**
 * 功能菜单
 */

public class Menu {

    @SerializedName("title")
    public String title;

    @SerializedName("picture")
    public String picture;

    @SerializedName("uri")
    public String uri;

    @SerializedName("subTitle")
    public String subTitle;

    public Menu() {
    }

    public Menu(String title, String picture, String uri, String subTitle) {
        this.title = title;
        this.picture = picture;
        this.uri = uri;
        this.subTitle = subTitle;
    }
}
