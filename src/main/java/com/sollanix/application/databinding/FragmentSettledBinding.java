/*
 * Implements ViewBinding by returning the public ConstraintLayout rootView field, which is set
 * from outside since this class never assigns it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettledBinding implements ViewBinding {
	@NonNull
	public ConstraintLayout rootView;

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
