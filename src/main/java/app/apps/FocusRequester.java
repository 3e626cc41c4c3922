package app.apps;

/*
 * Requests focus on the player view or the error view, depending on the type.
 */
public final class FocusRequester implements Runnable
{
	public final HomeFragment.FocusHelper owner;
	public final int type;

	public FocusRequester(HomeFragment.FocusHelper focusHelper, int typePlayerView)
	{
		owner = focusHelper;
		type = typePlayerView;
	}

	@Override
	public void run()
	{
		// Only type 1 targets errorView. Type 0 and any other value focus the player view.
		switch (type)
		{
		case 0:
		{
			owner.fragment.playerView.requestFocus();
			break;
		}

		case 1:
		{
			owner.fragment.errorView.requestFocus();
			break;
		}

		default:
		{
			owner.fragment.playerView.requestFocus();
			break;
		}
		}
	}
};
