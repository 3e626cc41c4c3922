/*
 * Handles HomeFragment's app clicks and player errors. A click on an item with id -1 calls
 * openAction(5, ""), and any other item is launched through its package's launch intent. Either
 * way, focusedView then becomes appsView. A playback error hides the player view, shows the error
 * view and starts auto play again.
 */
package app.apps;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calrelia.datas.MAPP;

import adapterlisteners.ItemClickListener;
import adapterlisteners.OnAdapterEventListener;
import adapters.AppItemAdapter;
import recycleradapter.AppAdapter2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlayerEventListener implements IMediaPlayer.OnErrorListener, ItemClickListener, OnAdapterEventListener, AppItemAdapter.ItemKeyListener
{
	public final HomeFragment fragment;

	public PlayerEventListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AppAdapter2 adapter, View view, int position)
	{
		HomeFragment fragment = this.fragment;
		MAPP currItem = fragment.appAdapter.getItem(position);
		
		if (currItem != null)
		{
			// The null check comes first because comparing a null boxed id with -1 would throw on
			// unboxing.
			if (currItem.getId() != null && currItem.getId() == -1)
			{
				fragment.openAction(5, "");
			}
			else
			{
				try
				{
					Intent intent = fragment.b0().getPackageManager().getLaunchIntentForPackage(currItem.getPackageName());
					fragment.b0().startActivity(intent);
				}
				catch (Exception e)
				{
					Toast.makeText(fragment.c0(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}

		fragment.focusedView = fragment.appsView;
	}

	// 播放器
	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra)
	{
		HomeFragment fragment = this.fragment;
		fragment.controller.f();
		fragment.playerView.setVisibility(View.GONE);
		fragment.errorView.setVisibility(View.VISIBLE);
		fragment.autoPlayer.startAutoPlay();
		return false;
	}
};
