// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (objectbox-java). MyObjectBox.builder()
// creates it with the model bytes and the generated Entity_ meta classes.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the model and entities of a {@link BoxStore} and builds it.
 */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /**
     * The Android context of the app; required before {@link #build()}.
     */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        this.context = context;
        return this;
    }

    /**
     * Builds the store after checking that every registered entity is in the model under the
     * same name and id.
     */
    public BoxStore build() {
        if (context == null) throw new IllegalStateException("Call androidContext() before build()");
        String modelText = new String(model, ModelBuilder.CHARSET);
        for (EntityInfo<?> info : entityInfoList) {
            if (!modelText.contains(ModelBuilder.entityLine(info.getEntityName(), info.getEntityId()))) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " (ID: "
                        + info.getEntityId() + ") is not in the model");
            }
        }
        return new BoxStore(this);
    }
}
