/*
 * Implements ViewBinding by returning the public LinearLayout rootView field, which is set from
 * outside since this class never assigns it.
 */
package com.sollanix.application.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentScanqrCheckErrorBinding implements ViewBinding {
	@NonNull
	public LinearLayout rootView;

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

}
