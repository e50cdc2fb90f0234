/*
 * Supplies the empty-result page of a load state with a caller-given message; a debounced tap
 * anywhere on it asks the current loading host to retry, and nothing happens if no host is set.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.lylib.common.clickDebounce
import loadstate.LoadService.BaseState

class CustomEmptyState(val emptyMessage: String) : BaseState("CUSTOM_EMPTY") {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_empty, parent, false)
        val tvEmptyContent = view.findViewById<TextView>(R.id.tv_empty_content)

        tvEmptyContent.text = emptyMessage

        //重试
        view.clickDebounce {
            loadingHost?.onRetry()
        }
        return view
    }
}
