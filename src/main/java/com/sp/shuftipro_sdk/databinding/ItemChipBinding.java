package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.sp.shuftipro_sdk.R;

/**
 * Base class of the {@code item_chip.xml} layout
 */
public abstract class ItemChipBinding extends ViewDataBinding {
    /**
     * Chip mapped at binding index 1, the only view listed in sViewsWithIds of the implementing
     * class.
     */
    @NonNull
    public final Chip chip;

    /**
     * Root of item_chip, mapped at binding index 0.
     */
    @NonNull
    public final ConstraintLayout mainContainer;

    /**
     * Simple constructor:
     * <ul>
     *     <li>Used by the data binding framework to provide the binding component.</li>
     *     <li>Passes the binding component, the root view and the local field count to the superclass.</li>
     *     <li>Associates the layout with two views: {@link #chip} and {@link #mainContainer}.</li>
     * </ul>
     */
    // bindingComponent:
    // This parameter is typically provided by the data binding framework when the binding is created.
    // It represents a component that can be used for configuring the binding.
    public ItemChipBinding(Object bindingComponent, View root, int localFieldCount,Chip chip,ConstraintLayout mainContainer) {
        // localFieldCount is the number of observable fields the superclass tracks;
        // ItemChipBindingImpl passes 0 because the layout observes none.
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
        this.mainContainer = mainContainer;//assign value of constraint layout to the mainContainer
    }


    /**
     * binds an existing view (contained in the view parameter) to an instance of the corresponding generated binding class
     * @param view The view to bind.
     * @return
     */
    public static ItemChipBinding bind(@NonNull View view) {
        // Same as the deprecated overload, with the component taken from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * creates a new view from the layout file and inflates it into a binding object.
     * @param inflater, Inflater used to inflate the layout.
     * @param parent Optional view to be the parent of the generated hierarchy
     *               (if attachToRoot is true), or else simply an object that
     *               provides a set of LayoutParams values for root of the returned hierarchy (if attachToRoot is false.)
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent
     *               parameter. If false, parent is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return
     */@NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static ItemChipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, so this cast assumes the view was inflated from
        // item_chip.
        return (ItemChipBinding) bind(component, view, R.layout.item_chip);
    }

    @Deprecated
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemChipBinding) inflateInternal(inflater, R.layout.item_chip, parent, attachToParent, component);
    }

    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the root detached and without parent LayoutParams; the
        // caller must add it to a container.
        return (ItemChipBinding) inflateInternal(inflater, R.layout.item_chip, null, false, component);
    }
}
