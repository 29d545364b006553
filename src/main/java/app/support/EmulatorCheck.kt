/*
 * Adds one to the shared confidence score when a qemu file path was found, then writes the score,
 * an is_emulator flag and a reason into the shared JSON report.
 */
package app.support

import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class EmulatorCheck(private val qemuFile: String?, private val confidence: Ref.IntRef, private val report: JSONObject) {
    fun check(){
        qemuFile?.let {
            confidence.element += 1
            report.put("qemu_file_detected", it)
        }

        // The score must be at least 3 to count as an emulator; for example, an incoming score of
        // 2 plus 1 here gives 3, which sets is_emulator to true.
        val isEmulator = confidence.element >= 3
        report.put("is_emulator_confidence",  confidence.element)
        if (isEmulator){
         report.put(
             "is_emulator",
             true
         )
            report.put(
             "emulator_reason",
             "confidence is ${confidence.element}"
         )
        }else{
            report.put(
                "is_emulator",
                false
            )
            report.put(
                "emulator_reason",
                "Device is not emulator"
            )
        }
    }



}
