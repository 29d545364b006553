/*
 * Callback that receives a selected country as one KybCountryLable object.
 */
package app.listener;

import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.KybCountryLable;

public interface KybCountryNameSetter {

    void setAndShowCountryName(KybCountryLable dataClass);
}
