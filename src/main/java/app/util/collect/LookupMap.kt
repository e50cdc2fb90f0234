package app.util.collect

interface LookupMap<K, out V> : Map<K, V> {
    /**
     * Returns the value corresponding to the given [key].
     */
    public fun getRequired(key: K): V
}
