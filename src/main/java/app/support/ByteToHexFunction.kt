/*
 * Formats one byte as two lowercase hex digits, so -1 gives ff.
 */
package app.support

import java.math.BigInteger

internal object ByteToHexFunction : (Number) -> String {
    override fun invoke(value: Number): String = BigInteger(1, byteArrayOf(value.toByte())).toString(16).padStart(2, '0')
}
