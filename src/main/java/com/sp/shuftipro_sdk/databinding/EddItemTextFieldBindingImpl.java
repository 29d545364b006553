/*
 * Keeps the text-field item's views in step with the bound AppColors, Question and scope, and
 * writes the user's typing back into the question. Setters store a value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the flags under the lock and refreshes
 * only the affected groups: colours and background for appColor, texts and the answer for
 * question, and the image for question or scope. The text watcher that feeds the inverse listener
 * is installed only on a full invalidate.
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

public class EddItemTextFieldBindingImpl extends EddItemTextFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // error_text has no expression here. It is found by its id and stored in slot 5.
        sViewsWithIds.put(R.id.error_text, 5);
    }
    // Inverse binding: writes the edited text back to question.answer
    private androidx.databinding.InverseBindingListener eddQuestionFiledandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eddQuestionFiled);
            // localize variables for thread safety
            com.sp.shuftipro_sdk.models.eddModel.Question question = mQuestion;
            if (question != null) {
                question.setAnswer(textString);
            }
        }
    };

    public EddItemTextFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots (indexes 0 to 5), which the private constructor casts to the
        // view types of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EddItemTextFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags that mapBindings used to locate views are cleared once the views are found.
        this.eddQuestionAttachment.setTag(null);
        this.eddQuestionDescription.setTag(null);
        this.eddQuestionFiled.setTag(null);
        this.eddQuestionTitle.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask tested later, so the following pass refreshes all
                // views. It is also the only bit that installs the text watcher.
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
        // Unknown ids return false and change nothing. A value of the wrong type fails at the cast
        // with ClassCastException.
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

    @Override
    public void setView(@Nullable View View) {
        // setView only stores the view, without a flag or a rebind. executeBindings does not read
        // mView.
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
        // Returns false because no observable fields are tracked, so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a setter that runs during this pass
        // schedules its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        Question question = mQuestion;
        LifecycleCoroutineScope scope = mScope;
        java.lang.Boolean questionIsRequired = null;
        java.lang.Boolean questionIsHeading = null;
        java.lang.String descriptionImageUrl = null;
        java.lang.String questionName = null;
        java.lang.Object questionAnswer = null;
        java.lang.String description = null;
        int attachmentVisibility = 0;
        int bodyBackGroundColor = 0;
        int bodyTitleTextColor = 0;
        int strokeColor = 0;
        int bodySubTitleTextColor = 0;

        // With a null appColor, all four colours stay 0 and are still applied.
        if ((dirtyFlags & 0x11L) != 0) {
                if (appColor != null) {
                    bodyBackGroundColor = appColor.getBodyBackGroundColor();
                    bodyTitleTextColor = appColor.getBodyTitleTextColor();
                    strokeColor = appColor.getStrokeColor();
                    bodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        // 0x1a covers question, scope or everything. A scope-only change (0x8) just rereads the
        // image URL for reloading.
        if ((dirtyFlags & 0x1aL) != 0) {
                if ((dirtyFlags & 0x12L) != 0) {
                    if (question != null) {
                        description = question.getDescription();
                        questionAnswer = question.getAnswer();
                        questionName = question.getQuestionName();
                        questionIsRequired = question.isRequired();
                        questionIsHeading = question.isHeading();
                    }
                }

                if (question != null) {
                    descriptionImageUrl = question.getDescriptionImageUrl();
                }

                if ((dirtyFlags & 0x12L) != 0) {
                    boolean hasDescriptionImage = descriptionImageUrl != null;
                    // The 0x20 and 0x40 bits exist only on this local copy and are not tested
                    // later in the pass.
                    dirtyFlags |= hasDescriptionImage ? 0x40L : 0x20L;
                    // the attachment is only shown when there is an image to load
                    attachmentVisibility = hasDescriptionImage ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.eddQuestionAttachment.setVisibility(attachmentVisibility);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlString(this.eddQuestionDescription, description);
            // The cast requires the answer to be a CharSequence or null; any other type throws
            // ClassCastException. TextViewBindingAdapter.setText leaves the field untouched when
            // the new text matches what is shown, so the cursor is kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eddQuestionFiled, (java.lang.CharSequence)questionAnswer);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setHtmlStringIfRequired(this.eddQuestionTitle, questionName, questionIsRequired, questionIsHeading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The image is reloaded whenever the question or the scope changes. The URL is null
            // when there is no question or no image.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadImageFromUrl(this.eddQuestionAttachment, descriptionImageUrl, scope);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapter.setCustomTextColor(this.eddQuestionDescription, bodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.eddQuestionFiled, bodySubTitleTextColor);
            // Draws the field's background from the stroke and background colours, with the fixed
            // value 20f as the last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.eddQuestionFiled, strokeColor, bodyBackGroundColor, (float) (20));
            BindingAdapter.setCustomTextColor(this.eddQuestionTitle, bodyTitleTextColor);
        }
        // The watcher is attached only when the 0x10 bit is set, which the constructor's
        // invalidateAll guarantees. It is therefore attached once at construction and not again on
        // each question change.
        if ((dirtyFlags & 0x10L) != 0) {
            // The before, on and after callbacks are null, so only the inverse listener reacts to
            // text changes.
            TextViewBindingAdapter.setTextWatcher(this.eddQuestionFiled, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, eddQuestionFiledandroidTextAttrChanged);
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
