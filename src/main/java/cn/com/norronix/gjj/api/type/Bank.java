/*
 * Bank entry read by Gson under either of two key sets; pickers display it by its hsyhmc name.
 */
package cn.com.norronix.gjj.api.type;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class Bank implements IPickerViewData {

    /**
     * Gson fills each field from the primary key or its alternate, so both JSON shapes map here.
     */
    @SerializedName(value = "hsyhbh", alternate = "code")
    public String hsyhbh;
    @SerializedName(value = "hsyhid", alternate = "enumid")
    public String hsyhid;
    @SerializedName(value = "hsyhmc", alternate = "name")
    public String hsyhmc;

    @Override
    public String getPickerViewText() {
        return hsyhmc;
    }
}
