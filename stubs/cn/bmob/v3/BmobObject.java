/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * A row of the table named by the subclass's simple name; the subclass's fields are its columns.
 * Declares nothing a table class could clash with: objectId and createdAt are package-private.
 */
public class BmobObject {

    String objectId;
    /**
     * No getter reads this here, unlike the real BmobObject, which exposes the creation time
     * through getCreatedAt().
     */
    String createdAt;

    public BmobObject() {
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /** Stores a copy of this object as a new row; the listener gets the new objectId. */
    public void save(SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                id = Bmob.insert(this);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(id, error);
        }
    }

    /**
     * Writes the columns this object has set (non-null) into the row objectId, keeping the
     * others; fails when that row does not exist.
     */
    public void update(String objectId, UpdateListener listener) {
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                Bmob.update(this, objectId);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(error);
        }
    }

    /** Removes the row with this object's objectId; fails when there is none. */
    public void delete(UpdateListener listener) {
        BmobException error = null;
        synchronized (Bmob.LOCK) {
            try {
                Bmob.delete(getClass(), objectId);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(error);
        }
    }
}
