/*
 * Callback that receives a country's display name together with its code.
 */
package app.listener;

public interface CountryNameSetter { void setAndShowCountryName(String countryName,String countryCode); }
