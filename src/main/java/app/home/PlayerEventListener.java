/*
 * Handles two home-screen events for the host fragment: a video player error falls back from video
 * to the image banner, and a click on the bottom app list opens a prompt dialog or launches the
 * app.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calrelia.datas.MAPP;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.adapter.MainAppAdapter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放錯誤與底部應用列表的點擊事件；
 */
public final class PlayerEventListener implements IMediaPlayer.OnErrorListener,
        OnItemClickListener, OnItemLongClickListener, MainAppAdapter.MainAppKeyListener {

    public PlayerEventListener(HomeFragment host) {
        this.host = host;
    }

    public final HomeFragment host;

    /**
     * 如果视频播放错误 = 播放错误回调
     *
     * @param iMediaPlayer: 播放器处于错误状态，并且应重置
     * @param what: 描述错误类型的int值
     * @param extra: 错误的额外信息
     * @return false
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Playback is stopped, the video container hidden and the ad container shown before the
        // banner resumes, so the static images are what remains on screen.
        host.videoView.stopPlayback();
        host.mainIjkRoot.setVisibility(View.GONE);
        host.adRoot.setVisibility(View.VISIBLE);
        host.banner.startAutoPlay(); //继续播放静态图;
        return false;
    }

    /**
     * RecyclerView 裡的按壓事件；
     *
     * @param a 不使用
     * @param v 獲取點擊目標
     * @param p 獲取位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter a, View v, int p) {
        final MAPP app = host.bottomAdapter.getItem(p);
        if (app != null) {
            // An item whose id is -1 opens prompt dialog kind 5. A null id falls through to a
            // normal launch.
            if (app.getId() != null && app.getId().intValue() == -1L) {
                host.showPromptDialog(5, "");
            } else {
                try {
                    // 打开已安装应用
                    final Intent intentApp = host.requireActivity()
                            .getPackageManager()
                            .getLaunchIntentForPackage(app.getPackageName());
                    host.requireActivity().startActivity(intentApp);
                } catch (Exception e) {
                    Toast.makeText(host.requireContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        // Runs for every click, even on a null item, so a later focus restore returns to the
        // bottom list.
        host.focusedView = host.bottomAppRv;
    }

    /**
     * A long press on the bottom list is not consumed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter a, View v, int p) {
        return false;
    }
}
