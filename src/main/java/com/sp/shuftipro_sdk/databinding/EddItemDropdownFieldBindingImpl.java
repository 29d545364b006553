/*
 * Binds a question row (title, HTML description, optional attachment image and editable answer
 * field) to a Question, an AppColors palette and a coroutine scope. Each setter ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * then updates only the views whose inputs changed. Text typed into the answer field flows back
 * into the question through an inverse listener. That listener is attached only on the full pass
 * that invalidateAll triggers, so that pass must run once after construction.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class EddItemDropdownFieldBindingImpl extends EddItemDropdownFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only error_text is found by id, at slot 5; the other views are found through their
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EddItemDropdownFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 root LinearLayout, 1 title, 2 description, 3 attachment,
        // 4 answer field, 5 error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EddItemDropdownFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is tracked, and hands the slots to the
        // base in its parameter order, e.g. slot 3 becomes eddQuestionAttachment.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionFiled.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which every mask in executeBindings includes, so the first pass binds
        // everything, including the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces pending bits, since 0x10 already implies a
                // full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; the value is zero only after executeBindings has
            // cleared it and no setter has run since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Bit 0x1 marks the palette; executeBindings picks it up through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setQuestion(@Nullable com.sp.shuftipro_sdk.models.eddModel.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Bit 0x2 marks the question; it reaches mask 0x12 (texts) and mask 0x1a (image).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Only stores the view: no dirty bit and no rebind request, so a change here alone redraws
     * nothing.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope Scope) {
        this.mScope = Scope;
        synchronized(this) {
            // Bit 0x8 marks the scope, and only mask 0x1a includes it, so a new scope reloads the
            // attachment image but leaves the texts alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.String questionDescription = null;
        java.lang.Boolean questionIsRequired = null;
        int questionAttachmentVisibility = 0;
        int appColorBodyBackGroundColor = 0;
        java.lang.String questionDescriptionImageUrl = null;
        com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
        java.lang.Object questionAnswer = null;
        java.lang.String questionQuestionName = null;
        int appColorStrokeColor = 0;
        androidx.lifecycle.LifecycleCoroutineScope scope = mScope;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;

        // Mask 0x11 matches a palette change or a full pass; with a null appColor the four colors
        // stay 0 and are still passed to the adapters.
        if ((dirtyFlags & 0x11L) != 0) {
                if (appColor != null) {
                    // read appColor.bodyBackGroundColor
                    appColorBodyBackGroundColor = appColor.getBodyBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        // Example: after setScope alone dirtyFlags is 0x8; 0x8 & 0x1a is nonzero but 0x8 & 0x12 is
        // zero, so only the image url is read here.
        if ((dirtyFlags & 0x1aL) != 0) {


                if ((dirtyFlags & 0x12L) != 0) {
                        if (question != null) {
                            // read question.description
                            questionDescription = question.getDescription();
                            // read question.answer
                            questionAnswer = question.getAnswer();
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
        // With a null question all four inputs are null and the attachment is GONE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.eddQuestionAttachment.setVisibility(questionAttachmentVisibility);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlString(this.eddQuestionDescription, questionDescription);
            // The answer is held as Object and cast to CharSequence for the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eddQuestionFiled, (java.lang.CharSequence) questionAnswer);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionQuestionName, questionIsRequired, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, questionDescriptionImageUrl, scope);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionDescription, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionFiled, appColorBodySubTitleTextColor);
            // Stroke and body background colors go to the answer field's background, with 20
            // passed as the float last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.eddQuestionFiled, appColorStrokeColor, appColorBodyBackGroundColor, (float) 20);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionTitle, appColorBodyTitleTextColor);
        }
        // Only a full pass matches 0x10, so the watcher is attached once rather than on every
        // question or palette change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eddQuestionFiled, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, eddQuestionFiledandroidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Runs on each text change of the answer field: it reads the text and, when a question is
     * bound, stores it with setAnswer; with no question bound the text is dropped.
     */
    private  InverseBindingListener eddQuestionFiledandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of question.answer
            //         is question.setAnswer((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eddQuestionFiled);
            // localize variables for thread safety
            // question
            com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
            // question != null
            boolean questionJavaLangObjectNull = false;



            questionJavaLangObjectNull = (question) != (null);
            if (questionJavaLangObjectNull) {




                question.setAnswer(((java.lang.String) callbackArg_0));
            }
        }
    };
}
