/*
 * Gson model with one flag, isStart, which is read through BooleanTypeAdapter instead of Gson's
 * default boolean handling.
 */
package cn.com.norronix.gjj.model;

import cn.com.norronix.gjj.api.adapter.BooleanTypeAdapter;

import com.google.gson.annotations.JsonAdapter;

public class ImInfo {
    @JsonAdapter(BooleanTypeAdapter.class)
    public boolean isStart;

}
