/*
 * Reads fields out of the LinkedTreeMap payloads that Gson produces for user-info and balance
 * events. Each optional field has a containsKey check paired with a parse method. Callers test the
 * key first because the parse methods assume it is present.
 */
package beltanix.easymarkets.com.data.signalr.hubs.user_info;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.data.datamanagers.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoHubParser {
    private static final String UNCOMPLETED_ACTIONS_KEY = "uncompletedActions";
    private static final String IS_ACTIVE_KEY = "isActive";
    private static final String SUITABILITY_TEST_KEY = "isSuitabilityTestPassed";

    private static final String FREE_BALANCE = "freeBalance";
    private static final String LOCKED_BONUS = "lockedBonus";

    public boolean isUncompletedActions(LinkedTreeMap linkedTreeMap){
        return linkedTreeMap.containsKey(UNCOMPLETED_ACTIONS_KEY);
    }

    public List<Integer> parseUncompletedActions(LinkedTreeMap linkedTreeMap){
        // Gson stores JSON numbers as Double, so each action is truncated to int; for example
        // [3.0, 7.0] becomes [3, 7]. An empty list gives an empty result, and a missing key
        // throws.
        List<Double> uncompletedActionsDoubleList = (ArrayList<Double>) linkedTreeMap.get(UNCOMPLETED_ACTIONS_KEY);
        List<Integer> uncompletedActionsIntegerList = new ArrayList<>();

        for(int i = 0; i < uncompletedActionsDoubleList.size(); i++){
            int action = uncompletedActionsDoubleList.get(i).intValue();
            uncompletedActionsIntegerList.add(action);
        }

        return uncompletedActionsIntegerList;
    }

    public UserBalance parseUserBalanceUpdate(LinkedTreeMap linkedTreeMap){
        // Both keys must be present, because unboxing a missing value throws NullPointerException.
        double freeBalance = (Double)linkedTreeMap.get(FREE_BALANCE);
        double lockedBonus = (Double)linkedTreeMap.get(LOCKED_BONUS);
        UserBalance userBalance = new UserBalance(freeBalance, lockedBonus);

        // The leverage sub-map is read only for leverage users, and setLeverage also pushes its
        // values into UserManager.
        if(UserManager.getInstance().isLeverageUser()){
            LinkedTreeMap leverage = (LinkedTreeMap) linkedTreeMap.get("leverage");
            userBalance.setLeverage(leverage);
        }

        return userBalance;
    }

    public boolean shouldParseActiveState(LinkedTreeMap linkedTreeMap){
        return linkedTreeMap.containsKey(IS_ACTIVE_KEY);
    }

    public boolean parseActiveState(LinkedTreeMap linkedTreeMap){
        // Unboxing throws if the key is absent, which is why the shouldParseActiveState check
        // comes first.
        return (Boolean)linkedTreeMap.get(IS_ACTIVE_KEY);
    }

    public boolean shouldParseSuitabilityTest(LinkedTreeMap linkedTreeMap){
        return linkedTreeMap.containsKey(SUITABILITY_TEST_KEY);
    }

    public boolean parseSuitabilityTestState(LinkedTreeMap linkedTreeMap){
        return (Boolean)linkedTreeMap.get(SUITABILITY_TEST_KEY);
    }

}
