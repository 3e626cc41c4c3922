/*
 * The home page's video view, after ijkplayer's IjkVideoView: setVideoPath opens a new
 * IjkMediaPlayer on the path with the decoder options kept in mediaPlayer (the LiveSettings
 * preferences the home page sets from dec_index) and prepares it; start, pause and stopPlayback
 * drive that player, and mute sets its volume to 0. A local file is read through
 * FileMediaDataSource when the settings ask for a media data source.
 */
package com.calrelia.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calrelia.utils.LiveSettings;

import java.io.File;
import java.io.IOException;

import app.ui.dialog.FileMediaDataSource;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveIjkVideoView extends FrameLayout {
    /**
     * Decoder settings are read on each setVideoPath. The field is public, so a caller can change
     * the settings before the next path is opened.
     */
    public LiveSettings mediaPlayer;
    /**
     * Null until setVideoPath and again after stopPlayback. Each control method checks for null,
     * so a call made before a path is set does nothing.
     */
    private IjkMediaPlayer player;
    /**
     * Remembered mute state, so a player created later starts at the same volume.
     */
    private boolean muted;
    /**
     * Listeners are only stored here and handed to each new player in setVideoPath. A listener set
     * after a path is opened takes effect only with the next path.
     */
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public LiveIjkVideoView(Context context) {
        this(context, null);
    }

    public LiveIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayer = new LiveSettings(context.getApplicationContext());
    }

    public void setVideoPath(String path) {
        // Releases any current player first, so a view holds at most one player.
        stopPlayback();
        player = new IjkMediaPlayer();
        // Options are set before setDataSource and prepareAsync. Each boolean setting becomes 1 or
        // 0.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mediaPlayer.getUsingMediaCodec() ? 1 : 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", mediaPlayer.getUsingMediaCodecAutoRotate() ? 1 : 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", mediaPlayer.getMediaCodecHandleResolutionChange() ? 1 : 0);
        player.setOnCompletionListener(onCompletionListener);
        player.setOnInfoListener(onInfoListener);
        player.setOnPreparedListener(onPreparedListener);
        player.setOnErrorListener(onErrorListener);
        // Applies the stored mute state to the player just created.
        setMuteEnabled(muted);
        String scheme = Uri.parse(path).getScheme();
        try {
            // A path with no scheme, such as /sdcard/a.mp4, or a file: URI is read through
            // FileMediaDataSource when the setting is on. An http or any other scheme goes to
            // setDataSource(path).
            if (mediaPlayer.getUsingMediaDataSource() && (TextUtils.isEmpty(scheme) || scheme.equalsIgnoreCase("file"))) {
                player.setDataSource(new FileMediaDataSource(new File(Uri.parse(path).getPath())));
            } else {
                player.setDataSource(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns at once, and readiness is reported through the prepared listener attached above.
        player.prepareAsync();
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        if (player != null) {
            // Stop then release frees the player. Clearing the field turns later start, pause and
            // volume calls into no-ops until the next setVideoPath.
            player.stop();
            player.release();
            player = null;
        }
    }

    public void setMuteEnabled(boolean mute) {
        muted = mute;
        // Volume is 0 on both channels when muted and 1 on both otherwise.
        if (player != null) player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }
}
