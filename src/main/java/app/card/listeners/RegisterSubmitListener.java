/*
 * Forwards the submit button's click to Register.submitRegistration; the clicked view itself is
 * not used.
 */
package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Register;

public class RegisterSubmitListener implements View.OnClickListener {
    
    public final Register register;
    
    public RegisterSubmitListener(Register register) {
        this.register = register;
    }
    
    @Override
    public void onClick(View v) {
        Register.submitRegistration(register);
    }
}
