/*
 * Lets each SwiperItemHandler read its manager's lock, wiggle and cached-bounds state, and report
 * the gesture and animation events of its row by row id, so the manager can coordinate all rows.
 */
package beltanix.easymarkets.com.custom.swiper;

interface ISwiper {
    boolean isLocked();
    boolean isWiggleEnabled();
    boolean didCacheData();

    void onStartedSwiping(String id);
    void onSwiping(String id);
    void onFinishedSwiping(String id);
    void onWiggleStarted(String id);
    void onWiggleEnded(String id);
    void onClose(String id);
    void onOpen(String id);
    void onLongPress(String id);
    void setDataSwiperItemHandlerData(SwiperItemHandlerData swiperItemHandlerData);
    SwiperItemHandlerData getDataSwiperItemHandlerData();
}
