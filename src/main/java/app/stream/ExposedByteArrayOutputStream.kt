/*
 * Exposes the stream's backing array directly; only its first size() bytes hold written data.
 */
package app.stream

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size){
    val buffer: ByteArray
        get() = buf
}
