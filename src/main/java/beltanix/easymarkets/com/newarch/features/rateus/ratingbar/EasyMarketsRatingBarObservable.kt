/*
 * A process-wide publisher for rating values: the bar calls send, and observers added to the
 * instance from get() receive the rating as an Int.
 */
package beltanix.easymarkets.com.newarch.features.rateus.ratingbar

import java.util.Observable

class EasyMarketsRatingBarObservable : Observable() {

    fun send(newRating: Int) {
        // setChanged must come before notifyObservers, or java.util.Observable notifies no one;
        // the lock keeps the two calls together across threads.
        synchronized(this) {
            this@EasyMarketsRatingBarObservable.setChanged()
            this@EasyMarketsRatingBarObservable.notifyObservers(newRating)
        }
    }

    companion object {
        private val instance = EasyMarketsRatingBarObservable()

        fun get(): EasyMarketsRatingBarObservable {
            return instance
        }
    }
}
