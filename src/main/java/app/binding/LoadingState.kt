/*
 * Provides the default page for the LoadStatus.LOADING state: the loading layout as it is,
 * stretched to the parent's full height, with no tap handling.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanix.application.R
import loadstate.LoadService.BaseState
import loadstate.LoadStatus

class LoadingState : BaseState(LoadStatus.LOADING) {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.base_loading, parent, false).apply {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
