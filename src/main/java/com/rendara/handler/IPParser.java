/*
 * Parses a JSON location reply into country, region, city, country code and IP fields, and joins
 * the first three into a display address. parse fills the fields in place, and the getters return
 * whatever the last assignment left.
 */
package com.rendara.handler;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calrelia.utils.JsonHelper;
import com.rendara.utils.MLog;

public class IPParser {
    private static final String TAG = "IPParser";
    private String country,city,countryCode,regionName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddr(){
        // All three parts are required. For example, country A, region B and city C give "A B C",
        // while an empty city gives an empty string rather than a partial address.
        if(!TextUtils.isEmpty(country) && !TextUtils.isEmpty(regionName) && !TextUtils.isEmpty(city))
            return country+' '+regionName+' '+city;
        return "";
    }

    public void parse(String strVal){
        // Empty input returns without touching the fields, so values from an earlier parse stay.
        if(TextUtils.isEmpty(strVal))return;
        try {
            JsonObject obj = JsonParser.parseString(strVal).getAsJsonObject();
            country = JsonHelper.getAsString(obj,"country");
            countryCode = JsonHelper.getAsString(obj,"countryCode");
            regionName = JsonHelper.getAsString(obj,"regionName");
            city = JsonHelper.getAsString(obj,"city");
            // The IP is read from the "query" key.
            ip = JsonHelper.getAsString(obj,"query");
            MLog.d(TAG,toString());

        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG,"parse err:"+e.getMessage());
        }
    }

    public String getIp() {
        return ip;
    }

    private String ip;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(TAG)
                .append(": country=").append(country)
                .append(" countryCode=").append(countryCode)
                .append(" regionName=").append(regionName)
                .append(" city=").append(city)
                .append(" ip=").append(ip)
                .append(']');
        return sb.toString();
    }
}
