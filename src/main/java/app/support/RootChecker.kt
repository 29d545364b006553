/*
 * Checks for root on the IO dispatcher and returns a flag with a reason message. It first looks
 * for su and magisk paths on disk, stopping at the first match. It then runs which su and treats
 * any output line as a sign of root.
 */
package app.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object RootChecker {
    suspend fun isRooted(): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        val suPaths = arrayOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sbin/su",
            "/vendor/bin/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/usr/bin/su",
            "/sbin/.magisk",
            "/sbin/.magisk/img",
            "/sbin/.core/img",
            "/magisk/.core/bin/su"
        )

        // Paths are tried in the listed order, so the reason names only the first one found.
        for (path in suPaths) {
            if (File(path).exists()) {
                return@withContext Pair(true, "Device is rooted: su binary found at $path")
            }
        }

        // Check if 'su' is available in PATH
        try {
            val process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            try {
                BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8)).use { reader ->
                    if (reader.readLine() != null) {
                        return@withContext Pair(true, "Device is rooted: 'su' command is available in system path")
                    }
                }
            } finally {
                // destroy runs after the reader is closed, whether or not a line was read.
                process.destroy()
            }
        } catch (_: Exception) {
            // 'which' command not found or failed; continue
        }

        // Reached when no path exists and which prints nothing or cannot be run.
        return@withContext Pair(false, "Device is not rooted")
    }
}
