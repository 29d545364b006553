/*
 * Copies a user's info into flags on the UserManager singleton and its margin manager: whether to
 * show the suitability test, and leverage regulation with its compliance percent.
 */
package beltanix.easymarkets.com.data;

import android.app.Dialog;

import beltanix.easymarkets.com.baseclasses.models.ApiGetUserInfo;
import beltanix.easymarkets.com.data.datamanagers.UserManager;

import java.lang.ref.WeakReference;

@Deprecated
public class SpecialCaseManager {
    private WeakReference<Dialog> dialog;

    public boolean handleSpanishRegulationIfNeeded() {
        boolean isSpanishRegulation = false;
        UserManager.getInstance().getTradingDisabledReason();
        return isSpanishRegulation;
    }

    public void handleSpecialUserTypes(final ApiGetUserInfo user) {
        // True only when the country ID equals 12 and the test is not yet passed; otherwise false
        // is written.
        boolean shouldDisplay = user.getCountryID() == 12 && !user.isSuitabilityTestPassed();
        UserManager.getInstance().setShouldDisplaySuitabilityTest(shouldDisplay);

        // This branch only sets values, so a user who is not leverage regulated leaves earlier
        // values unchanged.
        if (user.isLeverageRegulated()) {
            UserManager.getInstance().setLeverageUser(true);
            UserManager.getInstance().getTotalRequiredMarginManager().setEsmaRegulated(true);
            UserManager.getInstance().getTotalRequiredMarginManager()
                    .setCompliancePercent(user.getCompliancePercent());

        }

    }
}
