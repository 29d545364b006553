package com.evdedex.lp_structured_content.ui.viewpager

import android.widget.ImageView

/**
 * Image loading for views built inside a carousel page.
 */
interface CustomViewPageOperation {
    fun loadImage(imageView: ImageView, imageUrl: String)
}
