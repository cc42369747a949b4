/*
 * Plain holder of two public string fields, with no behavior.
 */
package cn.com.norronix.gjj.api.type;

public class BusinessCode {

    public String ywdl;
    public String zh;
}
