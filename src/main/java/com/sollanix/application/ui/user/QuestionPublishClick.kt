/*
 * Click handler that dismisses any open publish popup, then navigates to the question publish
 * destination; the view is unused.
 */
package com.sollanix.application.ui.user

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R

internal class QuestionPublishClick(
    private val fragment: UserHomePageFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.publishWindow?.dismiss()
        fragment.findNavController().navigate(R.id.questionPublishFragment)
    }
}
