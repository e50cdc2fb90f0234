/*
 * Binds a topic-content layout to a TopicContentViewModel. The view model's message result fills
 * one text view and decides whether it is shown, its keyword fills a second with a '#' prefix, and
 * its error message fills a third. The constructor sorts the inflated views into slots and passes
 * most of them to the parent binding. Setting the view model, or a reported change to the keyword
 * field or either LiveData, ORs a bit into mDirtyFlags under the instance lock. executeBindings
 * then takes and clears those bits and refreshes only the views whose inputs changed.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sollanix.application.R;

import binding.BR;

public class FragmentTopicContentBindingImpl extends FragmentTopicContentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps five view ids to slots 6 to 10 of the array that mapBindings returns, and the
        // constructor reads those slots back by the same numbers, so a slot number changed here
        // must also change at the matching index below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_loading, 6);
        sViewsWithIds.put(R.id.cl_top, 7);
        sViewsWithIds.put(R.id.ibt_back, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
        sViewsWithIds.put(R.id.tv_publish, 10);
    }
    // views
    @NonNull
    public final net.csdn.roundview.RoundRelativeLayout rootLayout;
    @Nullable
    public final com.sollanix.application.databinding.LayoutTablayoutBinding tabLayoutBinding;

    /**
     * Pending-change bits, read and written only inside synchronized(this); the initial all-ones
     * value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentTopicContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 11 is the size of the slot array, indexes 0 to 10, which reaches the highest slot
        // used by the id table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentTopicContentBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching the local field ids 0, 1 and 2 that
        // onFieldChange dispatches on and executeBindings registers. Slot 6, like slot 5 below, is
        // wrapped with its own binding's bind method only when the slot holds a view; otherwise
        // null is passed.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , bindings[6] != null ? com.sollanix.application.databinding.BaseLoadingBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout = (net.csdn.roundview.RoundRelativeLayout) bindings[4];
        // Each view kept here has its tag reset to null once it has been picked out of the slot
        // array.
        this.rootLayout.setTag(null);
        this.tabLayoutBinding = bindings[5] != null ? com.sollanix.application.databinding.LayoutTablayoutBinding.bind((android.view.View) bindings[5]) : null;
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.authorText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all three text views,
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because bit 0x10 is inside every mask
                // that executeBindings tests, so any bits it overwrites would have refreshed
                // nothing extra.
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
        // Only the view model id is handled; any other id returns false and the object is ignored,
        // while a value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.topic.TopicContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanix.application.ui.topic.TopicContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks in executeBindings, so a new view model, null
            // included, refreshes every bound view and re-registers the observers on its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateRegistration and
        // updateLiveDataRegistration in executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessageResult((com.kunminx.architecture.domain.message.MutableResult<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((com.kunminx.architecture.domain.message.MutableResult<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
        // Only a notification carrying the _all id marks the field dirty; any other property id
        // returns false and sets nothing, and the two handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMessageResult(com.kunminx.architecture.domain.message.MutableResult<java.lang.String> ViewModelMessageResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorMessage(com.kunminx.architecture.domain.message.MutableResult<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageResultGet = null;
        java.lang.Boolean viewModelMessageResultGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
        java.lang.String viewModelErrorMessageGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessageResult = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        java.lang.String viewModelKeywordGet = null;
        java.lang.String stringFormatViewModelKeywordGet = null;
        com.sollanix.application.ui.topic.TopicContentViewModel viewModel = mViewModel;
        int viewModelMessageResultGetJavaLangStringGetLength = 0;
        int viewModelMessageResultGetBooleanViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is keyword, view model and rebind-all; a keyword change alone sets 0x1, which
            // passes here but fails the 0x1a and 0x1c tests, so only the subtitle is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    // Re-registers local field 0 on the current keyword object so its later
                    // changes come back through onFieldChange; this runs even when the view model
                    // and the field are null.
                    updateRegistration(0, viewModelKeyword);


                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.get()
                        viewModelKeywordGet = viewModelKeyword.get();
                    }


                    // A keyword of news gives #news.
                    stringFormatViewModelKeywordGet = ("#") + (viewModelKeywordGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageResult
                        viewModelMessageResult = viewModel.getMessageResult();
                    }
                    // Same re-registration for the message-result LiveData as local field 1; the
                    // error message below uses field 2.
                    updateLiveDataRegistration(1, viewModelMessageResult);


                    if (viewModelMessageResult != null) {
                        // read viewModel.messageResult.getValue()
                        viewModelMessageResultGet = viewModelMessageResult.getValue();
                    }


                    // A null or empty message gives length 0, so the view gets GONE; a message of
                    // ok has length 2 and makes it VISIBLE.
                    viewModelMessageResultGetJavaLangStringGetLength = viewModelMessageResultGet != null ? viewModelMessageResultGet.length() : 0;
                    // read viewModel.messageResult.getValue().length() > 0
                    viewModelMessageResultGetBoolean = (viewModelMessageResultGetJavaLangStringGetLength) > (0);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelMessageResultGetBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read viewModel.messageResult.getValue().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelMessageResultGetBooleanViewGONEViewVISIBLE = ((viewModelMessageResultGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(2, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                    }
            }
        }
        // The apply steps reuse the masks of the read steps, so each view is written only in a
        // pass that also computed its value.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelMessageResultGet);
            this.headerText.setVisibility(viewModelMessageResultGetBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stringFormatViewModelKeywordGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelErrorMessageGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword
        flag 1 (0x2L): viewModel.messageResult
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.messageResult.getValue().length() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.messageResult.getValue().length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
