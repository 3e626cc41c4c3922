/*
 * Item decoration that gives every list item the same bottom gap and no other inset; the gap is
 * read once from the all_app_rv_bottom_offset dimension.
 */
package app.ui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;

// 底部偏移装饰 — 给列表项增加底部间距
public final class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
  public int bottomOffset;

  public BottomOffsetDecoration() {
    // getDimension returns pixels as a float, and the cast truncates, so 12.7 px becomes 12.
    this.bottomOffset =
        (int) AppMain.res().getDimension(R.dimen.all_app_rv_bottom_offset);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
    lp.getViewLayoutPosition();
    outRect.set(0, 0, 0, 0);
    outRect.bottom += this.bottomOffset;
  }
}
