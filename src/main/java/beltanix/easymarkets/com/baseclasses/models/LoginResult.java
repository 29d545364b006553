/*
 * Login response model. It holds an array of Results, each wrapping one Login record, plus an
 * optional NewSessionIdErrTicket. The nested classes are inner, non-static classes, so creating
 * one needs an enclosing LoginResult. Many fields, including results, have getters only, so they
 * are filled field by field rather than through methods.
 */
package beltanix.easymarkets.com.baseclasses.models;

public class LoginResult {

    private Results[] results;

    private LoginResult.NewSessionIdErrTicket newSessionIdErrTicket;

    public Results[] getResults() {
        return results;
    }

    public LoginResult.NewSessionIdErrTicket getNewSessionIdErrTicket() {
        return newSessionIdErrTicket;
    }

    public void setNewSessionIdErrTicket(LoginResult.NewSessionIdErrTicket newSessionIdErrTicket) {
        this.newSessionIdErrTicket = newSessionIdErrTicket;
    }


    public class Results {
        private Login Login;

        public Login getLogin() {
            return Login;
        }
    }

    public class Login {
        /**
         * All of these, isDemo and emailExist included, are kept as raw strings, so callers
         * compare text rather than booleans.
         */
        private String regTicketId, culure, sessionId, isDemo, error, termsVersion, userToken, emailExist;

        /**
         * This flag is a public field with no accessor, unlike the other flags.
         */
        public boolean isIntegratedOreEnabled;
        private boolean isSwitchDemoReal;

        private boolean isUsvEnabled;

        public boolean isSwitchDemoReal() {
            return isSwitchDemoReal;
        }

        public void setSwitchDemoReal(boolean switchDemoReal) {
            isSwitchDemoReal = switchDemoReal;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getError() {
            return error;
        }

        public String getEmailExist() {
            return emailExist;
        }


        /**
         * This getter has package visibility, so it is reachable only from this package.
         */
        String getRegTicketId() {
            return regTicketId;
        }

        public String getCulure() {
            return culure;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getIsDemo() {
            return isDemo;
        }

        public String getTermsVersion() {
            return termsVersion;
        }

        public void setTermsVersion(String termsVersion) {
            this.termsVersion = termsVersion;
        }

        public boolean isUsvEnabled() {
            return isUsvEnabled;
        }

        public void setUsvEnabled(boolean usvEnabled) {
            isUsvEnabled = usvEnabled;
        }

        @Override
        public String toString() {
            // The text covers only some fields: error, emailExist and the USV and margin flags are
            // left out.
            return
                    "Login [regTicketId = " + regTicketId + ", culure = " + culure + ", sessionId = " + sessionId + ", isDemo = " + isDemo + ", termsVersion = " + termsVersion + ", isSwitchDemoReal = " + isSwitchDemoReal + ", userToken = " + userToken + "]";
        }

        /**
         * This defaults to true, while the other boolean flags start as false.
         */
        private boolean isMarginDealsEnabled = true;

        public boolean isMarginDealsEnabled() {
            return isMarginDealsEnabled;
        }

        public void setMarginDealsEnabled(boolean marginDealsEnabled) {
            isMarginDealsEnabled = marginDealsEnabled;
        }
    }

    /**
     * Pairs a ticket id with an error number, both as strings.
     */
    public class NewSessionIdErrTicket {

        private String ticketId;
        private String errorNumber;

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getErrorNumber() {
            return errorNumber;
        }

        public void setErrorNumber(String errorNumber) {
            this.errorNumber = errorNumber;
        }

        @Override
        public String toString() {
            return
                    "ClassPojo [ticketId = " + ticketId + ", errorNumber = " + errorNumber + "]";
        }
    }
}
