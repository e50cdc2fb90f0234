/*
 * Renders system messages as rows of an item_disable_message list. Each row shows its content as a
 * SpannableStringBuilder chosen first by actionType and then by sourceDataType, with clickable
 * parts built by LinkSpanFactory. A row's timestamp shows only when the gap to the previous row is
 * over ten minutes. Tapping an organization intention link calls loadOrgData, which stores orgId
 * and asks ToolsViewModel for permissions. The observer registered in onAttachedToRecyclerView
 * reads that result and navigates with the stored orgId, so it must be attached before any result
 * arrives.
 */
package com.sollanix.application.ui.mine.message.admin

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.util.ToastUtils
import app.util2.DateUtils
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CommentMsg
import com.sollanix.application.bean.ComplaintDataBean
import com.sollanix.application.bean.DocMsgBean
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgIntention
import com.sollanix.application.bean.Publisher
import com.sollanix.application.bean.SystemMessageBean
import com.sollanix.application.bean.UserIntention
import com.sollanix.application.ui.tools.ToolsViewModel
import com.sollanix.lylib.common.setOnSingleClickListener
import org.json.JSONObject

/**
 * fragment supplies the Context for the loading dialog and the NavController for permission-gated
 * navigation. messages may be null: the count is then 0 and prependMessages adds nothing.
 */
class AdminMsgAdapter(private val fragment: Fragment, val messages: MutableList<SystemMessageBean>?) :
    RecyclerView.Adapter<AdminMsgAdapter.MyViewHolder>() {

    /**
     * Built directly, not through a ViewModelProvider, so it lives exactly as long as this
     * adapter. Its results reach the observer set up in onAttachedToRecyclerView.
     */
    private val viewModel by lazy { ToolsViewModel() }

    /**
     * Open so that onCreateViewHolder can return an anonymous subclass. Both views are looked up
     * once per holder, not on every bind.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.tv_content)
        val publishTime: TextView = itemView.findViewById(R.id.tv_publish_time)
    }

    /**
     * A null list and an empty list both give zero rows, so onBindViewHolder is never called for
     * either.
     */
    override fun getItemCount(): Int = messages?.size ?: 0

    /**
     * Binding uses the row before this one for the timestamp gap, so a row's look depends on its
     * neighbour as well as on its own data.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        messages?.let {
            if (it.isNotEmpty()) {
                val data = it[position]
                // For position 0 the comparison is against 0. The first row's time therefore shows
                // unless its parsed value is at most 600000.
                var prevCreationTime = 0L
                if (position > 0) {
                    val prev = it[position - 1]
                    prevCreationTime = DateUtils.parseToMillis(prev.creationTime)
                }

                // 是否超过十分钟
                val isOver = DateUtils.parseToMillis(data.creationTime) - prevCreationTime > 10 * 60 * 1000
                // The limit is 10 * 60 * 1000 = 600000 ms. For example, 12:00:00 then 12:10:01
                // differ by 601000, so the time shows; exactly ten minutes apart hides it. Both
                // branches set visibility because holders are recycled.
                if (isOver) {
                    holder.publishTime.visibility = View.VISIBLE
                } else {
                    holder.publishTime.visibility = View.GONE
                }

                // 时间
                holder.publishTime.text =
                    DateUtils.formatRelativeDateTime(data.creationTime)

                // Gives the row an empty click action. Only the Intention branches below set a
                // real one, so other message types do nothing on a plain tap.
                holder.content.setOnSingleClickListener {

                }

                // 设置样式
                var span: SpannableStringBuilder? = null
                // Every branch assigns span. Text from a recycled holder is replaced at the end of
                // the bind.
                when (data.actionType) {
                    "Intention" -> {
                        // This plain copy of the message is what shows when no link text is found
                        // inside the content.
                        span = SpannableStringBuilder(data.messageContent)
                        // Site-level intentions parse as OrgIntention and go through loadOrgData.
                        // Every other Intention parses as UserIntention and opens
                        // myProjectFragment directly.
                        if (data.sourceDataType == "IntentionStudysite") {
                            val d = JsonUtils.fromJson(data.sourceData, OrgIntention::class.java)
                            d?.let { intention ->
                                intention.messageLink?.let { link ->
                                    if (link.isNotEmpty()) {
                                        // 项目链接
                                        holder.content.setOnSingleClickListener {
                                            // The tap only starts the permission request.
                                            // Navigation happens later, in the
                                            // userPermissionResult observer, once permission is
                                            // granted.
                                            loadOrgData(intention.studysiteId)
                                        }
                                        // 匹配
                                        if (data.messageContent.contains(link)) {
                                            // With limit 2 only the first occurrence is split out.
                                            // For example, content "Open [P] now" with link "[P]"
                                            // gives "Open " and " now", and only that first "[P]"
                                            // becomes clickable.
                                            val contents = data.messageContent.split(link, limit = 2)
                                            if (contents.size > 1) {
                                                span = LinkSpanFactory
                                                    .createLinkSpan(
                                                        contents.first(), link,
                                                        contents.last()
                                                    ) {
                                                        loadOrgData(intention.studysiteId)
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            val d = JsonUtils.fromJson(
                                data.sourceData, UserIntention::class.java
                            )
                            d?.let { intention ->
                                intention.messageLink?.let { link ->
                                    if (link.isNotEmpty()) {
                                        holder.content.setOnSingleClickListener {
                                            // Uses the NavController found from the row's own
                                            // view, not the fragment's.
                                            holder.itemView.findNavController()
                                                .navigate(R.id.myProjectFragment)
                                        }
                                        // 匹配
                                        if (data.messageContent.contains(link)) {
                                            // 项目链接
                                            val contents = data.messageContent.split(link, limit = 2)
                                            if (contents.size > 1) {
                                                span = LinkSpanFactory
                                                    .createLinkSpan(
                                                        contents.first(), link,
                                                        contents.last()
                                                    ) {
                                                        holder.itemView.findNavController()
                                                            .navigate(R.id.myProjectFragment)
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "OrganizationUnRegisteredFeedbackNotice" -> {
                        // 链接
                        val publisher = JsonUtils.fromJson(
                            data.sourceData, Publisher::class.java
                        )
                        // The last argument is true only when organizationId is non-null and
                        // non-empty. A missing or empty id leaves that flag false.
                        span =
                            LinkSpanFactory.applyBracketLink(
                                holder.itemView,
                                data.messageContent,
                                publisher?.organizationId,
                                publisher?.type,
                                !publisher?.organizationId.isNullOrEmpty()
                            )
                    }

                    "OrganizationMessageRemind" -> {
                        // Links to the message's own sourceId, passing the action name itself as
                        // the type.
                        span =
                            LinkSpanFactory.applyBracketLink(
                                holder.itemView,
                                data.messageContent,
                                data.sourceId,
                                "OrganizationMessageRemind"
                            )
                    }

                    "CourseDisabled", "CoursePublished",
                    "CourseApprovalPassed" -> {
                        // Disabled, published and approved courses all share one link style, keyed
                        // by the "Course" type.
                        val doc = JsonUtils.fromJson(
                            data.sourceData, DocMsgBean::class.java
                        )
                        span =
                            LinkSpanFactory.applyDocLink(
                                holder.itemView, data.messageContent, doc, "Course"
                            )
                    }

                    "CourseApprovalRejected" -> {
                        val doc = JsonUtils.fromJson(
                            data.sourceData, DocMsgBean::class.java
                        )
                        // Differs from the approved case only by the extra false argument.
                        span =
                            LinkSpanFactory.applyDocLink(
                                holder.itemView, data.messageContent, doc, "Course", false
                            )
                    }

                    "DocumentApprovalPassed",
                    "DocumentDecodeSuccess",
                    "DocumentDisabled" -> {
                        // The document counterpart of the course branch, using the "Document"
                        // type.
                        val doc = JsonUtils.fromJson(
                            data.sourceData, DocMsgBean::class.java
                        )
                        span =
                            LinkSpanFactory.applyDocLink(
                                holder.itemView, data.messageContent, doc, "Document"
                            )
                    }

                    "DocumentApprovalRejected" -> {
                        val doc = JsonUtils.fromJson(
                            data.sourceData, DocMsgBean::class.java
                        )
                        // Rejected documents differ from the other document states only by the
                        // extra false argument.
                        span =
                            LinkSpanFactory.applyDocLink(
                                holder.itemView, data.messageContent, doc, "Document", false
                            )
                    }

                    "Complaint" -> {
                        // Only the parsed entityData is passed on. If sourceData does not parse,
                        // null goes through to applyMentionAndWechatLinks.
                        val comment = JsonUtils.fromJson(
                            data.sourceData, ComplaintDataBean::class.java
                        )
                        span =
                            LinkSpanFactory.applyMentionAndWechatLinks(
                                holder.itemView, data.messageContent, comment?.entityData
                            )
                    }

                    "OrganizationUserRegisterApprovalRejected",
                    "OrganizationUserRegisterApprovalPassed" -> {
                        // Both approval outcomes build the same link from the registering
                        // identity's organizationId and type.
                        val identity = JsonUtils.fromJson(
                            data.sourceData, IdentityInfoBean::class.java
                        )

                        span =
                            LinkSpanFactory.applyBracketLink(
                                holder.itemView,
                                data.messageContent,
                                identity?.organizationId,
                                identity?.type
                            )
                    }
                    else -> {
                        // Action types not listed above are told apart by what kind of object
                        // sourceData holds.
                        when (data.sourceDataType) {
                            "Comment" -> {
                                // 评论
                                val comment = JsonUtils.fromJson(
                                    data.sourceData, CommentMsg::class.java
                                )
                                // A comment without entityType, or sourceData that does not
                                // parse, is shown as plain text.
                                val entityType = comment?.entityType
                                // comment.entityId can be read without a safe call here, because a
                                // non-null entityType means comment itself parsed to non-null.
                                span = if (entityType != null) {
                                    LinkSpanFactory.applyQuoteLink(
                                        holder.itemView,
                                        data.messageContent,
                                        comment.entityId,
                                        entityType
                                    )
                                } else {
                                    SpannableStringBuilder(data.messageContent)
                                }
                            }

                            else -> {
                                // Only an Accusation against course data gets a course link. Other
                                // sourceDataType values fall through to the generic quote link
                                // below.
                                if (data.sourceDataType == "CourseBasicMsgEto" &&
                                    data.actionType == "Accusation"
                                ) {
                                    // 课程指控, 显示课程链接
                                    val doc = JsonUtils.fromJson(
                                        data.sourceData, DocMsgBean::class.java
                                    )
                                    span =
                                        LinkSpanFactory.applyDocLink(
                                            holder.itemView, data.messageContent, doc,
                                            "Course"
                                        )

                                } else {
                                    // 引用
                                    val json = JSONObject(data.sourceData)
                                    // isNull becomes true only when the key "content" is present
                                    // with an empty value. A missing key leaves it false.
                                    // sourceData that is not a JSON object makes the JSONObject
                                    // constructor throw.
                                    var isNull = false
                                    if (json.has("content")) {
                                        isNull = json.getString("content").isNullOrEmpty()
                                    }

                                    // Links to sourceId, using sourceDataType as the target type.
                                    // The translate flag carries the empty-content result from
                                    // above.
                                    span =
                                        LinkSpanFactory.applyQuoteLink(
                                            holder.itemView,
                                            data.messageContent,
                                            data.sourceId,
                                            data.sourceDataType,
                                            translate = isNull
                                        )
                                }
                            }
                        }
                    }
                }
                // LinkMovementMethod must be set for ClickableSpans in the text to receive taps.
                // It is reapplied on every bind.
                holder.content.text = span
                // 设置链接可点击
                holder.content.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. One layout serves every
     * message type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_disable_message, parent, false)
        // The anonymous subclass adds nothing beyond MyViewHolder.
        return object : MyViewHolder(view) {

        }
    }

    /**
     * Starts the permission check for an organization. Only errors are handled here; success
     * arrives through userPermissionResult. The loading dialog is dismissed on whichever path
     * completes.
     */
    private fun loadOrgData(orgId: String) {
        // Stored before the request so the observer knows which organization to open when the
        // result comes back.
        this.orgId = orgId
        DialogHelper.showLoading(fragment.requireContext())
        viewModel.loadOrgCompanyPermissions(
            orgId,
            isSave = false,
            onError = { error ->
                DialogHelper.dismiss()
                ToastUtils.showToast(error.errorMessage)
            }
        )
    }

    /**
     * 往头部添加数据
     */
    fun prependMessages(source: List<SystemMessageBean>) {
        // 倒序后插入头部
        messages?.addAll(0, source.asReversed())
        // All rows are rebound because each row's timestamp visibility depends on the row before
        // it. Inserting at the top changes those neighbours. For example, source [A, B, C] puts C,
        // B, A ahead of the old rows.
        notifyDataSetChanged()
    }

    /**
     * Shared by loadOrgData and the observer. It is never cleared, so each later result navigates
     * with the last id tapped.
     */
    private var orgId: String? = null

    /**
     * The observer is tied to the lifecycle owner found from the RecyclerView's view tree. If none
     * is found, nothing reacts to permission results, and the loading dialog is not dismissed on
     * success.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.findViewTreeLifecycleOwner()?.let {
            viewModel.userPermissionResult.observe(it) {
                DialogHelper.dismiss()
                // Access needs the child permission "…StudysiteProjects" under the parent state
                // "…ProjectComminicate". If either is missing or its granted flag is null, granted
                // becomes false and a toast reports no permission.
                val studyStatePermission =
                    it!!.studysitePermissionStates?.firstOrNull { state ->
                        state.name == "Membership.AppStudysiteTools.ProjectComminicate"
                    }
                val granted = studyStatePermission?.children?.firstOrNull { children ->
                    children.name == "Membership.AppStudysiteTools.StudysiteProjects"
                }?.granted ?: false

                if (granted) {
                    if (orgId != null) {
                        // Opens velneRexFragment for the stored organization. The tab index passed
                        // is -2.
                        fragment.findNavController().navigate(
                            R.id.velneRexFragment,
                            Bundle().apply {
                                putString("BUNDLE_ORG_ID", orgId)
                                putInt("BUNDLE_KEY_TAB_INDEX", -2)
                            }
                        )
                    }
                } else {
                    ToastUtils.showToast("暂无权限")
                }
            }
        }
    }
}
