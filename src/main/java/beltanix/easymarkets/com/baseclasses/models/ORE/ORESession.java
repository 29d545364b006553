/*
 * Gson maps a reply whose results array holds entries, each wrapping one session; the session id
 * is read through getResults, getSession, then getOreSessionId.
 */
package beltanix.easymarkets.com.baseclasses.models.ORE;

import com.google.gson.annotations.SerializedName;

public class ORESession {

    private Results[] results;

    public Results[] getResults() {
        return results;
    }

    public class Results {
        /**
         * The JSON key contains a dot, so it is bound through the annotation rather than the field
         * name.
         */
        @SerializedName("Ore.GetOreSession")
        private Session session;

        public Session getSession() {
            return session;
        }
    }

    public class Session {
        @SerializedName("oreSessionId")
        private String oreSessionId;

        public String getOreSessionId() {
            return oreSessionId;
        }
    }
}
