/*
 * Stands in for CarouselLayoutManager of com.azoft.carousellayoutmanager (not served): a horizontal
 * carousel with the centre item in the middle of the list. Only what this app calls: the
 * constructor, setPostLayoutListener, setMaxVisibleItems and addOnItemSelectionListener, plus the
 * scrolling a RecyclerView needs (scroll, scroll to and smooth scroll to a position).
 */
package com.azoft.carousellayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Only HORIZONTAL is defined here, and any other orientation gives a list that does not
     * scroll; the library also defines VERTICAL and lays out and scrolls along it.
     */
    public static final int HORIZONTAL = 0;

    /** Called for each laid-out item with its distance to the centre, in items. */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private final List<OnCenterItemSelectionListener> listeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private int scrollOffset;
    private int itemWidth;
    private int centerItemPosition = RecyclerView.NO_POSITION;

    /**
     * This stub has only the one-argument constructor, so the carousel always stops at its first
     * and last item; the library also takes a flag for a circular layout whose items wrap around.
     */
    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** Items laid out on each side of the centre one. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            selectCenter(RecyclerView.NO_POSITION);
            return;
        }
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemWidth = Math.max(1, getDecoratedMeasuredWidth(first));
            recycler.recycleView(first);
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset(state)));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemWidth == 0) {
            return 0;
        }
        int offset = Math.max(0, Math.min(scrollOffset + dx, maxOffset(state)));
        int consumed = offset - scrollOffset;
        scrollOffset = offset;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = position * itemWidth;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= state.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return getWidth() / 2 - (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * itemWidth - scrollOffset), 0);
    }

    /** The carousel places its items itself; focus does not scroll it. */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    private int maxOffset(RecyclerView.State state) {
        return Math.max(0, state.getItemCount() - 1) * itemWidth;
    }

    /**
     * Lays out the items within maxVisibleItems of the centre, one item width apart, the centre
     * one first, so that it is the child a plain requestFocus on the list gives focus to.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float center = (float) scrollOffset / itemWidth;
        int centerPosition = Math.round(center);
        int last = state.getItemCount() - 1;
        for (int i = 0; i <= 2 * (maxVisibleItems + 1); i++) {
            // 0, +1, -1, +2, -2 ...
            int position = centerPosition + ((i & 1) == 1 ? (i + 1) / 2 : -i / 2);
            if (position < 0 || position > last || Math.abs(position - center) > maxVisibleItems + 1) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = position - center;
            int left = (getWidth() - width) / 2 + Math.round(diff * itemWidth);
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, diff, orientation);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        selectCenter(centerPosition);
    }

    private void selectCenter(int position) {
        if (position != centerItemPosition) {
            centerItemPosition = position;
            for (OnCenterItemSelectionListener listener : listeners) {
                listener.onCenterItemChanged(position);
            }
        }
    }
}
