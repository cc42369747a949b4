/*
 * Assembles one JSON request string. It has fixed top-level fields (the jydm given to the
 * constructor, a numeric qqly, and the stored user's token when one exists) plus an extParam
 * object holding whatever key-value pairs were collected. Construct it, then call put, remove or
 * setToken in any order, then call complete(), which serializes the collected map and returns the
 * whole document. complete() can be called again; each call rebuilds extParam from the map's
 * contents at that moment.
 */
package cn.com.norronix.gjj.api;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per request. It is not thread-safe, because put, remove and complete share an
 * unsynchronized HashMap and JsonObject.
 */
public class ParamTransform {

    /**
     * A plain Gson, without the adapter factories or serializeNulls of MainRetrofit.GSON. Map
     * entries whose value is null are therefore dropped from extParam.
     */
    Gson gson;
    /**
     * The top-level object. Fields added here keep their insertion order in the output.
     */
    JsonObject requestJo;
    /**
     * A raw Map, so keys and values can be any type. Gson writes keys with their string form, so
     * put(1, "x") becomes "1":"x".
     */
    Map map;
    /**
     * Loaded once at construction. A user saved to the store later is not seen by this instance.
     */
    private User user;

    /**
     * jydm goes into the envelope as given. A null jydm is stored as JSON null.
     */
    public ParamTransform(String jydm) {
        // Uses default settings.
        gson = new GsonBuilder()
                .create();
        // The envelope is filled in the order jydm, qqly, then token.
        requestJo = new JsonObject();
        // Written as a JSON string.
        requestJo.addProperty("jydm", jydm);
        // Written as the JSON number 6, the same for every instance.
        requestJo.addProperty("qqly", 6);
        // Starts empty. Calling complete() with nothing put yields "extParam":{}.
        map = new HashMap();
        // Reads the stored object under the key "user". The null check below means the envelope
        // can be built even when no user is stored.
        user = App.simpleStore().getObject(User.class, "user");
        // TextUtils.isEmpty is true for both null and "". When there is no user or an empty token,
        // the envelope has no token field at all until setToken is called.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            // Taken from the user loaded above.
            requestJo.addProperty("token", user.getToken());
        }
    }

    /**
     * Returns the user loaded at construction, which may be null.
     */
    public User getUser() {
        return user;
    }

    /**
     * Replaces any token set by the constructor. It takes effect only if called before complete().
     * Passing null writes "token":null instead of removing the field.
     */
    public void setToken(String token) {
        requestJo.addProperty("token", token);
    }

    /**
     * HashMap semantics apply: putting an existing key replaces its value. Nothing reaches the
     * request until complete() runs.
     */
    public void put(Object key, Object value) {
        map.put(key, value);
    }

    /**
     * Removes the key from extParam on the next complete(). Removing an absent key does nothing.
     */
    public void remove(Object key) {
        map.remove(key);
    }

    /**
     * Example: new ParamTransform("A1") with a stored token "t" and put("page", 2) returns
     * {"jydm":"A1","qqly":6,"token":"t","extParam":{"page":2}}.
     */
    public String complete() {
        // The map is serialized to text and parsed back so it can be attached as a JsonObject. A
        // Map always serializes to a JSON object, so getAsJsonObject succeeds. Adding under the
        // same name on a later call replaces the earlier extParam.
        requestJo.add("extParam", new JsonParser().parse(gson.toJson(map)).getAsJsonObject());
        // Returns compact JSON text. The envelope keeps its state, so more put calls followed by
        // another complete() produce an updated string.
        return requestJo.toString();
    }
}
