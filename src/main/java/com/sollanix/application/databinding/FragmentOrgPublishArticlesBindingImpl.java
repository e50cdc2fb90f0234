/*
 * Concrete binding for the articles screen that maps eleven ids to slots 1–11 of a twelve-slot
 * array and hands those views to the superclass. The root ConstraintLayout takes slot 0. It
 * declares no observables and binds no expressions, so its flags only track whether a pass is
 * pending. The articleList variable is stored but never triggers a binding pass.
 */
package com.sollanix.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleListBean;

import binding.BR;

public class FragmentOrgPublishArticlesBindingImpl extends FragmentOrgPublishArticlesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIdViews;
    static {
        includedLayouts = null;
        sparseIdViews = new SparseIntArray();
        // These slot numbers are the indexes the constructor casts from. Slot 0 is left to the
        // root layout, the only view with a binding tag.
        sparseIdViews.put(R.id.rl_top, 1);
        sparseIdViews.put(R.id.ibt_back, 2);
        sparseIdViews.put(R.id.tv_title, 3);
        sparseIdViews.put(R.id.tv_publish, 4);
        sparseIdViews.put(R.id.iv_publish, 5);
        sparseIdViews.put(R.id.v_split_line, 6);
        sparseIdViews.put(R.id.ll_top, 7);
        sparseIdViews.put(R.id.tv_article_count, 8);
        sparseIdViews.put(R.id.tv_draft, 9);
        sparseIdViews.put(R.id.refreshLayout, 10);
        sparseIdViews.put(R.id.rv_org_articles, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentOrgPublishArticlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 through 11, one more than the largest index in sparseIdViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, sparseIdViews));
    }
    public FragmentOrgPublishArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, so no registration ever reaches onFieldChange, which
        // always returns false.
        super(bindingComponent, root, 0
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only BR.articleList is accepted and other ids return false. A value that is not an
        // ArticleListBean fails the cast.
        if (BR.articleList == variableId) {
            setArticleList((ArticleListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleList(@Nullable ArticleListBean ArticleList) {
        // Stores the bean without setting a flag or requesting a rebind, so setting it causes no
        // binding pass by itself.
        this.mArticleList = ArticleList;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression of this layout is bound; only the pending flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
