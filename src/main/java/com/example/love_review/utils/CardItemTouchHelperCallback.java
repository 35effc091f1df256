/*
 * Drives a stacked card deck in a RecyclerView through ItemTouchHelper, allowing swipes but never
 * drags. While a card moves, onChildDraw tilts it, grows the cards beneath it toward the top slot
 * and reports progress to the listener. onSwiped then removes the card from the shared list,
 * refreshes the adapter and, once the deck is empty, updates the Review screen. The listener is
 * optional, but when set it must be a SwipeCallback, because every use casts it.
 */
package com.example.love_review.utils;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.card.listeners.ReviewDoneClickListener;
import app.card.listeners.SwipeCallback;
import app.log.TypedMarker;

import com.example.love_review.adapter_layoutmanager.slideCardLayoutManager;
import com.example.love_review.surface.Review;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    public final RecyclerView.Adapter adapter;
    public List<T> items;
    public TypedMarker<T> swipeListener;

    /**
     * A null argument throws NullPointerException. The list is kept by reference, so each swipe
     * removes entries from the caller's own list.
     */
    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList){
        if (adapter==null){
            throw new NullPointerException();
        }
        this.adapter = adapter;
        if (dataList==null){
            throw new NullPointerException();
        }
        this.items = dataList;
    }

    /**
     * Returning false stops ItemTouchHelper from starting a swipe just because a finger moves over
     * a card, so swipes must be started another way, such as with startSwipe.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Drag flags are always 0. Swipe flags are LEFT|RIGHT only under slideCardLayoutManager, so
     * any other layout manager allows no movement.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        if (recyclerView.getLayoutManager() instanceof slideCardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            swipeFlags = 0;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags);
    }

    /**
     * Always refuses a move, which matches the zero drag flags.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * 监听卡片的滑动删除
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d("mylog", "onSwiped: " + direction);
        viewHolder.itemView.setOnTouchListener(null);
        // The card is removed at its layout position, which assumes the list order matches the
        // layout order.
        int layoutPosition = viewHolder.getLayoutPosition();
        //移除数据列表集合中滑走的position位置的数据并得到这个删除的item的对象
        T remove = items.remove(layoutPosition);
        //刷新数据列表
        adapter.notifyDataSetChanged();
        // A LEFT swipe is reported to the listener as UP and every other direction as LEFT. The
        // removed item is passed along with it.
        if(swipeListener!=null){
            if (direction == ItemTouchHelper.LEFT) {
                ((SwipeCallback) swipeListener).onItemClear(viewHolder, remove, ItemTouchHelper.UP);
            } else {
                ((SwipeCallback) swipeListener).onItemClear(viewHolder, remove, ItemTouchHelper.LEFT);
            }
        }
        // Runs once the last card is gone. The toast shows only while toastCount is 1, then the
        // round moves on so it is not repeated. reviewCount[0] grows on every emptying.
        if (adapter.getItemCount() == 0) {
            // Each time the deck empties, hiddenLabel is shown and a new ReviewDoneClickListener
            // replaces the previous one.
            if(swipeListener!=null){
                SwipeCallback callback = (SwipeCallback) swipeListener;
                callback.review.hiddenLabel.setVisibility(View.VISIBLE);
                Review review = callback.review;
                if (review.toastCount == 1) {
                    Toast.makeText(review,
                            "\u672c\u7ec4\u590d\u4e60\u5b8c\u6210\uff0c\u8bf7\u70b9\u51fb\u5237\u65b0\ud83d\ude00",
                            Toast.LENGTH_SHORT).show();
                    callback.review.toastCount++;
                }
                callback.reviewCount[0]++;
                callback.review.hiddenLabel.setOnClickListener(new ReviewDoneClickListener(callback));
            }
        }

    }

    /**
     * Resets the tilt that onChildDraw set, once the card's interaction ends.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }

    /**
     * 图片飘动效果
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //移动的距离的百分比
            float width = recyclerView.getWidth();
            // Progress is dX divided by the swipe threshold distance, clamped to [-1, 1]. With the
            // default threshold of 0.5 and a list 1000 px wide, a dX of 250 gives 0.5, which
            // becomes a 7.5 degree tilt.
            float slidedX = dX / (getSwipeThreshold(viewHolder) * width);
            if (slidedX > 1) {
                slidedX = 1;
            } else if (slidedX < -1) {
                slidedX = -1;
            }
            Log.d("mylog", "onChildDraw: " + slidedX);
            itemView.setRotation(slidedX * 15);
            //叠加卡片移动的效果
            int childCount = recyclerView.getChildCount();
            // The last child is the card being swiped and is skipped. When there are more than 7
            // children, index 0 is also left untouched.
            if (childCount > 7) {
                for (int index = 1; index < childCount - 1; index++) {
                    // With h as the swiped card's measured height, the level-1 card sits at scale
                    // 0.88 with offset h/14 at rest. At full progress it reaches scale 1 and
                    // offset 0.
                    int level = childCount - index - 1;
                    View item = recyclerView.getChildAt(index);
                    //拖动过程中缩放比例逐渐变大
                    item.setScaleX((1 - 0.12f * level) + 0.12f * Math.abs(slidedX));
                    item.setScaleY((1 - 0.12f * level) + 0.12f * Math.abs(slidedX));
                    //设置位移
                    item.setTranslationY((level - Math.abs(slidedX)) * itemView.getMeasuredHeight() / 14f);
                }
            } else {
                for (int index = 0; index < childCount - 1; index++) {
                    int level = childCount - index - 1;
                    View item = recyclerView.getChildAt(index);
                    item.setScaleX((1 - 0.12f * level) + 0.12f * Math.abs(slidedX));
                    item.setScaleY((1 - 0.12f * level) + 0.12f * Math.abs(slidedX));
                    //设置位移
                    item.setTranslationY((level - Math.abs(slidedX)) * itemView.getMeasuredHeight() / 14f);
                }
            }
            // The reported direction is LEFT for negative progress, RIGHT for positive progress
            // and UP when progress is exactly 0.
            if (swipeListener != null) {
                if (slidedX != 0) {
                    int direction = slidedX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT;
                    ((SwipeCallback) swipeListener).onSwiping(viewHolder, slidedX, direction);
                } else {
                    ((SwipeCallback) swipeListener).onSwiping(viewHolder, slidedX, ItemTouchHelper.UP);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off the callbacks and the empty-deck
     * handling.
     */
    public void setOnSwipedListener(TypedMarker<T> swipeListener){
        this.swipeListener = swipeListener;
    }

}
