// Stand-in for ObjectBox's io.objectbox.Property (objectbox-java), whose native store is not
// served for every machine the tests run on. The in-memory store reads a property's value from
// the entity's field of the same name.
package io.objectbox;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;

import io.objectbox.query.QueryBuilder.StringOrder;
import io.objectbox.query.QueryCondition;

/**
 * One stored field of an entity, as the generated Entity_ classes declare it. Its conditions are
 * what queries are built from.
 */
public class Property<ENTITY> implements Serializable {
    private static final long serialVersionUID = 1L;

    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;
    public final Class<?> converterClass;
    public final Class<?> customType;

    private transient volatile Field field;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName, Class<?> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    /**
     * Matches objects whose value equals {@code value}, case-sensitively.
     */
    public QueryCondition<ENTITY> equal(String value) {
        return equal(value, StringOrder.CASE_SENSITIVE);
    }

    public QueryCondition<ENTITY> equal(String value, StringOrder order) {
        return object -> {
            Object stored = valueOf(object);
            if (!(stored instanceof String)) return false;
            return order == StringOrder.CASE_INSENSITIVE
                    ? ((String) stored).equalsIgnoreCase(value)
                    : stored.equals(value);
        };
    }

    /**
     * Matches objects whose value contains {@code value}.
     */
    public QueryCondition<ENTITY> contains(String value, StringOrder order) {
        return object -> {
            Object stored = valueOf(object);
            if (!(stored instanceof String) || value == null) return false;
            return order == StringOrder.CASE_INSENSITIVE
                    ? ((String) stored).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : ((String) stored).contains(value);
        };
    }

    /**
     * The value this property holds in {@code object}: the entity field named {@link #name}.
     */
    public Object valueOf(ENTITY object) {
        Field f = field;
        if (f == null) {
            f = findField(entity.getEntityClass(), name);
            field = f;
        }
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + name + " of " + entity.getEntityName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + type.getName());
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
