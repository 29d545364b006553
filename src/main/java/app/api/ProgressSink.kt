/*
 * Forwards every write to the wrapped sink, then adds the bytes to a running total and posts the
 * upload percentage to the owning ProgressRequestBody's listener.
 */
package app.api

import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ProgressSink constructor(delegate: Sink, private val uploadCallbacks: ProgressRequestBody) : ForwardingSink(delegate) {

    private var bytesWritten = 0L
    private var contentLength = 0L

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Data reaches the delegate before progress is counted, so a failed write throws before
        // any percentage is posted.
        super.write(source, byteCount)
        try {
            if (contentLength == 0L) {
                contentLength = uploadCallbacks.contentLength()
            }

            bytesWritten += byteCount

            // For example, after 51,200 of 204,800 bytes this gives 100 * 51200 / 204800 = 25.
            val percentage = (100 * bytesWritten / contentLength).toInt()

            uploadCallbacks.progressListener.postPercentage(percentage)
        } catch (exception: Exception) {
            SPUtils.sendExceptionToSentry(exception)
            // A zero length makes the Long division above throw, so the catch posts 100 instead.
            uploadCallbacks.progressListener.postPercentage(100)
        }
    }
}
