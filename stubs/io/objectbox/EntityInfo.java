// Stand-in for ObjectBox's io.objectbox.EntityInfo (objectbox-java), whose native store is not
// served for every machine the tests run on. The generated Entity_ classes implement it.
package io.objectbox;

import java.io.Serializable;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Meta data of one entity: its names, model id, properties and how its objects are written.
 */
public interface EntityInfo<T> extends Serializable {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
