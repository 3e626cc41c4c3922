/*
 * Stands in for CarouselZoomPostLayoutListener of com.azoft.carousellayoutmanager (not served):
 * shrinks each item by its distance to the centre item.
 */
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0.1f, 1.0f - 0.17f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
