/*
 * Shows how complete an organisation's profile is, overall and for its basic, contact and finance
 * sections, and opens each section's editor. initData registers for EventBus events, observes the
 * view model's percentResult, wires the three buttons and then requests data. Each result
 * refreshes a per-organisation weekly timestamp, posts RefreshToolCountEvent and restyles the
 * buttons. A RefreshOrgInfoPercentEvent triggers another request, and onDestroyView unregisters
 * the fragment from EventBus.
 */
package com.sollanix.application.ui.tools.org.info

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshOrgInfoPercentEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import app.file.SpKeys
import app.util.CommonUtils
import app.util2.DateUtils
import app.util2.FieldAlias
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgInfoPercentFragment : BaseLoadFragment<OrgInfoViewModel>() {
    /**
     * Keys both the percent request and the per-organisation SharedPrefs timestamp.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    /**
     * Lazy, so requireContext is only reached after the fragment is attached. It is one shared
     * outlined drawable, used by every button that reaches 100.
     */
    val backgroundDrawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(requireContext(), 23f))
            .setStrokeColor(
                Color.parseColor("#E0701B")
            )
            .setStrokeWidth(1f)
            .setSolidColor(
                Color.parseColor("#FFFFFF"),

                )
            .build()

    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
     * minimum size here. Without bounds the icon would not show.
     */
    val flowEnableIcon by lazy {
        requireContext().resources.getDrawable(
            R.mipmap.ic_ssu_flow_enable,
            null
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val checkedIcon by lazy {
        requireContext().resources.getDrawable(
            R.mipmap.ic_checkbox_checked,
            null
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tools_org_info_percent

    override val targetViewId: Int? get() = R.id.v_flow_content

    /**
     * The observer is attached before loadData, so the first result is handled. Because
     * registration happens here, each new view registers again, balanced by onDestroyView.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        viewModel.percentResult.observe(viewLifecycleOwner) {
            val key = SpKeys.infoUncompleteTimeKey(orgId!!)
            // A missing value defaults to 0.
            val lastTime = SharedPrefs.instance.getLong2(key, 0)
            // The key is rewritten only when the stored time falls outside the current week, so
            // repeated loads within one week keep the first timestamp.
            if (!DateUtils.isInCurrentWeek(lastTime)) {
                //刷新时间
                SharedPrefs.instance.putLong2(
                    key,
                    System.currentTimeMillis()
                )
            }
            //刷新Tool
            EventBus.getDefault().post(RefreshToolCountEvent())
            // Exact comparison: an overall value of 99 still shows the edit icon and the
            // encouraging text.
            val totalCompleted = it.studysiteCompletion == 100
            requireView().findViewById<ImageView>(R.id.iv_percent_status).setImageResource(
                if (totalCompleted) {
                    R.mipmap.icon_percent_complete
                } else {
                    R.mipmap.icon_percent_edit
                }
            )
            requireView().findViewById<TextView>(R.id.tv_load_titie).text = if (totalCompleted) {
                "机构信息完善度已达100%\n正在向更多临研人推荐您的机构"
            } else {
                "提高机构信息完善度\n机构将会被更多临研人看到哦"
            }
            //基本信息
            requireView().findViewById<BLButton>(R.id.bt_base_info).apply {
                // For example, a basicCompletion of 80 gives a label ending in "80%".
                text = "基本信息     ${it.basicCompletion}%"
                //是否完成
                applyButtonState(it.basicCompletion, this)
            }
            //联系方式
            requireView().findViewById<BLButton>(R.id.bt_contact).apply {
                text = "联系方式     ${it.contactCompletion}%"
                //是否完成
                applyButtonState(it.contactCompletion, this)
            }
            //财务信息
            requireView().findViewById<BLButton>(R.id.bt_finance).apply {
                text = "财务信息     ${it.financialCompletion}%"
                //是否完成
                applyButtonState(it.financialCompletion, this)
            }
        }
        requireView().findViewById<BLButton>(R.id.bt_contact).onSingleClick {
            // Forwards this fragment's own arguments, so the destination receives the same
            // organisation id.
            navController.navigate(R.id.orgInfoContactsFragment, arguments)
        }
        requireView().findViewById<BLButton>(R.id.bt_finance).onSingleClick {
            navController.navigate(R.id.orgInfoFinanceFragment, arguments)
        }
        requireView().findViewById<BLButton>(R.id.bt_base_info).onSingleClick {
            navController.navigate(R.id.orgBaseInfoFragment, arguments)
        }
        loadData()
    }

    /**
     * With a null orgId nothing is requested and the screen keeps its current state.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.getOrgInfoPercent(it)
        }
    }

    override fun initViewModel(): OrgInfoViewModel =
        ViewModelProvider(this).get(OrgInfoViewModel::class.java)

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyButtonState(percent: Int, button: Button) {
        // Every call first resets the button to the pale filled style. At 100 the outlined
        // drawable and check icon then replace it, for example 100 gives outlined plus check,
        // while 60 keeps the pale fill with the flow icon.
        button.background = DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(requireContext(), 23f))
            .setSolidColor(
                Color.parseColor("#FBF0E8"),
            )
            .build()
        button.setTextColor(
            Color.parseColor("#E0701B")
        )
        if (percent == 100) {
            button.background = backgroundDrawable
            button.setCompoundDrawables(null, null, checkedIcon, null)
        } else {
            button.setCompoundDrawables(null, null, flowEnableIcon, null)
        }
    }

    override fun onDestroyView() {
        // Unregisters before super, pairing with the register call in initData.
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    /**
     * MAIN delivery keeps the reload and its UI updates on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshOrgInfoPercentEvent) {
        loadData()
    }
}
