/*
 * Provides typed, compile-time access to every view in the fragment_ocr_form layout, plus a set of
 * bindable variables such as colours, a view model and many Boolean field switches that drive how
 * that form is shown. Callers obtain an instance through one of the static inflate or bind
 * factories, then push values in through the abstract setters. A concrete subclass implements
 * those setters and applies the values to the views. The getters only return what was last set.
 * The view fields are fixed at construction and never change. The bindable fields change each time
 * a setter runs.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Every public view field is final and marked NonNull, so once the constructor has run, each
 * reference points at a view inside the inflated layout for the life of the binding. The setters
 * are abstract, so how a value reaches the views depends on the concrete subclass. The getters
 * below read the protected fields directly.
 */
public abstract class FragmentOcrFormBinding extends ViewDataBinding {
  /**
   * Button view from the layout; what pressing it does is wired up by the fragment that owns this
   * binding, not here.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout dataScreen;

  /**
   * EditText inputs for the form's values. Most have a LabeledSwitch and TextView with the same
   * name stem further down, but that pairing exists in the names only; nothing in this class links
   * them.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBusinessIncorporationDate;

  @NonNull
  public final EditText etBusinessName;

  /**
   * Three separate EditTexts rather than one; they have no matching switch or label field in this
   * class, and llCreditDebit below is the container declared alongside them.
   */
  @NonNull
  public final EditText etCredNumField1;

  @NonNull
  public final EditText etCredNumField2;

  @NonNull
  public final EditText etCredNumField3;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etDocNumField;

  @NonNull
  public final EditText etExpiryDate;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etIssueDate;

  @NonNull
  public final EditText etNameFirstField;

  @NonNull
  public final EditText etNameFullField;

  @NonNull
  public final EditText etNameLastField;

  @NonNull
  public final EditText etNameMiddleField;

  @NonNull
  public final EditText etNationality;

  /**
   * LinearLayout containers; code that toggles a whole group of views can act on these instead of
   * on each child.
   */
  @NonNull
  public final LinearLayout llCreditDebit;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout ocrElementLayout;

  /**
   * ProgressBar that the concrete binding or fragment can show while work is running; this class
   * only holds the reference.
   */
  @NonNull
  public final ProgressBar progressVerify;

  /**
   * Root scrolling container, which lets the long list of fields fit on small screens.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  /**
   * LabeledSwitch comes from the angads25 toggle library, not from the Android framework, so its
   * API differs from a platform Switch.
   */
  @NonNull
  public final LabeledSwitch switchAddress;

  @NonNull
  public final LabeledSwitch switchBusinessIncorporationDate;

  @NonNull
  public final LabeledSwitch switchBusinessName;

  @NonNull
  public final LabeledSwitch switchDob;

  @NonNull
  public final LabeledSwitch switchDocNum;

  @NonNull
  public final LabeledSwitch switchExpiryDate;

  @NonNull
  public final LabeledSwitch switchFullName;

  @NonNull
  public final LabeledSwitch switchGender;

  @NonNull
  public final LabeledSwitch switchIssueDate;

  @NonNull
  public final LabeledSwitch switchNameFirst;

  @NonNull
  public final LabeledSwitch switchNameLast;

  @NonNull
  public final LabeledSwitch switchNameMiddle;

  @NonNull
  public final LabeledSwitch switchNationality;

  /**
   * TextView labels and headings; their text and colours are applied elsewhere, typically by the
   * concrete binding.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBusinessIncorporationDate;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDocNum;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMiddleName;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvTopHeading;

  @NonNull
  public final TextView tvVerify;

  /**
   * Each Bindable field starts as null until its setter runs. The Boolean flags are boxed, so
   * null, false and true are three distinct states that code reading them through the getters must
   * handle.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Boolean mContinueLoading;

  @Bindable
  protected Boolean mIsAllowNA;

  @Bindable
  protected Boolean mIsBgCheck;

  @Bindable
  protected Boolean mIsBusinessName;

  @Bindable
  protected Boolean mIsCreditorDebit;

  @Bindable
  protected Boolean mIsCreditorDebitHeading;

  @Bindable
  protected Boolean mIsDob;

  @Bindable
  protected Boolean mIsDocNum;

  @Bindable
  protected Boolean mIsExpiryDate;

  @Bindable
  protected Boolean mIsFullAddress;

  @Bindable
  protected Boolean mIsFullName;

  @Bindable
  protected Boolean mIsGender;

  @Bindable
  protected Boolean mIsIncorporationDate;

  @Bindable
  protected Boolean mIsIssueDate;

  @Bindable
  protected Boolean mIsLastName;

  @Bindable
  protected Boolean mIsName;

  @Bindable
  protected Boolean mIsNationality;

  /**
   * View model the concrete binding can read values from when it rebinds; it stays null until
   * setMainViewModel is called.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * A View passed in as a binding variable; it is separate from the binding's root view and from
   * every final view field above.
   */
  @Bindable
  protected View mView;

  /**
   * Views must be passed in the same order as the fields; a swapped argument of the same type
   * would compile but point a field at the wrong view. _localFieldCount tells the base class how
   * many observable fields it has to track.
   */
  public FragmentOcrFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ConstraintLayout dataScreen, EditText etAddress,
      EditText etBusinessIncorporationDate, EditText etBusinessName, EditText etCredNumField1,
      EditText etCredNumField2, EditText etCredNumField3, EditText etDob, EditText etDocNumField,
      EditText etExpiryDate, EditText etGender, EditText etIssueDate, EditText etNameFirstField,
      EditText etNameFullField, EditText etNameLastField, EditText etNameMiddleField,
      EditText etNationality, LinearLayout llCreditDebit, LinearLayout llVerify,
      ConstraintLayout mainContainer, ConstraintLayout ocrElementLayout, ProgressBar progressVerify,
      ScrollView scrollViewMain, LabeledSwitch switchAddress,
      LabeledSwitch switchBusinessIncorporationDate, LabeledSwitch switchBusinessName,
      LabeledSwitch switchDob, LabeledSwitch switchDocNum, LabeledSwitch switchExpiryDate,
      LabeledSwitch switchFullName, LabeledSwitch switchGender, LabeledSwitch switchIssueDate,
      LabeledSwitch switchNameFirst, LabeledSwitch switchNameLast, LabeledSwitch switchNameMiddle,
      LabeledSwitch switchNationality, TextView tvAddress, TextView tvBusinessIncorporationDate,
      TextView tvBusinessName, TextView tvDob, TextView tvDocNum, TextView tvExpiryDate,
      TextView tvFirstName, TextView tvFullName, TextView tvGender, TextView tvIssueDate,
      TextView tvLastName, TextView tvMiddleName, TextView tvNationality, TextView tvSubHeading,
      TextView tvTopHeading, TextView tvVerify) {
    // Java requires the superclass call first; the base class keeps the root and component before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.dataScreen = dataScreen;
    this.etAddress = etAddress;
    this.etBusinessIncorporationDate = etBusinessIncorporationDate;
    this.etBusinessName = etBusinessName;
    this.etCredNumField1 = etCredNumField1;
    this.etCredNumField2 = etCredNumField2;
    this.etCredNumField3 = etCredNumField3;
    this.etDob = etDob;
    this.etDocNumField = etDocNumField;
    this.etExpiryDate = etExpiryDate;
    this.etGender = etGender;
    this.etIssueDate = etIssueDate;
    this.etNameFirstField = etNameFirstField;
    this.etNameFullField = etNameFullField;
    this.etNameLastField = etNameLastField;
    this.etNameMiddleField = etNameMiddleField;
    this.etNationality = etNationality;
    this.llCreditDebit = llCreditDebit;
    this.llVerify = llVerify;
    this.mainContainer = mainContainer;
    this.ocrElementLayout = ocrElementLayout;
    this.progressVerify = progressVerify;
    this.scrollViewMain = scrollViewMain;
    this.switchAddress = switchAddress;
    this.switchBusinessIncorporationDate = switchBusinessIncorporationDate;
    this.switchBusinessName = switchBusinessName;
    this.switchDob = switchDob;
    this.switchDocNum = switchDocNum;
    this.switchExpiryDate = switchExpiryDate;
    this.switchFullName = switchFullName;
    this.switchGender = switchGender;
    this.switchIssueDate = switchIssueDate;
    this.switchNameFirst = switchNameFirst;
    this.switchNameLast = switchNameLast;
    this.switchNameMiddle = switchNameMiddle;
    this.switchNationality = switchNationality;
    this.tvAddress = tvAddress;
    this.tvBusinessIncorporationDate = tvBusinessIncorporationDate;
    this.tvBusinessName = tvBusinessName;
    this.tvDob = tvDob;
    this.tvDocNum = tvDocNum;
    this.tvExpiryDate = tvExpiryDate;
    this.tvFirstName = tvFirstName;
    this.tvFullName = tvFullName;
    this.tvGender = tvGender;
    this.tvIssueDate = tvIssueDate;
    this.tvLastName = tvLastName;
    this.tvMiddleName = tvMiddleName;
    this.tvNationality = tvNationality;
    this.tvSubHeading = tvSubHeading;
    this.tvTopHeading = tvTopHeading;
    this.tvVerify = tvVerify;
  }

  /**
   * Goes through the component overload at 339 with the default component, so the layout is
   * inflated with a null parent and is not attached.
   */
  @NonNull
  public static FragmentOcrFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent gives the inflated root correct layout params. When attachToRoot is true, the
   * root is also added to that parent immediately.
   */
  @NonNull
  public static FragmentOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end in inflateInternal, which inflates R.layout.fragment_ocr_form and
   * returns the binding cast to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOcrFormBinding>inflateInternal(inflater, R.layout.fragment_ocr_form, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOcrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree; the caller must add it to
    // a parent itself.
    return ViewDataBinding.<FragmentOcrFormBinding>inflateInternal(inflater, R.layout.fragment_ocr_form, null, false, component);
  }

  /**
   * For a view tree that already exists; the cast in the overload below assumes that view was
   * inflated from fragment_ocr_form.
   */
  public static FragmentOcrFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOcrFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOcrFormBinding)bind(component, view, R.layout.fragment_ocr_form);
  }

  /**
   * Returns the value most recently passed to setAppColor, or null if it has not been set yet.
   */
  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * Each getter in this run only reads its field; none of them triggers a rebind or reads from the
   * views.
   */
  @Nullable
  public Boolean getContinueLoading() {
    return mContinueLoading;
  }

  @Nullable
  public Boolean getIsAllowNA() {
    return mIsAllowNA;
  }

  @Nullable
  public Boolean getIsBgCheck() {
    return mIsBgCheck;
  }

  @Nullable
  public Boolean getIsBusinessName() {
    return mIsBusinessName;
  }

  @Nullable
  public Boolean getIsCreditorDebit() {
    return mIsCreditorDebit;
  }

  @Nullable
  public Boolean getIsCreditorDebitHeading() {
    return mIsCreditorDebitHeading;
  }

  @Nullable
  public Boolean getIsDob() {
    return mIsDob;
  }

  @Nullable
  public Boolean getIsDocNum() {
    return mIsDocNum;
  }

  @Nullable
  public Boolean getIsExpiryDate() {
    return mIsExpiryDate;
  }

  @Nullable
  public Boolean getIsFullAddress() {
    return mIsFullAddress;
  }

  @Nullable
  public Boolean getIsFullName() {
    return mIsFullName;
  }

  @Nullable
  public Boolean getIsGender() {
    return mIsGender;
  }

  @Nullable
  public Boolean getIsIncorporationDate() {
    return mIsIncorporationDate;
  }

  @Nullable
  public Boolean getIsIssueDate() {
    return mIsIssueDate;
  }

  @Nullable
  public Boolean getIsLastName() {
    return mIsLastName;
  }

  @Nullable
  public Boolean getIsName() {
    return mIsName;
  }

  @Nullable
  public Boolean getIsNationality() {
    return mIsNationality;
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
   * Each setter is abstract. In FragmentPersistentIDsBindingImpl the equivalent setters store the
   * value, set a dirty bit, notify listeners and request a rebind, so views update on the next
   * binding pass rather than right away.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setContinueLoading(@Nullable Boolean continueLoading);

  public abstract void setIsAllowNA(@Nullable Boolean isAllowNA);

  public abstract void setIsBgCheck(@Nullable Boolean isBgCheck);

  public abstract void setIsBusinessName(@Nullable Boolean isBusinessName);

  public abstract void setIsCreditorDebit(@Nullable Boolean isCreditorDebit);

  public abstract void setIsCreditorDebitHeading(@Nullable Boolean isCreditorDebitHeading);

  public abstract void setIsDob(@Nullable Boolean isDob);

  public abstract void setIsDocNum(@Nullable Boolean isDocNum);

  public abstract void setIsExpiryDate(@Nullable Boolean isExpiryDate);

  public abstract void setIsFullAddress(@Nullable Boolean isFullAddress);

  public abstract void setIsFullName(@Nullable Boolean isFullName);

  public abstract void setIsGender(@Nullable Boolean isGender);

  public abstract void setIsIncorporationDate(@Nullable Boolean isIncorporationDate);

  public abstract void setIsIssueDate(@Nullable Boolean isIssueDate);

  public abstract void setIsLastName(@Nullable Boolean isLastName);

  public abstract void setIsName(@Nullable Boolean isName);

  public abstract void setIsNationality(@Nullable Boolean isNationality);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setView(@Nullable View view);
}
