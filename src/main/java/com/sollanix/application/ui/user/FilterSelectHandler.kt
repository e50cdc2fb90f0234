/*
 * Applies a picked filter: it shows loading, refetches the user's contents for that value, stores
 * it, shows its label and zeroes the total count.
 */
package com.sollanix.application.ui.user

import android.widget.TextView
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R

internal class FilterSelectHandler(
    private val fragment: UserHomePageFragment,
) : (Int?, String?) -> Unit {
    override fun invoke(value: Int?, text: String?) {
        fragment.contentLoadService.showLoading()
        // Throws if userId is still null.
        fragment.viewModel.getUserContents(fragment.userId!!, value)
        fragment.filterType = value
        (fragment as AndroidExtensionsBase).findViewByIdCached(fragment, R.id.tv_filter, TextView::class.java).text = text
        fragment.viewModel.totalCount.set(0)
    }
}
