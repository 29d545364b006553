/*
 * Deprecated session response model. It holds an array of Results, each wrapping a GetSession with
 * a session id, an error and an ApiVersion. ApiVersion keeps its version numbers as strings and
 * turns them into ints through Utils.stringToInt when read. Each toString builds text from the
 * nested objects.
 */
package beltanix.easymarkets.com.baseclasses.models;

import beltanix.easymarkets.com.utilityclasses.other.Utils;

@Deprecated
public class Session {
    private Results[] results;

    public Results[] getResults() {
        return results;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each result adds its own line. results must be non-null, and an empty array gives an
        // empty string.
        for (Results result : results) {
            sb.append("ClassPojo [results = " + result + "]\n");
        }
        return sb.toString();
    }

    @Deprecated
    public class Results {
        private GetSession GetSession;

        public GetSession getGetSession() {
            return GetSession;
        }

        @Override
        public String toString() {
            // This calls toString on GetSession, and that in turn calls it on apiVersion, so both
            // must be non-null.
            return "ClassPojo [GetSession = " + GetSession.toString() + "]";
        }
    }

    @Deprecated
    public class GetSession {
        private ApiVersion apiVersion;
        private String sessionId, error;

        public String getError() {
            return error;
        }

        public ApiVersion getApiVersion() {
            return apiVersion;
        }

        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String toString() {
            return
                    "ClassPojo [apiVersion = " + apiVersion.toString() + ", sessionId = " + sessionId + "]";
        }
    }

    public class ApiVersion {

        private String minorNum, majorNum, subscriberId, isForceUpdateEnabled, generationNum;

        /**
         * The stored text is converted on every read, so the string field stays the only source of
         * the value.
         */
        public int getMinorNum() {
            return Utils.stringToInt(minorNum);
        }

        public int getMajorNum() {
            return Utils.stringToInt(majorNum);
        }

        public int getGenerationNum() {
            return Utils.stringToInt(generationNum);
        }

        public String getSubscriberId() {
            return subscriberId;
        }

        public String getIsForceUpdateEnabled() {
            return isForceUpdateEnabled;
        }

        @Override
        public String toString() {
            return
                    "Session [minorNum = " + minorNum + ", majorNum = " + majorNum + ", subscriberId = " + subscriberId + ", isForceUpdateEnabled = " + isForceUpdateEnabled + ", generationNum = " + generationNum + "]";
        }
    }
}
