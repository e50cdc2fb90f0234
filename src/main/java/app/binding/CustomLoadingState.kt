/*
 * Builds the loading page of a load state with a caller-given title and content text, stretched to
 * the parent's full height; unlike the empty and error pages, it takes no taps.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollanix.application.R
import loadstate.LoadService.BaseState

class CustomLoadingState(val title : String , val content: String) : BaseState("CUSTOM_LOADING") {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_loading, parent, false)
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.findViewById<TextView>(R.id.tv_load_titie).text = title
        view.findViewById<TextView>(R.id.tv_load_content).text = content
        return view
    }

}
