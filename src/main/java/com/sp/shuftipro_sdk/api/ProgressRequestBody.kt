/*
 * Wraps an OkHttp request body so uploads report percentage progress to an UploadProgressListener
 * when DataClass.configObject.showPercentage is on. Otherwise it writes the wrapped body straight
 * through. With progress on, the whole body is first copied into memory, then fed in 100 KiB
 * chunks through a counting sink.
 */
package com.sp.shuftipro_sdk.api

import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.io.IOException
import java.io.InputStream
import kotlin.math.min
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    val requestBody: RequestBody, private val progressListener: UploadProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long {
        // An IOException from the wrapped body is reported to Sentry and turned into -1, which
        // OkHttp treats as an unknown length.
        return try {
            requestBody.contentLength()
        } catch (e: IOException) {
            SPUtils.sendExceptionToSentry(e)
            -1
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        if (DataClass.configObject.showPercentage) {
            val progressSink =
                (object : ForwardingSink(sink) {
                    var bytesWritten = 0L
                    var contentLength = 0L

                    @Throws(IOException::class)
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        try {
                            // Length is fetched only once. A zero length makes the division throw,
                            // and the catch then reports 100 so the listener still sees
                            // completion.
                            if (contentLength == 0L) {
                                contentLength = contentLength()
                            }
                            bytesWritten += byteCount
                            val progress = (100 * bytesWritten / contentLength).toInt()
                            progressListener.onProgress(progress)
                        } catch (e: java.lang.Exception) {
                            SPUtils.sendExceptionToSentry(e)
                            progressListener.onProgress(100)
                        }
                    }
                }).buffer()
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val content = buffer.readByteArray()
            val inputStream: InputStream = content.inputStream()
            val contentLength = content.size.toLong()
            try {
                var uploaded = 0L
                var read: Int

                while (uploaded < contentLength) {
                    // Chunks are at most 100 KiB: a 250 KiB body goes as 100, 100 and 50 KiB,
                    // reporting 40, 80 and 100.
                    val bufferSize = min(100 * 1024L, contentLength - uploaded)
                    val chunk = ByteArray(bufferSize.toInt())
                    read = inputStream.read(chunk)
                    if (read == -1) break
                    progressSink.write(chunk, 0, read)
                    uploaded += read
                    val progress = (uploaded * 100 / contentLength).toInt()
                    progressListener.onProgress(progress)
                }
                // progressSink is buffered, so flush pushes the last bytes into the real sink.
                // Rethrowing below lets OkHttp fail the call.
                progressSink.flush()
            } catch (e: java.lang.Exception) {
                SPUtils.sendExceptionToSentry(e)
                throw e
            }
        } else {
            requestBody.writeTo(sink)
        }
    }
}
