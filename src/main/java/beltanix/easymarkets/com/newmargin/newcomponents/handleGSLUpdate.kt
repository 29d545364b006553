package beltanix.easymarkets.com.newmargin.newcomponents

/**
 * Handles a GSL (Guaranteed Stop Loss) state update. Forwards it to
 * [showDealStopLossDialog] unless the GSL state was flagged as changed
 * programmatically.
 */
internal fun TakeProfitStopLossDayTradeComponent.handleGSLUpdate(isGSLActive: Boolean) {
    // Reads the flag when the update arrives. Programmatic GSL changes never open the stop-loss
    // dialog.
    val isProgrammaticallyChanged = viewModel.isGSLStateProgrammaticallyChanged.value
    if (!isProgrammaticallyChanged) showDealStopLossDialog(isGSLActive)
}
