package com.calrelia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.MAPP;
import com.calrelia.datas.MDailyBean;
import com.calrelia.datas.Movie_list;
import com.calrelia.datas.YouTubedata;
import com.calrelia.x4.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendara.loader.LinkManager;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.HostUtil;
import com.rendara.utils.MLog;
import com.rendara.utils.OKHttpUtils;
import com.rendara.utils.Utils;
import com.voiceprj.datas.MeanParser;
import com.voiceprj.db.datas.TitleData;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.GeoClient;
import app.home.HomeFragment;
import app.location.LocationState;
import app.location.OffsetLocationListener;
import app.weather.auth.CoordinateCallback;
import app.weather.auth.WeatherAuthManager;
import app.weather.auth.WeatherTask;
import geo.GeoResult;
import listeners.AppListener;
import model.Lang;
import weather.ForecastResult;

/**
 * The launcher's act client: the login, licence and update work of LinkManager, plus the app's own
 * jobs that the pages ask for (installed-app scans, and the data behind the home page).
 */
public class ExActer extends LinkManager {
    private static ExActer ins;

    private final List<AppListener> appListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ExActer Ins() {
        if (ins == null) {
            ins = new ExActer();
        }
        return ins;
    }

    @Override
    public void release(Context context) {
        super.release(context);
        appListeners.clear();
        synchronized (ExActer.class) {
            if (ins == this) {
                ins = null;
            }
        }
    }

    public void addAppListener(AppListener listener) {
        if (listener != null && !appListeners.contains(listener)) {
            appListeners.add(listener);
        }
    }

    public void delAppListener(AppListener listener) {
        appListeners.remove(listener);
    }

    private String vodKey;
    private String vodApiPath;
    private String fileProvider;

    /**
     * LinkManager's init with the vod key, the vod API path and the file provider authority, which
     * ExActer keeps; the provider authority is also LinkManager's content tag.
     */
    public synchronized void init(Context context, String apiHost, String appID, String appKey, String appKeyNo, String confile,
                                  String vodKey, String vodApiPath, String fileProvider, String contentVal, boolean showTips, int devID) {
        this.vodKey = vodKey;
        this.vodApiPath = vodApiPath;
        this.fileProvider = fileProvider;
        init(context, apiHost, appID, appKey, appKeyNo, confile, fileProvider, contentVal, showTips, devID);
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public void installApk(File apk) {
        Context context = AppMain.ctx();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, fileProvider, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Hands the banner image URLs of the last login reply to the home page (MSG.SHOW_NOTICE).
     */
    public void scanConfig(Handler handler) {
        List<String> urls = AppAdapter.Ins().getSysImgUrls(AppMain.ctx());
        if (urls.isEmpty()) {
            return;
        }
        Bundle data = new Bundle();
        data.putStringArrayList("imgUrls", new ArrayList<>(urls));
        Utils.sendMsg(handler, data, MSG.SHOW_NOTICE);
    }

    /**
     * Asks the API for the app list (method 1-1-31) and lets MarketParser download the newer
     * versions of the listed system apps.
     */
    public void checkSysApp(HomeFragment home) {
        submitTask(() -> new MarketParser(home).parse(getOthMethodVal("1-1-31")));
    }

    /**
     * Lists the launchable apps other than this launcher, off the main thread, and hands each app
     * listener its own copy of the list on the main thread. Type 0 (EXVAL.TYPE_ALL) is every app;
     * mode is the caller's request mode.
     */
    public void scanAllApps(int type, int mode) {
        submitTask(() -> {
            List<MAPP> apps = scanApps(AppMain.ctx());
            mainHandler.post(() -> {
                for (AppListener listener : appListeners) {
                    listener.onApps(new ArrayList<>(apps));
                }
            });
        });
    }

    private static List<MAPP> scanApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<MAPP> apps = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        seen.add(context.getPackageName());
        for (String category : new String[]{Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER}) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category);
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                String pkg = info.activityInfo.packageName;
                if (seen.contains(pkg)) {
                    continue;
                }
                seen.add(pkg);
                String version = "";
                try {
                    version = pm.getPackageInfo(pkg, 0).versionName;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                MAPP app = new MAPP(apps.size(), String.valueOf(info.loadLabel(pm)), pkg, version);
                app.setAppIcon(info.loadIcon(pm));
                apps.add(app);
            }
        }
        return apps;
    }

    private Handler locationHandler;
    private Handler weatherHandler;
    private ArrayList<Movie_list> movies;
    private int movieIndex;
    private int playIndex;

    /**
     * Starts location updates from the enabled providers. The first fix goes to the weather
     * client, which looks up its city and stores the city's 7-day forecast in WEATHER_SP; then
     * MSG.NATIVE_POSITIONING brings the fix ("lnt", "lat") and the names [province, city] ("strings").
     */
    public void initLocation(final Handler handler, final Context context) {
        stopinitLocation();
        locationHandler = handler;
        final GeoClient.ForecastCallback forecastCallback = new GeoClient.ForecastCallback() {
            @Override
            public void onSuccess(ForecastResult result) {
                saveWeather(result);
                GeoClient.lookup(context, LocationState.lng + "," + LocationState.lat, Lang.ZH_HANS, new GeoClient.GeoCallback() {
                    @Override
                    public void onSuccess(GeoResult geo) {
                        if (handler != locationHandler || geo.locations.isEmpty()) {
                            return;
                        }
                        ArrayList<String> names = new ArrayList<>();
                        names.add(geo.locations.get(0).area);
                        names.add(geo.locations.get(0).name);
                        Bundle data = new Bundle();
                        data.putDouble("lnt", LocationState.lng);
                        data.putDouble("lat", LocationState.lat);
                        data.putStringArrayList("strings", names);
                        Utils.sendMsg(handler, data, MSG.NATIVE_POSITIONING);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        MLog.e("ExActer", "city lookup " + throwable);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                MLog.e("ExActer", "weather " + throwable);
            }
        };
        // Location updates are delivered on the main looper.
        mainHandler.post(() -> {
            if (handler != locationHandler) {
                return;
            }
            LocationState.firstFix = true;
            LocationState.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            LocationState.locationListener = new OffsetLocationListener(new CoordinateCallback(new WeatherAuthManager(context),
                    forecastCallback, EXUtils.getWeatherLang(context), 1), context);
            for (String provider : LocationState.locationManager.getProviders(true)) {
                LocationState.locationListener.onProviderEnabled(provider);
            }
        });
    }

    public void stopinitLocation() {
        locationHandler = null;
        if (LocationState.locationManager != null && LocationState.locationListener != null) {
            LocationState.locationManager.removeUpdates(LocationState.locationListener);
        }
    }

    /**
     * Fetches the 7-day forecast of the city parentCity (in the province location) again, stores
     * it, and sends it as MSG.SHOW_WEATHER with DATA_TRAN true. When that fails the given days are sent.
     */
    public void startHandleWeatherResultTask(final Context context, final Handler handler, final String location,
            final String parentCity, final ArrayList<MDailyBean> days) {
        weatherHandler = handler;
        GeoClient.lookup(context, parentCity, Lang.ZH_HANS, new GeoClient.GeoCallback() {
            @Override
            public void onSuccess(GeoResult geo) {
                if (geo.locations.isEmpty()) {
                    sendWeather(handler, location, parentCity, days);
                    return;
                }
                WeatherAuthManager authManager = new WeatherAuthManager(context);
                authManager.authorize(new WeatherTask(authManager, geo.locations.get(0).id, EXUtils.getWeatherLang(context), 1, 7,
                        new GeoClient.ForecastCallback() {
                            @Override
                            public void onSuccess(ForecastResult result) {
                                sendWeather(handler, location, parentCity, saveWeather(result));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                sendWeather(handler, location, parentCity, days);
                            }
                        }));
            }

            @Override
            public void onError(Throwable throwable) {
                sendWeather(handler, location, parentCity, days);
            }
        });
    }

    public void stopHandleWeatherResultTask() {
        weatherHandler = null;
    }

    private void sendWeather(Handler handler, String location, String parentCity, ArrayList<MDailyBean> days) {
        if (handler != weatherHandler) {
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable(EXVAL.WEATHER_SP, days);
        data.putString(EXVAL.LOCATION, location);
        data.putString(EXVAL.PARENT_CITY, parentCity);
        data.putBoolean(EXVAL.DATA_TRAN, true);
        Utils.sendMsg(handler, data, MSG.SHOW_WEATHER);
    }

    /** Replaces the WEATHER_SP entries by the days of the forecast, each as JSON under its date. */
    private static ArrayList<MDailyBean> saveWeather(ForecastResult result) {
        SPUtils sp = SPUtils.getInstance(EXVAL.WEATHER_SP);
        sp.clear();
        ArrayList<MDailyBean> days = new ArrayList<>();
        for (ForecastResult.ForecastItem item : result.daily) {
            MDailyBean day = new MDailyBean(item.date, item.tempMax, item.tempMin, item.iconDay, item.textDay);
            sp.put(item.date, new Gson().toJson(day));
            days.add(day);
        }
        return days;
    }

    /**
     * Loads the vod list (a JSON array of Movie_list) from url, or when url is null from the vod
     * host's /static/vod/movie_list.json, if asked to refresh or if none is loaded yet. Each call
     * sends the list as MSG.LOAD_MOVIES, under the key R.string.load_datas, starting one movie further
     * on than the call before.
     */
    public void scanMovieDetails(final Context context, final String url, final Handler handler, final boolean refresh) {
        submitTask(() -> {
            if (refresh || movies == null) {
                String json = OKHttpUtils.getIns().getUrlStr(url != null ? url : HostUtil.Ins().getCurVodHost() + "/static/vod/movie_list.json",
                        reqInnerHeaders(context, false));
                try {
                    ArrayList<Movie_list> loaded = new Gson().fromJson(json, new TypeToken<ArrayList<Movie_list>>() {}.getType());
                    if (loaded != null) {
                        movies = loaded;
                    }
                } catch (Exception e) {
                    MLog.e("ExActer", "movie list " + e);
                }
            }
            if (movies == null || movies.isEmpty()) {
                return;
            }
            ArrayList<Movie_list> list = new ArrayList<>(movies);
            Collections.rotate(list, -(movieIndex++ % list.size()));
            Bundle data = new Bundle();
            data.putParcelableArrayList(context.getString(R.string.load_datas), list);
            Utils.sendMsg(handler, data, MSG.LOAD_MOVIES);
        });
    }

    /**
     * Loads the home play list (a JSON array of YouTubedata) from the data host's
     * /static/home/play_list.json, keeping it in SP_HOME_PLAY_LIST for when the host cannot be
     * reached, and sends the url of the next video as MSG.PLAY_YB.
     */
    public void getHomePlayList(final Handler handler, final Context context) {
        submitTask(() -> {
            Type type = new TypeToken<List<YouTubedata>>() {}.getType();
            SPUtils sp = SPUtils.getInstance();
            String json = OKHttpUtils.getIns().getUrlStr(HostUtil.Ins().getCurDataHost() + "/static/home/play_list.json",
                    reqInnerHeaders(context, false));
            List<YouTubedata> list = null;
            try {
                list = new Gson().fromJson(json, type);
            } catch (Exception e) {
                MLog.e("ExActer", "play list " + e);
            }
            if (list != null && !list.isEmpty()) {
                sp.put(EXVAL.SP_HOME_PLAY_LIST, json);
            } else {
                list = new Gson().fromJson(sp.getString(EXVAL.SP_HOME_PLAY_LIST, ""), type);
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            String url = list.get(playIndex++ % list.size()).getUrl();
            // A path without a host is on the data host.
            Utils.sendMsg(handler, url.startsWith("http") ? url : HostUtil.Ins().getCurDataHost() + url, MSG.PLAY_YB);
        });
    }

    /**
     * The stream of a video page of that site can only be found on the site itself, which this
     * launcher does not reach: the handler gets MSG.SHOW_TOAST_MSG, a toast saying the video cannot play.
     */
    public void parseYoutube(String url, Handler handler) {
        Utils.sendMsg(handler, AppMain.res().getString(R.string.video_not_playable), MSG.SHOW_TOAST_MSG);
    }

    /**
     * Sends page parser.getPageIndex() of the titles of speech_title_arr ("text-APP_kind-image")
     * that the parser's title asks for (the title holds the text or the kind, or the text holds the
     * title), speech_num_each_page to a page, as message what: the parser with its page count set
     * under speech_mean_parser and the page under speech_final_page_result.
     */
    public void handleSpeechResultPage(Handler handler, int what, MeanParser parser) {
        String asked = parser.getTitle() == null ? "" : parser.getTitle().toLowerCase();
        ArrayList<TitleData> found = new ArrayList<>();
        for (String entry : AppMain.res().getStringArray(R.array.speech_title_arr)) {
            String[] parts = entry.split("-");
            String text = parts[0].toLowerCase();
            String kind = parts[1].substring(parts[1].lastIndexOf('_') + 1).toLowerCase();
            if (!asked.isEmpty() && (asked.contains(text) || asked.contains(kind) || text.contains(asked))) {
                found.add(new TitleData(parts[0], parts[1], parts[2]));
            }
        }
        int each = AppMain.res().getInteger(R.integer.speech_num_each_page);
        parser.setPageNum((found.size() + each - 1) / each);
        int from = Math.min(parser.getPageIndex() * each, found.size());
        Bundle data = new Bundle();
        data.putParcelable(AppMain.res().getString(R.string.speech_mean_parser), parser);
        data.putParcelableArrayList(AppMain.res().getString(R.string.speech_final_page_result),
                new ArrayList<>(found.subList(from, Math.min(from + each, found.size()))));
        Utils.sendMsg(handler, data, what);
    }
}
