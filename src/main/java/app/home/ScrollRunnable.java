/*
 * Calls topAdapter.requestFirstItemFocus on the fragment it was built with, so topAdapter must
 * already be set when it runs.
 */
package app.home;

// 让顶部应用列表的第一项获取焦点
public final class ScrollRunnable implements Runnable {
    public final HomeFragment home;

    @Override
    public void run() {
        home.topAdapter.requestFirstItemFocus();
    }

    public ScrollRunnable(HomeFragment home){
        this.home = home;
    }
}
