/*
 * Runs a city search once authorization is done: onAuthorized builds and signs the query, fetches
 * it through WeatherClient and decodes the line-based text reply into a GeoResult for the
 * GeoCallback. The first line holds the status, lines starting with RS or RL list attributions and
 * links, and every other line holds '|'-separated records made of length-prefixed fields. OK and
 * NO_DATA statuses are delivered as success; other statuses, and a null or empty reply, go to
 * onError.
 */
package app.weather.auth;

import android.text.TextUtils;

import api.GeoClient;
import geo.GeoResult;
import app.location.WeatherClient;
import model.Lang;
import model.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class CityLookupTask implements AuthManager.AuthCallback {
    public final CityAuthManager authManager;
    public final String location;
    public final Lang lang;
    /**
     * Maximum number of matches requested; the constructor fixes it at 10.
     */
    public final int number;
    /**
     * Fixed at 1 by the constructor; the request sends "world" whatever this holds.
     */
    public final int range;
    public final GeoClient.GeoCallback callback;

    public CityLookupTask(CityAuthManager authManager, String location, Lang lang, GeoClient.GeoCallback callback) {
        this.authManager = authManager;
        this.location = location;
        this.lang = lang;
        this.number = 10;
        this.range = 1;
        this.callback = callback;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("location", location);
        paramsMap.put("lang", lang.code);
        paramsMap.put("number", String.valueOf(number));
        // Range 1 is the whole world.
        paramsMap.put("range", "world");
        paramsMap.put("key", null);
        // sign changes paramsMap in place before it is sent.
        authManager.sign(paramsMap);
        // Uses the same "weather.host" override as authorize, so one property redirects every
        // endpoint.
        WeatherClient.getInstance().fetchWeather(System.getProperty("weather.host", "https://geoapi.qweather.net") + "/v2/sdk/city/lookup", paramsMap,
                new WeatherDataCallback<String>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        if (data != null && data.size() > 0) {
                            // Only the first element of the list is decoded; the rest is ignored.
                            String[] lines = data.get(0).split("\n");
                            GeoResult result = new GeoResult();
                            ArrayList<GeoResult.GeoItem> items = new ArrayList<>();
                            List<String> urls = new ArrayList<>();
                            List<String> attributions = new ArrayList<>();

                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                // The first line is always read as the status, even if it starts
                                // with RS or RL.
                                if (i == 0) {
                                    result.status = Status.parse(line);
                                } else if (line.startsWith("RS")) {
                                    attributions.addAll(Arrays.asList(line.substring(2).split("\\|")));
                                } else if (line.startsWith("RL")) {
                                    urls.addAll(Arrays.asList(line.substring(2).split("\\|")));
                                } else {
                                    // One line may hold several location records separated by '|'.
                                    String[] parts = line.split("\\|");
                                    for (String part : parts) {
                                        GeoResult.GeoItem item = new GeoResult.GeoItem();
                                        String remaining = part;
                                        // Each field is prefixed by its length as three hex digits
                                        for (int j = 0; j < 13; j++) {
                                            if (TextUtils.isEmpty(remaining)) remaining = "000";
                                            int len = Integer.valueOf(remaining.substring(0, 3), 16);
                                            String val;
                                            if (len > 0) {
                                                val = remaining.substring(3, len + 3);
                                            } else {
                                                val = "";
                                            }
                                            // Empty fields become null, so absent values read as
                                            // null rather than "".
                                            if (TextUtils.isEmpty(val)) val = null;
                                            remaining = remaining.substring(len + 3);
                                            switch (j) {
                                                case 0: item.name = val; break;
                                                case 1: item.id = val; break;
                                                case 5: item.area = val; break;
                                            }
                                        }
                                        items.add(item);
                                    }
                                }
                            }
                            result.locations = items;
                            if (callback != null) {
                                // NO_DATA counts as success, so the callback may receive an empty
                                // locations list.
                                if (result.status == Status.OK || result.status == Status.NO_DATA) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onError(new RuntimeException("GeoBean data is empty, " + result.status));
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(new RuntimeException("GeoBean data is empty"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors are forwarded unchanged.
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                });
    }
}
