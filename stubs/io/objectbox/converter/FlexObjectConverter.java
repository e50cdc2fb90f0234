// Stand-in for ObjectBox's io.objectbox.converter.FlexObjectConverter (objectbox-java). The real one
// writes FlexBuffers; this one uses Java serialization for the same kinds of values (strings,
// numbers, booleans, lists and maps of them).
package io.objectbox.converter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns a property of any of those kinds into bytes for the store.
 */
public class FlexObjectConverter {

    public byte[] convertToDatabaseValue(Object value) {
        if (value == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Values of type " + value.getClass() + " are not supported", e);
        }
        return bytes.toByteArray();
    }
}
