package app.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.x4.R;

/**
 * Item decoration that gives every list item the same right gap, read once from the
 * recom_window_right_offset dimension.
 */
public final class RightOffsetDecoration extends RecyclerView.ItemDecoration {
    public int rightOffset;

    public RightOffsetDecoration(Activity activity) {
        this.rightOffset = (int) activity.getResources().getDimension(R.dimen.recom_window_right_offset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, rightOffset, 0);
    }
}
