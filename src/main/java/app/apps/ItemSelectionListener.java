/*
 * Keeps AppsFragment.selectedPosition on the item the carousel centers, for its click and key
 * handlers.
 */
package app.apps;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public final class ItemSelectionListener implements CarouselLayoutManager.OnCenterItemSelectionListener
{
	public final AppsFragment fragment;

	public ItemSelectionListener(AppsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCenterItemChanged(int adapterPosition)
	{
		// A position of -1 is ignored, so the last real center is kept.
		if (-1 != adapterPosition)
		{
			fragment.selectedPosition = adapterPosition;
		}
	}
};
