/*
 * Shared constants on top of VAL: preference keys, codec and player ids, content type and page
 * numbers, plus a few sizes and times.
 */
package com.calrelia.utils;

import com.rendara.utils.VAL;

public class EXVAL extends VAL {
    public static final int DESIGN_WIDTH = 1280;
    /**
     * 60 * 1000 = 60000 milliseconds, one minute.
     */
    public static final int CHECK_SYS_APP_DELAY = 60 * 1000;

    public static final String BOTTOM_APP = "bottom_app";

    public static final String F4_APP = "f4_app";
    public static final String F10_APP = "f10_app";
    public static final String SELF_APP = "self_app";


    public static final int MEDIA_CODEC = 0;
    public static final int SOFT_CODEC = 1;


    /**
     * Same values, 1 and 2, as the like-named constants in LiveSettings.
     */
    public static final int PV_PLAYER__AndroidMediaPlayer = 1;
    public static final int PV_PLAYER__IjkMediaPlayer = 2;



    public static final String CITY_NAME = "CITY_NAME";
    public static final String PARENT_CITY = "PARENT_CITY";
    public static final String SYS_LANG = "SYS_LANG";
    public static final String LOCATION = "LOCATION";
    public static final String USER_CHOICE = "USER_CHOICE";
    public static final String PACKAGE_LIST = "PACKAGE_LIST";
    public static final String SEND_V_TAG = "SEND_V_TAG";
    public static final String DATA_TRAN = "DATA_TRAN";
    public static final String INFO = "INFO";
    public static final String INFO_TIME = "INFO_TIME";
    public static final String DEC_INDEX = "dec_index";
    public static final String NEWS_OR_BANNER = "NEWS_OR_BANNER";
    public static final String CHOICE_CACHE = "CHOICE_CACHE";
    public static final String WEATHER_SP = "WEATHER_SP";
    public static final String CUSTOM_MARKET = "CUSTOM_MARKET";
    public static final String BANNER_IMG_URLS = "BANNER_IMG_URLS";
    /**
     * Key under which DownloadUtil keeps the play list as a JSON array of YouTubedata.
     */
    public static final String SP_HOME_PLAY_LIST = "SP_HOME_PLAY_LIST";
    public static final String SP_HOME_PLAY_TIME = "SP_HOME_PLAY_TIME";

    /**
     * Evaluated once when the class loads. 432000000 ms is 5 × 24 × 3600 × 1000, so this holds an
     * absolute time five days after class loading, not a duration.
     */
    public static final long DAYS_5 = System.currentTimeMillis() + 432000000;

    /**
     * TYPE_ ids run 0 to 6 and PAGE_ ids 0 to 1, each distinct within its group.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_DAZG = 1;
    public static final int TYPE_YXDT = 2;
    public static final int TYPE_YSDQ = 3;
    public static final int TYPE_JTYL = 4;
    public static final int TYPE_MAIN_AD = 5;
    public static final int TYPE_MAIN_RIGHT_AD = 6;

    public static final int PAGE_MAIN = 0;
    public static final int PAGE_SET = 1;
}
