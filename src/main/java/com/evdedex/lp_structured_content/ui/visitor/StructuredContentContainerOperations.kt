package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * What the host does for the built views: loads their images and hears when building is done.
 */
interface StructuredContentContainerOperations {

    /** Loads [imageUrl] into [imageView]; the library has no image loader of its own. */
    fun startImageLoading(imageView: ImageView, imageUrl: String)

    /** The whole message was built and added to its container. */
    fun onStructuredContentLoaded()

    /** Quick replies were built. */
    fun onQuickRepliesLoaded()

    /** The user moved a carousel to the card at [position]. */
    fun onCarouselPageSelected(position: Int)
}
