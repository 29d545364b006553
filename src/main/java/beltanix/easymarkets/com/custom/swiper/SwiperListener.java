/*
 * Callbacks keyed by item id for long press, open, close and wiggle events.
 */
package beltanix.easymarkets.com.custom.swiper;

public interface SwiperListener {
    void onLongPress(String itemId);

    void onClose(String id);

    void onOpen(String id);

    void onWiggleStarted(String id);

    void onWiggleEnded(String id);
}
