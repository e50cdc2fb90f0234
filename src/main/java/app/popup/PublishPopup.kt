/*
 * Presents a publish menu as a match-parent popup hosted by a fragment. Most entries navigate the
 * fragment's NavController to a publish screen. The answer entry calls the owner's onAnswerClick
 * instead. Each entry also hands dismiss to the click helper as a second action, and cancel only
 * closes the popup.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.popup2.BasePopupWindow
import app.binding.setCertificationClickWithPreAction
import app.binding.setClickWithPreAction
import com.sollanix.application.R
import com.sollanix.lylib.common.throttleClick

/**
 * 首页 —— “发布”
 */
class PublishPopup(
    val fragment: Fragment,
    private val onAnswerClick: () -> Unit
) : BasePopupWindow(
    LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT
) {
    /**
     * Construct this only while the fragment is attached, because its context is used to inflate
     * the layout.
     */
    init {
        contentView = LayoutInflater.from(fragment.context)
            .inflate(R.layout.popwindow_publish, null)
        initViews()
    }

    private fun initViews() {
        // A popup lives in its own window outside the fragment's view tree. The fragment's
        // NavController is attached to the content view so that navigation lookups from views
        // inside the popup can find it.
        Navigation.setViewNavController(contentView, fragment.findNavController())
        contentView.findViewById<View>(R.id.v_dynamic).run {
            setClickWithPreAction({
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_belvaRixFragment)
            }, {
                dismiss()
            })
        }
        contentView.findViewById<View>(R.id.v_list).run {
            setClickWithPreAction({
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_questionPublishFragment)
            }, {
                dismiss()
            })
        }
        contentView.findViewById<View>(R.id.v_answer).run {
            setClickWithPreAction({
                onAnswerClick()
            }, {
                dismiss()
            })
        }
        contentView.findViewById<View>(R.id.tv_article_publish).run {
            // Article and activity publishing use the certification variant of the click helper,
            // unlike the three entries above.
            setCertificationClickWithPreAction({
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_articlePublishFragment)
            }, {
                dismiss()
            })
        }
        contentView.findViewById<View>(R.id.tv_activity_publish).run {
            setCertificationClickWithPreAction({
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_activityPublishFragment)
            }, {
                dismiss()
            })
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).throttleClick {
            dismiss()
        }
    }
}
