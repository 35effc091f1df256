/*
 * Keeps the register card hidden while the screen's transition runs and reveals it when the
 * transition ends.
 */
package app.card.listeners;

import android.transition.Transition;
import android.view.View;

import app.log.TransitionListenerAdapter;

import com.example.love_review.surface.Register;

public class RegisterTransitionListener extends TransitionListenerAdapter {
    
    public final Register register;
    
    public RegisterTransitionListener(Register register) {
        this.register = register;
    }
    
    @Override
    public void onTransitionStart(Transition transition) {
        register.cardView.setVisibility(View.GONE);
    }
    
    @Override
    public void onTransitionEnd(Transition transition) {
        // Removes itself first so that a later run of the same transition object does not reveal
        // the card again.
        transition.removeListener(this);
        register.revealRegisterCard();
    }
}
