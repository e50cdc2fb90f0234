/*
 * Click handler that dismisses the publish popup, posts a GoHomeAndSelectTabEvent carrying 2, then
 * pops back to the main fragment.
 */
package com.sollanix.application.ui.user

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import org.greenrobot.eventbus.EventBus

internal class HomeTabClick(
    private val fragment: UserHomePageFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.publishWindow?.dismiss()
        EventBus.getDefault().post(GoHomeAndSelectTabEvent(2))
        // Passing false keeps mainFragment itself on the back stack.
        fragment.findNavController().popBackStack(
            R.id.mainFragment,
            false,
        )
    }
}
