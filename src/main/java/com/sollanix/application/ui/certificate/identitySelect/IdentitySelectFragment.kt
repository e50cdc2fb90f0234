/*
 * Lets the user pick an identity in an organisation (selectType 0) or a company (any other value),
 * read from the fragment arguments. The type sets the title, the button and chip styles, and the
 * label category that the view model loads. Loaded lists flow through the observer into the
 * adapter. Choosing the item whose text is 其他 shows a text input, and confirm is then enabled only
 * when that input holds non-blank text. Confirm posts the selected bean on EventBus, with its
 * description taken from the input if it is visible, then pops the back stack.
 */
package com.sollanix.application.ui.certificate.identitySelect

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentIdentitySelectBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.lylib.common.singleClick
import identity.IdentitySelectBean
import kotlinx.android.synthetic.main.fragment_identity_select.*
import app.util2.SaveField
import org.greenrobot.eventbus.EventBus

/**
 * 我的身份选择
 */
class IdentitySelectFragment :
    BaseAppVmFragment<FragmentIdentitySelectBinding, IdentitySelectViewModel>() {
    companion object {
    }

    override fun getLayoutId(): Int? = R.layout.fragment_identity_select

    private var adapter: IdentityAdapter? = null

    // 0: 机构  其他: 企业
    @SaveField
    var selectType: Int? = 0

    override fun initViews() {
        // Each new list replaces the adapter items and clears any selection; a result that arrives
        // while adapter is still null is dropped by the safe call.
        viewModel.identityListResult.observe(this) {
            adapter?.updateItems(it)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        // 获取页面传参
        selectType = arguments?.getInt("selectType", 0) ?: 0

        binding.viewModel = viewModel
        // Must be set before loadIdentityList below, because the view model picks the label
        // category from it.
        viewModel.selectType.set(selectType)

        // 类型
        tv_type.text =
            if (selectType == 0) "我在机构" else "我在企业"
        bt_confirm.setBackgroundResource(
            if (selectType == 0) R.drawable.selector_org_identity_button
            else R.drawable.selector_company_identity_button
        )

        bt_confirm.singleClick {
            // With no selection nothing is posted, but the page still closes.
            adapter?.run {
                this.selectedItem?.also { selected ->
                    selected.description =
                        if (et_input.visibility == View.VISIBLE) et_input.text.trim()
                            .toString() else ""
                    // 发送选中的身份
                    EventBus.getDefault().post(selected)
                }
            }
            // 返回上一个页面
            navController.popBackStack()
        }

        // Lays the chips out in two vertical staggered columns.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_identity.apply {
            this.layoutManager = layoutManager
        }

        // Organisations use the default config; companies override the selected text and
        // background colours.
        val identitySelectBean = if (selectType == 0) {
            IdentitySelectBean()
        } else {
            // 企业样式，修改文字颜色
            IdentitySelectBean(selectTextColor = "#35A2FF", selectBgColor = "#20D7ECFF")
        }
        adapter = IdentityAdapter(
            context = requireContext(),
            showOrgStyle = selectType == 0,
            styleConfig = identitySelectBean,
            onSelected = {
                // 当选择其他时，打开输入框输入
                gp_input.visibility = if(it == "其他")View.VISIBLE else View.GONE
                // 按钮状态修改
                bt_confirm.isEnabled = if(it == "其他") et_input.text.trim().isNotEmpty() else true
            })
        et_input.apply {
            // The counter shows the raw, untrimmed length, e.g. "ab " gives 3/8, while confirm is
            // enabled only for non-blank trimmed text.
            doAfterTextChanged {
                tv_input_counter.text = "${et_input.text.length}/8"
                // 按钮状态修改
                bt_confirm.isEnabled = et_input.text.trim().isNotEmpty()
            }
        }
        rv_identity.adapter = adapter

        // Called after the adapter is attached, so the observer has an adapter to deliver results
        // into.
        loadIdentityList()

        // Keeps the input to one line of plain text, cut off with an ellipsis at the end when it
        // is too long.
        et_input.apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
            ellipsize = TextUtils.TruncateAt.END
        }

    }

    fun loadIdentityList() {
        viewModel.loadIdentityList()
    }


    override fun initViewModel(): IdentitySelectViewModel {
        return obtainViewModel(IdentitySelectViewModel::class.java)
    }

}
