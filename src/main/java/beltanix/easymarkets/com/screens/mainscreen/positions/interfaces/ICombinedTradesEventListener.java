/*
 * Callbacks for per-position deal actions, per-symbol open and close events, and a select-mode
 * query.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface ICombinedTradesEventListener {

    void onCloseDeal(int position);

    void onChartsOpen(int position);

    void onModifyDeal(int position);

    void onOpen(String formatedSymbol);

    void onClose(String formatedSymbol);

    boolean isInSelectMode();
}
