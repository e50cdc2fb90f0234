/*
 * Builds the error page of a load state showing a caller-given message; a debounced tap on it
 * calls the loading host's retry if a host is set.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.lylib.common.clickDebounce
import loadstate.LoadService.BaseState

class CustomErrorState(val errorMessage: String) : BaseState("CUSTOM_ERROR") {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_error, parent, false)
        // Inflating against parent without attaching sets layoutParams, so it is non-null here.
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.findViewById<TextView>(R.id.tv_error).text = errorMessage
        //重试
        view.clickDebounce {
            loadingHost?.onRetry()
        }
        return view
    }

}
