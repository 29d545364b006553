/*
 * Abstract base binding for the fragment_kyb_country layout, holding its fifteen views as final
 * fields and nine @Bindable variables as protected fields. The constructor fixes the views once.
 * The abstract setters are the public way to change the variables, and the getters return the
 * stored values as they are. Which setter marks what for rebinding is left to the concrete
 * subclass. Static inflate and bind factories create the binding from
 * R.layout.fragment_kyb_country, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentKybCountryBinding extends ViewDataBinding {

    @Bindable
    protected AppColors mAppColor;
    /**
     * The Boolean flags are boxed and may be null; unboxing one in a condition without a null
     * check throws NullPointerException.
     */
    @Bindable
    protected Boolean mContinueLoading;
    @Bindable
    protected Boolean mIsCompanyDocumentNo;
    @Bindable
    protected Boolean mIsCompanyDocumentNoError;
    @Bindable
    protected Boolean mIsCompanyName;
    @Bindable
    protected Boolean mIsCompanyNameError;
    @Bindable
    protected Boolean mIsCountryScreen;
    @Bindable
    protected MainViewModel mMainViewModel;
    /**
     * Holds a View supplied by the caller, separate from the layout's own views below.
     */
    @Bindable
    protected View mView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etCompanyName;

    @NonNull
    public final EditText etCompanyRegistrationNumber;

    @NonNull
    public final EditText etSearchBarSheet;

    @NonNull
    public final LinearLayout llVerify;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final ProgressBar progressVerify;

    @NonNull
    public final RecyclerView rvCountryList;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCompanyNameError;

    @NonNull
    public final TextView tvCompanyRegistrationNumber;

    @NonNull
    public final TextView tvCompanyRegistrationNumberError;

    @NonNull
    public final TextView tvSelectionText;

    @NonNull
    public final TextView tvTopHeading;

    @NonNull
    public final TextView tvVerify;

    /**
     * Arguments are assigned one to one in declaration order; swapping two of the same type, such
     * as the many TextViews, would compile but point fields at the wrong views. localFieldCount
     * tells ViewDataBinding how many observable fields it tracks.
     */
    public FragmentKybCountryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button btnNext,
            EditText etCompanyName,
            EditText etCompanyRegistrationNumber,
            EditText etSearchBarSheet,
            LinearLayout llVerify,
            ConstraintLayout mainContainer,
            ProgressBar progressVerify,
            RecyclerView rvCountryList,
            TextView tvCompanyName,
            TextView tvCompanyNameError,
            TextView tvCompanyRegistrationNumber,
            TextView tvCompanyRegistrationNumberError,
            TextView tvSelectionText,
            TextView tvTopHeading,
            TextView tvVerify
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.etCompanyName = etCompanyName;
        this.etCompanyRegistrationNumber = etCompanyRegistrationNumber;
        this.etSearchBarSheet = etSearchBarSheet;
        this.llVerify = llVerify;
        this.mainContainer = mainContainer;
        this.progressVerify = progressVerify;
        this.rvCountryList = rvCountryList;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyNameError = tvCompanyNameError;
        this.tvCompanyRegistrationNumber = tvCompanyRegistrationNumber;
        this.tvCompanyRegistrationNumberError = tvCompanyRegistrationNumberError;
        this.tvSelectionText = tvSelectionText;
        this.tvTopHeading = tvTopHeading;
        this.tvVerify = tvVerify;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and stays
     * unattached.
     */
    @NonNull
    public static FragmentKybCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKybCountryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit-component overloads are deprecated; the non-deprecated ones route here with
     * DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    @Deprecated
    public static FragmentKybCountryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object _component) {
        return (FragmentKybCountryBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_kyb_country, null, false, _component);
    }

    @NonNull
    @Deprecated
    public static FragmentKybCountryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object _component) {
        return (FragmentKybCountryBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_kyb_country, root, attachToRoot, _component);
    }

    /**
     * Wraps an existing view hierarchy instead of inflating one; the result is cast, so a binding
     * of another type would throw ClassCastException.
     */
    public static FragmentKybCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKybCountryBinding bind(@NonNull View view,
                                                 @Nullable Object _component) {
        return (FragmentKybCountryBinding) ViewDataBinding.bind(
                _component, view, R.layout.fragment_kyb_country);
    }

    /**
     * These setters are abstract, so the concrete binding decides how each new value is stored and
     * whether it triggers a rebind; the getters below only read the protected fields.
     */
    public abstract void setAppColor(@Nullable AppColors appColor);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setView(@Nullable View view);

    public abstract void setIsCountryScreen(@Nullable Boolean isCountryScreen);

    public abstract void setContinueLoading(@Nullable Boolean continueLoading);

    public abstract void setIsCompanyName(@Nullable Boolean isCompanyName);

    public abstract void setIsCompanyNameError(@Nullable Boolean isCompanyNameError);

    public abstract void setIsCompanyDocumentNo(@Nullable Boolean isCompanyDocumentNo);

    public abstract void setIsCompanyDocumentNoError(@Nullable Boolean isCompanyDocumentNoError);

    /**
     * Returns the last stored value, which is null until it is set.
     */
    @Nullable
    public AppColors getAppColor() {
        return mAppColor;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * The value is returned boxed, so callers see null, not false, when no value was set.
     */
    @Nullable
    public Boolean getIsCountryScreen() {
        return mIsCountryScreen;
    }

    @Nullable
    public Boolean getContinueLoading() {
        return mContinueLoading;
    }

    @Nullable
    public Boolean getIsCompanyName() {
        return mIsCompanyName;
    }

    @Nullable
    public Boolean getIsCompanyNameError() {
        return mIsCompanyNameError;
    }

    @Nullable
    public Boolean getIsCompanyDocumentNo() {
        return mIsCompanyDocumentNo;
    }

    @Nullable
    public Boolean getIsCompanyDocumentNoError() {
        return mIsCompanyDocumentNoError;
    }
}
