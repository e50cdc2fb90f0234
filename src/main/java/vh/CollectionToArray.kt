package vh

object CollectionToArray {
    /**
     * Shared empty array returned for every empty collection, so callers can get the same instance
     * back.
     */
    @JvmField
    val EMPTY = arrayOfNulls<Any>(0)

    /**
     * Returns a new array containing all of the elements of the specified collection.
     * @param collection the collection.
     * @throws OutOfMemoryError if the requested array size exceeds VM limitations.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Both a reported size of 0 and an iterator that yields nothing return the shared empty
        // array.
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    // next is the number of elements stored once this step is done.
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            // An exact fit is returned without copying.
                            return result
                        }
                        // grow by half when the collection yields more elements than its size reported
                        var newSize = (next * 3 + 1) ushr 1
                        // If growth wrapped so far that it no longer exceeds next, clamp to the
                        // cap. Already at the cap, there is no room left.
                        if (newSize <= next) {
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The collection yielded fewer elements than its size reported; trim to
                        // the count actually read.
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        return EMPTY
    }

    /**
     * Returns an array of all the elements from the collection, stored in [destination] when it is large enough.
     * If the collection fits in [destination] with space left, the slot after the last element is set to `null`.
     * If [destination] is smaller, a new array of the same component type is allocated and returned.
     *
     * @param collection the collection.
     * @param destination the destination array.
     * @throws NullPointerException if destination is null.
     * @throws OutOfMemoryError if the requested space exceeds VM limitations.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toArray(collection: Collection<*>, destination: Array<Any?>?): Array<Any?> {
        if (destination == null) throw NullPointerException()
        val size = collection.size
        // For an empty collection, only the first slot is nulled, and only if there is one.
        if (size == 0) {
            if (destination.isNotEmpty()) {
                destination[0] = null
            }
            return destination
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (destination.isNotEmpty()) {
                destination[0] = null
            }
            return destination
        }
        // A new array keeps the destination's runtime component type, so a String array stays a
        // String array.
        var result = if (size <= destination.size) {
            destination
        } else {
            java.lang.reflect.Array.newInstance(destination.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // grow by half when the collection yields more elements than its size reported
                var newSize = (next * 3 + 1) ushr 1
                if (newSize <= next) {
                    if (next >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Only the caller's own array gets a null after the last element. For example, 3
                // elements in a length-5 array null index 3 and leave index 4 untouched.
                if (result === destination) {
                    destination[next] = null
                    return destination
                }
                // A newly allocated or grown array is trimmed to the count read instead.
                return result.copyOf(next)
            }
            i = next
        }
    }
}
