/*
 * Holds app-wide values: the server and file endpoints, a hotline number, Chinese unit suffixes
 * for display text and a paging count. The two endpoints are plain static fields and so can be
 * reassigned at runtime.
 */
package cn.com.norronix.gjj.store.constant;

/**
 * App 常量定义
 */
public class AppConstant {

    // 服务端地址
    public static String ENDPOINT = "https://203.0.113.10:9003/";

    public static final String HOTLINE = "12329";//中心电话

    //文件下载地址
    public static String ENDPOINT_FILE = "https://203.0.113.10:8081/fs/";

    //人
    public static final String UNIT_REN="人";

    //元
    public static final String UNIT_YUAN="元";
    //万元
    public static final String UNIT_WAN_YUAN ="万元" ;
    //号
    public static final String UNIT_HAO="号" ;
    //月
    public static final String UNIT_YUE="月" ;
    //日
    public static final String UNIT_RI ="日" ;
    // 期
    public static final String UNIT_QI="期" ;

    public static final int PAGE_COUNT = 20;
}
