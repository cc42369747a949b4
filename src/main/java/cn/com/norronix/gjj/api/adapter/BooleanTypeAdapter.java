/*
 * Gson adapter that reads lenient boolean values and writes them back as plain JSON booleans.
 */
package cn.com.norronix.gjj.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 布尔适配器：接受 true/false、1/0 以及 "true"/"1" 等字符串，null 读为 false。
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble() != 0;
            case STRING:
                String value = reader.nextString().trim();
                // The "true" check trims and ignores case: " TRUE " is true, while "yes" or "2" as
                // a string is false.
                return "true".equalsIgnoreCase(value) || "1".equals(value);
            default:
                // Consumes a null, object or array whole so reading resumes at the next value.
                reader.skipValue();
                return false;
        }
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        writer.value(value);
    }
}
