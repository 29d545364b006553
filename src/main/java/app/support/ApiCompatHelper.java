/*
 * Static wrappers, each forwarding one call to a platform API that older API levels lack: building
 * a notification channel group, setting autofill importance and hints on an edit text, and
 * applying a render effect to a layout. On such older levels the call fails at run time.
 */
package app.support;

import android.app.NotificationChannelGroup;
import android.graphics.RenderEffect;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ApiCompatHelper {

    public static NotificationChannelGroup createNotificationChannelGroup(String groupId,CharSequence groupName){
        return new NotificationChannelGroup(groupId, groupName);
    }

    public static void setImportantForAutofill(AppCompatEditText appCompatEditText,int order){
        appCompatEditText.setImportantForAutofill(order);
    }
    public static void setAutofillHints(AppCompatEditText appCompatEditText,String[] autofillhintId){
        appCompatEditText.setAutofillHints(autofillhintId);
    }

    public static void setRenderEffect(ConstraintLayout layout, RenderEffect renderEffect){
        layout.setRenderEffect(renderEffect);
    }
    /**
     * Has an empty body and does nothing when called.
     */
    public static void noOp(){

    }
}
