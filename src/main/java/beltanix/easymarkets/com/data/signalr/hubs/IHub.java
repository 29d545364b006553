/*
 * Contract for a hub's subscription lifecycle: initial start, re-subscribe and unsubscribe.
 */
package beltanix.easymarkets.com.data.signalr.hubs;

public interface IHub {

    void reSubscribe();

    void unSubscribe();

    void initStartMethods();
}
