/*
 * Starts a swipe on the RecyclerView item that gets a touch-down, using the layout manager's
 * ItemTouchHelper.
 */
package ui.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.love_review.adapter_layoutmanager.slideCardLayoutManager;

// 处理滑动的监听器
public class SwipeTouchListener implements View.OnTouchListener {
    // 滑动卡片布局管理器
    public final slideCardLayoutManager layoutManager;

    public SwipeTouchListener(slideCardLayoutManager manager) {
        // 保存布局管理器
        layoutManager = manager;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // v must be a direct child of the layout manager's RecyclerView, or getChildViewHolder
        // throws.
        final RecyclerView.ViewHolder holder = layoutManager.mRecyclerView.getChildViewHolder(v);
        int touchAction = event.getActionMasked();
        // 按下屏幕
        if(touchAction == MotionEvent.ACTION_DOWN) {
            layoutManager.mItemTouchHelper.startSwipe(holder);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
