/*
 * Holds one service outlet and supplies its title as the text a picker shows, through
 * IPickerViewData.
 */
package cn.com.norronix.gjj.model;

import cn.com.norronix.gjj.api.adapter.StringNullAdapter;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * ServiceNet
 */

public class ServiceHall implements IPickerViewData {
    public String id;           // 服务网点id
    /**
     * Gson accepts either a "title" or a "name" key for this field.
     */
    @SerializedName(value = "title", alternate = {"name"})
    public String title;        // 服务网点名
    public String address;      // 服务网点地址
    public String sbsj;         // 服务网点上班时间
    public String gzsj;         // 服务网点工作时间
    public String longitude;    // 服务网点经度
    public String latitude;     // 服务网点纬度
    /**
     * Parsed through StringNullAdapter. The "" initializer stays when the JSON omits the key,
     * because the no-argument constructor runs.
     */
    @JsonAdapter(StringNullAdapter.class)
    public String telephone = "";     // 服务网点电话

    public ServiceHall() {
    }

    public ServiceHall(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        return title;

    }
}
