/*
 * Callbacks one swipeable item raises when it opens, closes, swipes or wiggles.
 */
package beltanix.easymarkets.com.custom.swiper;

public interface SwiperItemListener {

    void onOpen();

    void onClose();

    void onSwipeStarted();

    void onSwipeEnded();

    void onWiggleStarted();

    void onWiggleEnded();
}
