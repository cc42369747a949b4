/*
 * Pairs a file id with a path string for one picture.
 */
package cn.com.norronix.gjj.model;

public class FilPicture {
    public String filid;
    public String path;
}
