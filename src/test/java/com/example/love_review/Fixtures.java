/*
 * Sets up the device and server state the screen tests rely on: the device id, storage access, and
 * accounts, logins and rows in the Bmob tables. Each helper blocks on Bmob's listener callbacks
 * and turns any reported error into an AssertionError, so a fixture that fails stops the test at
 * once. The usual order is device, then account, then login, and rows reads back what the screens
 * saved.
 */
package com.example.love_review;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.provider.Settings;

import com.example.love_review.table.User_phoneID;
import com.example.love_review.table.login_time;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

/** The device's and the server's part in the tests: the device id, storage, and rows on the Bmob stand-in. */
final class Fixtures {
    /**
     * The ANDROID_ID that device sets; passing it to account binds the account to this device.
     */
    static final String DEVICE = "device-1";

    private Fixtures() {}

    /** This device: its ANDROID_ID, granted storage permissions and the external storage folder. */
    static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Creates the external storage folder so code that writes caches under it finds the
        // directory.
        Environment.getExternalStorageDirectory().mkdirs();
        return app;
    }

    /** An account as the server holds it: the user, its device binding and its membership row (vipTime "" for none). */
    static void account(String name, String password, String device, String vipTime) {
        BmobUser user = new BmobUser();
        user.setUsername(name);
        user.setPassword(password);
        // Sign-up creates the server-side user that login later authenticates against.
        user.signUp(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser u, BmobException e) {
                if (e != null) throw new AssertionError(e.getMessage());
            }
        });
        User_phoneID phone = new User_phoneID();
        phone.setUserName(name);
        phone.setUser_pw(password);
        phone.setPhoneID(device);
        save(phone);
        login_time time = new login_time();
        time.setUserName(name);
        time.setVIP_time(vipTime);
        save(time);
    }

    /** Saves a row on the server and gives its objectId. */
    static String save(BmobObject row) {
        // A one-element array lets the anonymous listener hand back the id. This requires done to
        // have run before save returns; otherwise null is returned.
        final String[] id = new String[1];
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e != null) throw new AssertionError(e.getMessage());
                id[0] = objectId;
            }
        });
        return id[0];
    }

    /** Logs the account in on the server side, as a finished login leaves it. */
    static void login(String name, String password) {
        BmobUser.loginByAccount(name, password, new LogInListener<BmobUser>() {
            @Override
            public void done(BmobUser u, BmobException e) {
                if (e != null) throw new AssertionError(e.getMessage());
            }
        });
    }

    /** The server's rows of a table whose columns hold the given values: key, value, key, value... */
    static <T> List<T> rows(String table, Object... where) {
        BmobQuery<T> query = new BmobQuery<>(table);
        // Arguments come in key/value pairs, so an odd count fails on where[i + 1], and a
        // non-String key fails the cast; with no pairs every row of the table is returned.
        for (int i = 0; i < where.length; i += 2) {
            query.addWhereEqualTo((String) where[i], where[i + 1]);
        }
        final List<T> out = new ArrayList<>();
        query.findObjects(new FindListener<T>() {
            @Override
            public void done(List<T> list, BmobException e) {
                if (e != null) throw new AssertionError(e.getMessage());
                out.addAll(list);
            }
        });
        return out;
    }
}
