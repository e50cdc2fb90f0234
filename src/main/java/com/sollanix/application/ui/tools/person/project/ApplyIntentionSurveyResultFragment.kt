/*
 * Shows a result screen built from fields tagged with @FieldAlias bundle keys, and routes the
 * tv_watch click by type. initData reads those fields, so they must already hold their values when
 * it runs. A type of 0 only pops back. Any other type posts a tab event, clears the back stack
 * down to mainFragment and opens velneRexFragment for orgId.
 */
package com.sollanix.application.ui.tools.person.project

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.util2.FieldAlias
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus

class ApplyIntentionSurveyResultFragment :
    BaseVmNoBindingFragment<BaseViewModel>() {

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_apply_intention_survey_result
    }

    @FieldAlias("BUNDLE_KEY_TITLE")
    private var title: String? = null

    @FieldAlias("BUNDLE_KEY_CONTENT")
    private var content: String? = null

    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    @FieldAlias("BUNDLE_KEY_MIDDLE_TITLE")
    private var middleTitle: String? = null

    /**
     * The default of 0 means that when nothing sets this field, the click only pops back; a null
     * value is not equal to 0 and so takes the routing branch.
     */
    @FieldAlias("BUNDLE_KEY_TYPE")
    private var type: Int? = 0

    /**
     * The bundle argument is ignored. Title and content are assigned even when null, which empties
     * those views, while a null middleTitle leaves the layout's own text in place.
     */
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        middleTitle?.let {
            requireView().findViewById<TextView>(R.id.tv_middle_title).text = it
        }
        // The right-hand button is hidden unconditionally on this screen.
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_message).text = content
        requireView().findViewById<BLTextView>(R.id.tv_watch).onSingleClick {
            // Type 0 only goes back; any other type jumps to the organization's project list
            if (type != 0) {
                // The tab event is posted before navigating, with main tab index 3.
                EventBus.getDefault().post(
                    GoHomeAndSelectTabEvent(mainTabIndex = 3)
                )
                // Passing false pops everything above mainFragment but keeps mainFragment itself,
                // so the navigate below pushes velneRexFragment directly on top of it.
                findNavController().popBackStack(R.id.mainFragment, false)
                findNavController().navigate(R.id.velneRexFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    // orgId is passed as it stands and may be null; tab index 1 is a fixed value.
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                })
            } else {
                findNavController().popBackStack()
            }
        }
    }
}
