/*
 * Builds Android views from a structured-content JSON payload and attaches them to a
 * ConstraintLayout supplied by the caller, then later changes how clickable those views are as the
 * message state changes. setLayoutContainer must run before load. load parses the JSON with
 * ElementParser, builds the views with a ViewBuilderVisitor, adds the root view group, pins it
 * when it is a vertical or carousel layout, and sets an accessibility description. apply reuses
 * the stored visitor and walks the container's children, passing new last-message and config flags
 * on and disabling views that carry actions. Log subscriptions are delegated to SCLogHandler.
 */
package com.evdedex.lp_structured_content

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.parsers.element.ElementParser
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.logger.StructuredContentLog
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.customlayout.RoundedCornersLayout
import com.evdedex.lp_structured_content.ui.utils.forAllChildren
import com.evdedex.lp_structured_content.ui.utils.markAsDisabledButton
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPagerAdapter
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerUpdates
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import org.json.JSONObject

/**
 * Each visitor it creates receives this instance as its StructuredContentContainerUpdates, so the
 * visitor can call onChangeContainerSize on this handler while it builds views.
 */
class StructuredContentHandler(
    val context: Context,
    val globalListener: OnSCActionClickListener?,
    private val quickRepliesActionClickListener: QRActionClickListener?,
    val structuredContentContainerOperations: StructuredContentContainerOperations?
) : StructuredContentContainerUpdates {

    companion object {
        private const val TAG = "StructuredContentHandler"
    }

    /**
     * Pointer for the container which will get all structured Content Inflated view
     */
    var mStructuredContentContainer: ConstraintLayout? = null
        private set

    /**
     * The parsed structured content element.
     */
    var structuredContentElement: SimpleElement? = null
        private set

    /**
     * keep visitor instance to reuse later
     */
    var viewBuilderVisitor: ViewBuilderVisitor? = null


    /**
     * Must be given a non-null container before load, because load throws when none is set.
     */
    fun setLayoutContainer(structuredContentContainer: ConstraintLayout?) {
        mStructuredContentContainer = structuredContentContainer
    }

    /**
     * The missing-container check sits outside the try, so that exception reaches the caller.
     * Every later failure, parse errors included, is caught and only logged, and any view already
     * added to the container stays there.
     */
    fun load(jsonObject: JSONObject, isLastMessage: Boolean, isEnabledByConfig: Boolean) {
        if (mStructuredContentContainer == null) {
            throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        }
        try {
            // Replaces the element from any earlier call. Nothing is removed from the container
            // first, so each call appends another root view group.
            structuredContentElement = ElementParser.parse(jsonObject)
            val visitor = ViewBuilderVisitor(
                context,
                globalListener,
                structuredContentContainerOperations,
                this,
                isLastMessage,
                isEnabledByConfig
            )
            // Kept so that apply can update the flags on this same visitor later.
            viewBuilderVisitor = visitor
            // Set before accept so the listener is already in place while the views are built.
            quickRepliesActionClickListener?.let { visitor.setQuickRepliesActionListener(it) }
            structuredContentElement?.accept(visitor)
            val viewGroup = visitor.viewGroup
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The root takes the container's full width, and its height wraps the built content.
            mStructuredContentContainer?.addView(visitor.viewGroup, params)
            // Only these two root layouts are constrained to all four parent edges. Any other root
            // keeps whatever position addView gives it.
            if (setOf(R.id.vertical_layout, R.id.carousel_layout)
                    .contains(viewGroup.id)
            ) {
                val set = ConstraintSet()
                // The clone has to follow addView so that the new child is part of the captured
                // constraints.
                set.clone(mStructuredContentContainer)
                set.connect(
                    viewGroup.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                set.connect(
                    viewGroup.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                set.connect(
                    viewGroup.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                set.connect(
                    viewGroup.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                // With both start and end attached, a bias of 0 places a narrower root against the
                // start edge instead of centring it.
                set.setHorizontalBias(viewGroup.id, 0f)
                set.applyTo(mStructuredContentContainer)
            }
            // Fired only after the view is attached and constrained.
            structuredContentContainerOperations?.onStructuredContentLoaded()

            var contentDescription: CharSequence? = null

            // A built description is used only when no quick-replies listener was given. Otherwise
            // the root view group's own description is used, and it may be null.
            structuredContentElement?.let {
                if (quickRepliesActionClickListener == null) {
                    contentDescription = constructContainerDescription(it, visitor.viewGroup)
                }
            }

            mStructuredContentContainer?.contentDescription =
                contentDescription ?: visitor.viewGroup.contentDescription
        } catch (e: Exception) {
            SCLogHandler.e(TAG, "Failed to load structured content: $e")
        }
    }

    /**
     * Relies on the tags id_tag_should_be_blocked and id_tag_contains_any_actions set during
     * building. This method only ever sets clickability to false, so a later call with true flags
     * does not turn it back on.
     */
    fun apply(isLastMessage: Boolean, isEnabledByConfig: Boolean) {
        viewBuilderVisitor?.setIsLastMessage(isLastMessage)
        viewBuilderVisitor?.setIsEnabledByConfig(isEnabledByConfig)
        mStructuredContentContainer?.let { container ->
            container.forAllChildren { view ->
                if (view is CustomViewPager) {
                    (view.adapter as? CustomViewPagerAdapter)?.apply {
                        this.setIsLastMessage(isLastMessage)
                        this.setIsEnabledByConfig(isEnabledByConfig)
                    }
                } else if (view is TextView) {
                    val shouldBeBlocked = view.getTag(R.id.id_tag_should_be_blocked) as? Boolean
                    // Worked cases: a tag of true is never allowed, and a tag of false is always
                    // allowed. With no tag, the result follows isEnabledByConfig, so a disabled
                    // config gives false. A view is disabled only when it is not the last message,
                    // is not allowed and carries actions.
                    val isAllowedByConfig = true != shouldBeBlocked && (isEnabledByConfig || false == shouldBeBlocked)
                    val containsActions = (view.getTag(R.id.id_tag_contains_any_actions) as? Boolean) ?: false
                    if (!isLastMessage && !isAllowedByConfig && containsActions) {
                        view.markAsDisabledButton()
                    }
                } else if (view is ImageView) {
                    val shouldBeBlocked = view.getTag(R.id.id_tag_should_be_blocked) as? Boolean
                    val isAllowedByConfig = true != shouldBeBlocked && (isEnabledByConfig || (shouldBeBlocked == false))
                    val containsActions =
                        (view.getTag(R.id.id_tag_contains_any_actions) as? Boolean) ?: false
                    if (!isLastMessage && !isAllowedByConfig && containsActions) {
                        view.apply {
                            isClickable = false
                            ((view.parent as? RoundedCornersLayout)?.apply {
                                this.isClickable = false
                            })
                        }
                    }
                } else if (view is LinearLayout) {
                    val shouldBeBlocked = view.getTag(R.id.id_tag_should_be_blocked) as? Boolean
                    val isAllowedByConfig = true != shouldBeBlocked && (isEnabledByConfig || (shouldBeBlocked == false))
                    val containsActions = (view.getTag(R.id.id_tag_contains_any_actions) as? Boolean) ?: false
                    if (!isLastMessage && !isAllowedByConfig && containsActions) {
                        view.apply {
                            isClickable = false
                        }
                    }
                }
            }
        }
    }

    /**
     * will check if jsonObject contains any structured content data
     */
    fun isStructuredContentEmpty(jsonObject: JSONObject): Boolean {
        // Checks only the JSON and does not need a container or a prior load.
        return ElementParser.isStructuredContentEmpty(jsonObject)
    }

    /**
     * Use to subscribe to logs of the library.
     * once subscribed logs will are written to the StructuredContentLog provided
     */
    fun subscribeToLogs(structuredContentLog: StructuredContentLog) {
        // Subscriptions are held in SCLogHandler, not in this instance, so they outlast this
        // handler and apply to logging from any handler.
        SCLogHandler.addSubscription(structuredContentLog)
    }

    /**
     * Use to unsubscribe the provided StructuredContentLog from logs of the library.
     */
    fun unSubscribeToLogs(structuredContentLog: StructuredContentLog) {
        SCLogHandler.removeSubscription(structuredContentLog)
    }

// region StructuredContentContainerUpdates Implementations
    override fun onChangeContainerSize(percent: Float) {
        // Called back by the visitor during load.
        SCLogHandler.i(TAG, "Setting up percent width of structured content container")
        /**
         * Sets the container width to the given percent of its parent.
         */
        (mStructuredContentContainer?.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast is not null-safe, so a null container or params of another type throw here.
            // For example, a percent of 0.8 sizes the container to 80% of its parent, and this
            // takes effect only when its width is set to match constraints.
            matchConstraintPercentWidth = percent
        }
        // Needed so the new percent is used in the next layout pass.
        mStructuredContentContainer?.requestLayout()
    }
// endregion

// region Helper methods

    /**
     * designate a content description for the entire structured content item
     */
    private fun constructContainerDescription(element: BaseElement, viewGroup: ViewGroup): String {
        // When this resource flag is off, every item gets the same fixed no-description text.
        if (!context.resources.getBoolean(R.bool.sc_announce_entire_message_content)) {
            return context.getString(R.string.lp_sc_element_no_description)
        }

        if (element is CarouselElement) {
            val cardsQuantity = element.elementList.size
            // Zero cards falls back to the single-element text built from the root's description.
            // Any other count uses the plural text: one card gives the plural string with 1, and
            // three cards give it with 3.
            return if (cardsQuantity < 1) {
                context.getString(R.string.lp_sc_single_element, viewGroup.contentDescription ?: "")
            } else {
                context.getString(R.string.lp_sc_plural_elements, cardsQuantity)
            }
        }

        return context.getString(R.string.lp_sc_single_element, viewGroup.contentDescription ?: "")
    }
// endregion
}
