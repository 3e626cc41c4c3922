package app.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base for these fragments. The released and registered flags make releaseResources run once per
 * instance and unregisterAppListener run once per M/N cycle.
 */
public class BaseFragment extends Fragment
{
	public ViewGroup rootView;
	public boolean registered;
	public boolean released;

	@Override
	public final void A(Fragment childFragment)
	{

	}

	@Override
	public void B(Bundle savedInstanceState)
	{
		super.B(savedInstanceState);
	}

	@Override
	public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return null;
	}

	@Override
	public final void D()
	{
		I7 = true;

		// rootView is nulled before releaseResources, so setFocusMode does nothing afterwards.
		if (!released)
		{
			released = true;
			rootView = null;
			
			releaseResources();
		}
	}

	@Override
	public void E()
	{
		I7 = true;
	}

	@Override
	public void F()
	{
		I7 = true;
	}

	@Override
	public void J()
	{
		I7 = true;
	}

	@Override
	public void K()
	{
		I7 = true;
	}

	@Override
	public void M()
	{
		// Rearms the guard, so the next N call unregisters again.
		registered = false;
		I7 = true;
	}

	@Override
	public final void N()
	{
		I7 = true;

		if (!registered)
		{
			registered = true;
			unregisterAppListener();
		}
	}

	@Override
	public void O()
	{

	}

	@Override
	public final void z(Context context)
	{
		super.z(context);
	}

	@Override
	public void x()
	{
		I7 = true;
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
	
	public void onFocusChange2(boolean hasFocus)
	{
		
	}
}
