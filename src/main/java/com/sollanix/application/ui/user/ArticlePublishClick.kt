/*
 * Click handler that navigates from the user home page fragment to the article publish
 * destination; the clicked view is unused.
 */
package com.sollanix.application.ui.user

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R

internal class ArticlePublishClick(
    private val fragment: UserHomePageFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.findNavController().navigate(R.id.articlePublishFragment)
    }
}
