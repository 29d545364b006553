package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * Operations that do nothing, for views built where no host should be told (carousel pages).
 */
class NoOpStructuredContentContainerOperations : StructuredContentContainerOperations {
    override fun startImageLoading(imageView: ImageView, imageUrl: String) = Unit
    override fun onStructuredContentLoaded() = Unit
    override fun onQuickRepliesLoaded() = Unit
    override fun onCarouselPageSelected(position: Int) = Unit
}
