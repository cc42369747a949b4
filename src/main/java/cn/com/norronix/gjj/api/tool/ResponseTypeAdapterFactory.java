/*
 * Gson factory that wraps the delegate adapter of every type it is asked for and rewrites a reply
 * before binding. Reading first loads the whole value as a JsonElement tree. If the tree is an
 * object whose "result" is a primitive or JSON null, a non-empty string form of that value is
 * copied into "msg" and "result" is dropped; the delegate then binds the edited tree. Writing goes
 * straight to the delegate.
 */
package cn.com.norronix.gjj.api.tool;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ResponseTypeAdapterFactory implements TypeAdapterFactory {

    private static final String TAG = "ResponseTypeAdapterFactory";

    private static final String MSG = "msg";

    private static final String RESULT = "result";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
        // otherwise use and no recursion occurs.
        final TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, type);
        final TypeAdapter jsonElementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe makes a JSON null read as null and a null value write as null without reaching
        // this code.
        TypeAdapter<T> result = new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegateAdapter.write(out, value);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T read(JsonReader reader) throws IOException {
                JsonElement jsonTree = (JsonElement) jsonElementAdapter.read(reader);
                if (jsonTree.isJsonObject()) {
                    JsonObject jsonObject = jsonTree.getAsJsonObject();
                    // Objects and arrays under "result" are left in place for the delegate to bind
                    // as data.
                    if (jsonObject.has(RESULT)
                            && !jsonObject.get(RESULT).isJsonObject()
                            && !jsonObject.get(RESULT).isJsonArray()) { //字段存在，且不是{}或者[]
                        if (!jsonObject.get(RESULT).isJsonNull()) {

                            try {
                                String destStr = jsonObject.get(RESULT)
                                        .getAsString();
                                if (!TextUtils.isEmpty(destStr)) {
                                    // This overwrites any existing "msg": {"msg":"","result":"ok"}
                                    // becomes {"msg":"ok"}, and a number 5 becomes "5".
                                    jsonObject.addProperty(MSG, destStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The field is removed even when it is null or empty, so
                        // {"result":null,"msg":"x"} reaches the delegate as {"msg":"x"}.
                        jsonObject.remove(RESULT);
                    }
                }
                return (T) delegateAdapter.fromJsonTree(jsonTree);
            }

        }.nullSafe();

        return result;
    }

    private byte[] decrypt(byte[] data, String strKey) throws Exception {
        //从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(strKey.getBytes());

        //创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        //Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        //用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
        //正式执行解密操作
        return cipher.doFinal(data);
    }
}
