/*
 * Builds a fixed lookup from small integer binding ids to property-name strings once, when the
 * class is initialized, and shares it through one static field. Callers read a name by passing its
 * id to the array's get method. Ids outside 0 to 80 find no entry.
 */
package app.hub;

import android.util.SparseArray;

/**
 * Being abstract, the class can't be instantiated, so the table is only ever reached through the
 * class itself.
 */
public abstract class FieldNameTable {
	
	// Maps binding ids to their property names.
	public static final SparseArray fieldNames;
	
	static {
		// The capacity of 81 matches keys 0 through 80, so filling the table never has to grow its
		// backing arrays.
		SparseArray sa = new SparseArray(80 + 1);
		sa.put(1, "IsCompanyDocumentNo");
		sa.put(2, "IsCompanyDocumentNoError");
		sa.put(3, "SDK_CUSTOMISATION_53672");
		// Key 0 is added after keys 1 to 3, but the sparse array inserts each key at its sorted
		// position, so lookups don't depend on the order of these puts.
		sa.put(0, "_all");
		sa.put(4, "allowOffLine");
		sa.put(5, "allowOnLine");
		sa.put(6, "appColor");
		sa.put(7, "backGroundChecks");
		sa.put(8, "blurPreview");
		sa.put(9, "blurrPreview");
		sa.put(10, "captureButtonVisibity");
		sa.put(11, "continueLoading");
		sa.put(12, "custoMainAutoCaptureLayout");
		sa.put(13, "customBlackOverlay");
		sa.put(14, "dataClass");
		sa.put(15, "dataModel");
		sa.put(16, "hasHelpBtn");
		sa.put(17, "isAddressInstruction");
		sa.put(18, "isAllowNA");
		sa.put(19, "isAlrajhi");
		sa.put(20, "isAny");
		sa.put(21, "isAutoCaptureDoc");
		sa.put(22, "isAutoCaptureFrame");
		sa.put(23, "isAutoCaptureSupportedType");
		sa.put(24, "isAutoCapturing");
		sa.put(25, "isBgCheck");
		sa.put(26, "isBusinessName");
		sa.put(27, "isCancel");
		sa.put(28, "isCaptureGuideLine");
		sa.put(29, "isCompanyName");
		sa.put(30, "isCompanyNameError");
		sa.put(31, "isConsentInstruction");
		sa.put(32, "isCountryScreen");
		sa.put(33, "isCreditorDebit");
		sa.put(34, "isCreditorDebitHeading");
		sa.put(35, "isDirectUploading");
		sa.put(36, "isDob");
		sa.put(37, "isDocInstruction");
		sa.put(38, "isDocNum");
		sa.put(39, "isEmail");
		sa.put(40, "isExpiryDate");
		sa.put(41, "isFace");
		sa.put(42, "isFaceInstruction");
		sa.put(43, "isFullAddress");
		sa.put(44, "isFullName");
		sa.put(45, "isGender");
		sa.put(46, "isImage");
		sa.put(47, "isIncorporationDate");
		sa.put(48, "isIssueDate");
		sa.put(49, "isKwaitCustomization");
		sa.put(50, "isLastName");
		sa.put(51, "isName");
		sa.put(52, "isNationality");
		sa.put(53, "isPhoneForm");
		sa.put(54, "isPreviewLayout");
		sa.put(55, "isRecordVideo");
		sa.put(56, "isRectangleShow");
		sa.put(57, "isTransparentBackground");
		sa.put(58, "isUSCountry");
		sa.put(59, "isUSCountryOTP");
		sa.put(60, "isUpload");
		sa.put(61, "isVideo");
		sa.put(62, "isWrongOtp");
		sa.put(63, "isZoom");
		sa.put(64, "isZoomAbleLayout");
		sa.put(65, "isZoomView");
		sa.put(66, "mainViewModel");
		sa.put(67, "mode");
		sa.put(68, "model");
		sa.put(69, "page");
		sa.put(70, "question");
		sa.put(71, "requestObject");
		sa.put(72, "scope");
		sa.put(73, "setImagePreview");
		sa.put(74, "setVideoPlayerReady");
		sa.put(75, "showCameraLayout");
		sa.put(76, "showFlagSupportedType");
		sa.put(77, "showUploadLayout");
		sa.put(78, "tryManualCapture");
		sa.put(79, "view");
		sa.put(80, "viewModel");
		// The field is assigned only after every put, so no reader sees a partly filled table. The
		// array itself stays mutable, so any put or remove changes it for every caller.
		fieldNames = sa;
	}

}
