/*
 * Switches the review screen's floating button between visible and gone on each click, and sets
 * the hint text. Any state other than GONE, including INVISIBLE, counts as shown, so the click
 * hides it.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Review;

public class QuizToggleListener implements View.OnClickListener {
    
    public final Review review;
    
    public QuizToggleListener(Review review) {
        this.review = review;
    }
    
    @Override
    public void onClick(View v) {
        if (review.fab.getVisibility() == View.GONE) {
            review.fab.setVisibility(View.VISIBLE);
            review.hintView.setText("逢考必过，把把吃鸡!");
        } else {
            review.fab.setVisibility(View.GONE);
            review.hintView.setText("逢考必过，把把吃鸡!");
        }
    }
}
