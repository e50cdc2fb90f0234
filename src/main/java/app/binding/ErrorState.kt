/*
 * Provides the default page for the LoadStatus.ERROR state, stretched to the parent's full height
 * with the layout's own text; a debounced tap asks the loading host, if one is set, to retry.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanix.application.R
import com.sollanix.lylib.common.clickDebounce
import loadstate.LoadService.BaseState
import loadstate.LoadStatus

class ErrorState: BaseState(LoadStatus.ERROR) {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_error, parent, false)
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
