/*
 * When the closing animation ends, hides the register card, resets the back button's icon and then
 * calls Register.superBackPressedOf. Leaving the screen therefore waits until the animation has
 * finished.
 */
package app.card.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.example.love_review.R;
import com.example.love_review.surface.Register;

public class RegisterFadeOutListener extends AnimatorListenerAdapter {
    
    public final Register register;
    
    public RegisterFadeOutListener(Register register) {
        this.register = register;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        register.cardView.setVisibility(View.INVISIBLE);
        super.onAnimationEnd(animation);
        register.backFab.setImageResource(R.drawable.ic_fab_back);
        Register.superBackPressedOf(register);
    }
}
