package app.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base for these fragments. The released and registered flags make releaseResources run once per
 * instance and unregisterAppListener run once per onStart/onStop cycle. MainActivity hands the
 * back key and the focus to the page it shows through handleBack.
 */
public class BaseFragment extends Fragment
{
	public ViewGroup rootView;
	public boolean registered;
	public boolean released;

	@Override
	public final void onAttachFragment(Fragment childFragment)
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return null;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		// rootView is nulled before releaseResources, so setFocusMode does nothing afterwards.
		if (!released)
		{
			released = true;
			rootView = null;
			
			releaseResources();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStart()
	{
		// Rearms the guard, so the next onStop call unregisters again.
		registered = false;
		super.onStart();
	}

	@Override
	public final void onStop()
	{
		super.onStop();

		if (!registered)
		{
			registered = true;
			unregisterAppListener();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{

	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	public void releaseResources()
	{

	}
	
	public void unregisterAppListener()
	{

	}

	public final void setFocusMode(boolean focusMode)
	{
		// Does nothing before a view is set or after release.
		if (rootView != null)
		{
			rootView.setDescendantFocusability(focusMode ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}
	
	public void onPageFocusChange(boolean hasFocus)
	{
		
	}

	public boolean backHandled;

	public void setBackHandled(boolean backHandled)
	{
		this.backHandled = backHandled;
	}

	public void handleBack(boolean hidden)
	{

	}
}
