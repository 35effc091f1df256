/*
 * Reports a failed upload of the phone ID record made after sign-up, under the account name. The
 * login runs alongside this save, and neither a failure nor a success here affects it or shows
 * anything to the user.
 */
package app.card.listeners;

import app.log.ErrorReporter;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

public class PhoneIdSaveListener extends SaveListener {
    
    public final RegisterUserListener registration;
    
    public PhoneIdSaveListener(RegisterUserListener registration) {
        this.registration = registration;
    }
    
    @Override
    public void done(Object o, BmobException e1) {
        if (e1 != null) {
            ErrorReporter.reportError(registration.account, registration.register, "注册完成上传手机ID时:",
                    e1.getMessage());
        }
    }
}
