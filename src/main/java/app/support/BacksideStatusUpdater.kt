/*
 * Builds the per-document-type backside flags held in state.backSideProofs and then calls callback
 * with true in every branch. Which rule applies depends on two DataClass flags and backsideOnly.
 * The first two branches replace the whole map, while the last writes into the existing map, so
 * keys for types outside the list keep their old values. With an empty type list no map is
 * touched; SocketIOManager.backsideStatus is set to "idle" instead.
 */
package app.support

import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.util.Locale

// Recomputes backside/passport toggle states for the selected document types and notifies callback.
class BacksideStatusUpdater(
    private val types: ArrayList<String>,
    private val state: MainViewModel,
    private val callback: (Boolean) -> Unit,
    private val backsideOnly: Boolean
) {
    fun updateBacksideStatus() {
        SPUtils.printLog("SPUtils", "$types ${state.documentType.lowercase(Locale.getDefault())}")
        if (types.isNotEmpty()) {
            // When either flag is set, non-passport types take backsideOnly as is. Passports are
            // forced true only when SHOW_PASSPORT_BACKSIDE and backsideOnly both hold; otherwise
            // SPUtils.isTypeAllowed decides, using the lowercased state.documentType.
            if (DataClass.isBacksideProofDisabled || DataClass.isSdkCustomisation181Enable) {
                val tmp = HashMap<String, Boolean>()

                types.forEach {
                    val isPassport =
                        it == "passport"
                    tmp[it] = when {
                        isPassport && DataClass.SHOW_PASSPORT_BACKSIDE && backsideOnly -> true
                        isPassport -> SPUtils.isTypeAllowed(state, state.documentType.lowercase(Locale.getDefault()), it)
                        else -> backsideOnly
                    }
                }
                state.backSideProofs = tmp
                callback(true)
            }
            else if (backsideOnly) {
                val tmp = HashMap<String, Boolean>()
                types.forEach {
                    val isPassport = it == "passport"
                    tmp[it] = when {
                        isPassport && DataClass.SHOW_PASSPORT_BACKSIDE -> true
                        isPassport -> SPUtils.isTypeAllowed(state, state.documentType.lowercase(Locale.getDefault()), it)
                        else -> true
                    }
                }
                state.backSideProofs = tmp
                callback(true)
            }
            else{
                // Writes into the map state already holds rather than a fresh one, so entries from
                // earlier calls survive.
                types.forEach {
                    state.backSideProofs[it] = SPUtils.isTypeAllowed(state, state.documentType.lowercase(Locale.getDefault()),it)
                    SPUtils.printLog("SPUtils", "${state.backSideProofs[it]}  ${state.backSideProofs[it]}")
                }
                callback(true)
            }
        }
        else{
            SocketIOManager.backsideStatus = "idle"
            callback(true)
        }
    }
}
