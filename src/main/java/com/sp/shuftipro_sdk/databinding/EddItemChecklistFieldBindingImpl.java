/*
 * Fills a checklist question row from three inputs. The palette drives background and text colors,
 * the Question supplies HTML title and description text plus an optional image URL, and the
 * coroutine scope is handed to the image loader. Each setter except setView ORs its own dirty bit
 * and requests a rebind. executeBindings clears the bits under a lock and runs only the sections
 * whose mask matches, so a palette change does not reload the image and a scope change does not
 * reset the text. Bit 0x10 from invalidateAll matches every mask and forces a complete pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

public class EddItemChecklistFieldBindingImpl extends EddItemChecklistFieldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are looked up by id into slots 6 to 8 instead of by binding tag, and they
     * appear in no binding step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chip_layout, 6);
        sViewsWithIds.put(R.id.ivDropdown, 7);
        sViewsWithIds.put(R.id.error_text, 8);
    }
    /**
     * The root LinearLayout comes from slot 0 and is kept here because the base class does not
     * expose it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public EddItemChecklistFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 hold the tagged views, and 6 to 8 hold the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EddItemChecklistFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        this.clCheckList.setTag(null);
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionFiled.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches masks 0x11, 0x12 and 0x1a, so everything is rebound on the next
                // pass.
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
        // Ids 6, 70 and 72 match the ids that the palette, question and scope setters pass to
        // notifyPropertyChanged. Id 79 reaches setView, and any other id returns false.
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

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable com.sp.shuftipro_sdk.models.eddModel.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Bit 0x2 feeds masks 0x12 and 0x1a, which cover the text, the required flag, the
            // attachment visibility and the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setScope(@Nullable androidx.lifecycle.LifecycleCoroutineScope Scope) {
        this.mScope = Scope;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x1a, so a new scope just reloads the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is handled here.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a bit set by a concurrent setter
        // lands in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean questionIsRequired = null;
        java.lang.String questionDescription = null;
        int appColorBodyBackGroundColor = 0;
        java.lang.String questionQuestionName = null;
        java.lang.String questionDescriptionImageUrl = null;
        int appColorBodyTitleTextColor = 0;
        int appColorStrokeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
        int eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LifecycleCoroutineScope scope = mScope;

        // Palette section. A null palette leaves all four colors at 0, and those zeros are still
        // applied below.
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
        // 0x1a matches question, scope or full refresh. For example, if only setScope ran, the
        // flags are 0x8 and 0x8 & 0x1a is nonzero, so this block runs. Because 0x8 & 0x12 is 0,
        // the text values stay null and unused, and only the image URL is read.
        if ((dirtyFlags & 0x1aL) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {

                    if (question != null) {
                        // read question.required
                        questionIsRequired = question.isRequired();
                        // read question.description
                        questionDescription = question.getDescription();
                        // read question.questionName
                        questionQuestionName = question.getQuestionName();
                    }
            }

            // Read outside the 0x12 check because the image reload at the end needs the URL
            // whenever the scope changes too.
            if (question != null) {
                // read question.descriptionImageUrl
                questionDescriptionImageUrl = question.getDescriptionImageUrl();
            }

            if ((dirtyFlags & 0x12L) != 0) {

                    // read question.descriptionImageUrl != null
                    boolean questionDescriptionImageUrlIsNotNull = false;
                    // read question.descriptionImageUrl != null ? View.VISIBLE : View.GONE
                    int eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE1 = 0;

                    // read question.descriptionImageUrl != null
                    questionDescriptionImageUrlIsNotNull = (questionDescriptionImageUrl) != (null);
                    if((dirtyFlags & 0x12L) != 0) {
                        if(questionDescriptionImageUrlIsNotNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read question.descriptionImageUrl != null ? View.VISIBLE : View.GONE
                        eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE1 = ((questionDescriptionImageUrlIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // A non-null URL shows the attachment view. A null URL, or a null question,
                    // hides it with GONE so it takes no space.
                    eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE = eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE1;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // The container uses strokeColor for its first color and bodyBackGroundColor for
                // its second, with 20f as the last argument.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.clCheckList, appColorStrokeColor, appColorBodyBackGroundColor, 20f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionDescription, appColorBodySubTitleTextColor);
                // The answer field shares the description's subtitle color.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionFiled, appColorBodySubTitleTextColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionTitle, appColorBodyTitleTextColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.eddQuestionAttachment.setVisibility(eddQuestionAttachmentAndroidVisibilityQuestionDescriptionImageUrlIsNotNullNullViewGONEViewVISIBLE);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlString(this.eddQuestionDescription, questionDescription);
            // The required flag is a boxed Boolean and stays null when the question is null. null
            // is also passed as the last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionQuestionName, questionIsRequired, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on a question, scope or full-refresh change; with a null question the URL
            // passed is null.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, questionDescriptionImageUrl, scope);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): question
        flag 3 (0x8L): scope
        flag 4 (0x10L): null
        flag 5 (0x20L): question.descriptionImageUrl == null
        flag 6 (0x40L): question.descriptionImageUrl != null
    flag mapping end*/
}
