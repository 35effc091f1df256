/*
 * Reads the account name and code from the Bind_NewPhone screen on click. An empty field gets a
 * long toast; otherwise both values go to Bind_NewPhone.checkUser, which carries out the binding.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.surface.Bind_NewPhone;

public class BindPhoneSubmitListener implements View.OnClickListener {

    public final Bind_NewPhone activity;

    public BindPhoneSubmitListener(Bind_NewPhone phone) {
        this.activity = phone;
    }

    @Override
    public void onClick(View v) {
        String username = activity.nameEdit.getText().toString();
        String password = activity.codeEdit.getText().toString();
        // Only the exact empty string is refused here. All other checks on the pair are left to
        // checkUser.
        if (username.equals("") || password.equals(""))
            Toast.makeText(activity, "账号或者密码为空", Toast.LENGTH_LONG).show();
        else
            Bind_NewPhone.checkUser(activity, username, password);
    }
}
