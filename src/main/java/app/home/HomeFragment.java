/*
 * Runs the launcher's home screen: it builds the layout once, attaches shared listener objects to
 * the tiles, the two app rows, the image banner and the video pane, and sends most asynchronous
 * results through HomeHandler message codes. Login, player and app-list callbacks post codes such
 * as 3, 49, 52, 53 and 65 to the handler, which updates the views on the handler's thread. The
 * value stored under NEWS_OR_BANNER decides whether the banner or the video pane is active. The
 * bottom app row is read from JSON under "bottom_app", and each of the four top tiles reads a
 * package name stored under its view tag. onCreateView must run before onResume, because onResume
 * registers loginCallback and sends MSG.CHANGE_HOME_SETTING, and both depend on objects that onCreateView
 * creates.
 */
package app.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dream.paylogin.acts.PayLoginActPage;
import com.calrelia.activities.AllActivity;
import com.calrelia.activities.MainActivity;
import com.calrelia.activities.StoreActivity;
import com.calrelia.datas.CityBean;
import com.calrelia.datas.MAPP;
import com.calrelia.datas.MDailyBean;
import com.calrelia.datas.Movie_list;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.EXVAL;
import com.calrelia.utils.ExActer;
import com.calrelia.utils.GlideMgr;
import com.calrelia.utils.MSG;
import com.calrelia.utils.MyImageTextViewNew;
import com.calrelia.utils.NoticeParser;
import com.calrelia.views.LiveIjkVideoView;
import com.calrelia.x4.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendara.data.UsrInfo;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.HostUtil;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;
import com.stx.xhb.xbanner.XBanner;

import app.adapter.MainAppAdapter;
import app.adapter.MainTopAppAdapter;
import app.apps.BaseFragment;
import app.dialog.SelfAppDialog;
import app.dialog.VoiceMenuPopup;
import app.ui.DialogActions;
import app.ui.dialog.AddAppDialog;
import app.ui.dialog.DelAppDialog;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.PopupAdWindow;
import app.ui.dialog.UrlBannerInfo;
import app.util.JsonUtil;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import listeners.AppListener;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Most fields are public so that the static nested listeners and HomeHandler can read and write
 * them through their own home reference.
 */
public class HomeFragment extends BaseFragment{
    /**
     * Log tag shared by the fragment and by its static nested classes in their MLog calls.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * 主activity
     */
    public MainActivity mainActivity;
    /**
     * 2应用图片根布局
     */
    public FrameLayout actRoot;
    /**
     * 资讯图片根布局
     */
    public FrameLayout adRoot;
    /**
     * 视频播放区域根布局
     */
    public FrameLayout mainIjkRoot;
    /**
     * USB根布局
     */
    public FrameLayout usbRoot;
    /**
     * 电脑根布局
     */
    public FrameLayout computerRoot;
    /**
     * 清理根布局
     */
    public FrameLayout cleanRoot;
    /**
     * 商店根布局
     */
    public FrameLayout storeRoot;
    /**
     * 所有应用根布局
     */
    public FrameLayout appsRoot;
    /**
     * 更多根布局
     */
    public FrameLayout moreRoot;
    /**
     * 卸载根布局
     */
    public FrameLayout uninstallRoot;
    /**
     * 搜索语音根布局
     */
    public FrameLayout voiceRoot;
    /**
     * 系统设置根布局
     */
    public FrameLayout setRoot;
    /**
     * USB文字
     */
    public TextView usbText;
    /**
     * 清理文字
     */
    public TextView cleanText;
    /**
     * 商店文字
     */
    public TextView storeText;
    /**
     * 所有应用文字
     */
    public TextView appsText;
    /**
     * 电脑文字
     */
    public TextView computerText;
    /**
     * 更多文字
     */
    public TextView moreText;
    /**
     * 卸载文字
     */
    public TextView uninstallText;
    /**
     * 搜索文字
     */
    public TextView voiceText;
    /**
     * 系统设置文字
     */
    public TextView setText;
    /**
     * 显示网络状况图标的ImageView
     */
    public ImageView netImg;
    /**
     * 显示时间的TextView
     */
    public TextView timeText;
    /**
     * 显示4个应用图标的一维数组
     */
    public MyImageTextViewNew[] topAppViews = new MyImageTextViewNew[4];

    /**
     * 底部应用区域的容器
     */
    public LinearLayout bottomAppRoot;
    /**
     * 顶部应用区域的容器
     */
    public LinearLayout topAppRoot;

    /**
     * 标题 Button 区域
     */
    public LinearLayout titleBtnRoot;
    /**
     * 加载动画图片
     */
    public ImageView loadingImg;
    /**
     * 云端电影的名字
     */
    public TextView movieNameText;
    /**
     * 云端电影的导演
     */
    public TextView movieDyText;
    /**
     * 云端电影的演员
     */
    public TextView castText;
    /**
     * 云端电影的类型
     */
    public TextView genreText;
    /**
     * 云端电影的年份
     */
    public TextView runtimeText;
    /**
     * 云端电影的播放按钮
     */
    public ImageButton playButton;
    /**
     * 显示云端电影的Imageview
     */
    public ImageView movieImg;
    /**
     * 加载电影视频的用的右侧播放View
     */
    public LiveIjkVideoView videoView;
    /**
     * 点击监听器
     */
    public ClickListener clickListener;
    /**
     * 长按监听器
     */
    public LongClickListener longClickListener;

    /**
     * 按键监听器
     */
    public KeyListener keyListener;
    /**
     * 启动应用用的PackageManager
     */
    public PackageManager packageManager;
    /**
     * 当前显示的电影
     */
    public Movie_list movie = null;

    /**
     * Replaced on every click of the uninstall tile. handleBack dismisses it and clears it when it
     * is showing.
     */
    public DelAppDialog uninstallDialog;
    /**
     * Same lifecycle as uninstallDialog, but for the "more" tile. handleBack checks it after
     * promptDialog and before uninstallDialog.
     */
    public SelfAppDialog moreDialog;

    /**
     * Created once per inflated view in onCreateView. releaseResources clears its WifiManager and
     * then drops the reference.
     */
    public NetworkReceiver receiver;

    /**
     * Set by showPromptDialog. It is cleared by handleBack, or by UPDATE_APP_MAIN_BOTTOM after the
     * app rows are reloaded.
     */
    public AddAppDialog promptDialog;

    /**
     * One shared instance. It shows a tile's caption while that tile has focus and hides the
     * caption when focus leaves.
     */
    public FocusChangeListener focusListener;

    /**
     * Set to false the first time onResume runs.
     */
    public boolean isFirstLaunch = true;
    /**
     * 顶部应用数据适配器
     */
    public MainTopAppAdapter topAdapter;
    /**
     * 底部应用数据适配器
     */
    public MainAppAdapter bottomAdapter;
    /**
     * 顶部appGridview,放置顶部应用
     */
    public HorizontalGridView topAppRv;
    /**
     * 底部appGridview,放置底部应用
     */
    public HorizontalGridView bottomAppRv;

    /**
     * Registered with ExActer in onResume and when onHiddenChanged reports the fragment visible. It
     * is removed when onHiddenChanged reports the fragment hidden, and in onPause.
     */
    public AppsChangeListener appsListener;

    /**
     * Attached to the video view in onCreateView. At the end of playback it requests the play list
     * again and restarts the player.
     */
    public CompletionListener completionListener;

    /**
     * Attached to the video view in onCreateView. It turns buffering start and end events into
     * handler messages 51 and 50.
     */
    public InfoListener infoListener;

    /**
     * Holds the view that last had a click, a long click, or a DPAD_RIGHT switch to fragment 1.
     * handleBack uses it to put focus back where the user was.
     */
    public View focusedView;

    /**
     * Becomes true when SHOW_WEATHER arrives with DATA_TRAN set. From then on, LoginCallback.onToken
     * skips the whole location and weather lookup.
     */
    public boolean dataTransferred = false;

    /**
     * Shown only when the FirstRun preference GuideFirst is true. Any guide already open is
     * dismissed first, so no more than one is ever showing.
     */
    public GuideDialog guideDialog;

    /**
     * Gets image data through SHOW_NOTICE and its adapter through BannerAdapter. onStart and
     * CHANGE_HOME_SETTING start autoplay; PLAY_YB and PLAY_OK, and unregisterAppListener, stop it.
     */
    public XBanner banner;

    /**
     * Created lazily in onCreateView with the host cast to PayLoginActPage. onResume registers it
     * with ExActer, and unregisterAppListener unregisters it.
     */
    public LoginCallback loginCallback;

    /**
     * Fetched from the host only once, on the first onCreateView call, and then reused.
     */
    public FragmentManager fragmentManager;

    /**
     * A new transaction is begun on every onCreateView call. ClickListener ignores every click while
     * this is null, so clicks only take effect after onCreateView has run.
     */
    public FragmentTransaction transaction;

    /**
     * Sends PLAY_OK when a stream is prepared, which shows the video pane, hides the banner pane
     * and stops the banner's autoplay.
     */
    public PreparedListener preparedListener;

    /**
     * Kept between onStart and unregisterAppListener. Any previous value is disposed and set to
     * null before it is replaced or dropped.
     */
    public Disposable disposable;

    /**
     * Stores the second entry (the parent city) under "cityName". The list must hold at least two
     * names, or get(1) throws.
     */
    public void saveCityName(ArrayList<String> cityNames){
        SPUtils.getInstance().put("cityName",cityNames.get(1));
    }

    /**
     * Bundle key for the notice text that LoginCallback.onInfo sends with SHOW_HEADER_MARQUEE and
     * SHOW_CONTENT_MARQUEE.
     */
    private static final String INFO = "INFO";
    /**
     * Bundle key for the notice display time. SHOW_CONTENT_MARQUEE reads it and sends
     * HIDE_CONTENT_MARQUEE when the value is positive.
     */
    private static final String INFO_TIME = "INFO_TIME";
    /**
     * A static handler with an explicit fragment reference. onCreateView creates it with the
     * no-argument Handler constructor, so it uses the looper of the thread that runs onCreateView.
     * releaseResources clears its queue.
     */
    public static final class HomeHandler extends Handler {

        public static final int whatTag = 0;

        /**
         * Set only by the constructor. handleMessage returns at once while it is null.
         */
        public HomeFragment home;
        public HomeHandler(final HomeFragment homeFragment) {
            home = homeFragment;
        }
        @Override
        public void handleMessage(Message msg) {
            if (home == null) {
                return;
            }
            switch (msg.what) {
                // Location result. It unpacks longitude, latitude and the city-name list, then
                // calls queryWeather, which needs at least two names in the list.
                case MSG.NATIVE_POSITIONING: {
                    Bundle bundle = msg.getData();
                    double lnt = bundle.getDouble("lnt");
                    double lat = bundle.getDouble("lat");
                    ArrayList<String> strings = bundle.getStringArrayList("strings");
                    home.queryWeather(lnt, lat,strings);
                } break;
                // Weather data. If DATA_TRAN is true, it only marks the data as transferred.
                // Otherwise it passes the cached list, the location and the parent city, with this
                // handler, to the ExActer weather task. queryWeather sends this code without
                // DATA_TRAN, so that path always starts the task.
                case MSG.SHOW_WEATHER: {
                    Bundle bundle = msg.getData();
                    ArrayList<MDailyBean> weatherSp = (ArrayList<MDailyBean>) bundle.getSerializable("WEATHER_SP");
                    final String mLocation = bundle.getString("LOCATION");
                    final String mParentCity = bundle.getString("PARENT_CITY");
                    if (bundle.getBoolean("DATA_TRAN")){
                        home.dataTransferred = true;
                    }else {
                        ExActer.Ins().startHandleWeatherResultTask(home.getContext(), this, mLocation, mParentCity, weatherSp);
                    }
                } break;
                // Queued by LOGIN_RESULT after a successful login. It asks ExActer to check system apps
                // against the fragment.
                case MSG.CHECK_SYS_APP: {
                    ExActer.Ins().checkSysApp(home);
                } break;
                // Shows msg.obj as a toast. A null or empty string is ignored.
                case MSG.SHOW_TOAST_MSG: {
                    final String msgStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(msgStr)) {
                        AppMain.showToast(msgStr);
                    }
                } break;
                // Shows msg.obj in a non-cancelable alert whose only button dismisses it. A null
                // or empty string is ignored.
                case MSG.FEEBACK_RESULT: {
                    final String msgStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(msgStr)) {
                        AlertDialog dialog = new AlertDialog.Builder(home.getActivity(), android.R.style.Theme_Dialog)
                                .setCancelable(false)
                                .setTitle(R.string.tips)
                                .setMessage(msgStr)
                                .setPositiveButton(R.string.cancel, DialogActions.DISMISS_LISTENER)
                                .create();
                        dialog.show();
                    }
                } break;
                // LoginCallback sends this code on both success and failure. Both ExActer and the
                // activity rescan their configuration every time, but only a logged-in user gets
                // the MAC label, the pay dialog hidden, and CHECK_SYS_APP and CHANGE_HOME_SETTING
                // queued; a refused login gets the pay dialog that tells why.
                case MSG.LOGIN_RESULT: {
                    ExActer.Ins().scanConfig(home.handler);
                    final MainActivity act = (MainActivity) home.getActivity();
                    act.scanConfig(ExActer.Ins());
                    if (UsrInfo.Ins().isLoginOK()){
                        if (home.macText != null ) {
                            // Keeps the first 17 characters of the device ID, the length of a
                            // colon-separated MAC such as "AA:BB:CC:DD:EE:FF". An ID shorter than
                            // 17 characters throws StringIndexOutOfBoundsException here.
                            String MAC = " MAC : " + Utils.getDevID(home.getContext()).substring(0,17);
                            home.macText.setText(MAC);
                            UsrInfo.Ins().getInfo("SER_ID");
                            home.macText.getText().toString();
                        }
                        act.hidePayAllDialog();
                        Utils.sendMsg(home.handler, MSG.CHECK_SYS_APP);
                        Utils.sendMsg(home.handler, MSG.CHANGE_HOME_SETTING);
                    } else {
                        act.showActDialog();
                    }
                } break;
                // Chooses the display mode from NEWS_OR_BANNER, which defaults to 1. Value 2
                // selects banner mode and value 3 selects video mode. Any other value, including
                // the default 1, changes no views.
                case MSG.CHANGE_HOME_SETTING:
                    int originalValue = SPUtils.getInstance().getInt("NEWS_OR_BANNER", 1);
                    switch (originalValue) {
                        case 2:
                            home.videoView.stopPlayback();
                            home.mainIjkRoot.setVisibility(View.GONE);
                            home.adRoot.setVisibility(View.VISIBLE);
                            home.banner.startAutoPlay(); // 启动自动播放
                            // Banner mode: playback is stopped, the video pane hidden and the
                            // banner pane shown before autoplay starts. The focus task goes
                            // through post, so it runs after these visibility changes have been
                            // handled on the UI thread.
                            home.adRoot.post(new RequestFocusTask(this, 0));
                            break;
                        case 3:
                            // Video mode: a stream that is already playing is only muted.
                            // Otherwise the player is muted, ExActer is asked for the home play
                            // list, and PLAY_YB is sent without a URL. For that message, case
                            // PLAY_YB only shows the video pane and sets the decoder flags.
                            if (home.videoView != null) {
                                if (home.videoView.isPlaying()) {
                                    home.videoView.setMuteEnabled(true);
                                } else {
                                    home.videoView.setMuteEnabled(true);
                                    ExActer.Ins().getHomePlayList(home.handler, home.getContext());
                                    Utils.sendMsg(home.handler, MSG.PLAY_YB);
                                }
                                home.mainIjkRoot.post(new RequestFocusTask(this, 1));
                            }
                        break;
                    }
                    break;
                // Sent by PreparedListener once a stream is ready. It shows the video pane, hides
                // the banner pane and stops the banner's autoplay.
                case MSG.PLAY_OK:
                    home.mainIjkRoot.setVisibility(View.VISIBLE);
                    home.adRoot.setVisibility(View.GONE);
                    home.banner.stopAutoPlay(); // 停止自动播放
                    break;
                /*play ijk*/
                case MSG.PLAY_YB: {
                    home.mainIjkRoot.setVisibility(View.VISIBLE);
                    home.adRoot.setVisibility(View.GONE);
                    home.banner.stopAutoPlay(); // 停止自动播放
                    String url = (String) msg.obj;
                    // Only decoder index 0 or 1 is accepted; any other stored value is written
                    // back as 0. Index 0 turns all four MediaCodec options on (hardware decoding)
                    // and index 1 turns them off. For example, a stored value of 5 becomes 0 and
                    // enables MediaCodec.
                    int decIndex = AppAdapter.Ins().getInt("dec_index");
                    if (!(decIndex == 0 || decIndex == 1)) {
                        AppAdapter.Ins().saveInt("dec_index", 0);
                        decIndex = 0;
                    }
                    home.videoView.mediaPlayer.setMediaCodecHandleResolutionChange(decIndex == 0);
                    home.videoView.mediaPlayer.setUsingMediaCodec(decIndex == 0);
                    home.videoView.mediaPlayer.setUsingMediaCodecAutoRotate(decIndex == 0);
                    home.videoView.mediaPlayer.setUsingMediaDataSource(decIndex == 0);
                    if (!TextUtils.isEmpty(url)) {
                        home.videoView.stopPlayback();
                        if (!TextUtils.isEmpty(url)) {
                            // URLs that start with this fixed video-site prefix go to
                            // ExActer.parseYoutube along with this handler. Every other URL is set
                            // on the video view and started directly. The previous stream is
                            // stopped in both cases.
                            if (url.startsWith("https://www.youtube.com")) {
                                ExActer.Ins().parseYoutube(url,home.handler);
                            } else {
                                home.videoView.setVideoPath(url);
                                home.videoView.start();
                            }
                        }
                    }
                } break;
                /*show ad image*/
                case MSG.SHOW_NOTICE: {
                    ArrayList<String> imgUrlList = msg.getData().getStringArrayList("imgUrls");
                    ArrayList<UrlBannerInfo> urlBannerList = new ArrayList<>();

                    if (imgUrlList != null && !imgUrlList.isEmpty()) {
                        for (int i = 0; i < imgUrlList.size(); i++) {
                            urlBannerList.add(new UrlBannerInfo(imgUrlList.get(i)));
                        }
                    }

                    XBanner banner = home.banner;
                    if (banner != null) {
                        banner.setBannerData(urlBannerList);
                    }
                } break;
                /*load movies*/
                case MSG.LOAD_MOVIES: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        List<Movie_list> rich_list = bundle.getParcelableArrayList(home.getString(R.string.load_datas));
                        if (rich_list != null && !rich_list.isEmpty()) {
                            Movie_list movieBean = rich_list.get(0);
                            // A first entry without a thumbnail triggers a new
                            // ExActer.scanMovieDetails call with the false flag. That call can
                            // send this message again.
                            if (TextUtils.isEmpty(movieBean.getVod_pic_thumb())) {
                                ExActer.Ins().scanMovieDetails(home.getContext(),null,home.handler,false);
                            } else {
                                String cdnThumb;
                                // Kept for the play button, whose click sends this movie's vod id
                                // to the player package.
                                home.movie = movieBean;
                                movieBean.toString();
                                //TextView
                                Typeface typeface = ResourcesCompat.getFont(home.getContext(), R.font.a07);
                                home.movieNameText.setTypeface(typeface);
                                home.movieDyText.setTypeface(typeface);
                                home.movieNameText.setText(movieBean.getName());
                                String diText = movieBean.getVod_director();
                                diText = diText + "  " + home.getResources().getString(R.string.guiding_works);
                                home.movieDyText.setText(diText);

                                // Commas become " / " and no more than three names are shown. For
                                // example, "A,B,C,D" becomes "A / B / C / D", splits into four
                                // names, and displays as "A / B / C". Any exception, such as a
                                // null actor string, falls to the catch, which shows the raw
                                // value.
                                int maxNames = 3;
                                String actorText;
                                try { // ", " 替换成 " / "
                                    actorText = movieBean.getVod_actor().replaceAll(",", " / ");
                                    String[] nameArray = actorText.split(" / ");

                                    if (nameArray.length > maxNames) {
                                        StringBuilder limitedActorText = new StringBuilder();
                                        for (int i = 0; i < maxNames; i++) {
                                            if (i > 0) {
                                                limitedActorText.append(" / ");
                                            }
                                            limitedActorText.append(nameArray[i]);
                                        }
                                        home.castText.setText(home.getResources().getString(R.string.star) + "  " + limitedActorText.toString());
                                    } else {
                                        actorText = home.getResources().getString(R.string.star) + "  " + actorText;
                                        home.castText.setText(actorText);
                                    }
                                } catch (Exception e) { // 名字拼接失败
                                    e.printStackTrace();
                                    actorText = movieBean.getVod_actor();
                                    actorText = home.getResources().getString(R.string.star) + "  " + actorText;
                                    home.castText.setText(actorText);
                                }
                                // The genre uses the same comma replacement as the cast but has no
                                // limit on names. If that fails, the raw class string is shown.
                                try { // ", " 替换成 " / "
                                    actorText = movieBean.getVod_class().replaceAll(",", " / ");
                                    actorText = home.getResources().getString(R.string.types) + "  " + actorText;
                                    home.genreText.setText(actorText);
                                } catch (Exception e) { // 名字拼接失败
                                    e.printStackTrace();
                                    actorText = movieBean.getVod_class();
                                    actorText = home.getResources().getString(R.string.types) + "  " + actorText;
                                    home.genreText.setText(actorText);
                                }
                                // Shows the year string prefixed with the localized year label. A
                                // null year shows as the text "null".
                                String runTimeText = movieBean.getVod_year();
                                runTimeText = home.getResources().getString(R.string.year) + "  " + movieBean.getVod_year();
                                home.runtimeText.setText(runTimeText);

                                //ImageView
                                if (movieBean.getVod_id() == 32822) {
                                    Glide.with(home.getContext()).load(R.drawable.def_bg).into(home.movieImg);
                                } else {
                                    // The thumbnail path is relative and is added to the end of
                                    // HostUtil's current vod host.
                                    cdnThumb = HostUtil.Ins().getCurVodHost() + movieBean.getVod_pic_thumb();
                                    Glide.with(home.getContext()).load(cdnThumb).into(home.movieImg);
                                }
                                // The play button is visible only when the player package it
                                // launches is installed. KeyListener's DPAD_DOWN handling checks
                                // this visibility to decide where focus goes.
                                if (AppUtils.isAppInstalled("dream.tube")) {
                                    home.playButton.setVisibility(View.VISIBLE);
                                } else {
                                    home.playButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } break;
                // Hands the notice text of the bundle built in LoginCallback.onInfo to the
                // activity's marquee. A positive time queues HIDE_CONTENT_MARQUEE on this handler;
                // zero or a negative time queues nothing.
                case MSG.SHOW_CONTENT_MARQUEE: {
                    Bundle bundle = msg.getData();
                    Utils.sendMsg(((MainActivity) home.getActivity()).mHandler, bundle.getString(INFO), MSG.SHOW_NOTICE);
                    long infoTime = bundle.getLong(INFO_TIME);
                    if (infoTime > 0) {
                        Utils.sendMsg(this, MSG.HIDE_CONTENT_MARQUEE);
                    }
                }break;
                case MSG.ADD_APPS:
                    home.getActivity().getSharedPreferences("Apps", Context.MODE_APPEND).getString((String) msg.obj, "");
                    break;
                // Sent once an app is added through the prompt. It reloads both app rows and drops
                // the prompt dialog reference.
                case MSG.UPDATE_APP_MAIN_BOTTOM: {
                    msg.getData().getString("SEND_V_TAG");
                    home.loadApps();
                    home.promptDialog = null;
                }break;
            }
        }
    }

    /**
     * Found in the host activity's view tree, not in rootView, so it can be null when that layout
     * has no userId view. Case 3 checks for this.
     */
    public TextView macText;

    /**
     * Created in onCreateView only when it is null. releaseResources clears its queue and sets it
     * back to null.
     */
    public HomeHandler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new ClickListener(this);
        longClickListener = new LongClickListener(this);
        keyListener = new KeyListener(this);
        focusListener = new FocusChangeListener(this);
        appsListener = new AppsChangeListener(this);
        completionListener = new CompletionListener(this);
        infoListener = new InfoListener(this);
        preparedListener = new PreparedListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.d(TAG,"onCreateView");
        if (fragmentManager == null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        // The host must be a PayLoginActPage; the cast fails for any other activity.
        if (loginCallback == null) loginCallback = new LoginCallback(this,(PayLoginActPage)getActivity());
        if (handler == null) {
            handler = new HomeHandler(this);
        }
        // Everything inside this block runs only once per rootView, so any view lookup or listener
        // wiring added here is not repeated when onCreateView is called again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.main_act, container, false);
            // The host is also cast to MainActivity, for refreshTimeV, switchToFragment,
            // hidePayAllDialog and scanConfig.
            mainActivity = (MainActivity) getActivity();
            macText = mainActivity.findViewById(R.id.userId);
            adRoot = (FrameLayout) rootView.findViewById(R.id.main_ad_root_v);
            LinearLayout mRightRoot = (LinearLayout) rootView.findViewById(R.id.right_root_v);
            mainIjkRoot = (FrameLayout) rootView.findViewById(R.id.main_ijk_root_v);
            actRoot = (FrameLayout) rootView.findViewById(R.id.act_root_v);
            banner = rootView.findViewById(R.id.banner_v);
            receiver = new NetworkReceiver();

            // BannerAdapter resolves each banner model into an image load for its page view.
            banner.loadImage(new BannerAdapter(this));

            topAppViews[0] = (MyImageTextViewNew) rootView.findViewById(R.id.right_app_1);
            topAppViews[1] = (MyImageTextViewNew) rootView.findViewById(R.id.right_app_2);
            topAppViews[2] = (MyImageTextViewNew) rootView.findViewById(R.id.right_app_3);
            topAppViews[3] = (MyImageTextViewNew) rootView.findViewById(R.id.right_app_4);
            loadingImg = (ImageView) rootView.findViewById(R.id.loading_img);
            movieImg = rootView.findViewById(R.id.movie_img_v);

            videoView = (LiveIjkVideoView) rootView.findViewById(R.id.videoview);
            bottomAppRv = rootView.findViewById(R.id.bottom_app_rv);
            topAppRv = rootView.findViewById(R.id.top_app_rv);

            usbRoot = (FrameLayout) rootView.findViewById(R.id.usb_root_v);
            computerRoot = (FrameLayout) rootView.findViewById(R.id.computer_root_v);
            cleanRoot = (FrameLayout) rootView.findViewById(R.id.clean_root_v);
            storeRoot = (FrameLayout) rootView.findViewById(R.id.store_root_v);
            appsRoot = (FrameLayout) rootView.findViewById(R.id.apps_root_v);
            moreRoot = (FrameLayout) rootView.findViewById(R.id.more_root_v);
            uninstallRoot = (FrameLayout) rootView.findViewById(R.id.uninstall_root_v);

            cleanText = (TextView) rootView.findViewById(R.id.clean_text_v);
            usbText = (TextView) rootView.findViewById(R.id.usb_text_v);
            storeText = (TextView) rootView.findViewById(R.id.store_text_v);
            appsText = (TextView) rootView.findViewById(R.id.apps_text_v);
            computerText = (TextView) rootView.findViewById(R.id.computer_text_v);
            moreText = (TextView) rootView.findViewById(R.id.more_text_v);
            uninstallText = (TextView) rootView.findViewById(R.id.uninstall_text_v);

            ImageView netImg = (ImageView) rootView.findViewById(R.id.main_interent);

            voiceRoot = (FrameLayout) rootView.findViewById(R.id.voice_root_v);
            voiceText = (TextView) rootView.findViewById(R.id.voice_text_v);

            setRoot = (FrameLayout) rootView.findViewById(R.id.set_root_v);
            setText = (TextView) rootView.findViewById(R.id.set_text_v);

            this.netImg = (ImageView) rootView.findViewById(R.id.main_net_img);
            timeText = (TextView) rootView.findViewById(R.id.main_time);

            movieNameText = (TextView) rootView.findViewById(R.id.movie_name_text_v);
            movieDyText = (TextView) rootView.findViewById(R.id.movie_dy_text_v);
            castText = (TextView) rootView.findViewById(R.id.movie_cast_text_v);
            genreText = (TextView) rootView.findViewById(R.id.movie_genre_text_v);
            runtimeText = (TextView) rootView.findViewById(R.id.movie_runtime_text_v);
            playButton = (ImageButton) rootView.findViewById(R.id.play_button);

            topAppRoot = (LinearLayout) rootView.findViewById(R.id.top_app_root_v);
            titleBtnRoot = rootView.findViewById(R.id.title_btn_root_v);
            bottomAppRoot = (LinearLayout) rootView.findViewById(R.id.bottom_app_root_v);

            // The four top tiles get click, long-click and key listeners but no focus listener, so
            // they have no caption toggling.
            int len = topAppViews.length;
            for (int i = 0; i < len; i++) {
                topAppViews[i].setOnClickListener(clickListener);
                topAppViews[i].setOnLongClickListener(longClickListener);
                topAppViews[i].setOnKeyListener(keyListener);
            }

            // The bottom row adapter gets its item click, long-click and key listeners from
            // PlayerEventListener instances further down.
            bottomAdapter = new MainAppAdapter();
            bottomAppRv.setAdapter(bottomAdapter);
            bottomAppRv.setHorizontalSpacing((int) getContext().getResources().getDimension(R.dimen.dimens_15));

            topAdapter = new MainTopAppAdapter();
            topAppRv.setAdapter(topAdapter);
            topAppRv.setHorizontalSpacing((int) getContext().getResources().getDimension(R.dimen.dimens_15));

            // The error listener is a new PlayerEventListener. The other three listeners are the
            // shared instances created in onCreate.
            videoView.setOnCompletionListener(completionListener); // 添加视频播放完成的监听器
            videoView.setOnInfoListener(infoListener); // 添加监听器
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnErrorListener(new PlayerEventListener(this));

            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getDrawable();

            // The video pane and the ad pane share the click, key and long-click listeners.
            // Clicking the video pane launches a fixed streaming package, and a long click on
            // either pane opens PopupAdWindow.
            mainIjkRoot.setOnClickListener(clickListener);
            mainIjkRoot.setOnKeyListener(keyListener);
            mainIjkRoot.setOnLongClickListener(longClickListener);

            adRoot.setOnLongClickListener(longClickListener);
            adRoot.setOnKeyListener(keyListener);
            adRoot.setOnClickListener(clickListener);

            playButton.setOnClickListener(clickListener);

            cleanRoot.setOnClickListener(clickListener);
            storeRoot.setOnClickListener(clickListener);
            appsRoot.setOnClickListener(clickListener);
            moreRoot.setOnClickListener(clickListener);
            uninstallRoot.setOnClickListener(clickListener);
            computerRoot.setOnClickListener(clickListener);
            voiceRoot.setOnClickListener(clickListener);
            setRoot.setOnClickListener(clickListener);

            // actRoot is registered as well, but FocusChangeListener has no branch for its id, so
            // its focus changes do nothing.
            cleanRoot.setOnFocusChangeListener(focusListener);
            usbRoot.setOnFocusChangeListener(focusListener);
            storeRoot.setOnFocusChangeListener(focusListener);
            appsRoot.setOnFocusChangeListener(focusListener);
            computerRoot.setOnFocusChangeListener(focusListener);
            moreRoot.setOnFocusChangeListener(focusListener);
            uninstallRoot.setOnFocusChangeListener(focusListener);
            voiceRoot.setOnFocusChangeListener(focusListener);
            setRoot.setOnFocusChangeListener(focusListener);
            actRoot.setOnFocusChangeListener(focusListener);

            playButton.setOnKeyListener(keyListener);

            cleanRoot.setOnKeyListener(keyListener);
            usbRoot.setOnKeyListener(keyListener);
            storeRoot.setOnKeyListener(keyListener);
            appsRoot.setOnKeyListener(keyListener);
            computerRoot.setOnKeyListener(keyListener);
            moreRoot.setOnKeyListener(keyListener);
            uninstallRoot.setOnKeyListener(keyListener);
            voiceRoot.setOnKeyListener(keyListener);
            setRoot.setOnKeyListener(keyListener);

            bottomAdapter.setOnItemClickListener(new PlayerEventListener(this));
            bottomAdapter.setOnItemLongClickListener(new PlayerEventListener(this));
            // Launches the tapped entry's package. Any exception from getting or starting the
            // launch intent shows the not-installed toast. focusedView is set to the whole top
            // row, so handleBack returns focus to that row.
            topAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    MAPP app = topAdapter.getItem(position);
                    if (app != null) {
                        try {
                            Intent launchIntent = requireActivity()
                                    .getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                            requireActivity().startActivity(launchIntent);
                        } catch (Exception e) {
                            Toast.makeText(requireContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                    focusedView = topAppRoot;
                }
            });
            topAdapter.setOnItemFocusListener(new TopAppFocusCallback(this));
            topAdapter.setOnItemKeyListener(new HomeCallback(this));
            bottomAdapter.setOnItemFocusListener(new MainAppFocusCallback(this));
            bottomAdapter.setOnItemKeyListener(new PlayerEventListener(this));
            // One GlobalFocusListener for this tree, however often onCreateView runs.
            moreRoot.getViewTreeObserver()
                    .addOnGlobalFocusChangeListener(new GlobalFocusListener());
        }

        // GuideFirst is unset on the first run, so the guide appears until GuideDialog stores false
        // on reaching its last page.
        boolean isFistStart = getActivity().getSharedPreferences("FirstRun",Context.MODE_PRIVATE).getBoolean("GuideFirst",true);
        if (isFistStart == true){
            if (guideDialog != null) {
                guideDialog.dismiss();
                guideDialog = null;
            }
            guideDialog = new GuideDialog(getActivity());
            guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            guideDialog.show();
        }
        // AppLaunchTask with argument 0 runs on moreRoot ten seconds (10000 ms) after every
        // onCreateView call.
        moreRoot.postDelayed(new AppLaunchTask(this, 0), 10000);

        mainActivity.refreshTimeV();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MLog.d(TAG, "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            ExActer.Ins().delAppListener(appsListener);
        } else {
            ExActer.Ins().addAppListener(appsListener);
        }
        if (videoView != null && mainIjkRoot != null && mainIjkRoot.getVisibility() == View.VISIBLE) {
            if (hidden) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExActer.Ins().delAppListener(appsListener);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The WifiManager is taken from the application context when the receiver is constructed.
     * releaseResources sets it to null.
     */
    public static final class NetworkReceiver extends BroadcastReceiver {
        public WifiManager wifiManager = (WifiManager) AppMain.ctx().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            MLog.d(TAG,"onReceive action= "+action);
            // On a connectivity change, it reads the network type only when Utils reports an
            // available network.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo networkInfo = Utils.isNetAvailableWithInfo(context);
                if (networkInfo != null) {
                    networkInfo.getType();
                }
            } else if (!action.equals(Intent.ACTION_TIMEZONE_CHANGED) && !action.equals(Intent.ACTION_TIME_TICK)
                    && !action.equals(Intent.ACTION_TIME_CHANGED)
                    && action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && info.getBSSID() != null) {
                    // Logs the signal on a 0 to 3 scale. For example, an RSSI of -50 dBm maps to
                    // level 3 with four levels.
                    MLog.d(TAG,"wifi strength " + WifiManager.calculateSignalLevel(info.getRssi(),4));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ExActer.Ins().addActListener(loginCallback);
        ExActer.Ins().addAppListener(appsListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        getActivity().registerReceiver(receiver, filter);

        if (isFirstLaunch) {
            isFirstLaunch = false;
        }
        List<MAPP> maList = new ArrayList<>();
        // The four entries have ids 1 to 4, bundled icons and the literal version string
        // "versionName". Items are launched by the package name given here.
        MAPP netflix = new MAPP(1, "Netflix", "com.netflix.mediaclient", "versionName");
        netflix.setAppIcon(getContext().getDrawable(R.drawable.icon_netflix));
        maList.add(netflix);

        MAPP youtube = new MAPP(2, "YouTube TV", "com.google.android.youtube.tv", "versionName");
        youtube.setAppIcon(getContext().getDrawable(R.drawable.icon_youtube));
        maList.add(youtube);

        MAPP iqiyi = new MAPP(3, "iQIYI", "com.iqiyi.i18n.tv", "versionName");
        iqiyi.setAppIcon(getContext().getDrawable(R.drawable.icon_iqiyi));
        maList.add(iqiyi);

        MAPP disney = new MAPP(4, "Disney+", "com.disney.disneyplus", "versionName");
        disney.setAppIcon(getContext().getDrawable(R.drawable.icon_disneyplus));
        maList.add(disney);

        topAdapter.setData(maList);

        // Reloads the bottom row and the four top tiles from SPUtils every time onResume runs, so
        // removed or uninstalled apps drop out.
        loadApps();

        Utils.sendMsg(handler, MSG.CHANGE_HOME_SETTING);
    }
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) banner.startAutoPlay();
        if (UsrInfo.Ins().isManuallyLogin()) {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            // Math.max clamps the delay, so a negative initial delay would act as zero.
            long initialDelay = 0;
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");

            Observable<Long> source = Observable.timer(Math.max(0L, initialDelay), unit, scheduler);
            // this start's login: it ends manual-login mode and starts the licence check
            disposable = source.doOnComplete(new Action() {
                @Override
                public void run() {
                    UsrInfo.Ins().setManuallyLogin(false);
                    if (mainActivity != null && mainActivity.actCls != null) mainActivity.actCls.startInitTask();
                }
            }).subscribe();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void releaseResources() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (banner != null) banner = null;
        if (loginCallback != null) {
            loginCallback.page = null;
            loginCallback.home = null;
            loginCallback = null;
        }
        if (clickListener != null) {
            clickListener.home = null;
            clickListener = null;
        }
        if (longClickListener != null) {
            longClickListener.home = null;
            longClickListener = null;
        }
        if (receiver != null) {
            receiver.wifiManager = null;
            receiver = null;
        }
        if (focusListener != null) {
            focusListener.home = null;
            focusListener = null;
        }
        if (videoView != null) {
            videoView = null;
        }
    }

    @Override
    public void unregisterAppListener() {
        if (videoView != null) videoView.pause();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        ExActer acter = ExActer.Ins();
        acter.delActListener(loginCallback);
        acter.stopHandleWeatherResultTask();
        acter.stopinitLocation();
        if (banner != null) banner.stopAutoPlay();
    }

    /**
     * Holds the fragment reference and does nothing once that reference is null.
     */
    public static final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        public HomeFragment home;
        public PreparedListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (home == null) {
                return;
            }
            Utils.sendMsg(home.handler, MSG.PLAY_OK);
        }
    }

    /**
     * Key listener of the top app row. TopAppKeyListener reaches the fragment through home.
     */
    public static final class HomeCallback implements MainTopAppAdapter.MainTopAppKeyListener {
        public HomeFragment home;
        public HomeCallback(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onKey(int position, View view, int keyCode, KeyEvent event) {
            // DPAD_RIGHT on the last item returns early, but both branches only return, so no
            // key is consumed here.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (position == home.topAdapter.getItemCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return;
                }
            }
        }
    }

    /**
     * Focus listener of the top app row. TopAppFocusListener reaches the fragment through home.
     */
    public static final class TopAppFocusCallback implements MainTopAppAdapter.MainTopAppFocusListener {
        public HomeFragment home;
        public TopAppFocusCallback(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onFocus(int position, View view, boolean hasFocus) {
        }
    }

    /**
     * Focus listener of the bottom app row. AppFocusListener reaches the fragment through home.
     */
    public static final class MainAppFocusCallback implements MainAppAdapter.MainAppFocusListener {
        public HomeFragment home;
        public MainAppFocusCallback(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onFocus(int position, View view, boolean hasFocus) {

        }
    }

    @Override
    public void handleBack(boolean hidden) {
        setBackHandled(true);
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        } else if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            moreDialog = null;
        } else if (uninstallDialog != null && uninstallDialog.isShowing()) {
            uninstallDialog.dismiss();
            uninstallDialog = null;
        } else {
            Utils.changeViewFocus(actRoot, true, true);
            // The title row must allow descendant focus, or neither the remembered view nor
            // cleanRoot in it takes the focus.
            titleBtnRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            Utils.changeViewFocus(titleBtnRoot, true, false);
            if (focusedView != null) {
                focusedView.post(new AppLaunchTask(this, 1));
            }  else {
                if (cleanRoot != null) {
                    cleanRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            // Gives cleanRoot the focus unless it has it, then records it as
                            // focusedView; a tile that cannot take focus is not asked again.
                            if (!cleanRoot.isFocused()) {
                                cleanRoot.toString();
                                Utils.changeViewFocus(cleanRoot, true, true);
                                focusedView = cleanRoot;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The model must be a UrlBannerInfo. Any exception, such as a cast failure or a null url, is
     * caught and logged, and that page is left without an image.
     */
    public static final class BannerAdapter implements XBanner.XBannerAdapter {
        public HomeFragment home;
        public BannerAdapter(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void loadBanner(XBanner banner, Object model, View view, int position) {
            try {
                String absUrl = ((UrlBannerInfo) model).url;
                MLog.d(TAG,String.format("loadBanner view=%s url=%s",view,absUrl));
                // "ad_def" selects the bundled pic drawable. Any other value that does not start
                // with "http" is treated as relative and prefixed with the current data host. For
                // example, "img/a.jpg" becomes the data host followed by "img/a.jpg".
                if (absUrl.equals("ad_def")) {
                    GlideMgr.loadBannerDrawableImg(AppMain.ctx(), AppMain.res().getDrawable(R.drawable.pic),(ImageView)view);
                } else {
                    if (!absUrl.startsWith("http")) {
                        absUrl = HostUtil.Ins().getCurDataHost() + absUrl;
                    }
                    // This is checked again after prefixing, so a data host that does not start
                    // with "http" results in no load at all.
                    if (!TextUtils.isEmpty(absUrl) && absUrl.startsWith("http")) {
                        MLog.d(TAG,String.format("Glide absUrl=%s",absUrl));
                        Glide.with(home)
                                .load(Uri.parse(absUrl)).error(R.drawable.pic).placeholder(R.drawable.pic).fallback(R.drawable.pic)
                                .apply(GlideMgr.bannerGlideOptions).into((ImageView) view);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MLog.d(TAG, "loadBanner " + e.getMessage());
            }
        }
    }

    public static final class FocusChangeListener implements View.OnFocusChangeListener {
        public HomeFragment home;
        public FocusChangeListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onFocusChange(View view, boolean focus) {
            if (home != null) {
                int i = view.getId();
                // Matches on view id. Each tile's caption is visible exactly while that tile has
                // focus.
                if (i == R.id.clean_root_v) {
                    home.cleanText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.usb_root_v) {
                    home.usbText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.store_root_v) {
                    home.storeText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.apps_root_v) {
                    home.appsText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.computer_root_v) {
                    home.computerText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.more_root_v) {
                    home.moreText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.uninstall_root_v) {
                    home.uninstallText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.voice_root_v) {
                    home.voiceText.setVisibility(focus ? View.VISIBLE : View.GONE);
                } else if (i == R.id.set_root_v) {
                    home.setText.setVisibility(focus ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Acts on key-down only, and everything is ignored once home is null. DPAD_UP and DPAD_RIGHT
     * have an effect only for the play button and the settings tile, but DPAD_DOWN is always
     * consumed.
     */
    public static final class KeyListener implements View.OnKeyListener {
        public HomeFragment home;
        public KeyListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public boolean onKey(final View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP || home == null) return false;
            int viewId = view.getId();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (viewId == R.id.play_button) {
                        // The title row must allow descendant focus before the focus change. The
                        // post lets cleanRoot take focus after the row has accepted it.
                        home.titleBtnRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        Utils.changeViewFocus(home.titleBtnRoot,true, false);
                        home.titleBtnRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.changeViewFocus(home.cleanRoot, true, true);
                            }
                        });
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Moving right from the settings tile or the play button switches to fragment
                    // 1 and remembers the view, so handleBack can restore focus later.
                    if (viewId == R.id.set_root_v || viewId == R.id.play_button) {
                        home.mainActivity.switchToFragment(1);
                        home.focusedView = view;
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (viewId == R.id.play_button) {
                        Utils.changeViewFocus(home.topAppRoot,true, false);
                        home.topAppRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        home.topAppRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                home.topAdapter.requestFirstItemFocus();
                            }
                        });
                    } else {
                        // Moving down from any other view blocks focus from re-entering the title
                        // row. Focus then goes to the play button if it is visible, or otherwise
                        // to the first item of the top row after a post.
                        Utils.changeViewFocus(home.titleBtnRoot,false, false);
                        home.titleBtnRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        if (home.playButton.getVisibility() == View.VISIBLE){
                            Utils.changeViewFocus(home.playButton,true,true);
                        }else {
                            Utils.changeViewFocus(home.topAppRoot,true, false);
                            home.topAppRoot.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            home.topAppRoot.post(new Runnable() {
                                @Override
                                public void run() {
                                    home.topAdapter.requestFirstItemFocus();
                                }
                            });
                        }
                    }
                    // DPAD_DOWN is consumed for every view this listener is attached to, including
                    // the top tiles and both panes. Default focus search never handles it for
                    // them.
                    return true;
            }
            return false;
        }
    }

    /**
     * 点击监听器
     */
    public static final class ClickListener implements View.OnClickListener {
        public HomeFragment home;
        public ClickListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onClick(View view) {
            if (home != null && home.transaction != null) {
                SPUtils sps = SPUtils.getInstance();
                home.packageManager = home.getActivity().getPackageManager();
                home.focusedView = view;
                String packageName = null;
                switch (view.getId()) {
                    // 清理
                    case R.id.clean_root_v: {
                        try {
                            // Any exception from getting or starting the launch intent shows the
                            // not-installed toast.
                            Intent i = home.getActivity().getPackageManager().getLaunchIntentForPackage("kantv.clean");
                            home.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(home.getActivity(),"没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                        // 商店
                    case R.id.store_root_v:{
                        Intent intent = new Intent(home.requireActivity(), StoreActivity.class);
                        home.startActivity(intent);
                        }break;
                    // all apps
                    case R.id.apps_root_v:{
                        Intent intent = new Intent(home.getActivity(), AllActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 0);
                            intent.putExtras(bundle);
                            home.startActivity(intent);
                    }break;
                    // computer
                    case R.id.computer_root_v:{
                        // Opens a fixed network-settings activity by explicit component. It has no
                        // try/catch, so a missing activity throws out of onClick.
                        final Intent intent = new Intent();
                        intent.setClassName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
                        home.startActivity(intent);
                    }
                    break;
                    // more
                    case R.id.more_root_v:
                        // Any earlier dialog is dismissed first, so only one is showing. The
                        // system UI flags are set after show, once the window's decor view exists.
                        // HomeDismissListener gets code 2.
                        if (home.moreDialog != null) {
                            home.moreDialog.dismiss();
                            home.moreDialog = null;
                        }
                        home.moreDialog = new SelfAppDialog(home.getActivity());
                        home.moreDialog.show();
                        home.moreDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        home.moreDialog.setOnDismissListener(new HomeDismissListener(home, 2));
                        break;
                    case R.id.main_ijk_root_v:
                        packageName = "com.google.android.youtube.tv";
                        break;
                    case R.id.play_button:
                        try {
                            // Sends the play action type and the vod id of home.movie as extras.
                            // The return skips the shared launch that follows the switch.
                            Intent i = home.packageManager.getLaunchIntentForPackage("dream.tube");
                            i.putExtra("extra.action.op.data.type", "extra.action.op.data.type.play");
                            i.putExtra("extra.action.op.data", home.movie.getVod_id());
                            home.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(home.getActivity(),"没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    case R.id.right_app_1:
                    case R.id.right_app_2:
                    case R.id.right_app_3:
                    case R.id.right_app_4:{
                            // The package comes from SPUtils, stored under the tile's tag. An
                            // empty value opens dialog type 6 for that tag so an app can be
                            // assigned. A non-empty value is launched after the switch.
                            packageName = sps.getString(String.valueOf(view.getTag()), "");
                            MLog.d(TAG, "packageName = " + packageName);
                            if (TextUtils.isEmpty(packageName)) {
                                home.showPromptDialog(6, String.valueOf(view.getTag()));
                            }
                        }
                        break;
                    case R.id.search_voice_btn:
                        return;
                    case R.id.voice_root_v:
                        // Shows the voice search popup centered on rootView, and returns before
                        // the shared launch.
                        VoiceMenuPopup popup = new VoiceMenuPopup(home.getContext());
                        popup.popup.showAtLocation(home.rootView, Gravity.CENTER, 0, 0);
                        return;
                    case R.id.set_root_v: {
                        // Launches the settings package. There is no try/catch, so a missing
                        // package throws out of onClick.
                        Intent i = home.getActivity().getPackageManager().getLaunchIntentForPackage("com.android.tv.settings");
                        home.startActivity(i);
                    }
                        break;
                    case R.id.uninstall_root_v:
                        // Same replace-then-show pattern as the more dialog, but
                        // HomeDismissListener gets code 0.
                        if (home.uninstallDialog != null) {
                            home.uninstallDialog.dismiss();
                            home.uninstallDialog = null;
                        }
                        home.uninstallDialog = new DelAppDialog(home.getActivity());
                        home.uninstallDialog.show();
                        home.uninstallDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        home.uninstallDialog.setOnDismissListener(new HomeDismissListener(home, 0));
                        break;
                    default:
                        break;
                }

                // Launches the package chosen by the video-pane or top-tile case. Any exception
                // from getting or starting the intent leads to the catch.
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        Intent i = home.packageManager.getLaunchIntentForPackage(packageName);
                        home.getActivity().startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(home.getActivity(),"onClick 应用程式未安装。", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(home.getActivity(),"onClick 应用程式未安装。", Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * Replaces any open prompt. The y offset equals the loading_img_height dimension and is set
     * before show. Gravity and decor padding are applied after show, and HomeDismissListener gets
     * code 1.
     */
    public void showPromptDialog(int dialogType, String tag) {
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        promptDialog = new AddAppDialog(getActivity(), HomeFragment.this, dialogType, tag);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = (int) getResources().getDimension(R.dimen.loading_img_height);
        window.setAttributes(params);
        promptDialog.show();
        promptDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        promptDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        promptDialog.setOnDismissListener(new HomeDismissListener(this, 1));
    }

    /**
     * Index 0 of cityNames is the location and index 1 is the parent city. If no city is saved, or
     * the saved city differs, it only saves the city. With the same city, it sends SHOW_WEATHER only
     * when a cached forecast has an fxDate equal to the formatted EXVAL.DAYS_5 value; any other
     * outcome saves the city.
     */
    public void queryWeather(double lon, double lat,ArrayList<String> cityNames) {
        String mLocation = cityNames.get(0);
        String mParentCity = cityNames.get(1);
        SPUtils sp = SPUtils.getInstance();
        String savedCityName = sp.getString("cityName", "");
        if (TextUtils.isEmpty(savedCityName)) {
            saveCityName(cityNames);
        } else {
            if (savedCityName.equals(cityNames.get(1))) {
                SPUtils instance = SPUtils.getInstance("WEATHER_SP");
                Map<String, ?> all = instance.getAll();
                ArrayList<MDailyBean> WeatherSp = new ArrayList<>();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    // Every entry in the WEATHER_SP preferences must be a JSON string. Reading any
                    // other type throws before the try block is reached.
                    String value = (String) entry.getValue();
                    Type type = new WeatherTypeToken().getType();
                    MDailyBean dailyBean = new Gson().fromJson(value, type);
                    WeatherSp.add(dailyBean);
                }
                if (!WeatherSp.isEmpty()) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The yyyy-MM-dd string is compared with each entry's fxDate. One match
                        // anywhere in the list is enough to use the cache.
                        String today = dateFormat.format(EXVAL.DAYS_5);
                        boolean flag = false;
                        for (int i = 0; i < WeatherSp.size(); i++) {
                            String fxDate = WeatherSp.get(i).getFxDate();
                            if (today.equals(fxDate)) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            saveCityName(cityNames);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("WEATHER_SP", WeatherSp);
                            bundle.putString("LOCATION", cityNames.get(0));
                            bundle.putString("PARENT_CITY", cityNames.get(1));
                            // This bundle has no DATA_TRAN key, so case SHOW_WEATHER reads false and
                            // starts the ExActer weather task with the cached list.
                            Utils.sendMsg(handler, bundle, MSG.SHOW_WEATHER);
                        }
                    } catch (Exception e) {
                        saveCityName(cityNames);
                    }
                } else {
                    saveCityName(cityNames);
                }
            } else {
                saveCityName(cityNames);
            }
        }
    }

    /**
     * 长按监听器
     */
    public static final class LongClickListener implements View.OnLongClickListener {
        public HomeFragment home;
        public LongClickListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public boolean onLongClick(final View view){
            home.focusedView = view;
            switch (view.getId()){
                case R.id.right_app_1:
                case R.id.right_app_2:
                case R.id.right_app_3:
                case R.id.right_app_4:{
                    // Forgets the package assigned to this tile. BannerDataTask with argument 2 is
                    // then posted on the tile itself.
                    SPUtils.getInstance().remove(String.valueOf(view.getTag()));
                    view.post(new BannerDataTask(this,view,2));
                }break;
                case R.id.main_ad_root_v:
                case R.id.main_ijk_root_v:{
                    // Shown only when PopupAdWindow has created its popup. It is placed at the
                    // top-left with offsets from the main_ad_window_x and main_ad_window_y
                    // dimensions.
                    PopupAdWindow popupWindos = new PopupAdWindow(home.handler);
                    if (popupWindos.popup != null) {
                        popupWindos.popup.showAtLocation(view, Gravity.TOP | Gravity.LEFT,
                                (int) AppMain.res().getDimension(R.dimen.main_ad_window_x), (int) AppMain.res().getDimension(R.dimen.main_ad_window_y));
                    }

                }break;
            }
            return true;
        }
    }

    public static final class InfoListener implements IMediaPlayer.OnInfoListener {
        public HomeFragment home;
        public InfoListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int arg) {
            if (home == null) {
                return false;
            }
            // Any info event cancels a pending PLAY_YB. The buffering start and end events each
            // cancel both 50 and 51 before sending one of them, so only the latest buffering state
            // stays queued.
            Utils.removeMsg(home.handler, MSG.PLAY_YB);
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Utils.removeMsg(home.handler, 50);
                    Utils.removeMsg(home.handler, 51);
                    Utils.sendMsg(home.handler, 51);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Utils.removeMsg(home.handler, 50);
                    Utils.removeMsg(home.handler, 51);
                    Utils.sendMsg(home.handler, 50);
                    break;
            }
            return false;
        }

    }
    public static final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        public HomeFragment home;
        public CompletionListener(HomeFragment fragment){
           this.home = fragment;
        }
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (home != null) {
                // Requests the home play list again through the handler and restarts the same
                // player right away.
                ExActer.Ins().getHomePlayList(home.handler, home.getContext());
                mp.start();
            }
        }
    }
    public static final class AppsChangeListener implements AppListener {
        public HomeFragment home;
        public AppsChangeListener(HomeFragment fragment){
            this.home = fragment;
        }
        @Override
        public void onApps(final List<MAPP> appList) {
            MLog.d(TAG, "onApps " + home.isHidden());
            // The list is handed to the UI thread as BannerDataTask with argument 1, and only
            // while home is set and the fragment is not hidden.
            if (home != null && !home.isHidden()) {
                home.getActivity().runOnUiThread(new BannerDataTask(this,appList,1));
            }
        }
    }

    /**
     * The bottom row is the saved list, pruned of entries with a null or uninstalled package and
     * written back, with an "Add" entry (id -1) appended only to the displayed copy. For example,
     * saved [A, uninstalled B, no package] is saved as [A] and shown as [A, Add].
     */
    public void loadApps() {
        SPUtils instance = SPUtils.getInstance();
        PackageManager packageManager = AppMain.ctx().getPackageManager();

        // 获取底部应用数据
        String bottomAppJson = instance.getString("bottom_app", "");
        List<MAPP> bottomApps = new ArrayList<>();
        if (!bottomAppJson.isEmpty()) {
            final Type type = new BottomAppListTypeToken().getType();
            bottomApps = new Gson().fromJson(bottomAppJson, type);
        }
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<MAPP> iterator = bottomApps.iterator();
        while (iterator.hasNext()) {
            MAPP bottomApp = iterator.next();
            String packageName = bottomApp.getPackageName();
            if (packageName != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                    bottomApp.setAppIcon(applicationInfo.loadIcon(packageManager));
                } catch (Exception e) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }

        instance.put("bottom_app", JsonUtil.toJson(bottomApps));
        MAPP addData = new MAPP();
        addData.setId(-1);
        addData.setAppName("Add");
        bottomApps.add(addData);
        bottomAdapter.setData(bottomApps); // 更新底部应用数据

        // 更新右侧顶部应用数据
        for (int i = 0; i < topAppViews.length; i++) {
            // Each tile's tag is the SPUtils key for its package. An empty value clears the icon,
            // and a package that can no longer be found leaves the tile as it was.
            String tag = String.valueOf(topAppViews[i].getTag()); // 获取与视图关联的标签
            String temp = instance.getString(tag, ""); // 获取存储在SPUtils中的键值对
            if (!temp.isEmpty()) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(temp, 0);
                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                    topAppViews[i].setText(applicationInfo.loadLabel(packageManager)); // 设置应用名称
                    topAppViews[i].setImageDrawable2(applicationInfo.loadIcon(packageManager)); // 设置应用图标
                } catch (Exception e) {
                    e.printStackTrace(); // 发生异常时打印异常信息
                }
            } else {
                topAppViews[i].setImageDrawable(null); // 如果没有数据，清空图片
            }
        }

    }

    public static final class LoginCallback extends PayLoginActPage.LoginPayListener {
        public HomeFragment home;
        public LoginCallback(HomeFragment fragment,PayLoginActPage act){
            super(act);
            this.home = fragment;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            if (home == null) {
                return;
            }
            Utils.removeMsg(home.handler, MSG.LOGIN_RESULT);
            Utils.removeMsg(home.handler, MSG.CHECK_SYS_APP);
            Utils.sendMsg(home.handler, MSG.LOGIN_RESULT);
            Utils.sendMsg(home.handler, MSG.START_INSTALL_SERVICE);
            ExActer.Ins().scanMovieDetails(home.getContext(), null,home.handler, true);
        }

        @Override
        public void onFailed() {
            super.onFailed();
            Utils.sendMsg(home.handler, MSG.LOGIN_RESULT);
            ExActer.Ins().scanMovieDetails(home.getContext(), null, home.handler, false);
        }

        @Override
        public void onImg(List<String> urls) {
            if (home != null && home.banner != null ) {
                List<String> sysImgUrls = AppAdapter.Ins().getSysImgUrls(home.getContext());
                home.getActivity().runOnUiThread(new BannerDataTask(this,sysImgUrls,0));
            }
        }

        @Override
        public void onToken() {
            super.onToken();
            MLog.d(TAG, "onToken");
            SPUtils instance = SPUtils.getInstance();
            if (!home.dataTransferred) {
                if (instance.getBoolean("USER_CHOICE", false) == false) {
                    ExActer.Ins().initLocation(home.handler, home.getContext());
                } else {
                    final String choice_cache = instance.getString("CHOICE_CACHE");
                    Type type = new TypeToken<CityBean>(){}.getType();
                    CityBean cityBean = new Gson().fromJson(choice_cache,type);
                    if (cityBean != null) {
                        ArrayList<String> cityNames = new ArrayList<>();
                        cityNames.add(cityBean.getAdm1());
                        cityNames.add(cityBean.getName());
                        home.queryWeather(cityBean.getLon(), cityBean.getLat(), cityNames);
                    } else {
                        ExActer.Ins().initLocation(home.handler, home.getContext());
                    }
                }
            }
        }

        @Override
        public void onUpdate(File apkFile, String url) {
            // Installs the downloaded file through ExActer. The url argument is not read.
            ExActer.Ins().installApk(apkFile);
        }

        @Override
        public void onPay(boolean isSuccess, String info) {
            super.onPay(isSuccess, info);
        }

        @Override
        public void onInfo(String info, final long codeTime) {
            if (home == null) {
                return;
            }
            NoticeParser noticeParser = new NoticeParser();
            if (!TextUtils.isEmpty(info)) {
                info = info.replaceAll("&quot;", "\"");
                MLog.d(TAG, "onInfo notice " + info);
                noticeParser.parse(info);
            }
            long headerTime = noticeParser.getHeaderShowTime();
            long contentTime = noticeParser.getContentShowTime();
            String headerInfo = noticeParser.getHeader();
            String contentInfo = noticeParser.getContent();
            Utils.removeMsg(home.handler, MSG.SHOW_CONTENT_MARQUEE);
            Utils.removeMsg(home.handler, MSG.SHOW_HEADER_MARQUEE);
            Utils.removeMsg(home.handler, MSG.HIDE_CONTENT_MARQUEE);
            Utils.removeMsg(home.handler, MSG.HIDE_HEADER_MARQUEE);
            if (!TextUtils.isEmpty(headerInfo) && headerTime != 0) {
                Bundle data = new Bundle();
                data.putString(INFO, headerInfo);
                data.putLong(INFO_TIME, headerTime);
                Utils.sendMsg(home.handler, data, MSG.SHOW_HEADER_MARQUEE);
            } else {
                Utils.sendMsg(home.handler, MSG.HIDE_HEADER_MARQUEE);
            }
            if (!TextUtils.isEmpty(contentInfo) && contentTime != 0) {
                Bundle data = new Bundle();
                data.putString(INFO, contentInfo);
                data.putLong(INFO_TIME, contentTime);
                Utils.sendMsg(home.handler, data, MSG.SHOW_CONTENT_MARQUEE);
            } else {
                Utils.sendMsg(home.handler, MSG.HIDE_CONTENT_MARQUEE);
            }
        }
    }
}
