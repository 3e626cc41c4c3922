/*
 * Typed getters and setters for player and decoder settings kept in the private SharedPreferences
 * file live_pref. Every call looks up its key in string resources through AppMain.res(), so
 * AppMain.onCreate must have run. Changing a key string leaves values stored under the old key
 * unreachable. Setters use apply(), which updates the in-memory map at once and writes to disk
 * later, so a following getter already sees the new value.
 */
package com.calrelia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrelia.x4.R;

public class LiveSettings {

    /**
     * Player ids 0 to 3; 1 and 2 match the PV_PLAYER constants in EXVAL.
     */
    public static final int PV_PLAYER__Auto = 0;
    public static final int PV_PLAYER__AndroidMediaPlayer = 1;
    public static final int PV_PLAYER__IjkMediaPlayer = 2;
    public static final int PV_PLAYER__IjkExoMediaPlayer = 3;

    /**
     * Decoder ids stored by setDecoder; getDecoder defaults to HW_DEC_PLUS, 1.
     */
    public static final int HW_DEC = 0;
    public static final int HW_DEC_PLUS = 1;
    public static final int SF_DEC = 2;

    private SharedPreferences mSharedPreferences;

    public LiveSettings(Context context) {
        // The context is used only to open the file and is not kept.
        mSharedPreferences = context.getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }

    public int getPlayer() {
        String key = AppMain.res().getString(R.string.pref_key_player);
        // Defaults to PV_PLAYER__IjkMediaPlayer, 2, when nothing is stored; SharedPreferences
        // throws ClassCastException if this key holds a non-int value.
        return mSharedPreferences.getInt(key, PV_PLAYER__IjkMediaPlayer);
    }

    public void setPlayer(int value) {
        String key = AppMain.res().getString(R.string.pref_key_player);

        // apply() returns before the disk write finishes, and a failed write is not reported to
        // the caller.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getFirst() {
        String key = AppMain.res().getString(R.string.pref_key_first);
        // True until setFirst(false) has been called.
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setFirst(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_first);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getEnableBackgroundPlay() {
        String key = AppMain.res().getString(R.string.pref_key_enable_background_play);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingMediaDataSource() {
        String key = AppMain.res().getString(R.string.pref_key_using_mediadatasource);
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setUsingMediaDataSource(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_using_mediadatasource);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getUsingOpenSLES() {
        String key = AppMain.res().getString(R.string.pref_key_using_opensl_es);
        return false;
    }

    public String getPixelFormat() {
        String key = AppMain.res().getString(R.string.pref_key_pixel_format);
        // Empty string when no pixel format has been stored.
        return mSharedPreferences.getString(key, "");
    }

    public boolean getEnableNoView() {
        String key = AppMain.res().getString(R.string.pref_key_enable_no_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * The view flags use separate keys, so more than one of them can be true at once; each
     * defaults to false.
     */
    public boolean getEnableSurfaceView() {
        String key = AppMain.res().getString(R.string.pref_key_enable_surface_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setEnableSurfaceView(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_enable_surface_view);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getEnableTextureView() {
        String key = AppMain.res().getString(R.string.pref_key_enable_texture_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setEnableTextureView(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_enable_texture_view);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getEnableDetachedSurfaceTextureView() {
        String key = AppMain.res().getString(R.string.pref_key_enable_detached_surface_texture);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingMediaCodec() {
        String key = AppMain.res().getString(R.string.pref_key_using_media_codec);
        // The MediaCodec flags default to true when unset, here and in the two getters below.
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setUsingMediaCodec(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_using_media_codec);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getUsingMediaCodecAutoRotate() {
        String key = AppMain.res().getString(R.string.pref_key_using_media_codec_auto_rotate);
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setUsingMediaCodecAutoRotate(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_using_media_codec_auto_rotate);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getMediaCodecHandleResolutionChange() {
        String key = AppMain.res().getString(R.string.pref_key_media_codec_handle_resolution_change);
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setMediaCodecHandleResolutionChange(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_media_codec_handle_resolution_change);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getDecoder() {
        String key = AppMain.res().getString(R.string.pref_key_decoder);
        return mSharedPreferences.getInt(key, LiveSettings.HW_DEC_PLUS);
    }

    /**
     * Any int is stored without a range check, so setDecoder(5) makes getDecoder return 5.
     */
    public void setDecoder(int value) {
        String key = AppMain.res().getString(R.string.pref_key_decoder);

        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void setUsingOpenSLES(boolean value) {
        String key = AppMain.res().getString(R.string.pref_key_using_opensl_es);

        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
