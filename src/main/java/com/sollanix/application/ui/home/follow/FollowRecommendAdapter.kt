/*
 * Feeds a RecyclerView with recommended users and shows one placeholder row when the list is
 * empty. updateUsers fills the list and refreshes every row. At bind time each user gets a
 * FocusLikeData, looked up or created in focusLikeMap by user id, and getFocusLikeMapData and
 * getAdapter expose that map and this adapter through IFocusLikeData. emptyText, attentionEnabled,
 * pageSource and trackingId are only read while binding, so changes show after the next refresh.
 */
package com.sollanix.application.ui.home.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.FocusLikeData
import com.sollanix.application.bean.IFocusLikeData
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.databinding.ItemRecommendUserBinding

class FollowRecommendAdapter(
    private val context: Fragment,
    private val onFind: (Int) -> Unit = { }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFocusLikeData {

    private val users = mutableListOf<RecommendUser>()
    val focusLikeMap = hashMapOf<String, FocusLikeData>()
    var emptyText: String? = null
    var attentionEnabled: Boolean = false
    var pageSource: String? = null
    var trackingId: String? = null

    override fun getFocusLikeMapData() = focusLikeMap

    // With no users the count is 1 rather than 0 so the placeholder is laid out; for example 0
    // users gives 1 item and 5 users give 5.
    override fun getItemCount() = if (users.isEmpty()) 1 else users.size

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty: 0 is the placeholder and 1 is a user
        // row.
        return if (users.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return MyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
            )
        }

        val binding: ItemRecommendUserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_recommend_user,
            parent,
            false
        )
        // Sets 16dp left and right padding on each user row and keeps the layout's own top and
        // bottom padding.
        binding.root.setPadding(
            CommonUtils.dpToPx(context.requireContext(), 16f),
            binding.root.paddingTop,
            CommonUtils.dpToPx(context.requireContext(), 16f),
            binding.root.paddingBottom
        )
        return RecommendUserViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (users.isEmpty()) {
            val tvEmpty = holder.itemView.findViewById<TextView>(R.id.tv_empty_content)
            // Uses a fixed default text when emptyText is null.
            tvEmpty.text = emptyText ?: "暂无更多内容哦"
            return
        }

        // getBinding can return null, and then the row is left unbound.
        val binding: ItemRecommendUserBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            val user = users[position]
            // An entry is only created the first time an id is seen, so follow state changed after
            // an earlier bind survives rebinding, and users with the same id share one entry.
            if (focusLikeMap[user.id] == null) {
                focusLikeMap[user.id] = FocusLikeData(
                    "Users",
                    isAttention = user.isAttention == true,
                    id = user.id
                )
            }

            it.focusLikeData = focusLikeMap[user.id]
            it.user = user
            it.listener = ContentNavigator(context, targetId = it.user!!.id)
            it.attention = attentionEnabled
            it.remarkName = pageSource
            it.subtitle = trackingId
            // Applies the bindings right away instead of on the next frame.
            it.executePendingBindings()
        }
    }

    override fun getAdapter() = this

    fun updateUsers(source: List<RecommendUser>, append: Boolean = false) {
        if (!append) {
            // A full replace also clears follow state, while an append keeps the existing entries.
            focusLikeMap.clear()
            users.clear()
            users.addAll(source)
        } else {
            users.addAll(source)
        }
        // Every row is refreshed because no diff is computed.
        notifyDataSetChanged()
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecommendUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
