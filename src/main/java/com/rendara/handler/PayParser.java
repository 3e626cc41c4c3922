/*
 * Parses a payment reply: stores the message and the client's recharge days, writes the new expiry
 * timestamp into UsrInfo and extends UsrInfo's expire value by the recharged days. Any exception
 * along the way is logged and swallowed, leaving whatever was assigned before it.
 */
package com.rendara.handler;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendara.data.UsrInfo;
import com.rendara.utils.MLog;

public class PayParser {
    private static final String TAG = "PayParser";
    private String msgStr,rechargeDays;

    public void parse(String s){
        if(TextUtils.isEmpty(s)){
            return;
        }
        try {
            JsonElement ele = JsonParser.parseString(s);
            JsonObject rootObj = ele == null ? null: ele.getAsJsonObject(),dataObj;
            if(rootObj == null) return;
            JsonElement codeEle = rootObj.get("code");
            if(codeEle != null) codeEle.getAsInt();
            JsonElement msgEle = rootObj.get("msg");
            // A missing msg becomes an empty string, and a missing data or client object returns
            // right after the message is stored.
            msgStr = msgEle == null ? "":msgEle.getAsString();
            JsonElement dataEle = rootObj.get("data");
            dataObj =  dataEle == null ? null:dataEle.getAsJsonObject();
            JsonElement clientEle = dataObj == null ? null: dataObj.get("client");
            if(clientEle == null) return;
            JsonObject clientObj = clientEle.getAsJsonObject();
            JsonElement rechargeEle = clientObj.get("recharge_days");
            // A missing recharge_days counts as "0".
            rechargeDays = rechargeEle == null ? "0":rechargeEle.getAsString();
            JsonElement expireTimeEle = clientObj.get("expire_time");
            UsrInfo usrInfo = UsrInfo.Ins();
            // A missing expire_time ends in the catch, after rechargeDays is already set.
            usrInfo.setExpireTimeStamp(Long.parseLong(expireTimeEle.getAsString()));
            // Sum of the recharged days and the current expire value; for example "30" plus "5"
            // gives 35. It is written back only when positive.
            long actTime = Long.parseLong(rechargeDays) + Long.parseLong(usrInfo.getExpire());
            if(actTime > 0){
                usrInfo.setExpire(String.valueOf(actTime));
            }

        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG,"parse err:"+e.getMessage());
        }
    }

    public void release(){
        msgStr = null;
        rechargeDays = null;
    }

    public String getMsg() {
        return msgStr;
    }

    public String getRechargeDays() {
        return rechargeDays;
    }

}
