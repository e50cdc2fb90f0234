/*
 * Shows a three-level tree of therapy areas: a left list of top-level groups and a right list of
 * the current group's children, where each child can expand an inner list of its own children. The
 * indices groupIndex, childIndex and grandChildIndex are shared by every adapter's bind and click
 * code, and they decide which rows are highlighted. When the view model publishes the tree,
 * restoreSelection sets those indices from the area code in the arguments, and then the lists are
 * filled and scrolled. Tapping a leaf at any level builds a slash-joined path name, posts the
 * tapped bean on the default EventBus and pops the back stack.
 */
package com.sollanix.application.ui.tools.company.pipeline

import com.sollanix.application.utils.dsl.createAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.bean.TherapyAreaBean
import com.sollanix.application.databinding.FragmentTherapyAreaBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.view.ChildRecycleView
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import kotlinx.android.synthetic.main.fragment_therapy_area.rv_left
import kotlinx.android.synthetic.main.fragment_therapy_area.rv_right
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

class TherapyAreaFragment : BaseLoadBindingFragment<FragmentTherapyAreaBinding, PipelineViewModel>() {
    /**
     * Read once, on first access, from the fragment arguments. A null or empty value means there
     * is no earlier choice, so restoreSelection falls back to the first group.
     */
    private val areaCodeLazy = lazy { arguments?.getString("bundle_therapy_area_code") }

    /**
     * groupIndex indexes leftAdapter.items. childIndex indexes that group's children, and
     * grandChildIndex indexes the chosen child's children. A value of -1 means nothing is chosen
     * at that level.
     */
    private var groupIndex = 0
    private var childIndex = -1
    private var grandChildIndex = -1

    private val leftAdapter: BaseQuickAdapter<TherapyAreaBean, QuickViewHolder> =
        createAdapter(R.layout.item_therapy_area_left) {
            onBind { holder, itemBean, position ->
                holder.setText(R.id.tv_name, itemBean.name)
                    .setGone(R.id.lineView, position != groupIndex)
                holder.getView<BLTextView>(R.id.tv_name).apply {
                    // The selected row gets a square background and the highlight text color. The
                    // rows directly above and below it each get one 12dp rounded corner, on
                    // different corners. For example, with groupIndex 2, rows 1 and 3 are rounded
                    // and all other rows are plain.
                    if (position == groupIndex) {
                        background = DrawableCreator.Builder()
                            .setCornersRadius(AutoSizeUtils.dp2px(this@createAdapter.context, 0f).toFloat())
                            .setSolidColor(Color.parseColor("#FFFFFF"))
                            .build()
                        setTextColor(Color.parseColor("#E0701B"))
                    } else if (position == groupIndex - 1) {
                        background = DrawableCreator.Builder().setCornersRadius(
                            0f,
                            AutoSizeUtils.dp2px(this@createAdapter.context, 12f).toFloat(),
                            0f, 0f
                        ).setSolidColor(Color.parseColor("#F7F7F7")).build()
                        setTextColor(Color.parseColor("#353535"))
                    } else if (position == groupIndex + 1) {
                        background = DrawableCreator.Builder().setCornersRadius(
                            0f, 0f, 0f,
                            AutoSizeUtils.dp2px(this@createAdapter.context, 12f).toFloat()
                        )
                            .setSolidColor(Color.parseColor("#F7F7F7"))
                            .build()
                        setTextColor(Color.parseColor("#353535"))
                    } else {
                        background = DrawableCreator.Builder()
                            .setCornersRadius(AutoSizeUtils.dp2px(this@createAdapter.context, 0f).toFloat())
                            .setSolidColor(Color.parseColor("#F7F7F7"))
                            .build()
                        setTextColor(Color.parseColor("#353535"))
                    }
                }
            }
            // Picking a group clears the deeper choices. A group without children is a leaf and
            // returns at once with only its name. Otherwise the right list takes its children, and
            // the left list rebinds so the highlight and the rounded neighbours move.
            setOnItemClick { _, position ->
                groupIndex = position
                childIndex = -1
                grandChildIndex = -1
                if (items[position].children.isNullOrEmpty()) {
                    returnSelection(items[position], true, false)
                } else {
                    rightAdapter.submitList(items[position].children)
                    notifyDataSetChanged()
                }
            }
        }

    private val rightAdapter: BaseQuickAdapter<TherapyAreaBean, QuickViewHolder> =
        createAdapter(R.layout.item_therapy_area_right_first) {
            onBind { holder, itemBean, position ->
                holder.setText(R.id.tv_name_first, itemBean.name)
                    .setGone(R.id.iv_arrow_right, itemBean.children.isNullOrEmpty())
                val tvName = holder.getView<TextView>(R.id.tv_name_first)
                val childRecycleView = holder.getView<ChildRecycleView>(R.id.rv_child)
                // The inner list is rebuilt on every bind. The flag keeps the grandchild highlight
                // to the chosen child's row, because grandChildIndex on its own is just a position
                // inside some inner list.
                bindChildList(childRecycleView, itemBean.children, position == childIndex)
                // Expansion follows the bean's isSelect flag, which is stored on the data item. It
                // is separate from the highlight, so several rows can be expanded at the same
                // time.
                if (itemBean.isSelect) {
                    childRecycleView.visibility = View.VISIBLE
                    holder.setImageResource(R.id.iv_arrow_right, R.mipmap.ic_arrow_down_grey)
                } else {
                    childRecycleView.visibility = View.GONE
                    holder.setImageResource(R.id.iv_arrow_right, R.mipmap.ic_arrow_project_gray)
                }
                if (position == childIndex) {
                    tvName.setTextColor(Color.parseColor("#E0701B"))
                } else {
                    tvName.setTextColor(Color.parseColor("#353535"))
                }
                // Tapping a child makes it the chosen child and clears the grandchild choice. A
                // leaf returns a two-part path; any other child toggles its expansion. The full
                // rebind then moves the highlight.
                holder.itemView.setOnSingleClickListener {
                    childIndex = position
                    grandChildIndex = -1
                    if (itemBean.children.isNullOrEmpty()) {
                        returnSelection(itemBean, false, false)
                    } else if (itemBean.isSelect) {
                        childRecycleView.visibility = View.GONE
                        itemBean.isSelect = false
                    } else {
                        childRecycleView.visibility = View.VISIBLE
                        itemBean.isSelect = true
                    }
                    notifyDataSetChanged()
                }

            }
        }

    override fun initViewModel(): PipelineViewModel {
        return ViewModelProvider(this)[PipelineViewModel::class.java]
    }

    override fun getLayoutId(): Int? = R.layout.fragment_therapy_area

    /**
     * The adapters are attached before any data arrives. loadData repeats the same request that
     * starts here.
     */
    override fun initData(bundle: Bundle?) {
        rv_left.adapter = leftAdapter
        rv_right.adapter = rightAdapter
        observeData()
        fetchTherapyAreas()
    }

    override fun getLoadingTargetId(): Int? = R.id.cl_content

    override fun loadData() {
        fetchTherapyAreas()
    }

    /**
     * Creates a fresh adapter for the children of one right-list row and fills it with children.
     */
    private fun bindChildList(
        rvChild: ChildRecycleView,
        children: List<TherapyAreaBean>?,
        isParentSelect: Boolean
    ) {
        val adapter: BaseQuickAdapter<TherapyAreaBean, QuickViewHolder> =
            createAdapter(R.layout.item_therapy_area_right_second) {
                onBind { holder, itemBean, position ->
                    holder.setText(R.id.tv_name_second, itemBean.name)
                    val tvName = holder.getView<TextView>(R.id.tv_name_second)
                    // For example, grandChildIndex 1 highlights the second entry only inside the
                    // chosen child's row, not the second entry of every expanded row.
                    if (position == grandChildIndex && isParentSelect) {
                        tvName.setTextColor(Color.parseColor("#E0701B"))
                    } else {
                        tvName.setTextColor(Color.parseColor("#353535"))
                    }
                    holder.itemView.setOnSingleClickListener {
                        // The row position is not available here. The owning child is found by
                        // matching the same children list object by reference in the right list,
                        // so if the second child owns this list, childIndex becomes 1.
                        childIndex = rightAdapter.items.indexOfFirst { it.children === children }
                        grandChildIndex = position
                        returnSelection(itemBean, false, true)
                        notifyDataSetChanged()
                    }
                }
            }
        rvChild.adapter = adapter
        adapter.submitList(children)
    }

    /**
     * Builds the display path from the three indices, not from bean. The result is the group name
     * alone when isSingle is set, group/child/grandchild when isTriple is set, and group/child
     * otherwise, for example "A/B/C". Callers set the indices before calling.
     */
    private fun returnSelection(bean: TherapyAreaBean, isSingle: Boolean, isTriple: Boolean) {
        val gp = leftAdapter.items[groupIndex]
        val name = if (isSingle) {
            gp.name
        } else if (isTriple) {
            val child = gp.children?.get(childIndex)
            val grand = child?.children?.get(grandChildIndex)
            "${gp.name}/${child?.name}/${grand?.name}"
        } else {
            val child = gp.children?.get(childIndex)
            "${gp.name}/${child?.name}"
        }
        // The path travels to subscribers on the posted bean itself.
        bean.addName = name
        EventBus.getDefault().post(bean)
        navController.popBackStack()
    }

    /**
     * 还原 UI 交互
     */
    private fun restoreSelection(dataList: List<TherapyAreaBean>) {
        //是否有治疗领域选择记录
        if (getAreaCode().isNullOrEmpty()) {
            // With no saved code, the first group is shown and nothing deeper is chosen.
            groupIndex = 0
            childIndex = -1
            grandChildIndex = -1
        } else {
            // Searches depth first in list order, and the first match ends restoreSelection
            // through a non-local return from the inline forEachIndexed. Only leaves are compared,
            // so a group or child that has children is never matched by its own code. If nothing
            // matches, the indices keep their earlier values.
            dataList.forEachIndexed { index1, bean1 ->
                if (bean1.children.isNullOrEmpty()) {
                    if (bean1.code == getAreaCode()) {
                        groupIndex = index1
                        childIndex = -1
                        grandChildIndex = -1
                        return
                    }
                } else {
                    bean1.children.orEmpty().forEachIndexed { index2, bean2 ->
                        if (bean2.children.isNullOrEmpty()) {
                            if (bean2.code == getAreaCode()) {
                                groupIndex = index1
                                childIndex = index2
                                grandChildIndex = -1
                                return
                            }
                        } else {
                            bean2.children.orEmpty().forEachIndexed { index3, bean3 ->
                                if (bean3.code == getAreaCode()) {
                                    groupIndex = index1
                                    childIndex = index2
                                    grandChildIndex = index3
                                    // The child holding the match is marked expanded, so its inner
                                    // list is visible when bound.
                                    bean2.isSelect = true
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun fetchTherapyAreas() {
        viewModel.getTherapyArea()
    }

    private fun getAreaCode(): String? {
        return areaCodeLazy.value
    }

    private fun observeData() {
        viewModel.therapyAreas.observe(this) {
            // The indices are restored before the lists are submitted, so the first bind already
            // draws the restored highlight.
            restoreSelection(it!!)
            leftAdapter.submitList(it)
            // Guards against a list that is shorter than groupIndex, for example an empty list
            // when groupIndex is 0.
            if (it.size > groupIndex) {
                rightAdapter.submitList(it[groupIndex].children)
            }
            // Scrolls so the restored group and child are in view.
            rv_left?.scrollToPosition(groupIndex)
            rv_right
                ?.scrollToPosition(childIndex)
        }
    }

}
