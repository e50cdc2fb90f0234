/*
 * Lists recommended identities with an avatar loaded using the current auth token, a nickname, an
 * occupation and organization line, and a follow or followed button. Tapping the row opens
 * userHomePageFragment with the identity's user id. The follow actions are only passed to the
 * caller's callbacks, and nothing here changes isFlow. For the buttons to switch, the caller must
 * supply updated identities and rebind.
 */
package com.sollanix.application.ui.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.lylib.common.setDebouncedClick
import app.file.MediaUtils
import app.util.loadUrlWithAuth

class FindFriendAdapter(
    var fragment: Fragment,
    var identities : List<IdentityInfoBean>,
    var onFollowClick : (followedUserId : String) -> Unit,
    var onFollowedClick : (followedUserId : String) -> Unit
) : RecyclerView.Adapter<FindFriendAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position indexes identities directly, with no wrapping, so the count and the list
        // must stay in step.
        val identity = identities[position]

        holder.itemView.setDebouncedClick {
            val bundle = bundleOf("BUNDLE_KEY_USER_ID" to identity.identityUserId)
            fragment.findNavController().navigate(R.id.userHomePageFragment, bundle)
        }

        // The token is read from RetrofitClient on every bind, so rows bound after a token change
        // use the new one.
        holder.avatarView.loadUrlWithAuth(holder.itemView.context, MediaUtils.buildMediaUrl(identity.avatar), RetrofitClient.getToken())

        // Exactly one of the two buttons is visible, and a null isFlow counts as not followed.
        holder.followedView.visibility = if (identity.isFlow == true)  View.VISIBLE else View.GONE
        holder.followView.visibility = if (identity.isFlow == true)  View.GONE else View.VISIBLE
        holder.nameView.text = identity.identityUserNickName
        holder.companyView.text = identity.occupationLabelText + " ："+ identity.organizationName

        holder.followView.setDebouncedClick {
            // The id is asserted non-null with !!, so a null identityUserId throws on tap instead
            // of reaching the callback.
            onFollowClick(identity.identityUserId!!)
        }

        holder.followedView.setDebouncedClick {
            onFollowedClick(identity.identityUserId!!)
        }
    }

    /**
     * The count follows the identities list itself, so swapping in a new list needs a notify call
     * for rows to refresh.
     */
    override fun getItemCount(): Int {
        return identities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_find_recommend, parent, false)
        return MyViewHolder(root)
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)

        val identityView = itemView.findViewById<View>(R.id.v_identity)

        val companyView = itemView.findViewById<TextView>(R.id.tv_company_or_org)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        val followView = itemView.findViewById<TextView>(R.id.tv_follow)
        val followedView = itemView.findViewById<TextView>(R.id.tv_followed)
    }
}
