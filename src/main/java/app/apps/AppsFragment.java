/*
 * Shows the app row as a horizontal carousel with up to five visible items, led by a tile that
 * opens the full app list. When resumed or unhidden, it registers AppsListener with ExActer and
 * scans type 0. onApps puts the all-apps tile first and hands the list to AppsHandler, which
 * refreshes AppListAdapter. ItemSelectionListener keeps selectedPosition on the centered item, and
 * AppItemClickListener reads it to open either AllActivity or the chosen app's launch intent. The
 * root view's focusability, set through setFocusMode, decides whether the row may take focus and
 * be refocused after updates.
 */
package app.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.calrelia.activities.AllActivity;
import com.calrelia.activities.PayLoginActPageEx;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.AppMain;
import com.calrelia.utils.ExActer;
import com.calrelia.x4.R;
import com.rendara.listeners.OnSimpleAdapterItemListener;
import com.rendara.utils.MLog;
import com.rendara.utils.Utils;

import actions.PostAction;
import adapters.AppListAdapter;
import listeners.AppListener;

import java.util.ArrayList;
import java.util.List;

public class AppsFragment extends BaseFragment
{
	/**
	 * Equals the 0 that onResume and onHiddenChanged pass to scanAllApps.
	 */
	public static final int TYPE_DEFAULT = 0;

	/**
	 * Adapter position of the centered carousel item, written by ItemSelectionListener. It starts
	 * at 0, which is the all-apps tile once a list has arrived.
	 */
	public int selectedPosition = 0;
	public AppsHandler handler;
	public AppsListener listener;
	public AppItemClickListener itemListener;

	public RecyclerView recyclerView;
	public AppListAdapter adapter;
	
	public AppsFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// These three are made once per instance, before any view exists, so they survive view
		// recreation and are only cut in releaseResources.
		listener = new AppsListener(this);
		handler = new AppsHandler(this);

		itemListener = new AppItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		MLog.d("AppsFragment", "onCreateView");

		rootView = (ViewGroup) inflater.inflate(R.layout.apps_layout, container, false);

		recyclerView = rootView.findViewById(R.id.app_list);
		adapter = new AppListAdapter(recyclerView);

		// configure the carousel, relaying it out after each change
		CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
		layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());

		layoutManager.setMaxVisibleItems(5);

		recyclerView.setLayoutManager(layoutManager);
		// A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
		// change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		// Keeps selectedPosition in step with the item the carousel centers.
		layoutManager.addOnItemSelectionListener(new ItemSelectionListener(this));

		adapter.addListener(itemListener);

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		MLog.d("AppsFragment", "");

		// While hidden, nothing is registered or scanned. onApps checks the same flag.
		if (!isHidden())
		{
			ExActer.Ins().addAppListener(listener);
			ExActer.Ins().scanAllApps(0, -1);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		MLog.d("AppsFragment", "onHiddenChanged " + hidden);

		if (hidden)
		{
			ExActer.Ins().delAppListener(listener);
		}
		else
		{
			ExActer.Ins().addAppListener(listener);
			ExActer.Ins().scanAllApps(0, -1);
		}
	}

	/**
	 * Cuts each helper's link to the fragment, after which their callbacks return at once;
	 * BaseFragment.onDestroy calls this at most once.
	 */
	@Override
	public void releaseResources()
	{
		if (handler != null)
		{
			handler.fragment = null;
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		if (listener != null)
		{
			listener.fragment = null;
			listener = null;
		}

		if (itemListener != null)
		{
			itemListener.fragment = null;
			itemListener = null;
		}
	}

	/**
	 * BaseFragment.onStop calls this at most once per start/stop cycle.
	 */
	@Override
	public void unregisterAppListener()
	{
		ExActer.Ins().delAppListener(listener);
	}

	/** The page takes the focus when MainActivity shows it. */
	@Override
	public void handleBack(boolean hidden)
	{
		onPageFocusChange(true);
	}

	/**
	 * Gaining focus makes the row and the root focusable and lets descendants take focus; losing
	 * focus blocks them through BaseFragment.setFocusMode.
	 */
	@Override
	public void onPageFocusChange(boolean hasFocus)
	{
		if (hasFocus)
		{
			Utils.changeViewFocus(recyclerView, true, false);
			Utils.changeViewFocus(rootView, true, false);
			setFocusMode(true);

			// The PostAction of type 3 is queued only when the adapter has at least one item.
			if (adapter != null && 0 < adapter.getItemCount())
			{
				recyclerView.post(new PostAction(this, 3));
			}
		}
		else
		{
			Utils.changeViewFocus(recyclerView, false, false);
			Utils.changeViewFocus(rootView, false, false);
			setFocusMode(false);
		}
	}

	public static final class AppsListener implements AppListener
	{
		public AppsFragment fragment;

		public AppsListener(AppsFragment fragment)
		{
			this.fragment = fragment;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onApps(List<MAPP> appList)
		{
			// Skipped after release, or while hidden.
			if (fragment != null && !fragment.isHidden())
			{
				// A placeholder for the all-apps tile. Entries equal to it by MAPP.equals are
				// dropped, then this copy is inserted at index 0. For example, a scan returning
				// apps A, B and C yields the tile followed by A, B and C.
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
				appList.add(0, allApps);

				MLog.d("AppsFragment", "onApps=" + appList.toString());

				Bundle bundle = new Bundle();
				// The list is changed in place and cast to ArrayList for the Bundle; code 1 is the
				// one AppsHandler handles.
				bundle.putParcelableArrayList("PACKAGE_LIST", (ArrayList<MAPP>) appList);

				Utils.sendMsg(fragment.handler, bundle, 1);
			}
		}
	}

	public static final class AppsHandler extends Handler
	{
		public AppsFragment fragment;

		public AppsHandler(AppsFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (fragment == null)
			{
				return;
			}

			if (msg.what == 1)
			{
				ArrayList<MAPP> apps = msg.getData().getParcelableArrayList("PACKAGE_LIST");

				AppListAdapter adapter = fragment.adapter;
				// The adapter takes the received list as it is and redraws.
				adapter.apps = apps;
				adapter.notifyDataSetChanged();

				// only refocus while the root view lets its children take focus
				ViewGroup rootView = fragment.rootView;
				if (rootView != null && rootView.getDescendantFocusability() == ViewGroup.FOCUS_AFTER_DESCENDANTS)
				{
					// PostAction type 4 runs later on the UI thread, after the adapter change.
					fragment.recyclerView.post(new PostAction(this, 4));
				}
			}
		}
	}

	public static final class AppItemClickListener extends OnSimpleAdapterItemListener
	{
		public AppsFragment fragment;

		public AppItemClickListener(AppsFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(View view, int position)
		{
			AppsFragment fragment = this.fragment;
			if (fragment == null)
			{
				return;
			}
			
			// Any exception from the lookup or the launch ends in a short toast and a stack trace.
			try
			{
				FragmentActivity activity = fragment.getActivity();
				// The target is the centered item at selectedPosition, not the clicked position.
				// The all-apps tile first removes the listener, so this row stops receiving scans,
				// and then opens AllActivity with TYPE 0.
				if (fragment.adapter.apps.get(fragment.selectedPosition).getPackageName().equals("com.all.app"))
				{
					ExActer.Ins().delAppListener(fragment.listener);
					Intent tvIntent = new Intent(activity, AllActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("TYPE", 0);
					tvIntent.putExtras(bundle);
					activity.startActivity(tvIntent);
				}
				else
				{
					PackageManager localPackageManager = activity.getPackageManager();
					Intent intent =  localPackageManager.getLaunchIntentForPackage(fragment.adapter.apps.get(fragment.selectedPosition).getPackageName());
					activity.startActivity(intent);
				}
			}
			catch (Exception e)
			{
				Toast.makeText(fragment.getContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

		@Override
		public void onItemKeyCode(View view, int keyCode, KeyEvent event, int position)
		{
			AppsFragment fragment = this.fragment;
			if (fragment == null)
			{
				return;
			}

			switch (keyCode)
			{
			// The row blocks its descendants, then the activity is told to take focus; the
			// activity must be a PayLoginActPageEx, or the cast throws.
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				fragment.onPageFocusChange(false);
				((PayLoginActPageEx) fragment.getActivity()).focusChange(true);
				break;
			}

			case KeyEvent.KEYCODE_DPAD_LEFT:
			{
				// Left always requests focus on the row, but scrolls only when there is an item
				// before the center.
				if (0 < fragment.selectedPosition)
				{
					fragment.recyclerView.smoothScrollToPosition(fragment.selectedPosition - 1);
				}
				fragment.recyclerView.requestFocus();

				break;
			}

			case KeyEvent.KEYCODE_DPAD_RIGHT:
			{
				// Right acts only before the last item. With six items and selectedPosition 5, the
				// check 5 < 5 fails and the key is ignored.
				if (fragment.selectedPosition < fragment.adapter.getItemCount() - 1)
				{
					fragment.recyclerView.smoothScrollToPosition(fragment.selectedPosition + 1);
					fragment.recyclerView.requestFocus();
				}
				break;
			}

			// Center and Enter launch as onItemClick does, from selectedPosition, but leave the
			// listener registered. Reading position first means a position outside the list also
			// ends in the toast.
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			{
				try
				{
					int selectedPosition = fragment.selectedPosition;
					MAPP currItem = fragment.adapter.apps.get(position);
					currItem.toString();
					FragmentActivity activity = fragment.getActivity();
					if (fragment.adapter.apps.get(fragment.selectedPosition).getPackageName().equals("com.all.app"))
					{
						Intent TvIntent = new Intent(activity, AllActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("TYPE", 0);
						TvIntent.putExtras(bundle);
						activity.startActivity(TvIntent);
					}
					else
					{
						PackageManager localPackageManager = activity.getPackageManager();
						Intent intent = localPackageManager.getLaunchIntentForPackage(fragment.adapter.apps.get(fragment.selectedPosition).getPackageName());
						activity.startActivity(intent);
					}
				}
				catch (Exception e)
				{
					Toast.makeText(fragment.getContext(), "没有安装该应用程式。", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			}

			default:
			{
				break;
			}
			}
		}
	}
}
