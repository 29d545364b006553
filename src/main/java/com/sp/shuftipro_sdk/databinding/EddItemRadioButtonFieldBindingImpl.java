/*
 * Binds a radio-button question row's title, HTML description and optional attachment image to a
 * Question, an AppColors palette and a coroutine scope. Setters mark bits 0x1 (palette), 0x2
 * (question) and 0x8 (scope) and request a rebind, while invalidateAll marks 0x10. executeBindings
 * clears the bits and, through masks 0x11, 0x12 and 0x1a, touches only the views whose inputs
 * changed. Unlike the dropdown binding there is no answer field and no text watcher, so nothing
 * flows back into the question.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class EddItemRadioButtonFieldBindingImpl extends EddItemRadioButtonFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RadioGroup at slot 4 and the error text at slot 5 are found by id; the other views
        // are found through their binding tags.
        sViewsWithIds.put(R.id.edd_question_type, 4);
        sViewsWithIds.put(R.id.error_text, 5);
    }

    public EddItemRadioButtonFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root LinearLayout, 1 title, 2 description, 3 attachment, 4 radio group, 5
        // error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EddItemRadioButtonFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base as mainLayout, so the root needs no separate field here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Bit 0x10 lies in every mask used by executeBindings, so the first pass binds every view
        // this class sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Routes a variable id to its typed setter; an id other than 6, 70, 79 or 72 changes
        // nothing and returns false.
        boolean variableSet = true;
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
    public void setView(@Nullable android.view.View View) {
        // Stores the view without a dirty bit or rebind request, so it alone redraws nothing.
        this.mView = View;
    }
    public void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope Scope) {
        this.mScope = Scope;
        synchronized(this) {
            // Only mask 0x1a includes bit 0x8, so a new scope reloads the attachment image without
            // resetting the texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter called during this pass sets bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.String questionDescription = null;
        java.lang.Boolean questionIsRequired = null;
        int questionAttachmentVisibility = 0;
        java.lang.String questionDescriptionImageUrl = null;
        com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
        java.lang.String questionQuestionName = null;
        androidx.lifecycle.LifecycleCoroutineScope scope = mScope;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;

        // With a null palette both colors stay 0 and are still applied.
        if ((dirtyFlags & 0x11L) != 0) {
                if (appColor != null) {
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        // Example: after setQuestion dirtyFlags is 0x2; 0x2 & 0x1a and 0x2 & 0x12 are both
        // nonzero, so the texts and the url are read, while 0x2 & 0x11 is zero and the colors are
        // skipped.
        if ((dirtyFlags & 0x1aL) != 0) {


                if ((dirtyFlags & 0x12L) != 0) {
                        if (question != null) {
                            // read question.description
                            questionDescription = question.getDescription();
                            // read question.questionName
                            questionQuestionName = question.getQuestionName();
                            // read question.isRequired()
                            questionIsRequired = question.isRequired();
                        }
                }

                // The url is read outside the 0x12 test because the image load under 0x1a needs it
                // even when only the scope changed.
                if (question != null) {
                    // read question.descriptionImageUrl
                    questionDescriptionImageUrl = question.getDescriptionImageUrl();
                }


                // attachment is shown only when an image url is set
                questionAttachmentVisibility = (((questionDescriptionImageUrl) != (null))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // With a null question the texts get null values and the attachment is GONE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.eddQuestionAttachment.setVisibility(questionAttachmentVisibility);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlString(this.eddQuestionDescription, questionDescription);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionQuestionName, questionIsRequired, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on question, scope or full-pass changes, with a null url when no question is
            // bound.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, questionDescriptionImageUrl, scope);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The description takes the subtitle color and the title takes the title color.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionDescription, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionTitle, appColorBodyTitleTextColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
