/*
 * Binds the layout R.layout.module_or_with_lines, whose RelativeLayout root is exposed twice:
 * through getRoot() and as the moduleOrWithLines field. inflate creates the tree and hands it to
 * bind. bind requires a single child, the CustomTextView with id or, and throws a
 * NullPointerException naming that id when it is absent.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleOrWithLinesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout moduleOrWithLines;

    @NonNull
    public final CustomTextView or;

    private ModuleOrWithLinesBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout moduleOrWithLines, @NonNull CustomTextView or) {
        this.rootView = rootView;
        this.moduleOrWithLines = moduleOrWithLines;
        this.or = or;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleOrWithLinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleOrWithLinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_or_with_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleOrWithLinesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken by a cast rather than a lookup because findChildViewById skips the
            // view it starts from, so a search for the root's own id would not find it. A root
            // that is not a RelativeLayout throws ClassCastException here, before any lookup.
            RelativeLayout moduleOrWithLines = (RelativeLayout) rootView;

            // This is the only lookup, so a break here always reports the or id.
            id = R.id.or;
            CustomTextView or = ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            return new ModuleOrWithLinesBinding((RelativeLayout) rootView, moduleOrWithLines, or);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
