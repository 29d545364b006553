/*
 * Finds the first listed path that exists on disk, then runs EmulatorCheck with it on the main
 * thread, so the score and report are updated there.
 */
package app.support

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

internal class EmulatorProbe(private val files: List<String>, private val confidence: Ref.IntRef, private val report: JSONObject) {

    suspend fun run(){
        val qemuFile = files.firstOrNull { File(it).exists() }
        withContext(Dispatchers.Main) {
            EmulatorCheck(qemuFile, confidence, report).check()
        }
    }

}
