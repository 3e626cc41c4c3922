package actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.apps.AllAppsFragment;
import app.apps.AppsFragment;

/**
 * Focus step posted on an app list once it has taken new data or been given focus. Kind 2: the
 * owner is an AllAppsFragment.AllAppsHandler; its grid takes focus unless it already holds it.
 * Kind 3 (owner an AppsFragment) and kind 4 (owner an AppsFragment.AppsHandler): the carousel's
 * selected item takes focus, or the carousel itself when that item is not laid out.
 */
public final class PostAction implements Runnable {

    public final Object owner;
    public final int kind;

    public PostAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                AllAppsFragment fragment = ((AllAppsFragment.AllAppsHandler) owner).fragment;
                if (fragment != null && !fragment.recyclerView.hasFocus()) {
                    fragment.recyclerView.requestFocus();
                }
                break;
            }
            case 3:
            case 4: {
                AppsFragment fragment = kind == 3 ? (AppsFragment) owner : ((AppsFragment.AppsHandler) owner).fragment;
                if (fragment == null) {
                    break;
                }
                RecyclerView recyclerView = fragment.recyclerView;
                View item = recyclerView.getLayoutManager().findViewByPosition(fragment.selectedPosition);
                if (item != null) {
                    item.requestFocus();
                } else {
                    recyclerView.requestFocus();
                }
                break;
            }
        }
    }
}
