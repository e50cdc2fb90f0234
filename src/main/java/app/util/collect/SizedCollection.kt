/*
 * size calls computeSize on each read, and being final it leaves subclasses only computeSize to
 * supply.
 */
package app.util.collect

abstract class SizedCollection<E>() : java.util.AbstractCollection<E>(){
    abstract fun computeSize(): Int
    final override val size: Int
        get() = computeSize()
}
