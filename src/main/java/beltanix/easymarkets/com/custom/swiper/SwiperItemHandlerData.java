/*
 * Holds the horizontal positions and thresholds that describe one swipeable item: where it rests,
 * where it sits when open, the X past which it opens or closes, and the allowed range of its
 * swipe. The values are plain floats with no checks, so nothing stops the minimum from exceeding
 * the maximum. The copy constructor lets a caller start a new item's data from an existing one and
 * then change single values through the package-private setters.
 */
package beltanix.easymarkets.com.custom.swiper;

class SwiperItemHandlerData {

    private float mThresholdToOpenX;
    private float mThresholdToCloseX;

    private float mSwipeMoveMaxAllowedX;
    private float mSwipeMoveMinAllowedX;
    private float mSwipeViewWidth;
    private float mOpenStateX;
    private float mDefaultStateX;

    SwiperItemHandlerData() {

    }

    /**
     * Copies the two thresholds, the allowed swipe range and the default and open positions from
     * the given instance, read through its getters.
     */
    SwiperItemHandlerData(SwiperItemHandlerData swiperItemHandlerData){
        setThresholdToOpenX(swiperItemHandlerData.getThresholdToOpenX());
        setThresholdToCloseX(swiperItemHandlerData.getThresholdToCloseX());
        setSwipeMoveMaxAllowedX(swiperItemHandlerData.getSwipeMoveMaxAllowedX());
        setSwipeMoveMinAllowedX(swiperItemHandlerData.getSwipeMoveMinAllowedX());
        setDefaultStateX(swiperItemHandlerData.getDefaultStateX());
        setOpenStateX(swiperItemHandlerData.getOpenStateX());
    }

    public float getThresholdToOpenX() {
        return mThresholdToOpenX;
    }

    void setThresholdToOpenX(float thresholdToOpenX) {
        mThresholdToOpenX = thresholdToOpenX;
    }

    float getThresholdToCloseX() {
        return mThresholdToCloseX;
    }

    void setThresholdToCloseX(float thresholdToCloseX) {
        mThresholdToCloseX = thresholdToCloseX;
    }

    float getSwipeMoveMaxAllowedX() {
        return mSwipeMoveMaxAllowedX;
    }

    void setSwipeMoveMaxAllowedX(float swipeMoveMaxAllowedX) {
        mSwipeMoveMaxAllowedX = swipeMoveMaxAllowedX;
    }

    float getSwipeMoveMinAllowedX() {
        return mSwipeMoveMinAllowedX;
    }

    void setSwipeMoveMinAllowedX(float swipeMoveMinAllowedX) {
        mSwipeMoveMinAllowedX = swipeMoveMinAllowedX;
    }

    float getOpenStateX() {
        return mOpenStateX;
    }

    void setOpenStateX(float openStateX) {
        mOpenStateX = openStateX;
    }

    float getDefaultStateX() {
        return mDefaultStateX;
    }

    void setDefaultStateX(float defaultStateX) {
        mDefaultStateX = defaultStateX;
    }
}
