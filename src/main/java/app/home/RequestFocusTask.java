/*
 * Moves focus to the ad container when kind is 0 and to the video container for any other kind,
 * reaching both through the handler's home reference.
 */
package app.home;

public final class RequestFocusTask implements Runnable {

    public final int kind;
    public final HomeFragment.HomeHandler holder;

    public RequestFocusTask(HomeFragment.HomeHandler holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            holder.home.adRoot.requestFocus();
        } else {
            holder.home.mainIjkRoot.requestFocus();
        }
    }
}
