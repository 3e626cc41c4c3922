/*
 * Reaches the fragment through the callback's home reference. The focusedView it records is what
 * AppLaunchTask's non-zero kinds later restore.
 */
package app.home;

public final class ResetViewTask implements Runnable {

    public final HomeFragment.HomeCallback outer;

    public ResetViewTask(HomeFragment.HomeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() { //焦點交回底部列表的第一項，並記錄焦點所在列表；
        outer.home.bottomAdapter.requestFirstItemFocus();
        outer.home.focusedView = outer.home.bottomAppRv;
    }
}
