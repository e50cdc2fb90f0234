/*
 * Shows one adverse event's detail, keyed by a string argument, and lets the user toggle a mark on
 * it. initData attaches the list and observers, then requests the detail. The detail observer
 * fills the names and rebuilds the rows. The mark observers update the icon, show a toast, post a
 * refresh event and turn clicks back on.
 */
package com.sollanix.application.ui.tools.brinetor.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORDetailListBean
import com.sollanix.application.bean.event.RefreshBrinetorEvent
import com.sollanix.application.common.PointViewModel
import com.sollanix.application.databinding.FragmentBrinetorDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel
import com.sollanix.lylib.common.setOnDebounceClickListener
import kotlinx.android.synthetic.main.fragment_brinetor_detail.*
import org.greenrobot.eventbus.EventBus
import app.util.showToast

/**
 * 不良事件详情页
 */
class BRINETORDetailFragment: BaseLoadBindingFragment<FragmentBrinetorDetailBinding, BRINETORViewModel>() {


    /**
     * This is null when the argument is missing; then loadDetail sends no request and mark clicks
     * return early.
     */
    private val detailValue by lazy {
        arguments?.getString("bundle_brinetor_detail_value")
    }

    private val adapter = BRINETORDetailAdapter(mutableListOf())

    /**
     * This holds the last mark state received. Only setMarked writes it, and the click handler
     * reads it to choose between delete and add.
     */
    private var marked = false

    private val pointViewModel by lazy {
        ViewModelProvider(this)[PointViewModel::class.java]
    }

    override fun getLayoutId(): Int? = R.layout.fragment_brinetor_detail

    override fun getLoadingTargetId(): Int? = R.id.nsl_content

    override fun initData(savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
        loadDetail()

        // 埋点
        pointViewModel.addProjectPoint("Ctcaes.Detail", detailValue)
    }

    /**
     * This reuses loadDetail, so it also sends nothing when there is no detail value.
     */
    override fun loadData() {
        loadDetail()
    }

    override fun initViewModel(): BRINETORViewModel {
        return ViewModelProvider(this)[BRINETORViewModel::class.java]
    }

    private fun observeViewModel() {
        // Each result replaces the whole row list, giving 7 rows (definition, levels 1 to 5,
        // MedDRA code), or 8 with the comment row. The last row is the MedDRA code, whose English
        // value is null and whose English line the adapter hides.
        viewModel.detailResult.observe(this) {
            tv_name.text = it.adverseEvent
            tv_name_english.text = it.adverseEvent_En ?: "——"
            // isMarked may be null; the == true check treats null as unmarked.
            setMarked(it.isMarked == true)
            val list = mutableListOf<BRINETORDetailListBean>()
            list.add(BRINETORDetailListBean("定义", it.define, it.define_En))
            // The comment row is skipped when the comment is null, empty, or a single dash.
            if (!it.comment.isNullOrEmpty() && it.comment != "—") {
                list.add(BRINETORDetailListBean("引申注释", it.comment, it.comment_En))
            }
            list.add(BRINETORDetailListBean("分级1", it.level1, it.level1_En))
            list.add(BRINETORDetailListBean("分级2", it.level2, it.level2_En))
            list.add(BRINETORDetailListBean("分级3", it.level3, it.level3_En))
            list.add(BRINETORDetailListBean("分级4", it.level4, it.level4_En))
            list.add(BRINETORDetailListBean("分级5", it.level5, it.level5_En))
            list.add(BRINETORDetailListBean("MedDRA Code", it.medDRACode, null))
            adapter.setSource(list)
        }

        viewModel.likeResult.observe(this) {
            // The icon follows the reply's isLike rather than flipping the local flag.
            setMarked(it.isLike)
            showToast(if (it.isLike) "标记成功" else "取消标记成功")
            // 通知列表刷新
            EventBus.getDefault().post(RefreshBrinetorEvent())
        }

        viewModel.markErrorResult.observe(this) {
            // 请求失败后恢复可点击
            iv_mark?.isClickable = true
        }
    }

    private fun setupViews() {
        rv_detail.layoutManager = LinearLayoutManager(context)
        rv_detail.adapter = adapter

        // 添加/取消标记
        iv_mark.setOnDebounceClickListener {
            // With no detail value the click is ignored, and clicks are not turned off.
            if (detailValue.isNullOrEmpty()) return@setOnDebounceClickListener
            // Clicks stay off until a reply arrives, so a second tap cannot send another request
            // while one is pending. setMarked or the markErrorResult observer turns them back on.
            iv_mark.isClickable = false
            if (marked) {
                viewModel.deleteMark(detailValue!!)
            } else {
                viewModel.addMark(detailValue!!)
            }
        }
    }

    /**
     * 加载不良反应详情
     */
    private fun loadDetail() {
        detailValue?.let {
            viewModel.loadBrinetorDetail(it)
        }
    }

    /**
     * Besides storing the state and swapping the icon, this ends the click lock set by the mark
     * handler. The ?. calls skip the view when it is null.
     */
    fun setMarked(marked: Boolean) {
        this.marked = marked
        iv_mark?.setImageResource(
            if (marked) R.mipmap.ic_doc_mark else R.mipmap.ic_doc_mark_no
        )

        iv_mark?.isClickable = true
    }
}
