/*
 * Declares the suspend data calls for open positions across day trades, vanilla options and easy
 * trades, split into fetch calls and close calls. Each call returns a Result with String as its
 * second type. Several are declared nullable, so callers must handle a null return as well as the
 * Result. Close calls take DealToClose or VanillaOptionCloseProposal inputs and report outcomes as
 * ISummaryObject lists, except the single option close, which returns the close-attempt response
 * itself.
 */
package beltanix.easymarkets.com.newarch.opentrades.data

import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.newarch.models.OpenedOptionDealWrapper
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.opentrades.data.models.DealToClose
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import java.util.ArrayList

interface IPositionsRepository {
    suspend fun fetchOpenAndPendingDayTrades(): Result<List<OpenTradesDataObject>, String>

    suspend fun fetchVanillaOptionsTrades(): Result<List<OpenedOptionDealWrapper>, String>?

    suspend fun getOptionsInstrument(): Result<ResponseVanillaOptions, String>?

    suspend fun closeDayTradeDeals(objects: List<DealToClose>, multipleDeals: Boolean = false): Result<ArrayList<ISummaryObject>, String>


    suspend fun fetchEasyTrades(): Result<List<UsvDealWrapper>, String>

    suspend fun closeEasyTradeDeals(positions: List<DealToClose>, multipleDeals: Boolean = false): Result<ArrayList<ISummaryObject>, String>?

    suspend fun closeVanillaOption(position: VanillaOptionCloseProposal): Result<VanillaOptionCloseAttemptResponse, String>

    /**
     * Takes an ArrayList, not a List, so a caller holding a read-only List must copy it first.
     */
    suspend fun closeMultipleVanillaOptions(positions: ArrayList<VanillaOptionCloseProposal>): Result<ArrayList<ISummaryObject>, String>?
}
