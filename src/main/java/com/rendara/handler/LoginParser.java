/*
 * Parses a login reply and spreads its content across persistent settings and UsrInfo, keeping
 * per-parse results in fields for the caller to read afterwards. parse resets state and classifies
 * empty, HTML or malformed input by itself. Otherwise it reads code, msg and data and runs the
 * app, client and server handlers, after which handleParserResult maps the code to a user state
 * and saves the credentials. The app handlers store the contact, notice and image list and rebuild
 * the update list, and the client handler derives the token heartbeat delay. The getters are
 * meaningful only after parse, and release drops the context and adapter.
 */
package com.rendara.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendara.R;
import com.rendara.data.Dev;
import com.rendara.data.UpdateApp;
import com.rendara.data.UsrInfo;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.HostUtil;
import com.calrelia.utils.JsonHelper;
import com.rendara.utils.MLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import androidx.collection.ArrayMap;

public class LoginParser {
    private static final String TAG = "LoginParser";
    /**
     * Safety margin in milliseconds (two minutes) subtracted from the heartbeat delay so that the
     * heartbeat fires before the token expires.
     */
    private static final long TOKEN_OFFSETTIME = 120000;
    private SimpleDateFormat sdf;
    private AppAdapter appAdapter;
    private boolean needReLogin;
    private boolean usrReg;
    private boolean loginSerErr;
    /**
     * Milliseconds until the next heartbeat, derived from the token expiry in handleClientTag; it
     * stays 0 when no usable token was seen.
     */
    private long nextHeartDelay;
    private String noticeStr;
    private String msgStr;
    /**
     * Set to -1 by reset; parse overwrites it with -4, -7 or the server's code.
     */
    private int code = -1;
    private boolean noticeHaveUpdate;
    /**
     * Notice duration in milliseconds. reset sets it to -1, a value that no parsed duration can
     * take.
     */
    private long noticeShowTimeout;
    private boolean imgHaveUpdate;
    private String usrID,usrPS;
    private Context mCtx;
    private List<UpdateApp> updateApps;

    /**
     * reset runs after appAdapter and mCtx are assigned, so the saved notice text is read into
     * noticeStr from the start.
     */
    public LoginParser(Context ctx,String id,String ps){
        mCtx = ctx;
        appAdapter = AppAdapter.Ins();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        updateApps = new ArrayList<>();
        reset();
        usrID  = id;
        usrPS = ps;
    }

    /**
     * Every sub-handler receives the app object even when it is absent and checks for null itself,
     * so handleUpgradeTag still clears the update list in that case. handleSingleUpdateTag must
     * run after handleUpgradeTag, which clears and rebuilds the list that it checks against.
     */
    private void handleAppTag(JsonObject obj,String appVersion){
        if(obj == null) return;
        obj = JsonHelper.getAsObject(obj,"app");
        handleContactTag(obj);
        handleNoticeTag(obj,appVersion);
        handleImgTag(obj,appVersion);
        handleUpgradeTag(obj);
        handleSingleUpdateTag(obj);

    }

    /**
     * Reads expiry, replacement credentials, duration and token from the client object. The
     * credentials replace usrID and usrPS only when non-empty, and they are persisted later by
     * handleParserResult.
     */
    private void handleClientTag(JsonObject obj){
        if(obj == null) return;
        obj = JsonHelper.getAsObject(obj,"client");
        if(obj == null) return;
        long time;
        String expiretime = JsonHelper.getAsString(obj,"expire_time");
        String clientid = JsonHelper.getAsString(obj,"client_id");
        String pwd = JsonHelper.getAsString(obj,"password");
        String duration = JsonHelper.getAsString(obj,"duration");
        String token = JsonHelper.getAsString(obj,"token");
        time = JsonHelper.getAsLong(obj,"time");
        UsrInfo usrInfo = UsrInfo.Ins();
        try {
            // A missing or unparsable expire_time stores 0.
            usrInfo.setExpireTimeStamp(Long.parseLong(expiretime));
        } catch (Exception e) {
            usrInfo.setExpireTimeStamp(0);
        }
        if(!TextUtils.isEmpty(clientid)){usrID = clientid;}
        if(!TextUtils.isEmpty(pwd)){usrPS = pwd;}
        if(!TextUtils.isEmpty(duration)){usrInfo.setExpire(duration);}
        // An empty token is stored as empty; for a success code, handleParserResult then asks for
        // a fresh login.
        if(TextUtils.isEmpty(token)){
            usrInfo.setUsrTOKEN("");
        }else{
            usrInfo.setUsrTOKEN(token);
            // Without a server time, or unless the token splits on '-' into exactly five parts,
            // the token is kept but no heartbeat delay is computed.
            if(time == 0)return;
            String[] tokenPair = token.split("-");
            if(tokenPair.length != 5)return;
            // The server time is in seconds. The later of it and the device clock is used as now,
            // so a device clock running behind cannot lengthen the delay.
            long sysTimeStamp = new Date(time * 1000).getTime();
            long crtTimeStamp = System.currentTimeMillis();
            long localTimeStamp = Math.max(crtTimeStamp,sysTimeStamp);
            // The second token segment is the expiry in seconds.
            long expireTimeStamp = new Date(Long.parseLong(tokenPair[1]) * 1000).getTime();
            sdf.format(new Date(expireTimeStamp));
            sdf.format(new Date(localTimeStamp));
            // Example: an expiry 600 s after now gives 600000 ms, and subtracting the 120000 ms
            // margin leaves 480000. A delay of 90000 is kept as is, and a delay of zero or less
            // flags a re-login.
            nextHeartDelay = expireTimeStamp-localTimeStamp;
            needReLogin = nextHeartDelay > 0 ?false:true;
            if(!needReLogin && nextHeartDelay>TOKEN_OFFSETTIME) nextHeartDelay = nextHeartDelay-TOKEN_OFFSETTIME;
            // The chosen now is stored as the system time.
            usrInfo.setSysTime(localTimeStamp);

        }

    }

    private void handleContactTag(JsonObject obj){
        if(obj == null) return;
        // The contact is saved as read under a key taken from resources, without an emptiness
        // check.
        String contact_tag = mCtx.getString(R.string.contact_key);
        String contact = JsonHelper.getAsString(obj,"contact");
        appAdapter.saveStr(contact_tag,contact);
    }

    private void handleImgTag(JsonObject obj,String appVersion){
        if(obj == null)return;
        int urlc,maxc;
        JsonArray arr;
        String contentTag;
        // Version "1-1-2" skips image handling entirely; handleNoticeTag has the same exclusion.
        if(!TextUtils.isEmpty(appVersion) && appVersion.equals("1-1-2")){
            return;
        }
        // The server lists images per content tag, and only the array for this device's tag is
        // read.
        contentTag = Dev.Ins().getContentTag();
        obj = JsonHelper.getAsObject(obj,"img");
        if(obj == null) return ;
        arr = JsonHelper.getAsArray(obj,contentTag);
        maxc = arr == null ? 0:arr.size();
        if(maxc <= 0) return;
        List<String> sysSrc = appAdapter.getSysImgUrls(mCtx);
        List<String> usrAllSrc = new ArrayList<>(maxc);
        urlc = sysSrc == null ? 0:sysSrc.size();
        // Builds a de-duplicated list in server order and flags an update when any URL is absent
        // from the cached list. Example: with cached [u1,u2] and server [u1,u1,u3], the list is
        // [u1,u3] and u3 is new, so [u1,u3] is passed to cacheSysImgUrls. With server [u1] alone,
        // nothing is flagged and nothing is cached.
        for (int i = 0; i < maxc; i++) {
            String url = arr.get(i).getAsString();
            if(TextUtils.isEmpty(url)) continue;
            int index = usrAllSrc.indexOf(url);
            //此url已存在
            if(index>=0) continue;
            //此url系统已缓存
            index = urlc > 0 ? sysSrc.indexOf(url):-1;
            if(index<0){
                imgHaveUpdate = true;
            }
            usrAllSrc.add(url);
        }
        if(imgHaveUpdate){
            appAdapter.cacheSysImgUrls(mCtx, usrAllSrc);
        }
    }

    private void handleNoticeTag(JsonObject obj,String appVersion){
        if(obj == null) return;
        if(!TextUtils.isEmpty(appVersion) && appVersion.equals("1-1-2")){
            return;
        }
        int maxc;
        JsonArray arr;
        JsonObject ntObj;
        String txt,timeSrc,contentTag;
        long timeVal;
        contentTag = Dev.Ins().getContentTag();
        obj = JsonHelper.getAsObject(obj,"notice");
        // A missing notice object, an empty array or an empty first text each clear the stored
        // notice through handleNoticeTagDatas("", 0).
        if(obj == null) {
            handleNoticeTagDatas("",0);
            return;
        }
        arr = JsonHelper.getAsArray(obj,contentTag);
        maxc = arr == null ? 0:arr.size();
        //尝试清除公告
        if(maxc <= 0) {
            handleNoticeTagDatas("",0);
            return;
        }
        // Only the first notice in the array is used.
        ntObj = arr.get(0).getAsJsonObject();
        txt = JsonHelper.getAsString(ntObj,"txt");
        if(TextUtils.isEmpty(txt)){
            handleNoticeTagDatas("",0);
            return;
        }
        timeSrc = JsonHelper.getAsString(ntObj,"time");
        // The duration arrives in seconds and is kept in milliseconds; an unparsable value becomes
        // 0.
        try {
            timeVal = 1000*Long.parseLong(timeSrc);
        } catch (Exception e) {
            timeVal = 0;
        }
        //向系统中写入公告和显示时长


        handleNoticeTagDatas(txt,timeVal);

    }

    /**
     * Decides whether the notice changed, then writes it to settings or removes it.
     */
    private void handleNoticeTagDatas(String txt,long time){
        String notice_tag = mCtx.getString(R.string.notice_text),
                duration_tag = mCtx.getString(R.string.notice_duration);
        // After reset, noticeShowTimeout is -1, which never equals time (0 or a multiple of 1000).
        // So on any call from parse this branch runs and the notice and duration are rewritten.
        if(TextUtils.isEmpty(noticeStr) || (!txt.equals(noticeStr)) || noticeShowTimeout != time){
            noticeHaveUpdate = true;
            noticeStr = txt;
        }
        if(noticeHaveUpdate){
            // An empty text removes the stored notice and records a duration of 0; the duration
            // key is written in both branches.
            if(TextUtils.isEmpty(noticeStr)){
                //向系统中清除公告和显示时长
                appAdapter.remove(notice_tag);
                noticeShowTimeout = 0;
            }else{
                //向系统中写入公告和显示时长
                appAdapter.saveStr(notice_tag,noticeStr);
                noticeShowTimeout = time;
            }
            appAdapter.saveLong(duration_tag,noticeShowTimeout);
        }
    }

    /**
     * Maps the parsed code onto a UsrInfo state and the error and re-login flags. It returns true
     * only for the success codes and for 10016.
     */
    private boolean handleParserResult(){
        UsrInfo usrInfo = UsrInfo.Ins();
        usrInfo.setMsgStr(msgStr);
        boolean result = false;
        switch (code){
            // 10014 and 10032 are server errors with their own states, -7 and -8, and return
            // false.
            case 10014:{
                usrInfo.setState(-7);
                loginSerErr = true;
                needReLogin = false;
                break;
            }
            case 10032:{
                usrInfo.setState(-8);
                loginSerErr = true;
                needReLogin = false;
                break;
            }
            case 0:
            case 10012:
            case 10020:
            case 10017:{
                // A success code that arrives without a token still asks for a fresh login.
                if(TextUtils.isEmpty(usrInfo.getUsrTOKEN())){
                    needReLogin = true;
                }
                usrInfo.setState(-2);
                result = true;
                break;
            }
            // 10016 sets state -3 and reports a server error, yet returns true.
            case 10016:{
                usrInfo.setState(-3);
                loginSerErr = true;
                needReLogin = false;
                result = true;
                break;
            }
            default:{
                // Positive unknown codes collapse to -6, while the local negative codes pass
                // through, for example -4 for empty input and -7 for HTML or malformed JSON.
                usrInfo.setState(code > 0 ? -6:code);
                loginSerErr = true;
                needReLogin = false;
                break;
            }
        }
        //保存用户账号密码
        if(!TextUtils.isEmpty(usrID) && !TextUtils.isEmpty(usrPS)){
            usrInfo.setUsrID(usrID);
            usrInfo.setUsrPS(usrPS);
            usrInfo.writeUserInfo(mCtx);
        }
        return result;
    }

    /**
     * Handles the single update fields of the app object, for this application's own package only.
     */
    private void handleSingleUpdateTag(JsonObject obj){
        if(obj == null) return;
        int remoteVersionCode,versionCode;
        String version, url, tips;
        UpdateApp updateApp = new UpdateApp();
        updateApp.setPackageName(mCtx.getPackageName());
        // Skips when handleUpgradeTag already produced an entry equal to this one by UpdateApp's
        // equality.
        if(updateApps.contains(updateApp)) return;
        version = JsonHelper.getAsString(obj,"upgrade_version");
        url = JsonHelper.getAsString(obj,"upgrade_url");
        tips = JsonHelper.getAsString(obj,"upgrade_notes");
        if(TextUtils.isEmpty(version) || TextUtils.isEmpty(url)) return;
        try {
            remoteVersionCode = Integer.parseInt(version);
            versionCode = mCtx.getPackageManager().getPackageInfo(updateApp.getPackageName(), 0).versionCode;
            updateApp.setVersion(versionCode);
            // The entry is added only when the installed versionCode is below the remote one; a
            // parse or package-lookup failure adds nothing.
            if(updateApp.getVersion() < remoteVersionCode){
                updateApp.setTips(TextUtils.isEmpty(tips) ? mCtx.getString(R.string.self_check_update_tips):tips);
                updateApp.setUrl(url);
                updateApps.add(updateApp);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds updateApps from the server's upgrade array, limited to candidate packages: this app
     * itself plus the packages listed in resources.
     */
    private void handleUpgradeTag(JsonObject obj){
        if(updateApps == null)return;
        updateApps.clear();
        if(obj == null)return;
        int upgradeCount = 0,needCheckCount = 0, needCheckTipCount = 0;
        String[] needUpdatePackages,needUpdateTips;
        String selfCheckUpdataTips;
        JsonArray upgradeArr = JsonHelper.getAsArray(obj,"upgrade");
        upgradeCount = upgradeArr == null ? 0: upgradeArr.size();
        if(upgradeCount == 0) return;
        Resources res = mCtx.getResources();
        needUpdatePackages = res.getStringArray(R.array.key_need_check_update_packages);
        needUpdateTips = res.getStringArray(R.array.key_need_check_update_tips);
        selfCheckUpdataTips = res.getString(R.string.self_check_update_tips);
        needCheckCount = needUpdatePackages == null ? 0: needUpdatePackages.length;
        needCheckTipCount = needUpdateTips == null? 0: needUpdateTips.length;
        final PackageManager pm = mCtx.getPackageManager();
        final ArrayMap<String, UpdateApp> updates = new ArrayMap<>();
        final String localPackage = mCtx.getPackageName();
        {
            //先加入本应用自身
            try {
                // A package lookup failure simply leaves this app out of the candidates.
                PackageInfo pkgInfo = pm.getPackageInfo(localPackage, 0);
                UpdateApp updateApp;
                updateApp = new UpdateApp();
                updateApp.setPackageName(localPackage);
                updateApp.setVersion(pkgInfo.versionCode);
                updateApp.setTips(selfCheckUpdataTips);
                updates.put(localPackage, updateApp);
            } catch (Exception ignored) {
            }
        }
        for (int i = 0; i < needCheckCount; i++) {
            String item;
            String[] subItems;
            String tagStr , subItemPack;
            int currentVersionCode;
            item = needUpdatePackages[i];
            // Resource entries have the form "package-flag". Flag "0" always makes the package a
            // candidate, with version 0 when it is not installed; flag "1" does so only when it is
            // installed. Entries naming this app or lacking a '-' are skipped.
            if(TextUtils.isEmpty(item) || item.equals(localPackage)) continue;
            subItems = item.split("-");
            if(subItems.length < 2) continue;
            subItemPack = subItems[0];
            PackageInfo pkgInfo = null;
            try {
                pkgInfo = pm.getPackageInfo(subItemPack, 0);
                currentVersionCode = pkgInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                currentVersionCode = 0;
            }
            tagStr = subItems[1];
            if(tagStr.equals("0") ||(tagStr.equals("1") && pkgInfo != null)){
                UpdateApp updateApp;
                updateApp = new UpdateApp();
                updateApp.setPackageName(subItemPack);
                updateApp.setTips(i < needCheckTipCount ? needUpdateTips[i]:selfCheckUpdataTips);
                updateApp.setVersion(currentVersionCode);
                MLog.d(TAG,"add packageName="+subItemPack);
                updates.put(subItemPack, updateApp);
            }
        }
        // Each server entry affects only a known candidate. A remote version not above the
        // installed one removes the candidate, and a missing url leaves it without a url from this
        // loop. Example: installed 5 and remote 6 with url U keeps the candidate with U, while
        // remote 5 drops it.
        for (int i = 0; i < upgradeCount; i++) {
            JsonObject itemObj;
            String Packagename,url,version;
            itemObj = upgradeArr.get(i).getAsJsonObject();
            Packagename = JsonHelper.getAsString(itemObj,"packagename");
            UpdateApp updateApp = updates.getOrDefault(Packagename,null);
            if(updateApp == null)continue;
            version = JsonHelper.getAsString(itemObj,"version");
            int remoteVersionCode;
            try {
                remoteVersionCode = Integer.parseInt(version);
            } catch (Exception e) {
                remoteVersionCode = 0;
            }
            if (remoteVersionCode <= updateApp.getVersion()) {
                updates.remove(Packagename);
                continue;
            }
            url = JsonHelper.getAsString(itemObj,"url");
            if(TextUtils.isEmpty(url)) continue;
            updateApp.setUrl(url);
            updateApp.setTips(i < needCheckTipCount ? needUpdateTips[i]:selfCheckUpdataTips);
        }
        // Every candidate still in the map is copied, including those the server did not list,
        // which carry no url set here.
        Iterator<String> itemTags = updates.keySet().iterator();
        while(itemTags.hasNext()){
            updateApps.add(updates.getOrDefault(itemTags.next(),null));
        }
        MLog.d(TAG,"updateApps="+updateApps);

    }

    public void clearDatas(){
        if(updateApps != null)updateApps.clear();
    }

    /**
     * Returns handleParserResult's verdict; the flags, delay and update list for this parse are
     * read through the getters afterwards.
     */
    public boolean parse(String s, String appVersion){
        int headTagValIndexStart, headTagValIndexEnd;
        JsonObject rootObj = null,dataObj;
        reset();
        if(TextUtils.isEmpty(s)){
            msgStr = "JNULL";
            code = -4;
            return handleParserResult();

        }
        //返回的是html页面时取其title作为提示信息
        headTagValIndexStart = s.indexOf("<head><title>") + 13;
        headTagValIndexEnd = s.indexOf("</title></head>");
        if(headTagValIndexStart > 0 && (headTagValIndexEnd - headTagValIndexStart) > 0){
            msgStr = s.substring(headTagValIndexStart , headTagValIndexEnd);
            code = -7;
            return handleParserResult();
        }

        try {
            rootObj = JsonParser.parseString(s).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG,"LoginParser parse: "+e.getMessage());
        }
        if(rootObj == null){
            msgStr = "JFmtErr";
            code = -7;
            return handleParserResult();
        }
        code = JsonHelper.getAsInt(rootObj,"code");
        msgStr = JsonHelper.getAsString(rootObj,"msg");
        dataObj = JsonHelper.getAsObject(rootObj,"data");
        // Without data, only code and msg are taken, and the stored settings are left untouched.
        if( dataObj != null){
            handleAppTag(dataObj,appVersion);
            handleClientTag(dataObj);
            handleServerTag(dataObj);
        }
        return handleParserResult();
    }

    public void release(){
        clearDatas();
        appAdapter = null;
        noticeStr = null;
        msgStr = null;
        mCtx = null;
    }

    /**
     * Clears the per-parse state while keeping the credentials.
     */
    public void reset(){
        clearDatas();
        usrReg = imgHaveUpdate = noticeHaveUpdate = needReLogin  = loginSerErr = false;
        code = -1;
        msgStr = null;
        noticeShowTimeout = -1;
        nextHeartDelay = 0;
        // With appAdapter null, as after release, noticeStr becomes empty and the nulled context
        // is not used.
        noticeStr = (appAdapter == null ? "":appAdapter.getStr(mCtx.getString(R.string.notice_text)));
    }

    private void handleServerTag(JsonObject rootObj) {
        HostUtil.Ins().handleServerHosts(mCtx,rootObj);
    }

    public int getCode() {
        return code;
    }

    public String getMsgStr() {
        return this.msgStr;
    }

    public long getNextHeartDelay() {
        return nextHeartDelay;
    }

    public void setMsgStr(String str){
        msgStr = str;
    }

    public long getNoticeShowTimeout() {
        return noticeShowTimeout;
    }

    public String getNoticeStr() {
        return noticeStr;
    }

    public List<UpdateApp> getUpdateApps() {
        return updateApps;
    }

    public String getUsrID(){
        return usrID;
    }

    public String getUsrPS(){
        return usrPS;
    }

    public void setUsrID(String usrID) {
        this.usrID = usrID;
    }

    public void setUsrPS(String usrPS) {
        this.usrPS = usrPS;
    }

    public boolean isImgHaveUpdate() {
        return imgHaveUpdate;
    }

    public boolean isLoginSerErr() {
        return loginSerErr;
    }

    public boolean isNeedReLogin() {
        return needReLogin;
    }

    public boolean isNoticeHaveUpdate() {
        return noticeHaveUpdate;
    }

    public boolean isUsrReg() {
        return usrReg;
    }
}
