/*
 * Receives every focus move in the view tree it was added to and turns both the old and the new
 * focus view into strings, keeping no state.
 */
package app.home;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Objects.toString(oldFocus);
        Objects.toString(newFocus);
    }
}
