/*
 * Smooth scroller that stops with the target view centered in the list, with a scroll speed based
 * on screen density.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

// 居中平滑滚动器
public final class CenterSmoothScroller extends LinearSmoothScroller {

  public CenterSmoothScroller(Context context) {
    super(context);
  }

  // 计算滚动偏移量 — 视图居中
  @Override
  public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
    // Example: a box of 0..1000 and a view at 800..1000 give 500 - 900 = -400; snapPreference is
    // not used.
    int boxCenter = (boxEnd - boxStart) / 2 + boxStart;
    int viewCenter = (viewStart + (viewEnd - viewStart) / 2);
    return boxCenter - viewCenter;
  }

  // 每像素滚动速度 (高 DPI 更快)
  @Override
  public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    // At 320 dpi this is 0.3125 ms per pixel, so 1000 px take about 312 ms.
    return 100.0F / displayMetrics.densityDpi;
  }
}
