/*
 * Binds a ConstraintLayout root holding a search EditText, a top ConstraintLayout and a
 * RecyclerView: bind looks each child up by id and passes all four views to the constructor.
 * Lookup stops at the first missing child and throws instead of returning a partial binding.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;

public final class FragmentCompanyOrgListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ConstraintLayout rlTop;
    // 机构列表
    @NonNull
    public final RecyclerView rvOrg;

    public FragmentCompanyOrgListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EditText etSearch, @NonNull ConstraintLayout rlTop, @NonNull RecyclerView rvOrg) {
        this.rootLayout = rootLayout;
        this.etSearch = etSearch;
        this.rlTop = rlTop;
        this.rvOrg = rvOrg;
    }

    /**
     * Children are looked up in a fixed order, et_search then rl_top then rv_org; on success the
     * root view itself is cast to ConstraintLayout, so a root of another type fails that cast.
     */
    @NonNull
    public static FragmentCompanyOrgListBinding bind(@NonNull View view) {
        // 找到布局中的搜索输入框
        int et_search = R.id.et_search;
        EditText etSearch = ViewBindings.findChildViewById(view, et_search);
        if (null != etSearch) {
            // et_search is reused to hold whichever id is being looked up, so on failure it names
            // the first missing view; for example, if rl_top is absent, the exception message
            // carries the resource name of rl_top.
            et_search = R.id.rl_top;
            ConstraintLayout rlTop = ViewBindings.findChildViewById(view, et_search);
            if (null != rlTop) {
                et_search = R.id.rv_org;
                RecyclerView rvOrg = ViewBindings.findChildViewById(view, et_search);
                if (null != rvOrg) {
                    return new FragmentCompanyOrgListBinding((ConstraintLayout) view, etSearch, rlTop, rvOrg);
                }
            }
        }
        String missingId = view.getResources().getResourceName(et_search);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
