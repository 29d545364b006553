/*
 * Holds typed references to the views of the instruction_bottom_sheet layout, plus the nullable
 * variables that layout's binding expressions read, so callers reach views without findViewById.
 * An instance comes from an inflate overload or from bind. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.instruction_bottom_sheet to ViewDataBinding. The constructor fixes the view references
 * once, while the variables change only through abstract setters and are read back by plain
 * getters. Compared with InstructionContentLayoutBinding, it adds flexContainer, instBottomSheet,
 * instBsMainCl, ivCross, tvInstructionTopHeading and the isCaptureGuideLine variable.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Abstract because its setters have no body, so any object returned by inflate or bind is a
 * concrete subclass that implements them.
 */
public abstract class InstructionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressInstructions;

  @NonNull
  public final ConstraintLayout autocaptureInstructions;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout consentInstructions;

  @NonNull
  public final ConstraintLayout docInstructions;

  @NonNull
  public final ConstraintLayout facialInstructions;

  /**
   * FlexboxLayout comes from the separate flexbox library, so this binding needs that dependency
   * on the classpath.
   */
  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final CoordinatorLayout instBottomSheet;

  @NonNull
  public final ConstraintLayout instBsMainCl;

  @NonNull
  public final FrameLayout instructionLayout;

  @NonNull
  public final ImageView ivAddressDocumentImageFour;

  @NonNull
  public final ImageView ivAddressDocumentImageOne;

  @NonNull
  public final ImageView ivAddressDocumentImageThree;

  @NonNull
  public final ImageView ivAddressDocumentImageTwo;

  @NonNull
  public final ImageView ivAddressImageOne;

  @NonNull
  public final ImageView ivAddressImageTwo;

  @NonNull
  public final ImageView ivConsentImageOne;

  @NonNull
  public final ImageView ivConsentImageThree;

  @NonNull
  public final ImageView ivConsentImageTwo;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivDocumentImageFive;

  @NonNull
  public final ImageView ivDocumentImageFour;

  @NonNull
  public final ImageView ivDocumentImageOne;

  @NonNull
  public final ImageView ivDocumentImageThree;

  @NonNull
  public final ImageView ivDocumentImageTwo;

  @NonNull
  public final ImageView ivFaceImageOne;

  @NonNull
  public final ImageView ivFaceImageThree;

  @NonNull
  public final ImageView ivFaceImageTwo;

  @NonNull
  public final ImageView ivIcCancelWarning;

  @NonNull
  public final ImageView ivIcTick;

  @NonNull
  public final ConstraintLayout nonAutocaptureInstructions;

  @NonNull
  public final ConstraintLayout subAddressDocInstructions;

  @NonNull
  public final ConstraintLayout subDocInstructions;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDocumentInstructionFour;

  @NonNull
  public final TextView tvAddressDocumentInstructionOne;

  @NonNull
  public final TextView tvAddressDocumentInstructionThree;

  @NonNull
  public final TextView tvAddressDocumentInstructionTwo;

  @NonNull
  public final TextView tvAddressInstructionOne;

  @NonNull
  public final TextView tvAddressInstructionTwo;

  @NonNull
  public final TextView tvConsentInstructionOne;

  @NonNull
  public final TextView tvConsentInstructionThree;

  @NonNull
  public final TextView tvConsentInstructionTwo;

  @NonNull
  public final TextView tvDocumentInstructionFive;

  @NonNull
  public final TextView tvDocumentInstructionFour;

  @NonNull
  public final TextView tvDocumentInstructionOne;

  @NonNull
  public final TextView tvDocumentInstructionThree;

  @NonNull
  public final TextView tvDocumentInstructionTwo;

  @NonNull
  public final TextView tvFaceInstructionOne;

  @NonNull
  public final TextView tvFaceInstructionThree;

  @NonNull
  public final TextView tvFaceInstructionTwo;

  @NonNull
  public final TextView tvInstructionTopHeading;

  @NonNull
  public final TextView tvIssueDate;

  /**
   * Typed as ConstraintLayout despite its tv prefix, so code that needs a TextView must not cast
   * it to one.
   */
  @NonNull
  public final ConstraintLayout tvProvideOrignalDocument;

  @NonNull
  public final TextView tvWithinThreeMonths;

  @NonNull
  public final TextView warningTv;

  @Bindable
  protected AppColors mAppColor;

  /**
   * A boxed Boolean has three states: true, false and null. Unboxing the result of
   * getIsAddressInstruction() without a null check throws NullPointerException when the variable
   * was never set.
   */
  @Bindable
  protected Boolean mIsAddressInstruction;

  @Bindable
  protected Boolean mIsAutoCaptureSupportedType;

  /**
   * Only this binding declares isCaptureGuideLine; InstructionContentLayoutBinding has no such
   * variable, so code that handles both must not expect it there.
   */
  @Bindable
  protected Boolean mIsCaptureGuideLine;

  @Bindable
  protected Boolean mIsConsentInstruction;

  @Bindable
  protected Boolean mIsDocInstruction;

  @Bindable
  protected Boolean mIsFaceInstruction;

  @Bindable
  protected Boolean mIsKwaitCustomization;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * mView is an ordinary bound variable, separate from getRoot(); the root is the _root view
   * handed to the constructor.
   */
  @Bindable
  protected View mView;

  /**
   * _root becomes the binding's root view inside ViewDataBinding, and _localFieldCount sizes its
   * table of observed local fields. Each remaining argument is stored in the same-named field, so
   * the order of arguments must match the parameter list exactly.
   */
  public InstructionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addressInstructions, ConstraintLayout autocaptureInstructions,
      ConstraintLayout clAddress, ConstraintLayout clMain, ConstraintLayout consentInstructions,
      ConstraintLayout docInstructions, ConstraintLayout facialInstructions,
      FlexboxLayout flexContainer, CoordinatorLayout instBottomSheet,
      ConstraintLayout instBsMainCl, FrameLayout instructionLayout,
      ImageView ivAddressDocumentImageFour, ImageView ivAddressDocumentImageOne,
      ImageView ivAddressDocumentImageThree, ImageView ivAddressDocumentImageTwo,
      ImageView ivAddressImageOne, ImageView ivAddressImageTwo, ImageView ivConsentImageOne,
      ImageView ivConsentImageThree, ImageView ivConsentImageTwo, ImageView ivCross,
      ImageView ivDocumentImageFive, ImageView ivDocumentImageFour, ImageView ivDocumentImageOne,
      ImageView ivDocumentImageThree, ImageView ivDocumentImageTwo, ImageView ivFaceImageOne,
      ImageView ivFaceImageThree, ImageView ivFaceImageTwo, ImageView ivIcCancelWarning,
      ImageView ivIcTick, ConstraintLayout nonAutocaptureInstructions,
      ConstraintLayout subAddressDocInstructions, ConstraintLayout subDocInstructions,
      TextView tvAddress, TextView tvAddressDocumentInstructionFour,
      TextView tvAddressDocumentInstructionOne, TextView tvAddressDocumentInstructionThree,
      TextView tvAddressDocumentInstructionTwo, TextView tvAddressInstructionOne,
      TextView tvAddressInstructionTwo, TextView tvConsentInstructionOne,
      TextView tvConsentInstructionThree, TextView tvConsentInstructionTwo,
      TextView tvDocumentInstructionFive, TextView tvDocumentInstructionFour,
      TextView tvDocumentInstructionOne, TextView tvDocumentInstructionThree,
      TextView tvDocumentInstructionTwo, TextView tvFaceInstructionOne,
      TextView tvFaceInstructionThree, TextView tvFaceInstructionTwo,
      TextView tvInstructionTopHeading, TextView tvIssueDate,
      ConstraintLayout tvProvideOrignalDocument, TextView tvWithinThreeMonths,
      TextView warningTv) {
    // Java requires the super call first, so ViewDataBinding is set up before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInstructions = addressInstructions;
    this.autocaptureInstructions = autocaptureInstructions;
    this.clAddress = clAddress;
    this.clMain = clMain;
    this.consentInstructions = consentInstructions;
    this.docInstructions = docInstructions;
    this.facialInstructions = facialInstructions;
    this.flexContainer = flexContainer;
    this.instBottomSheet = instBottomSheet;
    this.instBsMainCl = instBsMainCl;
    this.instructionLayout = instructionLayout;
    this.ivAddressDocumentImageFour = ivAddressDocumentImageFour;
    this.ivAddressDocumentImageOne = ivAddressDocumentImageOne;
    this.ivAddressDocumentImageThree = ivAddressDocumentImageThree;
    this.ivAddressDocumentImageTwo = ivAddressDocumentImageTwo;
    this.ivAddressImageOne = ivAddressImageOne;
    this.ivAddressImageTwo = ivAddressImageTwo;
    this.ivConsentImageOne = ivConsentImageOne;
    this.ivConsentImageThree = ivConsentImageThree;
    this.ivConsentImageTwo = ivConsentImageTwo;
    this.ivCross = ivCross;
    this.ivDocumentImageFive = ivDocumentImageFive;
    this.ivDocumentImageFour = ivDocumentImageFour;
    this.ivDocumentImageOne = ivDocumentImageOne;
    this.ivDocumentImageThree = ivDocumentImageThree;
    this.ivDocumentImageTwo = ivDocumentImageTwo;
    this.ivFaceImageOne = ivFaceImageOne;
    this.ivFaceImageThree = ivFaceImageThree;
    this.ivFaceImageTwo = ivFaceImageTwo;
    this.ivIcCancelWarning = ivIcCancelWarning;
    this.ivIcTick = ivIcTick;
    this.nonAutocaptureInstructions = nonAutocaptureInstructions;
    this.subAddressDocInstructions = subAddressDocInstructions;
    this.subDocInstructions = subDocInstructions;
    this.tvAddress = tvAddress;
    this.tvAddressDocumentInstructionFour = tvAddressDocumentInstructionFour;
    this.tvAddressDocumentInstructionOne = tvAddressDocumentInstructionOne;
    this.tvAddressDocumentInstructionThree = tvAddressDocumentInstructionThree;
    this.tvAddressDocumentInstructionTwo = tvAddressDocumentInstructionTwo;
    this.tvAddressInstructionOne = tvAddressInstructionOne;
    this.tvAddressInstructionTwo = tvAddressInstructionTwo;
    this.tvConsentInstructionOne = tvConsentInstructionOne;
    this.tvConsentInstructionThree = tvConsentInstructionThree;
    this.tvConsentInstructionTwo = tvConsentInstructionTwo;
    this.tvDocumentInstructionFive = tvDocumentInstructionFive;
    this.tvDocumentInstructionFour = tvDocumentInstructionFour;
    this.tvDocumentInstructionOne = tvDocumentInstructionOne;
    this.tvDocumentInstructionThree = tvDocumentInstructionThree;
    this.tvDocumentInstructionTwo = tvDocumentInstructionTwo;
    this.tvFaceInstructionOne = tvFaceInstructionOne;
    this.tvFaceInstructionThree = tvFaceInstructionThree;
    this.tvFaceInstructionTwo = tvFaceInstructionTwo;
    this.tvInstructionTopHeading = tvInstructionTopHeading;
    this.tvIssueDate = tvIssueDate;
    this.tvProvideOrignalDocument = tvProvideOrignalDocument;
    this.tvWithinThreeMonths = tvWithinThreeMonths;
    this.warningTv = warningTv;
  }

  /**
   * The setters are abstract, so storing a value and refreshing the views that depend on it both
   * happen in the subclass; passing null is allowed for every variable.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setIsAddressInstruction(@Nullable Boolean isAddressInstruction);

  public abstract void setIsAutoCaptureSupportedType(@Nullable Boolean isAutoCaptureSupportedType);

  public abstract void setIsCaptureGuideLine(@Nullable Boolean isCaptureGuideLine);

  public abstract void setIsConsentInstruction(@Nullable Boolean isConsentInstruction);

  public abstract void setIsDocInstruction(@Nullable Boolean isDocInstruction);

  public abstract void setIsFaceInstruction(@Nullable Boolean isFaceInstruction);

  public abstract void setIsKwaitCustomization(@Nullable Boolean isKwaitCustomization);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setView(@Nullable View view);

  /**
   * The getters read the protected fields directly and do no work of their own. Their result
   * reflects only what the setters stored.
   */
  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @Nullable
  public Boolean getIsAddressInstruction() {
    return mIsAddressInstruction;
  }

  @Nullable
  public Boolean getIsAutoCaptureSupportedType() {
    return mIsAutoCaptureSupportedType;
  }

  @Nullable
  public Boolean getIsCaptureGuideLine() {
    return mIsCaptureGuideLine;
  }

  @Nullable
  public Boolean getIsConsentInstruction() {
    return mIsConsentInstruction;
  }

  @Nullable
  public Boolean getIsDocInstruction() {
    return mIsDocInstruction;
  }

  @Nullable
  public Boolean getIsFaceInstruction() {
    return mIsFaceInstruction;
  }

  @Nullable
  public Boolean getIsKwaitCustomization() {
    return mIsKwaitCustomization;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Returns the bound view variable, not the layout's root; use getRoot() for the latter.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Delegates to the deprecated four-argument overload with the default binding component. A
   * non-null root supplies layout params, and attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static InstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater therefore ignores the layout_*
   * attributes on the layout's top element until the caller adds the view to a parent.
   */
  @NonNull
  public static InstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already exists. The view must be the root of an inflated
   * instruction_bottom_sheet layout, because bind resolves the views by that layout id.
   */
  @NonNull
  public static InstructionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is the binding component handed to the layout's binding adapters; the
   * non-deprecated overloads always pass DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static InstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly, so no
    // cast is needed here.
    return ViewDataBinding.<InstructionBottomSheetBinding>inflateInternal(inflater, R.layout.instruction_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<InstructionBottomSheetBinding>inflateInternal(inflater, R.layout.instruction_bottom_sheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InstructionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it; it matches only when the
    // view belongs to instruction_bottom_sheet.
    return (InstructionBottomSheetBinding)bind(component, view, R.layout.instruction_bottom_sheet);
  }
}
