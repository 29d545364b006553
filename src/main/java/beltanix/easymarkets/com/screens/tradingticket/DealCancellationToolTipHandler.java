/*
 * Shows the deal cancellation help dialogs for the trading ticket. initToolTip makes an info icon
 * open ToolTipFragmentDialog, switching the icon to its active image and back to idle when the
 * dialog calls its listener. That dialog shows the localized explanation with the
 * "dealCancellation" marker in bold, an underlined "got it" button, and an underlined terms link
 * whose URL joins the server base URL, the jurisdiction for the user's country and the interface
 * language. DealCancellationUnavailableFragmentDialog reuses the layout to say the feature is
 * partly or fully unavailable, keeping that choice in its arguments so a recreated dialog shows
 * the same text.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.Localizer;
import beltanix.easymarkets.com.baseclasses.models.Country;
import beltanix.easymarkets.com.custom.customviews.CustomTypefaceSpan;
import beltanix.easymarkets.com.data.BuildConfiguration;
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks;
import beltanix.easymarkets.com.utilityclasses.CountriesHandler;
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class DealCancellationToolTipHandler {

    /**
     * Static, so all tooltip dialogs share it; it holds the URL built by the most recently set up
     * dialog.
     */
    private static String finalUrl = "";

    public static void initToolTip(final ImageView toolTipImage, final FragmentActivity activity) {

        // Each tap shows a new dialog instance; the idle image comes back when its listener fires,
        // on "got it" or on dismissal.
        toolTipImage.setOnClickListener(list -> {

            toolTipImage.setImageResource(R.drawable.tooltip_i_on);

            new ToolTipFragmentDialog().show(activity.getSupportFragmentManager(),
                ToolTipFragmentDialog.class.getSimpleName(), () -> toolTipImage.setImageResource(R.drawable.ic_tool_tip_idle));

        });

    }

    public static class ToolTipFragmentDialog extends DialogFragment {

        private TextView mNormalTextView, mTermsApplyTextView, mOkTextView;

        /**
         * Set only by the three-argument show; a dialog the framework recreates has none, and the
         * null checks then skip the callback.
         */
        private OnGotItClickedListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_tooltip_dialog, container, false);
            // Removes the title bar and gives the window a rounded white background;
            // setCancelable(true) lets the back key close it, which also runs onDismiss.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.white_rounded_view);
            setCancelable(true);
            initViews(view);
            return view;
        }

        /**
         * Looks up the views first, because all three setters write into them.
         */
        public void initViews(View view) {

            mNormalTextView = view.findViewById(R.id.fragment_tooltip_dialog_top_text_view);

            mTermsApplyTextView = view.findViewById(R.id.fragment_tooltip_dialog_terms_apply);

            mOkTextView = view.findViewById(R.id.fragment_tooltip_dialog_ok);

            setTopTextView();
            setTermsApplyTextView();
            setOkTextView();
        }

        private void setOkTextView() {

            String gotItString = EasyMarketsApplication.getInstance().getString(R.string.got_it);

            SpannableString spanString = new SpannableString(gotItString);     //to underline
            spanString.setSpan(new UnderlineSpan(), 0, gotItString.length(), 0);    // to underline

            mOkTextView.setText(spanString);

            // Tapping "got it" notifies the listener and then closes the dialog.
            mOkTextView.setOnClickListener(list -> {

                if (listener != null) listener.gotItClicked();

                dismiss();

            });

        }

        private void setTermsApplyTextView() {

            String gotItString = EasyMarketsApplication.getInstance().getString(R.string.terms_apply);

            SpannableString spanString = new SpannableString(gotItString);     //to underline

            spanString.setSpan(new UnderlineSpan(), 0, gotItString.length(), 0);    // to underline

            mTermsApplyTextView.setText(spanString);

            // Without a context the terms text is shown underlined but has no click action.
            if (getContext() != null) {

                // The language segment is dropped for English: "/en" becomes "", so the URL goes
                // straight from the jurisdiction to "/legal-document/...".
                String lang = "/" + Localizer.returnLanguageStringToBeAdded();

                String eng = "/en";

                if (lang.equals(eng)) lang = "";

                // The country is looked up first from the ISO code found from the IP address; the
                // device's own ISO code is the fallback below.
                String lastKnownCountry = DeviceUtils.getLastKnownCountryFromIPIso(
                        EasyMarketsApplication.getInstance().getApplicationContext());

                Country country = CountriesHandler.getInstance()
                        .getCountryByLocaleCode(lastKnownCountry);

                if(country == null) { // fall back to the device's country
                    country = CountriesHandler.getInstance()
                            .getCountryByLocaleCode(Utils.getCountryByISO(
                                    EasyMarketsApplication.getInstance().getApplicationContext()));
                }
                // The jurisdiction is the first path segment after the base URL. A country that
                // neither lookup knows gives the international one.
                String jurisdiction = EasyLegalDocumentLinks.INSTANCE.getEasyCultureFromLegacyCountryObjectJurisdiction(country != null ? country.getJurisdiction() : null).toStringValue();

                // this country id gets the "-za" legal document
                if (country != null && country.getCountryId() == 195) {

                    // The two branches differ only in the document slug; both add the same query
                    // parameter.
                    finalUrl = BuildConfiguration.SERVER_BASE_URL +  jurisdiction
                            + lang + "/legal-document/dealcancellation-za?no-geo=true";

                } else {

                    finalUrl = BuildConfiguration.SERVER_BASE_URL +  jurisdiction
                            + lang + "/legal-document/dealcancellation?no-geo=true";

                }

                // The lambda reads the static field when tapped, so it opens whatever URL was
                // stored last.
                mTermsApplyTextView.setOnClickListener(list -> Utils.intentToBrowser(finalUrl));

            }

        }

        /**
         * Bolds the first match of the literal marker "dealCancellation" in the localized text; a
         * translation without it is shown with no bold span.
         */
        private void setTopTextView() {

            String text = EasyMarketsApplication.getInstance().getString(R.string.deal_cancellation_tool_tip);

            String boldText = "dealCancellation";

            SpannableStringBuilder str = new SpannableStringBuilder(text);

            Typeface typeface;

            if (text.contains(boldText)) {

                int start = text.indexOf(boldText);

                // Resources.getFont needs API 26; older devices use the default bold typeface.
                if (Build.VERSION.SDK_INT >= 26) {

                    typeface = getContext().getResources().getFont(R.font.roboto_bold);

                } else {
                    typeface = Typeface.DEFAULT_BOLD;
                }

                // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the marker also
                // becomes bold.
                str.setSpan(new CustomTypefaceSpan("", typeface),
                    start, start + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            mNormalTextView.setText(str);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

            if (listener != null) listener.gotItClicked();

            super.onDismiss(dialog);
        }

        /**
         * This overload must be used to attach the listener; the plain DialogFragment.show calls
         * leave it null.
         */
        public void show(FragmentManager fragmentManager, String toolTipsFragment, OnGotItClickedListener listener) {

            this.listener = listener;

            super.show(fragmentManager, toolTipsFragment);
        }

        interface OnGotItClickedListener {

            void gotItClicked();

        }
    }

    public static class DealCancellationUnavailableFragmentDialog extends DialogFragment {

        private TextView mNormalTextView, mOkTextView;

        private OnGotItClickedListener listener;

        /**
         * Chooses the partial or full unavailable text; it is set again from the arguments in
         * onCreateView.
         */
        private boolean isPartial;

        /**
         * Used by the framework when it recreates the dialog; isPartial then comes from the arguments.
         */
        public DealCancellationUnavailableFragmentDialog() {
        }

        /**
         * Stores the flag both in the field and in the arguments; onCreateView reads it back from
         * the arguments, so it survives the framework recreating the dialog.
         */
        public DealCancellationUnavailableFragmentDialog(boolean isPartiallyRemoved) {
            this.isPartial = isPartiallyRemoved;
            Bundle arguments = new Bundle();
            arguments.putBoolean("is_partially_removed", isPartiallyRemoved);
            setArguments(arguments);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // requireArguments throws when no arguments were set, as with the empty constructor
            // used alone.
            isPartial = requireArguments().getBoolean("is_partially_removed");
            View view = inflater.inflate(R.layout.fragment_tooltip_dialog, container, false);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.white_rounded_view);
            setCancelable(true);
            initViews(view);
            return view;
        }

        public void initViews(View view) {

            mNormalTextView = view.findViewById(R.id.fragment_tooltip_dialog_top_text_view);

            mOkTextView = view.findViewById(R.id.fragment_tooltip_dialog_ok);

            setTopTextView();

            setOkTextView();
        }

        private void setOkTextView() {

            String gotItString = EasyMarketsApplication.getInstance().getString(R.string.got_it);

            SpannableString spanString = new SpannableString(gotItString);     //to underline
            spanString.setSpan(new UnderlineSpan(), 0, gotItString.length(), 0);    // to underline

            mOkTextView.setText(spanString);

            mOkTextView.setOnClickListener(list -> {

                if (listener != null) listener.gotItClicked();

                dismiss();

            });

        }

        private void setTopTextView() {

            String text;

            // The partial text is used when only part of the feature was removed, and the full
            // text otherwise.
            if (isPartial) {

                text = EasyMarketsApplication.getInstance().getString(R.string.deal_cancellation_unavailable_partially);

            } else {

                text = EasyMarketsApplication.getInstance().getString(R.string.deal_cancellation_unavailable_fully);
            }

            String boldText = "dealCancellation";

            SpannableStringBuilder str = new SpannableStringBuilder(text);

            Typeface typeface;

            if (text.contains(boldText)) {

                int start = text.indexOf(boldText);

                if (Build.VERSION.SDK_INT >= 26) {

                    // This dialog uses roboto_black, not roboto_bold, on API 26 and up.
                    typeface = getContext().getResources().getFont(R.font.roboto_black);

                } else {
                    typeface = Typeface.DEFAULT_BOLD;
                }

                str.setSpan(new CustomTypefaceSpan("", typeface),
                    start, start + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            mNormalTextView.setText(str);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

            // The listener is called on every dismissal, as in the tooltip dialog.
            if (listener != null) listener.gotItClicked();

            super.onDismiss(dialog);
        }

        public void show(FragmentManager fragmentManager, String toolTipsFragment, OnGotItClickedListener listener) {

            this.listener = listener;

            super.show(fragmentManager, toolTipsFragment);
        }

        /**
         * Public, unlike the tooltip's listener interface, so code in other packages can pass one.
         */
        public interface OnGotItClickedListener {
            void gotItClicked();
        }

    }
}
