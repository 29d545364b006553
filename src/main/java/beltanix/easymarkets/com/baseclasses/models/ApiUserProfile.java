/*
 * Carries the user's profile through an edit-and-compare flow. Gson fills an instance, the copy
 * constructor makes a working copy, the setters change that copy, and equals against the original
 * tells whether anything differs. Name, country id, country of birth, account type, base currency
 * and the push settings have no setters, so outside code can only read them once parsing has
 * filled them. The contact, tax and login fields can be written. hashCode follows the same fields
 * as equals, so the two must be changed together.
 */
package beltanix.easymarkets.com.baseclasses.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The user's profile as GetUserProfile returns it (Gson maps the JSON keys onto these field
 * names). nationality, countryOfTaxResident and countryOfBirthId hold country ids as sent by the
 * server; the account settings screen swaps them for country names in its own copies. The four
 * social flags are not in the JSON; GetUserProfile works them out from "socialLogin".
 */
public class ApiUserProfile {

    /**
     * Gson matches JSON keys to these field names unless a field is annotated, so renaming one
     * leaves it at its default after parsing.
     */
    private String firstName;
    private String lastName;
    private String phone1;
    private String countryCode;
    private String address;
    private String city;
    private String zipCode;
    /**
     * Numeric ids stay 0 when the JSON omits them, because Gson leaves fields it finds no key for
     * at their Java defaults.
     */
    private int countryId;
    private int stateId;
    /**
     * Held as a String, unlike the int countryId, which lets a copy carry a country name here in
     * place of the id.
     */
    private String countryOfBirthId;
    private String nationality;
    private String taxIdNumber;
    private String taxIdCode;
    /**
     * 1 yes, 2 no, anything else not answered.
     */
    private int taxResidentInOtherEuropeCountry;
    private String countryOfTaxResident;
    private int accountTypeId;
    private String accountBaseCurrency;

    /**
     * No JSON key sets these, so they stay false after parsing until the setters below write them.
     */
    private boolean loginOnlyThroughFacebook;
    private boolean loginOnlyThroughGmail;
    private boolean socialLoginFacebook;
    private boolean socialLoginGmail;

    // Push notification settings, read by PushNotificationRegistrationManager.
    private boolean marketAlertAllow;
    /**
     * The JSON key differs from the field name; the annotation maps "getDirectMessages" onto this
     * field, and the next two annotations do the same for theirs.
     */
    @SerializedName("getDirectMessages")
    private boolean directMessagesAllow;
    @SerializedName("getStopLossAlerts")
    private boolean stopLossAlertsAllow;
    @SerializedName("notifyOnInstruments")
    private List<String> pushNotificationTurnedOnPairs;

    /**
     * Gson builds instances through this constructor, so every field starts at null, 0 or false
     * before the JSON values are written.
     */
    public ApiUserProfile() {
    }

    /**
     * A field-by-field copy, so editing the copy leaves the original as it was.
     */
    public ApiUserProfile(ApiUserProfile other) {
        // Strings are immutable and the rest are primitives, so sharing these references is enough
        // to keep the two profiles independent for these fields.
        this.firstName = other.firstName;
        this.lastName = other.lastName;
        this.phone1 = other.phone1;
        this.countryCode = other.countryCode;
        this.address = other.address;
        this.city = other.city;
        this.zipCode = other.zipCode;
        this.countryId = other.countryId;
        this.stateId = other.stateId;
        this.countryOfBirthId = other.countryOfBirthId;
        this.nationality = other.nationality;
        this.taxIdNumber = other.taxIdNumber;
        this.taxIdCode = other.taxIdCode;
        this.taxResidentInOtherEuropeCountry = other.taxResidentInOtherEuropeCountry;
        this.countryOfTaxResident = other.countryOfTaxResident;
        this.accountTypeId = other.accountTypeId;
        this.accountBaseCurrency = other.accountBaseCurrency;
        this.loginOnlyThroughFacebook = other.loginOnlyThroughFacebook;
        this.loginOnlyThroughGmail = other.loginOnlyThroughGmail;
        this.socialLoginFacebook = other.socialLoginFacebook;
        this.socialLoginGmail = other.socialLoginGmail;
        this.marketAlertAllow = other.marketAlertAllow;
        this.directMessagesAllow = other.directMessagesAllow;
        this.stopLossAlertsAllow = other.stopLossAlertsAllow;
        // Only the reference is copied: both profiles hold the same List, so adding or removing
        // instruments through one shows in the other.
        this.pushNotificationTurnedOnPairs = other.pushNotificationTurnedOnPairs;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getCountryOfBirthId() {
        return countryOfBirthId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    public void setTaxIdNumber(String taxIdNumber) {
        this.taxIdNumber = taxIdNumber;
    }

    public String getTaxIdCode() {
        return taxIdCode;
    }

    public void setTaxIdCode(String taxIdCode) {
        this.taxIdCode = taxIdCode;
    }

    public int getTaxResidentInOtherEuropeCountry() {
        return taxResidentInOtherEuropeCountry;
    }

    public void setTaxResidentInOtherEuropeCountry(int taxResidentInOtherEuropeCountry) {
        this.taxResidentInOtherEuropeCountry = taxResidentInOtherEuropeCountry;
    }

    public String getCountryOfTaxResident() {
        return countryOfTaxResident;
    }

    public void setCountryOfTaxResident(String countryOfTaxResident) {
        this.countryOfTaxResident = countryOfTaxResident;
    }

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public String getAccountBaseCurrency() {
        return accountBaseCurrency;
    }

    public boolean isLoginOnlyThroughFacebook() {
        return loginOnlyThroughFacebook;
    }

    public void setLoginOnlyThroughFacebook(boolean loginOnlyThroughFacebook) {
        this.loginOnlyThroughFacebook = loginOnlyThroughFacebook;
    }

    public boolean isLoginOnlyThroughGmail() {
        return loginOnlyThroughGmail;
    }

    public void setLoginOnlyThroughGmail(boolean loginOnlyThroughGmail) {
        this.loginOnlyThroughGmail = loginOnlyThroughGmail;
    }

    public boolean isSocialLoginFacebook() {
        return socialLoginFacebook;
    }

    public void setSocialLoginFacebook(boolean socialLoginFacebook) {
        this.socialLoginFacebook = socialLoginFacebook;
    }

    public boolean isSocialLoginGmail() {
        return socialLoginGmail;
    }

    public void setSocialLoginGmail(boolean socialLoginGmail) {
        this.socialLoginGmail = socialLoginGmail;
    }

    public boolean isMarketAlertAllow() {
        return marketAlertAllow;
    }

    public boolean isDirectMessagesAllow() {
        return directMessagesAllow;
    }

    public boolean isStopLossAlertsAllow() {
        return stopLossAlertsAllow;
    }

    public List<String> getPushNotificationTurnedOnPairs() {
        return pushNotificationTurnedOnPairs;
    }

    /**
     * Equal when every field is equal; the account settings screen uses this to tell whether the
     * user changed anything.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; null or an instance of a subclass is never equal,
        // since getClass must match exactly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApiUserProfile that = (ApiUserProfile) o;
        // Primitives are compared first, then strings through Objects.equals, which counts two
        // nulls as equal. The three push flags and the instrument list are not compared, so
        // profiles that differ only there count as equal.
        return countryId == that.countryId
                && stateId == that.stateId
                && taxResidentInOtherEuropeCountry == that.taxResidentInOtherEuropeCountry
                && accountTypeId == that.accountTypeId
                && loginOnlyThroughFacebook == that.loginOnlyThroughFacebook
                && loginOnlyThroughGmail == that.loginOnlyThroughGmail
                && socialLoginFacebook == that.socialLoginFacebook
                && socialLoginGmail == that.socialLoginGmail
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(lastName, that.lastName)
                && Objects.equals(phone1, that.phone1)
                && Objects.equals(countryCode, that.countryCode)
                && Objects.equals(address, that.address)
                && Objects.equals(city, that.city)
                && Objects.equals(zipCode, that.zipCode)
                && Objects.equals(countryOfBirthId, that.countryOfBirthId)
                && Objects.equals(nationality, that.nationality)
                && Objects.equals(taxIdNumber, that.taxIdNumber)
                && Objects.equals(taxIdCode, that.taxIdCode)
                && Objects.equals(countryOfTaxResident, that.countryOfTaxResident)
                && Objects.equals(accountBaseCurrency, that.accountBaseCurrency);
    }

    @Override
    public int hashCode() {
        // Hashes the same 21 fields equals compares, which keeps equal profiles at equal hashes.
        return Objects.hash(firstName, lastName, phone1, countryCode, address, city, zipCode, countryId, stateId,
                countryOfBirthId, nationality, taxIdNumber, taxIdCode, taxResidentInOtherEuropeCountry,
                countryOfTaxResident, accountTypeId, accountBaseCurrency, loginOnlyThroughFacebook,
                loginOnlyThroughGmail, socialLoginFacebook, socialLoginGmail);
    }
}
