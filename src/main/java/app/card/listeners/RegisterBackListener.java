/*
 * Clicking the back view calls Register.collapseRegisterCard on the screen it holds, instead of
 * finishing that screen.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Register;

public class RegisterBackListener implements View.OnClickListener {
    
    public final Register register;
    
    public RegisterBackListener(Register register) {
        this.register = register;
    }
    
    @Override
    public void onClick(View v) {
        register.collapseRegisterCard();
    }
}
