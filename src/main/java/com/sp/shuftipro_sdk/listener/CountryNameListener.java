/*
 * Callback that receives a selected country's code and name together.
 */
package com.sp.shuftipro_sdk.listener;

public interface CountryNameListener {

    void onCountryNameSelected(String countryCode, String countryName);

}
