/*
 * Binds a mixed list of recommended users, organizations and companies to three data-binding row
 * layouts. getItemViewType maps the class of each item to 0, 1 or 2, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder gets the binding back from the row view and fills
 * it with the item and with a ContentNavigator built from the item's id. Every method reads items,
 * which starts as a copy of the constructor list and changes only through replaceItems.
 */
package com.sollanix.application.ui.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentNavigator
import com.sollanix.application.R
import com.sollanix.application.bean.RecommendCompany
import com.sollanix.application.bean.RecommendOrg
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.databinding.ItemRecommendCompanyBinding
import com.sollanix.application.databinding.ItemRecommendOrgBinding
import com.sollanix.application.databinding.ItemRecommendUserBinding

class RecommendUserAdapter(
    private val context: Fragment,
    private var list: MutableList<Any>,
    private val paddingEnabled: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a separate list from the constructor's list, because init copies the elements, so
     * later changes to that list do not show here.
     */
    var items: MutableList<Any> = mutableListOf()
        private set

    var emptyIconRes: Int = R.mipmap.icon_empty_follow

    var emptyText: String = ""

    fun replaceItems(source: MutableList<Any>) {
        items.run {
            clear()
            addAll(source)
        }
        // Every row is rebound, because the old and new contents are not compared.
        notifyDataSetChanged()
    }

    init {
        items.addAll(list)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must match the branches of onCreateViewHolder. Any item that is neither
     * RecommendUser nor RecommendOrg gets 2 and is bound as RecommendCompany.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RecommendUser -> 0
            is RecommendOrg -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecommendUserViewHolder -> {
                // Only user rows are adjusted: the left and right padding become 0, and the
                // existing top and bottom padding stay.
                if (paddingEnabled) {
                    holder.itemView.run {
                        setPadding(0, paddingTop, 0, holder.itemView.paddingBottom)
                    }
                }
                // getBinding returns the binding that DataBindingUtil.inflate attached in
                // onCreateViewHolder, and if none is attached the row is left unbound.
                DataBindingUtil.getBinding<ItemRecommendUserBinding>(holder.itemView)?.apply {
                    user = items[position] as RecommendUser
                    listener = ContentNavigator(context, user!!.id, user!!.id)
                }?.executePendingBindings()
            }
            is RecommendOrgViewHolder -> {
                DataBindingUtil.getBinding<ItemRecommendOrgBinding>(holder.itemView)?.apply {
                    setRecommendOrg(items[position] as RecommendOrg)
                    setClickHandler(ContentNavigator(context, recommendOrg!!.id, recommendOrg!!.id))
                }?.executePendingBindings()
            }
            is RecommendCompanyViewHolder -> {
                DataBindingUtil.getBinding<ItemRecommendCompanyBinding>(holder.itemView)?.apply {
                    setCompany(items[position] as RecommendCompany)
                    setPresenter(ContentNavigator(context, company!!.id, company!!.id))
                }?.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Rows are inflated with attachToParent set to false because RecyclerView adds the
            // views itself.
            0 -> RecommendUserViewHolder(
                DataBindingUtil.inflate<ItemRecommendUserBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_user,
                    parent,
                    false
                ).root
            )
            1 -> RecommendOrgViewHolder(
                DataBindingUtil.inflate<ItemRecommendOrgBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_org,
                    parent,
                    false
                ).root
            )
            else -> RecommendCompanyViewHolder(
                DataBindingUtil.inflate<ItemRecommendCompanyBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_recommend_company,
                    parent,
                    false
                ).root
            )
        }
    }

    /**
     * The holders carry no fields. Their class alone picks the branch in onBindViewHolder, which
     * fetches the binding from itemView.
     */
    class RecommendUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class RecommendOrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class RecommendCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
