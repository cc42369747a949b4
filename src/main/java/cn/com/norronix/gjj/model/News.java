package cn.com.norronix.gjj.model;

/**
 * News
 */

public class News {

    /**
     * All fields are text. timestamp is kept as sent and not parsed.
     */
    public String title;       //标题
    public String subtitle;    //副标题
    public String picture;     //图片
    public String timestamp;   //发布时间
    public String content;     //内容
    public String source;      //作者
    public String id;          //id
    public String uri;          //uri

}
