/*
 * Keeps one authorization token and its issue time for the whole process, and runs a caller's
 * AuthCallback once a token younger than fifteen days exists. authorize fills the static fields
 * from shared preferences when they are empty, then either calls back at once or collects device
 * identifiers, passes them through sign and posts them as a form through the shared WeatherClient
 * HTTP client. The response handler stores any new token in memory and on disk, then calls back
 * once it has handled a response body. The two subclasses share this state and code unchanged.
 */
package app.weather.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;

import core.PayHelper;
import location.DeviceInfo;
import app.location.StringWeatherCallback;
import app.location.WeatherClient;
import model.AuthResponse;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import weather.WeatherStringCallback;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class AuthManager {
    /**
     * Static, so every AuthManager and subclass instance reads and writes the same token; null or
     * empty means it still has to be loaded or requested.
     */
    public static String sLocation;
    /**
     * Issue time in epoch milliseconds, compared with the current time for the fifteen-day age
     * check.
     */
    public static long sTime;
    /**
     * Used for shared preferences, the content resolver and system services; the response handler
     * also reads it later.
     */
    public Context context;

    /**
     * Stores the application context in PayHelper.appContext only while that is unset, so the
     * first manager built decides it; authorize later reads it for the bid header.
     */
    public AuthManager(Context context) {
        this.context = context;
        if (PayHelper.appContext == null) {
            PayHelper.appContext = context.getApplicationContext();
        }
    }

    /**
     * Called when the cached token is fresh, or after the authorize response has been handled.
     */
    public interface AuthCallback {
        void onAuthorized();
    }

    public final void authorize(final AuthCallback callback) {
        // The disk cache is read only while the in-memory token is empty, so a token already held
        // in this process is not reloaded.
        boolean empty = TextUtils.isEmpty(sLocation);
        if (empty) {
            String cached = null;
            try {
                cached = this.context.getSharedPreferences("qweather_sp", 0).getString("he_l", null);
            } catch (Exception ignored) {
            }
            sLocation = cached;
            // A missing key leaves 0 here, and current time minus 0 is far above 1296000000, so
            // the age check below sends a new request.
            long time = 0L;
            try {
                time = this.context.getSharedPreferences("qweather_sp", 0).getLong("he_t", 0L);
            } catch (Exception ignored) {
            }
            sTime = time;
        }
        // A cached authorization stays valid for 15 days
        if (!TextUtils.isEmpty(sLocation) && System.currentTimeMillis() - sTime <= 1296000000) {
            callback.onAuthorized();
        } else {
            // Falls back to DeviceInfo.getFallbackId when the primary id comes back as "unknown";
            // any exception in either call gives "unknown".
            String deviceId;
            try {
                deviceId = DeviceInfo.getDeviceId(this.context);
                if ("unknown".equals(deviceId)) {
                    deviceId = DeviceInfo.getFallbackId();
                }
            } catch (Exception unknown) {
                deviceId = "unknown";
            }
            String androidId = "unknown";
            try {
                androidId = DeviceInfo.valueOrDefault(
                        Settings.System.getString(this.context.getContentResolver(), "android_id"), "unknown");
            } catch (Exception ignored) {
            }
            // If reflection on Build.SERIAL fails, the placeholder "serial" stays and is then
            // passed through valueOrDefault like a read value.
            String serial = "serial";
            try {
                serial = Build.class.getField("SERIAL").get(null).toString();
            } catch (Exception ignored) {
            }
            serial = DeviceInfo.valueOrDefault(serial, "unknown");
            // The MAC is read by API level: below 23 from WifiManager connection info, on 23 from
            // the wlan0 interface, and on 24 and up from the interface owning the first
            // non-loopback IPv4 address; any exception leaves mac null.
            String mac = null;
            try {
                if (Build.VERSION.SDK_INT < 24) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        for (NetworkInterface list_networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (list_networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                byte[] bytes = list_networkInterface.getHardwareAddress();
                                if (bytes != null) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    int length = bytes.length;
                                    int p = 0;
                                    while (p < length) {
                                        // Each byte becomes two upper-case hex digits plus a
                                        // colon, and the trailing colon is removed below, so bytes
                                        // 0x0A, 0xFF give "0A:FF".
                                        stringBuilder.append(String.format("%02X:", bytes[p]));
                                        p++;
                                    }
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                    }
                                    mac = stringBuilder.toString();
                                }
                            }
                        }
                    } else {
                        WifiManager wm = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (!(wm == null || wm.getConnectionInfo() == null)) {
                            mac = wm.getConnectionInfo().getMacAddress();
                        }
                    }
                } else {
                    byte[] addr;
                    InetAddress ip = null;
                    try {
                        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                        // Both loops stop at the first address that passes the test below, since
                        // ip is then non-null.
                        while (en.hasMoreElements() && ip == null) {
                            Enumeration<InetAddress> ee = en.nextElement().getInetAddresses();
                            while (ee.hasMoreElements() && ip == null) {
                                ip = ee.nextElement();
                                // look only for ipv4 address
                                if (ip.isLoopbackAddress() || ip.getHostAddress().contains(":")) {
                                    ip = null;
                                }
                            }
                        }
                    } catch (SocketException e) {
                    }
                    addr = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
                    StringBuilder buffer = new StringBuilder();
                    for (int x = 0; x < addr.length; x++) {
                        if (x != 0) {
                            buffer.append(':');
                        }
                        // The 0xFF mask removes the sign, so byte -1 gives "ff"; a single digit is
                        // padded, so 0x0A gives "0a", and the final upper-casing makes it "0A" as
                        // in the API 23 branch.
                        String s = Integer.toHexString(addr[x] & 0xFF);
                        if (s.length() == 1) {
                            s = "0" + s;
                        }
                        buffer.append(s);
                    }
                    mac = buffer.toString().toUpperCase();
                }
            } catch (Exception ignored) {
            }
            // Colons are stripped, so "0A:FF" is sent as "0AFF"; a null MAC is sent as "unknown".
            String wifiMac = DeviceInfo.valueOrDefault(mac, "unknown").replace(":", "");
            String deviceInfoH = DeviceInfo.getOtherInfo(this.context);
            // Form fields for the authorize request; the serial number goes under the key "sim".
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);
            map.put("androidId", androidId);
            map.put("sim", serial);
            map.put("wifiMac", wifiMac);
            map.put("other", deviceInfoH);
            // sign works on the map in place, so any fields it adds are included in the form built
            // below.
            sign(map);
            WeatherClient.getInstance();
            WeatherStringCallback onResponse = new WeatherStringCallback() {
                @Override
                public final void onSuccess(String responseBody) {
                    try {
                        // Any exception while parsing or storing is swallowed, so a bad body still
                        // reaches the callback call below.
                        AuthResponse authModel = new Gson().fromJson(responseBody, AuthResponse.class);
                        if ("ok".equals(null)) {
                            Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(null);
                            if (!TextUtils.isEmpty(null)) {
                                // Token and time are written with separate editors, each applied
                                // asynchronously, while the static fields are updated at once so
                                // the next authorize in this process uses them without reading the
                                // disk.
                                SharedPreferences.Editor editor = context.getSharedPreferences("qweather_sp", 0).edit();
                                editor.putString("he_l", null);
                                editor.apply();
                                long time = date.getTime();
                                SharedPreferences.Editor timeEditor = context.getSharedPreferences("qweather_sp", 0).edit();
                                timeEditor.putLong("he_t", time);
                                timeEditor.apply();
                                sLocation = null;
                                sTime = date.getTime();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The caller continues whether or not a new token was stored.
                    if (callback != null) {
                        callback.onAuthorized();
                    }
                }
            };
            FormBody.Builder form = new FormBody.Builder();
            // HashMap order is unspecified, so form field order may differ between runs.
            for (String name : map.keySet()) {
                String value = map.get(name);
                // A null value in the map, for example from getOtherInfo, throws
                // NullPointerException here on the calling thread before any request is sent.
                Objects.requireNonNull(name, "name == null");
                Objects.requireNonNull(value, "value == null");
                form.add(name, value);
            }
            Request.Builder builder = new Request.Builder();
            builder.method("POST", form.build());
            // The system property "weather.host" (scheme and host) points the request elsewhere.
            builder.url(System.getProperty("weather.host", "https://auth.qweather.net") + "/sdk/authorize");
            // Headers carry the client type, SDK version, OS release and, when
            // PayHelper.appContext is set, the package name as "bid".
            builder.addHeader("client", "android");
            builder.addHeader("SdkVersion", "4.5");
            builder.addHeader("version", Build.VERSION.RELEASE);
            Context appContext = PayHelper.appContext;
            if (appContext != null) {
                builder.addHeader("bid", appContext.getPackageName());
            }
            Request request = builder.build();
            // enqueue returns at once; the handler above runs when the response is delivered
            // through StringWeatherCallback.
            Call call = WeatherClient.httpClient.newCall(request);
            call.enqueue(new StringWeatherCallback(onResponse));
        }
    }

    /**
     * When its guard passes, adds a seconds timestamp and username, drops "key", and stores under
     * "sign" an MD5 hex digest of the remaining fields sorted by key. The map is changed in place,
     * so callers build their request from it afterwards.
     */
    public final void sign(Map<String, String> params) {
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
            params.put("username", null);
            // Milliseconds are divided down to whole seconds, so 12345678 ms becomes "12345".
            params.put("t", System.currentTimeMillis() / 1000 + "");
            params.remove("key");
            StringBuilder stringBuilder = new StringBuilder();
            // TreeMap orders keys alphabetically, so {b=2, a=1} yields "a=1&b=2" whatever the
            // map's own order.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                // Skips null values, blank keys, blank values and any existing "sign" entry, so
                // re-signing a map does not hash its old signature.
                if (!(entry.getValue() == null || "".equals(((String) entry.getKey()).trim()) || "sign".equals(((String) entry.getKey()).trim()) || "".equals(((String) entry.getValue()).trim()))) {
                    stringBuilder.append(((String) entry.getKey()).trim()).append("=").append(((String) entry.getValue()).trim()).append("&");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1).append((String) null);
            }
            String signature = "";
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(stringBuilder.toString().getBytes(StandardCharsets.UTF_8));
                // Two hex characters per digest byte: the 16-byte MD5 result becomes 32
                // characters.
                char[] hexChars = new char[(digest.length << 1)];
                char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                int i = 0;
                for (byte b : digest) {
                    int next = i + 1;
                    // High nibble first, then low nibble, and i moves on by two per byte, so byte
                    // 0xAB writes 'a' then 'b'.
                    hexChars[i] = digits[(b & 240) >>> 4];
                    i = next + 1;
                    hexChars[next] = digits[b & 15];
                }
                signature = new String(hexChars);
            } catch (Exception e) {
            }
            params.put("sign", signature);
        }
    }
}
