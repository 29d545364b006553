/*
 * Builds a lookup from data-binding layout tags to the resource ids of the SDK's layouts, so code
 * that holds only the tag string on an inflated root view can find which layout it came from. The
 * static initializer fills the table once, when the class is first loaded, and after that it is
 * only read. Each key is the layout name with "layout/" in front and "_0" after it, and each value
 * is the matching R.layout id, boxed as an Integer.
 */
package com.sp.shuftipro_sdk;

import java.util.HashMap;

/**
 * Abstract and without instance members, so the table is reached only through the static field.
 */
public abstract class LayoutIdMap {
  /**
   * Because the HashMap type is raw, get returns Object and callers must cast the value to
   * Integer; a tag with no entry gives null. The capacity of 63 equals the entry count, but
   * HashMap rounds it up to a table of 64 slots with a resize threshold of 64 × 0.75 = 48, so the
   * 49th put below doubles the table to 128 once while the class loads.
   */
  public static final HashMap layoutIds = new HashMap(63);

  static {
    // Keys are built as "layout/" + layout file name + "_0", so activity_shufti_pro_main becomes
    // "layout/activity_shufti_pro_main_0". A lookup must use exactly this form, because the map
    // holds no other key for a layout.
    layoutIds.put("layout/activity_shufti_pro_main_0", R.layout.activity_shufti_pro_main);
    layoutIds.put("layout/auto_capture_doc_layout_0", R.layout.auto_capture_doc_layout);
    layoutIds.put("layout/auto_capture_face_layout_0", R.layout.auto_capture_face_layout);
    layoutIds.put("layout/capture_preview_layout_0", R.layout.capture_preview_layout);
    layoutIds.put("layout/country_items_0", R.layout.country_items);
    layoutIds.put("layout/decline_reason_cross_0", R.layout.decline_reason_cross);
    layoutIds.put("layout/decline_reasons_layout_0", R.layout.decline_reasons_layout);
    layoutIds.put("layout/dialogbox_sp_core_0", R.layout.dialogbox_sp_core);
    layoutIds.put("layout/dropdown_item_0", R.layout.dropdown_item);
    layoutIds.put("layout/edd_item_checklist_field_0", R.layout.edd_item_checklist_field);
    layoutIds.put("layout/edd_item_dropdown_field_0", R.layout.edd_item_dropdown_field);
    layoutIds.put("layout/edd_item_image_0", R.layout.edd_item_image);
    layoutIds.put("layout/edd_item_radio_button_field_0", R.layout.edd_item_radio_button_field);
    layoutIds.put("layout/edd_item_range_0", R.layout.edd_item_range);
    layoutIds.put("layout/edd_item_text_field_0", R.layout.edd_item_text_field);
    layoutIds.put("layout/edd_item_upload_file_0", R.layout.edd_item_upload_file);
    layoutIds.put("layout/fragment_auto_capture_0", R.layout.fragment_auto_capture);
    layoutIds.put("layout/fragment_bottom_sheet_dialog_country_0", R.layout.fragment_bottom_sheet_dialog_country);
    layoutIds.put("layout/fragment_consent_0", R.layout.fragment_consent);
    layoutIds.put("layout/fragment_country_0", R.layout.fragment_country);
    layoutIds.put("layout/fragment_eidv_0", R.layout.fragment_eidv);
    layoutIds.put("layout/fragment_kyb_country_0", R.layout.fragment_kyb_country);
    layoutIds.put("layout/fragment_loader_0", R.layout.fragment_loader);
    layoutIds.put("layout/fragment_ocr_form_0", R.layout.fragment_ocr_form);
    layoutIds.put("layout/fragment_persistent_i_ds_0", R.layout.fragment_persistent_i_ds);
    layoutIds.put("layout/fragment_phone_0", R.layout.fragment_phone);
    layoutIds.put("layout/fragment_proof_selection_0", R.layout.fragment_proof_selection);
    layoutIds.put("layout/fragment_proof_upload_0", R.layout.fragment_proof_upload);
    layoutIds.put("layout/fragment_requirement_0", R.layout.fragment_requirement);
    layoutIds.put("layout/fragment_result_0", R.layout.fragment_result);
    layoutIds.put("layout/fragment_risk_assessment_0", R.layout.fragment_risk_assessment);
    layoutIds.put("layout/fragment_supportedtypes_0", R.layout.fragment_supportedtypes);
    layoutIds.put("layout/fragment_test_ids_0", R.layout.fragment_test_ids);
    layoutIds.put("layout/fragment_video_record_0", R.layout.fragment_video_record);
    layoutIds.put("layout/frament_edd_0", R.layout.frament_edd);
    layoutIds.put("layout/image_view_container_0", R.layout.image_view_container);
    layoutIds.put("layout/instruction_bottom_sheet_0", R.layout.instruction_bottom_sheet);
    layoutIds.put("layout/instruction_content_layout_0", R.layout.instruction_content_layout);
    layoutIds.put("layout/item_camera_mode_0", R.layout.item_camera_mode);
    layoutIds.put("layout/item_chip_0", R.layout.item_chip);
    layoutIds.put("layout/item_otp_0", R.layout.item_otp);
    layoutIds.put("layout/language_items_0", R.layout.language_items);
    layoutIds.put("layout/persistent_id_item_0", R.layout.persistent_id_item);
    layoutIds.put("layout/phone_country_items_0", R.layout.phone_country_items);
    layoutIds.put("layout/radio_button_item_0", R.layout.radio_button_item);
    layoutIds.put("layout/record_preview_layout_0", R.layout.record_preview_layout);
    layoutIds.put("layout/result_reason_items_0", R.layout.result_reason_items);
    layoutIds.put("layout/slider_item_0", R.layout.slider_item);
    layoutIds.put("layout/slider_item_full_width_0", R.layout.slider_item_full_width);
    layoutIds.put("layout/sp_dialog_help_0", R.layout.sp_dialog_help);
    layoutIds.put("layout/sp_dialog_otp_instruction_0", R.layout.sp_dialog_otp_instruction);
    layoutIds.put("layout/sp_dialog_phone_email_instruction_0", R.layout.sp_dialog_phone_email_instruction);
    layoutIds.put("layout/sp_footer_0", R.layout.sp_footer);
    layoutIds.put("layout/sp_header_0", R.layout.sp_header);
    layoutIds.put("layout/sp_item_supported_types_0", R.layout.sp_item_supported_types);
    layoutIds.put("layout/sp_language_bottom_sheet_0", R.layout.sp_language_bottom_sheet);
    layoutIds.put("layout/sp_orientation_dialog_0", R.layout.sp_orientation_dialog);
    layoutIds.put("layout/supported_types_empty_items_0", R.layout.supported_types_empty_items);
    layoutIds.put("layout/supported_types_items_0", R.layout.supported_types_items);
    layoutIds.put("layout/supported_types_items_whatsapp_0", R.layout.supported_types_items_whatsapp);
    layoutIds.put("layout/test_ids_item_0", R.layout.test_ids_item);
    layoutIds.put("layout/test_ids_item_see_documentation_0", R.layout.test_ids_item_see_documentation);
    // Last of the 63 puts. A layout added later still fits without raising the capacity, since the
    // map grows on demand, but each new layout needs its own line in this block or its tag will
    // not resolve.
    layoutIds.put("layout/upload_dotted_container_0", R.layout.upload_dotted_container);
  }
}
