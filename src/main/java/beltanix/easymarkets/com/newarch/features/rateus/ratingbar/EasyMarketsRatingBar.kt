/*
 * A horizontal row of five star images, inflated from a binding, that acts as a rating input. A
 * tap on a star turns its view id into a rating from 1 to 5. That value is first published through
 * the shared EasyMarketsRatingBarObservable singleton. The stars are then redrawn by setting all
 * of them to unfilled and filling the first N in list order.
 */
package beltanix.easymarkets.com.newarch.features.rateus.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.LayoutEasyMarketsRatingBar2Binding

class EasyMarketsRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Stars are kept in display order, so index x holds star x+1; updateRating depends on this to
     * fill the first newRating entries by index.
     */
    private val easyMarketsStars: ArrayList<ImageView> = ArrayList()
    val binding: LayoutEasyMarketsRatingBar2Binding
    private var holderWidth = 0

    init {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutEasyMarketsRatingBar2Binding.inflate(inflater, this, true)
        orientation = LinearLayout.HORIZONTAL //set after inflation so the xml value can't override it
        easyMarketsStars.add(binding.easyMarketsRatingStar1)
        easyMarketsStars.add(binding.easyMarketsRatingStar2)
        easyMarketsStars.add(binding.easyMarketsRatingStar3)
        easyMarketsStars.add(binding.easyMarketsRatingStar4)
        easyMarketsStars.add(binding.easyMarketsRatingStar5)

        // Every star shares this view as its listener, and onClick tells them apart only by view
        // id.
        for (star in easyMarketsStars) {
            star.setOnClickListener(this)
        }
        holderWidth = context.resources.getDimension(R.dimen.rating_bar_stars_holder_width_reduced).toInt()
    }

    override fun onClick(v: View?) {
        // A null view or any id outside the five stars matches no branch, so the rating and the
        // images stay unchanged.
        when (v?.id) {
            R.id.easy_markets_rating_star_1 ->
                updateRating(1)
            R.id.easy_markets_rating_star_2 ->
                updateRating(2)
            R.id.easy_markets_rating_star_3 ->
                updateRating(3)
            R.id.easy_markets_rating_star_4 ->
                updateRating(4)
            R.id.easy_markets_rating_star_5 ->
                updateRating(5)
        }
    }

    private fun setFilled(iv: ImageView, isFilled: Boolean) {
        if (isFilled) {
            iv.setImageResource(R.drawable.em_filled_star)
        } else {
            iv.setImageResource(R.drawable.em_unfilled_star)
        }
    }

    /**
     * Observers are told about the new value before the stars are redrawn. For example, rating 3
     * unfills all five stars and then fills indices 0, 1 and 2. The value must be at most 5,
     * because a larger one would index past the five stars.
     */
    private fun updateRating(newRating: Int) {
        EasyMarketsRatingBarObservable.get().send(newRating)
        clearRating()
        for (x in 0 until newRating) {
            setFilled(easyMarketsStars[x], true)
        }
    }

    /**
     * Clearing every star first is what lets a lower rating unfill stars that an earlier, higher
     * tap left filled.
     */
    private fun clearRating() {
        for (iv in easyMarketsStars) {
            setFilled(iv, false)
        }
    }
}
