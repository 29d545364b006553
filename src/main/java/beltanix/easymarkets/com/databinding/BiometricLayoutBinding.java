/*
 * Binds the biometric_layout layout, a ConstraintLayout root with an image view and a text view,
 * into typed fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds both views by id and either builds the binding or throws, naming the first missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class BiometricLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fingerPrintImage;

    @NonNull
    public final TextView withPasswordTextView;

    /**
     * Private, so only bind creates instances, after it has null-checked both views.
     */
    private BiometricLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fingerPrintImage, @NonNull TextView withPasswordTextView) {
        this.rootView = rootView;
        this.fingerPrintImage = fingerPrintImage;
        this.withPasswordTextView = withPasswordTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BiometricLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BiometricLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false during inflation, so a given parent only supplies layout params; a
        // true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.biometric_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BiometricLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on break, it names the view that failed;
            // fingerPrintImage is checked before withPasswordTextView, so if both are absent the
            // former is reported.
            id = R.id.fingerPrintImage;
            ImageView fingerPrintImage = ViewBindings.findChildViewById(rootView, id);
            if (fingerPrintImage == null) {
                break missingId;
            }

            id = R.id.withPasswordTextView;
            TextView withPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (withPasswordTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new BiometricLayoutBinding((ConstraintLayout) rootView, fingerPrintImage,
                    withPasswordTextView);
        }
        // Maps the id to its full resource name, such as
        // beltanix.easymarkets.com:id/withPasswordTextView, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
