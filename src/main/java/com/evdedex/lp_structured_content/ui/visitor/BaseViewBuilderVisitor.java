/*
 * Base for visitors that turn structured-content elements into Android views, holding the parts
 * they share: accessibility text, click handling and text styling. Each content-description method
 * sets one view's description to that element's own piece. It then appends the piece to
 * mContentDescriptionStringBuilder with a ", " separator and returns the whole accumulated text,
 * so one visitor gathers descriptions for everything it visits, in order. Clicks flow from
 * setElementClickListener to activateActions, which checks the last-message, config and blocking
 * state at click time and forwards each action to the global listener.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction;
import com.evdedex.lp_structured_content.data.model.actions.LinkAction;
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction;
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.core.Actionable;
import com.evdedex.lp_structured_content.data.model.elements.core.MetadataHolder;
import com.evdedex.lp_structured_content.data.model.style.TextStyle;
import com.evdedex.lp_structured_content.data.parsers.element.ElementType;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lp_structured_content.ui.utils.ElementUtils;
import com.evdedex.lp_structured_content.ui.utils.StringUtils;
import com.evdedex.lp_structured_content.utils.StructuredContentAccessibilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.json.JSONArray;

public abstract class BaseViewBuilderVisitor implements ElementVisitor {

    private static final String TAG = "BaseViewBuilderVisitor";
    Context mContext;
    StructuredContentContainerOperations mStructuredContentContainerOperations;
    StructuredContentContainerUpdates mStructuredContentContainerUpdates;
    OnSCActionClickListener mGlobalListener;
    /**
     * Stays null until setQuickRepliesActionListener is called.
     */
    QRActionClickListener mQuickRepliesActionListener = null;
    private boolean mIsLastMessage;
    private boolean mIsEnabledByConfig;
    //This StringBuilder will hold the content description for Talkback.
    StringBuilder mContentDescriptionStringBuilder;

    BaseViewBuilderVisitor(Context context,
                           OnSCActionClickListener listener,
                           StructuredContentContainerOperations processingQueue,
                           StructuredContentContainerUpdates structuredContentContainerUpdates,
                           boolean isLastMessage,
                           boolean isEnabledByConfig){

        mContext = context;
        mGlobalListener = listener;
        mStructuredContentContainerOperations = processingQueue;
        mStructuredContentContainerUpdates = structuredContentContainerUpdates;
        mIsEnabledByConfig = isEnabledByConfig;
        mIsLastMessage = isLastMessage;
        mContentDescriptionStringBuilder = new StringBuilder();
    }

    /**
     * The order is title, then text unless it is blank or equal to the title, then a link or
     * button label when an action type is present. For title "Book", text "Book" and action
     * "link", the piece is "Book, " followed by the link label.
     */
    protected String createElementContentDescriptionForLayout(@NonNull View view, String text, String actionType, String title) {
        List<String> items2Merge = new ArrayList<>();
        if (title != null && !StringsKt.isBlank(title)) {
            items2Merge.add(title);
        }
        if (text != null && !StringsKt.isBlank(text) && !TextUtils.equals(text, title)) {
            items2Merge.add(text);
        }
        if (!TextUtils.isEmpty(actionType)) {
            if (shouldConsiderAsLink(actionType)) {
                items2Merge.add(mContext.getString(R.string.lp_accessibility_sc_link));
            } else {
                items2Merge.add(mContext.getString(R.string.lp_accessibility_sc_button));
            }
        }

        StringBuilder mergeContentDescription = new StringBuilder();
        for (int i = 0; i < items2Merge.size(); i++) {
            mergeContentDescription.append(items2Merge.get(i));
            if (i < (items2Merge.size() - 1)) {
                mergeContentDescription.append(", ");
            }
        }

        // The separator is added only when both sides are non-empty, so a layout with no title,
        // text or action adds no stray comma.
        if (!TextUtils.isEmpty(mergeContentDescription) && !TextUtils.isEmpty(mContentDescriptionStringBuilder)) {
            mContentDescriptionStringBuilder.append(", ");
        }

        mContentDescriptionStringBuilder.append(mergeContentDescription);
        view.setContentDescription(mergeContentDescription);
        return mContentDescriptionStringBuilder.toString();
    }

    /**
     * Images that are not links start with the image label, while link images end with the link
     * label instead. The piece therefore always has at least one item, and the separator can be
     * added whenever earlier text exists. Caption "Menu" with no title and action "navigate" gives
     * "Menu, " plus the link label; with no action it gives the image label, then "Menu".
     */
    private String createElementContentDescriptionForImage(@NonNull View view, String caption, String actionType, String title) {
        List<String> items2Merge = new ArrayList<>();
        if (!shouldConsiderAsLink(actionType)) {
            items2Merge.add(mContext.getString(R.string.lp_accessibility_sc_image));
        }

        if (!StringUtils.isNullOrBlank(title)) {
            items2Merge.add(title);
        }
        if (!StringUtils.isNullOrBlank(caption) && !TextUtils.equals(caption, title)) {
            items2Merge.add(caption);
        }

        if (shouldConsiderAsLink(actionType)) {
            items2Merge.add(mContext.getString(R.string.lp_accessibility_sc_link));
        }

        StringBuilder mergeContentDescription = new StringBuilder();
        for (int i = 0; i < items2Merge.size(); i++) {
            mergeContentDescription.append(items2Merge.get(i));
            if (i < (items2Merge.size() - 1)) {
                mergeContentDescription.append(", ");
            }
        }

        if (!TextUtils.isEmpty(mContentDescriptionStringBuilder)) {
            mContentDescriptionStringBuilder.append(", ");
        }

        mContentDescriptionStringBuilder.append(mergeContentDescription);
        view.setContentDescription(mergeContentDescription);
        return mContentDescriptionStringBuilder.toString();
    }

    /**
     * Null or empty types are never links; otherwise "link" and "navigate" count, ignoring case.
     */
    protected boolean shouldConsiderAsLink(String actionType) {
        String linkEquivalentActions = TextUtils.isEmpty(actionType) ?
                "" :
                actionType;

        if (!TextUtils.isEmpty(linkEquivalentActions)) {
            return (linkEquivalentActions.equalsIgnoreCase(ElementType.LINK) ||
                    linkEquivalentActions.equalsIgnoreCase(ElementType.NAVIGATE));
        }

        return false;
    }

    /**
     * elementType must be non-null because equalsIgnoreCase is called on it. For element types
     * other than layouts and images, actionType must be non-null too, since a switch on a null
     * String throws NullPointerException.
     */
    protected String createElementContentDescription(@NonNull View view, String elementType, String text, String actionType, String elementTitle) {
        if (elementType.equalsIgnoreCase(ElementType.HORIZONTAL) || elementType.equalsIgnoreCase(ElementType.VERTICAL)) {
            return createElementContentDescriptionForLayout(view, text, actionType, elementTitle);
        }

        if (elementType.equalsIgnoreCase(ElementType.IMAGE)) {
            return createElementContentDescriptionForImage(view, text, actionType, elementTitle);
        }

        // This switch is case-sensitive, so only exact "link" and "button" become localized
        // labels. Other types, such as "navigate", are spoken as the raw string.
        switch (actionType) {
            case ElementType.LINK:
                actionType = mContext.getString(R.string.lp_accessibility_sc_link);
                break;
            case ElementType.BUTTON:
                actionType = mContext.getString(R.string.lp_accessibility_sc_button);
                break;
            case "":
                actionType = "";
                break;
            default:
                // all the other action types are kept as they are.
                break;
        }

        StringBuilder contentDescription = new StringBuilder();
        if (!TextUtils.isEmpty(elementType)) {
            contentDescription.append(elementType);
        }

        // The title is skipped when it equals the already-translated action label. For element
        // "text", title "Pay" and action "button", the piece is "text, Pay, " plus the button
        // label.
        if (!TextUtils.isEmpty(elementTitle) && (!Objects.equals(elementTitle, actionType))) {
            if (!TextUtils.isEmpty(contentDescription)) {
                contentDescription.append(", ");
            }
            contentDescription.append(elementTitle);
        }

        if (!TextUtils.isEmpty(actionType)) {
            if (!TextUtils.isEmpty(contentDescription)) {
                contentDescription.append(", ");
            }
            contentDescription.append(actionType);
        }
        if (!TextUtils.isEmpty(contentDescription)) {
            if (!TextUtils.isEmpty(mContentDescriptionStringBuilder)) {
                mContentDescriptionStringBuilder.append(", ");
            }
            mContentDescriptionStringBuilder.append(contentDescription);
        }
        // The view's description is set even when the piece is empty, but the accumulator only
        // grows for non-empty pieces.
        view.setContentDescription(contentDescription);
        return mContentDescriptionStringBuilder.toString();
    }

    <T extends BaseElement & MetadataHolder & Actionable> void setElementClickListener(@NonNull T element, View view) {
        List<BaseAction> actions = element.getActions();

        if (actions != null && !actions.isEmpty()) {
            view.setOnClickListener(view1 -> {
                // When accessibility is on, a click runs the actions only if this view holds
                // accessibility focus; otherwise it is logged and ignored.
                if (StructuredContentAccessibilityUtils.isAccessibilityEnabled(mContext)) {
                    if (view1.isAccessibilityFocused()) {
                        activateActions(actions, element);
                    } else {
                        SCLogHandler.INSTANCE.d(TAG, "View is not accessibility focussed. Skipping performing click action.");
                    }
                } else {
                    activateActions(actions, element);
                }
            });
        } else {
            view.setClickable(false);
            view.setLongClickable(false);
        }
    }

    protected <T extends BaseElement & MetadataHolder & Actionable> void activateActions(List<BaseAction> actions, @NonNull T element) {

        // Without a global listener nothing is dispatched, so a click only produces a warning.
        if (mGlobalListener == null) {
            SCLogHandler.INSTANCE.w(TAG, "Ignore Structured Content Action performed. Null action listener.");
            return;
        }

        JSONArray metadata = element.getMetadata();
        Boolean isUserInteractionBlocked = ElementUtils.shouldBeBlocked(element);

        // Check if the SC container element is not the last one, and should be blocked.
        if (mIsLastMessage || !Boolean.TRUE.equals(isUserInteractionBlocked) && (isEnabledByConfig() || Boolean.FALSE.equals(isUserInteractionBlocked))) {
            // Actions run in list order; an unrecognised type is logged and skipped without
            // stopping the rest.
            for (final BaseAction action : actions) {
                if (action instanceof LinkAction) {
                    SCLogHandler.INSTANCE.d(TAG, "Click instance of LinkAction");

                    mGlobalListener.onLinkActionClick(((LinkAction) action).getUri(), metadata);

                } else if (action instanceof NavigateAction) {
                    SCLogHandler.INSTANCE.d(TAG, "Click instance of NavigateAction");

                    mGlobalListener.onNavigateActionClick(((NavigateAction) action).getLatitude(),
                            ((NavigateAction) action).getLongitude(), metadata);
                } else if (action instanceof PublishTextAction) {
                    SCLogHandler.INSTANCE.d(TAG, "Click instance of PublishTextAction");

                    // Publish-text passes the action's own metadata, while link and navigate pass
                    // the element's metadata array.
                    mGlobalListener.onPublishTextActionClick(((PublishTextAction) action).getText(), ((PublishTextAction) action).getMetaData());

                    SCLogHandler.INSTANCE.d(TAG, "Click instance of PublishTextAction");
                } else if (action instanceof DatePickerAction) {
                    SCLogHandler.INSTANCE.d(TAG, "Click instance of DatePickerAction");

                    mGlobalListener.onDatePickerActionClick(((DatePickerAction) action).getData());
                } else {
                    SCLogHandler.INSTANCE.e(TAG, "Unknown action detected: " +  action);
                }
            }
        }
    }

    int convertDip2Pixels(Context context, int dip) {
        // The cast truncates the float result: 10 dp at density 2.625 is 26.25 px and becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    private void setTypefaceAndSize(TextView textView, TextStyle textStyle) {
        Typeface font = textView.getTypeface();
        // The bold and italic flags are OR-ed, so both set gives BOLD | ITALIC, which equals
        // BOLD_ITALIC. The font family of the current typeface is kept.
        int typefaceNumeric = Typeface.NORMAL;
        if (textStyle.isBold()) {
            typefaceNumeric |= Typeface.BOLD;
        }
        if (textStyle.isItalic()) {
            typefaceNumeric |= Typeface.ITALIC;
        }
        textView.setTypeface(font, typefaceNumeric);

        int resId = R.dimen.regular_text_size;

        // Sizes shift up one step: SMALL uses the regular size, MEDIUM the large one and LARGE the
        // extra-large one. Any other value keeps the regular default, and a null size throws
        // NullPointerException, as any switch on a null enum does.
        switch(textStyle.getTextSize()) {
            case SMALL:
                resId = R.dimen.regular_text_size;
                break;
            case MEDIUM:
                resId = R.dimen.large_text_size;
                break;
            case LARGE:
                resId = R.dimen.xlarge_text_size;
                break;
        }

        float textSize = mContext.getResources().getDimension(resId);
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    protected void setStyle(TextView textView, TextStyle textStyle, boolean isButton) {
        final boolean isDarkModeOn = textView.getResources().getBoolean(R.bool.isDarkModeOn);

        setTypefaceAndSize(textView, textStyle);

        // The background must be a GradientDrawable or the cast fails. mutate gives this view its
        // own drawable state, so setting its color does not recolor other views that share the
        // same background resource.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.mutate();

        // With dark mode on and the override flag set, the element's own colors are ignored and
        // the button or text resource colors are used.
        if (isDarkModeOn && textView.getResources().getBoolean(R.bool.darkMode_SC_QR_override_colors_from_LE)) {
            textView.setTextColor(isButton ? textView.getResources().getColor(R.color.sc_buttonElement_text_color) :
                    textView.getResources().getColor(R.color.sc_textElement_text_color));
            drawable.setColor(isButton ? textView.getResources().getColor(R.color.sc_buttonElement_background_color) :
                    textView.getResources().getColor(R.color.sc_textElement_background_color));
        } else {
            // Otherwise each color comes from the element's style when it is set and falls back to
            // the button or text resource color.
            if (null != textStyle.getTextColor()) {
                textView.setTextColor(textStyle.getTextColor());
            } else {
                textView.setTextColor(isButton ? textView.getResources().getColor(R.color.sc_buttonElement_text_color) :
                        textView.getResources().getColor(R.color.sc_textElement_text_color));
            }

            if (null != textStyle.getBackgroundColor()) {
                drawable.setColor(textStyle.getBackgroundColor());
            } else {
                drawable.setColor(isButton ? textView.getResources().getColor(R.color.sc_buttonElement_background_color) :
                        textView.getResources().getColor(R.color.sc_textElement_background_color));
            }
        }
    }

    protected void setDisabledStyle(TextView textView, TextStyle textStyle) {
        setTypefaceAndSize(textView, textStyle);

        final GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.mutate();
        // Disabled colors replace any style or dark-mode colors; only typeface and size still
        // follow the element's style.
        textView.setTextColor(textView.getResources().getColor(R.color.sc_disabled_buttonElement_text_color));
        drawable.setColor(textView.getResources().getColor(R.color.sc_disabled_buttonElement_background_color));
    }

    /**
     * activateActions reads the flags when a click happens, not when the listener is attached, so
     * changing them affects listeners already in place.
     */
    public void setIsLastMessage(boolean isLastMessage) {
        mIsLastMessage = isLastMessage;
    }

    public void setIsEnabledByConfig(boolean isEnabled) {
        this.mIsEnabledByConfig = isEnabled;
    }

    public void setQuickRepliesActionListener(QRActionClickListener quickRepliesActionListener) {
        mQuickRepliesActionListener = quickRepliesActionListener;
    }

    public boolean isLastMessage() {
        return mIsLastMessage;
    }

    public boolean isEnabledByConfig() {
        return mIsEnabledByConfig;
    }
}
