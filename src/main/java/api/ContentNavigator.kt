/*
 * Routes taps on feed and detail items to their destination screens, and drives a WeChat share
 * popup for questions, ideas, articles and answers. A navigator is built for one item from a
 * fragment plus an optional item id, target id, adapter and row position. The detail methods read
 * itemId, the home methods read targetId, and refreshAdapterItem uses adapter and position to drop
 * a row. Sharing toggles a WeChatShare popup with a callback object that holds the type string and
 * bean. Each outcome either calls a private share builder with scene 1 or 0, or copies the item's
 * web page link to the clipboard.
 */
package api

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.AnswerItem
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.ui.detail.question.QuestionDetailAnswerAdapter
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerAdapter
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import com.sollanix.application.ui.org.discussion.HotDiscussionAdapter
import com.sollanix.application.ui.publish.answer.AnswerPublishFragment
import com.sollanix.application.ui.topic.TopicContentListAdapter
import com.sollanix.application.ui.user.collect.CollectArticlesAdapter
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.navigation.NavHostFragment
import app.api.RetrofitClient
import app.file.MediaUtils
import app.file.NavigationHelper
import app.file.WeChatShare
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs

/**
 * ContentNavigator: 内容导航器
 * 用于统一封装各类问答/文章/动态详情的跳转逻辑。
 */
class ContentNavigator(
    private val fragment: Fragment,
    private val itemId: String? = null,
    private val targetId: String? = null,
    private val adapter: Any? = null,
    private val position: Int? = null
) {

    /**
     * Navigates with the question id passed in, not the itemId given at construction.
     */
    fun openQuestionDetail(view: View, questionId: String) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.questionDetailFragment,
            Bundle().apply {
                putString("BUNDLE_KEY_QUESTION_ID", questionId)
            }
        )
    }

    /**
     * Removes the row at the constructor's position from whichever listed adapter type was
     * supplied. A null position, a null adapter or an unlisted adapter type does nothing. The
     * question-detail answer adapter is the one case that uses removeAnswer; the others use
     * removeItem.
     */
    fun refreshAdapterItem() {
        if (position == null) return

        // The when is a statement with no else branch, so adapter types not listed fall through
        // without effect.
        when (adapter) {
            null -> {
                return
            }

            is RecommendAdapter -> {
                adapter.removeItem(position)
            }

            is CollectArticlesAdapter -> {
                adapter.removeItem(position)
            }

            is QuestionAnswerAdapter -> {
                adapter.removeItem(position)
            }

            is QuestionDetailAnswerAdapter -> {
                adapter.removeAnswer(position)
            }

            is TopicContentListAdapter -> {
                adapter.removeItem(position)
            }

            is HotDiscussionAdapter -> {
                adapter.removeItem(position)
            }
        }
    }

    /**
     * Unlike the other navigations here, this one goes through
     * NavigationHelper.navigateIfLoggedIn, so any check it applies lives in that helper. The
     * bundle key comes from AnswerPublishFragment's constant rather than a literal.
     */
    fun openAnswerPublish(view: View, questionId: String) {
        val bundle = Bundle().apply {
            putString(AnswerPublishFragment.BUNDLE_KEY_QUESTION_ID, questionId)
        }
        NavigationHelper.navigateIfLoggedIn(
            fragment,
            R.id.answerPublishFragment,
            bundle
        )
    }

    /**
     * fromType picks the destination and the bundle key together. "Studysite" opens the org home
     * with BUNDLE_ORG_ID; any other value, null included, opens the company detail with
     * BUNDLE_COMPANY_ID. Both ternaries test the same value, so changing one needs the same change
     * in the other to keep screen and key paired.
     */
    fun openOrgDetail(view: View, orgId: String, fromType: String?) {
        fragment.findNavController().navigate(
            if (fromType == "Studysite") R.id.orgDetailHomeFragment else R.id.companyDetailFragment,
            Bundle().apply {
                putString(
                    if (fromType == "Studysite") "BUNDLE_ORG_ID" else "BUNDLE_COMPANY_ID",
                    orgId
                )
            }
        )
    }

    /**
     * Picks the detail screen from the type string and passes the constructor's itemId under that
     * screen's key; a null itemId is put as a null string. Unknown types navigate nowhere, though
     * the recommend-list click callback above has already fired.
     */
    fun openDetailByType(view: View, type: String) {
        // A recommend list is told which row opened its detail, so it can refresh that row later.
        if (adapter is RecommendAdapter && position != null) adapter.onListClickListener?.invoke(position)
        when (type) {
            "Question" -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.questionDetailFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_QUESTION_ID", itemId)
                    }
                )
            }

            "Idea" -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.dynamicDetailFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_DYNAMIC_ID", itemId)
                    }
                )
            }

            "Article" -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.articleDetailFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_ARTICLE_ID", itemId)
                    }
                )
            }

            "Answer" -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.answerDetailFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_ANSWER_ID", itemId)
                    }
                )
            }

            else -> {}
        }
    }

    /**
     * Uses the same type-to-screen mapping as openDetailByType, plus a flag marking the comment
     * view. The navigation only happens after a login check: a missing or empty stored token opens
     * the login screen instead and stops there.
     */
    fun openDetailWithComment(view: View, type: String) {
        val token = SharedPrefs.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            NavHostFragment.findNavController(fragment).navigate(R.id.loginFragment)
            return
        }

        // One bundle serves every branch. Each branch adds its own id key through apply, which
        // changes and returns this same bundle, so only the matched branch's key ends up in it.
        val bundle = Bundle().apply {
            putBoolean("BUNDLE_KEY_IS_COMMENT_DETAIL", true)
        }

        when (type) {
            "Question" -> NavHostFragment.findNavController(fragment).navigate(
                R.id.questionDetailFragment,
                bundle.apply { putString("BUNDLE_KEY_QUESTION_ID", itemId) }
            )

            "Idea" -> NavHostFragment.findNavController(fragment).navigate(
                R.id.dynamicDetailFragment,
                bundle.apply { putString("BUNDLE_KEY_DYNAMIC_ID", itemId) }
            )

            "Article" -> NavHostFragment.findNavController(fragment).navigate(
                R.id.articleDetailFragment,
                bundle.apply { putString("BUNDLE_KEY_ARTICLE_ID", itemId) }
            )

            "Answer" -> NavHostFragment.findNavController(fragment).navigate(
                R.id.answerDetailFragment,
                bundle.apply { putString("BUNDLE_KEY_ANSWER_ID", itemId) }
            )

            else -> {}
        }
    }

    /**
     * The id used here is targetId, not itemId, and a null targetId returns before any navigation.
     * These type strings are plural ("Companys", "Users", "Studysites"), unlike the singular
     * "Studysite" tested by openOrgDetail. Unmatched types do nothing.
     */
    fun openCompanyOrUserHome(view: View, type: String) {
        if (targetId == null) return

        when (type) {
            "Companys" -> fragment.findNavController().navigate(
                R.id.companyDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_COMPANY_ID", targetId)
                }
            )

            "Users" -> fragment.findNavController().navigate(
                R.id.userHomePageFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_USER_ID", targetId)
                }
            )

            "Studysites" -> fragment.findNavController().navigate(
                R.id.orgDetailHomeFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", targetId)
                }
            )
        }
    }

    /**
     * resInfo is JSON read into a LinkParseBean, and every access is a safe call, so a null result
     * from fromJson also makes the link its own title. Examples: a linkTitle of "  Guide " gives
     * "Guide"; a linkTitle of "   " gives the link.
     */
    fun shareLinkParsed(view: View, link: String, resInfo: String?) {
        val parseBean = JsonUtils.fromJson(resInfo, LinkParseBean::class.java)

        // Falls back to the link itself when the parsed title is blank
        val title = if (!parseBean?.linkTitle?.trim().isNullOrEmpty()) {
            parseBean?.linkTitle?.trim()
        } else {
            link
        }

        NavigationHelper.openWebUrl(fragment, link, title)
    }

    /**
     * Passes the whole TopicBean as a Parcelable rather than an id.
     */
    fun openTopic(view: View, topic: TopicBean) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.topicContentFragment,
            Bundle().apply {
                putParcelable("BUNDLE_KEY_TOPIC_TYPE", topic)
            }
        )
    }

    /**
     * Builds a bean of type "1" with only id and name set, and opens the circle screen at tab
     * index 1 with the vote flag on.
     */
    fun openOrgCircle(view: View, orgId: String, name: String) {
        fragment.findNavController().navigate(
            R.id.orgCircleFragment,
            Bundle().apply {
                putParcelable(
                    "BUNDLE_KEY_ORG_BEAN",
                    OrgDetailBean(type = "1").apply {
                        this.id = orgId
                        this.name = name
                    }
                )
                putInt("BUNDLE_KEY_TAB_INDEX", 1)
                putBoolean("BUNDLE_KEY_VOTE", true)
            }
        )
    }

    /**
     * The popup is only built when WeChat is installed; otherwise a toast says so and the method
     * returns. Both WeChatShare calls are asserted with !!, so a null from either throws. The
     * callback gets this navigator so its outcomes can reach the private share builders.
     */
    fun shareToWeChat(view: View, type: String, bean: Any) {
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        if (!shareHelper.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val sharePopupManager = WeChatShare.create(
            context = fragment.requireContext(),
            shareCallback = ShareCallback(type, this, bean, view)
        )!!
        sharePopupManager.toggleSharePopup(view)
    }

    /**
     * Works like shareToWeChat but uses ShareCallbackWithText. That callback also accepts an
     * AnswerItem under "Answer" and uses content as that item's share title.
     */
    fun shareToWeChatWithText(view: View, type: String, bean: Any, content: String?) {
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        if (!shareHelper.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val sharePopupManager = WeChatShare.create(
            context = fragment.requireContext(),
            shareCallback = ShareCallbackWithText(type, this, bean, content, view)
        )!!
        sharePopupManager.toggleSharePopup(view)
    }

    /**
     * Maps the popup's three outcomes for one bean: onSuccess shares with scene 1, onFailure
     * shares with scene 0, and onCancel copies the page link. For a matched type the bean is cast,
     * so it must be the QuestionItem, DynamicItem, ArticleItem or AnswerBean that fits the type
     * string, or the cast throws.
     */
    private class ShareCallback(
        private val type: String,
        private val navigator: ContentNavigator,
        private val item: Any,
        private val view: View
    ) : WeChatShare.ShareCallback {
        override fun onSuccess() {
            when (type) {
                "Question" -> navigator.shareQuestion(1, item as QuestionItem)
                "Idea" -> navigator.shareDynamic(1, item as DynamicItem)
                "Article" -> navigator.shareArticle(1, item as ArticleItem)
                "Answer" -> navigator.shareAnswer(1, item as AnswerBean)
            }
        }

        override fun onCancel() {
            // Builds the same URL the share builders send. For example, an Answer with question id
            // 12 and answer id 34 gives h5Url + "/layout/answerDetail?id=12&answerId=34". A null
            // question leaves id= empty.
            val pageUrl = when (type) {
                "Question" -> RetrofitClient.h5Url + "/layout/questionDetail?id=" + (item as QuestionItem).id
                "Idea" -> RetrofitClient.h5Url + "/layout/dynamicDetail?id=" + (item as DynamicItem).id
                "Article" -> RetrofitClient.h5Url + "/layout/articleDetail?id=" + (item as ArticleItem).id
                "Answer" -> RetrofitClient.h5Url + "/layout/answerDetail?id=" + (item as AnswerBean).question?.id.orEmpty() + "&answerId=" + (item as AnswerBean).id
                else -> null
            }
            // Unknown types yield null, so nothing is copied and no toast is shown.
            pageUrl?.let {
                view.context.copyToClipboard(it)
                ToastUtils.showToast("复制成功")
            }
        }

        override fun onFailure() {
            when (type) {
                "Question" -> navigator.shareQuestion(0, item as QuestionItem)
                "Idea" -> navigator.shareDynamic(0, item as DynamicItem)
                "Article" -> navigator.shareArticle(0, item as ArticleItem)
                "Answer" -> navigator.shareAnswer(0, item as AnswerBean)
            }
        }
    }

    /**
     * Differs from ShareCallback only under "Answer", where the bean may be an AnswerBean or an
     * AnswerItem. The is-check chooses the matching share builder and URL form.
     */
    private class ShareCallbackWithText(
        private val type: String,
        private val navigator: ContentNavigator,
        private val item: Any,
        private val content: String?,
        private val view: View
    ) : WeChatShare.ShareCallback {
        override fun onSuccess() {
            when (type) {
                "Question" -> navigator.shareQuestion(1, item as QuestionItem)
                "Idea" -> navigator.shareDynamic(1, item as DynamicItem)
                "Article" -> navigator.shareArticle(1, item as ArticleItem)
                "Answer" -> {
                    if (item is AnswerBean) {
                        navigator.shareAnswer(1, item)
                    } else {
                        // The AnswerItem path takes its title from content, which becomes an empty
                        // string when content is null.
                        navigator.shareAnswerItem(1, content ?: "", item as AnswerItem)
                    }
                }
            }
        }

        override fun onCancel() {
            val pageUrl = when (type) {
                "Question" -> RetrofitClient.h5Url + "/layout/questionDetail?id=" + (item as QuestionItem).id
                "Idea" -> RetrofitClient.h5Url + "/layout/dynamicDetail?id=" + (item as DynamicItem).id
                "Article" -> RetrofitClient.h5Url + "/layout/articleDetail?id=" + (item as ArticleItem).id
                "Answer" -> {
                    if (item is AnswerBean) {
                        RetrofitClient.h5Url + "/layout/answerDetail?id=" + item.question?.id.orEmpty() + "&answerId=" + item.id
                    } else {
                        // An AnswerItem carries the question id directly in questionId, while an
                        // AnswerBean nests it under question.
                        RetrofitClient.h5Url + "/layout/answerDetail?id=" + (item as AnswerItem).questionId.orEmpty() + "&answerId=" + item.id
                    }
                }

                else -> null
            }
            pageUrl?.let {
                view.context.copyToClipboard(it)
                ToastUtils.showToast("复制成功")
            }
        }

        /**
         * Mirrors onSuccess with scene 0, including the AnswerBean or AnswerItem split.
         */
        override fun onFailure() {
            when (type) {
                "Question" -> navigator.shareQuestion(0, item as QuestionItem)
                "Idea" -> navigator.shareDynamic(0, item as DynamicItem)
                "Article" -> navigator.shareArticle(0, item as ArticleItem)
                "Answer" -> {
                    if (item is AnswerBean) {
                        navigator.shareAnswer(0, item)
                    } else {
                        navigator.shareAnswerItem(0, content ?: "", item as AnswerItem)
                    }
                }
            }
        }
    }

    /**
     * The description falls back to a default text when the answer has no content. The thumbnail
     * is the path of the first image-typed media converted from images; it is null when there are
     * no images or none of them is an image. The title is the parent question's title, or empty
     * when there is no question.
     */
    private fun shareAnswer(state: Int, answer: AnswerBean) {
        val content = if (answer.content.isNullOrEmpty()) "分享一条精彩回答" else answer.content
        val thumbPath = if (answer.images.isNullOrEmpty()) {
            null
        } else {
            val mediaList = MediaUtils.toMediaBeans(answer.images)
            mediaList?.firstOrNull { it.mediaType == AppMediaType.Image }?.path
        }
        // requireContext throws if the fragment is no longer attached, and a null helper fails the
        // !! assertion. Each share builder fetches the helper again in the same way.
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        shareHelper.shareWebpage(
            url = RetrofitClient.h5Url + "/layout/answerDetail?id=" + (answer.question?.id ?: "") + "&answerId=" + answer.id,
            title = answer.question?.title ?: "",
            context = fragment.requireContext(),
            thumbUrl = thumbPath,
            description = content,
            scene = state
        )
    }

    /**
     * Mirrors shareAnswer for an AnswerItem, except that the caller supplies the title and the
     * question id comes from questionId.
     */
    private fun shareAnswerItem(state: Int, title: String, answer: AnswerItem) {
        val content = if (answer.content.isNullOrEmpty()) "分享一条精彩回答" else answer.content
        val thumbPath = if (answer.images.isNullOrEmpty()) {
            null
        } else {
            val mediaList = MediaUtils.toMediaBeans(answer.images)
            mediaList?.firstOrNull { it.mediaType == AppMediaType.Image }?.path
        }
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        shareHelper.shareWebpage(
            url = RetrofitClient.h5Url + "/layout/answerDetail?id=" + (answer.questionId ?: "") + "&answerId=" + answer.id,
            title = title,
            context = fragment.requireContext(),
            thumbUrl = thumbPath,
            description = content,
            scene = state
        )
    }

    /**
     * Uses the cover image directly as the thumbnail, a generic title when title is null, and
     * plainContent ahead of content for the description.
     */
    private fun shareArticle(state: Int, article: ArticleItem) {
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        shareHelper.shareWebpage(
            url = RetrofitClient.h5Url + "/layout/articleDetail?id=" + article.id,
            title = article.title ?: "文章",
            context = fragment.requireContext(),
            thumbUrl = article.coverImage,
            description = article.plainContent ?: article.content,
            scene = state
        )
    }

    /**
     * For ideas the roles are swapped: the content becomes the title, and a fixed text is the
     * description. When content is empty, a default naming the author's nickname is used as the
     * title, with an empty nickname when it is null.
     */
    private fun shareDynamic(state: Int, dynamic: DynamicItem) {
        val content = if (dynamic.content.isNullOrEmpty())
            "来自" + (dynamic.author.nickName ?: "") + "的示例应用动态"
        else dynamic.content

        // Picks the thumbnail the same way as the other builders: the first image-typed media, or
        // null.
        val thumbPath = if (dynamic.images.isNullOrEmpty()) {
            null
        } else {
            val mediaList = MediaUtils.toMediaBeans(dynamic.images)
            mediaList?.firstOrNull { it.mediaType == AppMediaType.Image }?.path
        }

        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        shareHelper.shareWebpage(
            url = RetrofitClient.h5Url + "/layout/dynamicDetail?id=" + dynamic.id,
            title = content,
            context = fragment.requireContext(),
            thumbUrl = thumbPath,
            description = "分享一条临研动态",
            scene = state
        )
    }

    /**
     * Uses the question title as the title, and the content or a default text as the description.
     * The thumbnail is chosen as in shareAnswer.
     */
    private fun shareQuestion(state: Int, question: QuestionItem) {
        val content = if (question.content.isNullOrEmpty()) "分享一条临研问题" else question.content
        val thumbPath = if (question.images.isNullOrEmpty()) {
            null
        } else {
            val mediaList = MediaUtils.toMediaBeans(question.images)
            mediaList?.firstOrNull { it.mediaType == AppMediaType.Image }?.path
        }
        val shareHelper = WeChatShare.getInstance(fragment.requireContext())!!
        shareHelper.shareWebpage(
            url = RetrofitClient.h5Url + "/layout/questionDetail?id=" + question.id,
            title = question.title,
            context = fragment.requireContext(),
            thumbUrl = thumbPath,
            description = content,
            scene = state
        )
    }
}
