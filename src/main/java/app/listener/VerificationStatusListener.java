/*
 * Reports verification status through two overloads, one taking an Exception, the other an
 * EncryptedID.
 */
package app.listener;

import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID;

public interface VerificationStatusListener {

    void verificationStatus(Exception dataClass);

    void verificationStatus(EncryptedID encryptedIDModel);
}
