/*
 * Lists the verification screens still pending, with one nullable view per JSON key; a null view
 * means its key was absent or null.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * hasBG and hasAMl have no SerializedName, so Gson fills them only from keys spelled exactly hasBG
 * and hasAMl and otherwise leaves them false; emailView reads email_verify_view.
 */
data class PendingSteps(
    @SerializedName("face_view")
    var faceView : FaceView?=null,
    @SerializedName("document_view")
    var documentView : DocumentView?=null,
    @SerializedName("address_view")
    var addressView : AddressView?=null,
    @SerializedName("consent_view")
    var consentView : ConsentView?=null,
    @SerializedName("document_two_view")
    var documentTwoView : DocumentTwoView?=null,
    @SerializedName("questionnaire_view")
    var questionnaireView : QuestionnaireView?=null,
    @SerializedName("phone_view")
    var phoneView : PhoneView?=null,
    @SerializedName("email_verify_view")
    var emailView : EmailView?=null,
    @SerializedName("ekyc_view")
    var ekycView : EkycView?=null,
    @SerializedName("kyb_view")
    var kybView : KybView?=null,
    var hasBG : Boolean= false,
    var hasAMl : Boolean=false
)
