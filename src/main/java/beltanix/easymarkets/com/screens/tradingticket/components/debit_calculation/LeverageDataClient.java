/*
 * Callback told that leverage data has been returned.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation;

public interface LeverageDataClient {
    void leverageDataReturned();
}
