/*
 * Frame timestamps in milliseconds and their matching frame hashes, in the same order.
 */
package app.support

data class FrameSignals(
    val timestampsMs: List<Long>,
    val frameHashes: List<String>
)
