/*
 * Click handler that first dismisses the fragment's publish popup, if one is showing, then
 * navigates to the belvaRix destination.
 */
package com.sollanix.application.ui.user

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R

internal class BelvaRixClick(private val fragment: UserHomePageFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.publishWindow?.dismiss()
        fragment.findNavController().navigate(R.id.belvaRixFragment)
    }
}
