/*
 * Shows the scanned apps in a seven-column grid. While the fragment is resumed and not hidden, it
 * registers an AllAppsListener with ExActer and asks it to scan with scanType. onApps takes the
 * all-apps tile out of the list and sends the list in a Bundle to AllAppsHandler, which swaps the
 * adapter's list and redraws. The listener, handler and adapter all point back at the fragment,
 * and releaseResources cuts those links.
 */
package app.apps;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.PostAction;
import adapters.AllAppsAdapter;
import app.ui.dialog.AddAppDialog;
import app.ui.dialog.BottomOffsetDecoration;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;
import listeners.AppListener;

import java.util.ArrayList;
import java.util.List;

public class AllAppsFragment extends BaseFragment
{
	public static final String TAG = AllAppsFragment.class.getSimpleName();

	/**
	 * Passed to ExActer.scanAllApps and to the adapter; the empty constructor leaves it at 0.
	 */
	public int scanType;
	public RecyclerView recyclerView;
	public AllAppsAdapter adapter;
	public AllAppsListener appListener;
	public AllAppsHandler handler;

	public AddAppDialog dialog;

	public AllAppsFragment()
	{
	}

	public AllAppsFragment(int scanType)
	{
		this.scanType = scanType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MLog.d(TAG, "onCreate");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		MLog.d(TAG, "onActivityCreated");
	}

	@Override
	public void onResume()
	{
		super.onResume();

		MLog.d(TAG, "onResume");

		ExActer.Ins().addAppListener(appListener);
		// The listener is added here and removed in onPause or when hidden, so results only arrive while
		// the grid is showing.
		scanApps(true);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		MLog.d(TAG, "onStart");
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		MLog.d(TAG, "onHiddenChanged " + hidden);

		if (hidden)
		{
			ExActer.Ins().delAppListener(appListener);
		}
		else
		{
			ExActer.Ins().addAppListener(appListener);
			scanApps(true);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		ExActer.Ins().delAppListener(appListener);
		MLog.d(TAG, "onPause");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		MLog.d(TAG, "onCreateView");

		View rootView = inflater.inflate(R.layout.all_app_layout, container, false);

		recyclerView = rootView.findViewById(R.id.all_app_rv);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
		recyclerView.addItemDecoration(new BottomOffsetDecoration());

		adapter = new AllAppsAdapter(this, scanType);
		recyclerView.setAdapter(adapter);

		// The listener and handler are built here, before onResume first registers the listener,
		// so both already exist when a list arrives.
		appListener = new AllAppsListener(this);
		handler = new AllAppsHandler(this);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		MLog.d(TAG, "onViewCreated");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		MLog.d(TAG, "onDestroyView");
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		MLog.d(TAG, "onDetach");
	}

	/**
	 * BaseFragment.onDestroy calls this at most once per instance.
	 */
	@Override
	public void releaseResources()
	{
		MLog.d(TAG, "execExDestroy");

		// The field is cleared before dismissing, so anything that reads dialog during the dismiss
		// already sees null.
		Dialog addAppDialog = dialog;
		dialog = null;

		if (addAppDialog != null)
		{
			addAppDialog.dismiss();
		}

		// Nulling fragment makes handleMessage return at once, and
		// removeCallbacksAndMessages(null) drops every pending message and runnable, so no queued
		// update reaches the released adapter.
		if (handler != null)
		{
			handler.fragment = null;
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		// Each helper and the adapter lose their references to the fragment and context, so none
		// of them keeps the fragment reachable.
		if (adapter != null)
		{
			adapter.listener = null;

			if (adapter.longClickHelper != null)
			{
				adapter.longClickHelper.owner = null;
				adapter.longClickHelper = null;
			}

			if (adapter.clickHelper != null)
			{
				adapter.clickHelper.owner = null;
				adapter.clickHelper = null;
			}

			if (adapter.keyHelper != null)
			{
				adapter.keyHelper.owner = null;
				adapter.keyHelper = null;
			}

			adapter.fragment = null;
			adapter.context = null;
			adapter = null;
		}

		if (appListener != null)
		{
			appListener.fragment = null;
			appListener = null;
		}
	}

	/**
	 * BaseFragment.onStop calls this at most once per start/stop cycle.
	 */
	@Override
	public void unregisterAppListener()
	{
		MLog.d(TAG, "execExStop");

		ExActer.Ins().delAppListener(appListener);
	}

	/**
	 * Asks ExActer for a scan of this fragment's scanType; results reach the grid only through a
	 * registered AllAppsListener.
	 */
	public void scanApps(boolean showIcon)
	{
		ExActer.Ins().scanAllApps(scanType, -1);
	}

	public static final class AllAppsListener implements AppListener
	{
		public AllAppsFragment fragment;

		public AllAppsListener(AllAppsFragment fragment)
		{
			this.fragment = fragment;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onApps(List<MAPP> appList)
		{
			if (fragment != null)
			{
				// A placeholder for the all-apps tile, so that entries equal to it by MAPP.equals
				// can be found and removed. This listener does not add it back, so the full grid
				// lists apps without that tile.
				MAPP allApps = new MAPP();
				allApps.setId(null);
				allApps.setPackageName("com.all.app");
				allApps.setAppName(AppMain.ctx().getString(R.string.all_apps));
				allApps.setAppIcon(AppMain.ctx().getResources().getDrawable(R.drawable.all_apps_bg));
				if (appList.contains(allApps))
				{
					for (int i = 0; i < appList.size(); i++)
					{
						if (appList.get(i).equals(allApps))
						{
							appList.remove(i);
						}
					}
				}

				appList.toString();

				// appList is edited in place and must be an ArrayList for this cast; the Bundle
				// carries it to the handler, where the adapter is changed.
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("PACKAGE_LIST", (ArrayList<MAPP>) appList);

				// Sends with code 1, the only code handleMessage acts on.
				Utils.sendMsg(fragment.handler, bundle, 1);
			}
		}
	}

	public static final class AllAppsHandler extends Handler
	{
		public AllAppsFragment fragment;
		
		public AllAppsHandler(AllAppsFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg)
		{
			// releaseResources sets this to null, and messages that arrive after that are ignored.
			if (fragment == null)
			{
				return;
			}

			if (msg.what == 1)
			{
				ArrayList<MAPP> apps = msg.getData().getParcelableArrayList("PACKAGE_LIST");

				AllAppsAdapter adapter = fragment.adapter;
				if (adapter.apps != null)
				{
					adapter.apps.clear();
					adapter.apps = null;
				}
				adapter.apps = apps;
				apps.toString();
				adapter.notifyDataSetChanged();

				// Queues a PostAction of type 2 on the grid, so that it runs later on the UI
				// thread, after this message has returned.
				fragment.recyclerView.post(new PostAction(this, 2));
			}
		}
	}
}
