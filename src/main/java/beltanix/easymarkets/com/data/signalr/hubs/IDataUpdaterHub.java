/*
 * Single-method contract for a hub that refreshes its data on demand.
 */
package beltanix.easymarkets.com.data.signalr.hubs;

public interface IDataUpdaterHub {
    void updateData();
}
