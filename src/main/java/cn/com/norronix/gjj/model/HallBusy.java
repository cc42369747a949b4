/*
 * Gson model of one hall's queue figures; each field also accepts alternate JSON keys.
 */
package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

public class HallBusy {
    @SerializedName(value = "title", alternate = {"mc", "jg"})
    public String title;
    @SerializedName(value = "complete", alternate = "dqjb")
    public int complete;
    @SerializedName(value = "wait", alternate = "dqdd")
    public int wait;
    /**
     * Defaults to 1 when the JSON has no status, so isEnable stays true unless another value
     * arrives.
     */
    @SerializedName(value = "status", alternate = "zt")
    public int status = 1;

    public boolean isEnable() {
        return status == 1;
    }
}
