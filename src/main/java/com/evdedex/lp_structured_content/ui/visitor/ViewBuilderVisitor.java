/*
 * Turns a parsed structured-content element tree into Android views by visiting each element and
 * inflating a matching view. mViewGroup is the shared cursor. The first element visited becomes
 * the root container and reports the bubble width through setSCContainerSize. Layout and carousel
 * visits swap in their own container, let their content attach to it, then add it to the saved
 * parent and restore the cursor. Layout visits set each child's corner flags before dispatching to
 * it, because the text, button, image and map visits read those flags to shape their backgrounds.
 * Views with actions also get accessibility settings, blocked-state tags and click availability,
 * and getViewGroup returns the root after the traversal.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.data.model.elements.core.Actionable;
import com.evdedex.lp_structured_content.data.model.elements.layout.LayoutSeparator;
import com.evdedex.lp_structured_content.data.model.style.Paddings;
import com.evdedex.lp_structured_content.data.model.style.TextStyle;
import com.evdedex.lp_structured_content.data.parsers.action.ActionUtils;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.customlayout.RoundedCornersLayout;
import com.evdedex.lp_structured_content.ui.quickreplies.QuickRepliesControl;
import com.evdedex.lp_structured_content.ui.utils.CarouselUtilsKt;
import com.evdedex.lp_structured_content.ui.utils.ElementUtils;
import com.evdedex.lp_structured_content.ui.utils.StringUtils;
import com.evdedex.lp_structured_content.ui.utils.ViewUtils;
import com.evdedex.lp_structured_content.ui.utils.paddings.UIPaddings;
import com.evdedex.lp_structured_content.ui.utils.paddings.UIPaddingsUtils;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPageOperation;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPagerAdapter;
import com.evdedex.lp_structured_content.ui.viewpager.NavigationButtonsPageChangeListener;
import com.evdedex.lp_structured_content.ui.viewpager.ViewPagerPageListener;
import com.evdedex.lp_structured_content.utils.NavigationButtonsUtils;
import com.evdedex.lp_structured_content.utils.StructuredContentAccessibilityUtils;

import java.util.List;

/**
 * Visitor whose state carries across visits, so its result is read through getViewGroup after the
 * root element has accepted it.
 */
public class ViewBuilderVisitor extends BaseViewBuilderVisitor {

    public static final String TAG = "ViewBuilderVisitor";

    /**
     * Container that newly built views are added to. It is null until the first visit, then holds
     * the root. During a nested layout or carousel visit it points at that nested container and is
     * restored to the parent when the visit ends, so after the traversal it holds the outermost
     * view.
     */
    private ViewGroup mViewGroup = null;

    /**
     * When set, image elements load through this instead of the container operations;
     * setCustomViewPageOperation must be called before visiting for it to take effect.
     */
    private CustomViewPageOperation mCustomViewPageOperation;

    /**
     * Stores nothing of its own: collaborators and the last-message and config-enabled flags go to
     * the base visitor, whose isLastMessage and isEnabledByConfig accessors decide blocking below.
     */
    public ViewBuilderVisitor(Context context, OnSCActionClickListener onSCActionClickListener, StructuredContentContainerOperations structuredContentContainerOperations, StructuredContentContainerUpdates structuredContentContainerUpdates, boolean isLastMessage, boolean isEnabledByConfig) {
        super(context, onSCActionClickListener, structuredContentContainerOperations, structuredContentContainerUpdates, isLastMessage, isEnabledByConfig);
    }

    /**
     * Builds a LinearLayout for the layout and decorates it by its vertical border value. It makes
     * the layout the cursor while its children are visited, then inserts border and separator
     * views, re-attaches it to the saved parent and sets accessibility and blocking. The border
     * values handled are "dropShadow", "borderLess", "border" and anything else, including empty.
     */
    @Override
    public void visit(LayoutElement layoutElement) {

        SCLogHandler.INSTANCE.d(TAG, "Visited LayoutElement element");
        final String border = layoutElement.getVerticalBorder();

        final int id = layoutElement.isVerticalOrientation() ? R.layout.lp_structured_content_bubble_layout_vertical : R.layout.lp_structured_content_bubble_layout_horizontal;

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating against a throwaway LinearLayout with attach set to false yields
        // LinearLayout.LayoutParams from the XML without attaching the view; setElementMargin
        // later casts the params to that type.
        final LinearLayout linearLayout = (LinearLayout) inflater
                .inflate(id, new LinearLayout(mContext), false);

        final Paddings paddings = layoutElement.getStyle().getPaddings();
        // Missing style paddings mean no padding; otherwise the model paddings are converted to
        // pixels.
        final UIPaddings uiPaddings = paddings == null ? UIPaddings.ZERO_PADDINGS :
                UIPaddingsUtils.paddingsInPixel(mContext, paddings);

        // The shadow drawable is loaded up front because both the root and nested branches may use
        // it.
        final Drawable shadowLayout = ContextCompat.getDrawable(mContext, R.drawable.shadow);

        // Is Layout element exists
        ViewGroup elementViewGroup = null;
        // Root layout: a vertical "dropShadow" gets the shadow drawable with plain paddings. Every
        // other value except "borderLess" gets the border line, widened paddings and margins, and
        // "borderLess" gets no paddings at all. For example, a horizontal "dropShadow" root falls
        // through to the border branch.
        if (mViewGroup == null) {

            // Add only the stroke to the element

            if (layoutElement.isVerticalOrientation() && border.equals("dropShadow")) {
                //Add the padding for layout
                ViewUtils.applyPadings(linearLayout, uiPaddings);
                linearLayout.setBackground(shadowLayout);
            } else if (!border.equals("borderLess")) {
                applyBorderWithPaddingsAndMargins(layoutElement, linearLayout, uiPaddings);
            }
            // The layout becomes the root container and the bubble takes the single-element width.
            mViewGroup = linearLayout;
            setSCContainerSize(R.dimen.single_element_percent_width);
        } else { //Not the first layout element
            // Nested layout: the current container is saved so this layout can be appended to it
            // once its own children are built. Here orientation is not checked, and "borderLess",
            // empty or unknown values only get paddings.
            elementViewGroup = mViewGroup;
            mViewGroup = linearLayout;
            if (border.equals("dropShadow")) {
                //Add the padding for layout
                ViewUtils.applyPadings(linearLayout, uiPaddings);
                linearLayout.setBackground(shadowLayout);
            } else if (border.equals("border")) {
                applyBorderWithPaddingsAndMargins(layoutElement, linearLayout, uiPaddings);
            } else {
                ViewUtils.applyPadings(linearLayout, uiPaddings);
            }
        }

        // Corner flags must be set before accept, since the child visits read them when they build
        // their backgrounds.
        for (int i = 0; i < layoutElement.getElementList().size(); i++) {
            final BaseElement childElement = layoutElement.getElementList().get(i);
            // Borderless and shadowed layouts give no child any rounded corner.
            if (border.equals("borderLess") ||
                    border.equals("dropShadow")) {
                childElement.setAllowedBorders(false, false, false, false);
            } else {
                // With a border line, corners depend on the child's position; without one, none
                // are rounded.
                if (layoutElement.hasBoarderLine()) {
                    applyRoundedCorners(layoutElement, childElement, i, layoutElement.getElementList().size());
                } else {
                    childElement.setAllowedBorders(false, false, false, false);
                }
            }

            SCLogHandler.INSTANCE.d(TAG, "ViewBuilderVisitorAccepting element. i = " + i + "Element type: " + childElement.getType());
            // accept dispatches back to the matching visit overload, which appends to this layout
            // because it is the cursor now.
            childElement.accept(this);
        }

        // Vertical layouts get separator views between children unless the value is "borderLess".
        // addBorder returns the inserted separator's index so the loop steps over it, and the
        // child count is re-read on each pass as it grows.
        if (layoutElement.isVerticalOrientation()) {
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                if (border.equals("borderLess")) {
                    continue;
                }
                i = addBorder(inflater, i, false);
            }

        } else {
            // Each original child gets a weight of (100 - p) / 100 from its percentage, so
            // percentages 30 and 70 give weights 0.7 and 0.3; children beyond the list get weight
            // 1. When addBorder inserts a separator the loop jumps past it, so percentagesIterator
            // advances once per original child and separators keep their own params.
            int percentagesIterator = 0;
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {

                View child = mViewGroup.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

                if (layoutElement.getPercentages().size() > 0 && percentagesIterator < layoutElement.getPercentages().size()) {
                    lp.weight = (100 - (layoutElement.getPercentages().get(percentagesIterator))) / (float) (100);
                } else {
                    lp.weight = 1;
                }
                child.setLayoutParams(lp);
                // Separators are added when the border value is empty but the layout has a border
                // line, or when it is any non-empty value other than "borderLess", such as
                // "dropShadow".
                if (border.isEmpty() && layoutElement.hasBoarderLine() || !border.isEmpty() && !border.equals("borderLess")) {
                    i = addBorder(inflater, i, true);
                }
                percentagesIterator++;
            }
        }

        // After every child except the last that is not a separator container, a separator is
        // inserted. It goes one slot further when a separator container already follows that
        // child.
        LayoutSeparator separator = layoutElement.getSeparator();
        if (separator != null) {
            for (int i = 0; i < mViewGroup.getChildCount() - 1; i++) {

                if (mViewGroup.getChildAt(i).getId() != R.id.lp_separator_container ) {
                    int separatorIndex = i + 1;
                    if (mViewGroup.getChildAt(i + 1).getId() == R.id.lp_separator_container) {
                        separatorIndex = i + 2;
                    }
                    ViewUtils.addSeparator(linearLayout, layoutElement.isVerticalOrientation(), separatorIndex, separator);
                }
            }
        }

        // Nested case: the finished layout goes to the saved parent and the cursor is restored so
        // later siblings attach to the parent. For the root, the cursor keeps pointing at this
        // layout.
        if (elementViewGroup != null) {
            elementViewGroup.addView(mViewGroup);
            mViewGroup = elementViewGroup;
        }

        setElementClickListener(layoutElement, linearLayout);

        final String tooltip = layoutElement.getTooltip();
        final String accessibleActionCallName = ActionUtils.getAccessibilityActionString(layoutElement);
        final String actionName = getActionName(layoutElement, mContext.getResources());

        // The node reports an empty class name instead of the widget class.
        ViewCompat.setAccessibilityDelegate(linearLayout, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        });

        // With neither tooltip nor actions, a layout that groups its children for accessibility is
        // hidden from services; otherwise it takes the descriptions gathered from its children.
        if (StringUtils.isNullOrBlank(tooltip) && (layoutElement.getActions().isEmpty())) {
            if (layoutElement.shouldGroupChildrenAccessibility()) {
                // Disabled a11y of this layout's items if this layout is part of the Carousel/GridView
                linearLayout.setClickable(false);
                linearLayout.setFocusable(false);

                ViewCompat.setImportantForAccessibility(linearLayout, ViewCompat
                        .IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                // Saving all collected content descriptions to this layout (if there are no a11y ones)
                linearLayout.setContentDescription(mContentDescriptionStringBuilder.toString());
            }
        } else if (ElementUtils.isGroupedByParent(layoutElement) && StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
            // Disabled a11y of this layout's items if this layout is part of the Carousel/GridView or has actions
            linearLayout.setClickable(false);
            linearLayout.setFocusable(false);

            ViewCompat.setImportantForAccessibility(linearLayout, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            // Make layout element focusable
            linearLayout.setFocusable(true);
            // In this branch the layout is always focusable but clickable only with actions, so a
            // tooltip-only layout can be read but not activated.
            linearLayout.setClickable(!layoutElement.getActions().isEmpty());
            ViewCompat.setImportantForAccessibility(linearLayout, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            createElementContentDescriptionForLayout(linearLayout, actionName,
                    accessibleActionCallName, tooltip);
        }

        // shouldBeBlocked has three states: TRUE blocks, FALSE never blocks, and null defers to
        // the config flag. For example, null with config disabled on an older message that has
        // actions leaves the layout non-clickable, while the last message is never blocked here.
        // Both values are also stored on the view under tag keys.
        final Boolean shouldBeBlocked = ElementUtils.shouldBeBlocked(layoutElement);
        final boolean containsAnyActions = ElementUtils.containsAnyActions(layoutElement);
        linearLayout.setTag(R.id.id_tag_should_be_blocked, shouldBeBlocked);
        linearLayout.setTag(R.id.id_tag_contains_any_actions, containsAnyActions);

        boolean isContentBlockedValue = Boolean.TRUE.equals(shouldBeBlocked) || !isEnabledByConfig() && !Boolean.FALSE.equals(shouldBeBlocked);

        if (!isLastMessage() && isContentBlockedValue && containsAnyActions) {
            linearLayout.setClickable(false);
        }
    }

    /**
     * Draws the border line, pads the content so it sits inside the stroke, and sets margins when
     * the layout is nested in another layout.
     */
    private void applyBorderWithPaddingsAndMargins(LayoutElement layoutElement, ViewGroup viewGroup,
                                                   UIPaddings paddings) {
        final Drawable border = ContextCompat.getDrawable(mContext, R.drawable.vertical_border_line);
        viewGroup.setBackground(border);
        applyPaddingAroundBorder(viewGroup, paddings);
        setElementMargin(layoutElement, viewGroup);
    }

    /**
     * Adds the border width on all four sides to the given paddings, so the content is kept clear
     * of the stroke drawn by the background.
     */
    private void applyPaddingAroundBorder(ViewGroup viewGroup, UIPaddings currentPaddings) {
        // Add padding to the current linear layout for border
        int border = (int) mContext.getResources().getDimension(R.dimen.structured_content_border_width);
        final UIPaddings uiBorderPadding = new UIPaddings(border, border, border, border);
        final UIPaddings newPadding = UIPaddingsUtils.plus(uiBorderPadding, currentPaddings);
        ViewUtils.applyPadings(viewGroup, newPadding);
    }

    /**
     * By default the corner pattern follows the child's index in this layout. A horizontal row
     * nested in a bordered parent instead uses the row's own index and count in the parent,
     * together with the parent's orientation, so all its children take the row's slot pattern. A
     * parent counts as bordered with the "border" value, or when it is vertical with a border line
     * and a value other than "borderLess". For example, the second of three rows in a vertical
     * bordered parent applies the middle vertical pattern to each of its children.
     */
    private void applyRoundedCorners(LayoutElement layoutElement, BaseElement childElement, int index, int size) {
        boolean isVertical = layoutElement.isVerticalOrientation();

        if (layoutElement.getParentElement() != null && layoutElement.getParentElement() instanceof LayoutElement) {
            final LayoutElement parentLayoutElement = (LayoutElement) layoutElement.getParentElement();
            boolean parentLayoutContainsBorders = parentLayoutElement.hasBoarderLine()
                    && parentLayoutElement.isVerticalOrientation()
                    && !parentLayoutElement.getVerticalBorder().equalsIgnoreCase("borderLess");

            if (!layoutElement.isVerticalOrientation() && (parentLayoutElement.getVerticalBorder().equalsIgnoreCase("border") || parentLayoutContainsBorders)) {
                List<BaseElement> elementList = parentLayoutElement.getElementList();
                index = elementList.indexOf(layoutElement);
                size = elementList.size();
                isVertical = ((LayoutElement) layoutElement.getParentElement()).isVerticalOrientation();
            }
        }
        // A lone element may round all four corners.
        if (size == 1) { // only one element
            childElement.setAllowedBorders(true, true, true, true);
        } else { // multiple elements
            applyCornersByIndexAndOrientation(index, isVertical, size, childElement);
        }
    }

    /**
     * Chooses flags for the first, last or middle slot by orientation; the single-element case is
     * handled by the caller. Any index other than 0 and size - 1 gets the middle pattern.
     */
    private void applyCornersByIndexAndOrientation(int index, boolean isVertical, int size, BaseElement childElement) {
        if (index == 0) { // first element
            if (isVertical) {
                childElement.setAllowedBorders(false, true, true, true);
            } else {
                childElement.setAllowedBorders(true, true, true, false);
            }
        } else if (index == (size - 1)) { // last element
            if (isVertical) {
                childElement.setAllowedBorders(true, true, false, true);
            } else {
                childElement.setAllowedBorders(true, false, true, true);
            }
        } else { // all other elements between the first and last elements
            if (isVertical) {
                childElement.setAllowedBorders(false, true, false, true);
            } else {
                childElement.setAllowedBorders(true, false, true, false);
            }
        }
    }

    /**
     * Text element: adds a fallback container when text is the root and builds a rounded
     * background from the corner flags. It then applies style, paddings, text direction and
     * accessibility before appending the view.
     */
    @Override
    public void visit(TextElement textElement) {
        createViewGroupIfMissing();

        TextView textView = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.lp_structured_content_bubble_element_text_view, mViewGroup, false);

        textView.setText(textElement.getText());

        // The four flags are relabelled as corners, and each radius is set only when its two
        // neighbouring flags agree. For example, all four true, as for a lone element, round every
        // corner, and all four false do too; mixed flags leave the corners between differing flags
        // square.
        boolean topLeft = textElement.mAllowBorderBottom;
        boolean bottomLeft = textElement.mAllowBorderLeft;
        boolean bottomRight = textElement.mAllowBorderTop;
        boolean topRight = textElement.mAllowBorderRight;

        float topLeftDimen = 0;
        float bottomLeftDimen = 0;
        float bottomRightDimen = 0;
        float topRightDimen = 0;

        if (topLeft == bottomLeft) {
            // getBorderRadius shrinks the radius by the border width for elements that have a
            // parent.
            bottomLeftDimen = getBorderRadius(textElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_left_radius));
        }
        if (bottomLeft == bottomRight) {
            topLeftDimen = getBorderRadius(textElement, mContext.getResources().getDimension(R.dimen.structured_content_top_left_radius));
        }
        if (bottomRight == topRight) {
            topRightDimen = getBorderRadius(textElement, mContext.getResources().getDimension(R.dimen.structured_content_top_right_radius));
        }
        if (topRight == topLeft) {
            bottomRightDimen = getBorderRadius(textElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_right_radius));
        }

        // Each view gets its own drawable. The radii array holds x and y pairs in top-left,
        // top-right, bottom-right, bottom-left order, as GradientDrawable expects.
        GradientDrawable background = new GradientDrawable();
        background.mutate();

        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(mContext.getResources().getColor(R.color.structured_content_background_color));
        background.setStroke(0, 0);
        float[] cornerRadii = new float[]{topLeftDimen, topLeftDimen, topRightDimen, topRightDimen, bottomRightDimen, bottomRightDimen, bottomLeftDimen, bottomLeftDimen};
        background.setCornerRadii(cornerRadii);

        textView.setBackground(background);

        final TextStyle style = textElement.getStyle();
        // START is passed as the fallback gravity for text.
        ViewUtils.applyTextAlignment(textView, style.getTextAlignment(), Gravity.START);
        setStyle(textView, style, false);

        mViewGroup.getChildAt(mViewGroup.getChildCount() - 1);

        final Paddings paddings = style.getPaddings();
        // Text without style paddings gets the default text paddings in pixels.
        ViewUtils.applyPadings(textView, paddings == null ? UIPaddingsUtils.defaultTextPaddings(mContext) :
                UIPaddingsUtils.paddingsInPixel(mContext, paddings));

        // The spoken text falls back to the visible text when no tooltip is set.
        String tooltip = textElement.getTooltip();
        if (StringUtils.isNullOrBlank(tooltip)) {
            tooltip = textElement.getText();
        }

        // A null direction follows the locale, while true and false force RTL and LTR.
        Boolean isRtl = textElement.isRtl();

        if(isRtl == null) {
            textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        } else {
            if(isRtl){
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                textView.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        // Blank text and tooltip hide the view from accessibility. Only a text element outside a
        // grouping parent gets its own description, labelled with the text type string.
        if (StringUtils.isNullOrBlank(tooltip)) {
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            if (ElementUtils.isGroupedByParent(textElement)) {
                // Disabled a11y of text field if it part of structured content elements and has text
                textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                // Text won't be saved in content description
            } else {
                addElementContentDescription(textView, mContext.getString(R.string.lp_accessibility_sc_text), "", "", tooltip);
            }
        }

        // Appended with params chosen by the container's orientation.
        addViewToLayout(textView);
    }

    /**
     * Button element: a holder LinearLayout wraps the button text view. The holder gets the
     * rounded corner background and outer paddings, the text view gets the button look, inner
     * paddings and text style, and blocking disables both.
     */
    @Override
    public void visit(ButtonElement buttonElement) {
        createViewGroupIfMissing();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.lp_structured_content_bubble_element_button, mViewGroup, false);

        TextView button = linearLayout.findViewById(R.id.button_text);

        // The resource fixes the line count when positive; zero or less keeps the layout's own
        // setting.
        final int noTextLines = mContext.getResources().getInteger(R.integer.structured_content_button_no_text_lines);
        if (noTextLines > 0) {
            button.setLines(noTextLines);
        }

        // Same corner rule as for text: a radius is set when its two neighbouring flags agree.
        boolean topLeft = buttonElement.mAllowBorderBottom;
        boolean bottomLeft = buttonElement.mAllowBorderLeft;
        boolean bottomRight = buttonElement.mAllowBorderTop;
        boolean topRight = buttonElement.mAllowBorderRight;

        float topLeftDimen = 0;
        float bottomLeftDimen = 0;
        float bottomRightDimen = 0;
        float topRightDimen = 0;

        if (topLeft == bottomLeft) {
            bottomLeftDimen = getBorderRadius(buttonElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_left_radius));
        }
        if (bottomLeft == bottomRight) {
            topLeftDimen = getBorderRadius(buttonElement, mContext.getResources().getDimension(R.dimen.structured_content_top_left_radius));
        }
        if (bottomRight == topRight) {
            topRightDimen = getBorderRadius(buttonElement, mContext.getResources().getDimension(R.dimen.structured_content_top_right_radius));
        }
        if (topRight == topLeft) {
            bottomRightDimen = getBorderRadius(buttonElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_right_radius));
        }

        GradientDrawable background = new GradientDrawable();
        background.mutate();

        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(ContextCompat.getColor(mContext, R.color.structured_content_background_color));
        background.setStroke(0, 0);
        float[] cornerRadii = new float[]{topLeftDimen, topLeftDimen, topRightDimen, topRightDimen, bottomRightDimen, bottomRightDimen, bottomLeftDimen, bottomLeftDimen};
        background.setCornerRadii(cornerRadii);

        linearLayout.setBackground(background);

        button.setText(buttonElement.getTitle());

        GradientDrawable transparent = new GradientDrawable();
        UIPaddings buttonPadding;

        // Link buttons of class "text" are underlined with no background. When the button
        // background resource is off, any class other than "button" is also left plain. Everything
        // else, always including class "button", gets the rounded button drawable and its
        // paddings.
        if (buttonElement.isLink() && buttonElement.getButtonClass().equals("text")) {
            button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            button.setBackground(transparent);
            buttonPadding = UIPaddingsUtils.defaultButtonTextPaddings(mContext);
        } else if (!mViewGroup.getResources().getBoolean(R.bool.structured_content_button_background_enabled) &&
                !buttonElement.getButtonClass().equals("button")) {
            button.setBackground(transparent);
            buttonPadding = UIPaddingsUtils.defaultButtonTextPaddings(mContext);
        } else {
            button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lp_structured_content_button));
            buttonPadding = UIPaddingsUtils.roundedButtonTextPaddings(mContext);
        }

        // Inner padding goes on the text view, while the style paddings or the default button
        // paddings go on the holder.
        ViewUtils.applyPadings(button, buttonPadding);

        final TextStyle style = buttonElement.getStyle();
        final Paddings paddings = style.getPaddings();
        ViewUtils.applyPadings(linearLayout, paddings == null ? UIPaddingsUtils.defaultButtonPaddings(mContext) :
                UIPaddingsUtils.paddingsInPixel(mContext, paddings));

        ViewUtils.applyTextAlignment(button, style.getTextAlignment(), Gravity.CENTER_HORIZONTAL);

        // The holder's fill color from the style applies to every class except "button".
        if (!buttonElement.getButtonClass().equals("button")) {
            setButtonHolderStyle(linearLayout, style);
        }

        final boolean containsAnyActions = ElementUtils.containsAnyActions(buttonElement);
        final Boolean shouldBeBlocked = ElementUtils.shouldBeBlocked(buttonElement);
        button.setTag(R.id.id_tag_should_be_blocked, shouldBeBlocked);
        button.setTag(R.id.id_tag_element_style, style);
        button.setTag(R.id.id_tag_contains_any_actions, containsAnyActions);

        // Same three-state blocking rule as for layouts: a blocked button gets disabled styling,
        // otherwise the normal text style and an enabled state.
        boolean isContentDisabled = Boolean.TRUE.equals(shouldBeBlocked) || !isEnabledByConfig() && !Boolean.FALSE.equals(shouldBeBlocked);
        if (containsAnyActions && !isLastMessage() && isContentDisabled) {
            setButtonElementDisabled(button, linearLayout, style);
        } else {
            setButtonElementTextStyle(button, style, buttonElement.isLink());
        }

        setElementClickListener(buttonElement, linearLayout);

        // The tooltip falls back to the title.
        String tooltip = buttonElement.getTooltip();
        if (StringUtils.isNullOrBlank(tooltip)) {
            tooltip = buttonElement.getTitle();
        }
        String accessibleActionCallName = ActionUtils.getAccessibilityActionString(buttonElement);
        // Inside a grouping parent, the holder and text are hidden from accessibility only while
        // it is enabled, and no description is added in either case. Outside one, the description
        // is built and stored on the current container.
        if (ElementUtils.isGroupedByParent(buttonElement)) {
            if (StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
                // Disabled a11y of this layout's items if this layout has actions only if a11y
                // is currently enabled on device
                linearLayout.setClickable(false);
                linearLayout.setFocusable(false);
                button.setFocusable(false);

                ViewCompat.setImportantForAccessibility(linearLayout, ViewCompat
                        .IMPORTANT_FOR_ACCESSIBILITY_NO);
                ViewCompat.setImportantForAccessibility(button, ViewCompat
                        .IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            addElementContentDescription(linearLayout, "", "", accessibleActionCallName, tooltip);
        }

        addViewToLayout(linearLayout);
    }

    /**
     * Disables both holder and text view; the border takes the disabled fallback color only when
     * button backgrounds are enabled by resource.
     */
    private void setButtonElementDisabled(TextView button, LinearLayout buttonHolder, TextStyle style) {
        buttonHolder.setEnabled(false);
        setDisabledStyle(button, style);
        if (mViewGroup.getResources().getBoolean(R.bool.structured_content_button_background_enabled)) {
            applyButtonBackground(button, style, R.color.sc_disabled_buttonElement_background_color);
        }
        button.setEnabled(false);
    }

    /**
     * Link buttons keep their background untouched; others get a stroke with the normal text color
     * as fallback.
     */
    private void setButtonElementTextStyle(TextView button, TextStyle style, boolean isLink) {
        setStyle(button, style, true);
        if (!isLink && mViewGroup.getResources().getBoolean(R.bool.structured_content_button_background_enabled)) {
            applyButtonBackground(button, style, R.color.sc_buttonElement_text_color);
        }
        button.setEnabled(true);
    }

    /**
     * Stroke color priority: the fallback color in dark mode when the override resource is set,
     * then the style border color, then the style text color, then the fallback. mutate keeps the
     * change from spreading to other drawables sharing the same constant state, and the corner
     * radius changes only when the style gives one.
     */
    private void applyButtonBackground(TextView button, TextStyle style, int fallBackColorRes) {
        final boolean isDarkModeOn = button.getResources().getBoolean(R.bool.isDarkModeOn);
        final int borderWidth = ((int) mContext.getResources().getDimension(R.dimen.lpui_sc_button_border_width));
        GradientDrawable buttonBorder = (GradientDrawable) button.getBackground();
        buttonBorder.mutate();
        if (
                (isDarkModeOn &&
                        button.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE))
        ) {
            int color = ContextCompat.getColor(mContext, fallBackColorRes);
            buttonBorder.setStroke(borderWidth, color);
        } else if (style.getBorderColor() != null) {
            buttonBorder.setStroke(borderWidth, style.getBorderColor());
        } else if (style.getTextColor() != null) {
            buttonBorder.setStroke(borderWidth, style.getTextColor());
        } else {
            int color = ContextCompat.getColor(mContext, fallBackColorRes);
            buttonBorder.setStroke(borderWidth, color);
        }
        if (style.getBorderRadius() != null) {
            buttonBorder.setCornerRadius(style.getBorderRadius());
        }
    }

    /**
     * Image element: corners and borders come from the flags and are drawn by a
     * RoundedCornersLayout wrapping the ImageView. Loading, click and accessibility go on the
     * ImageView, while blocking disables the wrapper.
     */
    @Override
    public void visit(final ImageElement imageElement) {
        createViewGroupIfMissing();

        final RoundedCornersLayout roundedLayout = (RoundedCornersLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.lp_structured_content_bubble_element_image, mViewGroup, false);

        final ImageView imageView = roundedLayout.findViewById(R.id.image_element);

        // Unlike text and button, each corner here follows its own flag alone, and the same flags
        // select which border sides the wrapper draws.
        boolean bottomLeft = imageElement.mAllowBorderBottom;
        boolean topLeft = imageElement.mAllowBorderLeft;
        boolean topRight = imageElement.mAllowBorderTop;
        boolean bottomRight = imageElement.mAllowBorderRight;

        float borderRadiusBottomLeft = 0;
        float borderRadiusTopLeft = 0;
        float borderRadiusTopRight = 0;
        float borderRadiusBottomRight = 0;

        if (bottomLeft) {
            borderRadiusBottomLeft = getBorderRadius(imageElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_left_radius));
        }
        if (topLeft) {
            borderRadiusTopLeft = getBorderRadius(imageElement, mContext.getResources().getDimension(R.dimen.structured_content_top_left_radius));
        }
        if (topRight) {
            borderRadiusTopRight = getBorderRadius(imageElement, mContext.getResources().getDimension(R.dimen.structured_content_top_right_radius));
        }
        if (bottomRight) {
            borderRadiusBottomRight = getBorderRadius(imageElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_right_radius));
        }

        // The border color always comes from resources, while the width depends on the parent
        // layout.
        final float borderWidth = getBorderWidth(imageElement);
        final int borderColor = mViewGroup.getResources().getColor(R.color.structured_content_border_color);

        roundedLayout.setCornersRadius(borderRadiusBottomLeft, borderRadiusTopLeft, borderRadiusTopRight, borderRadiusBottomRight);
        roundedLayout.setBorders(bottomLeft, topLeft, topRight, bottomRight);
        roundedLayout.setBorderColor(borderColor);
        roundedLayout.setBorderWidth(borderWidth);

        final Paddings paddings = imageElement.getStyle().getPaddings();
        ViewUtils.applyPadings(imageView, paddings == null ? UIPaddings.ZERO_PADDINGS : UIPaddingsUtils.paddingsInPixel(mContext, paddings));


        // The custom page operation takes priority over the container operations; with neither
        // set, nothing loads the URL.
        if (mCustomViewPageOperation != null) {
            mCustomViewPageOperation.loadImage(imageView, imageElement.getUrl());
        } else if (mStructuredContentContainerOperations != null) {
            mStructuredContentContainerOperations.startImageLoading(imageView, imageElement.getUrl());
        }
        setElementClickListener(imageElement, imageView);

        final String tooltip = imageElement.getTooltip();
        final String accessibleActionCallName = ActionUtils.getAccessibilityActionString(imageElement);
        final String actionName = getActionName(imageElement, mContext.getResources());

        ViewCompat.setAccessibilityDelegate(imageView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        });

        // A decorative image has no tooltip, no action name, no link-like action string and no
        // actions, so neither the image nor its wrapper is focusable or exposed.
        if (StringUtils.isNullOrBlank(tooltip) && StringUtils.isNullOrBlank(actionName) &&
                !shouldConsiderAsLink(accessibleActionCallName) && imageElement.getActions().isEmpty()) {
            imageView.setClickable(false);
            imageView.setFocusable(false);

            ViewCompat.setImportantForAccessibility(imageView, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_NO);
            ViewCompat.setImportantForAccessibility(roundedLayout, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else if (ElementUtils.isGroupedByParent(imageElement) && StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
            // Disabled a11y of this layout's items if this layout is part of the Carousel/GridView or has actions
            imageView.setClickable(false);
            imageView.setFocusable(false);

            ViewCompat.setImportantForAccessibility(imageView, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_NO);
            ViewCompat.setImportantForAccessibility(roundedLayout, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            //Make image element focusable
            imageView.setFocusable(true);
            imageView.setClickable(!imageElement.getActions().isEmpty());
            ViewCompat.setImportantForAccessibility(imageView, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Labelled with the literal word "image" plus the action name, the action call name
            // and the raw tooltip.
            addElementContentDescription(imageView, "image", actionName, accessibleActionCallName,
                    imageElement.getTooltip());
        }

        // Added before the tags are set; when blocked, the wrapper is disabled, not the image
        // view.
        addViewToLayout(roundedLayout);
        final Boolean shouldBeBlocked = ElementUtils.shouldBeBlocked(imageElement);
        final boolean containsAnyActions = ElementUtils.containsAnyActions(imageElement);
        imageView.setTag(R.id.id_tag_should_be_blocked, shouldBeBlocked);
        imageView.setTag(R.id.id_tag_contains_any_actions, containsAnyActions);
        boolean isContentDisabled = Boolean.TRUE.equals(shouldBeBlocked) || !isEnabledByConfig() && !Boolean.FALSE.equals(shouldBeBlocked);

        if (!isLastMessage() && isContentDisabled && containsAnyActions) {
            roundedLayout.setEnabled(false);
        }
    }

    /**
     * For elements with a parent, the radius shrinks by the border width: for example, an 8px
     * radius with a 1px border becomes 7px, while root elements keep the full radius.
     */
    private float getBorderRadius(BaseElement element, float cornerRadius) {
        if (element.getParentElement() != null) {
            final float borderWidth = mContext.getResources().getDimension(R.dimen.structured_content_border_width);
            return cornerRadius - borderWidth;
        }
        return cornerRadius;
    }

    /**
     * Map element: same corner and border setup as for images, then the map itself is configured
     * in a later callback once getMapAsync delivers it.
     */
    @Override
    public void visit(final MapElement mapElement) {
        createViewGroupIfMissing();

        final RoundedCornersLayout roundedLayout = (RoundedCornersLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.lp_structured_content_bubble_element_map, mViewGroup, false);

        final com.google.android.gms.maps.MapView mapView = roundedLayout.findViewById(R.id.map_view_element);

        boolean bottomLeft = mapElement.mAllowBorderBottom;
        boolean topLeft = mapElement.mAllowBorderLeft;
        boolean topRight = mapElement.mAllowBorderTop;
        boolean bottomRight = mapElement.mAllowBorderRight;

        float borderRadiusBottomLeft = 0;
        float borderRadiusTopLeft = 0;
        float borderRadiusTopRight = 0;
        float borderRadiusBottomRight = 0;

        if (bottomLeft) {
            borderRadiusBottomLeft = getBorderRadius(mapElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_left_radius));
        }
        if (topLeft) {
            borderRadiusTopLeft = getBorderRadius(mapElement, mContext.getResources().getDimension(R.dimen.structured_content_top_left_radius));
        }
        if (topRight) {
            borderRadiusTopRight = getBorderRadius(mapElement, mContext.getResources().getDimension(R.dimen.structured_content_top_right_radius));
        }
        if (bottomRight) {
            borderRadiusBottomRight = getBorderRadius(mapElement, mContext.getResources().getDimension(R.dimen.structured_content_bottom_right_radius));
        }

        final float borderWidth = getBorderWidth(mapElement);
        final int borderColor = mViewGroup.getResources().getColor(R.color.structured_content_border_color);

        roundedLayout.setCornersRadius(borderRadiusBottomLeft, borderRadiusTopLeft, borderRadiusTopRight, borderRadiusBottomRight);
        roundedLayout.setBorders(bottomLeft, topLeft, topRight, bottomRight);
        roundedLayout.setBorderColor(borderColor);
        roundedLayout.setBorderWidth(borderWidth);

        // set paddings for the whole element
        final Paddings paddings = mapElement.getStyle().getPaddings();
        ViewUtils.applyPadings(roundedLayout, paddings == null ? UIPaddings.ZERO_PADDINGS : UIPaddingsUtils.paddingsInPixel(mContext, paddings));

        if (mapView != null) {
            // MapView needs onCreate before use; null means there is no saved state to restore.
            mapView.onCreate(null);
            final String accessibleActionCallName = ActionUtils.getAccessibilityActionString(mapElement);

            mapView.getMapAsync(googleMap -> {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // A marker is placed at the element's coordinates and the camera moves there at
                // the zoom level from resources.
                final LatLng latLng = new LatLng(mapElement.getLatitude(), mapElement.getLongitude());
                googleMap.addMarker(new MarkerOptions().position(latLng))
                        .setTitle(mapView.getResources().getString(R.string.lp_accessibility_sc_destination));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                        mViewGroup.getResources().getInteger(R.integer.structured_content_map_zoom)));
                final List<BaseAction> baseActions = mapElement.getActions();
                // Clicks are wired only when there are actions. A marker tap fires the actions
                // unless the map is grouped and accessibility is on; returning false keeps the
                // map's default marker behaviour.
                if (!baseActions.isEmpty()) {
                    setElementClickListener(mapElement, mapView);
                    googleMap.setOnMarkerClickListener(marker -> {
                        if (ElementUtils.isGroupedByParent(mapElement) && StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
                            // Return false in this case so the content description and accessibility focus remain visible
                            return false;
                        }
                        activateActions(baseActions, mapElement);
                        return false;
                    });
                }

                addElementContentDescription(mapView, mContext.getString(R.string.lp_accessibility_sc_map),
                        "", accessibleActionCallName, mapElement.getTooltip());

                // The description built for the map view is copied to the map itself, with an
                // empty string when none is set.
                CharSequence mapViewContentDescription = mapView.getContentDescription();
                if (mapViewContentDescription == null) {
                    mapViewContentDescription = "";
                }

                googleMap.setContentDescription(mapViewContentDescription.toString());

                if (ElementUtils.isGroupedByParent(mapElement) && StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
                    mapView.setClickable(false);
                    mapView.setFocusable(false);

                    ViewCompat.setImportantForAccessibility(mapView, ViewCompat
                            .IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
            });

            // The wrapper is added right away, without waiting for the map, and only when the
            // layout contains a map view.
            mViewGroup.addView(roundedLayout);
        }
    }

    /**
     * Carousel: inflates a pager holder and configures margins, accessibility, a page listener and
     * optional navigation buttons. It takes the cursor as a nested layout does, but its pages are
     * built by CustomViewPagerAdapter from the child elements rather than by this visitor.
     */
    @Override
    public void visit(final CarouselElement carouselElement) {
        final int padding = carouselElement.getPadding();

        final LayoutInflater inflater = LayoutInflater.from(mContext);

        final LinearLayout bubbleCarousel = (LinearLayout) inflater.inflate(
                R.layout.lp_structured_content_bubble_carousel, null, false);

        final CustomViewPager pager = bubbleCarousel.findViewById(R.id.pager);
        pager.setClipToPadding(false);

        // The page margin converts the dp padding to pixels.
        pager.setPageMargin(convertDip2Pixels(pager.getContext(), padding));
        // A null list counts as zero pages for the accessibility delegate.
        int elementsAmount = carouselElement.getElementList() != null ? carouselElement.getElementList().size() : 0;

        pager.setAccessibilityDelegate(new AccessibilityDelegateForSc(elementsAmount));

        ViewPagerPageListener viewPagerPageListener = new ViewPagerPageListener(
                mStructuredContentContainerOperations);
        pager.addOnPageChangeListener(viewPagerPageListener);

        // Navigation buttons appear only when shouldShowNavigationButtons allows them, with their
        // gravity taken from a resource.
        if (CarouselUtilsKt.shouldShowNavigationButtons(mContext)) {
            NavigationButtonsUtils.applyButtonsGravity(bubbleCarousel,
                    pager.getContext().getResources().getInteger(R.integer.lp_carousel_navigation_button_gravity));
            setupViewPagerNavigationButtons(pager, bubbleCarousel);
        }

        pager.setActivated(true);

        ViewGroup elementViewGroup = null;
        // A root carousel reports the carousel width; a nested one saves the parent so it can be
        // added to it below.
        if (mViewGroup == null) {
            mViewGroup = bubbleCarousel;
            setSCContainerSize(R.dimen.carousel_element_percent_width);
        } else {
            elementViewGroup = mViewGroup;
            mViewGroup = bubbleCarousel;
        }

        SCLogHandler.INSTANCE.d(TAG, "Creating CustomViewPagerAdapter in carousel. Total elements: " + carouselElement.getElementList().size());
        // The adapter gets the container operations, the global listener and the same last-message
        // and config flags this visitor was given.
        pager.setAdapter(new CustomViewPagerAdapter(mContext, carouselElement.getElementList(),
                mStructuredContentContainerOperations, mGlobalListener, isLastMessage(),
                isEnabledByConfig()));

        // Nested case: attach the carousel to the saved parent and restore the cursor.
        if (elementViewGroup != null) {
            elementViewGroup.addView(mViewGroup);
            mViewGroup = elementViewGroup;
        }
    }

    /**
     * Quick replies: the inflated control receives the element and both listeners. It takes the
     * root slot only when nothing was built before, then container operations are told the quick
     * replies are loaded.
     */
    @Override
    public void visit(QuickRepliesElement quickRepliesElement) {
        QuickRepliesControl control = (QuickRepliesControl) LayoutInflater.from(mContext).inflate(R.layout.lp_structured_content_bubble_element_quick_replies, new LinearLayout(mContext), false);
        control.setQuickRepliesElement(quickRepliesElement, 0, mGlobalListener, mQuickRepliesActionListener);

        if (mViewGroup == null) {
            mViewGroup = control;
            setSCContainerSize(R.dimen.carousel_element_percent_width);
        }

        if (null != mStructuredContentContainerOperations) {
            mStructuredContentContainerOperations.onQuickRepliesLoaded();
        }
    }

    /**
     * Builds the description through the base class and stores it on the current container, not on
     * the view passed in.
     */
    private void addElementContentDescription(View element, String elementTypeDescription,
                                              String elementAction,
                                              String accessibleActionCallName, String elementTooltip) {

        String contentDescriptionForElement = createElementContentDescription(element,
                elementTypeDescription, elementAction, accessibleActionCallName, elementTooltip);

        mViewGroup.setContentDescription(contentDescriptionForElement);
    }

    private float getBorderWidth(BaseElement element) {
        // There should be no element border if there is already one on the layout
        boolean isParentElementLayoutWithBorder = element.getParentElement() instanceof LayoutElement && ((LayoutElement) element.getParentElement()).hasBoarderLine();
        if (isParentElementLayoutWithBorder) {
            return 0;
        }
        // Otherwise the width in pixels comes from the border width resource.
        final float borderWidth = mViewGroup.getResources().getDimension(R.dimen.structured_content_border_width);
        return borderWidth;
    }

    /**
     * Fixed 2-pixel margins on all sides, applied only when the element's parent is a layout; the
     * view's params must already be LinearLayout.LayoutParams for the cast.
     */
    private void setElementMargin(BaseElement childElement, View elementView) {
        if (childElement.getParentElement() != null && childElement.getParentElement() instanceof LayoutElement) {
            LayoutElement parentLayout = (LayoutElement) childElement.getParentElement();
            if (parentLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) elementView.getLayoutParams();
                params.setMargins(2, 2, 2, 2);
                elementView.setLayoutParams(params);
            }
        }
    }

    /**
     * This method adds border view to specific place and returns increased iterator
     *
     * @param inflater     - the inflater used to create the border view
     * @param i            - the position of the border
     * @param isHorizontal - whether the layout is horizontal
     * @return increased iterator
     */
    @SuppressWarnings("ConstantConditions")
    private int addBorder(LayoutInflater inflater, int i, boolean isHorizontal) {
        // Horizontal layouts take vertical separator lines and vertical layouts take horizontal
        // ones.
        int layoutId;
        if (isHorizontal) {
            layoutId = R.layout.lp_structured_content_bubble_vertical_separator;
        } else {
            layoutId = R.layout.lp_structured_content_bubble_horizontal_separator;
        }

        final View currentElement = mViewGroup.getChildAt(i);
        final View nextElement = mViewGroup.getChildAt(i + 1);

        // A separator follows when the next child is a button holder, a Button, a MapView, an
        // ImageView, any LinearLayout, a TextView in a horizontal layout, or a TextView after a
        // non-TextView. For the last child the next one is null and no separator is added. For
        // example, a vertical [text, text, button holder] becomes [text, text, separator, holder],
        // because the second text follows a text and the holder is a LinearLayout.
        boolean needToAddBorder = false;

        if (nextElement != null && (nextElement.getId() == R.id.button_element)
                || nextElement instanceof Button
                || nextElement instanceof com.google.android.gms.maps.MapView
                || nextElement instanceof ImageView
                || nextElement instanceof LinearLayout
                || (nextElement instanceof TextView && isHorizontal) || (!(currentElement instanceof TextView) && nextElement instanceof TextView)) {
            needToAddBorder = true;
        }

        if (!needToAddBorder) {
            return i;
        }

        View result = inflater.inflate(layoutId, mViewGroup, false);
        mViewGroup.addView(result, i + 1);

        return i + 1;
    }

    /**
     * Must be called before the image visits that should use it.
     */
    public void setCustomViewPageOperation(CustomViewPageOperation customViewPageOperation) {
        mCustomViewPageOperation = customViewPageOperation;
    }

    /**
     * Returns the root view after a full traversal, or null if nothing was visited.
     */
    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    /**
     * When a basic element is visited first, a full-width vertical container with the border line
     * becomes the root, and the bubble takes the single-element width.
     */
    private void createViewGroupIfMissing() {
        if (mViewGroup == null) {
            final LinearLayout linearLayout = new LinearLayout(mContext);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            //Add only the stroke to the element
            final Drawable border = ContextCompat.getDrawable(mContext, R.drawable.vertical_border_line);
            linearLayout.setBackground(border);

            mViewGroup = linearLayout;
            setSCContainerSize(R.dimen.single_element_percent_width);
        }
    }

    /**
     * Holder fill priority: the fallback color under the dark-mode override, else the style
     * background, else the fallback. It reads the background of the holder's first child, which
     * must be a GradientDrawable for the cast.
     */
    private void setButtonHolderStyle(LinearLayout buttonHolder, TextStyle style) {
        final boolean isDarkModeOn = buttonHolder.getResources().getBoolean(R.bool.isDarkModeOn);
        GradientDrawable buttonBackground = (GradientDrawable) buttonHolder.getChildAt(0).getBackground();
        buttonBackground.mutate();
        if ((isDarkModeOn && buttonHolder.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE))) {
            int color = ContextCompat.getColor(mContext, R.color.sc_buttonElement_background_color);
            buttonBackground.setColor(color);
        } else if (style.getBackgroundColor() != null) {
            buttonBackground.setColor(style.getBackgroundColor());
        } else {
            int color = ContextCompat.getColor(mContext, R.color.sc_buttonElement_background_color);
            buttonBackground.setColor(color);
        }
    }

    /**
     * Reads the resource as a raw float, resolving references, and reports it; nothing happens
     * without an updates listener. TypedValue.getFloat expects a float-typed resource.
     */
    private void setSCContainerSize(int widthDimenId) {
        if (mStructuredContentContainerUpdates != null) {
            TypedValue typedValue = new TypedValue();
            mContext.getResources().getValue(widthDimenId, typedValue, true);
            float widthFloat = typedValue.getFloat();
            mStructuredContentContainerUpdates.onChangeContainerSize(widthFloat);
        }
    }

    /**
     * Vertical containers give full width and wrapped height. Horizontal ones match the parent
     * both ways with weight 1, which a layout visit later replaces from its percentages. Other
     * containers use default params.
     */
    private void addViewToLayout(View view) {
        if (mViewGroup instanceof LinearLayout) {
            final LinearLayout linearLayout = (LinearLayout) mViewGroup;
            LinearLayout.LayoutParams params;
            if (linearLayout.getOrientation() == LinearLayout.VERTICAL) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(view, params);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                linearLayout.addView(view, params);
            }
        } else {
            mViewGroup.addView(view);
        }
    }

    /**
     * Worked example: radius 10 and empty area 4 give 10 - (int) sqrt(100 - 36) = 2, and an empty
     * area larger than the radius gives 0. The square root is truncated before the subtraction,
     * which rounds the padding up.
     */
    private int calculatePadding(int borderRadius, int emptyArea) {
        float padding;
        if (borderRadius - emptyArea < 0) {
            padding = 0;
        } else {
            padding = borderRadius - (int) Math.sqrt((Math.pow(borderRadius, 2) - Math.pow((borderRadius - emptyArea), 2)));
        }
        return (int) padding;
    }

    /**
     * Worked example: radius 10, top 4 and bottom 1 give left = 10 - (int) sqrt(19) = 6 and right
     * = 2, so the result is 6.
     */
    private int calculateTextPadding(int top, int bottom, int borderRadius) {
        final int left = calculatePadding(borderRadius, bottom);
        final int right = calculatePadding(borderRadius, top);

        return Math.max(left, right);
    }

    /**
     * The first action's accessibility description, or an empty string when there are no actions.
     */
    private String getActionName(Actionable actionable, Resources resources) {
        final List<BaseAction> baseActions = actionable.getActions();

        return baseActions != null && !baseActions.isEmpty() ? baseActions.get(0).getAccessibilityDescription() : "";
    }

    /**
     * Shows both arrows and makes them wrap around: with three pages, previous on page 0 goes to
     * page 2 and next on page 2 goes to page 0. Nothing happens before an adapter is set.
     */
    private void setupViewPagerNavigationButtons(CustomViewPager pager, LinearLayout bubbleCarousel) {
        final View liveRegion = bubbleCarousel.findViewById(R.id.liveRegionView);

        final ImageView imageViewLeft = bubbleCarousel.findViewById(R.id.carousel_navigate_to_previous_button);
        imageViewLeft.setVisibility(View.VISIBLE);
        imageViewLeft.setOnClickListener(v -> {
            PagerAdapter pagerAdapter = pager.getAdapter();
            if (pagerAdapter == null) {
                return;
            }
            int lastPageIndex = pagerAdapter.getCount() - 1;
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            } else {
                pager.setCurrentItem(lastPageIndex, true);
            }
        });

        final ImageView imageViewRight = bubbleCarousel.findViewById(R.id.carousel_navigate_to_next_button);
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setOnClickListener(v -> {
            PagerAdapter pagerAdapter = pager.getAdapter();
            if (pagerAdapter == null) {
                return;
            }
            int lastPageIndex = pagerAdapter.getCount() - 1;
            if (pager.getCurrentItem() < lastPageIndex) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            } else {
                pager.setCurrentItem(0, true);
            }
        });

        pager.addOnPageChangeListener(new NavigationButtonsPageChangeListener(pager, liveRegion));

        // Focus reaching the carousel itself is handed to the previous button.
        bubbleCarousel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Clear the focus from the Carousel and set focus to the previous button inside it
                v.clearFocus();
                imageViewLeft.requestFocus();
            }
        });
    }

    /**
     * Pager delegate: when a page takes accessibility focus, it scrolls the pager to show that
     * page. On the first such event it also raises the offscreen limit to the page count so all
     * pages stay built.
     */
    private class AccessibilityDelegateForSc extends View.AccessibilityDelegate {

        private final int totalItems;
        /**
         * Screen width from the system resources, read once at creation.
         */
        private final int displayWidthInPixels;
        /**
         * Guards the offscreen limit change so it happens only once per delegate.
         */
        private boolean setOffScreenPageLimit;

        AccessibilityDelegateForSc(int totalItems) {
            this.totalItems = totalItems;
            setOffScreenPageLimit = false;
            this.displayWidthInPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && host instanceof CustomViewPager) {
                CustomViewPager customViewPager = (CustomViewPager) host;
                int customViewPagerWidth = customViewPager.getWidth();

                int leftChild = child.getLeft();

                // Pages after the first are shifted by the gap between screen width and pager
                // width. For example, with a 1080 screen, a 900 pager and a child at left 900, the
                // pager scrolls to 720; a child at left 0 scrolls to 0.
                int scrollXOffset = (leftChild > 0) ? displayWidthInPixels - customViewPagerWidth : 0;

                // Scrolls to the corresponding content area
                customViewPager.scrollTo(leftChild - scrollXOffset, 0);

                // Keep all pages loaded once the first accessibility focus arrives
                if (!setOffScreenPageLimit) {
                    customViewPager.setOffscreenPageLimit(totalItems);
                    setOffScreenPageLimit = true;
                }
            }

            // The event still goes through the default handling after any scrolling.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }

    }

}
