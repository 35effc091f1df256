/*
 * Makes the register card visible as soon as its animation starts, so the animated view is on
 * screen from the first frame. The end callback adds nothing to the adapter's default.
 */
package app.card.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.example.love_review.surface.Register;

public class RegisterFadeInListener extends AnimatorListenerAdapter {
    
    public final Register register;
    
    public RegisterFadeInListener(Register register) {
        this.register = register;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        register.cardView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
