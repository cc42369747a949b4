/*
 * Holds a file's path, extension, id, name and object fields.
 */
package cn.com.norronix.gjj.model;

public class FileBean {

    public String path;
    public String filext;
    public String filid;
    public String filname;
    public String filobj;
}
