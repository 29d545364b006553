/*
 * Holds typed references to the views of the activity_vo_scenarios layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view tree to bind directly. bind looks up
 * eleven views by id. It either returns a binding with all of them set or throws, so every public
 * field of a returned instance is non-null. Instances hold no other state, and their fields are
 * final.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EmWebView;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ActivityVoScenariosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout chartsScreenTitleBar;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout progress;

    @NonNull
    public final View sp1;

    @NonNull
    public final CustomTextView tradeId;

    @NonNull
    public final CustomButtonBolder voScenarioClose;

    @NonNull
    public final LinearLayout voScenariosActionsLl;

    @NonNull
    public final CustomTextViewWithAutoResize voScenariosPl;

    @NonNull
    public final CustomTextView voScenariosPlLabel;

    @NonNull
    public final LinearLayout voScenariosPlWrapper;

    @NonNull
    public final EmWebView webView;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ActivityVoScenariosBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout chartsScreenTitleBar, @NonNull ImageView close,
            @NonNull LinearLayout progress, @NonNull View sp1, @NonNull CustomTextView tradeId,
            @NonNull CustomButtonBolder voScenarioClose, @NonNull LinearLayout voScenariosActionsLl,
            @NonNull CustomTextViewWithAutoResize voScenariosPl,
            @NonNull CustomTextView voScenariosPlLabel, @NonNull LinearLayout voScenariosPlWrapper,
            @NonNull EmWebView webView) {
        this.rootView = rootView;
        this.chartsScreenTitleBar = chartsScreenTitleBar;
        this.close = close;
        this.progress = progress;
        this.sp1 = sp1;
        this.tradeId = tradeId;
        this.voScenarioClose = voScenarioClose;
        this.voScenariosActionsLl = voScenariosActionsLl;
        this.voScenariosPl = voScenariosPl;
        this.voScenariosPlLabel = voScenariosPlLabel;
        this.voScenariosPlWrapper = voScenariosPlWrapper;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoScenariosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no layout params from a
        // container until the caller adds getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoScenariosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params;
        // the attach happens just below through addView.
        View root = inflater.inflate(R.layout.activity_vo_scenarios, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoScenariosBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id of
        // the lookup that failed.
        int id;
        missingId: {
            // Each step assigns id before its lookup, so the reported id always matches the view
            // that was not found; lookups run in this fixed order and the first missing view is
            // the one reported.
            id = R.id.charts_screen_title_bar;
            RelativeLayout chartsScreenTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (chartsScreenTitleBar == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.sp1;
            // Bound as a plain View, so any view class with this id satisfies the lookup.
            View sp1 = ViewBindings.findChildViewById(rootView, id);
            if (sp1 == null) {
                break missingId;
            }

            id = R.id.tradeId;
            CustomTextView tradeId = ViewBindings.findChildViewById(rootView, id);
            if (tradeId == null) {
                break missingId;
            }

            id = R.id.voScenarioClose;
            CustomButtonBolder voScenarioClose = ViewBindings.findChildViewById(rootView, id);
            if (voScenarioClose == null) {
                break missingId;
            }

            id = R.id.voScenariosActionsLl;
            LinearLayout voScenariosActionsLl = ViewBindings.findChildViewById(rootView, id);
            if (voScenariosActionsLl == null) {
                break missingId;
            }

            id = R.id.voScenariosPl;
            CustomTextViewWithAutoResize voScenariosPl = ViewBindings.findChildViewById(rootView, id);
            if (voScenariosPl == null) {
                break missingId;
            }

            id = R.id.voScenariosPlLabel;
            CustomTextView voScenariosPlLabel = ViewBindings.findChildViewById(rootView, id);
            if (voScenariosPlLabel == null) {
                break missingId;
            }

            id = R.id.voScenariosPlWrapper;
            LinearLayout voScenariosPlWrapper = ViewBindings.findChildViewById(rootView, id);
            if (voScenariosPlWrapper == null) {
                break missingId;
            }

            id = R.id.webView;
            EmWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast assumes the layout root is
            // a RelativeLayout and throws ClassCastException otherwise.
            return new ActivityVoScenariosBinding((RelativeLayout) rootView, chartsScreenTitleBar,
                    close, progress, sp1, tradeId, voScenarioClose, voScenariosActionsLl,
                    voScenariosPl, voScenariosPlLabel, voScenariosPlWrapper, webView);
        }
        // Turns the numeric id into its resource name, for example
        // beltanix.easymarkets.com:id/webView, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
