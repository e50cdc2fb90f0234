/*
 * Implements ViewBinding by returning the public RelativeLayout rootView field, which is set from
 * outside since this class never assigns it.
 */
package com.sollanix.application.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentScanQrBinding implements ViewBinding {
	@NonNull
	public RelativeLayout rootView;

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

}
