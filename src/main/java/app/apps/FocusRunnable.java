/*
 * Lets HomeFragment's root pass focus to its children, then focuses the first item view, which
 * must exist.
 */
package app.apps;

public final class FocusRunnable implements Runnable
{
	public final HomeFragment fragment;
	public final boolean focus = true;

	public FocusRunnable(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.setFocusMode(focus);
		fragment.itemViews[0].requestFocus();
	}
};
