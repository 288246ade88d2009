/*
 * Returns the live backing array, not a copy; only its first size() bytes are written data.
 */
package app.io

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : 
    ByteArrayOutputStream(size) {
        fun getBuffer(): ByteArray {
            return buf
        }
    }
