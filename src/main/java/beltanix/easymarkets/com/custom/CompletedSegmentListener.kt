/*
 * Callback that reports a completed segment along with a count.
 */
package beltanix.easymarkets.com.custom

interface CompletedSegmentListener {
    fun onSegmentCompleted(segmentCount: Int)
}
