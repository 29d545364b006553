/*
 * Keeps the upload-file question row in step with its bound values by recording changed inputs in
 * a bit mask and applying only the affected view updates on the next binding pass. The setters for
 * app colors, question and scope store the value, set a bit under the object lock and request a
 * rebind. executeBindings takes and clears the mask, then reads colors from AppColors and text,
 * the required flag and the image URL from Question. It hands these to BindingAdapter methods. The
 * scope and URL always travel together to loadImageFromUrl, so a change to either one reloads the
 * attachment image.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public class EddItemUploadFileBindingImpl extends EddItemUploadFileBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The views found by ID go to slots 9 to 12 of the 13-slot array that mapBindings fills.
        // Slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLayout, 9);
        sViewsWithIds.put(R.id.uploadtext_container, 10);
        sViewsWithIds.put(R.id.selectedImageRecyclerview, 11);
        sViewsWithIds.put(R.id.error_text, 12);
    }

    /**
     * The root LinearLayout from slot 0. The base class has no field for it.
     */
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits: 0x1 appColor, 0x2 question, 0x8 scope, 0x10 everything. The starting
     * value of -1L sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the mask with 0x10.
     */
    private long mDirtyFlags = -1L;

    public EddItemUploadFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-element array, which the private
        // constructor unpacks into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EddItemUploadFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one array slot; for slots 9 to 12 these indices match the ID map above.
        // The 0 passed as local field count means nothing is observed for change callbacks.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[9]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[10]
                );
        // Only the views taken from slots 0 to 8 and the root have their tags cleared; the four
        // ID-mapped views keep theirs.
        this.dottedRectangleContainer.setTag(null);
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvImages.setTag(null);
        this.tvMaxSize.setTag(null);
        this.tvPdf.setTag(null);
        this.uploadImage.setTag(null);
        // Registers this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules a pass that reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside all three masks that executeBindings tests (0x11, 0x12 and
                // 0x1a), so the next pass reapplies every block. Overwriting instead of OR-ing
                // loses nothing, since every other bit is covered.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a setter after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Binding variable ids: 6 appColor, 70 question, 79 view, 72 scope
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unlisted id returns false, telling the caller this layout has no such variable. A
        // listed id given a value of the wrong type fails at the cast instead.
        boolean variableSet = true;
        if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else if (70 == variableId) {
            setQuestion((Question) variable);
        }
        else if (79 == variableId) {
            setView((View) variable);
        }
        else if (72 == variableId) {
            setScope((LifecycleCoroutineScope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppColor(@Nullable AppColors AppColor) {
        // The field is written outside the lock and its bit inside it. executeBindings reads
        // mAppColor only after clearing the mask, so a value set mid-pass is either seen now or
        // flagged for one more pass.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 6, as setVariable, so listeners registered on this binding hear of the
        // change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setQuestion(@Nullable Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    public void setScope(@Nullable LifecycleCoroutineScope Scope) {
        this.mScope = Scope;
        synchronized(this) {
            // Scope has its own bit, 0x8, which only the image-loading mask 0x1a contains.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered for callbacks, so there is never a field
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask inside the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the visibility for eddQuestionAttachment: VISIBLE when the description image URL
        // is non-null, otherwise GONE, which includes the case of a null question.
        int androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequiredViewVISIBLEViewGONE = 0;
        java.lang.String questionQuestionName = null;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Integer appColorIntValueIconColor = null;
        int appColorIntValueBodyBackGroundColor = 0;
        int appColorIntValueStrokeColor = 0;
        int appColorIntValueBodySubTitleTextColor = 0;
        int appColorIntValueBodyTitleTextColor = 0;
        com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequired = null;
        boolean questionDescriptionImageUrlNotNull = false;
        java.lang.String questionDescription = null;
        androidx.lifecycle.LifecycleCoroutineScope scope = mScope;
        java.lang.String questionDescriptionImageUrl = null;

        // 0x11 means appColor changed or a full invalidate happened. With a null appColor the ints
        // stay 0 and the icon color stays null, and those defaults are still applied below.
        if ((dirtyFlags & 0x11L) != 0) {



                if (appColor != null) {
                    // read appColor.intValue::iconColor
                    appColorIntValueIconColor = appColor.getIconColor();
                    // read appColor.intValue::bodyBackGroundColor
                    appColorIntValueBodyBackGroundColor = appColor.getBodyBackGroundColor();
                    // read appColor.intValue::strokeColor
                    appColorIntValueStrokeColor = appColor.getStrokeColor();
                    // read appColor.intValue::bodySubTitleTextColor
                    appColorIntValueBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.intValue::bodyTitleTextColor
                    appColorIntValueBodyTitleTextColor = appColor.getBodyTitleTextColor();
                }
        }
        // 0x1a covers a question change, a scope change or a full invalidate.
        if ((dirtyFlags & 0x1aL) != 0) {



                // The texts and the required flag are read only when the question itself changed
                // (0x12).
                if ((dirtyFlags & 0x12L) != 0) {
                        if (question != null) {
                            // read question.description
                            questionDescription = question.getDescription();
                            // read question.questionName
                            questionQuestionName = question.getQuestionName();
                            // read question.isRequired()
                            androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequired = question.isRequired();
                        }
                }
                // Read whenever 0x1a is hit. After setScope alone the mask is 0x8: 0x8 & 0x12 is
                // 0, so the text reads are skipped, but 0x8 & 0x1a is nonzero, so the URL is
                // re-read for the image load.
                if (question != null) {
                    // read question.descriptionImageUrl
                    questionDescriptionImageUrl = question.getDescriptionImageUrl();
                }


                    if ((dirtyFlags & 0x12L) != 0) {
                        if (questionDescriptionImageUrl != null) {
                            // read question.descriptionImageUrl != null
                            questionDescriptionImageUrlNotNull = true;
                        }
                        if((dirtyFlags & 0x12L) != 0) {
                            if(questionDescriptionImageUrlNotNull) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // read question.descriptionImageUrl != null ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequiredViewVISIBLEViewGONE = ((questionDescriptionImageUrlNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The container receives the whole AppColors object, while the other views receive
            // single values. With a null appColor those values reach the adapters as 0, or as null
            // for the icon color.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.customDottedRectangleBackground(this.dottedRectangleContainer, appColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionDescription, appColorIntValueBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddQuestionTitle, appColorIntValueBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvImages, appColorIntValueBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvImages, appColorIntValueIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvImages, appColorIntValueStrokeColor, appColorIntValueBodyBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvMaxSize, appColorIntValueBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvPdf, appColorIntValueBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvPdf, appColorIntValueIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvPdf, appColorIntValueStrokeColor, appColorIntValueBodyBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.uploadImage, appColorIntValueIconColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.eddQuestionAttachment.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequiredViewVISIBLEViewGONE);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlString(this.eddQuestionDescription, questionDescription);
            // The required flag is passed as a Boolean that may be null, for example when the
            // question is null, and nothing here unboxes it.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionQuestionName, androidxDatabindingViewDataBindingSafeUnboxViewquestionIsRequired, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on a question, scope or full change. Either argument may be null here, for
            // example when setScope runs before setQuestion.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, questionDescriptionImageUrl, scope);
        }
    }
}
