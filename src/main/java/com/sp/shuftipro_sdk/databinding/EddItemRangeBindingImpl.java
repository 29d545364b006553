/*
 * Fills the views of the range item from the bound AppColors, Question and scope. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears the flags under the object's lock. It then updates only the groups of views whose
 * inputs changed: text colours for appColor, texts and slider for question, and the attachment
 * image for question or scope. The constructor ends with invalidateAll, so the first pass
 * refreshes everything.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public class EddItemRangeBindingImpl extends EddItemRangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // error_text has no binding expression in this class. It is located by its id and placed
        // in slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_text, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EddItemRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into an array of 8 slots (indexes 0 to 7). The
        // private constructor then casts each slot to the view type that the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EddItemRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.slider.Slider) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers used to find views during mapBindings, so the tags
        // are free for other code to use.
        this.continuousSlider.setTag(null);
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rangeFrom.setTag(null);
        this.rangeTo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "everything" bit, and each mask tested in executeBindings includes
                // it. One pass after this call therefore refreshes colours, texts, slider and
                // image. Assigning instead of OR-ing also replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its typed setter by numeric id. An unknown id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (70 == variableId) {
            setQuestion((com.sp.shuftipro_sdk.models.eddModel.Question) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (72 == variableId) {
            setScope((androidx.lifecycle.LifecycleCoroutineScope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding. requestRebind
        // schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setQuestion(@Nullable com.sp.shuftipro_sdk.models.eddModel.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable View View) {
        // setView only stores the view. It sets no flag and requests no rebind, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    public void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope Scope) {
        this.mScope = Scope;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the local field count is 0), so
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A setter that runs during this
        // pass sets a new bit and gets its own later pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        Question question = mQuestion;
        LifecycleCoroutineScope scope = mScope;
        int bodyTitleTextColor = 0;
        int bodySubTitleTextColor = 0;
        java.lang.String questionDescription1 = null;
        java.lang.String questionName1 = null;
        java.lang.Boolean required1 = null;
        java.lang.String descriptionImageUrl1 = null;
        java.lang.String rangeFrom1 = null;
        java.lang.String rangeTo1 = null;
        int startRange1 = 0;
        int endRange1 = 0;
        int attachmentVisibility = 0;

        // 0x11 means appColor changed or everything is dirty. With a null appColor both colours
        // stay 0 and are still passed to setCustomTextColor.
        if ((dirtyFlags & 0x11L) != 0) {
                if (appColor != null) {
                    bodyTitleTextColor = appColor.getBodyTitleTextColor();
                    bodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        // 0x1a covers question, scope or everything. For example, after setScope alone the flags
        // are 0x8: this block runs only to read the image URL, and both 0x12 sections are skipped.
        if ((dirtyFlags & 0x1aL) != 0) {
                if ((dirtyFlags & 0x12L) != 0) {
                    java.lang.Integer startRange = null;
                    java.lang.Integer endRange = null;
                    if (question != null) {
                        questionDescription1 = question.getDescription();
                        questionName1 = question.getQuestionName();
                        required1 = question.isRequired();
                        startRange = question.getStartRange();
                        endRange = question.getEndRange();
                    }
                    // safeUnbox turns a null range end into 0, while string concatenation turns it
                    // into the text "null". With a null question the slider gets the range 0 to 0
                    // and both labels read "null".
                    startRange1 = ViewDataBinding.safeUnbox(startRange);
                    rangeFrom1 = ("" + startRange);
                    endRange1 = ViewDataBinding.safeUnbox(endRange);
                    rangeTo1 = ("" + endRange);
                }

                if (question != null) {
                    descriptionImageUrl1 = question.getDescriptionImageUrl();
                }

                if ((dirtyFlags & 0x12L) != 0) {
                    boolean hasDescriptionImage = descriptionImageUrl1 != null;
                    // The 0x20 and 0x40 bits are set only on this local copy and are not tested
                    // later in the pass.
                    dirtyFlags |= hasDescriptionImage ? 0x40L : 0x20L;
                    // the attachment is only shown when there is an image to load
                    attachmentVisibility = hasDescriptionImage ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The value is set to the start of the range, so the thumb begins at the lower bound
            // each time the question changes.
            this.continuousSlider.setValue((float) startRange1);
            this.continuousSlider.setValueFrom((float) startRange1);
            this.continuousSlider.setValueTo((float) endRange1);
            this.eddQuestionAttachment.setVisibility(attachmentVisibility);
            BindingAdapter.setHtmlString(this.eddQuestionDescription, questionDescription1);
            // The heading argument is passed as null here, whereas the text field item passes
            // question.isHeading().
            BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionName1, required1, null);
            TextViewBindingAdapter.setText(this.rangeFrom, rangeFrom1);
            TextViewBindingAdapter.setText(this.rangeTo, rangeTo1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when the question or the scope changes, so the image is loaded with the current
            // scope. The URL is null when there is no question or the question has no image.
            BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, descriptionImageUrl1, scope);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title uses the title colour, while the description and both range labels use the
            // subtitle colour. The slider itself is not coloured.
            BindingAdapter.setCustomTextColor(this.eddQuestionDescription, bodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.eddQuestionTitle, bodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.rangeFrom, bodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.rangeTo, bodySubTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: appColor
        0x2L: question
        0x8L: scope
        0x10L: null
        0x20L: question.descriptionImageUrl == null
        0x40L: question.descriptionImageUrl != null
    flag mapping end*/
}
