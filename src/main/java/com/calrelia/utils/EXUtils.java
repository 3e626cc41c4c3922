/*
 * Works out languages from the app's language setting. getAppLocale reads a stored language tag
 * through AppAdapter and falls back to the device default. getDstLang reduces that locale to a
 * translation language code, and getWeatherLang maps the code onto a Lang constant.
 * startAppForPackageName launches an app's launcher activity by package.
 */
package com.calrelia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calrelia.x4.R;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.MLog;

import java.util.Locale;

import model.Lang;

public class EXUtils {
    private static final String TAG = "EXUtils";

    public static void startAppForPackageName(Context context, final String packageName) {

        if (!TextUtils.isEmpty(packageName) && context != null) {

            // Uses the PackageManager held by AppMain, so AppMain.onCreate must have run; a
            // package with no launch intent is skipped without any message.
            Intent launchIntentForPackage = AppMain.getPackageManagerSelf().getLaunchIntentForPackage(packageName);

            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntentForPackage);
            }
        }
    }

    public static String getDstLang(Context context) {
        Locale local = getAppLocale(context);
        String country = local.getCountry().trim();
        String lang = local.getLanguage().trim();

        String dstLang = lang;

        MLog.d("EXUtils", "getDstLang " + country + " " + lang);
        // Only Chinese gets special handling; any other language code is returned unchanged, e.g.
        // "fr" for fr_FR.
        if (lang.equals("zh")) {
            Resources resources = context.getResources();
            String cnLang = resources.getString(R.string.google_translation_def_simplified_chinese_lang);
            String twLang = resources.getString(R.string.google_translation_def_traditional_chinese_lang);

            dstLang = cnLang;

            // Locale.toString appends a script after "_#", and that script replaces the country:
            // zh-Hant-CN prints as zh_CN_#Hant, giving "Hant", which matches HANT and picks the
            // traditional code.
            String str = local.toString().trim();
            int offset = 0;
            if (str.contains("_#")) {
                offset = str.indexOf("_#") + "_#".length();
            }
            if (offset > 0 && offset < str.length()) {
                country = str.substring(offset);
            }
            if (!TextUtils.isEmpty(country)) {
                if (country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HANT")) {
                    dstLang = twLang;
                }
            }
        }

        return dstLang;
    }

    public static Locale getAppLocale(Context context) {
        String sysLang = AppAdapter.Ins().getStr(AppMain.res().getString(R.string.app_language));

        return getLocale(context, sysLang);
    }

    public static Locale getLocale(Context context, String sysLang) {
        if (TextUtils.isEmpty(sysLang)) {
            return Locale.getDefault();
        } else {
            // Expects a hyphenated BCP 47 tag such as zh-TW.
            return Locale.forLanguageTag(sysLang);
        }
    }


    public static Lang getWeatherLang(Context context) {
        Lang lang = Lang.ZH_HANT;

        Lang weatherLang = null;
        try {
            Resources resources = context.getResources();
            String cnLang = resources.getString(R.string.google_translation_def_simplified_chinese_lang);
            String twLang = resources.getString(R.string.google_translation_def_traditional_chinese_lang);

            String dstLang = getDstLang(context);
            if (dstLang.equals(cnLang)) {
                weatherLang = Lang.ZH_HANS;
            } else if (dstLang.equals(twLang)) {
                weatherLang = lang;
            } else {
                // Other codes go through Lang.valueOf in upper case, so "en" needs a constant EN;
                // a code with no constant throws, the exception is caught, and ZH_HANT is
                // returned.
                weatherLang = Lang.valueOf(dstLang.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherLang != null ? weatherLang : lang;
    }
}
