/*
 * Null-tolerant Gson accessors. Each getter returns the member converted to the wanted type, or a
 * default (0, "" or null) when the object is null, the member is absent, or conversion throws. The
 * parse helpers likewise return null instead of throwing.
 */
package com.calrelia.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class JsonHelper {

    /**
     * Defaults to 0, while the two-argument getAsString defaults to "".
     */
    public static int getAsInt(JsonObject jsonObject, String memberName) {
        return getAsInt(jsonObject, memberName, 0);
    }

    public static String getAsString(JsonObject jsonObject, String memberName) {
        return getAsString(jsonObject, memberName, "");
    }

    public static long getAsLong(JsonObject jsonObject, String memberName) {
        if (jsonObject != null) {
            if (jsonObject.has(memberName)) {
                try {
                    // A JSON null member passes has() but getAsLong throws, so 0 is returned; a
                    // string primitive like "12" is parsed to 12.
                    return jsonObject.get(memberName).getAsLong();
                } catch (Exception e) {
                }

                return 0;
            }
        }

        return 0;
    }

    public static JsonArray getAsArray(JsonObject jsonObject, String memberName) {
        if (jsonObject != null && jsonObject.has(memberName)) {
            try {
                // A member that is present but not an array yields null.
                return jsonObject.get(memberName).getAsJsonArray();
            } catch (Exception e) {
            }
        }

        return null;
    }

    public static JsonArray getAsArray(String json) {
        try {
            // Both malformed text and valid JSON whose top level is not an array end in null.
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (Exception e) {
        }

        return null;
    }

    public static JsonObject getAsObject(JsonObject jsonObject, String memberName) {
        if (jsonObject != null && jsonObject.has(memberName)) {
            try {
                return jsonObject.get(memberName).getAsJsonObject();
            } catch (Exception e) {
            }
        }

        return null;
    }

    public static JsonObject getAsObject(Reader reader) {
        try {
            // The reader is not closed here; the caller keeps ownership.
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
        }

        return null;
    }

    public static int getAsInt(JsonObject jsonObject, String memberName, int defaultValue) {
        if (jsonObject != null && jsonObject.has(memberName)) {
            try {
                return jsonObject.get(memberName).getAsInt();
            } catch (Exception e) {
            }

            return defaultValue;
        }

        return defaultValue;
    }

    public static String getAsString(JsonObject jsonObject, String memberName, String defaultValue) {
        if (jsonObject != null && jsonObject.has(memberName)) {
            try {
                // A number member comes back as its text, e.g. 5 as "5"; an object or array member
                // throws and gives defaultValue.
                return jsonObject.get(memberName).getAsString();
            } catch (Exception e) {
            }

            return defaultValue;
        }

        return defaultValue;
    }


}
