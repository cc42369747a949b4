/*
 * Gson factory that hands String values to StringNullAdapter and declines every other type.
 */
package cn.com.norronix.gjj.api.factory;

import cn.com.norronix.gjj.api.adapter.StringNullAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 自定义转换适配器：不返回null，如果是null，返回空串
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // 限定目标适配对象的类
        Class<T> rawType = (Class<T>) type.getRawType();
        // 检测目标类型是否可处理
        if (rawType != String.class) {
            // Returning null makes Gson consult its next factory, so non-String types keep their
            // usual adapters.
            return null;
        }
        // 创建目标对象适配器
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
