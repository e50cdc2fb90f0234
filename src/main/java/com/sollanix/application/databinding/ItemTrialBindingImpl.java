/*
 * Binds a TrialBean, a keyword, a flag and a navigation handler to a trial row and opens the trial
 * detail screen on tap. Each setter stores its value, ORs one bit into mDirtyFlags and requests a
 * rebind; executeBindings later snapshots and clears those bits and refreshes only the views whose
 * masks match. The row's root click listener goes through ClickHandler back into
 * _internalCallbackOnClick, which reads the current trial and handler at tap time. Bit 0x10 marks
 * a full refresh and is the only bit that attaches the click listener.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanix.application.R;

import binding.BR;

import callback.ClickHandler;

public class ItemTrialBindingImpl extends ItemTrialBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only cl_content is looked up by id, into slot 8; the other views fill slots 0 to 7 when
   * mapBindings resolves the layout's bound views.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_content, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;

  public ItemTrialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings resolves the layout into a 9-slot array, one slot per view this binding touches.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ItemTrialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot mapping into the parent constructor: 8 is clContent, 5 indication, 4 study phase, 1
    // badge, 6 sponsor, 2 title, 7 registration, 3 status.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      );
    // Tags are cleared on every bound view so they hold no leftover value once binding has claimed
    // the views.
    this.badgeView.setTag(null);
    this.indicationView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.registrationView.setTag(null);
    this.sponsorView.setTag(null);
    this.statusView.setTag(null);
    this.studyPhaseView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any pending bits, yet 0x10 still matches every mask in
        // executeBindings: 0x10 & 0x1d, 0x10 & 0x14 and 0x10 & 0x18 are all nonzero, so the next
        // pass refreshes every view and attaches the listener.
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
    // The keyword setter is also reached through the filter variable id, and the trial setter
    // through the item id; any other id leaves state unchanged and returns false.
    if (BR.keyword == variableId || BR.filter == variableId) {
      setKeyword((java.lang.String) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((app.navigation.detail.DetailNavigator) variable);
    }
    else if (BR.trial == variableId || BR.item == variableId) {
      setTrial((com.sollanix.application.bean.TrialBean) variable);
    }
    else if (BR.flag == variableId) {
      setFlag((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setKeyword(@Nullable java.lang.String Keyword) {
    this.mKeyword = Keyword;
    synchronized(this) {
        // Bit 0x1 only drives the title block, so a keyword change re-renders the title alone.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.keyword);
    super.requestRebind();
  }
  @Override
  public void setHandler(@Nullable app.navigation.detail.DetailNavigator Handler) {
    this.mHandler = Handler;
    synchronized(this) {
        // Bit 0x2 is never tested in executeBindings; a new handler changes no views and only
        // takes effect on the next click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  @Override
  public void setTrial(@Nullable com.sollanix.application.bean.TrialBean Trial) {
    this.mTrial = Trial;
    synchronized(this) {
        // Bit 0x4 makes executeBindings refresh the title and all detail texts, since it falls
        // under both the 0x1d and 0x14 masks.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.trial);
    super.requestRebind();
  }
  public void setFlag(@Nullable java.lang.Boolean Flag) {
    this.mFlag = Flag;
    synchronized(this) {
        // Bit 0x8 refreshes badge visibility through mask 0x18 and the title through mask 0x1d.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.flag);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the count passed to the parent is 0, so there are
    // no field changes to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter running during this pass sets fresh bits
    // that schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String keyword = mKeyword;
    com.sollanix.application.bean.TrialBean trial = mTrial;
    java.lang.Boolean flag = mFlag;
    java.lang.String trialStudyStatus = null;
    int flagBooleanViewGONEViewVISIBLE = 0;
    java.lang.String trialSponsorName = null;
    java.lang.String trialStudyPhase = null;
    java.lang.String trialPopularTitle = null;
    java.lang.String trialIndication = null;
    java.lang.String trialRegistrationNo = null;

    // Example: after only setFlag, dirtyFlags is 0x8, and 0x8 & 0x1d is nonzero, so the title is
    // read here, but 0x8 & 0x14 is zero, so the detail texts are skipped.
    if ((dirtyFlags & 0x1dL) != 0) {
        boolean flag_ = false;
        // trial.getPopularTitle()
        if (trial != null) {
            // trial.getPopularTitle()
            trialPopularTitle = trial.getPopularTitle();
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // With a null trial every detail field stays null before the label prefixes are added.
            if (trial != null) {
                // trial.getStudyStatus()
                trialStudyStatus = trial.getStudyStatus();
                // trial.getSponsorName()
                trialSponsorName = trial.getSponsorName();
                // trial.getStudyPhase()
                trialStudyPhase = trial.getStudyPhase();
                // trial.getIndication()
                trialIndication = trial.getIndication();
                // trial.getRegistrationNo()
                trialRegistrationNo = trial.getRegistrationNo();
            }

            // labelled sponsor and indication texts
            trialSponsorName = ("\u7533\u529e\u65b9: " + trialSponsorName);

            trialIndication = ("\u9002\u5e94\u75c7: " + trialIndication);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // A null flag keeps flag_ false, so the badge stays visible.
            if(flag != null) {
                // flag
                flag_ = flag.booleanValue();
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if(flag_) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // flag ? View.GONE : View.VISIBLE
            flagBooleanViewGONEViewVISIBLE = ((flag_) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // The listener is attached only on a full refresh, which the constructor triggers, not on
        // ordinary variable changes.
        this.mboundView0.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicationView, trialIndication);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studyPhaseView, trialStudyPhase);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponsorView, trialSponsorName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationView, trialRegistrationNo);
        // The status text goes through a custom adapter instead of a plain setText call.
        app.binding.BindingAdapters.bindTrialStatus(this.statusView, trialStudyStatus);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.badgeView.setVisibility(flagBooleanViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // The raw Boolean flag is passed, so this adapter may receive null even though the badge
        // logic treats null as false.
        com.sollanix.application.ui.home.search.SearchBindingAdapters.bindOriginContent(this.titleView, trialPopularTitle, keyword, flag);
    }
  }
  /**
   * sourceId is not checked; both trial and handler must be non-null, otherwise the tap does
   * nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // trial
    com.sollanix.application.bean.TrialBean trial = mTrial;
    // handler
    app.navigation.detail.DetailNavigator handler = mHandler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // trial != null
    boolean trialJavaLangObjectNull = false;



    handlerJavaLangObjectNull = (handler) != (null);
    trialJavaLangObjectNull = (trial) != (null);
    if (trialJavaLangObjectNull) {



        if (handlerJavaLangObjectNull) {
            // trial.getId()
            java.lang.String trialId = trial.getId();


            // The handler receives only the trial's id, read at click time, so it reflects the
            // trial bound most recently.
            handler.navigateToTrialDetail(trialId);
        }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): keyword
      flag 1 (0x2L): handler
      flag 2 (0x4L): trial
      flag 3 (0x8L): flag
      flag 4 (0x10L): null
      flag 5 (0x20L): flag ? View.GONE : View.VISIBLE
      flag 6 (0x40L): flag ? View.GONE : View.VISIBLE
    flag mapping end*/
}
