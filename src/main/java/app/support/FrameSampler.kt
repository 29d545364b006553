/*
 * Keeps a rolling window of the latest frame timestamps and average hashes, and hands out copies
 * of them as FrameSignals.
 */
package app.support

import android.graphics.Bitmap

class FrameSampler(
    private val maxFrames: Int = 90,
    private val sampleInterval: Int = 1   // process every call
) {
    private val timestamps = mutableListOf<Long>()
    private val hashes = mutableListOf<String>()
    private var callCount = 0

    fun addFrame(bitmap: Bitmap) {
        val now = System.currentTimeMillis()
        synchronized(this) {
            // With an interval of n, only every nth call is kept, starting with the first; at the
            // default of 1 the counter is not touched.
            if (sampleInterval > 1 && callCount++ % sampleInterval != 0) return
            try {
                val h = CameraIntegrityDetector.averageHash(bitmap)
                timestamps += now
                hashes += h
                // Drops the oldest entries so each list holds at most maxFrames; a failed hash
                // adds to neither list, so the two stay aligned.
                while (timestamps.size > maxFrames) timestamps.removeAt(0)
                while (hashes.size > maxFrames) hashes.removeAt(0)
            } catch (_: Throwable) { /* ignore failures */ }
        }
    }

    @Synchronized
    fun snapshot(): FrameSignals = FrameSignals(
        timestampsMs = timestamps.toList(),
        frameHashes = hashes.toList()
    )
}
