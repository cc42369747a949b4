/*
 * Plain list item; the constructor only stores the title, the description and the address to open.
 */
package cn.com.norronix.gjj.multitype.model;

/**
 * 业务指南条目：标题、简介和打开的页面地址
 */
public class ServiceGuide {
    public String title;
    public String desc;
    public String url;

    public ServiceGuide(String title, String desc, String url) {
        this.title = title;
        this.desc = desc;
        this.url = url;
    }
}
