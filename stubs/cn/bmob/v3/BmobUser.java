/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

/**
 * An account: a row of the "_User" table, whose columns are username and password. The users
 * handed to the app are copies without the password.
 */
public class BmobUser extends BmobObject {

    private String username;
    private String password;

    public BmobUser() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Creates the account; fails when the name or password is empty or the name is taken. The
     * listener gets the new user. It does not log in.
     */
    @SuppressWarnings("unchecked")
    public <T> void signUp(SaveListener<T> listener) {
        T user = null;
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                if (username == null || username.isEmpty()) {
                    throw new BmobException("username is empty");
                }
                if (password == null || password.isEmpty()) {
                    throw new BmobException("password is empty");
                }
                if (find(username) != null) {
                    throw new BmobException("username '" + username + "' already taken");
                }
                Bmob.insert(this);
                user = (T) Bmob.copy(this, getClass(), true);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(user, error);
        }
    }

    /**
     * Logs in; fails for an unknown name or a wrong password. On success the user becomes the
     * current user and the listener gets it.
     */
    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password,
                                          LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                // The account is matched against usernames only, while the real loginByAccount
                // also accepts an email address or phone number as the account.
                BmobUser row = account == null ? null : find(account);
                if (row == null || password == null || !password.equals(row.password)) {
                    throw new BmobException("username or password incorrect");
                }
                Bmob.currentUser = Bmob.copy(row, BmobUser.class, true);
                user = (T) Bmob.copy(row, row.getClass(), true);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(user, error);
        }
    }

    /**
     * Only logins made during this run count, whereas the real SDK caches the logged-in user on
     * the device so that it survives restarts.
     */
    public static boolean isLogin() {
        synchronized (Bmob.LOCK) {
            return Bmob.currentUser != null;
        }
    }

    /** A copy of the logged-in user as a cls (BmobUser or a subclass), or null. */
    public static <T> T getCurrentUser(Class<T> cls) {
        synchronized (Bmob.LOCK) {
            if (Bmob.currentUser == null) {
                return null;
            }
            try {
                return Bmob.copy(Bmob.currentUser, cls, true);
            } catch (BmobException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
    }

    public static void logOut() {
        synchronized (Bmob.LOCK) {
            Bmob.currentUser = null;
        }
    }

    /**
     * Reloads the logged-in user from its row; fails when nobody is logged in or the row is gone.
     * The listener gets the user.
     */
    public static void fetchUserInfo(FetchUserInfoListener<BmobUser> listener) {
        BmobUser user = null;
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                if (Bmob.currentUser == null) {
                    throw new BmobException("no user is logged in");
                }
                BmobObject row = Bmob.rows(Bmob.USER_TABLE).get(Bmob.currentUser.getObjectId());
                if (row == null) {
                    throw new BmobException("the logged-in user no longer exists");
                }
                Bmob.currentUser = Bmob.copy(row, BmobUser.class, true);
                user = Bmob.copy(row, BmobUser.class, true);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(user, error);
        }
    }

    /** The "_User" row with this username, or null. Callers hold Bmob.LOCK. */
    private static BmobUser find(String name) throws BmobException {
        for (BmobObject row : Bmob.rows(Bmob.USER_TABLE).values()) {
            if (row instanceof BmobUser && name.equals(((BmobUser) row).username)) {
                return (BmobUser) row;
            }
        }
        return null;
    }
}
