/*
 * Shows and edits the user's account settings: contact details, address with state and city,
 * display language, colour theme and, for users whose birth country has the "eu" jurisdiction,
 * regulatory tax details with a consent checkbox. onCreateView binds the views, arms a delayed
 * progress bar and requests the profile; its callback fills the views, keeps the loaded profile as
 * mOriginalUserProfileData plus a copy as mCurrentUserProfileData, and only then builds the
 * validators. Edits reach the current copy through the text and focus listeners and through
 * chooser results in onActivityResult, and didUserDoChanges compares the two copies plus the
 * pending locale and theme. A save through onSaveClicked validates, sends the update, applies a
 * pending locale or theme through localize and makes the current copy the new baseline. Social
 * login callbacks from SocialLoginManager send a token update and turn its error codes into
 * dialogs.
 */
package beltanix.easymarkets.com.screens.accountsettings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.Localizer;
import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile;
import beltanix.easymarkets.com.baseclasses.models.Country;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.custom.KeyboardVisibilityHandler;
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetUserProfile;
import beltanix.easymarkets.com.network.calls_em.UpdateUserDetails;
import beltanix.easymarkets.com.network.errors.ParseErrorFile;
import beltanix.easymarkets.com.newarch.features.genericitemselection.ItemSelectionActivity;
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem;
import beltanix.easymarkets.com.newarch.models.EasyMarketsStateCity;
import beltanix.easymarkets.com.newarch.network.EasyMarketsStaticApiFactory;
import beltanix.easymarkets.com.newarch.networkmodules.EMCitiesPollModule;
import beltanix.easymarkets.com.newarch.roomdb.EasyDbCountryState;
import beltanix.easymarkets.com.newarch.roomdb.EasyDbStateCity;
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor;
import beltanix.easymarkets.com.screens.accountsettings.validators.CityValidator;
import beltanix.easymarkets.com.screens.authentication.changepassword.ui.activities.ChangePasswordActivity;
import beltanix.easymarkets.com.screens.authentication.registration.ListChooserActivity;
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError61;
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError68;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.authentication.social_registration.SignInFieldsValidation;
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.CountriesHandler;
import beltanix.easymarkets.com.utilityclasses.GlobalValidationHelper;
import beltanix.easymarkets.com.utilityclasses.LoaderHandler;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Acts as its own focus listener and text watcher for the fields collected in mEditFields, and as
 * the listener SocialLoginManager calls back after a Google or Facebook sign-in.
 */
public class AccountSettingsFragment extends Fragment implements View.OnFocusChangeListener, TextWatcher, SocialLoginManager.SocialListenerWithCancel {
    /**
     * Request codes for startActivityForResult; each value is distinct so the switch in
     * onActivityResult can tell which chooser returned, and a new chooser needs a new unused
     * value.
     */
    private static final int BOOLEAN_REQUEST_CODE = 474;
    private static final int COUNTRIES_REQUEST_CODE_NATIONALITY = 475;
    private static final int COUNTRIES_REQUEST_CODE_TAX_RESIDENT_COUNTRY = 476;
    private static final int LANGUAGES_REQUEST_CODE = 477;
    private static final int CITIES_REQUEST_CODE = 478;
    private static final int STATES_REQUEST_CODE = 479;
    private static final int COLOR_THEME_REQUEST_CODE = 480;
    public static String TAG = AccountSettingsFragment.class.getSimpleName();
    /**
     * Stored values of the tax-residence answer in the profile: 1 is the yes answer and 2 the no
     * answer. Any other value is treated as unanswered by setDataInViews and
     * setVisibilityAndTextAccordingToEuropeanTaxCountry.
     */
    public final static int TAX_RESIDENT_IN_EUROPEAN_COUNTRY_YES = 1;
    public final static int TAX_RESIDENT_IN_EUROPEAN_COUNTRY_NO = 2;
    private final boolean isPasswordDisable = false;
    private LinearLayout mLanguageLayout, mColorThemeLayout;
    private EditText editTextUserCity;
    private TextView textViewUserCity;
    private RelativeLayout rel1;
    private RelativeLayout rel7;
    private RelativeLayout rl_address_title;
    private RelativeLayout mRootView;
    private RelativeLayout regulatory_details_relative_layout;
    private LoaderHandler mLoaderHandler;
    private RelativeLayout indicatorLayout;
    private RoomDbInteractor roomDbInteractor;
    private EMCitiesPollModule emCitiesPollModule;
    /**
     * True once setCityName receives a non-empty name; isEditFieldsValid adds the city validator
     * only while this is true.
     */
    Boolean isCitySetBefore = false;
    private LinearLayout mSettingLayout;
    /**
     * Null until createValidationHelper runs in the profile callback, so isEditFieldsValid, which
     * iterates it, may only run after the profile has loaded.
     */
    private ArrayList<GlobalValidationHelper.ValidationHelper> validators;
    private CityValidator cityValidator;
    private TextView mAccountIdTV;
    private TextView mAccountTypeTV;
    private TextView mAccountCurrencyTV;
    private TextView mEmailTV;
    private TextView mCountryTV;
    private EditText mCountryCodeTV;
    private EditText mMobileNumberET;
    private EditText mAddressET;
    private TextView mLanguageTV;
    private TextView mColorThemeTV;
    private EditText mPostalCodeET;
    private TextView mStateET;
    /**
     * Set in onResume and cleared in onPause; the server reply handled in goToCitiesChooser acts
     * only while it is true.
     */
    private boolean accountSettingsFragmentResumed = false;
    /**
     * True when the server returned no cities for the chosen state, so the free-text city field
     * replaces the picker; saving and updateCurrentUserProfileData then read the city from
     * editTextUserCity instead of textViewUserCity.
     */
    private boolean currentlySelectedStateMissingCities = false;
    /**
     * State id sent with the update and used for city lookups; it stays 0 until updateStateName or
     * a state choice sets it.
     */
    private int currentlySelectedStateId = 0;
    private TextView taxResidentAssessmentTV;
    private TextView countryTaxResidentTV;
    private View accountCheckboxLayout;
    private int currentUserStateId;
    private TextView nationalityTV;
    private View mMobileNumberLayout;
    private View mAddressLayout;
    private View mPostalCodeLayout;
    private View mCityLayout;
    private View stateLayout;
    private View mProgressBar;
    /**
     * Set when a save starts and cleared when the request returns or the save ends early; while
     * set, a change in regulatory details scrolls the form down to the consent checkbox.
     */
    private boolean didStartSaveProcess;
    private CountriesHandler mCountryHandler;
    /**
     * Theme picked on this screen but not yet applied; -1 until setDataInViews reads
     * ColorTheme.current(). Any difference from the applied theme counts as an unsaved change in
     * didUserDoChanges.
     */
    private Integer mModeDayNight = -1;
    /**
     * True while the update request is in flight; onBackPressed does nothing during that time.
     */
    private boolean isSaving;
    private View regulatoryUpdateStateLineIndicator;
    private ImageView agreementCheckbox;
    /**
     * Consent checkbox state; onSaveClicked saves only while it is true. It starts true and is
     * reset by afterTextChanged and onRegulatoryChoiceChanged depending on whether the regulatory
     * details still match the loaded ones.
     */
    private boolean isChecked = true;
    private TextView regulatoryExplanationTV;
    /**
     * Both flags are true when the country's jurisdiction string equals "eu" ignoring case. The
     * birth-country flag decides whether the regulatory section is shown and validated at all; the
     * nationality flag decides which tax rows are shown.
     */
    private boolean isNationalityFromEurope;
    private boolean isBirthCountryFromEurope;
    private EditText taxIdCodeET;
    /**
     * Boolean form of the tax-residence answer; getIsEuropeTaxResidentIntValue turns it into 1 or
     * 2 once an answer text is on screen.
     */
    private boolean isTaxResidentInOtherEuropeCountry;
    private EditText taxIdNumberET;
    private LinearLayout countryTaxResidentLayout;
    private LinearLayout taxIdNumberLayout;
    private View taxResidentAssessmentSeparator;
    private View taxIdNumberSeparator;
    private View taxIdCodeSeparator, countryTaxResidentSeparator;
    private View accountUpToDateLayout;
    private ScrollView layoutContainer;
    private LinearLayout taxResidentAssessmentLayout, taxIdLayout;
    /**
     * Set only when a nationality is picked on this screen, and false for a nationality outside
     * "eu"; it gates the tax id number and tax-residence checks in the regulatory validators.
     */
    private boolean isNationalityMFIRCountry;
    /**
     * Handler and runnable that show the progress bar after a 500 ms delay; a successful profile
     * reply removes the runnable, so a reply faster than that keeps the bar from appearing.
     */
    private Handler mProgressBarHandler;
    private Runnable mPostDelayRunnable;
    private View taxIdCodeLayout;
    private SocialLoginManager socialLoginManager;
    /**
     * The original copy holds the profile as loaded or last saved, with nationality and tax
     * residence country turned into country names and null tax fields into empty strings; the
     * current copy is refreshed from the views. Their equals comparison decides whether anything
     * is left to save.
     */
    private ApiUserProfile mOriginalUserProfileData;
    private ApiUserProfile mCurrentUserProfileData;
    /**
     * Set at the end of setDataInViews; until then afterTextChanged leaves the consent state
     * alone, so the text set while filling the views does not count as a user change.
     */
    private boolean dataAreSet = false;
    /**
     * Fields that get this fragment's focus and text listeners in setListeners. The free-text city
     * field joins in setDataInViews only for countries without states, after setListeners has
     * already run.
     */
    private ArrayList<EditText> mEditFields;
    private ViewGroup passwordLayoutParent;
    /**
     * Locale chosen on this screen, starting as the user's locale; any difference from
     * UserManager's locale is a pending language change that localize applies.
     */
    private Locale mLocale;
    private View regulatoryLayout;
    private View nationalityLayout;

    /**
     * Fragments need a public constructor with no arguments so the system can recreate them.
     */
    public AccountSettingsFragment() {
        //empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the cities poll module, the Room helper and the social login manager before any
        // view exists, because onCreateView and the later callbacks all use them.
        super.onCreate(savedInstanceState);
        emCitiesPollModule = new EMCitiesPollModule();
        emCitiesPollModule.provideStaticDataApiInterface(EasyMarketsStaticApiFactory.INSTANCE.getStaticDataApi());
        roomDbInteractor = new RoomDbInteractor(getActivity().getApplication());
        socialLoginManager = new SocialLoginManager(getActivity(), this);
        socialLoginManager.onCreateSetup();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View accountSettingsView = inflater.inflate(R.layout.fragment_account_settings, container, false);

        // Send the name of the fragment
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.ACCOUNT_SETTINGS);
        // Snapshot of the user's locale when the view is built; a language choice later replaces
        // it without touching UserManager until localize runs.
        mLocale = UserManager.getInstance().getLocale();

        // The order matters: views must be bound before the loader, the progress handler, the
        // keyboard handling and the listeners use them, and getUserSettings starts the request
        // whose callback fills those same views.
        initViews(accountSettingsView);
        initCountryHandler();
        setSaveLoader(accountSettingsView);
        startProgressBarHandler();
        handleEditFieldsKeyboards();
        getUserSettings();
        setListeners();

        return accountSettingsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        accountSettingsFragmentResumed = true;
    }

    @Override
    public void onPause() {
        // Cleared before the superclass call so city replies arriving during or after the pause
        // are dropped.
        accountSettingsFragmentResumed = false;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases what socialLoginManager set up in onCreate.
        socialLoginManager.onDestroy();
    }

    private void initCountryHandler() {
        // Shared lookup used throughout to map country ids to names and names to Country objects.
        mCountryHandler = CountriesHandler.getInstance();
    }


    /**
     * Builds the validators from the loaded profile. A contact field gets a pop-up validator only
     * when its loaded value is non-empty, so a field that was empty on load is not checked.
     * Example: a profile with phone "12345" and an empty address adds the phone validator but none
     * for the address. Returns at once when the fragment is detached, because each validator is
     * handed the activity.
     */
    private void createValidationHelper() {
        if (!isAdded())
            return;

        validators = new ArrayList<>();

        if (mCurrentUserProfileData.getPhone1() != null && mCurrentUserProfileData.getPhone1().length() > 0) {
            validators.add(new GlobalValidationHelper.ValidationHelperOnErrorPopUpShower(mMobileNumberET, ParseErrorFile.getErrorMessage("414", false), getActivity()) {
                @Override
                protected boolean callIsValidMethod(String text) {
                    return GlobalValidationHelper.validatePhoneNumberWithoutPrefix(text);
                }
            });
        }

        if (mCurrentUserProfileData.getCountryCode() != null && mCurrentUserProfileData.getCountryCode().length() > 0) {
            validators.add(new GlobalValidationHelper.ValidationHelperOnErrorPopUpShower(mCountryCodeTV, ParseErrorFile.getErrorMessage("417", false), getActivity()) {
                @Override
                protected boolean callIsValidMethod(String text) {
                    return SignInFieldsValidation.INSTANCE.validateCountryCode(text);
                }
            });
        }

        if (mCurrentUserProfileData.getAddress() != null && mCurrentUserProfileData.getAddress().length() > 0) {
            validators.add(new GlobalValidationHelper.ValidationHelperOnErrorPopUpShower(mAddressET, ParseErrorFile.getErrorMessage("406", false), getActivity()) {
                @Override
                protected boolean callIsValidMethod(String text) {
                    return GlobalValidationHelper.validateStreetAddress(text);
                }
            });
        }

        if (mCurrentUserProfileData.getZipCode() != null && mCurrentUserProfileData.getZipCode().length() > 0) {
            validators.add(new GlobalValidationHelper.ValidationHelperOnErrorPopUpShower(mPostalCodeET, getString(R.string.postal_code_erorr), getActivity()) {
                @Override
                protected boolean callIsValidMethod(String text) {
                    return GlobalValidationHelper.validatePostalCode(text);
                }
            });
        }

        // The two regulatory validators exist only for a birth country with the "eu" jurisdiction.
        // Each checks that the visible fields it covers are non-empty, paints the matching
        // separator red on failure or back to the divider colour on success, and returns false
        // when any checked field is empty.
        if (isBirthCountryFromEurope) {

            // Overrides handleValidationCheck instead of callIsValidMethod and reads several views
            // directly, so no single field is passed in.
            validators.add(new GlobalValidationHelper.ValidationHelper(null) {
                @Override
                protected boolean handleValidationCheck() {
                    boolean isNationalityValidReturn = true;
                    boolean isTaxResidentValidReturn = true;

                    // The tax id number is required only when the nationality flag is set and the
                    // field is visible; in every other case this part passes.
                    if (isNationalityMFIRCountry) {
                        if (taxIdNumberET.getVisibility() == View.VISIBLE) {
                            isNationalityValidReturn = taxIdNumberET.getText().toString().length() > 0;

                            if (isNationalityValidReturn) {
                                taxIdNumberSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                            } else {
                                taxIdNumberSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                            }
                        }
                    }
                    // The tax-residence answer is required when the nationality has the "eu"
                    // jurisdiction and the answer row is visible.
                    if (isNationalityFromEurope) {
                        if (taxResidentAssessmentTV.getVisibility() == View.VISIBLE) {
                            isTaxResidentValidReturn = taxResidentAssessmentTV.getText().toString().length() > 0;

                            if (isTaxResidentValidReturn) {
                                taxResidentAssessmentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                            } else {
                                taxResidentAssessmentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                            }
                        }
                    }
                    return isNationalityValidReturn && isTaxResidentValidReturn;
                }
            });

            validators.add(new GlobalValidationHelper.ValidationHelper(null) {
                @Override
                protected boolean handleValidationCheck() {
                    boolean countryOfTaxResidenceIsValid = true;
                    boolean taxIdCodeIsValid = true;


                    // Country of tax residence and tax id code are required only when both flags
                    // hold, which happens after the user answers yes to tax residence in another
                    // country.
                    if (isNationalityMFIRCountry && isTaxResidentInOtherEuropeCountry) {
                        countryOfTaxResidenceIsValid = countryTaxResidentTV.getText().toString().length() > 0;


                        if (countryOfTaxResidenceIsValid) {
                            countryTaxResidentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                        } else {
                            countryTaxResidentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                        }
                    }

                    if (isNationalityMFIRCountry && isTaxResidentInOtherEuropeCountry) {
                        taxIdCodeIsValid = taxIdCodeET.getText().toString().length() > 0;

                        if (taxIdCodeIsValid) {
                            taxIdCodeSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                        } else {
                            taxIdCodeSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                        }
                    }

                    return countryOfTaxResidenceIsValid && taxIdCodeIsValid;
                }
            });
        }
    }

    private void addCityValidator() {
        // Replaces cityValidator with a new instance and adds it only when the list exists and
        // does not already contain one equal to it.
        cityValidator = new CityValidator(editTextUserCity, ParseErrorFile.getErrorMessage("407", false), getActivity());
        if (validators != null && !validators.contains(cityValidator)) {
            validators.add(cityValidator);
        }
    }

    private void removeCityValidator() {
        if (validators != null) {
            validators.remove(cityValidator);
        }
    }

    /**
     * Runs the validators in list order and returns false at the first failure, so validators
     * after a failing one are not checked. The city validator joins lazily here when the free-text
     * city field is visible and a city name had been set.
     */
    private boolean isEditFieldsValid() {


        if (editTextUserCity.getText() != null && editTextUserCity.getVisibility() == View.VISIBLE && (isCitySetBefore) &&
                !validators.contains(cityValidator)) {
            addCityValidator();
        }

        for (GlobalValidationHelper.ValidationHelper validator : validators) {
            if (!validator.isValid()) {
                return false;
            }
        }

        return true;
    }


    private void handleEditFieldsKeyboards() {
        for (int i = 0; i < mEditFields.size(); i++) {
            KeyboardVisibilityHandler.handle(mRootView, new KeyboardVisibilityHandler.KeyboardListener() {
                @Override
                public void onKeyboardShown() {
                    // nothing is needed here at the moment
                }

                @Override
                public void onKeyboardHidden() {
                    // Moving focus to the root view makes the focused edit field lose focus, which
                    // runs onFocusChange to bold it and copy the views into
                    // mCurrentUserProfileData.
                    mRootView.requestFocus();
                }
            });
        }
    }

    private void startProgressBarHandler() {
        mProgressBarHandler = new Handler();

        // The bar shows only if the profile reply takes longer than 500 ms;
        // stopHandlerAndRemoveRunnable cancels the pending show on success.
        mPostDelayRunnable = () -> mProgressBar.setVisibility(View.VISIBLE);
        mProgressBarHandler.postDelayed(mPostDelayRunnable, 500);
    }

    private void getUserSettings() {

        // Requests the profile asynchronously; an error opens a dialog whose buttons leave the
        // screen, while a success fills the views and builds the validators from the result.
        GetUserProfile.Companion.getUserProfileRetrofit((model, error) -> {

            // Results that arrive after the view is gone are dropped, so none of the views below
            // get filled. The callback runs after onCreateView has returned, so a result can only
            // be used after setListeners has run.
            if (getView() != null) {

                if (ErrorHelper.isErrorObjectValid(error)) {
                    if (getActivity() != null) {

                        // Both dialog buttons end this screen, since there is no profile to edit.
                        showErrorDialog(error);

                    }
                } else {

                    stopHandlerAndRemoveRunnable();
                    // The birth country is resolved from id to name to Country object; if no
                    // Country is found the flag keeps its false default and the regulatory section
                    // is hidden. It must be set before setDataInViews and createValidationHelper,
                    // which both read it.
                    Country birthCountry = mCountryHandler.getCountryObjectByName(mCountryHandler.getCountryNameById(String.valueOf(model.getCountryId())));
                    if (birthCountry != null) {
                        isBirthCountryFromEurope = birthCountry.getJurisdiction().equalsIgnoreCase("eu");
                    }
                    setDataInViews(model);
                    mProgressBar.setVisibility(View.GONE);
                    mSettingLayout.setVisibility(View.VISIBLE);
                    // Built after setDataInViews because the validators read
                    // mCurrentUserProfileData, which that method creates.
                    createValidationHelper();


                    // Takes focus off the freshly filled edit fields so no keyboard opens over the
                    // form.
                    mRootView.requestFocus();
                    Utils.hideSoftKeyboard(EasyMarketsApplication.getInstance().getCurrentActivity());

                    //if this fragment is opened in the new activity
                    if(getActivity() instanceof ActivityAccountSettings) {

                        // Enables the host activity's save button only now, once the profile and
                        // validators exist.
                        if (((ActivityAccountSettings) getActivity()).getSaveButton() != null) {
                            ((ActivityAccountSettings) getActivity()).getSaveButton().setClickable(true);
                            ((ActivityAccountSettings) getActivity()).getSaveButton().setEnabled(true);
                        }
                    }
                }
            }
        });
    }


    /**
     * Show the suitable dialog according to the error
     *
     */
    private void showErrorDialog(final ErrorObject error) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setTitle(null);

        TextView errorNumberTV = dialog.findViewById(R.id.dialog_errornumber);
        if (error.getErrorID() != null)
            Timber.d("id: %s", error.getErrorID());
        if (error.getErrorTitle() != null)
            Timber.d("title: %s", error.getErrorTitle());
        if (error.getErrorText() != null)
            Timber.d("text: %s", error.getErrorText());

        String cuId = error.getErrorTitle();

        if (error.showContactUsButton()) {
            if (error.isOre) {
                cuId = cuId.replace("#", "");
            }
        }

        // Set the error message
        if (Utils.isStringValid(error.getErrorID()) || Utils.isStringValid(error.getErrorText()))
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(Html.fromHtml(error.getErrorText() != null ? error.getErrorText() : ""));


        // Set the button of the dialog
        TextView okBtn = dialog.findViewById(R.id.dialog_button1);
        okBtn.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        okBtn.setText("OK");

        // Set the contact us button of the dialog
        TextView contactUsButton = dialog.findViewById(R.id.dialog_button2);
        // The contact-us button and its divider start hidden and are shown only when the error
        // asks for contact us.
        contactUsButton.setVisibility(View.GONE);

        // Hide the button devider
        dialog.findViewById(R.id.dialog_buttons_divider).setVisibility(View.GONE);

        if (error.showContactUsButton()) {
            /// show the contact us button
            contactUsButton.setVisibility(View.VISIBLE);

            // Show the button devider
            dialog.findViewById(R.id.dialog_buttons_divider).setVisibility(View.VISIBLE);
            contactUsButton.setText(requireContext().getResources().getString(R.string.contact_us));

        }

        // Listen for the buttons click
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();

            // Going back leaves this screen, since nothing was loaded to edit.
            requireActivity().onBackPressed();
        });

        contactUsButton.setOnClickListener(v -> {
            if (error.showContactUsButton()) {

                // Contact us is opened from the current activity, and this activity finishes
                // whether or not the button applied.
                Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityContactUs.class);
                EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(intent);
            }
            dialog.dismiss();
            requireActivity().finish();
        });

        // Show the dialog
        try {
            // A failure while showing the dialog is logged instead of ending the screen.
            dialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }


    }


    /**
     * this method is called asynchronously after we get a result (error/success) from the server in the previous method (get user settings)
     */
    private void stopHandlerAndRemoveRunnable() {
        mProgressBarHandler.removeCallbacks(mPostDelayRunnable);
    }

    /**
     * Binds every view once. Four containers get an explicit layout direction, right to left when
     * the configuration language is "ar" and left to right otherwise, while the other rows go
     * through Utils.setTextLayoutFromRightToLeft.
     */
    private void initViews(View accountSettingsView) {

        mRootView = accountSettingsView.findViewById(R.id.account_settings_root_view);
        mSettingLayout = accountSettingsView.findViewById(R.id.fragment_account_settings_settings_layout);
        mProgressBar = accountSettingsView.findViewById(R.id.account_settings_fragment_progress_bar);
        rel1 = accountSettingsView.findViewById(R.id.rel1);


        //language handling for rel1
        String currentLanguage = accountSettingsView.getResources().getConfiguration().locale.getLanguage();
        if (currentLanguage.equals("ar")) {
            rel1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            rel1.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        Utils.setTextLayoutFromRightToLeft(rel1);
        RelativeLayout rel3 = accountSettingsView.findViewById(R.id.rel3);
        Utils.setTextLayoutFromRightToLeft(rel3);

        RelativeLayout rel4 = accountSettingsView.findViewById(R.id.rel4);
        Utils.setTextLayoutFromRightToLeft(rel4);

        RelativeLayout rel5_RelativeLayout = accountSettingsView.findViewById(R.id.contact_detail_email_layout);

        Utils.setTextLayoutFromRightToLeft(rel5_RelativeLayout);

        RelativeLayout rel6_layout = accountSettingsView.findViewById(R.id.account_settings_country_code_layout);
        Utils.setTextLayoutFromRightToLeft(rel6_layout);
        LinearLayout rel8_layout = accountSettingsView.findViewById(R.id.account_settings_country_layout);
        Utils.setTextLayoutFromRightToLeft(rel8_layout);
        RelativeLayout relState_Layout = accountSettingsView.findViewById(R.id.account_settings_state_layout);
        Utils.setTextLayoutFromRightToLeft(relState_Layout);
        indicatorLayout = accountSettingsView.findViewById(R.id.indicator);
        Utils.setTextLayoutFromRightToLeft(indicatorLayout);
        rel7 = accountSettingsView.findViewById(R.id.rel7);
        //language handling for rel7


        if (currentLanguage.equals("ar")) {
            rel7.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            rel7.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        //language handling for rl_address_title
        rl_address_title = accountSettingsView.findViewById(R.id.rl_address_title);
        if (currentLanguage.equals("ar")) {
            rl_address_title.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            rl_address_title.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        //language handling for regulatory_details_relative_layout
        regulatory_details_relative_layout = accountSettingsView.findViewById(R.id.regulatory_details_relative_layout);
        if (currentLanguage.equals("ar")) {
            regulatory_details_relative_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            regulatory_details_relative_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        mAccountIdTV = accountSettingsView.findViewById(R.id.tvAccountId);
        mAccountTypeTV = accountSettingsView.findViewById(R.id.tvAccountType);
        mAccountCurrencyTV = accountSettingsView.findViewById(R.id.tvaccountCurrency);
        mEmailTV = accountSettingsView.findViewById(R.id.tvEmail);
        mCountryTV = accountSettingsView.findViewById(R.id.tvCountry);
        mCountryCodeTV = accountSettingsView.findViewById(R.id.etCountryCode);
        mLanguageTV = accountSettingsView.findViewById(R.id.tvlanguage);
        mColorThemeTV = accountSettingsView.findViewById(R.id.tvcolortheme);
        countryTaxResidentTV = accountSettingsView.findViewById(R.id.account_country_tax_resident_tv);
        taxResidentAssessmentTV = accountSettingsView.findViewById(R.id.account_tax_resident_eu_country_assessment_tv);
        // A field must be in this list to get the focus handling and the text watcher added in
        // setListeners.
        mEditFields = new ArrayList<>();
        mMobileNumberET = accountSettingsView.findViewById(R.id.etMobileNumber);
        mEditFields.add(mMobileNumberET);
        mAddressET = accountSettingsView.findViewById(R.id.etAddress);
        mEditFields.add(mAddressET);
        editTextUserCity = accountSettingsView.findViewById(R.id.account_settings_input_city);
        textViewUserCity = accountSettingsView.findViewById(R.id.account_settings_select_city);
        mPostalCodeET = accountSettingsView.findViewById(R.id.etPostalCode);
        mEditFields.add(mPostalCodeET);
        taxIdCodeET = accountSettingsView.findViewById(R.id.account_tax_id_code);
        mEditFields.add(taxIdCodeET);
        taxIdNumberET = accountSettingsView.findViewById(R.id.account_tax_number_id_et);
        mEditFields.add(taxIdNumberET);


        passwordLayoutParent = accountSettingsView.findViewById(R.id.rl_password_parent);
        mMobileNumberLayout = accountSettingsView.findViewById(R.id.account_settings_mobile_number_layout);
        mAddressLayout = accountSettingsView.findViewById(R.id.account_address_layout);
        mCityLayout = accountSettingsView.findViewById(R.id.account_settings_city_layout);
        mPostalCodeLayout = accountSettingsView.findViewById(R.id.account_settings_postal_code_layout);
        stateLayout = accountSettingsView.findViewById(R.id.rel17);
        mStateET = accountSettingsView.findViewById(R.id.etState);
        mLanguageLayout = accountSettingsView.findViewById(R.id.language_layout);
        mColorThemeLayout = accountSettingsView.findViewById(R.id.colortheme_layout);
        taxResidentAssessmentLayout = accountSettingsView.findViewById(R.id.account_tax_resident_eu_country_assessment_layout);
        regulatoryExplanationTV = accountSettingsView.findViewById(R.id.account_regulatory_consent_tv);
        taxIdNumberLayout = accountSettingsView.findViewById(R.id.account_tax_number_layout);
        countryTaxResidentLayout = accountSettingsView.findViewById(R.id.account_country_tax_resident_layout);
        regulatoryUpdateStateLineIndicator = accountSettingsView.findViewById(R.id.account_regulatory_data_insertion_line_indicator);
        taxResidentAssessmentSeparator = accountSettingsView.findViewById(R.id.account_tax_redisent_in_eu_country_separator);
        layoutContainer = accountSettingsView.findViewById(R.id.account_container);
        countryTaxResidentSeparator = accountSettingsView.findViewById(R.id.country_of_tax_resident_separator);
        taxIdCodeSeparator = accountSettingsView.findViewById(R.id.tax_id_code_separator);
        nationalityTV = accountSettingsView.findViewById(R.id.account_nationality_tv);
        nationalityLayout = accountSettingsView.findViewById(R.id.account_nationality_layout);
        accountUpToDateLayout = accountSettingsView.findViewById(R.id.account_up_to_date_layout);
        accountCheckboxLayout = accountSettingsView.findViewById(R.id.account_checkbox_layout);
        taxIdCodeLayout = accountSettingsView.findViewById(R.id.account_tax_id_code_layout);
        taxIdNumberSeparator = accountSettingsView.findViewById(R.id.account_tax_number_separator);
        regulatoryLayout = accountSettingsView.findViewById(R.id.account_regulatory_details_layout);

        agreementCheckbox = accountSettingsView.findViewById(R.id.account_agreement_imageview);
        // Each tap flips isChecked and redraws the box; onSaveClicked refuses to save while it is
        // false.
        agreementCheckbox.setOnClickListener(v -> {
            isChecked = !isChecked;
            if (isChecked) {
                onChecked();
            } else {
                onUnchecked();
            }
        });


        Utils.setTextLayoutFromRightToLeft(nationalityLayout);
        Utils.setTextLayoutFromRightToLeft(taxIdNumberLayout);
        Utils.setTextLayoutFromRightToLeft(taxResidentAssessmentLayout);
        Utils.setTextLayoutFromRightToLeft(countryTaxResidentLayout);
        Utils.setTextLayoutFromRightToLeft(taxIdCodeLayout);
        Utils.setTextLayoutFromRightToLeft(accountUpToDateLayout);
        Utils.setTextLayoutFromRightToLeft(accountCheckboxLayout);
        Utils.setTextLayoutFromRightToLeft((RelativeLayout) accountSettingsView.findViewById(R.id.account_settings_mobile_number_layout));
        Utils.setTextLayoutFromRightToLeft((RelativeLayout) accountSettingsView.findViewById(R.id.account_address_layout));
        Utils.setTextLayoutFromRightToLeft((RelativeLayout) accountSettingsView.findViewById(R.id.account_settings_postal_code_layout));
        Utils.setTextLayoutFromRightToLeft((RelativeLayout) accountSettingsView.findViewById(R.id.account_settings_city_layout));


    }

    /**
     * Records the state id, makes sure its cities are available, possibly by a server request, and
     * shows the state name from Room; an id missing from the database shows an empty name.
     */
    private void updateStateName(int stateId) {
        currentlySelectedStateId = stateId;
        checkIfNeedsToFetchCities(currentlySelectedStateId);
        EasyDbCountryState stateFromDb = roomDbInteractor.queryForStateById(stateId);
        String stateName = stateFromDb == null ? "" : stateFromDb.getStateName();
        mStateET.setText(stateName);
    }

    /**
     * Fills the form from the loaded profile and prepares both profile copies. Countries with
     * states get the state row and the city picker; others get the free-text city field with this
     * fragment as its watcher. Nationality and tax residence country ids are turned into names in
     * the original copy so it compares equal with the names the views hold.
     */
    private void setDataInViews(ApiUserProfile userObject) {
        if (userObject != null) {

            // Check if the user country in states list ?
            if (UserManager.getInstance().isUserCountryHasStates()) {
                stateLayout.setVisibility(View.VISIBLE);
                updateStateName(userObject.getStateId());
            } else {
                stateLayout.setVisibility(View.GONE);
                textViewUserCity.setVisibility(View.GONE);
                editTextUserCity.setVisibility(View.VISIBLE);
                // Added here because setListeners ran before the profile arrived, so the watcher
                // is attached directly on the next line.
                mEditFields.add(editTextUserCity);
                editTextUserCity.addTextChangedListener(this);
            }


            // Text set before mCurrentUserProfileData exists still runs afterTextChanged on
            // watched fields, which skips its work while the current copy is null.
            editTextUserCity.setText(userObject.getCity());
            mOriginalUserProfileData = userObject;
            // A null tax residence country becomes an empty string so
            // didRegulatoryDetailsNotChange can compare strings; a present id is replaced by its
            // country name.
            if (userObject.getCountryOfTaxResident() == null) {
                mOriginalUserProfileData.setCountryOfTaxResident("");
            } else {
                Country countryObj = mCountryHandler.getCountryById(userObject.getCountryOfTaxResident());
                mOriginalUserProfileData.setCountryOfTaxResident(countryObj.getCountryName());
            }
            if (mOriginalUserProfileData.getNationality() == null) {
                mOriginalUserProfileData.setNationality("");
            } else {
                Country countryObj = mCountryHandler.getCountryById(userObject.getNationality());
                mOriginalUserProfileData.setNationality(countryObj.getCountryName());
                // A nationality with the "eu" jurisdiction shows the tax id number row through
                // setFieldsAccordingToNationality.
                isNationalityFromEurope = countryObj.getJurisdiction().equalsIgnoreCase("eu");
            }
            if (mOriginalUserProfileData.getTaxIdCode() == null) {
                mOriginalUserProfileData.setTaxIdCode("");
            }
            if (mOriginalUserProfileData.getTaxIdNumber() == null) {
                mOriginalUserProfileData.setTaxIdNumber("");
            }
            // The copy is taken after the original was normalised, so both copies start equal.
            mCurrentUserProfileData = new ApiUserProfile(userObject);


            Timber.e("firstname = " + mCurrentUserProfileData.getFirstName() +
                    "  lastName = " + mCurrentUserProfileData.getLastName());


            mAccountIdTV.setText(UserManager.getInstance().getUserID());

            mAccountTypeTV.setText(Utils.getAccountTypeByName(requireContext(), userObject.getAccountTypeId()));
            mAccountCurrencyTV.setText(UserManager.getInstance().getUserCurrencyFull());
            mEmailTV.setText(UserManager.getInstance().getUserName());
            mCountryCodeTV.setText(userObject.getCountryCode());
            mMobileNumberET.setText(userObject.getPhone1());
            mCountryTV.setText(mCountryHandler.getCountryNameById(String.valueOf(userObject.getCountryId())));
            mAddressET.setText(userObject.getAddress());

            setCityName(userObject.getCity());
            mPostalCodeET.setText(userObject.getZipCode());
            mLanguageTV.setText(Localizer.getDisplayLanguageName());
            // mModeDayNight starts equal to the applied theme, so no theme change is pending right
            // after loading.
            mModeDayNight = ColorTheme.current();
            mColorThemeTV.setText(ColorTheme.colorThemeName(requireContext(), mModeDayNight));
            if (isBirthCountryFromEurope) {
                // Example: a stored 1 shows the yes text and sets the flag, 2 shows the no text
                // and clears it, and any other value clears the flag and leaves the answer text
                // empty.
                int taxResidentAssesment = userObject.getTaxResidentInOtherEuropeCountry();

                if (taxResidentAssesment == 1) {
                    isTaxResidentInOtherEuropeCountry = true;
                    taxResidentAssessmentTV.setText(R.string.account_regulatory_yes);
                } else if (taxResidentAssesment == 2) {
                    isTaxResidentInOtherEuropeCountry = false;
                    taxResidentAssessmentTV.setText(R.string.account_regulatory_no);
                } else {
                    isTaxResidentInOtherEuropeCountry = false;
                }

                if (Utils.isStringValid(mOriginalUserProfileData.getNationality())) {
                    nationalityTV.setText(mOriginalUserProfileData.getNationality());
                }

                if (Utils.isStringValid(userObject.getTaxIdNumber())) {
                    taxIdNumberET.setText(userObject.getTaxIdNumber());
                }

                if (Utils.isStringValid(mOriginalUserProfileData.getCountryOfTaxResident())) {
                    countryTaxResidentTV.setText(mOriginalUserProfileData.getCountryOfTaxResident());
                }

                if (Utils.isStringValid(userObject.getTaxIdCode())) {
                    taxIdCodeET.setText(userObject.getTaxIdCode());
                }

                // These steps read mCurrentUserProfileData and the nationality flag, both of which
                // are set by this point.
                setVisibilityAndTextAccordingToEuropeanTaxCountry();
                setNationalityClickListener();
                setFieldsAccordingToNationality();
            } else {
                regulatoryLayout.setVisibility(View.GONE);
            }
            // The consent checkbox starts hidden; afterTextChanged or onRegulatoryChoiceChanged
            // shows it once the regulatory details differ from the loaded ones.
            accountCheckboxLayout.setVisibility(View.GONE);
            // Copied again after the views are filled, because setText on watched fields ran
            // afterTextChanged, which copied half-filled views into the earlier copy.
            mCurrentUserProfileData = new ApiUserProfile(userObject);
            dataAreSet = true;
        }
    }


    /**
     * Runs during onCreateView, before the profile arrives; the state row gets a click listener
     * only for countries with states.
     */
    private void setListeners() {

        if (UserManager.getInstance().isUserCountryHasStates()) {
            stateLayout.setOnClickListener(v -> goToStatesChooser(UserManager.getInstance().getCountryId()));
        }
        mMobileNumberLayout.setOnClickListener(v -> mMobileNumberET.requestFocus());
        mAddressLayout.setOnClickListener(v -> mAddressET.requestFocus());
        mPostalCodeLayout.setOnClickListener(v -> mPostalCodeET.requestFocus());
        mLanguageLayout.setOnClickListener(v -> goToLanguageChooser());
        mColorThemeLayout.setOnClickListener(v -> goToColorThemeChooser());

        taxIdCodeLayout.setOnClickListener(v -> taxIdCodeET.requestFocus());

        taxIdNumberLayout.setOnClickListener(v -> taxIdNumberET.requestFocus());

        countryTaxResidentLayout.setOnClickListener(v -> goToCountryChooserTaxResidentCountry());

        taxResidentAssessmentLayout.setOnClickListener(v -> goToBooleanChooser());

        // Turns the separator back to the divider colour as soon as the field holds text, clearing
        // the red left by a failed validation; deleting the text does not turn it red again.
        taxIdNumberET.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    taxIdNumberSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                }
            }
        });
        taxIdCodeET.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    taxIdCodeSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                }
            }
        });


        // Each field in the list at this point gets both the focus listener and the text watcher.
        for (int i = 0; i < mEditFields.size(); i++) {
            mEditFields.get(i).setOnFocusChangeListener(this);
            mEditFields.get(i).addTextChangedListener(this);
        }


    }

    /**
     * Nationality becomes read-only once a non-empty value is on record; with none, tapping the
     * row opens the country chooser.
     */
    private void setNationalityClickListener() {
        if (mCurrentUserProfileData.getNationality() != null && (mCurrentUserProfileData.getNationality() != null && !mCurrentUserProfileData.getNationality().equals(""))) {
            nationalityLayout.setOnClickListener(null);
        } else {
            nationalityLayout.setOnClickListener(v -> goToCountryChooserNationality());
        }
    }

    /**
     * Called by the host activity's save button. With consent unchecked the warning style is drawn
     * and the form scrolls to the checkbox instead of saving; the keyboard is hidden either way.
     */
    void onSaveClicked() {
        if (isChecked) {
            didStartSaveProcess = true;
            updateUserSettings();
        } else {
            onUncheckedWarning();
            scrollToBottom();
        }
        Utils.hideSoftKeyboard(EasyMarketsApplication.getInstance().getCurrentActivity());
    }

    private void goToLanguageChooser() {
        Intent languageActivityChooser = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ListChooserActivity.class);
        languageActivityChooser.putExtra("is_in_language_choosing_mode", true);
        // The chosen language returns in onActivityResult under LANGUAGES_REQUEST_CODE.
        startActivityForResult(languageActivityChooser, LANGUAGES_REQUEST_CODE);
    }

    private void goToColorThemeChooser() {
        Intent colorThemeActivityChooser = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ListChooserActivity.class);
        colorThemeActivityChooser.putExtra("is_in_color_theme_choosing_mode", true);
        // The chosen theme returns as the "code" extra under COLOR_THEME_REQUEST_CODE.
        startActivityForResult(colorThemeActivityChooser, COLOR_THEME_REQUEST_CODE);
    }

    /**
     * Lists the country's states from Room as name and id pairs, serialises them to JSON with Gson
     * for the selection screen and passes a list of restricted names; the choice returns under
     * STATES_REQUEST_CODE.
     */
    private void goToStatesChooser(int countryId) {
        Intent itemSelectionIntent = new Intent(getActivity(), ItemSelectionActivity.class);

        List<EasyDbCountryState> states = roomDbInteractor.queryForStates(countryId);

        List<DisplayableSelectionItem> displayables = new ArrayList<>();

        // Passed as restricted values to the selection screen, which decides how they are treated.
        String[] restrictionList = new String[]{"Manitoba", "Quebec", "Ontario", "British Columbia"};

        for (EasyDbCountryState state : states) {
            displayables.add(new DisplayableSelectionItem(state.getStateName(), state.getStateId()));
        }

        String displayablesJson = new Gson().toJson(displayables);

        String title = getString(R.string.state);

        itemSelectionIntent.putExtra("list_of_displayables_key", displayablesJson);
        itemSelectionIntent.putExtra("title_key", title);
        itemSelectionIntent.putExtra("key_restricted_values", restrictionList);

        startActivityForResult(itemSelectionIntent, STATES_REQUEST_CODE);
    }

    /**
     * Uses the cities cached in Room for the state when there are any; otherwise asks the server
     * and caches the reply. A single city is filled in automatically, and an empty reply switches
     * to free-text entry. Example: one cached city sets its name and keeps the picker enabled.
     */
    private void checkIfNeedsToFetchCities(final int stateId) {

        final List<EasyDbStateCity> cities = roomDbInteractor.queryForCities(stateId);

        if (cities.isEmpty()) {
            mLoaderHandler.showProgressBar();
            emCitiesPollModule.post("en", stateId, UserManager.getInstance().getCountryId(), new EMCitiesPollModule.Listener() {

                @Override
                public void onCitiesReceived(ArrayList<EasyMarketsStateCity> citiesFromServer) {

                    // Replies arriving after the view is gone are dropped without being cached.
                    if (getView() != null) {

                        mLoaderHandler.hideProgressBar();

                        final List<EasyDbStateCity> citiesFromServerConvertedToDbCities = new ArrayList<>();

                        for (EasyMarketsStateCity state : citiesFromServer) {
                            citiesFromServerConvertedToDbCities.add(new EasyDbStateCity(state.getCityId(), state.getCityName(), stateId));
                        }

                        // Cached so later visits and goToCitiesChooser read the cities from Room
                        // instead of asking again.
                        roomDbInteractor.insertCities(citiesFromServerConvertedToDbCities);

                        if (citiesFromServerConvertedToDbCities.isEmpty()) {
                            disableCitySelection();
                        } else {
                            if (citiesFromServerConvertedToDbCities.size() == 1) { // automatically "choose" the only city if there is only one
                                setCityName(citiesFromServerConvertedToDbCities.get(0).getCityName());
                            }

                            enableCitySelection();
                        }
                    }
                }

                @Override
                public void onCitiesRetrievalError() {
                    if (getView() != null) {
                        // On a failed request only the loader is hidden, leaving the city controls
                        // as they were.
                        mLoaderHandler.hideProgressBar();
                    }
                }
            });
        } else {
            if (cities.size() == 1) { // automatically "choose" the only city if there is only one
                setCityName(cities.get(0).getCityName());
            }
            enableCitySelection();
        }
    }

    /**
     * Both branches show the given name; they differ only in isCitySetBefore, which is false for
     * null or empty names.
     */
    private void setCityName(String cityName) {
        if (cityName == null || cityName.isEmpty()) {
            isCitySetBefore = false;
            textViewUserCity.setText(cityName);
        } else {
            isCitySetBefore = true;
            textViewUserCity.setText(cityName);
        }
    }


    /**
     * Switches to free-text city entry and removes the picker's click handler from the city row.
     */
    private void disableCitySelection() {
        currentlySelectedStateMissingCities = true;
        textViewUserCity.setVisibility(View.GONE);
        editTextUserCity.setVisibility(View.VISIBLE);
        editTextUserCity.setEnabled(true);
        mCityLayout.setOnClickListener(null);
    }

    /**
     * Switches back to the picker; the click reads currentlySelectedStateId when tapped, not when
     * this runs.
     */
    private void enableCitySelection() {
        currentlySelectedStateMissingCities = false;
        textViewUserCity.setVisibility(View.VISIBLE);
        editTextUserCity.setVisibility(View.GONE);
        editTextUserCity.setEnabled(false);
        mCityLayout.setOnClickListener(v -> goToCitiesChooser(currentlySelectedStateId));
    }

    /**
     * With no cached cities it fetches them, caches them and calls itself again, which then finds
     * them in Room and opens the chooser; with cached cities it opens the chooser directly under
     * CITIES_REQUEST_CODE.
     */
    private void goToCitiesChooser(final int stateId) {
        Intent itemSelectionIntent = new Intent(getActivity(), ItemSelectionActivity.class);

        List<EasyDbStateCity> cities = roomDbInteractor.queryForCities(stateId);

        List<DisplayableSelectionItem> displayables = new ArrayList<>();

        for (EasyDbStateCity city : cities) {
            displayables.add(new DisplayableSelectionItem(city.getCityName(), city.getCityId()));
        }

        if (displayables.isEmpty()) {
            mLoaderHandler.showProgressBar();
            emCitiesPollModule.post("en", stateId, UserManager.getInstance().getCountryId(), new EMCitiesPollModule.Listener() {
                @Override
                public void onCitiesReceived(ArrayList<EasyMarketsStateCity> citiesFromServer) {
                    // Guarded by the resumed flag rather than getView, so a reply arriving while
                    // paused is dropped together with its caching.
                    if (accountSettingsFragmentResumed) {
                        mLoaderHandler.hideProgressBar();
                        if (citiesFromServer.isEmpty()) {
                            disableCitySelection();
                        } else {
                            List<EasyDbStateCity> citiesFromServerConvertedToDbCities = new ArrayList<>();
                            for (EasyMarketsStateCity city : citiesFromServer) {
                                citiesFromServerConvertedToDbCities.add(new EasyDbStateCity(city.getCityId(), city.getCityName(), stateId));
                            }
                            roomDbInteractor.insertCities(citiesFromServerConvertedToDbCities);
                            goToCitiesChooser(stateId);
                            enableCitySelection();
                        }
                    }
                }

                @Override
                public void onCitiesRetrievalError() {
                    if (accountSettingsFragmentResumed) {
                        mLoaderHandler.hideProgressBar();
                    }
                }
            });
        } else {
            String displayablesJson = new Gson().toJson(displayables);

            String title = getString(R.string.city);

            itemSelectionIntent.putExtra("list_of_displayables_key", displayablesJson);
            itemSelectionIntent.putExtra("title_key", title);

            startActivityForResult(itemSelectionIntent, CITIES_REQUEST_CODE);
        }
    }

    private void goToCountryChooserTaxResidentCountry() {
        Intent intent = new Intent(getActivity(), ListChooserActivity.class);
        intent.putExtra("is_in_country_choosing_mode", true);
        // Same country chooser as for nationality; only the request code tells onActivityResult
        // which field receives the country.
        startActivityForResult(intent, COUNTRIES_REQUEST_CODE_TAX_RESIDENT_COUNTRY);
    }

    private void goToCountryChooserNationality() {
        Intent intent = new Intent(getActivity(), ListChooserActivity.class);
        intent.putExtra("is_in_country_choosing_mode", true);
        startActivityForResult(intent, COUNTRIES_REQUEST_CODE_NATIONALITY);
    }


    private void goToBooleanChooser() {
        Intent intent = new Intent(getActivity(), ListChooserActivity.class);
        intent.putExtra("is_in_boolean_choosing_mode", true);
        // Yes or no chooser for the tax residence question; the answer returns as the
        // "booleanAnswer" extra under BOOLEAN_REQUEST_CODE.
        intent.putExtra("chooser_title", R.string.account_tax_resident_in_eu_country);
        startActivityForResult(intent, BOOLEAN_REQUEST_CODE);
    }

    private void goToChangePassword() {
        Intent changePasswordIntent = new Intent(EasyMarketsApplication.getInstance(), ChangePasswordActivity.class);
        startActivity(changePasswordIntent);
    }


    @Override
    public void onFocusChange(View view, boolean focusState) {
        // A focused field gets the cursor at its end, the soft keyboard and normal weight; a field
        // losing focus turns bold and the views are copied into the current profile.
        for (int i = 0; i < mEditFields.size(); i++) {
            if (view == mEditFields.get(i)) {
                if (focusState) {
                    mEditFields.get(i).setSelection(mEditFields.get(i).length());
                    InputMethodManager imm = (InputMethodManager) EasyMarketsApplication.getInstance().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEditFields.get(i), 0);
                    mEditFields.get(i).setTypeface(null, Typeface.NORMAL);
                } else {
                    mEditFields.get(i).setTypeface(null, Typeface.BOLD);
                    mEditFields.get(i).clearFocus();
                    updateCurrentUserProfileData();
                }
            }
        }
    }

    /**
     * If the profile is unchanged but another language was picked, only the locale is applied.
     * Otherwise validation runs, and a failed validation ends the save here with any feedback left
     * to the validators.
     */
    private void updateUserSettings() {

        //if only the language was changed
        if ((mCurrentUserProfileData != null && mOriginalUserProfileData != null && mCurrentUserProfileData.equals(mOriginalUserProfileData)) &&
                (mLocale != null && !mLocale.equals(UserManager.getInstance().getLocale()))) {
            didStartSaveProcess = false;
            localize();
            return;
        }


        // Validation runs before the views are copied and read, so the request is built only from
        // values that passed the checks.
        if (isEditFieldsValid()) {
            updateCurrentUserProfileData();
            String countryCodeFromModelString = mCountryCodeTV.getText().toString();
            // Country code text is parsed as an int and empty text sends 0; for example "44"
            // becomes 44. Text that is not a number throws NumberFormatException from parseInt.
            int countryCode = 0;
            if (!countryCodeFromModelString.equals("")) {
                countryCode = Integer.parseInt(countryCodeFromModelString);
            }
            String phoneNumber = mMobileNumberET.getText().toString();
            if (phoneNumber.equals("")) {
                phoneNumber = "";
            }

            String address = mAddressET.getText().toString();
            String city = editTextUserCity.getText().toString();
            String city_selected;
            // City source: with states, the free-text field when the state has no cities and the
            // picker text otherwise; without states, the free-text field.
            if (UserManager.getInstance().isUserCountryHasStates()) {
                if (currentlySelectedStateMissingCities) {
                    city_selected = editTextUserCity.getText().toString();
                } else {
                    city_selected = textViewUserCity.getText().toString();
                }
            } else {
                city_selected = city;
            }
            String code = mPostalCodeET.getText().toString();
            String nationality = mCurrentUserProfileData.getNationality();
            String taxIdNumber = taxIdNumberET.getText().toString();
            // 1 or 2 when an answer text is shown, otherwise the loaded value.
            int isEuropeTaxResident = getIsEuropeTaxResidentIntValue();
            String countryOfTaxResident = countryTaxResidentTV.getText().toString();
            String taxIdCode = taxIdCodeET.getText().toString();
            requestUpdateUserSettings(nationality, taxIdNumber, isEuropeTaxResident, countryOfTaxResident, taxIdCode, countryCode, phoneNumber, address, code, city_selected, currentlySelectedStateId);
        } else {
            return;
        }

    }

    /**
     * Sends the update only when something changed; when the profile equals the original but the
     * locale or theme differs, it only applies those through localize. The reply clears the flags
     * and applies locale or theme before reporting, and success makes the current copy the new
     * original.
     */
    private void requestUpdateUserSettings(String nationality, String taxIdNumber, int isEuropeTaxResident, String countryOfTaxResident, String taxIdCode,
                                           int countryCode, String phoneNumber, String address, String code, String city_selected, int currentlySelectedStateId) {

        if (didUserDoChanges()) {
            if (!mCurrentUserProfileData.equals(mOriginalUserProfileData)) {
                mLoaderHandler.showProgressBar();
                isSaving = true;

                UpdateUserDetails.Companion.updateUserDetailsRetrofit(nationality,
                        taxIdNumber,
                        isEuropeTaxResident,
                        countryOfTaxResident,
                        taxIdCode,
                        countryCode,
                        phoneNumber,
                        address,
                        city_selected,
                        currentlySelectedStateId,
                        code,
                        (result, error) -> {

                            mLoaderHandler.hideProgressBar();
                            isSaving = false;
                            didStartSaveProcess = false;
                            // Runs on error as well, so a pending language or theme change is
                            // applied whether or not the profile update succeeded.
                            localize();
                            if (ErrorHelper.isErrorObjectValid(error)) {
                                DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), error);
                            } else {

                                // After a successful save with regulatory details, nationality
                                // locks if set and the up-to-date row replaces the checkbox and
                                // indicator.
                                if (isBirthCountryFromEurope) {
                                    setNationalityClickListener();
                                    accountUpToDateLayout.setVisibility(View.VISIBLE);
                                    regulatoryUpdateStateLineIndicator.setVisibility(View.GONE);
                                    accountCheckboxLayout.setVisibility(View.GONE);
                                }
                                updateOriginalUserProfileData();
                            }
                        });
            } else {
                didStartSaveProcess = false;
                localize();
            }
        }

    }

    /**
     * Asks before switching theme; only the right button stores the pending theme and resets the
     * app, while the left listener does nothing.
     */
    private void setNewDayNightMode() {
        View.OnClickListener rightListener = v -> {
            ColorTheme.updateCurrent(mModeDayNight);
            AppStateManager.resetAppForLocaleChange();
        };
        View.OnClickListener leftListener = v -> {

        };
        String messageBody = EasyMarketsApplication.getInstance().getString(R.string.my_account_localization_message_color_theme_dialog_body_text);

        String leftButtonText = EasyMarketsApplication.getInstance().getString(R.string.my_account_localization_message_for_api_25_and_above_dialog_button_text_left);
        String rightButtonText = EasyMarketsApplication.getInstance().getString(R.string.my_account_localization_message_for_api_25_and_above_dialog_button_text_right);
        DialogHelper.showDialog(messageBody, leftButtonText, rightButtonText, leftListener, rightListener);
    }


    private void updateOriginalUserProfileData() {

        // A new ApiUserProfile built from the current copy becomes the baseline for later
        // comparisons.
        mOriginalUserProfileData = new ApiUserProfile (mCurrentUserProfileData);

        Timber.e("2------updateOriginalUserProfileData ---- firstname = " + mCurrentUserProfileData.getFirstName() +
                "  lastName = " + mCurrentUserProfileData.getLastName());

    }


    /**
     * this method is called on two events either on user view changes or when the edit layouts lost their focus
     */

    private void updateCurrentUserProfileData() {
        if (mCurrentUserProfileData != null) {
            mCurrentUserProfileData.setPhone1(Utils.getEditTextString(mMobileNumberET));
            mCurrentUserProfileData.setAddress(Utils.getEditTextString(mAddressET));
            if (UserManager.getInstance().isUserCountryHasStates()) {
                if (currentlySelectedStateMissingCities) {
                    mCurrentUserProfileData.setCity(editTextUserCity.getText().toString());
                } else {
                    mCurrentUserProfileData.setCity(textViewUserCity.getText().toString());
                }
            } else {
                mCurrentUserProfileData.setCity(Utils.getEditTextString(editTextUserCity));
            }
            mCurrentUserProfileData.setZipCode(Utils.getEditTextString(mPostalCodeET));
            mCurrentUserProfileData.setTaxIdNumber(Utils.getEditTextString(taxIdNumberET));
            // The answer is 1 or 2 when an answer text is shown, or the loaded value otherwise.
            mCurrentUserProfileData.setTaxResidentInOtherEuropeCountry(getIsEuropeTaxResidentIntValue());
            mCurrentUserProfileData.setCountryOfTaxResident(countryTaxResidentTV.getText().toString());
            mCurrentUserProfileData.setTaxIdCode(taxIdCodeET.getText().toString());
            // Nationality and tax residence country are stored as the displayed names, matching
            // how setDataInViews normalised the original copy.
            mCurrentUserProfileData.setNationality(nationalityTV.getText().toString());
            mCurrentUserProfileData.setCountryCode(mCountryCodeTV.getText().toString());
        }

    }


    /**
     * Compares the five regulatory fields; it relies on setDataInViews having turned null strings
     * into empty ones, and the current copy's strings come from view text.
     */
    private boolean didRegulatoryDetailsNotChange() {


        return mCurrentUserProfileData.getNationality().equals(mOriginalUserProfileData.getNationality()) &&
                mCurrentUserProfileData.getTaxIdCode().equals(mOriginalUserProfileData.getTaxIdCode()) &&
                mCurrentUserProfileData.getCountryOfTaxResident().equals(mOriginalUserProfileData.getCountryOfTaxResident()) &&
                mCurrentUserProfileData.getTaxResidentInOtherEuropeCountry() == mOriginalUserProfileData.getTaxResidentInOtherEuropeCountry() &&
                mCurrentUserProfileData.getTaxIdNumber().equals(mOriginalUserProfileData.getTaxIdNumber());
    }

    /**
     * Called after a nationality or yes/no choice. Before loading finishes, or without an "eu"
     * birth country, it only refreshes the current copy; otherwise a match with the loaded details
     * ticks consent and shows the up-to-date row, and any difference clears consent and shows the
     * checkbox.
     */
    private void onRegulatoryChoiceChanged() {
        updateCurrentUserProfileData();
        if (!dataAreSet || !isBirthCountryFromEurope) {
            return;
        }
        if (didRegulatoryDetailsNotChange()) {
            isChecked = true;
            accountCheckboxLayout.setVisibility(View.GONE);
            accountUpToDateLayout.setVisibility(View.VISIBLE);
            setVisibilityAndTextAccordingToEuropeanTaxCountry();
        } else {
            isChecked = false;
            handleRegulatoryDetailsOnUserDataChanges();
        }
    }

    /**
     * Both callers set isChecked to false first, so this takes the onUnchecked branch;
     * performClick would flip a true value through the checkbox listener.
     */
    private void handleRegulatoryDetailsOnUserDataChanges() {
        accountUpToDateLayout.setVisibility(View.GONE);
        accountCheckboxLayout.setVisibility(View.VISIBLE);
        if (isChecked) {
            agreementCheckbox.performClick();
        } else {
            onUnchecked();
        }
        setVisibilityAndTextAccordingToEuropeanTaxCountry();
        if (didStartSaveProcess) {
            // During a save the form scrolls down so the now unticked checkbox is in view.
            scrollToBottom();
        }
    }

    public void setSaveLoader(View accountSettingsView) {

        // The loader shares the progress bar used while the profile loads and adds an overlay
        // view.
        mLoaderHandler = new LoaderHandler(
                accountSettingsView.findViewById(R.id.account_settings_fragment_progress_bar),
                accountSettingsView.findViewById(R.id.module_loader_progress_bar_overlay),
                null);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //empty implementation
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //empty implementation
    }

    /**
     * Every watched edit copies all views into the current profile. Once loaded and resumed, for
     * an "eu" birth country, consent follows whether the regulatory details still match the loaded
     * ones; example: typing into the tax id number makes them differ, so consent is cleared and
     * the checkbox appears, while editing the phone keeps consent ticked.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateCurrentUserProfileData();
        if (isResumed() && mCurrentUserProfileData != null && mOriginalUserProfileData != null && dataAreSet) {
            if (isBirthCountryFromEurope) {
                //if the new regulatory details ares same with old

                if (didRegulatoryDetailsNotChange()) {
                    isChecked = true;
                    accountCheckboxLayout.setVisibility(View.GONE);
                    accountUpToDateLayout.setVisibility(View.VISIBLE);
                    regulatoryUpdateStateLineIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_green));
                }


                //else if the regulatory details were changed, then we should check the checkbox immediately at first save click
                else {
                    isChecked = false;
                    handleRegulatoryDetailsOnUserDataChanges();
                }
            }
        }
    }

    /**
     * Called by the host activity. Nothing happens while saving. With changes pending, the discard
     * dialog decides; discarding writes the user's current locale language back to preferences
     * before finishing.
     */
    void onBackPressed() {
        Utils.hideSoftKeyboard(EasyMarketsApplication.getInstance().getCurrentActivity());
        if (!isSaving) {
            if (didUserDoChanges()) {
                DialogHelper.createAccountSettingsDialog(shouldDiscardData -> {
                    if (shouldDiscardData) {
                        SharedPreferencesManager.Companion.getInstance().setString("easymarkets_language_locale_code", UserManager.getInstance().getLocale().getLanguage());
                        getActivity().finish();
                    }
                });
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * True for a changed profile, a different pending locale or a different pending theme.
     * Example: choosing another theme and nothing else returns true through the third check.
     */
    private boolean didUserDoChanges() {
        if (mCurrentUserProfileData != null && mOriginalUserProfileData != null && !mCurrentUserProfileData.equals(mOriginalUserProfileData)) {
            return true;
        } else if (mLocale != null && !mLocale.equals(UserManager.getInstance().getLocale())) {
            return true;
        } else if (mModeDayNight != ColorTheme.current()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, such as a closed chooser, are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case LANGUAGES_REQUEST_CODE:
                    String languageCode = data.getStringExtra("languageCode");
                    mLocale = new Locale(languageCode);
                    if (getActivity() != null) {
                        getActivity().recreate();
                    }
                    break;

                case CITIES_REQUEST_CODE:
                    DisplayableSelectionItem cityItem = (DisplayableSelectionItem) data.getExtras().get("selection_key");

                    // Only the display name of the chosen city is kept.
                    setCityName(cityItem.getDisplayValue());
                    break;
                case STATES_REQUEST_CODE:
                    DisplayableSelectionItem stateItem = (DisplayableSelectionItem) data.getExtras().get("selection_key");
                    mStateET.setText(stateItem.getDisplayValue());
                    // Picking another state clears the shown city, since it belonged to the
                    // previous state; picking the same state keeps it.
                    if (currentlySelectedStateId != stateItem.getId()) {
                        currentlySelectedStateId = stateItem.getId();
                        textViewUserCity.setText(null);
                    }
                    mCurrentUserProfileData.setStateId(stateItem.getId());
                    // Loads or fetches the new state's cities, possibly filling in the only one.
                    checkIfNeedsToFetchCities(currentlySelectedStateId);
                    break;
                case COUNTRIES_REQUEST_CODE_NATIONALITY:
                    String countryName = data.getStringExtra("countryName");
                    Country country = mCountryHandler.getCountryObjectByName(countryName);
                    // A name with no matching Country leaves the view and flags unchanged, but the
                    // fields and consent state are still re-evaluated.
                    if (country != null) {
                        nationalityTV.setText(country.getCountryName());
                        isNationalityFromEurope = country.getJurisdiction().equalsIgnoreCase("eu");
                        if (isNationalityFromEurope) {
                            isNationalityMFIRCountry = country.isMILFIRCountry();
                        } else {
                            isNationalityMFIRCountry = false;
                        }
                    }
                    setFieldsAccordingToNationality();
                    onRegulatoryChoiceChanged();
                    break;

                case COUNTRIES_REQUEST_CODE_TAX_RESIDENT_COUNTRY:
                    String countryNameTaxResident = data.getStringExtra("countryName");
                    Country countryTaxResidentCountry = mCountryHandler.getCountryObjectByName(countryNameTaxResident);
                    if (countryTaxResidentCountry != null) {
                        countryTaxResidentTV.setText(countryTaxResidentCountry.getCountryName());
                    }

                    // Clears a red separator left by a failed validation; this choice updates the
                    // current profile but does not re-evaluate consent.
                    countryTaxResidentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                    updateCurrentUserProfileData();
                    break;

                case BOOLEAN_REQUEST_CODE:
                    // A missing extra defaults to false and is shown as the no answer.
                    isTaxResidentInOtherEuropeCountry = data.getBooleanExtra("booleanAnswer", false);
                    int answer;
                    if (isTaxResidentInOtherEuropeCountry) {
                        answer = R.string.account_regulatory_yes;
                    } else {
                        answer = R.string.account_regulatory_no;
                    }
                    taxResidentAssessmentTV.setText(answer);
                    taxResidentAssessmentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                    countryTaxResidentSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                    taxIdCodeSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
                    onRegulatoryChoiceChanged();

                    break;


                case COLOR_THEME_REQUEST_CODE:
                    // Only records the pending theme; it is applied after a save through localize.
                    mModeDayNight = data.getIntExtra("code", -1);
                    mColorThemeTV.setText(ColorTheme.colorThemeName(getContext(), mModeDayNight));
                    break;
            }
        }
    }

    /**
     * The tax id number row shows for a nationality with the "eu" jurisdiction and hides
     * otherwise; the separator colour is reset in both cases.
     */
    private void setFieldsAccordingToNationality() {
        if (isNationalityFromEurope) {
            taxIdNumberLayout.setVisibility(View.VISIBLE);
            taxIdNumberSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
            taxIdNumberSeparator.setVisibility(View.VISIBLE);
        } else {
            taxIdNumberLayout.setVisibility(View.GONE);
            taxIdNumberSeparator.setVisibility(View.GONE);
            taxIdNumberSeparator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_divider));
        }
    }

    /**
     * Stores the language code and updates UserManager, after which mLocale equals the user locale
     * and no language change is pending.
     */
    private void setNewLocale(Locale locale) {

        SharedPreferencesManager.Companion.getInstance().setString("easymarkets_language_locale_code", locale.getLanguage());
        UserManager.getInstance().setLocale(locale);
    }

    /**
     * Applies a pending language when there is one; a pending theme is offered only when no
     * language change is pending.
     */
    private void localize() {
        if (!mLocale.equals(UserManager.getInstance().getLocale())) {
            setNewLocale(mLocale);
        } else {
            if (mModeDayNight != ColorTheme.current()) {
                setNewDayNightMode();
            }
        }
    }

    private void scrollToBottom() {
        // Scrolls the container so the consent checkbox near the bottom is in view.
        layoutContainer.scrollTo(0, layoutContainer.getBottom());
    }

    /**
     * Example: a stored answer 1 with an "eu" nationality shows the tax residence country and tax
     * id code rows; 1 with another nationality, 2, or any other value hides them.
     */
    private void setVisibilityAndTextAccordingToEuropeanTaxCountry() {
        if (mCurrentUserProfileData.getTaxResidentInOtherEuropeCountry() == TAX_RESIDENT_IN_EUROPEAN_COUNTRY_YES && isNationalityFromEurope) {
            countryTaxResidentLayout.setVisibility(View.VISIBLE);
            countryTaxResidentSeparator.setVisibility(View.VISIBLE);
            taxIdCodeLayout.setVisibility(View.VISIBLE);
            taxIdCodeSeparator.setVisibility(View.VISIBLE);
        } else if (mCurrentUserProfileData.getTaxResidentInOtherEuropeCountry() == TAX_RESIDENT_IN_EUROPEAN_COUNTRY_NO) {
            countryTaxResidentLayout.setVisibility(View.GONE);
            countryTaxResidentSeparator.setVisibility(View.GONE);
            taxIdCodeLayout.setVisibility(View.GONE);
            taxIdCodeSeparator.setVisibility(View.GONE);
        } else {
            countryTaxResidentLayout.setVisibility(View.GONE);
            countryTaxResidentSeparator.setVisibility(View.GONE);
            taxIdCodeLayout.setVisibility(View.GONE);
            taxIdCodeSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with no answer text shown the loaded value is returned unchanged; once an answer is
     * shown it returns 1 while the flag is true and 2 while it is false.
     */
    private int getIsEuropeTaxResidentIntValue() {
        int saveValue = mOriginalUserProfileData.getTaxResidentInOtherEuropeCountry();

        if (!taxResidentAssessmentTV.getText().toString().equals("")) {
            if (isTaxResidentInOtherEuropeCountry) {
                saveValue = TAX_RESIDENT_IN_EUROPEAN_COUNTRY_YES;
            } else {
                saveValue = TAX_RESIDENT_IN_EUROPEAN_COUNTRY_NO;
            }
        }
        return saveValue;
    }

    /**
     * Draws a ticked checkbox and a green indicator line.
     */
    private void onChecked() {
        agreementCheckbox.setBackgroundResource(R.drawable.icn_checkbox_oval);
        agreementCheckbox.setImageResource(R.drawable.check);
        regulatoryUpdateStateLineIndicator.setVisibility(View.VISIBLE);
        regulatoryUpdateStateLineIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_green));
    }

    /**
     * Draws an empty checkbox with the explanation text, a green indicator, and shows the checkbox
     * row in place of the up-to-date row.
     */
    private void onUnchecked() {
        regulatoryExplanationTV.setTextColor(ContextCompat.getColor(getContext(), ColorTheme.dynamicColor(R.color.cl_text90)));
        regulatoryExplanationTV.setText(EasyMarketsApplication.getInstance().getText(R.string.account_checkbox_unchecked_text));
        regulatoryUpdateStateLineIndicator.setVisibility(View.VISIBLE);
        regulatoryUpdateStateLineIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_green));
        agreementCheckbox.setBackgroundResource(R.drawable.icn_checkbox_oval);
        agreementCheckbox.setImageResource(R.color.transparent);
        accountUpToDateLayout.setVisibility(View.GONE);
        accountCheckboxLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same empty checkbox but with the warning background and a red indicator, drawn when save is
     * pressed without consent.
     */
    private void onUncheckedWarning() {
        regulatoryExplanationTV.setText(EasyMarketsApplication.getInstance().getText(R.string.account_checkbox_unchecked_text));
        regulatoryUpdateStateLineIndicator.setVisibility(View.VISIBLE);
        regulatoryUpdateStateLineIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        agreementCheckbox.setBackgroundResource(R.drawable.icn_checkbox_oval_warning);
        agreementCheckbox.setImageResource(R.color.transparent);
    }

    @Override
    public void googleLoginSuccessful(String token, String email) {
        // Shows the progress bar and sends the Google token to the token update call;
        // handleUpdateTokenResult hides the bar when the reply comes.
        startProgress();
        socialLoginManager.updateTokenInEasyMarkets(token, Constants.SocialLogin.GOOGLE, (result, error) -> handleUpdateTokenResult(error, Constants.SocialLogin.GOOGLE));
    }

    @Override
    public void facebookLoginSuccessful(LoginResult loginResult, String name, String email) {
        // Same flow as Google, using the Facebook token held by socialLoginManager.
        String facebookToken = socialLoginManager.getFacebookToken();
        startProgress();
        socialLoginManager.updateTokenInEasyMarkets(facebookToken, Constants.SocialLogin.FACEBOOK, (result, error) -> handleUpdateTokenResult(error, Constants.SocialLogin.FACEBOOK));
    }

    /**
     * A null error means success and only hides the progress bar; otherwise the error text is
     * matched against fixed codes to choose the dialog, with two codes rewritten into a general
     * error and anything else shown as a plain OK dialog.
     */
    private void handleUpdateTokenResult(ErrorObject error, int platform) {
        endProgress();
        if (error != null) {
            if (error.getErrorText().equals("68")) {
                new LoginDialogError68(getActivity(), error).show();
            } else if (error.getErrorText().equals("61")) {
                Timber.e("error id 61");
                showContactUsDialog(error);
            } else if (error.getErrorText().equals("65")) {
                showGeneralError(error);
            } else if (error.getErrorText().equals("66")) {
                showGeneralError(error);
            } else {
                Timber.e("error id %s", error.getErrorID());
                DialogHelper.showCustomOkDialog(getActivity(), error);
            }
        }
    }

    private void showContactUsDialog(ErrorObject error) {
        Timber.e("error id %s", error.getErrorID());
        new LoginDialogError61(getActivity(), error).show();
    }

    private void showGeneralError(ErrorObject error) {
        // Moves the code from the text into the id and a title, replaces the text with the default
        // message and asks for the contact us button.
        error.setErrorID(error.getErrorText());
        error.setErrorTitle("Error #" + error.getErrorText());
        error.setErrorText(getString(R.string.error_default));
        error.setShowContactUsButton(true);
        Timber.e("error id %s", error.getErrorID());
        DialogHelper.showCustomOkDialog(getActivity(), error);
    }

    @Override
    public void startProgress() {
        // Reuses the same progress bar that shows while the profile loads.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgress() {
        mProgressBar.setVisibility(View.GONE);
    }


    private void setSecuritySegment (View accountSettingsView, SocialLoginManager socialLoginManager) {
    }

    /**
     * No action is taken for a cancelled login, a failed login result or a dismiss request.
     */
    @Override
    public void facebookCancelLogin() {
    }

    @Override
    public void facebookLoginFailLoginResult(int error) {
    }

    @Override
    public void onShouldDismiss() {
    }

}
