/*
 * Binds an AnswerBean and a NavigationHelper to the answer row's views. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later snapshots and clears
 * those bits, reads the question title, content, creation time and image list from the bean, and
 * pushes them into the views. Two ClickHandler listeners route clicks back through
 * _internalCallbackOnClick, which reads the current handler and bean at click time, not at bind
 * time.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.bean.AnswerBean;
import com.noober.background.view.BLConstraintLayout;

import app.adapter2.BindingAdapters;
import app.adapter2.NavigationHelper;

import binding.BR;

import callback.ClickHandler;

public class ItemMyAnswerBindingImpl extends ItemMyAnswerBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views that have IDs but no bound expression get the fixed slots 6 and 7 in the bindings
    // array, while slots 0 to 5 go to the expression-bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_question, 6);
    sViewsWithIds.put(R.id.gp_question_detail, 7);
  }
  // views
  @NonNull
  public final BLConstraintLayout mboundView0;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public ItemMyAnswerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
    // mapBindings collects the root's view tree into an array of 8 slots, one more than the
    // highest slot index, 7, used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ItemMyAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Slot order is 0 root, 1 tvTitle, 2 tvContent, 3 mediaRecycler, 4 tvTime, 5 tvReply, 6
    // llQuestion, 7 gpQuestionDetail; changing it would cast the wrong view into a field.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mediaRecycler.setTag(null);
    this.tvContent.setTag(null);
    this.tvReply.setTag(null);
    this.tvTitle.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 2);
    mCallback1 = new ClickHandler(this, 1);
    // Marks the binding dirty so the first executeBindings pass attaches the listeners and binds
    // the bean fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because bit 0x4 on its own passes both masks checked in
        // executeBindings, 0x4 and 0x6.
        mDirtyFlags = 0x4L;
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
      // Each setter accepts either of two BR ids, so the layout variable can be set under either
      // name. An id matching neither makes this return false, and a value of the wrong type throws
      // ClassCastException at the cast.
      if (BR.clickHandler == variableId || BR.handler == variableId) {
        setClickHandler((NavigationHelper) variable);
      }
      else if (BR.answerBean == variableId || BR.item == variableId) {
        setAnswerBean((com.sollanix.application.bean.AnswerBean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Bit 0x2 falls inside the 0x6 mask, so a new bean rebinds the title, content, visibility, time
   * and gallery but does not reattach the listeners.
   */
  public void setAnswerBean(@Nullable AnswerBean AnswerBean) {
    this.mAnswerBean = AnswerBean;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.answerBean);
    super.requestRebind();
  }

  /**
   * Neither mask in executeBindings checks bit 0x1, so changing the handler updates no view. A new
   * handler takes effect because the click callbacks read mClickHandler when a click happens.
   */
  public void setClickHandler(@Nullable NavigationHelper ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a local field count of 0, so no observable fields are tracked and a
    // field change reported here requests no rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setter that runs during this pass
      // sets fresh bits for the next rebind instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sollanix.application.bean.AnswerBean answerBean = mAnswerBean;
    java.lang.String tvTimejava = null;
    java.lang.String tvContentjava = null;
    com.sollanix.application.bean.QuestionItem answerBeanQuestion = null;
    java.lang.String answerBeanQuestionTitle = null;
    java.util.List<com.sollanix.application.bean.MediaBean> answerBeanImageInfos = null;
    boolean tvContentjavaEmpty = false;
    int tvContentVISIBLEGONE = 0;

    // Either a new bean (0x2) or a full invalidate (0x4) recomputes every bean-derived value. With
    // a null bean, every value stays null, false or 0, and the visibility ends up VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {



        if (answerBean != null) {
          // read answerBean.question
          answerBeanQuestion = answerBean.getQuestion();
          // read answerBean.content
          tvContentjava = answerBean.getContent();
          // read answerBean.creationTime
          tvTimejava = answerBean.getCreationTime();
          // read answerBean.imageInfos
          answerBeanImageInfos = answerBean.getImageInfos();
        }


        if (answerBeanQuestion != null) {
          // read answerBean.question.title
          answerBeanQuestionTitle = answerBeanQuestion.getTitle();
        }


        // Only an empty string hides tvContent. Content "" sets tvContentjavaEmpty to true and the
        // visibility to GONE, while null content leaves it false, so the view stays VISIBLE with
        // null text.
        if (tvContentjava != null) {
          // read answerBean.content.empty
          tvContentjavaEmpty = tvContentjava.isEmpty();
        }
      if((dirtyFlags & 0x6L) != 0) {
        if(tvContentjavaEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        // read answerBean.content.empty ? View.GONE : View.VISIBLE
        tvContentVISIBLEGONE = ((tvContentjavaEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

      // Listeners are attached only on a full invalidate (bit 0x4), such as the constructor's,
      // because both callback fields are final and never change.
      this.mboundView0.setOnClickListener(mCallback1);
      this.tvReply.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      BindingAdapters.bindGalleryShow(this.mediaRecycler, answerBeanImageInfos, null, null);
      this.tvContent.setVisibility(tvContentVISIBLEGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, tvContentjava);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, answerBeanQuestionTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimejava);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // clickHandler
        NavigationHelper clickHandler = mClickHandler;
        // answerBean
        com.sollanix.application.bean.AnswerBean answerBean = mAnswerBean;
        // clickHandler != null
        boolean clickHandlerJavaNull = false;
        // answerBean.id
        java.lang.String answerBeanId = null;
        // answerBean != null
        boolean answerBeanJavaNull = false;
        // clickHandler != null && answerBean != null
        boolean clickHandlerJavaNullAnswerBeanJavaNull = false;



        // Case 1, a tap on the row root, calls navigateToContentDetail only when both the handler
        // and the bean are non-null at click time; otherwise the click is dropped.
        clickHandlerJavaNull = (clickHandler) != (null);
        if (clickHandlerJavaNull) {



            answerBeanJavaNull = (answerBean) != (null);
            if (answerBeanJavaNull) {



                clickHandlerJavaNullAnswerBeanJavaNull = (clickHandlerJavaNull) && (answerBeanJavaNull);
                if (clickHandlerJavaNullAnswerBeanJavaNull) {

                    // read answerBean.id
                    answerBeanId = answerBean.getId();
                }
            }
        }
        if (clickHandlerJavaNullAnswerBeanJavaNull) {

                clickHandler.navigateToContentDetail(callbackArg_0, answerBeanId);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // clickHandler
        NavigationHelper clickHandler = mClickHandler;
        // answerBean
        com.sollanix.application.bean.AnswerBean answerBean = mAnswerBean;
        // clickHandler != null
        boolean clickHandlerJavaNull = false;
        // clickHandler != null && answerBean != null
        boolean clickHandlerJavaNullAnswerBeanJavaNull = false;
        // answerBean != null
        boolean answerBeanJavaNull = false;
        // answerBean.id
        java.lang.String answerBeanId = null;



        // Case 2, a tap on the reply text, follows the same rule: it calls confirmDelete with the
        // bean id only when the handler and the bean are both non-null.
        clickHandlerJavaNull = (clickHandler) != (null);
        if (clickHandlerJavaNull) {



            answerBeanJavaNull = (answerBean) != (null);
            if (answerBeanJavaNull) {



                clickHandlerJavaNullAnswerBeanJavaNull = (clickHandlerJavaNull) && (answerBeanJavaNull);

                // read answerBean.id
                answerBeanId = answerBean.getId();
            }
        }
        if (clickHandlerJavaNullAnswerBeanJavaNull) {

                clickHandler.confirmDelete(callbackArg_0, answerBeanId);
        }
        break;
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): answerBean
      flag 2 (0x4L): null
      flag 3 (0x8L): answerBean.content.empty ? View.GONE : View.VISIBLE
      flag 4 (0x10L): answerBean.content.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
