/*
 * Routes the actions of a content list item, either to navigation destinations or to deletes on
 * the shared viewModel. sourceType picks the content kind: 0 dynamic, 1 question, 2 answer, 3
 * article. Each navigation builds a Bundle under the string keys that the target destination
 * reads. viewModel supplies draftMode for article routing and the delete calls that run after
 * confirmation.
 */
package app.adapter2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import com.sollanix.lylib.navigation.NavHostFragment
import app.file.DialogHelper
import app.file.NavigationHelper as LinkRouter

class NavigationHelper(
    private val fragment: Fragment,
    val viewModel: BaseListViewModel,
    val sourceType: Int
) {
    /**
     * A sourceType outside 0 to 3 does nothing here, because the when has no else branch.
     */
    fun navigateToContentDetail(view: View, id: String) {
        when (sourceType) {
            0 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.dynamicDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_DYNAMIC_ID", id)
                }
            )

            1 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.questionDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_QUESTION_ID", id)
                }
            )

            2 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.answerDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_ANSWER_ID", id)
                }
            )

            // In draft mode an article opens in the publish screen instead of the detail screen.
            // draftMode.get() == true treats a null value as false.
            3 -> NavHostFragment.findNavController(fragment).navigate(
                if (viewModel.draftMode.get() == true) R.id.articlePublishFragment else R.id.articleDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_ARTICLE_ID", id)
                    // Inside this branch sourceType is always 3.
                    putInt("SourceType", sourceType)
                }
            )
        }
    }

    /**
     * This sourceType parameter shadows the class property, so the Bundle carries the caller's
     * value.
     */
    fun navigateToArticlePublish(
        view: View,
        id: String,
        sourceType: Int,
        orgId: String?,
        isDraftBox: Boolean
    ) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.articlePublishFragment,
            Bundle().apply {
                putString("BUNDLE_KEY_ARTICLE_ID", id)
                putString("BUNDLE_ORG_ID", orgId)
                // IS_CREATOR is always the opposite of IS_DRAFT_BOX.
                putBoolean("BUNDLE_KEY_IS_CREATOR", !isDraftBox)
                putBoolean("BUNDLE_KEY_IS_DRAFT_BOX", isDraftBox)
                putInt("SourceType", sourceType)
            }
        )
    }

    fun openLink(view: View, link: String) {
        // LinkRouter is app.file.NavigationHelper, imported under an alias because this class has
        // the same name.
        LinkRouter.open(fragment, link)
    }

    fun navigateToTopic(view: View, type: TopicBean) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.topicContentFragment,
            Bundle().apply {
                putParcelable("BUNDLE_KEY_TOPIC_TYPE", type)
            }
        )
    }

    fun navigateToOrgDetail(view: View, orgId: String, type: String) {
        fragment.findNavController().navigate(
            if (type == "Studysite") R.id.orgDetailHomeFragment else R.id.companyDetailFragment,
            Bundle().apply {
                putString(if (type == "Studysite") "BUNDLE_ORG_ID" else "BUNDLE_COMPANY_ID", orgId)
            }
        )
    }

    fun confirmDelete(view: View, id: String) {
        // The delete runs only in onConfirm. A sourceType of -1 is also treated as an article
        // here, although navigateToContentDetail ignores -1.
        DialogHelper.showSimpleConfirm(view.context, message = "确认删除吗？", onConfirm = {
            when (sourceType) {
                0 -> viewModel.delDynamicById(id)
                1 -> viewModel.delQustionById(id)
                2 -> viewModel.delAnswerById(id)
                3, -1 -> viewModel.delArticleById(id)
            }
        })
    }
}
