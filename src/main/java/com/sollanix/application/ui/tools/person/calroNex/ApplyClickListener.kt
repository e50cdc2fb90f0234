/*
 * Handles taps on the apply view. It ignores them while the view shows the disabled background.
 * Otherwise it opens the result, first waiting if filtering is still running.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplyClickListener(
    private val applyView: BLTextView,
    private val fragment: CalroNexFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (applyView.background == fragment.disabledBackground) return

        if (fragment.isFiltering) {
            DialogHelper.showTips(fragment.requireContext())
            fragment.run {
                // The wait loop runs on the IO dispatcher in the fragment's lifecycle scope, so
                // cancelling that scope ends it.
                lifecycleScope.launch(Dispatchers.IO) {
                    SearchPollingTask(this@run).poll()
                }
            }
        } else {
            fragment.gotoResult()
        }
    }

}
