package com.calrelia.x4;

import static com.calrelia.x4.Host.await;
import static com.calrelia.x4.Host.install;
import static com.calrelia.x4.Host.page;
import static com.calrelia.x4.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.MDailyBean;
import com.calrelia.utils.ExActer;
import com.calrelia.views.MarqueeView;
import com.google.gson.Gson;
import com.rendara.utils.AppAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.home.HomeFragment;
import app.location.LocationState;
import stubs.datahost.DataServer;
import stubs.weather.WeatherServer;

/**
 * The data behind the login (which the licence stand-in refuses): each test starts where a login
 * would hand on, by the listener calls, ExActer members and handler messages it makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private DataServer data;
    private HttpServer weather;
    private final List<Message> messages = new ArrayList<>();
    /** Keeps the messages ExActer sends, as the home page's handler would get them. */
    private final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            messages.add(copy);
        }
    };

    @After
    public void stop() {
        if (data != null) {
            data.stop();
            weather.stop(0);
        }
    }

    private void servers(File dataRoot, File weatherData) throws Exception {
        data = DataServer.start(0, dataRoot);
        weather = WeatherServer.start(0, weatherData);
        System.setProperty("rendara.data.host", data.baseUrl());
        System.setProperty("weather.host", "http://127.0.0.1:" + weather.getAddress().getPort());
    }

    /** The home page, with the stand-ins running (the data host serving dataRoot). */
    private HomeFragment home(Host host, File dataRoot) throws Exception {
        servers(dataRoot, new File("stubs/weather/weather-data.txt"));
        return (HomeFragment) page(host.homePage(false), 0);
    }

    private Message message(int what) throws InterruptedException {
        await(() -> messages.stream().anyMatch(m -> m.what == what));
        Message found = messages.stream().filter(m -> m.what == what).findFirst().get();
        messages.remove(found);
        return found;
    }

    private static LocationManager location() {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return manager;
    }

    private static void fix(LocationManager manager, double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void weatherOfTheLocatedCityIsKeptThenHandedToTheHomePage() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, new File("stubs/datahost"));
        LocationManager manager = location();
        home.loginCallback.onToken();
        Host.idle();
        fix(manager, 31.2304, 121.4737);
        await(() -> "上海".equals(SPUtils.getInstance().getString("cityName")));
        SPUtils days = SPUtils.getInstance("WEATHER_SP");
        assertEquals(7, days.getAll().size());
        assertTrue(days.getString(today()).contains("\"textDay\":\"Cloudy\""));
        assertFalse(home.dataTransferred);

        home.loginCallback.onToken();
        Host.idle();
        fix(manager, 31.2304, 121.4737);
        await(() -> home.dataTransferred);
    }

    @Test
    public void onlyTheFirstFixIsLookedUpAndOnlyFixesInChinaAreShifted() throws Exception {
        new Host();
        servers(new File("stubs/datahost"), new File("stubs/weather/weather-data.txt"));
        LocationManager manager = location();
        ExActer.Ins().initLocation(recorder, Host.app());
        Host.idle();
        fix(manager, 39.9042, 116.4074);
        Message located = message(54);
        assertEquals(116.41, located.getData().getDouble("lnt"), 0);
        assertEquals(39.91, located.getData().getDouble("lat"), 0);
        assertEquals(Arrays.asList("北京市", "北京"), located.getData().getStringArrayList("strings"));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        fix(manager, 51.5074, -0.1278);
        Thread.sleep(300);
        Host.idle();
        assertEquals(-0.13, LocationState.lng, 0);
        assertEquals(51.51, LocationState.lat, 0);
        assertFalse(messages.stream().anyMatch(m -> m.what == 54));
    }

    @Test
    public void aFixWithNoCityFoundEndsInTheForecastsError() throws Exception {
        new Host();
        servers(new File("stubs/datahost"), tmp.newFile());
        LocationManager manager = location();
        ExActer.Ins().initLocation(recorder, Host.app());
        Host.idle();
        fix(manager, 31.2304, 121.4737);
        await("the forecast's error", () -> ShadowLog.getLogsForTag("ExActer").stream().anyMatch(log -> log.msg.startsWith("weather ")));
        assertTrue(SPUtils.getInstance("WEATHER_SP").getAll().isEmpty());
        assertFalse(messages.stream().anyMatch(m -> m.what == 54));
    }

    @Test
    public void aForecastThatCannotBeHadHandsOnTheKeptDays() throws Exception {
        new Host();
        File data = tmp.newFile();
        Files.write(data.toPath(), Arrays.asList(
                "C|101020100|上海|Shanghai|上海市|Shanghai|上海|中国|31.23|121.47|Asia/Shanghai|+08:00",
                "C|900|无雨|Dry|无雨省|Dry|无雨|中国|30.00|100.00|Asia/Shanghai|+08:00",
                "D|101020100|16|9|101|多云|Cloudy"));
        servers(new File("stubs/datahost"), data);
        ArrayList<MDailyBean> kept = new ArrayList<>(Arrays.asList(new MDailyBean("2000-01-01", "1", "0", "100", "Kept")));

        for (String city : new String[]{"无城", "无雨"}) {
            ExActer.Ins().startHandleWeatherResultTask(Host.app(), recorder, "省", city, kept);
            Message sent = message(17);
            assertEquals(kept, sent.getData().getSerializable("WEATHER_SP"));
            assertTrue(sent.getData().getBoolean("DATA_TRAN"));
        }
        ExActer.Ins().startHandleWeatherResultTask(Host.app(), recorder, "上海市", "上海", kept);
        ArrayList<?> fresh = (ArrayList<?>) message(17).getData().getSerializable("WEATHER_SP");
        assertEquals(7, fresh.size());
        assertEquals(7, SPUtils.getInstance("WEATHER_SP").getAll().size());
        assertTrue(new Gson().toJson(fresh.get(0)).contains("\"tempMax\":\"16\""));
    }

    @Test
    public void aKeptCityChoiceIsUsedInsteadOfTheLocation() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, new File("stubs/datahost"));
        SPUtils sp = SPUtils.getInstance();
        sp.put("USER_CHOICE", true);
        sp.put("CHOICE_CACHE", "{\"Name\":\"广州\",\"Adm1\":\"广东省\",\"Lat\":23.13,\"Lon\":113.28}");
        sp.put("cityName", "广州");
        String day5 = new SimpleDateFormat("yyyy-MM-dd").format(com.calrelia.utils.EXVAL.DAYS_5);
        SPUtils.getInstance("WEATHER_SP").put(day5, new Gson().toJson(new MDailyBean(day5, "1", "0", "100", "Old")));
        home.loginCallback.onToken();
        await(() -> home.dataTransferred);
        assertTrue(SPUtils.getInstance("WEATHER_SP").getString(today()).contains("\"tempMax\":\"24\""));
    }

    @Test
    public void noticeTextScrollsInTheMarquee() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, new File("stubs/datahost"));
        home.loginCallback.onInfo("{\"header\":\"Hello\",\"header_time\":5,\"content\":\"Welcome to the launcher\",\"content_time\":30}", 30);
        Host.idle();
        MarqueeView marquee = home.getActivity().findViewById(R.id.main_scroll_tv);
        assertEquals("Welcome to the launcher", marquee.getContent());
        // it runs beside the MAC label, not over it
        home.macText.setText(" MAC : 02:00:00:00:00:01");
        Host.idle();
        Rect shown = new Rect(), mac = new Rect();
        marquee.getGlobalVisibleRect(shown);
        home.macText.getGlobalVisibleRect(mac);
        assertFalse(shown + " " + mac, Rect.intersects(shown, mac));
    }

    @Test
    public void noticesWithoutContentOrTimeLeaveTheMarquee() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, new File("stubs/datahost"));
        MarqueeView marquee = home.getActivity().findViewById(R.id.main_scroll_tv);
        home.loginCallback.onInfo("{&quot;content&quot;:&quot;Escaped notice&quot;,&quot;content_time&quot;:9}", 9);
        Host.idle();
        assertEquals("Escaped notice", marquee.getContent());
        for (String notice : new String[]{"{\"header\":\"Only a header\",\"header_time\":9}", "{\"content\":\"No time\"}",
                "{\"content\":\"Zero time\",\"content_time\":0}", "not a notice", null}) {
            home.loginCallback.onInfo(notice, 9);
            Host.idle();
            assertEquals("Escaped notice", marquee.getContent());
        }
    }

    @Test
    public void movieCardShowsTheMovieAndPlayStartsThePlayer() throws Exception {
        Host host = new Host();
        install("dream.tube", "Player");
        HomeFragment home = home(host, new File("stubs/datahost"));
        ExActer.Ins().scanMovieDetails(home.getContext(), null, home.handler, true);
        await(() -> "The Long Road".contentEquals(home.movieNameText.getText()));
        assertEquals("Ana Reyes  (director)", home.movieDyText.getText().toString());
        assertEquals("Starring  Mark Lee / Sara Kim / Tom Hale", home.castText.getText().toString());
        assertEquals("Genre  Drama / Adventure", home.genreText.getText().toString());
        assertEquals("Year  2021", home.runtimeText.getText().toString());
        // the served poster, fitted to its view
        await("poster shown", () -> home.movieImg.getDrawable() instanceof BitmapDrawable);
        Bitmap poster = ((BitmapDrawable) home.movieImg.getDrawable()).getBitmap();
        Bitmap served = BitmapFactory.decodeStream(new FileInputStream("stubs/datahost/static/vod/img/1001.png"));
        assertEquals(served.getPixel(100, 150), poster.getPixel(poster.getWidth() / 2, poster.getHeight() / 2));

        home.playButton.performClick();
        Intent play = started();
        assertEquals("dream.tube", play.getPackage());
        assertEquals("extra.action.op.data.type.play", play.getStringExtra("extra.action.op.data.type"));
        assertEquals(1001, play.getIntExtra("extra.action.op.data", 0));
    }

    @Test
    public void aMovieWithoutPosterIsPassedOverAndPlayNeedsThePlayer() throws Exception {
        Host host = new Host();
        File root = tmp.newFolder();
        new File(root, "static/vod").mkdirs();
        Files.write(new File(root, "static/vod/movie_list.json").toPath(), Arrays.asList(
                "[{\"vod_id\": 5, \"name\": \"No Poster\"},",
                "{\"vod_id\": 32822, \"name\": \"Bundled\", \"vod_pic_thumb\": \"/static/vod/img/32822.png\", \"vod_actor\": \"A,B\"}]"));
        HomeFragment home = home(host, root);
        ExActer.Ins().scanMovieDetails(home.getContext(), null, home.handler, true);
        await(() -> "Bundled".contentEquals(home.movieNameText.getText()));
        assertEquals("Starring  A / B", home.castText.getText().toString());
        assertEquals(View.GONE, home.playButton.getVisibility());
        assertNull(data.hit("/static/vod/img/32822.png"));
    }

    @Test
    public void homePlayListAndBannerImagesComeFromTheDataHost() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, new File("stubs/datahost"));
        ExActer.Ins().getHomePlayList(recorder, home.getContext());
        assertEquals(data.baseUrl() + "/static/home/home_play_1.mp4", message(49).obj);
        ExActer.Ins().getHomePlayList(recorder, home.getContext());
        assertEquals(data.baseUrl() + "/static/home/home_play_2.mp4", message(49).obj);

        List<String> urls = Arrays.asList("/static/vod/img/1002.png", "/static/vod/img/1003.png");
        AppAdapter.Ins().cacheSysImgUrls(Host.app(), urls);
        home.loginCallback.onImg(urls);
        await(() -> data.hit("/static/vod/img/1002.png") != null);
    }

    @Test
    public void aPlayListTheHostLacksIsTakenFromTheKeptOne() throws Exception {
        Host host = new Host();
        HomeFragment home = home(host, tmp.newFolder());
        SPUtils.getInstance().put("SP_HOME_PLAY_LIST", "[{\"url\":\"http://127.0.0.1:9/a.mp4\"}]");
        ExActer.Ins().getHomePlayList(recorder, home.getContext());
        assertEquals("http://127.0.0.1:9/a.mp4", message(49).obj);
    }
}
