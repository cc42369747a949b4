package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

public class ServiceBank {
    /**
     * JSON "name" fills title.
     */
    @SerializedName(value = "name")
    public String title;//title
    /**
     * A single string holding longitude and latitude separated by ";".
     */
    public String location;//":"经度;纬度","
    public String address;//":"某某街道","
    public String dkdh;//贷款电话
    public String zxdh;//咨询电话
    public String type; //00自助银行  //01 银行网点  //02管理部


    public String getType() {
        return type;
    }

}
