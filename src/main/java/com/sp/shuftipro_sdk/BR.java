/*
 * Holds the integer ids that data binding uses to name bindable properties and layout variables,
 * so generated bindings and observable models can report a change by number instead of by name.
 * Each id is a compile-time constant, numbered one after another from 0 in the character order of
 * the names, which puts the names starting with capitals ahead of the lowercase ones.
 */
package com.sp.shuftipro_sdk;

/**
 * Has no instance state. Each constant is inlined at compile time into every class that reads it,
 * so changing a number here means those classes must be rebuilt too.
 */
public class BR {
  /**
   * Data binding reserves id 0 to mean that every property changed at once, so a listener given
   * this id refreshes all its bound values rather than one.
   */
  public static final int _all = 0;

  public static final int IsCompanyDocumentNo = 1;

  public static final int IsCompanyDocumentNoError = 2;

  public static final int SDK_CUSTOMISATION_53672 = 3;

  public static final int allowOffLine = 4;

  public static final int allowOnLine = 5;

  /**
   * Matches the appColor variable that ActivityShuftiProMainBinding declares a setAppColor setter
   * for.
   */
  public static final int appColor = 6;

  public static final int backGroundChecks = 7;

  public static final int blurPreview = 8;

  public static final int blurrPreview = 9;

  public static final int captureButtonVisibity = 10;

  public static final int continueLoading = 11;

  public static final int custoMainAutoCaptureLayout = 12;

  public static final int customBlackOverlay = 13;

  public static final int dataClass = 14;

  public static final int dataModel = 15;

  public static final int hasHelpBtn = 16;

  public static final int isAddressInstruction = 17;

  public static final int isAllowNA = 18;

  public static final int isAlrajhi = 19;

  public static final int isAny = 20;

  public static final int isAutoCaptureDoc = 21;

  public static final int isAutoCaptureFrame = 22;

  public static final int isAutoCaptureSupportedType = 23;

  public static final int isAutoCapturing = 24;

  public static final int isBgCheck = 25;

  public static final int isBusinessName = 26;

  public static final int isCancel = 27;

  public static final int isCaptureGuideLine = 28;

  public static final int isCompanyName = 29;

  public static final int isCompanyNameError = 30;

  public static final int isConsentInstruction = 31;

  public static final int isCountryScreen = 32;

  public static final int isCreditorDebit = 33;

  public static final int isCreditorDebitHeading = 34;

  public static final int isDirectUploading = 35;

  public static final int isDob = 36;

  public static final int isDocInstruction = 37;

  public static final int isDocNum = 38;

  public static final int isEmail = 39;

  public static final int isExpiryDate = 40;

  public static final int isFace = 41;

  public static final int isFaceInstruction = 42;

  public static final int isFullAddress = 43;

  public static final int isFullName = 44;

  public static final int isGender = 45;

  public static final int isImage = 46;

  public static final int isIncorporationDate = 47;

  public static final int isIssueDate = 48;

  public static final int isKwaitCustomization = 49;

  public static final int isLastName = 50;

  public static final int isName = 51;

  public static final int isNationality = 52;

  public static final int isPhoneForm = 53;

  public static final int isPreviewLayout = 54;

  public static final int isRecordVideo = 55;

  public static final int isRectangleShow = 56;

  public static final int isTransparentBackground = 57;

  public static final int isUSCountry = 58;

  public static final int isUSCountryOTP = 59;

  public static final int isUpload = 60;

  public static final int isVideo = 61;

  public static final int isWrongOtp = 62;

  public static final int isZoom = 63;

  public static final int isZoomAbleLayout = 64;

  public static final int isZoomView = 65;

  /**
   * Matches the mainViewModel variable that ActivityShuftiProMainBinding declares setMainViewModel
   * for; the ids and the binding variables must keep the same names for the two to line up.
   */
  public static final int mainViewModel = 66;

  public static final int mode = 67;

  public static final int model = 68;

  public static final int page = 69;

  public static final int question = 70;

  public static final int requestObject = 71;

  public static final int scope = 72;

  public static final int setImagePreview = 73;

  public static final int setVideoPlayerReady = 74;

  public static final int showCameraLayout = 75;

  public static final int showFlagSupportedType = 76;

  public static final int showUploadLayout = 77;

  public static final int tryManualCapture = 78;

  /**
   * Matches the view variable behind setView in ActivityShuftiProMainBinding.
   */
  public static final int view = 79;

  public static final int viewModel = 80;
}
