/*
 * Runs a device client's background work against a remote API. A synchronized init stores the app
 * settings in the UsrInfo singleton and registers activity lifecycle callbacks, after which
 * InitTask loops on a login request and then periodic heart requests, telling the registered
 * OnActListener objects about success, failures, notices, images and updates. Work runs as
 * Runnable inner classes on a 10-thread task pool or a 20-thread download pool, and each start
 * method first cancels the Future it keeps for the same job. The lifecycle listener registers a
 * connectivity receiver when the app comes to the foreground and calls onStop when the last
 * started activity stops, and a network-available broadcast asks for the init loop again. Other
 * paths pay a card, batch-register devices from MAC and card files, measure download speed, ping
 * hosts, and append to or upload a local log file.
 */
package com.rendara.loader;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendara.R;
import com.rendara.data.CardInfo;
import com.rendara.data.DevInfo;
import com.rendara.data.HttpResult;
import com.rendara.data.License;
import com.rendara.data.Params;
import com.rendara.data.PingHelper;
import com.rendara.data.REGCls;
import com.rendara.data.RelativeAppHelper;
import com.rendara.data.UpdateApp;
import com.rendara.data.UsrInfo;
import com.rendara.handler.LoginParser;
import com.rendara.handler.PayParser;
import com.rendara.interfaces.OnActListener;
import com.rendara.interfaces.OnSpeedListener;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.CYUtil;
import com.rendara.utils.HostUtil;
import com.rendara.utils.MLog;
import com.rendara.utils.NetType;
import com.rendara.utils.OKHttpUtils;
import com.rendara.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LinkManager {

	/**
	 * Log tag for the MLog calls in this class and its nested tasks.
	 */
	static final String TAG = "a";

	/**
	 * Kept in step with the listener lists by the add and del methods; the notifying loops use
	 * these counts, not the list sizes, as their bounds.
	 */
	private int speedListenerNum;
	private int actListenerNum;
	
	/**
	 * Application context, set by init; InitTask, genCommonREGClsForMethod and makeDevReg read it,
	 * so init has to run before them.
	 */
	private Context mCtx;
	
	/**
	 * Handles of running jobs; each start method cancels the previous handle with interruption
	 * before submitting, so at most one job of each kind is tracked.
	 */
	private Future<?> initTask;
	private Future<?> feedBackLogTask;
	private FeedBackLogTask feedBackLogTaskObj;
	private Future<?> payTask;
	private PayTask payTaskObj;
	private Future<?> handlePubIPTask;
	private Future<?> updateSpeedTask;
	private Future<?> makeBatchRechargeTask;

	/**
	 * Makes repeated init calls return at once and lets startInitTask refuse to run before init.
	 */
	private boolean inited;

	private ReceiveBroadCast mReceiver;
	
	/**
	 * Keyed by package name, one map holds each update download's Future and the other its task
	 * object, so a later download of the same package can cancel and release the old one.
	 */
	private ArrayMap<String, Future<DownloadUpdateTask>> updateTaskMap;
	private ArrayMap<String, DownloadUpdateTask> updateTaskObjMap;
	
	private List<OnActListener> actListeners;

	private List<OnSpeedListener> speedListeners;
	
	/**
	 * Short jobs such as the init loop, payment, pings and log upload go to taskPool; update
	 * downloads go to downloadPool.
	 */
	private ExecutorService taskPool;
	private ExecutorService downloadPool;

	private ActivityLifecycleListener mActivityLifeCycleListener;
	
	public LinkManager() {
		updateTaskMap = new ArrayMap<>();
		updateTaskObjMap = new ArrayMap<>();
		actListeners = new ArrayList<>();
		speedListeners = new ArrayList<>();
		taskPool = Executors.newFixedThreadPool(10);
		downloadPool = Executors.newFixedThreadPool(20);
        mReceiver = new ReceiveBroadCast(this);
        mActivityLifeCycleListener = new ActivityLifecycleListener(this);
	}
	
	/**
	 * Replaces any running log upload with a new one; the task keeps only the application context.
	 */
	public void feedBackLog(Context context) {
		stopFeedBack();
		feedBackLogTaskObj = new FeedBackLogTask(this, context.getApplicationContext());
		feedBackLogTask = taskPool.submit(feedBackLogTaskObj);
	}

	/**
	 * Starts a download for the update's package unless its task is still ready, meaning its run
	 * has not finished, because release clears ready in the run's finally. A finished task and its
	 * Future are dropped from both maps before the new one is submitted, so each package has at
	 * most one tracked download.
	 */
	@SuppressWarnings("unchecked")
	public void downloadUpdate(Context context, UpdateApp update) {
		String packageName = update.getPackageName();
		DownloadUpdateTask downloadUpdateTask = null;
		try {
			downloadUpdateTask = updateTaskObjMap.get(packageName);
		} catch (Exception e) {
		}
		boolean notDownload = downloadUpdateTask == null || !downloadUpdateTask.ready;
		if (!notDownload) {
			return;
		}
		if (downloadUpdateTask != null)
		{
			downloadUpdateTask.release();
			updateTaskObjMap.remove(packageName);
		}
		Future<DownloadUpdateTask> downloadUpdateFt = updateTaskMap.get(packageName);
		if (downloadUpdateFt != null) {
			downloadUpdateFt.cancel(true);
			updateTaskMap.remove(packageName);
		}
		//下载更新任务
		downloadUpdateTask = new DownloadUpdateTask(update, context, this);
		// submit with a Runnable gives a Future whose get returns null; the cast only lets the map
		// keep its declared type.
		downloadUpdateFt = (Future<DownloadUpdateTask>) downloadPool.submit(downloadUpdateTask);
		updateTaskObjMap.put(packageName, downloadUpdateTask);
		updateTaskMap.put(packageName, downloadUpdateFt);
	}

	/**
	 * Pairs the nth device read from the MAC file with the nth card from the card file through a
	 * zip, so processing ends when the shorter source ends. Each combined License goes through
	 * LicenseMapper on the io scheduler, LicenseConsumer sees each result and ErrorConsumer a
	 * failure; the subscription uses empty consumers and its Disposable is not kept.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void execbatchRecharge(Context context, String macFile, boolean macFileFromAssets, String cardFile, boolean cardFileFromAssets){
		Observable<DevInfo> devInfoObservable = makeDevInfoObservale(context, macFile, macFileFromAssets);
		Observable<CardInfo> cardInfoObservable = makeCardInfoObservale(context, cardFile, cardFileFromAssets);
		LicenseCombiner licenseCombiner = new LicenseCombiner();
		Objects.requireNonNull(devInfoObservable, "source1 is null");
		Objects.requireNonNull(cardInfoObservable, "source2 is null");
		// Functions.toFunction wraps the two-argument combiner as the array-based zipper that
		// zipArray expects; delayError false ends the stream at the first error from either
		// source.
		Function<Object[], License> zipper = Functions.toFunction(licenseCombiner);
		int bufferSize = Flowable.bufferSize();
		ObservableSource[] sources = {devInfoObservable, cardInfoObservable};
		ObjectHelper.verifyPositive(bufferSize, "bufferSize");
		Observable<License> zipped = Observable.zipArray(zipper, false, bufferSize, sources);

		LicenseMapper licenseMapper = new LicenseMapper(this);
		Observable devReg = zipped.flatMap(licenseMapper).subscribeOn(Schedulers.io());

		LicenseConsumer licenseConsumer = new LicenseConsumer(context);
		Observable withNext = devReg.doOnNext(licenseConsumer);
		ErrorConsumer errorConsumer = new ErrorConsumer();
		withNext.doOnError(errorConsumer).doOnComplete(new NoOpAction()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
	}

	/**
	 * 批量充值
	 * @param context
	 */
	public void startMakeBatchRechargeTask(Context context, String macFile, boolean macFileFromAssets, String cardFile, boolean cardFileFromAssets, List<String> similar, Handler handler, int messageWhat) {
		// Cancels an earlier batch run, so only one is tracked; the result text comes back through
		// handler as message messageWhat.
		stopMakeBatchRechargeTask();
		BatchRechargeTask task = new BatchRechargeTask(this, context, macFile, macFileFromAssets, cardFile, cardFileFromAssets, handler, messageWhat);
		makeBatchRechargeTask = taskPool.submit(task);
	}

    /**
     * Called by the lifecycle listener when no started activity is left: cancels the log upload,
     * the init loop, payment, speed sampling and every tracked update download, but keeps
     * listeners, pools and maps so jobs can start again when the app returns to the foreground.
     */
    public void onStop(Context context) {
		stopFeedBack();
		stopInitTask(true);
		stopPay();
		stopUpdateSpeed();
		stopDownloadUpdate();
	}
	
	/**
	 * Final teardown: unregisters the receiver and lifecycle callbacks, cancels and releases all
	 * downloads, interrupts both pools with shutdownNow, nulls the lists and pools, then releases
	 * the AppAdapter, OKHttpUtils and RelativeAppHelper singletons.
	 */
	public void release(Context context) {
		unRegReceiver(context.getApplicationContext());
		if (mActivityLifeCycleListener != null) {
			((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(mActivityLifeCycleListener);
			// Clearing the activity list and the back link keeps any later callback from reaching
			// this manager.
			mActivityLifeCycleListener.activities.clear();
			mActivityLifeCycleListener.manager = null;
			mActivityLifeCycleListener = null;
		}
		if (speedListeners != null)
		{
			speedListeners.clear();
			speedListeners = null;
		}
		if (updateTaskMap != null)
		{
			Iterator<String> it = updateTaskMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Future<DownloadUpdateTask> downloadUpdateFt = updateTaskMap.get(key);
				if (downloadUpdateFt != null) {
					downloadUpdateFt.cancel(true);
				}
			}
			updateTaskMap.clear();
			updateTaskMap = null;
		}
		if (updateTaskObjMap != null)
		{
			Iterator<String> it = updateTaskObjMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				DownloadUpdateTask downloadUpdateTask = updateTaskObjMap.get(key);
				if (downloadUpdateTask != null) {
					downloadUpdateTask.release();
				}
			}
			updateTaskObjMap.clear();
			updateTaskObjMap = null;
		}
		if (speedListeners != null)
		{
			speedListeners.clear();
			speedListeners = null;
		}
		if (taskPool != null)
		{
			taskPool.shutdownNow();
			taskPool = null;
		}
		if (downloadPool != null)
		{
			downloadPool.shutdownNow();
			downloadPool = null;
		}
		stopInitTask(true);
		stopUpdateSpeed();
		if (actListeners != null)
		{
			actListeners.clear();
			actListeners = null;
		}
		AppAdapter.Ins().release();
		OKHttpUtils.getIns().release();
		RelativeAppHelper.Ins().release();
	}
	/**
	 * Ignores null and duplicates, so the counter rises only on a real addition; does nothing once
	 * release has nulled the list.
	 */
	public void addSpeedListener(OnSpeedListener speedListener) {
		if (speedListener == null || speedListeners == null)
		{
			return;
		}
		if (!speedListeners.contains(speedListener)) {
			speedListeners.add(speedListener);
			speedListenerNum++;
		}
	}
	
	public void delSpeedListener(OnSpeedListener speedListener) {
		if (speedListener == null || speedListeners == null)
		{
			return;
		}
		if (speedListeners.contains(speedListener)) {
			speedListeners.remove(speedListener);
			speedListenerNum--;
		}
	}

	/**
	 * UpdateSpeedTask loops until its Future is cancelled, because cancel(true) interrupts its
	 * sleep and ends the run.
	 */
	public void startUpdateSpeed() {
		stopUpdateSpeed();
		UpdateSpeedTask updateSpeedTaskObj = new UpdateSpeedTask(this);
		updateSpeedTask = taskPool.submit(updateSpeedTaskObj);
	}
	
	public void stopUpdateSpeed()
	{
		if (updateSpeedTask != null)
		{
			updateSpeedTask.cancel(true);
			updateSpeedTask = null;
		}
	}
	/**
	 * The task object is cleared before its Future is cancelled, so a run still in progress finds
	 * its context and manager null; its run catches any Exception in the body.
	 */
	public void stopFeedBack()
	{
		if (feedBackLogTaskObj != null)
		{
			feedBackLogTaskObj.clear();
			feedBackLogTaskObj = null;
		}
		if (feedBackLogTask != null)
		{
			feedBackLogTask.cancel(true);
			feedBackLogTask = null;
		}
	}

	public void stopMakeBatchRechargeTask()
	{
		if (makeBatchRechargeTask != null)
		{
			makeBatchRechargeTask.cancel(true);
			makeBatchRechargeTask = null;
		}
	}

	/**
	 * Synchronized so two quick pay calls cannot interleave the stop and submit steps.
	 */
	public synchronized void pay(Context context, String cardSn, String cardPwd) {
		stopPay();
		payTaskObj = new PayTask(this, context, cardSn, cardPwd);
		payTask = taskPool.submit(payTaskObj);
	}
	public void stopPay() {
		if (payTask != null)
		{
			payTask.cancel(true);
			payTask = null;
		}
		if (payTaskObj != null)
		{
			payTaskObj.clear();
			payTaskObj = null;
		}
	}
	/**
	 * Cancels every tracked download Future but keeps the map entries and task objects, so
	 * downloadUpdate can later find and replace them.
	 */
	private void stopDownloadUpdate() {
		Future<DownloadUpdateTask> downloadUpdateFt = null;
		if (updateTaskMap != null && !updateTaskMap.isEmpty()) {
			Iterator<String> it = updateTaskMap.keySet().iterator();
			while (it.hasNext())
			{
				downloadUpdateFt = updateTaskMap.get(it.next());
				if (downloadUpdateFt != null)
				{
					downloadUpdateFt.cancel(true);
				}
			}
		}
	}
	public void addActListener(OnActListener actListener) {
		if (actListener == null || actListeners == null)
		{
			return;
		}
		if (!actListeners.contains(actListener)) {
			actListeners.add(actListener);
			actListenerNum++;
		}
	}
	
	public void delActListener(OnActListener actListener) {
		if (actListener == null || actListeners == null)
		{
			return;
		}
		if (actListeners.contains(actListener)) {
			actListeners.remove(actListener);
			actListenerNum--;
		}
	}
	
	/**
	 * Returns null unless the stored client id, password, serial and token are all non-empty;
	 * otherwise fills params and the system block, and CYUtil.genS supplies the sign at index 0
	 * and the time at index 1. Reads mCtx for the version code, so init must have run.
	 */
	public REGCls genCommonREGClsForMethod(String method)
	{
		REGCls regCls = new REGCls();
		com.rendara.data.System system = null;
		Params params = null;

		UsrInfo usrInfo = UsrInfo.Ins();

		String clientID = usrInfo.getInfo("SER_ID");
		String password = usrInfo.getInfo("SER_PS");
		String sn = usrInfo.getInfo("REG_SN");
		String token = usrInfo.getInfo("SER_TOKEN");

		if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(sn) && !TextUtils.isEmpty(token))
		{
			params = new Params();
			params.setClient_id(clientID);
			params.setPassword(password);
			params.setSn(sn);
			params.setToken(token);
			params.setHardware(usrInfo.getInfo("APP_HARDWARE"));
			params.setVersion(String.valueOf(Utils.getSelfVerCode(mCtx)));
			params.setDevice_id(sn);
			params.setEmail(usrInfo.genEmail(false));
			// Only this method value puts an app id into params.
			if (method.equals("1-1-31"))
			{
				params.setApp_id("<APP_ID>");
			}
			system = new com.rendara.data.System();
			system.setFrom(usrInfo.getAppID());
			system.setVersion("V1");
			system.setNonce(Utils.genNonceStr());

			regCls.setMethod(method);
			regCls.setSystem(system);
			regCls.setParams(params);

			String[] signs = CYUtil.genS(method);
			regCls.getSystem().setTime(signs[1]);
			regCls.getSystem().setSign(signs[0]);

			MLog.d(TAG, String.format("genCommonREGClsForMethod method=%s regCls -> %s", method, regCls));
		}
		else
		{
			regCls = null;
		}
		return regCls;
	}

	/**
	 * Posts the request built from the stored session to the current API host and returns the raw
	 * response text, or an empty string when a stored value is missing.
	 */
	public String getOthMethodVal(String method) {
		REGCls regCls = genCommonREGClsForMethod(method);
		if (regCls == null) {
			MLog.d(TAG, String.format("method=%s usrInfo data member null", method));
			return "";
		}
		String jsonStr = genJsonStr(method, regCls, false);
		MLog.d(TAG, String.format("method=%s regJson -> %s", method, jsonStr));
		String valStr = OKHttpUtils.getIns().getJsonUrlStr(HostUtil.Ins().getCurApiHost(), jsonStr);
		MLog.d(TAG, String.format("method=%s valStr -> %s", method, valStr));
		return valStr;
	}
	
	/**
	 * Picks a Gson version from the method and stored state; Gson's setVersion only affects fields
	 * annotated with Since or Until, so this number decides which such REGCls fields get written.
	 * For "1-1-2" without signUp and with no stored id or password it is 1.1; otherwise an empty
	 * token gives 1.2 and a full set keeps 1.3. Example: signUp true with id, password and token
	 * all empty gives 1.2.
	 */
	private String genJsonStr(String method, REGCls regCls, boolean signUp) {
		Gson gson = null;
		String clientID, password;
		double gHttpVer = 1.3;
		UsrInfo usrInfo = UsrInfo.Ins();
		switch (method) {
			case "1-1-2":
				clientID = usrInfo.getInfo("SER_ID");
				password = usrInfo.getInfo("SER_PS");
				boolean noClientIdPwd = TextUtils.isEmpty(clientID) || TextUtils.isEmpty(password);
				if (!signUp && noClientIdPwd) {
					gHttpVer = 1.1;
				}
				else {
					String token = usrInfo.getInfo("SER_TOKEN");
					boolean noToken = TextUtils.isEmpty(token);
					if (noToken) {
						gHttpVer = 1.2;
					}
				}
				break;
			case "1-1-6":
				gHttpVer = 1.4;
				break;
			case "1-1-13":
			case "1-1-30":
				gHttpVer = 1.5;
				break;
			case "1-1-31":
				gHttpVer = 1.6;
				break;
			default:
				break;
		}
		gson = new GsonBuilder().setVersion(gHttpVer).create();

		return gson.toJson(regCls);
	}
	
	public int getActListenerNum() {
		return actListenerNum;
	}

	/**
	 * Runs once per instance because of inited. The application context is cast to Application to
	 * register the lifecycle callbacks; network tools, AppAdapter, HostUtil and MLog are set up;
	 * and the settings go into UsrInfo, with contentTag stored through setProviderStr and
	 * contentVal through setContentTAG. APP_HARDWARE is reset to an empty string.
	 */
	public synchronized void init(Context context, String apiHost, String appID, String appKey, String appKeyNo, String confile, String contentTag, String contentVal, boolean showTips, int devID) {
		if (this.inited)
		{
			return;
		}
		this.mCtx = context.getApplicationContext();
		Application app = (Application)this.mCtx;

		//加入对当前Activity运行状态回调绑定
		app.registerActivityLifecycleCallbacks(mActivityLifeCycleListener);

		OKHttpUtils.getIns().initNetTools(app);

		AppAdapter.Ins().init(app);

		UsrInfo.Ins().setInnerHost(apiHost);
		UsrInfo.Ins().setDevType(devID);
		UsrInfo.Ins().setAppID(appID);
		UsrInfo.Ins().setAppKEY(appKey);
		UsrInfo.Ins().setTransferKey(appKeyNo);
		UsrInfo.Ins().setProviderStr(contentTag);
		UsrInfo.Ins().setContentTAG(contentVal);
		UsrInfo.Ins().setShowTips(showTips);
		UsrInfo.Ins().setConfName(confile);
		UsrInfo.Ins().putInfo("APP_HARDWARE", "");
		// the data host is needed by the pages before the first login
		HostUtil.Ins().init(app, UsrInfo.Ins().getInnerHost());
		
		MLog.init(app);
		
		this.inited = true;
	}

	/**
	 * Shorthand for autoLogin true without forcing a restart.
	 */
	public synchronized boolean startInitTask()
	{
		MLog.d(TAG, "startInitTask");
		return startInitTask(true, false);
	}

	public synchronized boolean startInitTask(boolean autoLogin, boolean forceStop)
	{
		MLog.d(TAG, String.format("startInitTask forceStop=%b", forceStop));
		return startInitTask("", "", autoLogin, forceStop);
	}

	/**
	 * Throws IllegalArgumentException before init. Returns true only when an init loop is still
	 * running and forceStop is false, leaving that loop alone; otherwise any old loop is cancelled
	 * and false is returned whether or not a new loop starts. No new loop starts while UsrInfo
	 * reports manual login.
	 */
	public synchronized boolean startInitTask(String regID, String regPs, boolean autoLogin, boolean forceStop){
        String fmt = "startInitTask regId=%s regPs=%s signUp=%b forceStop=%b";
		String msg = String.format(fmt, regID, regPs, autoLogin, forceStop);
		if (!inited)
		{
			throw new IllegalArgumentException("must first call init method");
		}
		if (initTask != null && !initTask.isDone() && !forceStop){
			return true;
		}
		stopInitTask(true);
		if (UsrInfo.Ins().isManuallyLogin())
		{
			return false;
		}
		// autoLogin becomes the task's signUp flag, which both readUserInfo and genJsonStr
		// receive.
		InitTask initTaskObj = new InitTask(this, regID, regPs, autoLogin);
		initTask = taskPool.submit(initTaskObj);
		return false;
	}
	/**
	 * cancel(true) interrupts the loop's thread, so its next Thread.sleep throws and its finally
	 * releases the ping helpers.
	 */
	public synchronized void stopInitTask(boolean autoLogin)
	{
		MLog.d(TAG, "stopInitTask " + initTask);
		if (initTask != null)
		{
			initTask.cancel(true);
			initTask = null;
		}
	}
	
	/**
	 * A null task gives a null Future instead of a submission.
	 */
	public Future<?> submitTask(Runnable task) {
		return task == null ? null : taskPool.submit(task);
	}

	/**
	 * Registers one device for the batch run. It sets the default MAC, clears stored infos,
	 * switches UsrInfo to auto-register mode and reloads user info, then posts method "1-1-2" in
	 * two passes, first with signUp false and then true. Returns null when a pass leaves state -2
	 * or -3, otherwise a text log of the requests and responses. Blocks the calling thread on the
	 * network.
	 */
	public String regDev(Context context, String dev){
        NetType.setDefaultMac(dev);
        UsrInfo.Ins().delInfos();
        UsrInfo.Ins().setAutoRegMode(true);
        UsrInfo.Ins().readUserInfo(context, null, null, false);

		Params params = new Params();
		params.setDevice_id(UsrInfo.Ins().getInfo("REG_ID"));
		params.setSn(UsrInfo.Ins().getInfo("REG_SN"));
		params.setVersion(String.valueOf(Utils.getSelfVerCode(context)));
		params.setHardware(UsrInfo.Ins().getInfo("APP_HARDWARE"));
		params.setEmail(UsrInfo.Ins().genEmail(true));

		com.rendara.data.System systemObj = new com.rendara.data.System();
		systemObj.setFrom(UsrInfo.Ins().getAppID());
		systemObj.setVersion("V1");
		REGCls regCls = new REGCls();
		regCls.setSystem(systemObj);
		regCls.setParams(params);

		// Signing happens once, so both passes send the same time, sign and nonce.
		String[] signs = CYUtil.genS("1-1-2");

		params.setClient_id(UsrInfo.Ins().getInfo("SER_ID"));
		params.setPassword(UsrInfo.Ins().getInfo("SER_PS"));
		params.setRpassword(UsrInfo.Ins().getInfo("REG_PS"));
		systemObj.setTime(signs[1]);
		systemObj.setSign(signs[0]);
		systemObj.setNonce(Utils.genNonceStr());
		params.setToken(UsrInfo.Ins().getInfo("SER_TOKEN"));
		regCls.setMethod("1-1-2");

		String inner_host;
		StringBuilder sb = new StringBuilder();
		sb.append("regDev:\n\n");
		String cur_fmt;
		String jsonStr;
		String valStr;
		int i, j;
		LoginParser loginHelper;
		// Pass 0 serializes with signUp false and pass 1 with signUp true; the local name useXak
		// carries that flag.
		for (i = 0, j = 2; i < j; i++){
            boolean useXak = i == 1;
			jsonStr = genJsonStr("1-1-2", regCls, useXak);
			inner_host = UsrInfo.Ins().getInnerHost();
            int k;
            // Up to four posts per pass: k is checked after each post, so posts happen at k = 1,
            // 2, 3 and 4 before k > 3 stops an empty run.
            for (k = 1; ;){
                HttpResult httpResult = OKHttpUtils.getIns().getJsonUrlStrNew(inner_host, jsonStr);
                valStr = httpResult.getResult();
                if (!TextUtils.isEmpty(valStr) || k > 3){
                    break;
                }
                k += 1;
            }
            // LoginParser stores its outcome in UsrInfo, and the state checks below read it from
            // there.
            loginHelper = new LoginParser(context, null, null);
            loginHelper.parse(valStr, "1-1-2");

            cur_fmt = "request:\n";
            cur_fmt += "    ";
            cur_fmt += jsonStr;
            cur_fmt += "\n";
            cur_fmt += "response:\n";
            cur_fmt += "    ";
            cur_fmt += valStr;
            cur_fmt += "\n";
			sb.append(cur_fmt);

            // State -8 moves on to the next pass; -2 or -3 abandon the device with null.
            int errCode = UsrInfo.Ins().getState();
            if (errCode == -8){
                continue;
            }
            if (errCode == -2 || errCode == -3){
                return null;
            }
		}
		return sb.toString();
	}

	/**
	 * Posts a "1-1-6" request with the given card to the inner host. It returns null when
	 * PayParser's message equals the success text, and otherwise a log of the request and response
	 * that is headed regDev.
	 */
	public String payDev(Context context, String cardSn, String cardPwd){
		UsrInfo usrInfo = UsrInfo.Ins();

		REGCls regCls = new REGCls();
		Params params = new Params();
		com.rendara.data.System systemParam = new com.rendara.data.System();

		params.setClient_id(usrInfo.getInfo("SER_ID"));
		params.setPassword(usrInfo.getInfo("SER_PS"));
		params.setSn(usrInfo.getInfo("REG_SN"));
		params.setToken(usrInfo.getInfo("SER_TOKEN"));
		params.setCard_sn(cardSn);
		params.setCard_pwd(cardPwd);
		params.setDevice_id(usrInfo.getInfo("REG_ID"));
		params.setHardware(usrInfo.getInfo("APP_HARDWARE"));
		params.setEmail(usrInfo.genEmail(false));
		params.setVersion(String.valueOf(Utils.getSelfVerCode(context)));

		systemParam.setFrom(usrInfo.getAppID());
		systemParam.setVersion("V1");

		regCls.setMethod("1-1-6");
		regCls.setSystem(systemParam);
		regCls.setParams(params);

		String[] signs = CYUtil.genS("1-1-6");
		regCls.getSystem().setTime(signs[1]);
		regCls.getSystem().setSign(signs[0]);

		String json = genJsonStr("1-1-6", regCls, false);
		String innerHost = UsrInfo.Ins().getInnerHost();
		String result = null;
		int i = 0;
		// Empty answers are retried: i reaches 4 after the fourth empty post, and i > 3 stops the
		// loop, so there are at most four posts.
		do{
			result = OKHttpUtils.getIns().getJsonUrlStr(innerHost, json);
			if (TextUtils.isEmpty(result)){
				i++;
				if (i > 3){
					break;
				}
			} else {
				break;
			}
		} while (true);

		PayParser apiResult = new PayParser();
		apiResult.parse(result);

		boolean ok = !TextUtils.isEmpty(apiResult.getMsg()) && apiResult.getMsg().equals("成功");
		if (ok){
			return null;
		} else {
			StringBuilder sb = new StringBuilder();
			String fmt = "regDev:\n\n";
			fmt += "request:\n";
			fmt += "    ";
			fmt += json;
			fmt += "\n";
			fmt += "response:\n";
			fmt += "    ";
			fmt += result;
			fmt += "\n";
			sb.append(fmt);
			return sb.toString();
		}
	}

	/**
	 * Emits the devices that WorkbookLoader reads from macFile, on the io scheduler; the
	 * verifyPositive calls repeat the flatMap overload's checks and pass for these values.
	 */
	public Observable<DevInfo> makeDevInfoObservale(Context context, String macFile, boolean macFileFromAssets){
		Objects.requireNonNull(macFile, "item is null");
		WorkbookLoader workbookLoader = new WorkbookLoader(macFileFromAssets, context);
		int bufferSize = Flowable.bufferSize();
		ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
		ObjectHelper.verifyPositive(bufferSize, "bufferSize");
		return Observable.just(macFile).flatMap(workbookLoader, false, Integer.MAX_VALUE, bufferSize).subscribeOn(Schedulers.io());
	}

	/**
	 * Same shape as the device source, with JsonCardLoader reading cards from cardFile.
	 */
	public Observable<CardInfo> makeCardInfoObservale(Context context, String cardFile, boolean cardFileFromAssets){
		Objects.requireNonNull(cardFile, "item is null");
		JsonCardLoader jsonCardLoader = new JsonCardLoader(cardFileFromAssets, context);
		int bufferSize = Flowable.bufferSize();
		ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
		ObjectHelper.verifyPositive(bufferSize, "bufferSize");
		return Observable.just(cardFile).flatMap(jsonCardLoader, false, Integer.MAX_VALUE, bufferSize).subscribeOn(Schedulers.io());
	}

	/**
	 * Wraps LicenseSubscriber as the source for one license; it is built with mCtx, so init must
	 * have run, and downstream work is moved to the io scheduler.
	 */
	public Observable<License> makeDevReg(License payload){
		LicenseSubscriber licenseSubscriber = new LicenseSubscriber(this, mCtx, payload);
		return Observable.create(licenseSubscriber).observeOn(Schedulers.io());
	}

    /**
     * Same as the one-argument form but for a caller-built REGCls; a null one gives an empty
     * string.
     */
    public String getOthMethodVal(String method, REGCls regCls){
    	String valStr = "";
    	if (regCls == null){
			MLog.d(TAG, "getOthMethodVal regCls null");
    	    return valStr;
        }
        String jsonStr = genJsonStr(method, regCls, false);
		MLog.d(TAG, String.format("method=%s regJson -> %s", method, jsonStr));
		String inner_host = HostUtil.Ins().getCurApiHost();
        valStr = OKHttpUtils.getIns().getJsonUrlStr(inner_host, jsonStr);
		MLog.d(TAG, String.format("method=%s valStr -> %s", method, valStr));
        return valStr;
    }

	/**
	 * Builds the user id, token and (optionally) api key request headers.
	 * @param context
	 * @return Map, or null when no header could be set
	 */
	public Map<String,String> reqInnerHeaders(Context context, boolean useXak){
        // With useXak false an expired token gives null at once; with useXak true the check is
        // skipped, since the api key header is enough by itself.
        if (!useXak && UsrInfo.Ins().tokenExpired()){
            MLog.e(TAG, "reqInnerHeaders tokenExpired");
            return null;
        }
		Map<String, String> headers = new ArrayMap<String, String>();
		boolean valid = false;
		try {
			String userID, userToken;
			userID = UsrInfo.Ins().getInfo("SER_ID");
			userToken = UsrInfo.Ins().getInfo("SER_TOKEN");
			if (!TextUtils.isEmpty(userID))
			{
				headers.put(context.getString(R.string.http_headers_userid), userID);
				valid = true;
			}
			if (!TextUtils.isEmpty(userToken))
			{
				headers.put(context.getString(R.string.http_headers_usertoken), userToken);
				valid = true;
			}

            // genXak refreshes the stored key before it is read, and the key alone makes the map
            // valid; if an exception interrupts the block, it is logged and whatever was already
            // added is still returned when anything was.
            if (useXak){
                CYUtil.genXak(UsrInfo.Ins());
                headers.put(context.getString(R.string.http_headers_xapikey), UsrInfo.Ins().getXak());
                if (!valid){
                    valid = true;
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
			MLog.e(TAG, "reqInnerHeaders err: " + e.getMessage());
		}
		return valid ? headers : null;
	}
	/**
	 * Builds the same request headers as "name:value" lines.
	 * @param context
	 * @return String
	 */
	public String reqInnerStrHeaders(Context context, boolean useXak){
        // Unlike the map form, lines are written only when both id and token exist, so a missing
        // one gives an empty string rather than null; null comes back only for an expired token
        // with useXak false. The result looks like "<id header>:42\n<token header>:abc", plus a
        // third key line when useXak is true.
        if (!useXak && UsrInfo.Ins().tokenExpired()){
            MLog.e(TAG, "reqInnerStrHeaders tokenExpired");
            return null;
        }
		StringBuilder sb = new StringBuilder();
		try {
			String userID, userToken;
			userID = UsrInfo.Ins().getInfo("SER_ID");
			userToken = UsrInfo.Ins().getInfo("SER_TOKEN");
			
			if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(userToken))
			{
				sb.append(context.getString(R.string.http_headers_userid));
				sb.append(":");
				sb.append(userID);
				sb.append("\n");
				sb.append(context.getString(R.string.http_headers_usertoken));
				sb.append(":");
				sb.append(userToken);

                if (useXak){
                    CYUtil.genXak(UsrInfo.Ins());
                    sb.append("\n");
                    sb.append(context.getString(R.string.http_headers_xapikey));
                    sb.append(":");
                    sb.append(UsrInfo.Ins().getXak());
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
			MLog.e(TAG, "reqInnerStrHeaders err: " + e.getMessage());
		}
		return sb.toString();
	}
	
	/**
     * 上传log处理
     */
    public static boolean uploadLog(Context context){
    	if (context == null){
    		return false;
    	}
		// Returns false for a null context, a negative connect reply or a failed login, and
		// otherwise the result of storeFile; any exception leaves it false.
		boolean result = false;
		FTPClient ftpClient = new FTPClient();
        FTPClientConfig config = new FTPClientConfig();
        config.setUnparseableEntries(false);
        ftpClient.configure(config);
        
        InputStream inStream = null;
        UsrInfo usrInfo = null;
        int reply;
        
		try {
			// the system properties rendara.ftp.host / rendara.ftp.port point runs and tests at this machine;
			// rendara.ftp.user / rendara.ftp.password give the account, by default the built-in one
			ftpClient.connect(System.getProperty("rendara.ftp.host", "ftp.example"), Integer.getInteger("rendara.ftp.port", FTP.DEFAULT_PORT));
			reply = ftpClient.getReplyCode();  
			if(!FTPReply.isPositiveCompletion(reply)){
				return false;
			}
			if (!ftpClient.login(System.getProperty("rendara.ftp.user", "upload"), System.getProperty("rendara.ftp.password", "<FTP_PASSWORD>"))) {
				return false;
			}
			// Binary type keeps the log bytes unchanged, and passive mode has the client open the
			// data connection.
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			//数据连接
			ftpClient.enterLocalPassiveMode();

			File f = new File(Utils.getRootPath(context), "dream_log.txt");
			inStream = new FileInputStream(f);
			
			usrInfo = UsrInfo.Ins();
			
			// The remote name joins app id, stored id, time and file name with dashes; with app id
			// "app" and id "42" it reads app-42-<time>-dream_log.txt.
			StringBuilder sb = new StringBuilder();
			sb.append(usrInfo.getAppID());
			sb.append("-");
			sb.append(usrInfo.getInfo("SER_ID"));
			sb.append("-");
			sb.append(Utils.genGMT8_FullTime());
			sb.append("-");
			sb.append(f.getName());
			String destName = sb.toString();
			result = ftpClient.storeFile(destName, inStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			// Each cleanup step has its own try, so a failed close does not skip logout or
			// disconnect.
			try {
				if (inStream != null)
				{
					inStream.close();
				}	 
			} catch (Exception e) {
			}
			
			try {
				ftpClient.logout();
			} catch (Exception e) {
			}
			
			try {
				ftpClient.disconnect();
			} catch (Exception e) {
			}
		}
        return result;
    }
    
    /**
     * 写入log处理
     */
    public static void wLog(Context context, String strLog) {
    	if (context == null){
    		return;
    	}
        // A missing file has length 0 and is created by the append stream. A file over 2,000,000
        // bytes is deleted and recreated empty first, so all older entries go at once.
        File file = new File(Utils.getRootPath(context), "dream_log.txt");
		if (file.length() > 2000000L)
		{
			file.delete();
			try {
				file.createNewFile();
			} catch (Exception ex) {
			}
		}

		FileOutputStream fos = null;
        StringBuilder sb = new StringBuilder();

		try {
		    String packAge = context.getPackageName();
            // Each record starts with a blank line followed by time, app, version and log lines;
            // getBytes uses the platform default charset.
            sb.append("\n");
            sb.append("\n").append("time:").append(" ").append(Utils.genGMT8_FullTime());
            sb.append("\n").append("app:").append(" ").append(packAge);
            sb.append("\n").append("version:").append(" ").append(Utils.getVerCode(context, packAge));
            sb.append("\n").append("log:").append(" ").append(strLog);
            fos = new FileOutputStream(file, true);
            fos.write(sb.toString().getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "wLog error");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
    }

	/**
	 * 写入log处理
	 */
	public static void wNetLog(Context context, String function, String host, String request, String response) {
		if (context == null){
			return;
		}
		// Same size cap and append as wLog, with function, host, request and response lines in
		// place of the single log line.
		File file = new File(Utils.getRootPath(context), "dream_log.txt");
		if (file.length() > 2000000L)
		{
			file.delete();
			try {
				file.createNewFile();
			} catch (Exception ex) {
			}
		}

		FileOutputStream fos = null;
		StringBuilder sb = new StringBuilder();

		try {
			String packAge = context.getPackageName();
			sb.append("\n");
			sb.append("\n").append("time:").append(" ").append(Utils.genGMT8_FullTime());
			sb.append("\n").append("app:").append(" ").append(packAge);
			sb.append("\n").append("version:").append(" ").append(Utils.getVerCode(context, packAge));
			sb.append("\n").append("function:").append(" ").append(function);
			sb.append("\n").append("host:").append(" ").append(host);
			sb.append("\n").append("request:").append(" ").append(request);
			sb.append("\n").append("response:").append(" ").append(response);
			fos = new FileOutputStream(file, true);
			fos.write(sb.toString().getBytes());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			MLog.e(TAG, "wLog error");
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
		}
	}
	/**
     * 注册广播
     */
    private void regReceiver(Context context) {
        // Called when the first activity starts; listens only for connectivity changes.
        MLog.d(TAG, "regReceiver");
        if(context != null && mReceiver != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, intentFilter);
        }
    }
    /**
     * 注销广播
     */
    private void unRegReceiver(Context context) {
        MLog.d(TAG, "unRegReceiver");
        if(context == null) {
            return;
        }
        // The receiver may not be registered at this point, for example after an earlier stop, so
        // the exception unregisterReceiver throws for that case is ignored.
        try {
            context.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            //ignore
        }
    }
    /**
     * Replaces any running public IP lookup with a new one.
     */
    private void startHandlePubIPTask(Context context){
        stopHandlePubIPTask();
        PubIpTask pubIpTaskObj = new PubIpTask(this);
        handlePubIPTask = submitTask(pubIpTaskObj);
    }

    private void stopHandlePubIPTask(){
        if (handlePubIPTask != null)
        {
        	handlePubIPTask.cancel(true);
        	handlePubIPTask = null;
        }
    }

	private void stopPingHostTask(Future<?> task) {
		if (task != null)
		{
			task.cancel(true);
		}
	}

	/**
	 * Returns null for an empty host; otherwise returns a helper marked running, with its host and
	 * the Future of the PingHostTask that fills its queue and loss count, so callers can read
	 * results or release it.
	 */
	private PingHelper startPingHostTask(String host){
		if (TextUtils.isEmpty(host)){
			return null;
		}

		PingHelper pingHelper = new PingHelper();
		pingHelper.setRunning(true);
		pingHelper.setHost(host);

		PingHostTask pingTask = new PingHostTask(pingHelper);
		Future<?> task = submitTask(pingTask);
		pingHelper.setTask(task);

		return pingHelper;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<OnActListener> getActListeners() {
		return actListeners;
	}

	/**
	 * Counts started activities to tell foreground from background. The count going up from 0
	 * registers the connectivity receiver, and the count falling back to 0 unregisters it and
	 * stops the manager's jobs. The activities list lets onActivityStopped ignore activities it
	 * never saw, so they do not lower the count.
	 */
	public static final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

		/**
		 * Makes the app_inited flag get removed from AppAdapter only on the first foreground entry
		 * for this listener, so InitTask's next heart clears the notice and image caches.
		 */
		public boolean appInitRemoved;
		public WeakReference<Activity> currentActivity;
		public AtomicInteger foregroundCount;
		public CopyOnWriteArrayList<Activity> activities;
		public LinkManager manager;

		public ActivityLifecycleListener(LinkManager manager) {
			this.manager = manager;
			this.appInitRemoved = false;
			this.currentActivity = null;
			this.foregroundCount = new AtomicInteger(0);
			this.activities = new CopyOnWriteArrayList<>();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// 每个Activity创建时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityCreated " + activity);
			currentActivity = new WeakReference<>(activity);
			activities.add(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// 每个Activity开始显示时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityStarted " + activity);
			if (!activities.contains(activity)) {
				activities.add(activity);
			}
			// A count of 0 or less means no other activity was started before this one.
			int state = foregroundCount.get();
			if (state <= 0) {
				MLog.d(TAG, "onActivityStarted is foreground");
				if (!appInitRemoved) {
					AppAdapter.Ins().remove(activity.getString(R.string.app_inited));
					appInitRemoved = true;
				}
				if (manager != null) {
					manager.regReceiver(activity.getApplicationContext());
				}
			}
			foregroundCount.incrementAndGet();
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// 每个Activity获取焦点时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityResumed " + activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			// 每个Activity失去焦点时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityPaused " + activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// 每个Activity停止时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityStopped " + activity);
			if (!activities.contains(activity)) {
				MLog.d(TAG, "onActivityStopped activity err");
				return;
			}
			// Reaching 0 or less means the app went to the background; manager is null after
			// release, so this call sits in a try, while onStop below has its own null check.
			int state = foregroundCount.decrementAndGet();
			if (state <= 0) {
				MLog.d(TAG, "onActivityStopped is background");
				try {
					manager.unRegReceiver(activity.getApplicationContext());
				} catch (Exception ex) {

				}
				if (manager != null) {
					manager.onStop(activity);
				}
            }
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			// 保存Activity状态时回调
			// thread：主
			MLog.d(TAG, "onActivitySaveInstanceState");
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// 每个Activity销毁时都会回调该方法
			// thread：主
			MLog.d(TAG, "onActivityDestroyed " + activity);
			if (activities.contains(activity)) {
				activities.remove(activity);
			}
		}
	}

	/**
	 * Registers devices in bulk: reads a MAC list and a card list line by line together, registers
	 * each MAC with regDev, pays with the paired card through payDev, and records failures. In the
	 * finally the failed MACs, failed cards and log go to three files through Utils.saveDataToSD,
	 * and the log text goes to handler.
	 */
	public static final class BatchRechargeTask implements Runnable{
		public LinkManager manager;
		public Context context;
		public String macFilePath;
		public String cardFilePath;
		public boolean macFromAssets;
		public boolean cardFromAssets;
		public Handler handler;
		public int messageWhat;
	
		public BatchRechargeTask(LinkManager manager, Context context, String macFile, boolean macFileFromAssets, String cardFile, boolean cardFileFromAssets, Handler handler, int messageWhat) {
			this.manager = manager;
			this.context = context;
			this.macFilePath = macFile;
			this.cardFilePath = cardFile;
			this.macFromAssets = macFileFromAssets;
			this.cardFromAssets = cardFileFromAssets;
			// 用handler来展示执行结果
			this.handler = handler;
			this.messageWhat = messageWhat;
		}

		public final void clear() {
			manager = null;
			context = null;
			handler = null;
		}
		@Override
		public void run() {
			StringBuilder msg = new StringBuilder();
			StringBuilder failed_devs = new StringBuilder();
			StringBuilder failed_cards = new StringBuilder();
			BufferedReader macs = null;
			BufferedReader cards = null;
			String mac, card;
			StringBuilder sb = null;
			String card_sn, card_pwd;
			try {
				// A missing or empty local file ends the run early; the finally still saves the
				// files and sends the message with the error line.
				if (!macFromAssets){
					File f = new File(macFilePath);
					if (!f.exists() || f.length() <= 0){
						msg.append(macFilePath);
						msg.append(" err...");
						msg.append("\n");
						return;
					}
				}
				if (!cardFromAssets){
					File f = new File(cardFilePath);
					if (!f.exists() || f.length() <= 0){
						msg.append(cardFilePath);
						msg.append(" err...");
						msg.append("\n");
						return;
					}
				}
				InputStream is1 = null, is2 = null;
				if (macFromAssets){
					is1 = context.getAssets().open(macFilePath);
				} else {
					is1 = new FileInputStream(macFilePath);
				}
				macs = new BufferedReader(new InputStreamReader(is1));

				if (cardFromAssets){
					is2 = context.getAssets().open(cardFilePath);
				} else {
					is2 = new FileInputStream(cardFilePath);
				}
				cards = new BufferedReader(new InputStreamReader(is2));

				// A card line needs at least eight digits, then some non-digits, then at least six
				// digits: "12345678 123456" gives serial 12345678 and password 123456. The MAC
				// pattern accepts exactly twelve hex digits.
				Pattern pa = Pattern.compile("(\\d{8,})\\D+(\\d{6,})");
				Pattern pm = Pattern.compile("^[a-fA-F\\d]{12}$");

				sb = new StringBuilder();
				String lineOne = null;
				String lineTwo = null;
				int i = 0;
				Matcher ma;
				String ret = null;
				while (true) {
					lineOne = macs.readLine();
					lineTwo = cards.readLine();
					msg.append("read ").append(lineOne).append(",").append(lineTwo).append("\n");

					// Ends at the shorter file's end; the read is logged before this check, so the
					// last log line shows null.
					if (lineOne == null || lineTwo == null){
						break;
					}

					mac = lineOne.trim();
					if (pm.matcher(mac).find()){
						sb.setLength(0);

						sb.append(mac);
						// Insert positions 2, 5, 8, 11 and 14 allow for the colons already added,
						// so 001122AABBCC becomes 00:11:22:AA:BB:CC; a MAC in any other form is
						// passed on as read.
						for(i = 0; i < 5; i++){
							sb.insert((i + 1) * 2 + i, ":");
						}
						mac = sb.toString();
					}

					card = lineTwo;
					ma = pa.matcher(card);
					if (ma.find()){
						card_sn = ma.group(1);
						card_pwd = ma.group(2);

						// regDev changes shared UsrInfo state; payDev is tried when regDev
						// returned null or empty, or when the state left afterwards is -3.
						ret = manager.regDev(context, mac);
						if (TextUtils.isEmpty(ret) || -3 == UsrInfo.Ins().getState()){
							ret = manager.payDev(context, card_sn, card_pwd);
						}

						// a non-empty result holds the failed request log
						if (!TextUtils.isEmpty(ret)){
							failed_devs.append(mac).append("\n");
							failed_cards.append(card).append("\n");
						}
					} else {
						card = card.concat(" fmt err...");
						card = card.concat("\n");
						failed_cards.append(card);
					}
				}
				msg.append("read over...");
				msg.append("\n");

				Thread.sleep(1L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				// Results are saved and sent only while handler and context are still set; clear()
				// at the end drops them.
				if (handler != null && context != null){
					Utils.saveDataToSD(context, "DevIds.txt", failed_devs.toString());
					Utils.saveDataToSD(context, "Cards.txt", failed_cards.toString());
					Utils.saveDataToSD(context, "msg.txt", msg.toString());
					Bundle data = new Bundle();
					data.putString(context.getString(R.string.batch_recharge_result), msg.toString());
					Utils.sendMsg(handler, data, messageWhat);
				}
				try {
					macs.close();
				} catch (Exception e) {
				}
				try {
					cards.close();
				} catch (Exception e) {
				}
				clear();
			}
		}
	}

	/**
	 * Downloads an update APK into the app root and hands the file to each act listener once a
	 * stored copy has a version code at least equal to the update's version. ready stays true
	 * until release runs in the finally, and downloadUpdate checks it to avoid a second download
	 * of the same package.
	 */
	public static final class DownloadUpdateTask implements Runnable{
		public UpdateApp update;
		public Context context;
		public LinkManager manager;
		public boolean ready;
		public DownloadUpdateTask(UpdateApp update, Context context, LinkManager manager)
		{
			this.context = context;
			this.update = update;
			this.manager = manager;
			ready = true;
		}
		public final void release(){
			context = null;
			ready = false;
			this.update = null;
			manager = null;
		}
		@Override
		public void run() {
			String url, localPath;
			File file = null;
			ResponseBody response = null;
			InputStream is = null;
			FileOutputStream fos = null;
			int size;
			// 512,000-byte copy buffer.
			byte[] buf = new byte[512000];
			// The second counter is shared by the null-body retries and the outer passes. A pass
			// that gets a body leaves it alone, and the end of each pass adds one, so after a good
			// download the next pass finds the file and stops; once the counter reaches 3 the loop
			// ends even without a usable file.
			int bodyIsEmptyTryTimes = 3;
			int bodyIsEmptyTryTimes2 = 0;
			PackageInfo holdInfo = null;
			int verCode = 0;

			try {
				url = update.getUrl();
				if (TextUtils.isEmpty(url)){
					return;
				}
				if (!url.startsWith("http")) url = url.startsWith("/") ? String.format("%s%s", HostUtil.Ins().getCurDataHost(), url) : String.format("%s/%s", HostUtil.Ins().getCurDataHost(), url);
				// The local name keeps the last path part with its leading slash and without
				// whitespace, such as "/ab.apk", and is placed after the root path and a
				// separator.
				localPath = url.substring(url.lastIndexOf("/")).replaceAll("\\s", "");
				localPath = Utils.getRootPath(context) + File.separator + localPath;
				file = new File(localPath);
				while(true)
				{
					try {
						// an already downloaded apk that is new enough is handed to the listeners
						if (file.exists())
						{
							holdInfo = Utils.getDiskApkPackageInfo(context, localPath);
							verCode = holdInfo == null ? 0 : holdInfo.versionCode;
							if (holdInfo != null && verCode >= update.getVersion()) {
								for (int i = 0; i < manager.getActListenerNum(); i++) {
									OnActListener ActListener = manager.getActListeners().get(i);
									if (ActListener != null)
										ActListener.onUpdate(file, update.getTips());
								}
								break;
							}
							// A file that is older or whose package info cannot be read is deleted
							// and fetched again.
							file.delete();
						} 
						
						// A null body is fetched again while the shared counter is below 3, and
						// each such retry uses one count.
						do {
							response = OKHttpUtils.getIns().pUrl(url).body();
						} while (response == null && bodyIsEmptyTryTimes2++ < bodyIsEmptyTryTimes);
						is = response.byteStream();
						fos = new FileOutputStream(file);
						// read returns -1 at the end of the stream; a read of 0 also ends the
						// copy.
						while ((size = is.read(buf)) > 0) {
							fos.write(buf, 0, size);
						}
						fos.flush();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
						}
						try {
							if (is != null) {
								is.close();
							}
						} catch (Exception e) {
						}
						try {
							if (response != null) {
								response.close();
							}
						} catch (Exception e) {
						}
					}
					if (bodyIsEmptyTryTimes2 >= bodyIsEmptyTryTimes) {
						Thread.sleep(1L);
						break;
					}
					bodyIsEmptyTryTimes2++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				release();
			}
		}
		
	}
	
	/**
	 * Uploads the log and tells each act listener the outcome as the feedback text followed by the
	 * ok or bad text.
	 */
	public static final class FeedBackLogTask implements Runnable{
		public LinkManager manager;
		public Context context;
		public FeedBackLogTask(LinkManager manager, Context context)
		{
			this.manager = manager;
			this.context = context;
		}
		public final void clear() {
			context = null;
			manager = null;
		}
		@Override
		public void run() {
			OnActListener ActListener = null;
			int tryTimes = 3;
			String msg = null;
			boolean uploaded;// 是否上传
			try {
				while (true)
				{
					uploaded = uploadLog(context);
					// tryTimes-- <= 0 compares before decrementing, so with 3 the upload runs up
					// to four times: failed tries see 3, 2 and 1, and after the fourth failure 0
					// ends the loop.
					if (uploaded || tryTimes-- <= 0)
					{
						break;
					}
				}
				
				String fmt = "%s %s\n\n\n\n";
				msg = String.format(fmt, context.getString(R.string.feedback), uploaded ? context.getString(R.string.feedback_ok) : context.getString(R.string.feedback_bad));
				for (int i = 0; i < manager.getActListenerNum(); i++) {
					ActListener = manager.getActListeners().get(i);
					if (ActListener != null)
						ActListener.onFeedBackLogNotify(msg);
				}
				Thread.sleep(1L);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				clear();
			}
		}
	}
	/**
	 * Login and heart loop. Each pass signs and posts the current method to the current API host
	 * while two ping tasks run for diagnostics; "1-1-2" is parsed as login and moves to "1-1-3" on
	 * success, and "1-1-3" is parsed as a heart that notifies listeners and sleeps for the delay
	 * the parser gives. Empty or error answers rotate through the API hosts. A failed login
	 * notifies onFailed, starts a log upload and ends the loop, which otherwise runs until release
	 * clears running or an interrupt ends a sleep.
	 */
	public static final class InitTask implements Runnable {
		public PingHelper apiPingHelper;
		public PingHelper dataPingHelper;
		public boolean notifiedSuccess;
		public LinkManager manager;
		public String account;
		public String password;
		public boolean signUp;
		public boolean running;
		
		public InitTask(LinkManager manager, String account, String password, boolean signUp)
		{
			this.manager = manager;
			this.account = account;
			this.password = password;
			this.signUp = signUp;
			this.running = true;
		}

		/**
		 * Writes both ping outputs to the log through dWithLog; a null helper or an empty queue is
		 * skipped, the former through the catch.
		 */
		public final void logQueues(){
			try {
				String queue = apiPingHelper.getQueue();
				if (!TextUtils.isEmpty(queue)){
					MLog.dWithLog(TAG, String.format("%s", queue));
				}
			} catch (Exception ex) {
			}

			try {
				String queue = dataPingHelper.getQueue();
				if (!TextUtils.isEmpty(queue)){
					MLog.dWithLog(TAG, String.format("%s", queue));
				}
			} catch (Exception ex) {
			}
		}

		/**
		 * Clears running and drops the manager as well as the helpers; run's finally calls it.
		 */
		public final void release()
		{
			running = false;
			try {
				apiPingHelper.release();
			} catch (Exception e) {
			}
			try {
				dataPingHelper.release();
			} catch (Exception e) {
			}

            dataPingHelper = null;
			apiPingHelper = null;
			manager = null;
		}

		/**
		 * Drops only the helpers, so each pass can start fresh pings without leaving the loop.
		 */
		public final void releasePingHelpers(){
			try {
				apiPingHelper.release();
			} catch (Exception e) {
			}
			try {
				dataPingHelper.release();
			} catch (Exception e) {
			}

            dataPingHelper = null;
			apiPingHelper = null;
		}

		@Override
		public void run() {
			String jsonStr = null, innerHost, method = null, valStr = null, errTips = null, reqTips = null;
			// ignores an expired token while the heart beat is running
			boolean tokenExpiredWhiteListEnabled = false;
			// answers from the cached login / heart data instead of the server
			boolean useCachedData = false;
			boolean curTokenExpired = false;
			try {
				HostUtil.Ins().init(manager.mCtx, UsrInfo.Ins().getInnerHost());

                // Loads the stored account, or the given one, into UsrInfo. Without valid
                // registration info the state becomes -5, the tips are set, and each listener gets
                // onFailed before the run returns.
                UsrInfo.Ins().readUserInfo(manager.mCtx, this.account, this.password, this.signUp);

				if (!UsrInfo.Ins().regInfoIsOK()) {
					UsrInfo.Ins().setState(-5);
					UsrInfo.Ins().setMsgStr("");
					UsrInfo.Ins().setErrTipsHead(manager.mCtx.getString(R.string.login_info_err_tips));
					UsrInfo.Ins().setErrTips(manager.mCtx.getString(R.string.no_act_tips, "XXX", String.valueOf(-5), UsrInfo.Ins().getMsgStr(), String.valueOf(-5), UsrInfo.Ins().getInfo("APP_HARDWARE")));
					for (int i = 0; i < manager.getActListenerNum(); i++) {
						OnActListener ActListener = manager.getActListeners().get(i);
						if (ActListener != null)
							ActListener.onFailed();
					}
					return;
				}

				Params params = new Params();
				params.setDevice_id(UsrInfo.Ins().getInfo("REG_ID"));
				params.setSn(UsrInfo.Ins().getInfo("REG_SN"));
				params.setVersion(String.valueOf(Utils.getSelfVerCode(manager.mCtx)));
				params.setHardware(UsrInfo.Ins().getInfo("APP_HARDWARE"));
				params.setEmail(UsrInfo.Ins().genEmail(false));

				com.rendara.data.System systemObj = new com.rendara.data.System();
				systemObj.setFrom(UsrInfo.Ins().getAppID());
				systemObj.setVersion("V1");

				REGCls regCls = new REGCls();
				regCls.setSystem(systemObj);
				regCls.setParams(params);

				// Retry budget: each empty or error answer uses one, and a usable answer resets it
				// to the host count. With 3 hosts, the values after decrementing are 2, 1 and 0,
				// and each of those still retries; the fourth failure in a row gives -1 and stops
				// retrying.
				int apiHostsIivalue = HostUtil.Ins().getApiHostNum();

				boolean tokenExpired = UsrInfo.Ins().tokenExpired();
				// Cached answers are used only when the token is not expired and both the stored
				// login and heart texts exist; the first login and the first heart then come from
				// storage, and that heart turns the flag off so later hearts go to the server.
				useCachedData = !tokenExpired
						&& !TextUtils.isEmpty(UsrInfo.Ins().getInfo("SER_DATA_LOGIN")) && !TextUtils.isEmpty(UsrInfo.Ins().getInfo("SER_DATA_HEART"));

				LoginParser loginHelper = new LoginParser(manager.mCtx, null, null);
				method = "1-1-2";
				do {
					// Right after a successful login the white-list flag is set, so the first
					// heart is sent even if the token reads as expired; every other path clears
					// the flag, so an expired token on a later pass switches back to login.
					curTokenExpired = UsrInfo.Ins().tokenExpired();
                    if (curTokenExpired && !tokenExpiredWhiteListEnabled){
                        MLog.d(TAG, "token expired, login again");
                        method = "1-1-2";
                    }
					String[] signs = CYUtil.genS(method);
					params.setClient_id(UsrInfo.Ins().getInfo("SER_ID"));
					params.setPassword(UsrInfo.Ins().getInfo("SER_PS"));
					params.setRpassword(UsrInfo.Ins().getInfo("REG_PS"));
					systemObj.setTime(signs[1]);
					systemObj.setSign(signs[0]);
					systemObj.setNonce(Utils.genNonceStr());
					params.setToken(UsrInfo.Ins().getInfo("SER_TOKEN"));
					regCls.setMethod(method);

					jsonStr = manager.genJsonStr(method, regCls, this.signUp);

					// Old ping tasks are released before each pass; the API host ping and the
					// fixed-host ping run while the request is made, and their output is logged
					// only when the answer is bad.
					releasePingHelpers();

					innerHost = HostUtil.Ins().getCurApiHost();
					MLog.d(TAG, String.format("apiHost=%s", innerHost));

					apiPingHelper = manager.startPingHostTask(innerHost);
					// the system property rendara.ping.host points runs and tests at this machine
					dataPingHelper = manager.startPingHostTask(System.getProperty("rendara.ping.host", "8.8.8.8"));

					HttpResult httpResult = null;
					if (useCachedData){
					    httpResult = new HttpResult();
                        // Integer.MAX_VALUE as the code marks a cached answer; it is above 602, so
                        // an empty or bad cached answer is not retried on another host.
                        httpResult.setCode(Integer.MAX_VALUE);
					    if (method.equals("1-1-2")){
                            httpResult.setResult(UsrInfo.Ins().getInfo("SER_DATA_LOGIN"));
                        }
					    else{
                            httpResult.setResult(UsrInfo.Ins().getInfo("SER_DATA_HEART"));
                            useCachedData = false;
                        }
					    valStr = httpResult.getResult();
                    } else {
                        // Up to four posts while the answer stays empty, as in regDev.
                        int i = 1;
                        do {
                            httpResult = OKHttpUtils.getIns().getJsonUrlStrNew(innerHost, jsonStr);
                            valStr = httpResult.getResult();
                            if (!TextUtils.isEmpty(valStr) || i > 3) {
                                break;
                            }
                            i++;
                        } while (true);
                    }
					int code = httpResult.getCode();
					String fmt = "ipaddr=%s %s\nhost=%s\nmethod=%s\ncode:%d\n" +
							"err:%s\njsonStr=%s\nvalStr=%s";
					MLog.dWithLog(TAG, String.format(Locale.getDefault(), fmt, UsrInfo.Ins().getInfo("NET_IP"), UsrInfo.Ins().getInfo("NET_ADDR"), innerHost, method, code, httpResult.getErrMsg(), jsonStr, valStr));
					boolean empty = TextUtils.isEmpty(valStr);
					if (empty || Utils.jsonIsErr(valStr)){
                        long beginSleepTimeMillis = System.currentTimeMillis();
                        logQueues();
                        long endSleepTimeMillis = System.currentTimeMillis();
                        long endSleepT = endSleepTimeMillis - beginSleepTimeMillis;
                        MLog.d(TAG, String.format("endSleepT = %d", endSleepT));
                        apiHostsIivalue--;
                        // A code above 602 or an exhausted budget skips the retry and sends the
                        // bad answer on to parsing. Otherwise the loop sleeps what is left of 7000
                        // ms after logging, for example 7000 - 1200 = 5800 ms, then moves to the
                        // next API host and starts a new pass with the same method.
                        if (apiHostsIivalue < 0 || code > 602){
                            MLog.eWithLog(TAG, "server data empty, timeout, needn't retry");
                        } else{
                            long restSleepT = 7000 - endSleepT;
                            restSleepT = Math.max(restSleepT, 0);
                            MLog.eWithLog(TAG, "server data empty, sleep "+ restSleepT);
                            Thread.sleep(restSleepT);
                            HostUtil.Ins().switchNextApiHost();
                            tokenExpiredWhiteListEnabled = false;
                            continue;
                        }
                    }
                    apiHostsIivalue = HostUtil.Ins().getApiHostNum();

					switch (method) {
						case "1-1-2":
							loginHelper.parse(valStr, method);
							// An empty token together with the parser asking for a new login sends
							// the same request again at once, without a sleep.
							boolean keepRelogining = TextUtils.isEmpty(UsrInfo.Ins().getInfo("SER_TOKEN")) && loginHelper.isNeedReLogin();
							if (keepRelogining) {
								MLog.eWithLog(TAG, "login failure, login again");
								tokenExpiredWhiteListEnabled = false;
								continue;
							}
                            boolean loginOk = UsrInfo.Ins().isLoginOK();
							if (loginOk) {
								// When the host list has no separate data API, the working API
								// host is remembered and cached for later starts.
								if (HostUtil.Ins().getApiHostsNoDataApi()){
									HostUtil.Ins().setHostForCurApi(innerHost);
                                    AppAdapter.Ins().saveStr(manager.mCtx.getString(R.string.cache_spec_api_hosts), innerHost);
								}
								method = "1-1-3";
                                tokenExpiredWhiteListEnabled = true;
							} else {
								// A data ping loss of 100, which PingHostTask also sets when it
								// finds no loss figure, replaces the message with the net_bad text
								// before the tips are built.
								PingHelper pingHelper = dataPingHelper;
								if (pingHelper != null){
									int lossPkgNum = pingHelper.getLossPkgNum();
									if (lossPkgNum == 100){
										UsrInfo.Ins().setMsgStr(manager.mCtx.getString(R.string.net_bad));
									}
								}
								switch (UsrInfo.Ins().getState()) {
									case -9:
                                        errTips = manager.mCtx.getString(R.string.login_duplicate_err_tips);
										break;
									case -8:
										// State -8 in auto-register mode retries the login with
										// signUp true instead of failing.
										if (UsrInfo.Ins().isAutoRegMode()){
											this.signUp = true;
											tokenExpiredWhiteListEnabled = false;
											continue;
										}
										errTips = manager.mCtx.getString(R.string.login_exists_err_tips);
										break;
									case -6:
										errTips = manager.mCtx.getString(R.string.login_ser_err_tips);
										break;
									case -5:
										errTips = manager.mCtx.getString(R.string.login_info_err_tips);
										break;
									case -3:
										errTips = manager.mCtx.getString(R.string.login_expire_err_tips);
										break;
									default:
										errTips = manager.mCtx.getString(R.string.login_oth_err_tips);
										break;
								}
                                UsrInfo.Ins().setErrTipsHead(errTips);
                                UsrInfo.Ins().setErrTips(manager.mCtx.getString(R.string.no_act_tips, UsrInfo.Ins().getInfo("SER_PS"), String.valueOf(UsrInfo.Ins().getState()), UsrInfo.Ins().getMsgStr(), String.valueOf(httpResult.getCode()), UsrInfo.Ins().getInfo("APP_HARDWARE")));
                                for (int i = 0; i < manager.getActListenerNum(); i++) {
                                    OnActListener ActListener = manager.getActListeners().get(i);
                                    if (ActListener != null)
                                        ActListener.onFailed();
                                }
								tokenExpiredWhiteListEnabled = false;
							}
							break;
						case "1-1-3":
							// The first heart that finds app_inited unset clears the stored notice
							// text, notice duration and image URLs, then sets the flag; the
							// lifecycle listener removes the flag on the first foreground entry.
							String appInit = manager.mCtx.getString(R.string.app_inited);
							AppAdapter adapter = AppAdapter.Ins();
							if (!adapter.getB(appInit)) {
								adapter.remove(manager.mCtx.getString(R.string.notice_text));
								adapter.remove(manager.mCtx.getString(R.string.notice_duration));
								adapter.remove(manager.mCtx.getString(R.string.cache_img_urls));
								adapter.saveB(appInit, true);
							}
							loginHelper.parse(valStr, method);
							if (UsrInfo.Ins().isLoginOK()) {
								if (HostUtil.Ins().getApiHostsNoDataApi()){
									HostUtil.Ins().setHostForCurApi(innerHost);
									adapter.saveStr(manager.mCtx.getString(R.string.cache_spec_api_hosts), innerHost);
								}
								for (int i = 0; i < manager.getActListenerNum(); i++) {
									OnActListener ActListener = manager.getActListeners().get(i);
									if (ActListener != null) {
										// onSuccess fires once per task, while the notice, image
										// and token callbacks can follow every heart.
										if (!notifiedSuccess) {
											ActListener.onSuccess();
										}
										if (loginHelper.isNoticeHaveUpdate()) {
											ActListener.onInfo(loginHelper.getNoticeStr(), loginHelper.getNoticeShowTimeout());
										}
										if (loginHelper.isImgHaveUpdate()) {
											ActListener.onImg(adapter.getSysImgUrls(manager.mCtx));
										}
										ActListener.onToken();
									}
								}
								notifiedSuccess = true;
							}
							// A heart that asks for relogin or leaves login not OK goes back to
							// "1-1-2" without sleeping.
							if (loginHelper.isNeedReLogin() || !UsrInfo.Ins().isLoginOK()) {
								MLog.d(TAG, "stop heart, login again");
								method = "1-1-2";
								tokenExpiredWhiteListEnabled = false;
								continue;
							}
							HostUtil.Ins().syncApiAndDataHost(HostUtil.Ins().getCurApiHost());
							MLog.d(TAG, String.format("next heart sleep %d", loginHelper.getNextHeartDelay()));
							// The wait between hearts; an interrupt from stopInitTask ends the
							// loop here.
							Thread.sleep(loginHelper.getNextHeartDelay());
							tokenExpiredWhiteListEnabled = false;
							break;
						default:
							tokenExpiredWhiteListEnabled = false;
							break;
					}
					// Reached when the pass ends with login not OK: a log upload starts, listeners
					// get the feedback tip, and the loop cancels its own Future and returns.
					if (!UsrInfo.Ins().isLoginOK())
					{
						manager.feedBackLog(manager.mCtx);
						// 暂时无其它处理，显示反馈给客户
						reqTips = manager.mCtx.getString(R.string.feedback_start_tips);
						OnActListener ActListener = null;
						// 反馈操作提示
						for (int i = 0; i < manager.getActListenerNum(); i++) {
							ActListener = manager.getActListeners().get(i);
							if (ActListener != null)
							{
								ActListener.onFeedBackLogNotify(reqTips);
							}
						}
						manager.stopInitTask(true);
						return;
					}
					// Each update the parser returned goes to downloadUpdate, which skips packages
					// whose task is still ready.
					List<UpdateApp> updates = loginHelper.getUpdateApps();
					int updateAppNum = updates == null ? 0 : updates.size();
					MLog.d(TAG, String.format("updateAppNum=%d", updateAppNum));
					for (int i = 0; i < updateAppNum; i++){
						UpdateApp updateApp = updates.get(i);
                        manager.downloadUpdate(manager.mCtx, updateApp);
					}
				} while (running);
				Thread.sleep(1L);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				this.release();
			}
		}
	}
	/**
	 * Posts a "1-1-6" pay request for one card to the current API host and calls onPay on each act
	 * listener with the outcome. On success the message is the pay_success text; otherwise it is
	 * the host, request and response.
	 */
	public static final class PayTask implements Runnable{
		public Context context;
		public String cardSn;
		public String cardPwd;
		public LinkManager manager;
		public PayTask(LinkManager manager, Context context, String cardSn, String cardPwd)
		{
			this.context = context;
			this.cardSn = cardSn;
			this.cardPwd = cardPwd;
			this.manager = manager;
		}
		public final void clear() {
			this.context = null;
			this.manager = null;
			this.cardPwd = null;
			this.cardSn = null;
		}
		@Override
		public void run() {
			OnActListener ActListener = null;
			String jsonStr = null;
			String result = null;
			String message = null;
			String tips = null;
			try {
				Params params = null;
				com.rendara.data.System beatSystem = null;
				UsrInfo usrInfo = UsrInfo.Ins();
				REGCls regCls = new REGCls();

				params = new Params();
				params.setClient_id(usrInfo.getInfo("SER_ID"));
				params.setPassword(usrInfo.getInfo("SER_PS"));
				params.setSn(usrInfo.getInfo("REG_SN"));
				params.setToken(usrInfo.getInfo("SER_TOKEN"));
				params.setCard_sn(cardSn);
				params.setCard_pwd(cardPwd);
				params.setDevice_id(usrInfo.getInfo("REG_ID"));
				params.setHardware(usrInfo.getInfo("APP_HARDWARE"));
				params.setEmail(usrInfo.genEmail(false));
				params.setVersion(String.valueOf(Utils.getSelfVerCode(manager.mCtx)));

				beatSystem = new com.rendara.data.System();
				beatSystem.setFrom(usrInfo.getAppID());
				beatSystem.setVersion("V1");

				regCls.setMethod("1-1-6");
				regCls.setSystem(beatSystem);
				regCls.setParams(params);

				String[] signs = CYUtil.genS("1-1-6");
				regCls.getSystem().setTime(signs[1]);
				regCls.getSystem().setSign(signs[0]);

				jsonStr = manager.genJsonStr("1-1-6", regCls, false);
				int i = 1;
				String host = HostUtil.Ins().getCurApiHost();
				// Empty answers are retried while i is at most 3, so i goes 1 to 4 and up to four
				// posts are made.
				while(true)
				{
					result = OKHttpUtils.getIns().getJsonUrlStr(host, jsonStr);
					if (TextUtils.isEmpty(result) && i <= 3) {
						i++;
					} else {
						break;
					}
				}

				PayParser apiResult = new PayParser();
				apiResult.parse(result);
				boolean success = false;
				// Starts as the success text and is replaced by the diagnostic text when the
				// parsed message is empty or differs from the success text.
				message = context.getString(R.string.pay_success);
				if (TextUtils.isEmpty(apiResult.getMsg()) || !apiResult.getMsg().equals("成功"))
				{
					tips = String.format("%s\n%s\n%s", host, jsonStr, result);
					message = tips;
					success = false;
				}
				else 
				{
					success = true;
				}
				for (i = 0; i < manager.getActListenerNum(); i++) {
					ActListener = manager.getActListeners().get(i);
					if (ActListener != null)
					{
						ActListener.onPay(success, message);
					}
				}
				apiResult.release();
				Thread.sleep(1L);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				clear();
			}
		}
	}
	/**
	 * Looks up public IP info and stores parts 0, 1 and 2 as NET_IP, NET_ADDR and NET_INFO, which
	 * InitTask prints in its request log. Each act listener is then told the lookup is over, even
	 * when it returned null.
	 */
	public static final class PubIpTask implements Runnable {
		public LinkManager manager;

		public PubIpTask(LinkManager manager){
			this.manager = manager;
		}

		@Override
		public void run() {
			try {
				String[] arr = Utils.getPubIPInfo();
				if (arr != null) {
					UsrInfo.Ins().putInfo("NET_INFO", arr[2]);
					UsrInfo.Ins().putInfo("NET_IP", arr[0]);
					UsrInfo.Ins().putInfo("NET_ADDR", arr[1]);
				}
				// Reads the manager's counter and list fields directly rather than through the
				// getters.
				for (int i = 0; i < manager.actListenerNum; i++) {
					manager.actListeners.get(i).onPubIpAddOver();
				}

				Thread.sleep(1);
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				manager = null;
			}
		}
	}
	/**
	 * Runs the system ping with four packets against the host part of a URL and stores the output
	 * and packet loss percentage in the PingHelper; releasePingHelper in the finally marks the
	 * helper stopped and stores whatever text was gathered.
	 */
	public static final class PingHostTask implements Runnable {
		public PingHelper pingHelper;

		public PingHostTask(PingHelper pingHelper){
			this.pingHelper = pingHelper;
		}

		private void releasePingHelper(PingHelper pingHelper, Process ps, BufferedReader inputReader, String s) {
			try {
				ps.destroy();
			} catch (Exception ex) {
			}

			try {
				inputReader.close();
			} catch (Exception ex) {
			}

			if (pingHelper != null) {
				try {
					pingHelper.setQueue(s);
				} catch (Exception ex) {
				}
				pingHelper.setRunning(false);
			}
		}

		@Override
		public void run() {
			Process ps = null;
			BufferedReader inputReader = null;
			String queue = "";
			try {
				String host = pingHelper.getHost();
				queue = host;
				int c = 0;
				if (host.startsWith("http://")){
					c = 7;
				} else if (host.startsWith("https://")){
					c = 8;
				}

				StringBuilder sb = new StringBuilder();
				char[] chs = host.toCharArray();
				for (int len = chs.length; c < len; c++){
					char cs = chs[c];
					if (cs == ':' || cs == '/') {
						break;
					}
					sb.append(cs);
				}
				String pureIpv4 = sb.toString();
				pureIpv4 = pureIpv4.trim();
				queue = pureIpv4;

				MLog.d(TAG, "PingHostTask " + pureIpv4);

				if (TextUtils.isEmpty(pureIpv4)) {
					queue = "ping null";
					return;
				}

				// Runtime.exec with a single string splits it on whitespace, so the surrounding
				// newlines drop out of the command.
				String cmd = String.format("\nping -c 4 %s\n", pureIpv4);
				ps = Runtime.getRuntime().exec(cmd);

				ps.waitFor();
				inputReader = new BufferedReader(new InputStreamReader(ps.getInputStream()));
				sb.setLength(0);
				String result = null;

				sb.append("\n");
				sb.append(cmd);

				List<String> allLines = new ArrayList<>();

				while ((result = inputReader.readLine()) != null) {
					MLog.d(TAG, "PingHostTask result: " + result);
					sb.append("\t").append(result).append("\n");
					allLines.add(result);
				}
				queue = sb.toString();
				if (TextUtils.isEmpty(queue)) {
					queue = "ping null";
				}

				sb.setLength(0);

				result = null;
				// collects the digits of the "packet loss" percentage
				for (int i = allLines.size() - 1; i >= 0; i--) {
					result = allLines.get(i);
					if (TextUtils.isEmpty(result)) {
						continue;
					}
					// In "4 packets transmitted, 2 received, 50% packet loss, time 3003ms" the
					// part " 50% packet loss" gives the digits 5 and 0 before the '%', so the loss
					// is 50.
					if (result.contains("packet loss")) {
						String[] eles = result.split(",");
						for (String ele : eles) {
							if (ele.contains("packet loss")) {
								char[] chars = ele.toCharArray();
								for (char cc : chars) {
									if (cc == '%') {
										break;
									}
									if (cc < '0' || cc > '9') {
										continue;
									}
									sb.append(cc);
								}
							}
						}
					}
				}

				// Stays 100 when no digits were found or they do not parse as an int.
				int lossPkgNum = 100;
				if (sb.length() > 0) {
					String num = sb.toString();
					try {
						lossPkgNum = Integer.parseInt(num);
					} catch (Exception ex) {
					}
				}
				pingHelper.setLossPkgNum(lossPkgNum);
				MLog.d(TAG, "lossPkgNum = " + lossPkgNum);

				Thread.sleep(1);
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				releasePingHelper(pingHelper, ps, inputReader, queue);
				pingHelper = null;
			}
		}
	}
	/**
	 * On a connectivity change with the network available, refreshes the public IP info and asks
	 * for the init loop, which leaves an already running loop alone.
	 */
	public static final class ReceiveBroadCast extends BroadcastReceiver {
		public LinkManager manager;
		public ReceiveBroadCast(LinkManager manager){
			this.manager = manager;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
            if (manager == null){
                return;
            }
			String action = intent.getAction();
            if (TextUtils.isEmpty(action)){
            	return;
			}
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && Utils.isNetAvailable(context)) {
				manager.startHandlePubIPTask(context);
				manager.startInitTask(true, false);
			}
		}
	}
	/**
	 * Every 1.5 seconds compares the total received bytes with the previous sample and sends the
	 * rate text to each speed listener; it ends when cancel(true) interrupts the sleep, and reset
	 * in the finally drops the manager.
	 */
	public static final class UpdateSpeedTask implements Runnable{
		public boolean running;
		public LinkManager manager;
		public UpdateSpeedTask(LinkManager manager)
		{
			this.manager = manager;
		}
		public final void reset() {
			manager = null;
			running = false;
		}

		@Override
		public void run() {
			StringBuilder sb = null;
			long totalBytes = 0;
			long rxBytes = 0;
			long curTime = 0;
			long lastTime = 0;
			long bpms = 0;
			try {
				sb = new StringBuilder();
				running = true;
				while(running) {
					totalBytes = TrafficStats.getTotalRxBytes();
					curTime = System.currentTimeMillis();
					// rxBytes still holds the previous total here, so this gives the delta. A
					// negative delta leaves the previous text in sb. On the first pass both
					// previous values are 0, so the elapsed time is the full epoch time and the
					// rate comes out near 0.
					rxBytes = totalBytes - rxBytes;
					if (rxBytes >= 0)
					{
						bpms = curTime - lastTime;
						if (bpms != 0) {
							sb.setLength(0);
							// Bytes per elapsed millisecond become KB/S: 3,072,000 bytes over 1500
							// ms gives 3,072,000 * 1000 / 1500 / 1024 = 2000, which is 1000 or
							// more and is shown as 2000 / 1024 formatted as "1.95MB/S".
							bpms = rxBytes * 1000 / bpms / 1024;
							if (bpms >= 1000){
								sb.append(new DecimalFormat("#.##").format(((double)bpms / 1024)));
								sb.append("MB/S");
							} else {
								sb.append(bpms);
								sb.append("KB/S");
							}
						}
					}
					for (int i = 0; i < manager.speedListenerNum; i++) {
						OnSpeedListener speedListener = manager.speedListeners.get(i);
						if (speedListener != null)
						{
							speedListener.onSpeed(sb.toString());
						}
					}
					
					Thread.sleep(1500);
					rxBytes = totalBytes;
					lastTime = curTime;
				}
				Thread.sleep(1L);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				reset();
			}
		}
	}
}
