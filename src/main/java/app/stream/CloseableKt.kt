/*
 * Closes a nullable Closeable and attaches any close failure to the block's exception.
 */
package app.stream

import java.io.Closeable

inline fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
