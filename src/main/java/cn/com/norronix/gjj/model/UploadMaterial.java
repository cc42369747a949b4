/*
 * Plain data holder for one required upload material, plus its local temporary file.
 */
package cn.com.norronix.gjj.model;

/**
 * UploadMaterial
 */

public class UploadMaterial {
    public String materialId;
    public String materialName;
    public String isRequire;

    public int count;

    //phone temp url
    public String tempUrl;
}
