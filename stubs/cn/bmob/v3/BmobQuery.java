/*
 * Stands in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here and whose server cannot
 * be reached. Written from the app's own calls; it keeps the data in memory for one run of the
 * application (see Bmob.Code) and delivers every result synchronously on the calling thread.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A query on one table: the table named in the constructor or, where that is null or absent, the
 * table of the listener's type argument (FindListener&lt;User_Card&gt; reads User_Card).
 */
public class BmobQuery<T> {

    private final String tableName;
    private final List<Map.Entry<String, Object>> where = new ArrayList<>();
    private String order;
    private int limit = -1;

    public BmobQuery() {
        this(null);
    }

    /** tableName: the table's name (a class's simple name, or "_User"), or null. */
    public BmobQuery(String tableName) {
        this.tableName = tableName;
    }

    /** Rows must have value in column key; every clause must match. */
    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    /** Sort keys, comma-separated, e.g. "createdAt" or "-createdAt" (descending). */
    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    /** At most limit rows. */
    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Hands copies of the matching rows to the listener, or null and a BmobException. */
    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        List<T> rows = null;
        BmobException error = null;
        Class<?> rowClass = listener == null ? null : typeArgument(listener.getClass());
        String table = tableName != null ? tableName
                : rowClass != null ? Bmob.tableName(rowClass) : null;
        synchronized (Bmob.LOCK) {
            try {
                if (table == null) {
                    throw new BmobException("query names no table and its listener has no "
                            + "table type argument");
                }
                rows = (List<T>) (List<?>) Bmob.find(table, where, order, limit, rowClass);
            } catch (BmobException e) {
                error = e;
            }
        }
        if (listener != null) {
            listener.done(rows, error);
        }
    }

    /**
     * The table class a listener class gives FindListener as its type argument, following the
     * superclass chain; null for a raw subclass or an argument that is not a table class.
     */
    private static Class<?> typeArgument(Class<?> cls) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = cls;
        while (c != null && c != FindListener.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                Class<?> raw = (Class<?>) p.getRawType();
                Type[] args = p.getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg)
                            ? bound.get(arg) : arg);
                }
                c = raw;
            } else {
                c = (Class<?>) sup;
            }
        }
        if (c == null) {
            return null;
        }
        Type arg = bound.get(FindListener.class.getTypeParameters()[0]);
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class && BmobObject.class.isAssignableFrom((Class<?>) arg)
                ? (Class<?>) arg : null;
    }
}
