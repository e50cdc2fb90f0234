/*
 * Lets the user edit a list of research products received as JSON, then sends the edited list back
 * to addEditServiceNextFragment. The incoming JSON is kept so that, on back, it can be compared
 * with the adapter's current items to decide whether to offer saving. Products picked on the
 * selection screen come back as a RefreshResearchProduct event, which replaces the adapter's data.
 * Saving posts that same event type and pops the back stack. The event bus registration made in
 * initData is undone in onDestroyView.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.ui.tools.person.filterCompany.product.ResearchProductViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.click
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils
import app.file.DialogHelper
import app.file.GsonUtil

/**
 * 添加研究产品
 */
class AddResearchProductFragment :
    BaseVmNoBindingFragment<ResearchProductViewModel>() {

    // 当前研究产品（传递）
    private val selectedProducts = mutableListOf<ResearchProductBean>()
    /**
     * Holds the argument JSON; with no argument it stays empty, so confirmExit always sees a
     * change.
     */
    private var productListJson = ""
    /**
     * Read once from the arguments; when true, confirmExit always asks whether to save.
     */
    private val serviceUpdateFlag = lazy {
        arguments?.getBoolean("bundle_service_update", false) ?: false
    }
    private val adapter = AddResearchProductAdapter(mutableListOf()) {
        removeProduct(it)
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_research_product

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // The requireView calls in setupProducts need the fragment's view to exist when initData
        // runs.
        setupProducts()
    }

    override fun initViewModel(): ResearchProductViewModel =
        ViewModelProvider(this).get(ResearchProductViewModel::class.java)

    private fun bindClickListeners() {
        // 绑定物理返回键事件
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_add).click {
            getNavController().navigate(R.id.researchProductFragment, Bundle().apply {
                // The current items go along as JSON so the selection screen starts from what is
                // already chosen.
                putString("bundle_product_list", GsonUtil.getGson().toJson(adapter.getItems()))
                putBoolean("bundle_company_service_add", true)
            })
        }
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).click {
            confirmExit()
        }
        requireView().findViewById<BLButton>(R.id.bt_right).click {
            saveProducts()
        }
    }

    private fun setupProducts() {
        // 获取额外数据
        val extraStr = arguments?.getString("bundle_product_list")
        if (extraStr != null) {
            selectedProducts.clear()
            // Gson needs the TypeToken to keep the generic element type; a null parse leaves the
            // list empty.
            GsonUtil.getGson().fromJson<MutableList<ResearchProductBean>>(extraStr, object :TypeToken<MutableList<ResearchProductBean>>(){}.type)?.let {
                selectedProducts.addAll(it)
            }
            productListJson = extraStr
        }
        requireView().findViewById<BLButton>(R.id.bt_right).text = "完成"
        requireView().findViewById<RecyclerView>(R.id.rv_product).adapter = adapter
        adapter.setSource(selectedProducts)
        refreshTitle()
        // The back callback is tied to viewLifecycleOwner, so it is dropped together with the
        // view.
        bindClickListeners()
    }

    private fun isServiceUpdate(): Boolean {
        return serviceUpdateFlag.value
    }

    private fun removeProduct(pos: Int) {
        adapter.removeItem(pos)
        // The title is refreshed after removal so the shown count matches the remaining items.
        refreshTitle()
    }

    private fun saveProducts() {
        val saveList = adapter.getItems()
        // The first item with a null or 0 count shows a toast and returns from saveProducts, so
        // nothing is posted or popped. For example, counts [2, null] keep the page open.
        saveList?.forEach { bean ->
            if (bean.projectCount == null || bean.projectCount == 0) {
                ToastUtils.show("请输入项目数")
                return
            }
        }
        EventBus.getDefault().post(RefreshResearchProduct(adapter.getItems()!!, true))
        // Passing false keeps addEditServiceNextFragment itself on the stack and pops everything
        // above it.
        findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
    }

    private fun confirmExit() {
        // 判断是否有修改
        val curProductStr = Gson().toJson(adapter.getItems())
        // Any edit changes the serialized text: changing a count from 1 to 3 makes the strings
        // differ, so the dialog is shown.
        if (isServiceUpdate() || curProductStr != productListJson) {
            // 修改过
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                {
                    // Choosing save runs the same validation, so an invalid count keeps the user
                    // on the page.
                    saveProducts()
                },
                {
                    // Choosing to exit directly discards the edits, because the adapter's items
                    // are never posted.
                    findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
                }
            )
        } else {
            findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
        }
    }

    private fun refreshTitle() {
        requireView().findViewById<TextView>(R.id.tv_product_name)?.let {
            val list = adapter.getItems()
            it.text = "研究产品 ${list?.size}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProductList(bean: RefreshResearchProduct) {
        // The event's list replaces the adapter's data wholesale, and the title is updated to its
        // size.
        adapter.setSource(bean.productList)
        refreshTitle()
    }
}
