/*
 * Fetches a daily forecast once authorization is done: onAuthorized builds and signs the query,
 * picks the endpoint by day count, fetches through WeatherClient and decodes the text reply into a
 * ForecastResult for the ForecastCallback. Each reply line is tested in turn for the prefixes B,
 * F, RS and RL; F lines carry '|'-separated day records of length-prefixed fields. OK and NO_DATA
 * go to onSuccess, any other status to onError.
 */
package app.weather.auth;

import android.text.TextUtils;

import api.GeoClient;
import app.location.WeatherClient;
import model.Lang;
import model.Status;
import weather.ForecastResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class WeatherTask implements AuthManager.AuthCallback {
    public final WeatherAuthManager authManager;
    public final String location;
    public final Lang lang;
    /**
     * 2 selects imperial; any other value, including 1, selects metric.
     */
    public final int unit;
    /**
     * Only 7, 10 and 15 have their own endpoints; other values get three days.
     */
    public final int days;
    public final GeoClient.ForecastCallback callback;

    public WeatherTask(WeatherAuthManager authManager, String location, Lang lang, int unit, int days, GeoClient.ForecastCallback callback) {
        this.authManager = authManager;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.days = days;
        this.callback = callback;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("location", location);
        paramsMap.put("lang", lang.code);
        // Unit 1 is metric, 2 imperial.
        paramsMap.put("unit", unit == 2 ? "i" : "m");
        // Asks the server for a gzip-compressed reply.
        paramsMap.put("gzip", "y");
        // sign changes paramsMap in place before it is sent.
        authManager.sign(paramsMap);

        String url;
        String host = System.getProperty("weather.host", "https://api.qweather.net");
        // A value without its own case, for example 5, falls back to the three-day endpoint, so
        // the result can hold fewer days than requested.
        switch (days) {
            case 7: url = host + "/v7/sdk/weather/7d"; break;
            case 10: url = host + "/v7/sdk/weather/10d"; break;
            case 15: url = host + "/v7/sdk/weather/15d"; break;
            default: url = host + "/v7/sdk/weather/3d"; break;
        }

        WeatherClient.getInstance().fetchWeather(url, paramsMap,
                new WeatherDataCallback<String>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        if (data != null && data.size() > 0) {
                            // Only the first element of the list is decoded.
                            String[] lines = data.get(0).split("\n");
                            ForecastResult result = new ForecastResult();
                            ArrayList<ForecastResult.ForecastItem> items = new ArrayList<>();
                            List<String> attributions = new ArrayList<>();
                            List<String> urls = new ArrayList<>();

                            for (int lineIdx = 0; lineIdx < lines.length; lineIdx++) {
                                String line = lines[lineIdx];
                                // The status line is also run through the prefix checks below,
                                // since there is no else.
                                if (lineIdx == 0) {
                                    result.status = Status.parse(line);
                                }
                                // Two length-prefixed fields are read off the front, and line is
                                // left holding what follows them, so the F, RS and RL checks below
                                // run on that remainder.
                                if (line.startsWith("B")) {
                                    line = line.substring(1);
                                    for (int bi = 0; bi < 2; bi++) {
                                        if (TextUtils.isEmpty(line)) line = "000";
                                        int bLen = Integer.valueOf(line.substring(0, 3), 16);
                                        String bVal;
                                        if (bLen > 0) {
                                            bVal = line.substring(3, bLen + 3);
                                        } else {
                                            bVal = "";
                                        }
                                        if (TextUtils.isEmpty(bVal)) bVal = null;
                                        line = line.substring(bLen + 3);
                                    }
                                }
                                if (line.startsWith("F")) {
                                    line = line.substring(1);
                                    String[] parts = line.split("\\|");
                                    for (String part : parts) {
                                        ForecastResult.ForecastItem item = new ForecastResult.ForecastItem();
                                        String remaining = part;
                                        // Each field is prefixed by its length as three hex digits
                                        for (int j = 0; j < 26; j++) {
                                            if (TextUtils.isEmpty(remaining)) remaining = "000";
                                            int segLen = Integer.valueOf(remaining.substring(0, 3), 16);
                                            String segVal;
                                            if (segLen > 0) {
                                                segVal = remaining.substring(3, segLen + 3);
                                            } else {
                                                segVal = "";
                                            }
                                            // Empty fields become null, so absent values read as
                                            // null rather than "".
                                            if (TextUtils.isEmpty(segVal)) segVal = null;
                                            remaining = remaining.substring(segLen + 3);
                                            switch (j) {
                                                case 0: item.date = segVal; break;
                                                case 6: item.tempMax = segVal; break;
                                                case 7: item.tempMin = segVal; break;
                                                case 9: item.iconDay = segVal; break;
                                                case 11: item.textDay = segVal; break;
                                            }
                                        }
                                        items.add(item);
                                    }
                                }
                                // Each check tests the line as shortened by any earlier prefix on
                                // the same pass.
                                if (line.startsWith("RS")) {
                                    line = line.substring(2);
                                    String[] parts = line.split("\\|");
                                    attributions.addAll(Arrays.asList(parts));
                                }
                                if (line.startsWith("RL")) {
                                    line = line.substring(2);
                                    String[] parts = line.split("\\|");
                                    urls.addAll(Arrays.asList(parts));
                                }
                            }
                            result.daily = items;
                            if (callback != null) {
                                // NO_DATA counts as success, so the callback may receive an empty
                                // daily list.
                                if (result.status == Status.OK || result.status == Status.NO_DATA) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onError(new RuntimeException(" Weather data is empty, " + result.status));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors are forwarded unchanged.
                        if (callback != null) callback.onError(t);
                    }
                });
    }
}
