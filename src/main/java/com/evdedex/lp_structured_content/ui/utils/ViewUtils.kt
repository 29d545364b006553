/*
 * Extension helpers that restyle and inspect Android views for structured content: greying out a
 * button-like TextView, walking view trees, finding the first accessible view, applying
 * direction-aware paddings and text gravity, and inflating styled separators. markAsDisabledButton
 * reads the element's TextStyle from a view tag and passes it to the private disabled-colour and
 * border helpers. addSeparator inflates a separator layout and hands it to applySeparatorStyle,
 * which in turn calls applyPadings. Both background helpers mutate the GradientDrawable before
 * recolouring it, so other views sharing that drawable keep their colours.
 */
@file:JvmName("ViewUtils")

package com.evdedex.lp_structured_content.ui.utils

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdedex.lp_structured_content.R
import com.evdedex.lp_structured_content.data.model.elements.layout.LayoutSeparator
import com.evdedex.lp_structured_content.data.model.style.TextAlignment
import com.evdedex.lp_structured_content.data.model.style.TextStyle
import com.evdedex.lp_structured_content.ui.utils.paddings.UIPaddings
import com.evdedex.lp_structured_content.ui.utils.paddings.UIPaddingsUtils

internal fun TextView.markAsDisabledButton() {
    // Nothing changes unless the TextView's direct parent is a LinearLayout and it carries a
    // TextStyle under the element-style tag; otherwise the function returns silently.
    this.parent?.let { parentView ->
        (parentView as? LinearLayout)?.let { container ->
            val elementStyle: TextStyle = this.getTag(R.id.id_tag_element_style) as? TextStyle ?: return
            this.applyDisabledStyle()

            // The border is redrawn in the disabled colour only when this resource flag is on; the
            // text and fill colours are already applied above.
            if (resources.getBoolean(R.bool.structured_content_button_background_enabled)) {
                this.applyButtonBackground(elementStyle, R.color.sc_disabled_buttonElement_background_color)
            }

            // First disable the textView object itself
            this.isEnabled = false
            // Then we disable the object containing it
            container.isEnabled = false
        }
    }
}

private fun TextView.applyDisabledStyle() {
    val disabledTextColor = ContextCompat.getColor(context, R.color.sc_disabled_buttonElement_text_color)
    val disabledBackgroundColor = ContextCompat.getColor(context, R.color.sc_disabled_buttonElement_background_color)

    this.setTextColor(disabledTextColor)
    (this.background as? GradientDrawable)?.apply {
        mutate() // Required because background is shared by all same object drawing (List...)
        setColor(disabledBackgroundColor)
    }
}

/**
 * Stroke colour precedence: the dark-mode override flag first, then borderColor, then textColor,
 * then the given default resource. For example, with borderColor null and textColor set to red,
 * the stroke is red.
 */
private fun TextView.applyButtonBackground(elementStyle: TextStyle, defaultColorResId: Int) {
    val isDarkMode = resources.getBoolean(R.bool.isDarkModeOn)
    val strokeWidthPx = resources.getDimension(R.dimen.lpui_sc_button_border_width).toInt()
    (this.background as GradientDrawable).apply {
        mutate() // Required because background is shared by all same object drawing (List...)

        val borderColor: Int? = elementStyle.borderColor
        val textColor: Int? = elementStyle.textColor
        when {
            isDarkMode && resources.getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE) -> {
                setStroke(
                    strokeWidthPx,
                    ContextCompat.getColor(context, defaultColorResId)
                )
            }

            borderColor != null -> {
                setStroke(strokeWidthPx, borderColor)

            }

            textColor != null -> {
                setStroke(strokeWidthPx, textColor)

            }

            else -> {
                setStroke(
                    strokeWidthPx,
                    ContextCompat.getColor(context, defaultColorResId)
                )
            }
        }

        // The corner radius is set only when borderRadius is non-null, and its value is used
        // directly as pixels.
        val borderRadius: Int? = elementStyle.borderRadius
        borderRadius?.let {
            cornerRadius = it.toFloat()
        }
    }
}

/**
 * Visits in pre-order. Each nested ViewGroup reaches the callback through its own recursive call,
 * so every group and every leaf is passed exactly once.
 */
internal fun ViewGroup.forAllChildren(forOneChild: (View) -> Unit) {
    forOneChild.invoke(this)

    for (index in 0 until this.childCount) {
        this.getChildAt(index).let {
            if (it is ViewGroup) {
                it.forAllChildren(forOneChild)
            } else {
                forOneChild.invoke(it)
            }
        }
    }
}

/**
 * Depth-first search for the first view marked IMPORTANT_FOR_ACCESSIBILITY_YES that is also
 * focusable. Children of a matching view are not searched.
 */
internal fun View.findFirstAccessibleView(): View? {
    var accessibleView: View? = null

    // First check if this View is accessible
    if (this.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_YES &&
        this.isFocusable
    ) {
        accessibleView = this
    }
    // If not, check children of this View if it's a ViewGroup
    else if (this is ViewGroup) {
        // The children sequence is lazy, so firstOrNull stops the search at the first child
        // subtree that yields a match.
        accessibleView = this.children.map { it.findFirstAccessibleView() }.filterNotNull().firstOrNull()
    }

    return accessibleView
}

/**
 * childCount is read once when iteration starts. A new sequence is built on every access.
 */
internal val ViewGroup.children: Sequence<View>
    get() = sequence {
        for (index in 0 until childCount) yield(getChildAt(index))
    }

/**
 * setPadding takes left and right, so in RTL leading and trailing swap. For example, leading 8 and
 * trailing 16 give left 16 and right 8.
 */
internal fun View.applyPadings(paddings: UIPaddings) {
    val resources: Resources = this.resources
    // Apply paddings
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        this.setPadding(paddings.trailing, paddings.top, paddings.leading, paddings.bottom)
    } else {
        this.setPadding(paddings.leading, paddings.top, paddings.trailing, paddings.bottom)
    }
}

/**
 * Every case adds CENTER_VERTICAL, so only the horizontal part depends on the alignment.
 */
internal fun TextView.applyTextAlignment(textAlignment: TextAlignment, defaultGravity: Int) {
    gravity = when (textAlignment) {
        TextAlignment.LEADING -> Gravity.START or Gravity.CENTER_VERTICAL
        TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        TextAlignment.TRAILING -> Gravity.END or Gravity.CENTER_VERTICAL
        TextAlignment.UNSPECIFIED -> defaultGravity or Gravity.CENTER_VERTICAL
    }
}

internal fun View.applySeparatorStyle(separator: LayoutSeparator, isVertical: Boolean) {
    val density = resources.displayMetrics.density
    // Thickness is in dp, so 2 at density 3 gives 6 px. Zero or negative values fall back to the
    // border-width dimension.
    val thicknessPx = if (separator.thickness > 0) {
        (separator.thickness * density).toInt()
    } else {
        resources.getDimensionPixelSize(
            R.dimen.structured_content_border_width
        )
    }
    val lineColor = separator.style.color
        ?: ContextCompat.getColor(
            context,
            R.color.structured_content_border_color
        )
    val backgroundColor = separator.style.backgroundColor ?: Color.TRANSPARENT

    // The inflated layout must contain a child with id lp_separator; that child draws the line,
    // while this view supplies padding and background.
    val separatorView = findViewById<View>(R.id.lp_separator)
    val layoutParams = separatorView.layoutParams
    this.applyPadings(
        separator.style.paddings?.let { UIPaddingsUtils.paddingsInPixel(context, it) }
            ?: UIPaddings.ZERO_PADDINGS
    )

    this.setBackgroundColor(backgroundColor)
    separatorView.setBackgroundColor(lineColor)

    layoutParams.apply {
        // A vertical layout stacks its items, so its separator is a horizontal line whose
        // thickness is its height.
        if (isVertical) {
            height = thicknessPx
        } else {
            width = thicknessPx
        }
    }

    separatorView.layoutParams = layoutParams
    separatorView.requestLayout()
}

internal fun ViewGroup.addSeparator(isVertical: Boolean, index: Int, separator: LayoutSeparator) {
    // A vertical container gets the horizontal-line layout, which matches the height branch in
    // applySeparatorStyle.
    val layoutId = if (isVertical) {
        R.layout.lp_structured_content_bubble_horizontal_separator
    } else {
        R.layout.lp_structured_content_bubble_vertical_separator
    }

    // attachToRoot is false so the view can be styled first and then inserted at an exact index,
    // while still getting layout params from this parent.
    val separatorView = LayoutInflater.from(context).inflate(
        layoutId,
        this,
        false
    ).apply {
        applySeparatorStyle(separator, isVertical)
    }

    this.addView(separatorView, index)
}
