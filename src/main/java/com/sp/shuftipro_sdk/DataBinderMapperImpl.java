/*
 * Turns an inflated layout's root view into the matching ViewDataBinding subclass for the 63
 * layouts of this package, acting as the DataBinderMapper that the androidx data binding library
 * consults. A static SparseIntArray maps each R.layout id to a local number from 1 to 63.
 * getDataBinder looks up that number and requires the root view to carry a tag. It then picks one
 * of two switch methods by the number, and each case builds the binding only when the tag equals
 * its expected "layout/<name>_0" string, throwing otherwise. getLayoutId and convertBrIdToString
 * answer reverse lookups from the LayoutIdMap and FieldNameTable tables, and collectDependencies
 * reports the androidx base-adapters mapper as this mapper's single dependency.
 */
package com.sp.shuftipro_sdk;

import app.hub.FieldNameTable;
import app.hub.StringUtils2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.databinding.ActivityShuftiProMainBindingImpl;
import com.sp.shuftipro_sdk.databinding.AutoCaptureDocLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.AutoCaptureFaceLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.CountryItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.DeclineReasonCrossBindingImpl;
import com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.DialogboxSpCoreBindingImpl;
import com.sp.shuftipro_sdk.databinding.DropdownItemBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemChecklistFieldBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemDropdownFieldBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemImageBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemRadioButtonFieldBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemRangeBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemTextFieldBindingImpl;
import com.sp.shuftipro_sdk.databinding.EddItemUploadFileBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentAutoCaptureBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentBottomSheetDialogCountryBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentConsentBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentCountryBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentEidvBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentKybCountryBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentLoaderBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentOcrFormBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentPersistentIDsBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentPhoneBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentProofSelectionBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentProofUploadBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentRequirementBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentResultBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentRiskAssessmentBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentSupportedtypesBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentTestIdsBindingImpl;
import com.sp.shuftipro_sdk.databinding.FragmentVideoRecordBindingImpl;
import com.sp.shuftipro_sdk.databinding.FramentEddBindingImpl;
import com.sp.shuftipro_sdk.databinding.ImageViewContainerBindingImpl;
import com.sp.shuftipro_sdk.databinding.InstructionBottomSheetBindingImpl;
import com.sp.shuftipro_sdk.databinding.InstructionContentLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.ItemCameraModeBindingImpl;
import com.sp.shuftipro_sdk.databinding.ItemChipBindingImpl;
import com.sp.shuftipro_sdk.databinding.ItemOtpBindingImpl;
import com.sp.shuftipro_sdk.databinding.LanguageItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.PersistentIdItemBindingImpl;
import com.sp.shuftipro_sdk.databinding.PhoneCountryItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.RadioButtonItemBindingImpl;
import com.sp.shuftipro_sdk.databinding.RecordPreviewLayoutBindingImpl;
import com.sp.shuftipro_sdk.databinding.ResultReasonItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.SliderItemBindingImpl;
import com.sp.shuftipro_sdk.databinding.SliderItemFullWidthBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpDialogHelpBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpDialogOtpInstructionBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpDialogPhoneEmailInstructionBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpFooterBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpHeaderBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpItemSupportedTypesBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpLanguageBottomSheetBindingImpl;
import com.sp.shuftipro_sdk.databinding.SpOrientationDialogBindingImpl;
import com.sp.shuftipro_sdk.databinding.SupportedTypesEmptyItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.SupportedTypesItemsBindingImpl;
import com.sp.shuftipro_sdk.databinding.SupportedTypesItemsWhatsappBindingImpl;
import com.sp.shuftipro_sdk.databinding.TestIdsItemBindingImpl;
import com.sp.shuftipro_sdk.databinding.TestIdsItemSeeDocumentationBindingImpl;
import com.sp.shuftipro_sdk.databinding.UploadDottedContainerBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields; every lookup reads static tables, so a result depends only on the
 * arguments passed in and not on which instance is asked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 63. None may be 0, because
   * getDataBinder treats 0 as the miss value of the lookup table, and each number's block (n - 1)
   * / 50 decides which switch method has to carry its case.
   */
  private static final int LAYOUT_ACTIVITYSHUFTIPROMAIN = 1;

  private static final int LAYOUT_AUTOCAPTUREDOCLAYOUT = 2;

  private static final int LAYOUT_AUTOCAPTUREFACELAYOUT = 3;

  private static final int LAYOUT_CAPTUREPREVIEWLAYOUT = 4;

  private static final int LAYOUT_COUNTRYITEMS = 5;

  private static final int LAYOUT_DECLINEREASONCROSS = 6;

  private static final int LAYOUT_DECLINEREASONSLAYOUT = 7;

  private static final int LAYOUT_DIALOGBOXSPCORE = 8;

  private static final int LAYOUT_DROPDOWNITEM = 9;

  private static final int LAYOUT_EDDITEMCHECKLISTFIELD = 10;

  private static final int LAYOUT_EDDITEMDROPDOWNFIELD = 11;

  private static final int LAYOUT_EDDITEMIMAGE = 12;

  private static final int LAYOUT_EDDITEMRADIOBUTTONFIELD = 13;

  private static final int LAYOUT_EDDITEMRANGE = 14;

  private static final int LAYOUT_EDDITEMTEXTFIELD = 15;

  private static final int LAYOUT_EDDITEMUPLOADFILE = 16;

  private static final int LAYOUT_FRAGMENTAUTOCAPTURE = 17;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOGCOUNTRY = 18;

  private static final int LAYOUT_FRAGMENTCONSENT = 19;

  private static final int LAYOUT_FRAGMENTCOUNTRY = 20;

  private static final int LAYOUT_FRAGMENTEIDV = 21;

  private static final int LAYOUT_FRAGMENTKYBCOUNTRY = 22;

  private static final int LAYOUT_FRAGMENTLOADER = 23;

  private static final int LAYOUT_FRAGMENTOCRFORM = 24;

  private static final int LAYOUT_FRAGMENTPERSISTENTIDS = 25;

  private static final int LAYOUT_FRAGMENTPHONE = 26;

  private static final int LAYOUT_FRAGMENTPROOFSELECTION = 27;

  private static final int LAYOUT_FRAGMENTPROOFUPLOAD = 28;

  private static final int LAYOUT_FRAGMENTREQUIREMENT = 29;

  private static final int LAYOUT_FRAGMENTRESULT = 30;

  private static final int LAYOUT_FRAGMENTRISKASSESSMENT = 31;

  private static final int LAYOUT_FRAGMENTSUPPORTEDTYPES = 32;

  private static final int LAYOUT_FRAGMENTTESTIDS = 33;

  private static final int LAYOUT_FRAGMENTVIDEORECORD = 34;

  private static final int LAYOUT_FRAMENTEDD = 35;

  private static final int LAYOUT_IMAGEVIEWCONTAINER = 36;

  private static final int LAYOUT_INSTRUCTIONBOTTOMSHEET = 37;

  private static final int LAYOUT_INSTRUCTIONCONTENTLAYOUT = 38;

  private static final int LAYOUT_ITEMCAMERAMODE = 39;

  private static final int LAYOUT_ITEMCHIP = 40;

  private static final int LAYOUT_ITEMOTP = 41;

  private static final int LAYOUT_LANGUAGEITEMS = 42;

  private static final int LAYOUT_PERSISTENTIDITEM = 43;

  private static final int LAYOUT_PHONECOUNTRYITEMS = 44;

  private static final int LAYOUT_RADIOBUTTONITEM = 45;

  private static final int LAYOUT_RECORDPREVIEWLAYOUT = 46;

  private static final int LAYOUT_RESULTREASONITEMS = 47;

  private static final int LAYOUT_SLIDERITEM = 48;

  private static final int LAYOUT_SLIDERITEMFULLWIDTH = 49;

  /**
   * Last number of the first block: (50 - 1) / 50 = 0, so its case has to live in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SPDIALOGHELP = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so this constant and every later one up
   * to 63 are handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SPDIALOGOTPINSTRUCTION = 51;

  private static final int LAYOUT_SPDIALOGPHONEEMAILINSTRUCTION = 52;

  private static final int LAYOUT_SPFOOTER = 53;

  private static final int LAYOUT_SPHEADER = 54;

  private static final int LAYOUT_SPITEMSUPPORTEDTYPES = 55;

  private static final int LAYOUT_SPLANGUAGEBOTTOMSHEET = 56;

  private static final int LAYOUT_SPORIENTATIONDIALOG = 57;

  private static final int LAYOUT_SUPPORTEDTYPESEMPTYITEMS = 58;

  private static final int LAYOUT_SUPPORTEDTYPESITEMS = 59;

  private static final int LAYOUT_SUPPORTEDTYPESITEMSWHATSAPP = 60;

  private static final int LAYOUT_TESTIDSITEM = 61;

  private static final int LAYOUT_TESTIDSITEMSEEDOCUMENTATION = 62;

  /**
   * Highest local number; (63 - 1) / 50 = 1. A new number up to 100 would still fall in block 1,
   * while 101 would give block 2, which needs a third switch method and a case 2 in getDataBinder.
   */
  private static final int LAYOUT_UPLOADDOTTEDCONTAINER = 63;

  /**
   * Maps R.layout resource ids to the local numbers above. The initial capacity 63 matches the
   * number of put calls in the static block. SparseIntArray.get returns 0 for an id that was never
   * put, which is why no constant uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Filled once when the class is loaded and only read afterwards. A second put with the same
    // key would replace the earlier number rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shufti_pro_main, LAYOUT_ACTIVITYSHUFTIPROMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_capture_doc_layout, LAYOUT_AUTOCAPTUREDOCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_capture_face_layout, LAYOUT_AUTOCAPTUREFACELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_preview_layout, LAYOUT_CAPTUREPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_items, LAYOUT_COUNTRYITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decline_reason_cross, LAYOUT_DECLINEREASONCROSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decline_reasons_layout, LAYOUT_DECLINEREASONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogbox_sp_core, LAYOUT_DIALOGBOXSPCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_item, LAYOUT_DROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_checklist_field, LAYOUT_EDDITEMCHECKLISTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_dropdown_field, LAYOUT_EDDITEMDROPDOWNFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_image, LAYOUT_EDDITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_radio_button_field, LAYOUT_EDDITEMRADIOBUTTONFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_range, LAYOUT_EDDITEMRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_text_field, LAYOUT_EDDITEMTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edd_item_upload_file, LAYOUT_EDDITEMUPLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_capture, LAYOUT_FRAGMENTAUTOCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog_country, LAYOUT_FRAGMENTBOTTOMSHEETDIALOGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent, LAYOUT_FRAGMENTCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country, LAYOUT_FRAGMENTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eidv, LAYOUT_FRAGMENTEIDV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyb_country, LAYOUT_FRAGMENTKYBCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loader, LAYOUT_FRAGMENTLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ocr_form, LAYOUT_FRAGMENTOCRFORM);
    // The key is the resource name exactly as written, with the underscore between i and ds; the
    // tag string in the matching case has to use the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_persistent_i_ds, LAYOUT_FRAGMENTPERSISTENTIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proof_selection, LAYOUT_FRAGMENTPROOFSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proof_upload, LAYOUT_FRAGMENTPROOFUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_requirement, LAYOUT_FRAGMENTREQUIREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_risk_assessment, LAYOUT_FRAGMENTRISKASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supportedtypes, LAYOUT_FRAGMENTSUPPORTEDTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_ids, LAYOUT_FRAGMENTTESTIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_record, LAYOUT_FRAGMENTVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_edd, LAYOUT_FRAMENTEDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_view_container, LAYOUT_IMAGEVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_bottom_sheet, LAYOUT_INSTRUCTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_content_layout, LAYOUT_INSTRUCTIONCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_mode, LAYOUT_ITEMCAMERAMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chip, LAYOUT_ITEMCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_otp, LAYOUT_ITEMOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_items, LAYOUT_LANGUAGEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.persistent_id_item, LAYOUT_PERSISTENTIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_country_items, LAYOUT_PHONECOUNTRYITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button_item, LAYOUT_RADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_preview_layout, LAYOUT_RECORDPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_reason_items, LAYOUT_RESULTREASONITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item, LAYOUT_SLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item_full_width, LAYOUT_SLIDERITEMFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_help, LAYOUT_SPDIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_otp_instruction, LAYOUT_SPDIALOGOTPINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_phone_email_instruction, LAYOUT_SPDIALOGPHONEEMAILINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_footer, LAYOUT_SPFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_header, LAYOUT_SPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_item_supported_types, LAYOUT_SPITEMSUPPORTEDTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_language_bottom_sheet, LAYOUT_SPLANGUAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_orientation_dialog, LAYOUT_SPORIENTATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_types_empty_items, LAYOUT_SUPPORTEDTYPESEMPTYITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_types_items, LAYOUT_SUPPORTEDTYPESITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_types_items_whatsapp, LAYOUT_SUPPORTEDTYPESITEMSWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_ids_item, LAYOUT_TESTIDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_ids_item_see_documentation, LAYOUT_TESTIDSITEMSEEDOCUMENTATION);
    // Last entry; the table now holds 63 keys, one for each local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_dotted_container, LAYOUT_UPLOADDOTTEDCONTAINER);
  }

  /**
   * Resolves the binding for one root view. When layoutId is not in the table, it returns null
   * without reading the tag. Otherwise a null tag raises RuntimeException, and a tag that does not
   * fit the layout raises IllegalArgumentException from the chosen switch method. Example:
   * R.layout.sp_dialog_help gives 50, and (50 - 1) / 50 = 0 selects internalGetViewDataBinding0,
   * which builds SpDialogHelpBindingImpl when the tag is "layout/sp_dialog_help_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id, which can be any large int, into the dense range 1–63 that the
    // switch statements use as case labels; an id from another module is not a key and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive means the layout belongs to this table; 0 is the miss value, and no negative values
    // are stored.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id matched, so views of layouts outside the table are not
      // required to have a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before dispatch, because a null tag could never equal any expected tag string;
        // this also keeps the missing-tag error apart from the per-layout mismatch error.
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method handles a block of 50 layouts
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: number 1 gives 0 / 50 = 0, number 50 gives 49 / 50 = 0, number 51 gives 50
      // / 50 = 1 and number 63 gives 62 / 50 = 1. Integer division truncates, so only cases 0 and
      // 1 are reached for the numbers 1–63.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids outside the table. A chosen switch method returns null itself when no
    // case matches the number.
    return null;
  }

  /**
   * Builds the binding for local numbers 1–50. Each case accepts a single tag string and
   * constructs the matching BindingImpl over the given view. Any other tag throws
   * IllegalArgumentException naming the layout and echoing the received tag. Because every case
   * either returns or throws, the final return is reached only for a number outside 1–50.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The cases appear in the same order as the constants; each block ends in return or throw, so
    // none falls through into the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYSHUFTIPROMAIN: {
        // Writing "literal".equals(tag) calls String.equals, so a tag of another type, such as an
        // Integer, just yields false and leads to the exception below instead of a cast error.
        if ("layout/activity_shufti_pro_main_0".equals(tag)) {
          // The binding is created over the view the caller already inflated, and component is
          // passed along as received.
          return new ActivityShuftiProMainBindingImpl(component, view);
        }
        // The message joins the fixed text with the tag that was actually found, so a mismatch
        // report shows, for example, a tag that belongs to a different layout.
        throw new IllegalArgumentException(StringUtils2.concat("The tag for activity_shufti_pro_main is invalid. Received: ", tag));
      }
      case  LAYOUT_AUTOCAPTUREDOCLAYOUT: {
        if ("layout/auto_capture_doc_layout_0".equals(tag)) {
          return new AutoCaptureDocLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for auto_capture_doc_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_AUTOCAPTUREFACELAYOUT: {
        if ("layout/auto_capture_face_layout_0".equals(tag)) {
          return new AutoCaptureFaceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for auto_capture_face_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_CAPTUREPREVIEWLAYOUT: {
        if ("layout/capture_preview_layout_0".equals(tag)) {
          return new CapturePreviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for capture_preview_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_COUNTRYITEMS: {
        if ("layout/country_items_0".equals(tag)) {
          return new CountryItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for country_items is invalid. Received: ", tag));
      }
      case  LAYOUT_DECLINEREASONCROSS: {
        if ("layout/decline_reason_cross_0".equals(tag)) {
          return new DeclineReasonCrossBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for decline_reason_cross is invalid. Received: ", tag));
      }
      case  LAYOUT_DECLINEREASONSLAYOUT: {
        if ("layout/decline_reasons_layout_0".equals(tag)) {
          return new DeclineReasonsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for decline_reasons_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_DIALOGBOXSPCORE: {
        if ("layout/dialogbox_sp_core_0".equals(tag)) {
          return new DialogboxSpCoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for dialogbox_sp_core is invalid. Received: ", tag));
      }
      case  LAYOUT_DROPDOWNITEM: {
        if ("layout/dropdown_item_0".equals(tag)) {
          return new DropdownItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for dropdown_item is invalid. Received: ", tag));
      }
      // Numbers 10 to 16 cover the edd_item layouts. Each still checks its own tag string, so one
      // of these bindings is never built for another layout's view.
      case  LAYOUT_EDDITEMCHECKLISTFIELD: {
        if ("layout/edd_item_checklist_field_0".equals(tag)) {
          return new EddItemChecklistFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_checklist_field is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMDROPDOWNFIELD: {
        if ("layout/edd_item_dropdown_field_0".equals(tag)) {
          return new EddItemDropdownFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_dropdown_field is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMIMAGE: {
        if ("layout/edd_item_image_0".equals(tag)) {
          return new EddItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_image is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMRADIOBUTTONFIELD: {
        if ("layout/edd_item_radio_button_field_0".equals(tag)) {
          return new EddItemRadioButtonFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_radio_button_field is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMRANGE: {
        if ("layout/edd_item_range_0".equals(tag)) {
          return new EddItemRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_range is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMTEXTFIELD: {
        if ("layout/edd_item_text_field_0".equals(tag)) {
          return new EddItemTextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_text_field is invalid. Received: ", tag));
      }
      case  LAYOUT_EDDITEMUPLOADFILE: {
        if ("layout/edd_item_upload_file_0".equals(tag)) {
          return new EddItemUploadFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for edd_item_upload_file is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTAUTOCAPTURE: {
        if ("layout/fragment_auto_capture_0".equals(tag)) {
          return new FragmentAutoCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_auto_capture is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOGCOUNTRY: {
        if ("layout/fragment_bottom_sheet_dialog_country_0".equals(tag)) {
          return new FragmentBottomSheetDialogCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_bottom_sheet_dialog_country is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCONSENT: {
        if ("layout/fragment_consent_0".equals(tag)) {
          return new FragmentConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_consent is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTCOUNTRY: {
        if ("layout/fragment_country_0".equals(tag)) {
          return new FragmentCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_country is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTEIDV: {
        if ("layout/fragment_eidv_0".equals(tag)) {
          return new FragmentEidvBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_eidv is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTKYBCOUNTRY: {
        if ("layout/fragment_kyb_country_0".equals(tag)) {
          return new FragmentKybCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_kyb_country is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTLOADER: {
        if ("layout/fragment_loader_0".equals(tag)) {
          return new FragmentLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_loader is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTOCRFORM: {
        if ("layout/fragment_ocr_form_0".equals(tag)) {
          return new FragmentOcrFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_ocr_form is invalid. Received: ", tag));
      }
      // The expected tag keeps the same i_ds spelling as the resource name in the lookup table; a
      // tag written any other way lands in the throw below.
      case  LAYOUT_FRAGMENTPERSISTENTIDS: {
        if ("layout/fragment_persistent_i_ds_0".equals(tag)) {
          return new FragmentPersistentIDsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_persistent_i_ds is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPHONE: {
        if ("layout/fragment_phone_0".equals(tag)) {
          return new FragmentPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_phone is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPROOFSELECTION: {
        if ("layout/fragment_proof_selection_0".equals(tag)) {
          return new FragmentProofSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_proof_selection is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTPROOFUPLOAD: {
        if ("layout/fragment_proof_upload_0".equals(tag)) {
          return new FragmentProofUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_proof_upload is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTREQUIREMENT: {
        if ("layout/fragment_requirement_0".equals(tag)) {
          return new FragmentRequirementBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_requirement is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTRESULT: {
        if ("layout/fragment_result_0".equals(tag)) {
          return new FragmentResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_result is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTRISKASSESSMENT: {
        if ("layout/fragment_risk_assessment_0".equals(tag)) {
          return new FragmentRiskAssessmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_risk_assessment is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTSUPPORTEDTYPES: {
        if ("layout/fragment_supportedtypes_0".equals(tag)) {
          return new FragmentSupportedtypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_supportedtypes is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTESTIDS: {
        if ("layout/fragment_test_ids_0".equals(tag)) {
          return new FragmentTestIdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_test_ids is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVIDEORECORD: {
        if ("layout/fragment_video_record_0".equals(tag)) {
          return new FragmentVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for fragment_video_record is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAMENTEDD: {
        if ("layout/frament_edd_0".equals(tag)) {
          return new FramentEddBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for frament_edd is invalid. Received: ", tag));
      }
      case  LAYOUT_IMAGEVIEWCONTAINER: {
        if ("layout/image_view_container_0".equals(tag)) {
          return new ImageViewContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for image_view_container is invalid. Received: ", tag));
      }
      case  LAYOUT_INSTRUCTIONBOTTOMSHEET: {
        if ("layout/instruction_bottom_sheet_0".equals(tag)) {
          return new InstructionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for instruction_bottom_sheet is invalid. Received: ", tag));
      }
      case  LAYOUT_INSTRUCTIONCONTENTLAYOUT: {
        if ("layout/instruction_content_layout_0".equals(tag)) {
          return new InstructionContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for instruction_content_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMCAMERAMODE: {
        if ("layout/item_camera_mode_0".equals(tag)) {
          return new ItemCameraModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for item_camera_mode is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMCHIP: {
        if ("layout/item_chip_0".equals(tag)) {
          return new ItemChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for item_chip is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMOTP: {
        if ("layout/item_otp_0".equals(tag)) {
          return new ItemOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for item_otp is invalid. Received: ", tag));
      }
      case  LAYOUT_LANGUAGEITEMS: {
        if ("layout/language_items_0".equals(tag)) {
          return new LanguageItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for language_items is invalid. Received: ", tag));
      }
      case  LAYOUT_PERSISTENTIDITEM: {
        if ("layout/persistent_id_item_0".equals(tag)) {
          return new PersistentIdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for persistent_id_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PHONECOUNTRYITEMS: {
        if ("layout/phone_country_items_0".equals(tag)) {
          return new PhoneCountryItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for phone_country_items is invalid. Received: ", tag));
      }
      case  LAYOUT_RADIOBUTTONITEM: {
        if ("layout/radio_button_item_0".equals(tag)) {
          return new RadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for radio_button_item is invalid. Received: ", tag));
      }
      case  LAYOUT_RECORDPREVIEWLAYOUT: {
        if ("layout/record_preview_layout_0".equals(tag)) {
          return new RecordPreviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for record_preview_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_RESULTREASONITEMS: {
        if ("layout/result_reason_items_0".equals(tag)) {
          return new ResultReasonItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for result_reason_items is invalid. Received: ", tag));
      }
      case  LAYOUT_SLIDERITEM: {
        if ("layout/slider_item_0".equals(tag)) {
          return new SliderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for slider_item is invalid. Received: ", tag));
      }
      case  LAYOUT_SLIDERITEMFULLWIDTH: {
        if ("layout/slider_item_full_width_0".equals(tag)) {
          return new SliderItemFullWidthBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for slider_item_full_width is invalid. Received: ", tag));
      }
      // Number 50 is the highest value this method serves, matching block 0 for (50 - 1) / 50 in
      // getDataBinder.
      case  LAYOUT_SPDIALOGHELP: {
        if ("layout/sp_dialog_help_0".equals(tag)) {
          return new SpDialogHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_dialog_help is invalid. Received: ", tag));
      }
    }
    // Not reached from getDataBinder for a number from the table, since each of 1–50 has a case
    // above; any other number ends here with null.
    return null;
  }

  /**
   * Builds the binding for local numbers 51–63 in the same way: one expected tag per case, the new
   * binding on a match, and IllegalArgumentException naming the layout otherwise.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51 is the first one dispatched here, since (51 - 1) / 50 = 1.
      case  LAYOUT_SPDIALOGOTPINSTRUCTION: {
        if ("layout/sp_dialog_otp_instruction_0".equals(tag)) {
          return new SpDialogOtpInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_dialog_otp_instruction is invalid. Received: ", tag));
      }
      case  LAYOUT_SPDIALOGPHONEEMAILINSTRUCTION: {
        if ("layout/sp_dialog_phone_email_instruction_0".equals(tag)) {
          return new SpDialogPhoneEmailInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_dialog_phone_email_instruction is invalid. Received: ", tag));
      }
      // Example trace: a sp_footer root tagged "layout/sp_footer_0" gets 53 from the table and
      // block (53 - 1) / 50 = 1, and this case returns a new SpFooterBindingImpl. If that same
      // view carried "layout/sp_header_0", this case would throw instead of building the header
      // binding.
      case  LAYOUT_SPFOOTER: {
        if ("layout/sp_footer_0".equals(tag)) {
          return new SpFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_footer is invalid. Received: ", tag));
      }
      case  LAYOUT_SPHEADER: {
        if ("layout/sp_header_0".equals(tag)) {
          return new SpHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_header is invalid. Received: ", tag));
      }
      case  LAYOUT_SPITEMSUPPORTEDTYPES: {
        if ("layout/sp_item_supported_types_0".equals(tag)) {
          return new SpItemSupportedTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_item_supported_types is invalid. Received: ", tag));
      }
      case  LAYOUT_SPLANGUAGEBOTTOMSHEET: {
        if ("layout/sp_language_bottom_sheet_0".equals(tag)) {
          return new SpLanguageBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_language_bottom_sheet is invalid. Received: ", tag));
      }
      case  LAYOUT_SPORIENTATIONDIALOG: {
        if ("layout/sp_orientation_dialog_0".equals(tag)) {
          return new SpOrientationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for sp_orientation_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_SUPPORTEDTYPESEMPTYITEMS: {
        if ("layout/supported_types_empty_items_0".equals(tag)) {
          return new SupportedTypesEmptyItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for supported_types_empty_items is invalid. Received: ", tag));
      }
      case  LAYOUT_SUPPORTEDTYPESITEMS: {
        if ("layout/supported_types_items_0".equals(tag)) {
          return new SupportedTypesItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for supported_types_items is invalid. Received: ", tag));
      }
      // Each of the three supported_types_items layouts has its own tag and binding class; this
      // one matches only the whatsapp tag.
      case  LAYOUT_SUPPORTEDTYPESITEMSWHATSAPP: {
        if ("layout/supported_types_items_whatsapp_0".equals(tag)) {
          return new SupportedTypesItemsWhatsappBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for supported_types_items_whatsapp is invalid. Received: ", tag));
      }
      case  LAYOUT_TESTIDSITEM: {
        if ("layout/test_ids_item_0".equals(tag)) {
          return new TestIdsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for test_ids_item is invalid. Received: ", tag));
      }
      case  LAYOUT_TESTIDSITEMSEEDOCUMENTATION: {
        if ("layout/test_ids_item_see_documentation_0".equals(tag)) {
          return new TestIdsItemSeeDocumentationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for test_ids_item_see_documentation is invalid. Received: ", tag));
      }
      // Number 63, the last value in the table.
      case  LAYOUT_UPLOADDOTTEDCONTAINER: {
        if ("layout/upload_dotted_container_0".equals(tag)) {
          return new UploadDottedContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringUtils2.concat("The tag for upload_dotted_container is invalid. Received: ", tag));
      }
    }
    // Returned for numbers outside 51–63; getDataBinder calls this method only for numbers whose
    // (n - 1) / 50 is 1.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views. A null or empty array gives null.
   * For a layout in the table, it reads only the first view's tag and throws RuntimeException if
   * that tag is null. In every other case it returns null, since no branch here builds a binding
   * from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can neither hit a null array nor index past an empty
    // one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; an id missing from the table yields 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The translated number is used only for this positive test; it never selects a switch method
    // in this variant.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message as the single-view method, so both paths report a missing tag the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, the opposite direction to
   * INTERNAL_LAYOUT_ID_LOOKUP. Returns 0 both for a null tag and for a tag the map does not hold,
   * so a caller cannot tell these two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup, so a null key never reaches LayoutIdMap.layoutIds.
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer; a value of another type would throw ClassCastException
    // here.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    // Unboxing null would throw NullPointerException, so a missing entry is turned into 0 before
    // the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name that FieldNameTable.fieldNames holds for a binding field id. No default is
   * supplied, so whatever the table's get yields for an id it lacks is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Cast to String; a stored value of another type would throw ClassCastException.
    String tmpVal = (String) FieldNameTable.fieldNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the data binding library should also consult, here only the androidx
   * base-adapters mapper. Each call creates a new list and a new mapper instance, and the capacity
   * 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class shares the simple name DataBinderMapperImpl with this
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
