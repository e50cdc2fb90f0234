/*
 * Implements ViewBinding by returning the public BLConstraintLayout rootView field, which is set
 * from outside since this class never assigns it.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

public final class FragmentResearcherRankBinding implements ViewBinding {
	@NonNull
	public BLConstraintLayout rootView;

	@Override
	@NonNull
	public BLConstraintLayout getRoot() {
		return rootView;
	}

}
