/*
 * Defines data binding adapters that let layout attributes drive link previews, like, collect and
 * follow widgets, "more" action popups, identity badges, recommendation lists and vote displays.
 * The binding runtime calls each adapter when its attribute values change. Most adapters push the
 * bound state into a custom view and then replace its click handler. The more-action adapters
 * compare the creator id with the current user through UserChecks to choose between an owner popup
 * and a ComplaintPopup, and show either one at the bottom of the root view. Deletion results go
 * back through the supplied navigator callback or, on detail pages, through a LiveData observed on
 * the view's lifecycle owner.
 */
package api

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.Answer
import com.sollanix.application.bean.AnswerDetailBean
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.QuestionDetailBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.detail.question.QuestionDetailAnswerAdapter
import com.sollanix.application.ui.home.questionAnswer.QuestionItemAnswerAdapter
import com.sollanix.application.ui.home.recommend.RecommendUserAdapter
import com.sollanix.application.ui.home.recommend.RecommendVoteAdapter
import com.sollanix.application.view.CollectView
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.FocusOnView
import com.sollanix.application.view.LikeView
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.application.view.TopicView
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.GridSpacingItemDecoration
import com.noober.background.view.BLTextView
import app.binding.loginRequired
import org.greenrobot.eventbus.EventBus
import app.file.DialogHelper
import app.file.UserChecks
import app.util2.JsonUtils
import app.navigation.PageNavigator
import app.popup.AnswerMorePopup
import app.popup.ComplaintPopup
import app.popup.MineMorePopup
import app.popup.MoreActionPopup
import app.util.dpToPx
import app.binding.loadImage
import app.util.showToast
import app.util.valueIf
import kotlin.math.roundToInt

/**
 * DataBinding 绑定适配器
 *
 * 集中管理链接解析、点赞组件、更多操作弹窗、收藏与关注等业务组件的属性绑定逻辑。
 * 所有绑定通过 @BindingAdapter 注解按名称注册，XML 中直接通过属性名赋值触发。
 *
 * 目录索引：
 *   一、链接相关绑定      — dynamicLinkJson / topicName
 *   二、点赞组件绑定      — entityType / entityId / isLike / count
 *   三、编辑/收藏绑定     — isCollect + (questionDetail | answerDetail)
 *   四、更多操作弹窗绑定  — moreActionCallback / moreActionWhenMyQuestion / detailMoreActionCallback / moreActionWithEdit
 *   五、关注与身份绑定    — isFollow / identityType / remarkName+nickName 等
 *   六、推荐相关绑定      — recommendsShow / showCompanyService / showOrgVote / showQuestionAnswers
 *   七、投票相关绑定      — showVoteProgress / showVoteRate
 */
object BindingAdapters {

    // region 一、链接相关绑定

    /**
     * 动态链接绑定适配器
     * 将 JSON 格式的链接数据绑定到视图
     * @param view 目标视图
     * @param json JSON 格式的链接数据
     */
    @JvmStatic
    @BindingAdapter(value = ["dynamicLinkJson"], requireAll = false)
    fun bindDynamicLink(view: View, json: String?) {
        // The view must contain tv_link_title, iv_link_icon and iv_link_clear in its subtree. The
        // block runs only when fromJson yields a non-null bean, so null or unparsable JSON leaves
        // the views as they were.
        view.apply {
            // In the title expression, a null result from valueIf falls through the elvis to the
            // trimmed linkTitle.
            JsonUtils.fromJson(
                json,
                LinkParseBean::class.java
            )?.let { link ->
                findViewById<TextView>(R.id.tv_link_title).text =
                    link.linkTitle?.trim().isNullOrEmpty().valueIf(link.link) ?: link.linkTitle?.trim()

                // A null or empty icon URL sets the error mipmap directly and skips loading.
                // Otherwise the same mipmap is passed to loadImage as its default.
                if (link.linkIcon.isNullOrEmpty()) {
                    findViewById<ImageFilterView>(R.id.iv_link_icon).setImageResource(R.mipmap.ic_link_error)
                } else {
                    findViewById<ImageFilterView>(R.id.iv_link_icon).loadImage(
                        context,
                        link.linkIcon,
                        defaultImg = R.mipmap.ic_link_error
                    )
                }

                // The clear icon is hidden on every successful bind, so this preview never shows a
                // clear control.
                findViewById<ImageView>(R.id.iv_link_clear).visibility = View.GONE
            }
        }
    }

    /**
     * 话题绑定适配器
     * 将内容的话题名显示在话题视图上，无话题时显示为空
     * @param view 话题视图
     * @param topicName 话题名
     */
    @JvmStatic
    @BindingAdapter(value = ["topicName"], requireAll = false)
    fun bindTopicName(view: TopicView, topicName: String?) {
        // A null topic becomes an empty string, so content is never assigned null.
        view.content = topicName ?: ""
    }

    // endregion

    // region 二、点赞组件绑定

    /**
     * 点赞组件绑定适配器
     * 处理点赞/取消点赞操作
     * @param view 点赞视图
     * @param entityType 实体类型（文章/回答等）
     * @param entityId 实体ID
     * @param isLike 是否已点赞
     * @param count 点赞数量
     */
    @JvmStatic
    @BindingAdapter(value = ["entityType", "entityId", "isLike", "count"], requireAll = true)
    fun bindLike(view: LikeView, entityType:String, entityId:String?, isLike:Boolean?, count:Int) {
        // A null entityId skips both the state update and the click wiring, so the view keeps any
        // earlier state and listener.
        entityId?.let {
            // isLike == true turns a null flag into false.
            view.updateLikeState(entityType, it, isLike == true, count)
            // The listener is set again on every rebind, so toggleLike acts on the state most
            // recently passed to updateLikeState.
            view.onSingleClick {
                view.toggleLike()
            }
        }
    }

    // endregion

    // region 三、编辑/收藏绑定

    /**
     * 收藏组件绑定适配器（问题详情）
     * 处理收藏/取消收藏问题操作
     * @param view 收藏视图
     * @param isCollect 是否已收藏
     * @param questionDetail 问题详情数据
     */
    @JvmStatic
    @BindingAdapter(value = ["isCollect", "questionDetail"], requireAll = true)
    fun bindCollectQuestion(view: CollectView, isCollect: Boolean, questionDetail: QuestionDetailBean?) {
        // Without a question bean nothing is bound and no click action is installed.
        questionDetail ?: return
        // The entity is tagged "Question" with an empty string in the third slot, where the answer
        // variant passes the answer id. The whole bean is serialized with a new Gson instance on
        // each bind.
        view.bind("Question", questionDetail.id, "", questionDetail.creatorId, Gson().toJson(questionDetail), isCollect)
        // The submit action is registered through loginRequired rather than as a plain click
        // listener.
        view.loginRequired {
            view.submit()
        }
    }


    /**
     * 收藏组件绑定适配器（回答详情）
     * 处理收藏/取消收藏回答操作
     * @param view 收藏视图
     * @param isCollect 是否已收藏
     * @param answerDetail 回答详情数据
     */
    @JvmStatic
    @BindingAdapter(value = ["isCollect", "answerDetail"], requireAll = true)
    fun bindCollectAnswer(view: CollectView, isCollect: Boolean, answerDetail: AnswerDetailBean?) {
        // Unlike the question variant, a null answerDetail does not return early. bind still runs
        // with null ids and null JSON, and the click action is still installed. The question id
        // fills the second slot and the answer id the third.
        view.bind(
            "Answer",
            answerDetail?.questionId,
            answerDetail?.id,
            answerDetail?.creatorId,
            answerDetail?.let { Gson().toJson(it) },
            isCollect
        )

        // Installed on every bind, so each rebind replaces the previous submit action.
        view.loginRequired {
            view.submit()
        }
    }

    // endregion

    // region 四、更多操作弹窗绑定

    /**
     * 更多操作绑定适配器（带编辑功能）
     * 处理内容的编辑和删除操作，非本人内容时显示投诉
     * @param view 触发更多操作的视图
     * @param content 内容描述（用于投诉时传递）
     * @param entityId 实体ID
     * @param entityType 实体类型
     * @param entityCreatorId 实体创建者ID
     * @param articleCreatorType 文章创建者类型
     * @param delCallback 删除操作回调
     */
    @JvmStatic
    @BindingAdapter(
        value = ["moreActionWithEdit", "entityId", "entityType", "entityCreatorId", "articleCreatorType", "delCallback"],
        requireAll = false
    )
    /**
     * All ids are read when the click happens, so the popup uses the values from the last rebind.
     */
    fun bindMoreActionWithEdit(
        view: TextView,
        content: String?,
        entityId: String?,
        entityType: String?,
        entityCreatorId: String?,
        articleCreatorType: Int?,
        delCallback: ContentNavigator?
    ) {
        // A null entityId makes the click do nothing. If the creator is the current user, a
        // MoreActionPopup offers edit and delete. Otherwise a ComplaintPopup is built from the
        // type, content, id and creator.
        view.onSingleClick { clickView ->
            entityId?.let { id ->
                val window: PopupWindow =
                    if (UserChecks.isCurrentUser(entityCreatorId)
                    ) MoreActionPopup(
                        view.context, onEdit = {
                            view.findNavController().navigate(
                                R.id.articlePublishFragment,
                                bundleOf(
                                    (if (entityType == "Article") "BUNDLE_KEY_ARTICLE_ID" else "") to id,
                                    "SourceType" to 0,
                                    "BUNDLE_KEY_IS_CREATOR" to true
                                )
                            )
                        }, onDelete = { deleteView ->
                            DialogHelper.showConfirm(
                                clickView.context,
                                msg = "确认删除？",
                                confirmListener = {
                                    deleteView.deleteEntity(id, entityType!!)
                                    delCallback?.refreshAdapterItem()
                                    showToast("删除成功")
                                }
                            )
                        },
                    ) else ComplaintPopup(view, entityType!!, content!!, id, entityCreatorId!!)
                // Every branch shows its popup with bottom gravity and zero offsets, relative to
                // the view's root view.
                window
                    .showAtLocation(
                        view.rootView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
            }
        }
    }

    /**
     * 更多操作绑定适配器（基础版）
     * 处理内容的删除操作和投诉功能
     * @param view 触发更多操作的视图
     * @param content 内容描述（用于投诉时传递）
     * @param entityId 实体ID
     * @param entityType 实体类型
     * @param entityCreatorId 实体创建者ID
     * @param delCallback 删除操作回调
     */
    @JvmStatic
    @BindingAdapter(
        value = ["moreActionCallback", "entityId", "entityType", "entityCreatorId", "delCallback"],
        requireAll = true
    )
    /**
     * requireAll is true, so this adapter applies only when a layout sets all five attributes. For
     * the owner, MineMorePopup offers delete only. No confirmation dialog is shown here, and
     * refreshAdapterItem runs right after deleteEntity inside the same callback.
     */
    fun bindMoreAction(
        view: TextView,
        content: String?,
        entityId: String?,
        entityType: String?,
        entityCreatorId: String?,
        delCallback: ContentNavigator?
    ) {
        view.onSingleClick {
            // A null entityId leaves the click inert. entityType, content and creator id are
            // force-unwrapped only in the branch that needs them.
            entityId?.let {
                val window: PopupWindow =
                    if (UserChecks.isCurrentUser(entityCreatorId)
                    ) MineMorePopup(
                        view.context, onDelete = {
                            it.deleteEntity(entityId, entityType!!)
                            delCallback?.refreshAdapterItem()
                        },
                    ) else ComplaintPopup(view, entityType!!, content!!, entityId, entityCreatorId!!)
                window
                    .showAtLocation(
                        view.rootView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
            }
        }
    }

    /**
     * 更多操作绑定适配器（回答项 · 问题作者视角）
     * 处理回答的采纳、删除、投诉操作
     * @param view 触发更多操作的视图
     * @param content 内容描述（用于投诉时传递）
     * @param isQuestionAuthor 当前用户是否为问题作者
     * @param answerId 回答ID
     * @param answerCreatorId 回答作者ID
     * @param eventHandler 回答操作事件处理器
     * @param hasAccept 问题是否已有采纳回答
     * @param delCallback 删除操作回调
     */
    @JvmStatic
    @BindingAdapter(
        value = ["moreActionWhenMyQuestion", "isQuestionAuthor", "answerId", "answerCreatorId", "eventHandler", "hasAccept", "delCallback"],
        requireAll = true
    )
    /**
     * Handles answer items, where two viewers have special rights: the question author and the
     * answer's own author.
     */
    fun bindQuestionMoreAction(
        view: TextView,
        content: String?,
        isQuestionAuthor: Boolean?,
        answerId: String?,
        answerCreatorId: String?,
        eventHandler: QuestionDetailAnswerAdapter.AnswerActions?,
        hasAccept: Boolean?,
        delCallback: ContentNavigator?
    ) {
        view.onSingleClick {
            answerId?.let {
                // Resolved once per click and reused both for choosing the popup and as the owner
                // flag passed to AnswerMorePopup.
                val isCurrentUser = UserChecks.isCurrentUser(answerCreatorId)
                // AnswerMorePopup appears when the viewer is the question author or the answer
                // author; anyone else gets a ComplaintPopup. The adopt flag requires no accepted
                // answer yet, a non-null handler and a question-author viewer. Example: a question
                // author viewing another user's answer with hasAccept false gets true. An answer
                // author who did not ask the question gets false.
                val window: PopupWindow =
                    if (isQuestionAuthor == true || isCurrentUser) AnswerMorePopup(
                        view.context,
                        isCurrentUser,
                        answerId,
                        hasAccept != true && eventHandler != null && isQuestionAuthor == true,
                        onComplaint = { it.submitComplaint(answerId, "Answer", answerCreatorId!!, content!!) },
                        onAdopt = { eventHandler?.submitAnswer(it) },
                        onDelete = { it.deleteEntity(answerId, "Answer"); delCallback?.refreshAdapterItem() },

                        ) else ComplaintPopup(view, "Answer", content!!, answerId, answerCreatorId!!)
                window
                    .showAtLocation(
                        view.rootView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
            }
        }
    }

    /**
     * 详情更多操作绑定适配器
     * 在详情页点击更多图标，根据是否为当前用户显示不同操作
     * @param view 详情更多按钮视图
     * @param content 内容描述（用于投诉时传递）
     * @param entityId 实体ID
     * @param entityType 实体类型
     * @param entityCreatorId 实体创建者ID
     * @param delCallback 删除操作回调
     */
    @JvmStatic
    @BindingAdapter(
        value = ["detailMoreActionCallback", "entityId", "entityType", "entityCreatorId", "delCallback"],
        requireAll = true
    )
    /**
     * Detail pages do not refresh an adapter item. Instead a successful delete leaves the page
     * through PageNavigator.
     */
    fun bindDetailMoreAction(
        view: ImageView,
        content: String?,
        entityId: String?,
        entityType: String?,
        entityCreatorId: String?,
        delCallback: PageNavigator?
    ) {
        view.onSingleClick {
            entityId?.let {
                // A new LiveData is created on each click. Its observer is attached only if the
                // view tree has a lifecycle owner; without one, the refresh event, back navigation
                // and toast never run. LiveData delivers values only while that owner is at least
                // started.
                val delLiveData = MutableLiveData<Any>().also { td ->
                    view.findViewTreeLifecycleOwner()?.let {
                        td.observe(it) {
                            // Posting RefreshHomeEvent lets other screens subscribed on the
                            // default EventBus reload their data, separately from popping this
                            // page.
                            EventBus.getDefault().post(RefreshHomeEvent())
                            delCallback?.popBackAndRefresh()
                            showToast("删除成功")
                        }
                    }
                }
                // The owner's delete passes delLiveData to deleteEntity, and that LiveData is the
                // only path to the observer above.
                val window: PopupWindow =
                    if (UserChecks.isCurrentUser(entityCreatorId)
                    ) MineMorePopup(
                        view.context, onDelete = {
                            it.deleteEntity(entityId, entityType!!, delLiveData)
                        },
                    ) else ComplaintPopup(view, entityType!!, content!!, entityId, entityCreatorId!!)
                window
                    .showAtLocation(
                        view.rootView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
            }
        }
    }

    // endregion

    // region 五、关注与身份绑定

    /**
     * 备注昵称绑定适配器
     * 根据备注名、昵称和用户ID绑定显示文本
     * @param view 备注昵称视图
     * @param remarkName 备注名
     * @param nickName 昵称
     * @param userId 用户ID
     * @param type 类型
     * @param isAnonymous 是否匿名
     * @param filterString 过滤字符串
     * @param isSearch 是否为搜索模式
     */
    @JvmStatic
    @BindingAdapter(
        value = ["remarkName", "nickName", "userId", "type", "isAnonymous", "filterString", "isSearch"],
        requireAll = false
    )
    fun bindRemarkNickName(
        view: RemarkNickNameView,
        remarkName: String?,
        nickName: String?,
        userId: String?,
        type: String?,
        isAnonymous: Boolean?,
        filterString: String?,
        isSearch: Boolean?,
    ) {
        // A null userId skips binding. A missing type defaults to "User".
        userId?.let {
            view.bind(
                it,
                remarkName,
                nickName,
                isAnonymous,
                type ?: "User",
                filterString,
                isSearch
            )
        }
    }

    /**
     * 身份背景绑定适配器
     * 根据身份类型显示不同的背景图标
     * @param view 身份视图（通常是ImageView）
     * @param identityType 身份类型（Studysite机构/Company企业/其他）
     * @param isAnonymous 是否匿名（匿名时不显示身份）
     */
    @JvmStatic
    @BindingAdapter(value = ["identityType", "isAnonymous"], requireAll = false)
    fun bindIdentityBackground(view: View, identityType: String?, isAnonymous: Boolean?) {
        // The badge is visible only when identityType is non-null and isAnonymous is not true; a
        // null isAnonymous counts as not anonymous. The background is set inside the branch,
        // before visibility is assigned.
        view.visibility = if (identityType != null && isAnonymous != true) {
            view.setBackgroundResource(
                when {
                    // "Studysite" maps to the org icon and "Company" to the company icon. Any
                    // other non-null type falls to the home icon.
                    identityType == "Studysite" -> R.mipmap.ic_identity_org
                    identityType == "Company" -> R.mipmap.ic_identity_company
                    else -> R.mipmap.ic_identity_home
                }
            )
            View.VISIBLE
        } else View.GONE
    }

    /**
     * 关注组件绑定适配器
     * 处理关注/取消关注操作
     * @param view 关注视图
     * @param isFollow 是否已关注
     * @param entityType 实体类型
     * @param entityId 实体ID
     * @param isAnonymous 是否匿名
     * @param isAlwaysHide 是否始终隐藏
     * @param isUserHome 是否在用户主页
     * @param isRecommendItem 是否是推荐项
     */
    @JvmStatic
    @BindingAdapter(
        value = ["isFollow", "entityType", "entityId", "isAnonymous", "isAlwaysHide", "isUserHome", "isRecommendItem"],
        requireAll = false
    )
    fun bindFocusOn(
        view: FocusOnView,
        isFollow: Boolean,
        entityType: String?,
        entityId: String?,
        isAnonymous: Boolean?,
        isAlwaysHide: Boolean?,
        isUserHome: Boolean?,
        isRecommendItem: Boolean?
    ) {
        // A null id returns before updateState and before any click action is installed.
        entityId ?: return

        // isAlwaysHide is collapsed to a non-null Boolean, with null meaning false. isAnonymous,
        // isUserHome and isRecommendItem are passed through unchanged, so the view receives their
        // nulls.
        view.updateState(
            entityType,
            entityId,
            isFollow,
            isAnonymous,
            isAlwaysHide == true,
            isUserHome,
            isRecommendItem
        )

        // toggleAttention is registered through loginRequired and replaced on every bind.
        view.loginRequired {
            view.toggleAttention()
        }
    }

    // endregion

    // region 六、推荐相关绑定

    /**
     * 推荐用户绑定适配器
     * 显示推荐用户列表
     * @param view 推荐用户列表
     * @param list 推荐用户数据列表
     * @param fragment 所属Fragment
     */
    @JvmStatic
    @BindingAdapter(
        value = ["recommendsShow", "fragment"],
        requireAll = true
    )
    /**
     * An empty list only hides the RecyclerView and leaves any earlier adapter attached. A
     * non-empty list gets a new layout manager and an adapter over a mutable copy on every bind.
     */
    fun bindRecommendUsers(view: RecyclerView, list: List<Any>, fragment: Fragment) {
        if (list.isNotEmpty()) {
            view.visibility = View.VISIBLE
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = RecommendUserAdapter(fragment, list.toMutableList())
        } else
            view.visibility = View.GONE
    }

    /**
     * 企业服务标签绑定适配器
     * 显示企业服务标签（如：申办方等）
     * @param view 流式布局容器
     * @param services 服务标签列表
     * @param businessType 业务类型（为 1 时只显示“申办方”）
     * @param isShowAll 是否显示全部（为 false 时第 4 个标签显示省略号并停止添加）
     */
    @JvmStatic
    @BindingAdapter(
        value = ["showCompanyService", "businessType", "isShowAll"],
        requireAll = false
    )
    /**
     * Hidden only when services is null or empty and businessType is not 1. A businessType of 1
     * shows the view even with no services.
     */
    fun bindCompanyService(view: FluidLayout, services: List<String>?, businessType: Int?, isShowAll: Boolean = true) {
        if (services.isNullOrEmpty() && businessType != 1)
            view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            // Clearing first keeps labels from piling up when the adapter runs again on the same
            // layout.
            view.removeAllViews()
            var arr = services?.toMutableList() ?: mutableListOf()
            // businessType 1 discards every service and leaves the single fixed label.
            if (businessType != null && businessType == 1) {
                arr?.clear()
                arr?.add(0, "申办方")
            }
            // When isShowAll is false, indexes 0 to 2 show their text, index 3 shows "..." and the
            // function returns. Example: six services give three labels plus "...". Exactly four
            // services also end with "..." in place of the fourth.
            arr?.forEachIndexed { i, s ->
                val text = LayoutInflater.from(view.context).inflate(R.layout.item_fl_text, null)
                    .apply {
                        findViewById<BLTextView>(R.id.btv_item_1).visibility = View.VISIBLE
                        findViewById<BLTextView>(R.id.btv_item).visibility = View.GONE
                        findViewById<BLTextView>(R.id.btv_item_1).text = if (!isShowAll && i == 3) "..." else s
                    }
                // The label is inflated with a null parent, so FluidLayout params are created here
                // explicitly.
                val params = FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, so the 12 is not scaled by density.
                params.setMargins(0, 0, 12, 0)
                view.addView(text, params)
                if (!isShowAll && i == 3)
                    return
            }
        }
    }

    /** 手指抬起时把点击转交给父视图，并消费触摸事件 */
    @JvmStatic
    fun clickParentViewOnTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_UP triggers the parent's click. Returning true for every action consumes the
        // whole gesture, so the child gets no touch handling of its own.
        if (event.action == MotionEvent.ACTION_UP)
            (view.parent as View).performClick()
        return true
    }

    /**
     * A null list returns before any setup. Otherwise the list becomes a two-column grid whose
     * touches and item clicks both go to the parent's performClick, so tapping anywhere on the
     * vote grid acts as a tap on the enclosing item.
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter(
        value = ["showOrgVote"],
        requireAll = false
    )
    fun bindOrgVote(view: RecyclerView, orgVote: List<String>?) {
        orgVote ?: return
        view.setHasFixedSize(true)
        view.setOnTouchListener { p, e -> clickParentViewOnTouch(p, e) }
        view.layoutManager = GridLayoutManager(view.context, 2)
        view.adapter = RecommendVoteAdapter(orgVote).apply {
            setOnItemClickListener { _, _ -> (view.parent as View).performClick() }
        }
        // The 14 dp spacing is converted to pixels with dpToPx before reaching the two-column
        // decoration.
        view.setItemDecoration(GridSpacingItemDecoration(2, dpToPx(view.context, 14f)))
    }

    /**
     * 问题回答列表绑定适配器
     */
    @JvmStatic
    @BindingAdapter(
        value = ["showQuestionAnswers", "fragment"],
        requireAll = false
    )
    /**
     * A null list gives an empty adapter. A new layout manager and adapter are created on every
     * bind, replacing any previous ones.
     */
    fun bindQuestionAnswers(view: RecyclerView, answers: List<Answer>?, fragment: Fragment) {
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = QuestionItemAnswerAdapter(fragment, answers?.toMutableList() ?: mutableListOf())
    }

    // endregion

    // region 七、投票相关绑定

    /**
     * 投票进度绑定适配器
     */
    @JvmStatic
    @BindingAdapter(
        value = ["showVoteProgress"],
        requireAll = false
    )
    /**
     * Progress changes only if the bar is visible when binding runs; a hidden bar keeps its old
     * value. The rate is treated as a fraction, so 0.37 becomes a progress of 37.
     */
    fun bindVoteProgress(view: RoundCornerProgressBar, selectedRate: Double) {
        if (view.visibility == View.VISIBLE) {
            view.progress = (selectedRate).toFloat() * 100
        }
    }

    /**
     * 投票占比绑定适配器
     */
    @JvmStatic
    @BindingAdapter(
        value = ["showVoteRate"],
        requireAll = false
    )
    /**
     * The fraction is scaled to a whole percentage. Example: 0.375 × 100 = 37.5, which roundToInt
     * turns into 38, so the text shows "38%人已选". Nothing changes while the view is not visible.
     */
    fun bindVoteRate(view: TextView, rate: Double) {
        if (view.visibility == View.VISIBLE) {
            view.text = "${(rate * 100).roundToInt()}%人已选"
        }
    }

    // endregion
}
