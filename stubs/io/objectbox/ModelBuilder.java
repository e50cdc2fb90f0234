// Stand-in for ObjectBox's io.objectbox.ModelBuilder (objectbox-java). The real one writes a
// FlatBuffers model for the native store; this one writes a plain text listing of the entities,
// properties and relations, which BoxStoreBuilder checks the registered entities against.
package io.objectbox;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Describes the entities of the store; MyObjectBox.getModel() drives it.
 */
public class ModelBuilder {
    static final Charset CHARSET = StandardCharsets.UTF_8;

    private final StringBuilder model = new StringBuilder();

    static String entityLine(String name, int id) {
        return "entity " + name + " " + id + "\n";
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        model.append("lastEntityId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        model.append("lastIndexId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        model.append("lastRelationId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public byte[] build() {
        return model.toString().getBytes(CHARSET);
    }

    /**
     * Describes one entity; {@link #entityDone()} adds it to the model.
     */
    public class EntityBuilder {
        private final String name;
        private final StringBuilder body = new StringBuilder();
        private int id;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            body.append("  lastPropertyId ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public EntityBuilder flags(int flags) {
            body.append("  flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(body, name, type);
        }

        public EntityBuilder relation(String name, int relationId, long relationUid,
                                      int targetEntityId, long targetEntityUid) {
            body.append("  relation ").append(name).append(' ').append(relationId)
                    .append(" -> ").append(targetEntityId).append('\n');
            return this;
        }

        public ModelBuilder entityDone() {
            model.append(entityLine(name, id)).append(body);
            return ModelBuilder.this;
        }
    }

    /**
     * Describes one property; its line is complete once its id is set.
     */
    public static class PropertyBuilder {
        private final StringBuilder body;
        private final String name;
        private final int type;

        PropertyBuilder(StringBuilder body, String name, int type) {
            this.body = body;
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            body.append("  property ").append(name).append(' ').append(id)
                    .append(" type ").append(type).append('\n');
            return this;
        }

        public PropertyBuilder flags(int flags) {
            body.append("    flags ").append(flags).append('\n');
            return this;
        }
    }
}
