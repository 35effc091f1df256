/*
 * Gives every card the same top edge, centred horizontally, and builds the depth of the stack only
 * from scale and vertical translation. The swipe animation can then change those properties
 * without a new layout. Both constructor arguments are kept in public fields that the layout
 * itself never reads.
 */
package com.example.love_review.adapter_layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import ui.swipe.SwipeTouchListener;

/**
 * Lays the cards out as a stack that does not scroll. Adapter position 0 is the top card; at most 7
 * cards show, and with more items an 8th lies hidden under the last one. A card at level L rests at
 * scale 1 - 0.12 * L, moved down L * height / 14, the values CardItemTouchHelperCallback.onChildDraw
 * animates from. Only the top card gets a SwipeTouchListener, which starts its swipe.
 */
public class slideCardLayoutManager extends RecyclerView.LayoutManager {
    public final RecyclerView mRecyclerView;
    public final ItemTouchHelper mItemTouchHelper;

    public slideCardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts from nothing, so removed or reordered items leave no stale views. With
        // zero items the loop starts at -1 and adds nothing.
        detachAndScrapAttachedViews(recycler);
        // The bottom card is added first and position 0 last, so the top card is the last child.
        for (int position = Math.min(getItemCount(), 8) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            // Centres the card: for example, a 1080-pixel-wide parent and a 900-pixel card give
            // left 90.
            int left = (getWidth() - width) / 2;
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width,
                    getPaddingTop() + getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin);
            // The hidden 8th card takes level 6's values, so it lies exactly under the 7th.
            int level = Math.min(position, 6);
            // Example: level 2 scales to 0.76 and moves down 2/14 of the card height; level 6
            // scales to 0.28.
            view.setScaleX(1 - 0.12f * level);
            view.setScaleY(1 - 0.12f * level);
            view.setTranslationY(level * view.getMeasuredHeight() / 14f);
            // The listener is cleared on lower cards because a recycled view that was once the top
            // card would otherwise still start swipes.
            view.setOnTouchListener(position == 0 ? new SwipeTouchListener(this) : null);
        }
    }
}
