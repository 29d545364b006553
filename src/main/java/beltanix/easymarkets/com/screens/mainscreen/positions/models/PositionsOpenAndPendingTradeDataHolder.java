/*
 * Pairs two ArrayListMap collections of OpenTradesDataObject, open and pending, so both can be
 * passed as one value. The constructor keeps the given references and the getters return those
 * same references.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import beltanix.easymarkets.com.custom.ArrayListMap;

public class PositionsOpenAndPendingTradeDataHolder {

    private ArrayListMap<String, OpenTradesDataObject> openTrades;
    private ArrayListMap<String, OpenTradesDataObject> pendingTrades;

    public PositionsOpenAndPendingTradeDataHolder(ArrayListMap<String, OpenTradesDataObject> openTrades, ArrayListMap<String, OpenTradesDataObject> pendingTrades) {
        this.openTrades = openTrades;
        this.pendingTrades = pendingTrades;
    }

    public ArrayListMap<String, OpenTradesDataObject> getOpenTrades() {
        return openTrades;
    }

    public ArrayListMap<String, OpenTradesDataObject> getPendingTrades() {
        return pendingTrades;
    }
}
