package app.card.listeners;

import android.view.View;

import com.example.love_review.surface.Register;

public class RegisterClickListener2 implements View.OnClickListener {
    
    public final Register register;
    
    public RegisterClickListener2(Register register) {
        this.register = register;
    }
    
    @Override
    public void onClick(View v) {
        Register.submitRegistration(register);
    }
}
