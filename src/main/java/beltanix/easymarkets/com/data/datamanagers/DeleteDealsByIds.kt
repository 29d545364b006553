package beltanix.easymarkets.com.data.datamanagers

import timber.log.Timber

fun deleteDealsByIds(manager: UserTradesManager, currentIdsToClose: List<String?>){
    Timber.tag("open_deals").d("deleteDealsByIds: $currentIdsToClose")
    // Nulls are dropped and duplicates collapse. This replaces the previous set rather than adding
    // to it.
    manager._deletedDeals.value = currentIdsToClose.filterNotNull().toSet()
}
