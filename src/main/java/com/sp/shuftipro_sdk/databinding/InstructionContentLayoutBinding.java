/*
 * Gives typed access to the views of the instruction_content_layout layout, and holds the nullable
 * variables its expressions read. Callers create it with an inflate overload or attach it to a
 * view they already have with bind. Both paths end in ViewDataBinding with
 * R.layout.instruction_content_layout and, unless a component is given,
 * DataBindingUtil.getDefaultComponent(). View references are final and set once by the
 * constructor; variables change only through abstract setters and are returned as stored by the
 * getters. It has the same instruction views and variables as InstructionBottomSheetBinding,
 * without the bottom-sheet containers, heading, ivCross and isCaptureGuideLine.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Abstract because the setters have no body here; inflate and bind therefore always return a
 * concrete subclass.
 */
public abstract class InstructionContentLayoutBinding extends ViewDataBinding {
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
   * Unlike the bottom-sheet binding, this class has no CoordinatorLayout or FlexboxLayout fields.
   */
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
  public final TextView tvIssueDate;

  /**
   * A ConstraintLayout despite the tv prefix; casting it to TextView would throw
   * ClassCastException.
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
   * Boxed Boolean allowing null besides true and false; callers must check for null before
   * unboxing the getter's result, or a NullPointerException follows.
   */
  @Bindable
  protected Boolean mIsAddressInstruction;

  @Bindable
  protected Boolean mIsAutoCaptureSupportedType;

  @Bindable
  protected Boolean mIsConsentInstruction;

  @Bindable
  protected Boolean mIsDocInstruction;

  @Bindable
  protected Boolean mIsFaceInstruction;

  /**
   * Read back through getIsKwaitCustomization(); like the other flags, it is null until its setter
   * is called.
   */
  @Bindable
  protected Boolean mIsKwaitCustomization;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * A bound View variable, distinct from the root view that getRoot() returns.
   */
  @Bindable
  protected View mView;

  /**
   * _root is passed up as the binding's root and _localFieldCount sizes ViewDataBinding's table of
   * observed local fields. The remaining arguments are copied into the same-named fields, so
   * positions in the parameter list matter.
   */
  public InstructionContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressInstructions,
      ConstraintLayout autocaptureInstructions, ConstraintLayout clAddress, ConstraintLayout clMain,
      ConstraintLayout consentInstructions, ConstraintLayout docInstructions,
      ConstraintLayout facialInstructions, FrameLayout instructionLayout,
      ImageView ivAddressDocumentImageFour, ImageView ivAddressDocumentImageOne,
      ImageView ivAddressDocumentImageThree, ImageView ivAddressDocumentImageTwo,
      ImageView ivAddressImageOne, ImageView ivAddressImageTwo, ImageView ivConsentImageOne,
      ImageView ivConsentImageThree, ImageView ivConsentImageTwo, ImageView ivDocumentImageFive,
      ImageView ivDocumentImageFour, ImageView ivDocumentImageOne, ImageView ivDocumentImageThree,
      ImageView ivDocumentImageTwo, ImageView ivFaceImageOne, ImageView ivFaceImageThree,
      ImageView ivFaceImageTwo, ImageView ivIcCancelWarning, ImageView ivIcTick,
      ConstraintLayout nonAutocaptureInstructions, ConstraintLayout subAddressDocInstructions,
      ConstraintLayout subDocInstructions, TextView tvAddress,
      TextView tvAddressDocumentInstructionFour, TextView tvAddressDocumentInstructionOne,
      TextView tvAddressDocumentInstructionThree, TextView tvAddressDocumentInstructionTwo,
      TextView tvAddressInstructionOne, TextView tvAddressInstructionTwo,
      TextView tvConsentInstructionOne, TextView tvConsentInstructionThree,
      TextView tvConsentInstructionTwo, TextView tvDocumentInstructionFive,
      TextView tvDocumentInstructionFour, TextView tvDocumentInstructionOne,
      TextView tvDocumentInstructionThree, TextView tvDocumentInstructionTwo,
      TextView tvFaceInstructionOne, TextView tvFaceInstructionThree, TextView tvFaceInstructionTwo,
      TextView tvIssueDate, ConstraintLayout tvProvideOrignalDocument, TextView tvWithinThreeMonths,
      TextView warningTv) {
    // The super call must come first in Java, so the base binding exists before the fields below
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInstructions = addressInstructions;
    this.autocaptureInstructions = autocaptureInstructions;
    this.clAddress = clAddress;
    this.clMain = clMain;
    this.consentInstructions = consentInstructions;
    this.docInstructions = docInstructions;
    this.facialInstructions = facialInstructions;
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
    this.tvIssueDate = tvIssueDate;
    this.tvProvideOrignalDocument = tvProvideOrignalDocument;
    this.tvWithinThreeMonths = tvWithinThreeMonths;
    this.warningTv = warningTv;
  }

  /**
   * Abstract setters: the subclass decides how a value is stored and pushed to the views, and each
   * accepts null.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setIsAddressInstruction(@Nullable Boolean isAddressInstruction);

  public abstract void setIsAutoCaptureSupportedType(@Nullable Boolean isAutoCaptureSupportedType);

  public abstract void setIsConsentInstruction(@Nullable Boolean isConsentInstruction);

  public abstract void setIsDocInstruction(@Nullable Boolean isDocInstruction);

  public abstract void setIsFaceInstruction(@Nullable Boolean isFaceInstruction);

  public abstract void setIsKwaitCustomization(@Nullable Boolean isKwaitCustomization);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setView(@Nullable View view);

  /**
   * Plain field reads, so a getter returns null for any variable whose setter has not run.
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
   * Returns the mView variable, not the inflated root.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Forwards to the deprecated overload with the default component. A non-null root provides
   * layout params, and attachToRoot true also adds the view to it.
   */
  @NonNull
  public static InstructionContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the layout_* attributes of the layout's top element are dropped
   * until the view gets a parent.
   */
  @NonNull
  public static InstructionContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view already inflated from instruction_content_layout, using the
   * default component.
   */
  @NonNull
  public static InstructionContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is the binding component that the layout's binding adapters receive.
   */
  @NonNull
  @Deprecated
  public static InstructionContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstructionContentLayoutBinding>inflateInternal(inflater, R.layout.instruction_content_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InstructionContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<InstructionContentLayoutBinding>inflateInternal(inflater, R.layout.instruction_content_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InstructionContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows ViewDataBinding's base-typed result. The layout id tells bind which layout the view
    // must come from.
    return (InstructionContentLayoutBinding)bind(component, view, R.layout.instruction_content_layout);
  }
}
