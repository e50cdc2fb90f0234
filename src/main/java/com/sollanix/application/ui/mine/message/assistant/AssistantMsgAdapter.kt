/*
 * Shows question-assistant messages in a RecyclerView, one card per MessageBean. Each bind parses
 * the bean's sourceData JSON into an AssistantMsgBean and combines it with the MessageBean's own
 * fields to fill the author, badge, question, answer, images and action button. Whether the parsed
 * message has answers decides the question title, the button label and the screen the button
 * opens, and its anonymous flag hides the author and disables the avatar tap.
 */
package com.sollanix.application.ui.mine.message.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.file.MediaUtils
import app.binding.loadImage
import app.util2.DateUtils
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AssistantMsgBean
import com.sollanix.application.bean.MessageBean
import com.sollanix.application.ui.home.recommend.PhotoOrVideoAdapter
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLButton

/**
 * setData changes the constructor list in place. When that list is null, setData changes nothing
 * and getItemCount reports 0.
 */
class AssistantMsgAdapter(private val items: MutableList<MessageBean>?) : RecyclerView.Adapter<AssistantMsgAdapter.MyViewHolder>() {

    fun setData(list: List<MessageBean>) {
        this.items?.clear()
        this.items?.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_assistant_message,
            parent, false)
        // Returns an anonymous subclass of the open MyViewHolder that adds nothing to it.
        return object : MyViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = items?.get(position)
        if (bean != null) {
            // The JSON is parsed again on every bind. A null result counts as not anonymous, and
            // the name view is then not bound.
            val assistantMsgBean = JsonUtils.fromJson(bean.sourceData, AssistantMsgBean::class.java)
            val isAnonymous = assistantMsgBean?.isAnonymous?: false
            // 设置身份标识：机构或企业
            holder.identity.setBackgroundResource(if(bean.certificationType == "Studysite") R.mipmap.ic_identity_org else R.mipmap.ic_identity_company)
            // A null isCertificated counts as not certificated, so the badge shows only for a
            // certificated, non-anonymous sender.
            holder.identity.visibility = if(bean.isCertificated == true && !isAnonymous) View.VISIBLE else View.GONE
            assistantMsgBean?.let {
                // For anonymous messages, the remark and nickname slots get the same placeholder,
                // and the author id is still passed.
                holder.name.bind(it.author.id, if (!it.isAnonymous) bean.remarkOrNickName else "匿名回答", if (!it.isAnonymous) bean.senderNickName else "匿名回答", it.isAnonymous)
            }
            holder.companyOrOrg.text = if(!isAnonymous) bean.latestCertificationInfo else ""
            // creationTime must be non-null here, because the not-null assertion throws otherwise.
            holder.time.text = DateUtils.formatShortDate(bean.creationTime!!)
            // Without answers, the title comes from the nested question object. With answers, it
            // comes from the message's own title.
            holder.question.text = if(assistantMsgBean?.answers == null) assistantMsgBean?.question?.title else assistantMsgBean.title
            holder.type.text = bean.content
            if(!isAnonymous) {
                holder.head.loadImage(
                    holder.itemView.context,
                    MediaUtils.resolveUrl(bean.senderAvatar),
                    defaultImageResId = R.mipmap.ic_user_default_head
                )
                // Opens the user's home page with creatorId from the parsed message, not with the
                // MessageBean's sender fields.
                holder.head.onSingleClick {
                    holder.itemView.findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", assistantMsgBean?.creatorId)
                    })
                }
            } else {
                holder.head.setImageResource(R.mipmap.ic_anonymous_head)
                holder.head.setOnClickListener(null)
                // Not clickable, as on a fresh row, so a tap on the head reaches the row.
                holder.head.isClickable = false
            }
            // 跳转到问题或回答详情
            holder.itemView.onSingleClick {
                // Rows whose message has answers ignore the row tap. The others open
                // answerDetailFragment with the message id under BUNDLE_KEY_ANSWER_ID.
                if(assistantMsgBean?.answers != null) return@onSingleClick
                holder.itemView.findNavController().navigate(if(assistantMsgBean?.answers != null) R.id.answerPublishFragment else R.id.answerDetailFragment, Bundle().apply {
                    putString(if(assistantMsgBean?.answers != null) "BUNDLE_KEY_QUESTION_ID" else "BUNDLE_KEY_ANSWER_ID", assistantMsgBean?.id)
                })
            }
            // 回答内容、图片的显隐和赋值
            // 若为邀请类型则不展示回答信息和图片
            if(bean.content.contains("邀请")) {
                holder.answer.visibility = View.GONE
                holder.images.visibility = View.GONE
            } else {
                // The text is the content only when there are no answers, while visibility depends
                // on the content alone.
                holder.answer.text = if (assistantMsgBean?.answers == null) assistantMsgBean?.content else ""
                holder.answer.visibility = if (assistantMsgBean?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Prefers imageInfos. Only when that is null or empty are the raw images converted
                // with MediaUtils.toMediaBeans.
                val list = if (assistantMsgBean?.imageInfos.isNullOrEmpty()) MediaUtils.toMediaBeans(assistantMsgBean?.images) else assistantMsgBean?.imageInfos
                if (list.isNullOrEmpty()) {
                    holder.images.visibility = View.GONE
                } else {
                    holder.images.visibility = View.VISIBLE
                    // A new three-column staggered grid and a new adapter are built on every bind,
                    // so a recycled row never keeps the previous row's images.
                    holder.images.layoutManager =
                        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    val adapter = PhotoOrVideoAdapter(list, false)
                    holder.images.adapter = adapter
                    holder.images.invalidate()
                }
            }
            // 按钮文本为 去查看 或 去回答
            holder.handler.text = if(assistantMsgBean?.answers == null) "去查看" else "去回答"
            holder.handler.onSingleClick {
                // For example, a message with answers opens answerPublishFragment with its id
                // under BUNDLE_KEY_QUESTION_ID. One without answers opens answerDetailFragment
                // with its id under BUNDLE_KEY_ANSWER_ID.
                holder.itemView.findNavController().navigate(if(assistantMsgBean?.answers != null) R.id.answerPublishFragment else R.id.answerDetailFragment, Bundle().apply {
                    putString(if(assistantMsgBean?.answers != null) "BUNDLE_KEY_QUESTION_ID" else "BUNDLE_KEY_ANSWER_ID", assistantMsgBean?.id)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val head: ImageFilterView = itemView.findViewById(R.id.iv_friend_head)
        val identity: View = itemView.findViewById<View>(R.id.v_identity) // 身份标识
        val name: RemarkNickNameView = itemView.findViewById(R.id.tv_name)
        val companyOrOrg: TextView = itemView.findViewById(R.id.tv_company_or_org)
        val time: TextView = itemView.findViewById(R.id.tv_time)
        val type: TextView = itemView.findViewById(R.id.tv_type)
        val question: TextView = itemView.findViewById(R.id.tv_question)
        val answer: TextView = itemView.findViewById(R.id.tv_answer)
        val handler: BLButton = itemView.findViewById(R.id.bt_handler)
        val images: RecyclerView = itemView.findViewById(R.id.rv_images)
    }

}
