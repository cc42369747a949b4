/*
 * Gson adapter that never leaves a String field null: JSON null reads as "", and a boolean reads
 * as "true" or "false".
 */
package cn.com.norronix.gjj.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串适配器：null 读为空串，数字和布尔值读为其文本。
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(reader.nextBoolean());
        }
        // Numbers come back as their literal text, e.g. 12.50 as "12.50"; an object or array here
        // throws.
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        writer.value(value);
    }
}
