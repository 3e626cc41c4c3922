/*
 * Gson helper: turns an object, such as a list of apps, into JSON text for SPUtils.
 */
package app.util;

import com.google.gson.Gson;

public final class JsonUtil {
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
