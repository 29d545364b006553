/*
 * Gathers emulator evidence into the caller's JSON root and counts indicators in one shared
 * Ref.IntRef. Build fields are checked against lowercase markers, file paths go to EmulatorProbe
 * on the IO dispatcher, and the brand/device and ABI checks then run on the calling thread.
 */
package app.support

import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

object EmulatorDetector {
    fun runChecks(lifecycleScope: LifecycleCoroutineScope, root: JSONObject) {
        // Shared with the file probe, which adds its point from another coroutine.
        val indicators = Ref.IntRef()
        val keys = listOf(
            "FINGERPRINT", "MODEL", "MANUFACTURER", "BRAND",
            "DEVICE", "PRODUCT", "HARDWARE",
            "BOARD", "BOOTLOADER", "HOST", "TAGS"
        )
        val values = listOf(
            Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND,
            Build.DEVICE, Build.PRODUCT, Build.HARDWARE,
            Build.BOARD, Build.BOOTLOADER, Build.HOST, Build.TAGS
        )
        val emuMarkers = listOf(
            "generic", "emulator", "sdk", "genymotion",
            "x86", "x86_64", "goldfish", "ranchu",
            "google_sdk", "test-keys", "vbox", "virtualbox",
            "android sdk built for x86"
        )
        val buildInfo = JSONObject()
        val matches = ArrayList<String>()
        // Keys and values are parallel lists matched by index. Each marker that matches counts on
        // its own, so a FINGERPRINT containing "x86_64" matches both "x86" and "x86_64" and adds
        // 2.
        keys.forEachIndexed { i, k ->
            val v = values[i]
            buildInfo.put(k, v)
            for (m in emuMarkers) {
                if (v.lowercase().contains(m)) {
                    matches.add("$k contains $m")
                    indicators.element++
                }
            }
        }
        root.put("emulator_build_info", buildInfo)
        // The match list is written only when something matched, so a missing key means no marker
        // hit.
        if (matches.isNotEmpty()) root.put("emulator_match_indicators", matches)

        val emuPaths = listOf(
            "/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
            "/system/bin/qemu-props", "/system/bin/qemud"
        )
        // The probe is launched but not awaited, so the checks below can finish before it runs.
        lifecycleScope.launch(Dispatchers.IO) {
            EmulatorProbe(emuPaths, indicators, root).run()
        }

        // This point needs both BRAND and DEVICE to start with "generic" and is case-sensitive,
        // unlike the lowercase matching above.
        if (Build.BRAND.startsWith("generic")) {
            if (Build.DEVICE.startsWith("generic")) indicators.element++
        }
        val abi = Build.SUPPORTED_ABIS.joinToString()
        root.put("cpu_abi", abi)
        // The ABI list, for example "x86_64, x86", adds at most one point, however many x86 ABIs
        // it lists.
        if (abi.contains("x86") || abi.contains("x86_64")) indicators.element++

    }
}
