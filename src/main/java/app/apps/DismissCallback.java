/*
 * Dismiss listener for HomeFragment dialogs, with type selecting the cleanup. Type 0 clears
 * appDialog, and any type other than 0 or 1 clears secondDialog. Type 1 sends message code 48 with
 * an empty Bundle to the fragment's handler and restores the long-click tip.
 */
package app.apps;

import android.content.DialogInterface;
import android.os.Bundle;

import com.calrelia.utils.MyImageTextViewNew;
import com.rendara.utils.Utils;

public final class DismissCallback implements DialogInterface.OnDismissListener
{
	public final int type;
	public final HomeFragment fragment;

	public DismissCallback(HomeFragment fragment, int type)
	{
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface di)
	{
		switch (type)
		{
		case 0:
		{
			fragment.appDialog = null;
			break;
		}

		case 1:
		{
			Bundle bundle = new Bundle();
			Utils.sendMsg(fragment.handler, bundle, 48);

			// restore the long-click tip on the item that still has focus
			for (int i = 0; i < fragment.itemViews.length; i++)
			{
				MyImageTextViewNew itemView = fragment.itemViews[i];
				if (itemView.isFocused())
				{
					fragment.itemViews[i].setLongClickTipVisibility();
				}
			}
			break;
		}

		default:
		{
			fragment.secondDialog = null;
			break;
		}
		}
	}
};
