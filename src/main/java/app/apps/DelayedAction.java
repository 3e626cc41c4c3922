/*
 * A Runnable for HomeFragment whose type picks the job. Type 0 launches the package saved under
 * "self_app" in SPUtils. Any other type puts focus back on fragment.focusedView, or on an app item
 * when that view is appsView.
 */
package app.apps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.x4.R;

import recycleradapter.AppAdapter2;

public final class DelayedAction implements Runnable
{
	public final int type;
	public final HomeFragment fragment;

	public DelayedAction(HomeFragment fragment, int type)
	{
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		switch (type)
		{
		case 0:
		{
			String selfApp = SPUtils.getInstance().getString("self_app", "");
			// A missing or empty setting does nothing. Otherwise the launch intent is looked up
			// and passed to fragment.j0, and any exception becomes a short toast.
			if (!TextUtils.isEmpty(selfApp))
			{
				try
				{
					Intent tvIntent = fragment.c().getPackageManager().getLaunchIntentForPackage(selfApp);
					fragment.j0(tvIntent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Toast.makeText(fragment.c(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}

		default:
		{
			View focusedView = fragment.focusedView;
			if (focusedView == fragment.appsView)
			{
				// focus the first app item, or the last one if the first is not laid out
				AppAdapter2 appAdapter = fragment.appAdapter;
				RecyclerView.ViewHolder firstHolder = appAdapter.getRecyclerView().findViewHolderForAdapterPosition(0);
				if (firstHolder != null)
				{
					firstHolder.itemView.findViewById(R.id.app_item).requestFocus();
				}
				else
				{
					RecyclerView.ViewHolder lastHolder = appAdapter.getRecyclerView().findViewHolderForAdapterPosition(appAdapter.c() - 1);
					if (lastHolder != null)
					{
						lastHolder.itemView.findViewById(R.id.app_item).requestFocus();
					}
				}
			}
			else
			{
				// Relies on focusedView being set, as PlayerEventListener.onItemClick does after
				// an app click.
				focusedView.requestFocus();
			}
			break;
		}
		}
	}
};
