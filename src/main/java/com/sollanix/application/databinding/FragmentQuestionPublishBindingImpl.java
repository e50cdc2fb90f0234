/*
 * Two-way binds a publish form. executeBindings copies viewModel.title into titleEdit and
 * viewModel.contact into contentEdit, and writes the length counters "n/30" and "n/200" into
 * titleCount and contentCount. In the other direction, the two InverseBindingListener fields are
 * installed as text watchers and write edited text back into the same ObservableFields. In
 * mDirtyFlags, 0x1 is the title field, 0x2 the contact field, 0x4 the view model and 0x8 a full
 * invalidate. updateRegistration subscribes to the current fields so that their changes come back
 * through onFieldChange.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BR;

public class FragmentQuestionPublishBindingImpl extends FragmentQuestionPublishBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 5 to 14 are found by id, and slots 0 to 4 hold the
        // root and the four views that have expressions.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sollanix.application.R.id.rl_top, 5);
        sViewsWithIds.put(com.sollanix.application.R.id.ibt_back, 6);
        sViewsWithIds.put(com.sollanix.application.R.id.bt_publish, 7);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_alt, 8);
        sViewsWithIds.put(com.sollanix.application.R.id.tv_invite, 9);
        sViewsWithIds.put(com.sollanix.application.R.id.line, 10);
        sViewsWithIds.put(com.sollanix.application.R.id.line1, 11);
        sViewsWithIds.put(com.sollanix.application.R.id.nv_content, 12);
        sViewsWithIds.put(com.sollanix.application.R.id.rv_photos, 13);
        sViewsWithIds.put(com.sollanix.application.R.id.bt_select_photo, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener contentEdittextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            // localize variables for thread safety
            // viewModel
            com.sollanix.application.ui.publish.question.QuestionPublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.contact
            androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;
            // viewModel.contact != null
            boolean viewModelContactNotNull = false;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModelContact = viewModel.getContact();

                viewModelContactNotNull = (viewModelContact) != (null);
                if (viewModelContactNotNull) {




                    // ObservableField.set notifies only when the value differs, and that
                    // notification sets bit 0x2. The rebind that follows writes the same text
                    // back, and TextViewBindingAdapter.setText skips unchanged text, so the round
                    // trip ends there.
                    viewModelContact.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Mirrors the contact listener for titleEdit and viewModel.title, whose changes feed bit 0x1.
     */
    public androidx.databinding.InverseBindingListener titleEdittextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            // viewModel.title != null
            boolean viewModelTitleNotNull = false;
            // viewModel
            com.sollanix.application.ui.publish.question.QuestionPublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.title
            androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;



            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModelTitle = viewModel.getTitle();

                viewModelTitleNotNull = (viewModelTitle) != (null);
                if (viewModelTitleNotNull) {




                    viewModelTitle.set(((java.lang.String) (newText)));
                }
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuestionPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14, filled in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentQuestionPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 is viewModel.title and slot 1 is
        // viewModel.contact, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.noober.background.view.BLButton) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.contentEdit.setTag(null);
        this.titleEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentCount.setTag(null);
        this.titleCount.setTag(null);
        setRootTag(root);
        // Schedules the first pass; because 0x8 is set, that pass also installs both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below and is the only bit that installs the text watchers,
                // so the watchers are attached only after a full invalidate.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sollanix.application.ui.publish.question.QuestionPublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0xd and 0xe. A new view model therefore re-reads both fields and moves
     * both registrations to that model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.sollanix.application.ui.publish.question.QuestionPublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContact((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts; a plain ObservableField.set notifies with that id. Returning true makes
     * the base class request a rebind.
     */
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the title field, but the change sets bit 0x2.
     */
    public final boolean onChangeViewModelContact(androidx.databinding.ObservableField<java.lang.String> ViewModelContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so a change during the pass sets
        // new bits instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactGet = null;
        java.lang.String contentCountText = null;
        java.lang.String titleCountText = null;
        int viewModelContactGetLength = 0;
        java.lang.String viewModelTitleGet = null;
        int viewModelTitleGetLength = 0;
        com.sollanix.application.ui.publish.question.QuestionPublishViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // 0xf is the union of both branch masks, so the block is skipped only when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // The title branch runs for bit 0x1, 0x4 or 0x8.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Subscribes slot 0 to the current title field, or drops the old subscription
                    // when the field is null, so later title edits set bit 0x1.
                    updateRegistration(0, viewModelTitle);


                // A null field leaves the text null, and a null text counts as length 0. Example:
                // "Hello" gives "5/30" and null gives "0/30". String.length counts UTF-16 units.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }


                // read (viewModel.title.get()).length()
                viewModelTitleGetLength = ((viewModelTitleGet) != null) ? (viewModelTitleGet.length()) : (0);


                // read ((viewModel.title.get()).length()) + ("/30")
                titleCountText = (viewModelTitleGetLength) + ("/30");
            }
            // The contact branch runs for bit 0x2, 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelContact = viewModel.getContact();
                    }
                    // Subscribes slot 1 to the current contact field, or unsubscribes when it is
                    // null.
                    updateRegistration(1, viewModelContact);


                // The same counting applies against 200: "abc" gives "3/200" and null gives
                // "0/200".
                if (viewModelContact != null) {
                    // read viewModel.contact.get()
                    viewModelContactGet = viewModelContact.get();
                }


                // read (viewModel.contact.get()).length()
                viewModelContactGetLength = ((viewModelContactGet) != null) ? (viewModelContactGet.length()) : (0);


                // read ((viewModel.contact.get()).length()) + ("/200")
                contentCountText = (viewModelContactGetLength) + ("/200");
            }
        }
        // Writes the contact text and its counter together, so both views always reflect the same
        // read.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContactGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentCount, contentCountText);
        }
        // The three null callbacks leave only the inverse listener active, so each edit just
        // pushes text into the view model.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentEdittextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleEdittextAttrChanged);
        }
        // Writes the title text and its counter from the same read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCount, titleCountText);
        }
    }
}
