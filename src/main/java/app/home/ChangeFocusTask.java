/*
 * When run, it calls Utils.changeViewFocus on the home fragment's cleanRoot with both flags true,
 * reaching it through the callback's home reference.
 */
package app.home;

import com.rendara.utils.Utils;

public final class ChangeFocusTask implements Runnable {

    public final HomeFragment.HomeCallback outer;

    public ChangeFocusTask(HomeFragment.HomeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Utils.changeViewFocus(outer.home.cleanRoot, true, true);
    }
}
