/*
 * Builds a small popup of buttons, one per entry in voice_set_title_arr, each tagged with the
 * matching entry of voice_set_val_arr. A click stores that tag through AppAdapter under the
 * voice_extra_language key, closes the popup and detaches the shared click listener.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calrelia.x4.R;
import com.rendara.utils.AppAdapter;

public final class VoiceMenuPopup {

    private LanguageClickListener listener;
    public PopupWindow popup;
    private Button[] buttons;

    public VoiceMenuPopup(Context context) {
        listener = new LanguageClickListener(this);
        View content = LayoutInflater.from(context).inflate(R.layout.voice_menu_layout, null);
        // Only four ids exist, so the title array may hold at most four entries, and the value
        // array needs at least as many entries as the titles.
        int[] ids = {R.id.voice_menu_v, R.id.voice_menu_v1, R.id.voice_menu_v2, R.id.voice_menu_v3};
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.voice_set_title_arr);
        String[] vals = res.getStringArray(R.array.voice_set_val_arr);
        buttons = new Button[titles.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = content.findViewById(ids[i]);
            buttons[i].setText(titles[i]);
            buttons[i].setOnClickListener(listener);
            buttons[i].setTag(vals[i]);
        }

        popup = new PopupWindow(content, (int) res.getDimension(R.dimen.main_menu_window_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setTouchable(true);
        // An empty drawable gives the popup a background.
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    private static final class LanguageClickListener implements View.OnClickListener {

        private VoiceMenuPopup menu;

        LanguageClickListener(VoiceMenuPopup menu) {
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {
            if (menu == null) {
                return;
            }
            Context context = v.getContext();
            AppAdapter.Ins().saveStr(context.getString(R.string.voice_extra_language),
                    (String) v.getTag());

            // All buttons share this listener, so clearing menu disables every button after the
            // first click, even if the popup is shown again.
            menu.popup.dismiss();
            if (menu.listener != null) {
                menu.listener = null;
                this.menu = null;
            }
        }
    }
}
