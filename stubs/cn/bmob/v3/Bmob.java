/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Entry point, and the in-memory store behind the other classes: one table per class, named by
 * the class's simple name ("_User" for BmobUser), each holding its rows by objectId in insertion
 * order. The columns of a row are the non-static fields its class declares below BmobObject, plus
 * objectId and createdAt.
 */
public final class Bmob {

    static final Object LOCK = new Object();
    static final String USER_TABLE = "_User";

    /** Table name to rows by objectId; null until {@link #Code} starts the store. */
    private static Map<String, LinkedHashMap<String, BmobObject>> tables;
    /** The logged-in user (a detached copy without password), or null. */
    static BmobUser currentUser;

    private static final Random RANDOM = new Random();
    private static final String ID_CHARS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Object MISSING = new Object();

    private Bmob() {
    }

    /** Starts an empty store for this run of the application; nobody is logged in. */
    public static void Code(Context context, String appId) {
        synchronized (LOCK) {
            tables = new HashMap<>();
            currentUser = null;
        }
    }

    /** Hands the current time, in whole seconds since the epoch, to the listener. */
    public static void getServerTime(QueryListener<Long> listener) {
        // The local clock is read here, whereas Bmob's getServerTime asks the Bmob server, so the
        // two can differ by the device's clock offset.
        Long seconds = System.currentTimeMillis() / 1000L;
        if (listener != null) {
            listener.done(seconds, null);
        }
    }

    // ---- store (callers hold LOCK) ---------------------------------------------------------------

    static String tableName(Class<?> cls) {
        return BmobUser.class.isAssignableFrom(cls) ? USER_TABLE : cls.getSimpleName();
    }

    private static Map<String, LinkedHashMap<String, BmobObject>> tables() throws BmobException {
        if (tables == null) {
            throw new BmobException("Bmob.Code(context, appId) has not been called: no store");
        }
        return tables;
    }

    /** The rows of a table, in insertion order; an empty map for a table nothing was saved to. */
    static LinkedHashMap<String, BmobObject> rows(String table) throws BmobException {
        LinkedHashMap<String, BmobObject> rows = tables().get(table);
        return rows != null ? rows : new LinkedHashMap<String, BmobObject>();
    }

    /** Stores a copy of obj as a new row; sets obj's objectId and createdAt; returns the id. */
    static String insert(BmobObject obj) throws BmobException {
        String table = tableName(obj.getClass());
        LinkedHashMap<String, BmobObject> rows = tables().get(table);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            tables.put(table, rows);
        }
        String id;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            }
            id = sb.toString();
        } while (rows.containsKey(id));
        BmobObject row = copy(obj, obj.getClass(), false);
        row.objectId = id;
        row.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        rows.put(id, row);
        obj.objectId = id;
        obj.createdAt = row.createdAt;
        return id;
    }

    /** Writes the non-null columns of obj into the row objectId of obj's table. */
    static void update(BmobObject obj, String objectId) throws BmobException {
        String table = tableName(obj.getClass());
        BmobObject row = existingRow(table, objectId);
        try {
            for (Field f : columns(obj.getClass())) {
                Object value = f.get(obj);
                if (value == null) {
                    continue;
                }
                Field target = column(row.getClass(), f.getName());
                if (target == null) {
                    throw new BmobException("table " + table + " has no column " + f.getName());
                }
                target.set(row, value);
            }
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new BmobException("update of " + table + " failed: " + e);
        }
    }

    /** Removes the row objectId from the table of cls. */
    static void delete(Class<?> cls, String objectId) throws BmobException {
        String table = tableName(cls);
        existingRow(table, objectId);
        tables.get(table).remove(objectId);
    }

    private static BmobObject existingRow(String table, String objectId) throws BmobException {
        if (objectId == null || objectId.isEmpty()) {
            throw new BmobException("objectId is missing");
        }
        BmobObject row = rows(table).get(objectId);
        if (row == null) {
            throw new BmobException("no row with objectId " + objectId + " in table " + table);
        }
        return row;
    }

    /**
     * Copies of the rows of a table that match every (column, value) clause, sorted by the
     * comma-separated order keys ("-" first for descending) and cut to limit when limit >= 0.
     * Each copy is of class as, or of the row's own class where as is null.
     */
    static List<Object> find(String table, List<Map.Entry<String, Object>> where, String order,
                             int limit, Class<?> as) throws BmobException {
        final Map<BmobObject, Integer> position = new IdentityHashMap<>();
        List<BmobObject> found = new ArrayList<>();
        for (BmobObject row : rows(table).values()) {
            position.put(row, position.size());
            boolean match = true;
            for (Map.Entry<String, Object> clause : where) {
                Object value = value(row, clause.getKey());
                if (value == MISSING || !Objects.equals(value, clause.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        Comparator<BmobObject> sort = null;
        for (String part : order == null ? new String[0] : order.split(",")) {
            String key = part.trim();
            boolean descending = key.startsWith("-");
            if (descending) {
                key = key.substring(1);
            }
            if (key.isEmpty()) {
                continue;
            }
            for (BmobObject row : found) {
                if (value(row, key) == MISSING) {
                    throw new BmobException("table " + table + " has no column " + key);
                }
            }
            final String column = key;
            Comparator<BmobObject> byKey = new Comparator<BmobObject>() {
                @Override
                public int compare(BmobObject a, BmobObject b) {
                    int c = compareValues(value(a, column), value(b, column));
                    // createdAt has whole seconds; rows saved within one second keep save order.
                    if (c == 0 && column.equals("createdAt")) {
                        c = Integer.compare(position.get(a), position.get(b));
                    }
                    return c;
                }
            };
            if (descending) {
                byKey = byKey.reversed();
            }
            sort = sort == null ? byKey : sort.thenComparing(byKey);
        }
        if (sort != null) {
            found.sort(sort);
        }
        if (limit >= 0 && found.size() > limit) {
            found = found.subList(0, limit);
        }
        List<Object> result = new ArrayList<>();
        for (BmobObject row : found) {
            Class<?> cls = as != null ? as : row.getClass();
            result.add(copy(row, cls, true));
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    // ---- reflection over columns -----------------------------------------------------------------

    /** The column fields of cls: non-static, non-transient fields declared below BmobObject. */
    static List<Field> columns(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != BmobObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** The column field called name (the most derived one), or null. */
    static Field column(Class<?> cls, String name) {
        for (Field f : columns(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** The value of a column of a row, or MISSING when the row's class has no such column. */
    private static Object value(BmobObject row, String key) {
        if (key.equals("objectId")) {
            return row.objectId;
        }
        if (key.equals("createdAt")) {
            return row.createdAt;
        }
        Field f = column(row.getClass(), key);
        if (f == null) {
            return MISSING;
        }
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            return MISSING;
        }
    }

    /**
     * A new instance of cls holding src's objectId, createdAt and every column the two classes
     * share by name. A copy handed to the app (forApp) carries no BmobUser password.
     */
    @SuppressWarnings("unchecked")
    static <T> T copy(BmobObject src, Class<T> cls, boolean forApp) throws BmobException {
        if (!BmobObject.class.isAssignableFrom(cls)) {
            throw new BmobException(cls.getName() + " is not a table class (BmobObject)");
        }
        BmobObject out;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            out = (BmobObject) constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new BmobException("cannot create a " + cls.getName() + ": " + e);
        }
        out.objectId = src.objectId;
        out.createdAt = src.createdAt;
        for (Field f : columns(cls)) {
            if (forApp && f.getDeclaringClass() == BmobUser.class && f.getName().equals("password")) {
                continue;
            }
            Field from = column(src.getClass(), f.getName());
            if (from == null) {
                continue;
            }
            try {
                f.set(out, from.get(src));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // the two classes give this column different types: leave it unset
            }
        }
        return (T) out;
    }
}
