/*
 * Groups navigation actions for one fragment. It opens the user home and topic destinations with
 * their arguments in a Bundle, and opens web links through NavigationHelper. It can also post a
 * refresh event and then pop the current page.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.event.RefreshCreationEvent
import com.sollanix.lylib.navigation.NavHostFragment
import org.greenrobot.eventbus.EventBus
import app.file.NavigationHelper

class PageNavigator(val fragment: Fragment) {

    /**
     * The user id is stored under BUNDLE_KEY_USER_ID, so the destination must read it back with
     * that same key.
     */
    fun navigateToUserHome(view: View, userId: String) {
        val navController = NavHostFragment.findNavController(fragment)
        navController.navigate(
            R.id.userHomePageFragment,
            Bundle().apply { putString("BUNDLE_KEY_USER_ID", userId) }
        )
    }

    fun openLink(link: String) {
        NavigationHelper.openWebUrl(fragment, link)
    }

    fun navigateToTopic(view: View, topicType: TopicBean) {
        val navController = NavHostFragment.findNavController(fragment)
        navController.navigate(R.id.topicContentFragment, Bundle().apply {
            // TopicBean goes into the Bundle as a Parcelable, so the destination must read it back
            // under BUNDLE_KEY_TOPIC_TYPE as a Parcelable.
            putParcelable("BUNDLE_KEY_TOPIC_TYPE", topicType)
        })
    }

    // 通知刷新创作内容并返回上一页
    fun popBackAndRefresh() {
        // The event goes to the default EventBus instance. Only subscribers registered there when
        // it is posted receive it.
        EventBus.getDefault().post(RefreshCreationEvent())
        // This uses the androidx findNavController extension, while the other methods use the
        // lylib NavHostFragment helper.
        fragment.findNavController().popBackStack()
    }
}
