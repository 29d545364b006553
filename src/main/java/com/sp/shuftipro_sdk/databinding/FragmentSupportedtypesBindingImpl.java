/*
 * Concrete binding for fragment_supportedtypes that pushes the view model's phrases and the color
 * scheme into the views. Each setter stores its variable, sets its dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, then reapplies only the
 * groups whose bits are set. invalidateAll marks everything, so the first pass after construction
 * applies both groups.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class FragmentSupportedtypesBindingImpl extends FragmentSupportedtypesBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the RecyclerView is resolved by id, and it lands in slot 3 of the bindings array. Slots
    // 0 to 2 hold the three views the layout marks for binding.
    sViewsWithIds.put(R.id.rv_supportedTypes, 3);
  }

  public FragmentSupportedtypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns 4 slots, one per bound view, in the
    // order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSupportedtypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mainContainer.setTag(null);
    this.tvInstructionHeading.setTag(null);
    this.tvSelectDoc.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit, so the first executeBindings applies both the colors and the
    // phrase text even if no setter has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so the caller knows this binding has no such variable.
    if (66 == variableId) {
      setMainViewModel((MainViewModel) variable);
    }
    else if (6 == variableId) {
      setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  @Override
  public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
    this.mAppColor = AppColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is nothing to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the flags inside the lock means a setter that runs during binding sets
      // its bit again for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    MainViewModel mainViewModel = mMainViewModel;
    List phrasesMainViewModel = null;
    com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
    int appColorGetBackGroundColor = 0;
    int appColorGetBodyTitleTextColor = 0;
    int appColorGetBodySubTitleTextColor = 0;

    // Mask 0x5 is the view model bit or invalidate-all. After only setAppColor the flags are 0x2,
    // and 0x2 & 0x5 is 0, so phrases are not reread.
    if ((dirtyFlags & 0x5L) != 0) {
        if (mainViewModel != null) {
          // read mainViewModel.phrases
          phrasesMainViewModel = mainViewModel.phrases;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null appColor the three colors stay 0, and those zeros plus the null object still
        // go to the adapters below.
        if (appColor != null) {
          // read appColor.getBackGroundColor()
          appColorGetBackGroundColor = appColor.getBackGroundColor();
          // read appColor.getBodyTitleTextColor()
          appColorGetBodyTitleTextColor = appColor.getBodyTitleTextColor();
          // read appColor.getBodySubTitleTextColor()
          appColorGetBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.mainContainer, appColor, appColorGetBackGroundColor);
      com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvInstructionHeading, appColorGetBodyTitleTextColor);
      com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvSelectDoc, appColorGetBodySubTitleTextColor);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Runs after the color step and also writes tvInstructionHeading. A null view model passes
      // null phrases to setPhraseText.
      com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvInstructionHeading, "3270", phrasesMainViewModel);
    }
  }
  // dirty flags: 0x1L mainViewModel, 0x2L appColor, 0x4L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
