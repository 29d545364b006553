/*
 * Binds the decline-reasons screen by observing the view model's reasonLive LiveData. For each of
 * ten categories (consent, address, email, document, second document, eidv, background checks,
 * face, phone, AML), it shows that category's card only when its reason list is non-empty and
 * hands the list to a RecyclerView through BindingAdapter.setDeclineReasons. Each setter stores
 * its variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots
 * and clears those bits, then runs only the blocks whose mask they hit. AppColors drives
 * backgrounds, tints and one text color, while the view model's phrases list, paired with fixed,
 * DataClass-supplied or Boolean-chosen phrase ids, fills the headings.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.DataClass;
import com.sp.shuftipro_sdk.models.DeclineReasonObject;
import com.sp.shuftipro_sdk.models.verificationStatusModel.Reason;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bit layout of mDirtyFlags as used below: 0x1 means reasonLive changed, 0x4 appColor, 0x8
 * mainViewModel, 0x10 dataClass, 0x20 the customisation Boolean and 0x40 invalidateAll. The field
 * starts with every bit set, and the constructor's invalidateAll then replaces that with 0x40.
 */
public class DeclineReasonsLayoutBindingImpl extends DeclineReasonsLayoutBinding  {

    /**
     * No included layouts and no id-only views, so every bound view comes out of the mapBindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public DeclineReasonsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 32 bound views into an array; the private constructor casts each slot to a
        // fixed view type, so the layout must hold that type at each index or the cast throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DeclineReasonsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, reasonLive, tracked under local field id
        // 0. The 32 slots hold one ScrollView, one LinearLayout, ten ConstraintLayouts, ten
        // RecyclerViews and ten TextViews.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag each view carried so mapBindings could find it, leaving the tags free
        // once binding is set up.
        this.addressLayout.setTag(null);
        this.amlLayout.setTag(null);
        this.bgChecksLayout.setTag(null);
        this.consentLayout.setTag(null);
        this.deoRetryLayout.setTag(null);
        this.documentLayout.setTag(null);
        this.documentTwoLayout.setTag(null);
        this.eidvLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.faceLayout.setTag(null);
        this.llReasons.setTag(null);
        this.phoneLayout.setTag(null);
        this.rvAddress.setTag(null);
        this.rvAml.setTag(null);
        this.rvBgChecks.setTag(null);
        this.rvConsent.setTag(null);
        this.rvDocument.setTag(null);
        this.rvDocumentTwo.setTag(null);
        this.rvEidv.setTag(null);
        this.rvEmail.setTag(null);
        this.rvFace.setTag(null);
        this.rvPhone.setTag(null);
        this.tvAddressDeclinedReasons.setTag(null);
        this.tvAmlDeclinedReasons.setTag(null);
        this.tvBgChecksDeclinedReasons.setTag(null);
        this.tvConsentDeclinedReasons.setTag(null);
        this.tvDocDeclinedReasons.setTag(null);
        this.tvDocTwoDeclinedReasons.setTag(null);
        this.tvEidvDeclinedReasons.setTag(null);
        this.tvEmailDeclinedReasons.setTag(null);
        this.tvFaceDeclinedReasons.setTag(null);
        this.tvPhoneDeclinedReasons.setTag(null);
        // Marks the root as belonging to this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass runs every block and the
        // views get their initial state.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags. 0x40 alone satisfies every mask tested in
     * executeBindings (0x49, 0x44, 0x78, 0x68, 0x58, 0x48), so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; any set bit, including one that only
     * records a LiveData change, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its generated id: 79 goes to view, 6 to appColor, 66 to mainViewModel,
     * 14 to dataClass and 3 to the customisation Boolean. An unknown id returns false and stores
     * nothing; a value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (14 == variableId) {
            setDataClass((com.sp.shuftipro_sdk.models.DataClass) variable);
        }
        else if (3 == variableId) {
            setSDKCUSTOMISATION53672((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view only: it sets no dirty bit, notifies nothing and requests no rebind, and
     * executeBindings never reads mView.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * The four setters below share one pattern: store the value, OR in their own bit under the
     * lock, fire the property change for their variable id, then request a rebind. Null is
     * accepted here; executeBindings then leaves the four int colors at 0 and the icon color null.
     */
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setDataClass(@Nullable com.sp.shuftipro_sdk.models.DataClass DataClass) {
        this.mDataClass = DataClass;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSDKCUSTOMISATION53672(@Nullable java.lang.Boolean SDKCUSTOMISATION53672) {
        this.mSDKCUSTOMISATION53672 = SDKCUSTOMISATION53672;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only local field 0, the reasonLive registration, is observed; any other id returns false, so
     * no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelDeoDeclineReasons((androidx.lifecycle.MutableLiveData<com.sp.shuftipro_sdk.models.verificationStatusModel.Reason>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. That sets bit 0x1, which the 0x49 mask picks up to
     * recompute the ten lists and visibilities without touching colors or texts. Returning true
     * lets the base class schedule the rebind.
     */
    private boolean onChangeMainViewModelDeoDeclineReasons(androidx.lifecycle.MutableLiveData<com.sp.shuftipro_sdk.models.verificationStatusModel.Reason> MainViewModelDeoDeclineReasons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All inputs are read first into locals, each group under its own mask, and the views are then
     * written in separate blocks guarded by the same masks, so each view is only touched when one
     * of its inputs changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter that runs mid-pass sets
        // its bit afresh and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<DeclineReasonObject> maddressReasons = null;
        ArrayList<DeclineReasonObject> mamlReasons = null;
        ArrayList<DeclineReasonObject> mbackGroundCheckReasons = null;
        ArrayList<DeclineReasonObject> mconsentReasons = null;
        ArrayList<DeclineReasonObject> mdocumentReasons = null;
        ArrayList<DeclineReasonObject> mdocumentTwoReasons = null;
        ArrayList<DeclineReasonObject> memailVerifyReasons = null;
        ArrayList<DeclineReasonObject> mfaceReasons = null;
        ArrayList<DeclineReasonObject> mphoneReasons = null;
        ArrayList<DeclineReasonObject> meidvReasons = null;
        // Locals default to null, 0 or false, so a block whose inputs are null still writes
        // defined values: null lists hide cards and zero colors are passed on as they are.
        AppColors appColor = mAppColor;
        int appColorStrokeColor = 0;
        int appColorBackGroundColor = 0;
        int appColorThemeLightColor = 0;
        int appColorBodyTitleTextColor = 0;
        Integer appColorIconColor = null;
        MainViewModel mainViewModel = mMainViewModel;
        DataClass dataClass = mDataClass;
        Boolean sDKCUSTOMISATION53672 = mSDKCUSTOMISATION53672;
        List mainViewModelPhrases = null;
        MutableLiveData<Reason> mainViewModelDeoDeclineReasons = null;
        Reason mainViewModelDeoDeclineReasonsGetValue = null;
        int addressVisibility = 0;
        int amlVisibility = 0;
        int backGroundCheckVisibility = 0;
        int consentVisibility = 0;
        int documentVisibility = 0;
        int documentTwoVisibility = 0;
        int eidvVisibility = 0;
        int emailVerifyVisibility = 0;
        int faceVisibility = 0;
        int phoneVisibility = 0;
        String dataClassDocumentDeclinePhraseId = null;
        String dataClassDocumentTwoDeclinePhraseId = null;
        String faceDeclinePhraseId = null;
        boolean isSDKCUSTOMISATION53672GetValue = false;

        // Runs on invalidateAll, a new view model or a reasonLive change (0x40 | 0x8 | 0x1).
        if ((dirtyFlags & 0x49L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.reasonLive
                        mainViewModelDeoDeclineReasons = mainViewModel.reasonLive;
                    }
                    // Re-points the observer at the current view model's reasonLive, so swapping
                    // view models stops updates from the old LiveData; with a null view model it
                    // passes null and observes nothing.
                    updateLiveDataRegistration(0, mainViewModelDeoDeclineReasons);

                    if (mainViewModelDeoDeclineReasons != null) {
                        // read mainViewModel.reasonLive.getValue()
                        mainViewModelDeoDeclineReasonsGetValue = mainViewModelDeoDeclineReasons.getValue();
                    }

                    // A null Reason, or a null LiveData value, leaves all ten lists null, which
                    // the size checks below turn into hidden cards.
                    if (mainViewModelDeoDeclineReasonsGetValue != null) {
                        mconsentReasons = mainViewModelDeoDeclineReasonsGetValue.getConsent();
                        maddressReasons = mainViewModelDeoDeclineReasonsGetValue.getAddress();
                        memailVerifyReasons = mainViewModelDeoDeclineReasonsGetValue.getEmailVerify();
                        mdocumentTwoReasons = mainViewModelDeoDeclineReasonsGetValue.getDocumentTwo();
                        mdocumentReasons = mainViewModelDeoDeclineReasonsGetValue.getDocument();
                        meidvReasons = mainViewModelDeoDeclineReasonsGetValue.getEidv();
                        mbackGroundCheckReasons = mainViewModelDeoDeclineReasonsGetValue.getBackgroundChecks();
                        mfaceReasons = mainViewModelDeoDeclineReasonsGetValue.getFace();
                        mphoneReasons = mainViewModelDeoDeclineReasonsGetValue.getPhone();
                        mamlReasons = mainViewModelDeoDeclineReasonsGetValue.getAmlForBusinesses();
                    }

                    // a missing list counts as empty
                    int mconsentReasonsSize = mconsentReasons != null ? mconsentReasons.size() : 0;
                    int maddressReasonsSize = maddressReasons != null ? maddressReasons.size() : 0;
                    int memailVerifyReasonsSize = memailVerifyReasons != null ? memailVerifyReasons.size() : 0;
                    int mdocumentTwoReasonsSize = mdocumentTwoReasons != null ? mdocumentTwoReasons.size() : 0;
                    int mdocumentReasonsSize = mdocumentReasons != null ? mdocumentReasons.size() : 0;
                    int meidvReasonsSize = meidvReasons != null ? meidvReasons.size() : 0;
                    int mbackGroundCheckReasonsSize = mbackGroundCheckReasons != null ? mbackGroundCheckReasons.size() : 0;
                    int mfaceReasonsSize = mfaceReasons != null ? mfaceReasons.size() : 0;
                    int mphoneReasonsSize = mphoneReasons != null ? mphoneReasons.size() : 0;
                    int mamlReasonsSize = mamlReasons != null ? mamlReasons.size() : 0;

                    boolean consentReasonsIsEmpty = mconsentReasonsSize == 0;
                    boolean addressReasonsIsEmpty = maddressReasonsSize == 0;
                    boolean emailVerifyReasonsIsEmpty = memailVerifyReasonsSize == 0;
                    boolean documentTwoReasonsIsEmpty = mdocumentTwoReasonsSize == 0;
                    boolean documentReasonsIsEmpty = mdocumentReasonsSize == 0;
                    boolean eidvReasonsIsEmpty = meidvReasonsSize == 0;
                    boolean backGroundCheckReasonsIsEmpty = mbackGroundCheckReasonsSize == 0;
                    boolean faceReasonsIsEmpty = mfaceReasonsSize == 0;
                    boolean phoneReasonsIsEmpty = mphoneReasonsSize == 0;
                    boolean amlReasonsIsEmpty = mamlReasonsSize == 0;

                    // The bits ORed here only record, in the local copy, which branch each
                    // category took. They are never written back to mDirtyFlags and no block below
                    // tests them.
                    dirtyFlags |= consentReasonsIsEmpty ? 0x100000L : 0x80000L;
                    // These repeated checks always pass here, since the outer block already
                    // required a 0x49 bit and bits are only ever added.
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= addressReasonsIsEmpty ? 0x4000L : 0x2000L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= emailVerifyReasonsIsEmpty ? 0x400L : 0x200L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= documentTwoReasonsIsEmpty ? 0x1000000L : 0x800000L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= documentReasonsIsEmpty ? 0x10000L : 0x8000L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= eidvReasonsIsEmpty ? 0x100L : 0x80L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= backGroundCheckReasonsIsEmpty ? 0x40000L : 0x20000L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= faceReasonsIsEmpty ? 0x1000L : 0x800L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= phoneReasonsIsEmpty ? 0x4000000L : 0x2000000L;
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= amlReasonsIsEmpty ? 0x10000000L : 0x8000000L;
                    }

                    // Example: a consent list with two entries gives size 2, not empty, so
                    // VISIBLE; a null Reason gives size 0, empty, so GONE, and the card takes no
                    // space.
                    consentVisibility = (consentReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    addressVisibility = (addressReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    emailVerifyVisibility = (emailVerifyReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    documentTwoVisibility = (documentTwoReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    documentVisibility = (documentReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    eidvVisibility = (eidvReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    backGroundCheckVisibility = (backGroundCheckReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    faceVisibility = (faceReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    phoneVisibility = (phoneReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    amlVisibility = (amlReasonsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Runs on invalidateAll or a new appColor; with a null appColor the four int colors stay 0
        // and the icon color stays null.
        if ((dirtyFlags & 0x44L) != 0) {

                    if (appColor != null) {
                        // read appColor.strokeColor
                        appColorStrokeColor = appColor.getStrokeColor();
                        // read appColor.bodyTitleTextColor
                        appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                        // read appColor.themeLightColor
                        appColorThemeLightColor = appColor.getThemeLightColor();
                        // read appColor.backGroundColor
                        appColorBackGroundColor = appColor.getBackGroundColor();
                        // read appColor.iconColor
                        appColorIconColor = appColor.getIconColor();
                    }
        }
        // The phrases list is read whenever any text block below may run, which is why this mask
        // is the union of 0x68, 0x58 and 0x48.
        if ((dirtyFlags & 0x78L) != 0) {

                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel != null ? mainViewModel.phrases : null;
        }
        // safeUnbox turns a null Boolean into false, so an unset customisation value picks "7625"
        // and only an explicit true picks "7612".
        if((dirtyFlags & 0x68L) != 0) {

                    // read SDK_CUSTOMISATION_5_3_6_7_2.booleanValue()
                    isSDKCUSTOMISATION53672GetValue = ViewDataBinding.safeUnbox(sDKCUSTOMISATION53672);
                // This inner test repeats the outer one and always passes; the 0x400000 or
                // 0x200000 bit again only records the branch in the local copy.
                if((dirtyFlags & 0x68L) != 0) {
                    if(isSDKCUSTOMISATION53672GetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read SDK_CUSTOMISATION_5_3_6_7_2.booleanValue() ? "7612" : "7625"
                    faceDeclinePhraseId = (isSDKCUSTOMISATION53672GetValue) ? ("7612") : ("7625");
        }
        if ((dirtyFlags & 0x58L) != 0) {

                    // With a null dataClass both document phrase ids stay null and are still
                    // passed to setPhraseText below.
                    if (dataClass != null) {
                        // read dataClass.documentDeclinePhraseId
                        dataClassDocumentDeclinePhraseId = dataClass.getDocumentDeclinePhraseId();
                        // read dataClass.documentTwoDeclinePhraseId
                        dataClassDocumentTwoDeclinePhraseId = dataClass.getDocumentTwoDeclinePhraseId();
                    }
        }

        if ((dirtyFlags & 0x49L) != 0) {

                // Visibility goes on the ten card layouts; the RecyclerViews below still receive
                // their lists, null ones included.
                this.addressLayout.setVisibility(addressVisibility);
                this.amlLayout.setVisibility(amlVisibility);
                this.bgChecksLayout.setVisibility(backGroundCheckVisibility);
                this.consentLayout.setVisibility(consentVisibility);
                this.documentLayout.setVisibility(documentVisibility);
                this.documentTwoLayout.setVisibility(documentTwoVisibility);
                this.eidvLayout.setVisibility(eidvVisibility);
                this.emailLayout.setVisibility(emailVerifyVisibility);
                this.faceLayout.setVisibility(faceVisibility);
                this.phoneLayout.setVisibility(phoneVisibility);
                // Each RecyclerView gets its category list, possibly null, along with the view
                // model; what gets shown from them is decided inside BindingAdapter.
                BindingAdapter.setDeclineReasons(this.rvAddress, maddressReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvAml, mamlReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvBgChecks, mbackGroundCheckReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvConsent, mconsentReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvDocument, mdocumentReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvDocumentTwo, mdocumentTwoReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvEidv, meidvReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvEmail, memailVerifyReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvFace, mfaceReasons, mainViewModel);
                BindingAdapter.setDeclineReasons(this.rvPhone, mphoneReasons, mainViewModel);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // Cards get setCustomBackGround with the stroke and background colors and the
                // fixed 20.0f argument, while deoRetryLayout and llReasons only get the plain
                // background color.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.addressLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.amlLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.bgChecksLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.consentLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.deoRetryLayout, appColorBackGroundColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.documentLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.documentTwoLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.eidvLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.emailLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.faceLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.llReasons, appColorBackGroundColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.phoneLayout, appColorStrokeColor, appColorBackGroundColor, 20.0f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvAddressDeclinedReasons, appColorIconColor);
                // topRoundedBackground receives the whole AppColors object, which may be null,
                // besides the theme-light color.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvAddressDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvAmlDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvAmlDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvBgChecksDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvBgChecksDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvConsentDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvConsentDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvDocDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvDocDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvDocTwoDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvDocTwoDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvEidvDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvEidvDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvEmailDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvEmailDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvFaceDeclinedReasons, appColorIconColor);
                // The face heading is the only one whose text color is set here, from
                // bodyTitleTextColor.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceDeclinedReasons, appColorBodyTitleTextColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvFaceDeclinedReasons, appColor, appColorThemeLightColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvPhoneDeclinedReasons, appColorIconColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.tvPhoneDeclinedReasons, appColor, appColorThemeLightColor);
        }
        // The seven headings with fixed phrase ids rerun only on invalidateAll or a new view
        // model, since for them only the phrases list can change.
        if ((dirtyFlags & 0x48L) != 0) {

                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDeclinedReasons, "14", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAmlDeclinedReasons, "3433", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvBgChecksDeclinedReasons, "1219", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentDeclinedReasons, "15", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvEidvDeclinedReasons, "3194", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvEmailDeclinedReasons, "91", mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvPhoneDeclinedReasons, "7623", mainViewModelPhrases);
        }
        // Document heading ids come from DataClass, so this reruns on a new dataClass, a new view
        // model or invalidateAll.
        if ((dirtyFlags & 0x58L) != 0) {

                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocDeclinedReasons, dataClassDocumentDeclinePhraseId, mainViewModelPhrases);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocTwoDeclinedReasons, dataClassDocumentTwoDeclinePhraseId, mainViewModelPhrases);
        }
        // The face heading id was chosen by the customisation Boolean above, so this reruns when
        // that Boolean, the view model or invalidateAll changes.
        if ((dirtyFlags & 0x68L) != 0) {

                com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceDeclinedReasons, faceDeclinePhraseId, mainViewModelPhrases);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
