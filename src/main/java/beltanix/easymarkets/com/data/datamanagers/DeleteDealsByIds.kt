package beltanix.easymarkets.com.data.datamanagers

import kotlinx.coroutines.flow.update
import timber.log.Timber

fun deleteDealsByIds(manager: UserTradesManager, currentIdsToClose: List<String?>){
    Timber.tag("open_deals").d("deleteDealsByIds: $currentIdsToClose")
    // Nulls are dropped and duplicates collapse. The ids join those deleted before: the set's
    // collectors see only its latest value, so a set that replaced the previous one could hide a
    // deal deleted just before (two deals closed together, each pushed on its own).
    manager._deletedDeals.update { it + currentIdsToClose.filterNotNull() }
}
