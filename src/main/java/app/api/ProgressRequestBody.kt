package app.api

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import app.viewmodel.ProgressPoster
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.buffer

class ProgressRequestBody(private val delegate: RequestBody, val progressListener: ProgressPoster) :
    RequestBody() {

    /** The wrapped body, sent as is when no progress is shown. */
    val requestBody: RequestBody get() = delegate

    override fun contentLength(): Long {
        // Only IOException is caught here; other exceptions propagate.
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            SPUtils.sendExceptionToSentry(e)
            -1 // -1 indicates that the content length is unknown
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Progress mode holds the whole body in memory. Otherwise the delegate streams straight to
        // the sink with no progress posted.
        if(DataClass.configObject.showPercentage){

            val countingSink = ProgressSink(sink, this).buffer()

            // Read all the data into a byte array
            val buffer = Buffer()
            // Copying into a Buffer makes totalLength the real byte count, whatever
            // contentLength() returns.
            delegate.writeTo(buffer)
            val fileBytes = buffer.readByteArray()

            val fileInputStream: InputStream = ByteArrayInputStream(fileBytes)
            // Example: a 250 KB body goes out as 100, 100 and 50 KB chunks, posting 40, 80 and 100
            // percent.
            val writeSize = 100 * 1024 // 100 KB chunk size

            val totalLength = fileBytes.size.toLong()
            var totalWritten = 0L

            // Any failure mid-write is reported to Sentry and rethrown, so a partial write is not
            // treated as a complete upload.
            try {
                // An empty body skips the loop, posts nothing and only flushes.
                while (totalWritten < totalLength) {
                    // Determine the size of the next chunk
                    val chunkSize = minOf(totalLength - totalWritten, writeSize.toLong())

                    // Read a chunk of data from the file input stream
                    val chunk = ByteArray(chunkSize.toInt())
                    val byteCount = fileInputStream.read(chunk)

                    // Break the loop if there are no more bytes to read
                    if (byteCount == -1) break

                    // Write the chunk of data to the countingSink
                    countingSink.write(chunk, 0, byteCount)
                    totalWritten += byteCount

                    // Calculate the progress percentage
                    val progress = (100 * totalWritten / totalLength).toInt()

                    // Update the progress
                    progressListener.postPercentage(progress)
                }

                // Flush the sink to ensure all data is written
                countingSink.flush()
            } catch (e: Exception) {
                // Log the exception to Sentry
                SPUtils.sendExceptionToSentry(e)

                // Propagate the failure to the caller
                throw e
            }
        }else{
            delegate.writeTo(sink)
        }

    }

}
