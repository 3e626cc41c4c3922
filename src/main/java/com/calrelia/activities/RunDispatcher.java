/*
 * Runnable that picks a MainActivity action by kind when run: 0 runs the scroll check, 1 sends
 * focus to a child, and any other value starts speech initialisation.
 */
package com.calrelia.activities;

public final class RunDispatcher implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public RunDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                MainActivity.startSpeechInit(this.activity);
                break;
            case 1:
                this.activity.sendFocusToChild();
                break;
            case 0:
                MainActivity.runScrollCheck(this.activity);
        }

    }
}
