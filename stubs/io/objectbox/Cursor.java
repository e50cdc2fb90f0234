// Stand-in for ObjectBox's io.objectbox.Cursor (objectbox-java), whose native store is not served
// for every machine the tests run on. The generated XxxCursor classes extend it; their put hands
// the values to the collect calls below, which here only settle the object's id, because the
// in-memory Box keeps the object itself.
package io.objectbox;

import java.io.Closeable;
import java.util.List;

import io.objectbox.internal.IdGetter;
import io.objectbox.relation.ToMany;

/**
 * Writes the objects of one entity for a {@link Box}.
 */
public abstract class Cursor<T> implements Closeable {
    /** The first collect call of a put. */
    protected static final int PUT_FLAG_FIRST = 1;
    /** The last collect call of a put; it carries the key and returns the id. */
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    protected abstract long getId(T entity);

    /**
     * Puts {@code entity} and returns its id.
     */
    public abstract long put(T entity);

    /**
     * Ends a put step: the complete step returns {@code keyIfComplete}, or a new id when it is 0;
     * earlier steps return 0.
     */
    private static long collect(long cursor, long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        return Box.forHandle(cursor).assignId(keyIfComplete);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags);
    }

    protected static long collect430000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4,
                                        int idBA1, byte[] valueBA1, int idBA2, byte[] valueBA2,
                                        int idBA3, byte[] valueBA3) {
        return collect(cursor, keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags);
    }

    /**
     * Puts the objects newly added to a to-many list (those without an id yet) into their box.
     */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedToMany, Class<TARGET> targetClass) {
        if (!(orderedToMany instanceof ToMany)) return;
        Box<TARGET> targetBox = boxStoreForEntities.boxFor(targetClass);
        IdGetter<TARGET> idGetter = boxStoreForEntities.entityInfo(targetClass).getIdGetter();
        for (TARGET target : orderedToMany) {
            if (idGetter.getId(target) == 0) targetBox.put(target);
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
