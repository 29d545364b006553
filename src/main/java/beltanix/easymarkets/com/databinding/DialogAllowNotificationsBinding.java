/*
 * Binds the dialog_allow_notifications layout, a LinearLayout root, into typed fields for a title,
 * a message and two text views named for allowing and not allowing. Both inflate overloads end in
 * bind. bind checks the four ids in order and returns a binding only when all are present;
 * otherwise it throws with the resource name of the first missing id. Fields are final, so an
 * instance keeps referring to the same views.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class DialogAllowNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain TextView while the title and allow views are CustomTextViewBold; each
     * lookup is typed by its assignment, so the view in the layout must be this class or a
     * subclass, or a ClassCastException follows.
     */
    @NonNull
    public final TextView tvMessageNotifs;

    @NonNull
    public final CustomTextViewBold tvNotifsAllow;

    @NonNull
    public final TextView tvNotifsDontAllow;

    @NonNull
    public final CustomTextViewBold tvTitleNotifs;

    private DialogAllowNotificationsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvMessageNotifs, @NonNull CustomTextViewBold tvNotifsAllow,
            @NonNull TextView tvNotifsDontAllow, @NonNull CustomTextViewBold tvTitleNotifs) {
        this.rootView = rootView;
        this.tvMessageNotifs = tvMessageNotifs;
        this.tvNotifsAllow = tvNotifsAllow;
        this.tvNotifsDontAllow = tvNotifsDontAllow;
        this.tvTitleNotifs = tvTitleNotifs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no layout params from a container until the caller
        // adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView below does it, and it needs parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_allow_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAllowNotificationsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the failing id can still be read after a break.
        int id;
        missingId: {
            id = R.id.tv_message_notifs;
            TextView tvMessageNotifs = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageNotifs == null) {
                break missingId;
            }

            id = R.id.tv_notifs_allow;
            CustomTextViewBold tvNotifsAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifsAllow == null) {
                break missingId;
            }

            id = R.id.tv_notifs_dont_allow;
            TextView tvNotifsDontAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifsDontAllow == null) {
                break missingId;
            }

            id = R.id.tv_title_notifs;
            CustomTextViewBold tvTitleNotifs = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNotifs == null) {
                break missingId;
            }

            // Reached only if all four views were found; casting the root to LinearLayout throws
            // if the layout root is another class.
            return new DialogAllowNotificationsBinding((LinearLayout) rootView, tvMessageNotifs,
                    tvNotifsAllow, tvNotifsDontAllow, tvTitleNotifs);
        }
        // Example: if tv_notifs_allow is absent, id holds R.id.tv_notifs_allow and the message
        // ends with beltanix.easymarkets.com:id/tv_notifs_allow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
