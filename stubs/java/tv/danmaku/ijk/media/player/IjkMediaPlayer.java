/*
 * Stands in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served; its
 * native decoder is a device part). Nothing is decoded or drawn and no native library is loaded.
 * prepareAsync reports, on the main thread, prepared when a data source is set (an IMediaDataSource
 * must give its size) or an error when none is; start and pause only change the playing state.
 * Options and volume are kept so they can be read back.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public final Map<String, Long> options = new HashMap<>();
    public float volume = 1f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private IMediaDataSource dataSource;
    private boolean playing;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataSource != null) {
                        dataSource.getSize();
                    } else if (TextUtils.isEmpty(path)) {
                        throw new IOException("no data source");
                    }
                } catch (IOException e) {
                    if (onErrorListener != null) onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        try {
            if (dataSource != null) dataSource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        volume = leftVolume;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
