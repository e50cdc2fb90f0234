/*
 * Provides the default page for the LoadStatus.EMPTY state, filled to the parent's height with the
 * layout's own text; a debounced tap on it asks the loading host, if set, to retry.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanix.application.R
import com.sollanix.lylib.common.clickDebounce
import loadstate.LoadService.BaseState
import loadstate.LoadStatus

class EmptyState: BaseState(LoadStatus.EMPTY) {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_empty, parent, false)
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        //重试
        view.clickDebounce {
            loadingHost?.onRetry()
        }
        return view
    }
}
