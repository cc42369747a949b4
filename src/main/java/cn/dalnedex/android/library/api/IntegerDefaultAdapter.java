package cn.dalnedex.android.library.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an integer also from a string ("12"); null, an empty or non-numeric string and any
 * other value read as 0.
 */
public class IntegerDefaultAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            in.skipValue();
            return 0;
        }
        try {
            return (int) Double.parseDouble(in.nextString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
