/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * getDataBinder turns a framework layout id into a private index, checks the root view's tag, and
 * constructs the matching BindingImpl. getLayoutId does the reverse lookup from a tag string, and
 * convertBrIdToString turns a BR id into a variable name. Layouts and ids it does not own yield
 * null or 0, and collectDependencies lists the library mappers that data binding consults for
 * those.
 */
package beltanix.easymarkets.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.databinding.ActivityModifyEasyTradeBindingImpl;
import beltanix.easymarkets.com.databinding.ActivityModifyMarginTradeBindingImpl;
import beltanix.easymarkets.com.databinding.ActivityModifyTradeBindingImpl;
import beltanix.easymarkets.com.databinding.FragmentClosedPendingOrderBindingImpl;
import beltanix.easymarkets.com.databinding.FragmentSuccessfulModifyTradeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means "not one of these five layouts".
   */
  private static final int LAYOUT_ACTIVITYMODIFYEASYTRADE = 1;

  private static final int LAYOUT_ACTIVITYMODIFYMARGINTRADE = 2;

  private static final int LAYOUT_ACTIVITYMODIFYTRADE = 3;

  private static final int LAYOUT_FRAGMENTCLOSEDPENDINGORDER = 4;

  private static final int LAYOUT_FRAGMENTSUCCESSFULMODIFYTRADE = 5;

  /**
   * Built once when the class loads; the keys are R.layout values, which are large and not
   * contiguous, so a sparse array maps them to the indices 1 to 5 used by the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_easy_trade, LAYOUT_ACTIVITYMODIFYEASYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_margin_trade, LAYOUT_ACTIVITYMODIFYMARGINTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_trade, LAYOUT_ACTIVITYMODIFYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_closed_pending_order, LAYOUT_FRAGMENTCLOSEDPENDINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_successful_modify_trade, LAYOUT_FRAGMENTSUCCESSFULMODIFYTRADE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_modify_trade looks up 3 and, with the tag
    // "layout/activity_modify_trade_0", yields an ActivityModifyTradeBindingImpl; any layout id
    // not in the table looks up 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Inflated binding roots carry a tag naming their layout; a root with no tag cannot be
      // checked, so this fails with a RuntimeException instead of binding the wrong view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMODIFYEASYTRADE: {
          // Only the exact tag string for this layout is accepted; a view whose tag names a
          // different layout throws IllegalArgumentException rather than being bound.
          if ("layout/activity_modify_easy_trade_0".equals(tag)) {
            return new ActivityModifyEasyTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_easy_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYMARGINTRADE: {
          if ("layout/activity_modify_margin_trade_0".equals(tag)) {
            return new ActivityModifyMarginTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_margin_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYTRADE: {
          if ("layout/activity_modify_trade_0".equals(tag)) {
            return new ActivityModifyTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOSEDPENDINGORDER: {
          if ("layout/fragment_closed_pending_order_0".equals(tag)) {
            return new FragmentClosedPendingOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_closed_pending_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUCCESSFULMODIFYTRADE: {
          if ("layout/fragment_successful_modify_trade_0".equals(tag)) {
            return new FragmentSuccessfulModifyTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_successful_modify_trade is invalid. Received: " + tag);
        }
      }
    }
    // Returning null lets data binding try the mappers from collectDependencies for layouts this
    // module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form is for layouts with several roots; a null or empty array has no root to
    // inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no case constructs a binding here, so every path
      // returns null or throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded: an unknown tag gives a null Integer, which is returned as 0 rather than
    // unboxed into a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no name, such as 81 or a negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two dependency mappers, the data binding base adapters and the SDK
    // module's mapper, which cover the layouts and BR names not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sp.shuftipro_sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the 81-entry table is built only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(81);

    static {
      sKeys.put(1, "IsCompanyDocumentNo");
      sKeys.put(2, "IsCompanyDocumentNoError");
      sKeys.put(3, "SDK_CUSTOMISATION_53672");
      // Id 0 is put out of order, but SparseArray keeps its keys sorted on every put, so lookups
      // by binary search still work.
      sKeys.put(0, "_all");
      sKeys.put(4, "allowOffLine");
      sKeys.put(5, "allowOnLine");
      sKeys.put(6, "appColor");
      sKeys.put(7, "backGroundChecks");
      sKeys.put(8, "blurPreview");
      sKeys.put(9, "blurrPreview");
      sKeys.put(10, "captureButtonVisibity");
      sKeys.put(11, "continueLoading");
      sKeys.put(12, "custoMainAutoCaptureLayout");
      sKeys.put(13, "customBlackOverlay");
      sKeys.put(14, "dataClass");
      sKeys.put(15, "dataModel");
      sKeys.put(16, "hasHelpBtn");
      sKeys.put(17, "isAddressInstruction");
      sKeys.put(18, "isAllowNA");
      sKeys.put(19, "isAlrajhi");
      sKeys.put(20, "isAny");
      sKeys.put(21, "isAutoCaptureDoc");
      sKeys.put(22, "isAutoCaptureFrame");
      sKeys.put(23, "isAutoCaptureSupportedType");
      sKeys.put(24, "isAutoCapturing");
      sKeys.put(25, "isBgCheck");
      sKeys.put(26, "isBusinessName");
      sKeys.put(27, "isCancel");
      sKeys.put(28, "isCaptureGuideLine");
      sKeys.put(29, "isCompanyName");
      sKeys.put(30, "isCompanyNameError");
      sKeys.put(31, "isConsentInstruction");
      sKeys.put(32, "isCountryScreen");
      sKeys.put(33, "isCreditorDebit");
      sKeys.put(34, "isCreditorDebitHeading");
      sKeys.put(35, "isDirectUploading");
      sKeys.put(36, "isDob");
      sKeys.put(37, "isDocInstruction");
      sKeys.put(38, "isDocNum");
      sKeys.put(39, "isEmail");
      sKeys.put(40, "isExpiryDate");
      sKeys.put(41, "isFace");
      sKeys.put(42, "isFaceInstruction");
      sKeys.put(43, "isFullAddress");
      sKeys.put(44, "isFullName");
      sKeys.put(45, "isGender");
      sKeys.put(46, "isImage");
      sKeys.put(47, "isIncorporationDate");
      sKeys.put(48, "isIssueDate");
      sKeys.put(49, "isKwaitCustomization");
      sKeys.put(50, "isLastName");
      sKeys.put(51, "isName");
      sKeys.put(52, "isNationality");
      sKeys.put(53, "isPhoneForm");
      sKeys.put(54, "isPreviewLayout");
      sKeys.put(55, "isRecordVideo");
      sKeys.put(56, "isRectangleShow");
      sKeys.put(57, "isTransparentBackground");
      sKeys.put(58, "isUSCountry");
      sKeys.put(59, "isUSCountryOTP");
      sKeys.put(60, "isUpload");
      sKeys.put(61, "isVideo");
      sKeys.put(62, "isWrongOtp");
      sKeys.put(63, "isZoom");
      sKeys.put(64, "isZoomAbleLayout");
      sKeys.put(65, "isZoomView");
      sKeys.put(66, "mainViewModel");
      sKeys.put(67, "mode");
      sKeys.put(68, "model");
      sKeys.put(69, "page");
      sKeys.put(70, "question");
      sKeys.put(71, "requestObject");
      sKeys.put(72, "scope");
      sKeys.put(73, "setImagePreview");
      sKeys.put(74, "setVideoPlayerReady");
      sKeys.put(75, "showCameraLayout");
      sKeys.put(76, "showFlagSupportedType");
      sKeys.put(77, "showUploadLayout");
      sKeys.put(78, "tryManualCapture");
      sKeys.put(79, "view");
      sKeys.put(80, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key here must equal the tag string tested
   * there for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_modify_easy_trade_0", beltanix.easymarkets.com.R.layout.activity_modify_easy_trade);
      sKeys.put("layout/activity_modify_margin_trade_0", beltanix.easymarkets.com.R.layout.activity_modify_margin_trade);
      sKeys.put("layout/activity_modify_trade_0", beltanix.easymarkets.com.R.layout.activity_modify_trade);
      sKeys.put("layout/fragment_closed_pending_order_0", beltanix.easymarkets.com.R.layout.fragment_closed_pending_order);
      sKeys.put("layout/fragment_successful_modify_trade_0", beltanix.easymarkets.com.R.layout.fragment_successful_modify_trade);
    }
  }
}
