package click;

import android.view.View;

import app.ui.dialog.GuideDialog;

/**
 * Button click handler built with its owner and a kind; kind 2 is the guide's skip/complete
 * button, which closes the guide.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final GuideDialog guide;
    public final int kind;

    public ButtonClickListener(GuideDialog guide, int kind) {
        this.guide = guide;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            guide.dismiss();
        }
    }
}
