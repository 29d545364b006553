/*
 * Country model holding an id, a code, names, the default base currency, a locale code, a
 * jurisdiction string and a MIFIR flag string. getTermConditionType derives the terms type from
 * the jurisdiction and the id. Countries sort by countryName.
 */
package beltanix.easymarkets.com.baseclasses.models;

import beltanix.easymarkets.com.baseclasses.enums.TermConditionType;

public class Country implements Comparable<Country> {

    private TermConditionType termConditionType;

    public TermConditionType getTermConditionType() {
        // The type is worked out again from jurisdiction on every call and written to the field,
        // so any value set through setTermConditionType is replaced. The match ignores case, so
        // "eu" gives EU. "AU" and "AP" both give AP, and any unmatched value, such as "XX", gives
        // INT. jurisdiction must be non-null here.
        switch (jurisdiction.toUpperCase()) {
            case "SYC":
                // Under the SYC jurisdiction only country id 195 gets ZA, and every other id gets
                // SYC.
                if (countryId == 195) {
                    termConditionType = TermConditionType.ZA;
                } else {
                    termConditionType = TermConditionType.SYC;
                }
                break;
            case "AU":
            case "AP":
                termConditionType = TermConditionType.AP;
                break;
            case "EU":
                termConditionType = TermConditionType.EU;
                break;
            case "INT":
            default:
                termConditionType = TermConditionType.INT;
        }

        return termConditionType;
    }

    public void setTermConditionType(TermConditionType termConditionType) {
        this.termConditionType = termConditionType;
    }

    private int countryId;
    private int countryCode;

    /**
     * Either the name in English of the country or the native name of the country if it has one.
     */
    private String countryName;

    /**
     * The current BaseCurrency for the country
     */
    private String defaultAccBaseCurrency;

    /**
     * If the country is part of a jurisdiction then it is contained in this String.
     */
    private String jurisdiction;

    /**
     * The name of the native name is used, not the English one. Can be the same with countryName.
     */
    private String countryNativeName;

    private String countryLocaleCode;

    private String MIFIR;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        // String concatenation means a null name comes back as the text "null" rather than null.
        return "" + countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDefaultAccBaseCurrency() {
        return defaultAccBaseCurrency;
    }

    public void setDefaultAccBaseCurrency(String defaultAccBaseCurrency) {
        this.defaultAccBaseCurrency = defaultAccBaseCurrency;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public String getCountryNativeName() {
        return countryNativeName;
    }

    public void setCountryNativeName(String countryNativeName) {
        this.countryNativeName = countryNativeName;
    }

    public String getCountryLocaleCode() {
        return countryLocaleCode;
    }

    public void setCountryLocaleCode(String countryLocaleCode) {
        this.countryLocaleCode = countryLocaleCode;
    }

    public void setMIFIR(String MIFIR) {
        this.MIFIR = MIFIR;
    }

    public boolean isMILFIRCountry(){
        // Only the exact, case-sensitive text "TRUE" counts, so "true" returns false. MIFIR must
        // have been set before this is called.
        return MIFIR.equals("TRUE");
    }

    /**
     * sort the countries.
     */
    @Override
    public int compareTo(Country otherCountry) {
        // Ordering uses String.compareTo, which is case-sensitive and by character code, so
        // "Zambia" sorts before "algeria". Both names must be non-null.
        return countryName.compareTo(otherCountry.countryName);
    }

}
