/*
 * Shows how far the three parts of an organisation's SSU process are filled in, and opens each
 * part's own screen. initData registers for events, wires the observer and click handlers, then
 * calls loadData. The observer writes a weekly timestamp, posts a tool-count refresh, sets
 * basicDone from the result and restyles the buttons. basicDone is the shared state that both
 * updateFlowButton and the organisation and ethics click handlers read. A RefreshSSUPercentEvent
 * reloads the data until onDestroyView unregisters the fragment.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.file.SpKeys
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshSSUPercentEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import app.util2.DateUtils
import app.util2.FieldAlias
import app.util2.SharedPrefs
import kotlinx.android.synthetic.main.fragment_ssu_percent.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.dpToPx
import app.util.showToast

class SSUPercentFragment : BaseLoadFragment<SSUInfoViewModel>() {

    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    /**
     * Becomes true only when the latest result reports the basic flow at exactly 100, and it stays
     * false until the first result arrives.
     */
    private var basicDone = false // 基本流程是否填写完成

    /**
     * Built on first use and reused afterwards for every button whose percent is 100.
     */
    private val checkedBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(requireContext(), 23f))
            .setStrokeColor(Color.parseColor("#E0701B"))
            .setStrokeWidth(1f)
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .build()
    }
    private val enableIcon: Drawable by lazy {
        requireContext().resources.getDrawable(R.mipmap.ic_ssu_flow_enable, null).apply {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // here to its intrinsic minimum size.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    private val checkedIcon: Drawable by lazy {
        requireContext().resources.getDrawable(R.mipmap.ic_checkbox_checked, null).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ssu_percent
    }

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        viewModel.ssuPercentResult.observe(viewLifecycleOwner) {
            // 统计进入SSU流程统计
            val uncompleteTimeKey = SpKeys.ssuUncompleteTimeKey(orgId!!)
            // The timestamp is written only when the stored value, which defaults to 0, falls
            // outside the current week, so it is written at most once per week for this org.
            if (!DateUtils.isInCurrentWeek(SharedPrefs.getLong2(uncompleteTimeKey, 0L))) {
                SharedPrefs.putLong2(uncompleteTimeKey, System.currentTimeMillis())
            }
            EventBus.getDefault().post(RefreshToolCountEvent())
            // This is set before any updateFlowButton call below, because that method reads it to
            // pick the colours and icons.
            basicDone = it.basicFlow == 100
            bt_base_flow.text = "基本流程     ${it.basicFlow}%"
            // While the basic flow is below 100, this button keeps its existing style and only its
            // text changes.
            if (basicDone) {
                updateFlowButton(it.basicFlow, bt_base_flow)
            }

            bt_org_flow.text = "机构相关     ${it.studysite}%"
            // For example, with basicFlow 100 and studysite 40, this button gets the lighter fill,
            // the orange text and the enable icon, but not the checked background.
            updateFlowButton(it.studysite, bt_org_flow)

            bt_ethic_flow.run {
                text = "伦理相关     ${it.ethics}%"
                updateFlowButton(it.ethics, this)
            }
        }
        bt_base_flow.onSingleClick {
            navController.navigate(
                R.id.SSUBaseFlowFragment, bundleOf(
                    "BUNDLE_ORG_ID" to orgId
                )
            )
        }
        bt_org_flow.onSingleClick {
            // The result of the last load decides this, so the button shows the toast until a load
            // reports basicFlow as 100.
            if (basicDone) {
                navController.navigate(
                    R.id.SSUOrgFragment, bundleOf(
                        "BUNDLE_ORG_ID" to orgId
                    )
                )
            } else {
                showToast("请先填写基本流程")
            }
        }
        bt_ethic_flow.onSingleClick {
            if (basicDone) {
                navController.navigate(R.id.SSUEthicFragment, bundleOf("BUNDLE_ORG_ID" to orgId))
            } else {
                showToast("请先填写基本流程")
            }
        }

        loadData()
    }


    override val targetViewId: Int? get() {
        return R.id.v_flow_content
    }

    override fun loadData() {
        // If there is no org id, nothing is requested and the observer never fires.
        orgId?.let {
            viewModel.getSSUPercent(it)
        }
    }

    override fun initViewModel(): SSUInfoViewModel {
        return ViewModelProvider(this).get(SSUInfoViewModel::class.java)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateFlowButton(percent: Int, btFlow: Button) {
        btFlow.run {
            background = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(requireContext(), 23f))
                .setSolidColor(Color.parseColor(if (basicDone) "#FBF0E8" else "#F0F0F0"))
                .build()
            setTextColor(Color.parseColor(if (basicDone) "#E0701B" else "#6A6A6A"))
            if (percent == 100) {
                background = checkedBackground
                setCompoundDrawables(
                    null,
                    null,
                    checkedIcon,
                    null
                )
            } else if (basicDone) {
                setCompoundDrawables(
                    null,
                    null,
                    enableIcon,
                    null
                )
            }
        }
    }

    override fun onDestroyView() {
        // This pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshSSUPercentEvent) {
        loadData()
    }
}
