/*
 * Implements ViewBinding by returning the public NestedScrollView rootView field, which is set
 * from outside since this class never assigns it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchRankListBinding implements ViewBinding {
	@NonNull
	public NestedScrollView rootView;

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return rootView;
	}

}
