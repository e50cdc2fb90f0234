/*
 * Turns link types and ids from banners and other content into Navigation component moves. Each
 * known type string picks a destination id and packs the id into a bundle under the key that
 * destination reads. Banner links of an unknown type fall back to openWebUrl, which opens only
 * links NavigationUtils accepts and lowercases their scheme before showing them in myWebFragment.
 * The other helpers gate a move on a stored login token, pop back to mainFragment, or start
 * WebActivity instead of a fragment. Nothing is kept between calls; only the inviteGroup branch
 * writes to SharedPrefs.
 */
package app.file

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.AppState
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import app.util2.UrlUtils
import com.sollanix.application.R
import com.sollanix.application.WebActivity
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.lylib.navigation.NavHostFragment

class NavigationHelper {
    
    /**
     * This is a named companion object, so every helper is called on the class itself, for example
     * NavigationHelper.navigateToBanner(this, bean), and it holds no state of its own.
     */
    companion object Router {
        /**
         * 轮播图点击，同 [navigateToBanner]
         */
        fun onBannerClick(fragment: Fragment, bannerBean: BannerBean) = navigateToBanner(fragment, bannerBean)

        /**
         * Matches linkType against exact, case-sensitive strings and passes linkContent unchanged
         * as the id. For example, type "Event" with content "17" opens activityDetailFragment with
         * BUNDLE_KEY_ACTIVITY_ID = "17". Any other type, null included, treats linkContent as a
         * URL for openWebUrl, which ignores it if it is empty or rejected. The bundle keys differ
         * per destination, with a lowercase key for Course, so each key must match what its
         * fragment reads.
         */
        fun navigateToBanner(fragment: Fragment, bannerBean: BannerBean) {
            val linkContent = bannerBean.linkContent
            when (bannerBean.linkType) {
                "Company" -> {
                    // 公司
                    fragment.findNavController().navigate(
                        R.id.companyDetailFragment,
                        bundleOf(
                            "BUNDLE_COMPANY_ID" to linkContent
                        )
                    )
                }
                "Question" -> {
                    // 问题
                    fragment.findNavController().navigate(
                        R.id.questionDetailFragment,
                        bundleOf(
                            "BUNDLE_KEY_QUESTION_ID" to linkContent
                        )
                    )
                }
                "Idea" -> {
                    // 动态
                    fragment.findNavController().navigate(
                        R.id.dynamicDetailFragment,
                        bundleOf(
                            "BUNDLE_KEY_DYNAMIC_ID" to linkContent
                        )
                    )
                }
                "Studysite" -> {
                    // 站点
                    fragment.findNavController().navigate(
                        R.id.orgDetailHomeFragment,
                        bundleOf(
                            "BUNDLE_ORG_ID" to linkContent
                        )
                    )
                }
                "Event" -> {
                    // 活动
                    fragment.findNavController().navigate(
                        R.id.activityDetailFragment,
                        bundleOf(
                            "BUNDLE_KEY_ACTIVITY_ID" to linkContent
                        )
                    )
                }
                "Article" -> {
                    // findNavController throws IllegalStateException when the fragment is not
                    // inside a NavHost, and unlike openWebUrl these branches do not catch it.
                    fragment.findNavController().navigate(
                        R.id.articleDetailFragment,
                        bundleOf(
                            "BUNDLE_KEY_ARTICLE_ID" to linkContent
                        )
                    )
                }
                "Answer" -> {
                    // 问答
                    fragment.findNavController().navigate(
                        R.id.answerDetailFragment,
                        bundleOf(
                            "BUNDLE_KEY_ANSWER_ID" to linkContent
                        )
                    )
                }
                "Course" -> {
                    // 课程详情页
                    fragment.findNavController().navigate(
                        R.id.collegeDetailFragment,
                        bundleOf(
                            "bundle_college_course_id" to linkContent
                        )
                    )
                }
                else -> {
                    // 网页
                    openWebUrl(fragment, linkContent)
                }
            }
        }
        
        /**
         * 打开链接，同 [openWebUrl]
         */
        fun open(fragment: Fragment, link: String?) = openWebUrl(fragment, link)

        /**
         * Does nothing for a null or empty link, or for one that NavigationUtils.canOpenUrl
         * rejects. Any exception from the checks, the scheme rewrite or navigate, such as a
         * missing destination or NavController, is printed and swallowed, so the caller never
         * learns that the open failed.
         */
        fun openWebUrl(fragment: Fragment, link: String?, title: String? = null) {
            try {
                if (!link.isNullOrEmpty() && NavigationUtils.canOpenUrl(link)) {
                    var URLStr = link
                    val http = UrlUtils.getHttpScheme(URLStr)
                    if (http != null) {
                        val httpLower = http.lowercase()
                        URLStr = URLStr.replace(http, httpLower)
                    }
                    fragment.findNavController().navigate(
                        R.id.myWebFragment,
                        Bundle().apply {
                            putString("bundle_key_web_url", URLStr)
                            // The title key is put only for a non-empty title, so the web page
                            // sees the key as absent rather than empty.
                            if (!title.isNullOrEmpty()) {
                                putString("bundle_key_web_title", title)
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        /**
         * Opens the link in WebActivity, a separate activity, under the BUNDLE_KEY_URL extra, with
         * the link as given and without the scheme lowercasing. The title extra is put even when
         * null. requireActivity throws IllegalStateException if the fragment is not attached, and
         * nothing here catches it.
         */
        fun openWebActivity(fragment: Fragment, link: String?, title: String? = null) {
            if (!link.isNullOrEmpty() && NavigationUtils.canOpenUrl(link)) {
                val intent = Intent(fragment.requireActivity(), WebActivity::class.java).apply {
                    putExtra("BUNDLE_KEY_URL", link)
                    putExtra("bundle_key_web_title", title)
                }
                fragment.requireActivity().startActivity(intent)
            }
        }
        
        /**
         * Treats a null or empty stored token as signed out and opens loginFragment instead. This
         * method keeps neither destId nor bundle for after login.
         */
        fun navigateIfLoggedIn(fragment: Fragment, @IdRes destId: Int, bundle: Bundle?) {
            val token = SharedPrefs.getStringOrInt("token")
            if (token.isNullOrEmpty()) {
                NavHostFragment.findNavController(fragment).navigate(R.id.loginFragment)
            } else {
                NavHostFragment.findNavController(fragment).navigate(destId, bundle)
            }
        }
        
        fun popToMainFragment(fragment: Fragment, popToMain: Boolean?) {
            // Pops only when AppState.isCertificated holds and popToMain is exactly true, so null
            // counts as false. With inclusive set to false, mainFragment stays and every entry
            // above it is removed. If mainFragment is not on the back stack, popBackStack returns
            // false and nothing changes.
            if (AppState.isCertificated && popToMain == true) {
                NavHostFragment.findNavController(fragment).popBackStack(R.id.mainFragment, false)
            }
        }
        
        /**
         * Returns at once for a null or empty id. type is matched case-sensitively, and a null or
         * unknown type does nothing, with no web fallback as in navigateToBanner. Some types open
         * the same screens as banner types under other names, such as EventDto for
         * activityDetailFragment. companyId is used only by Service and may be put into the bundle
         * as null.
         */
        fun navigateByType(navController: NavController, id: String?, type: String?, companyId: String? = null) {
            if (id.isNullOrEmpty()) return
            when (type) {
                "projectDetail" -> {
                    // 项目详情
                    navController.navigate(R.id.velneRexDetailFragment, bundleOf("BUNDLE_KEY_PEOJECT_ID" to id))
                }
                "Company" -> {
                    // 公司详情
                    navController.navigate(R.id.companyDetailFragment, bundleOf("BUNDLE_COMPANY_ID" to id))
                }
                "Investigator" -> {
                    // 项目研究员
                    navController.navigate(R.id.researcherDetailFragment, bundleOf("BUNDLE_KEY_RESEARCHER_ID" to id))
                }
                "inviteGroup" -> {
                    // 课程组邀请
                    SharedPrefs.putString2("bundle_college_invite_group_id", id)
                    // The invite group id is also saved in SharedPrefs under the same key before
                    // the move, so it stays readable after this bundle is gone.
                    navController.navigate(R.id.zenvoRixWebFragment, bundleOf("bundle_college_invite_group_id" to id))
                }
                "Question" -> {
                    // 问题
                    navController.navigate(R.id.questionDetailFragment, bundleOf("BUNDLE_KEY_QUESTION_ID" to id))
                }
                "Service" -> {
                    // 服务
                    navController.navigate(R.id.companyDetailServicesDetailFragment, bundleOf(
                        "BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID" to id,
                        "BUNDLE_COMPANY_ID" to companyId
                    ))
                }
                "OrganGroup" -> {
                    // 小组
                    navController.navigate(R.id.orgCircleFragment, bundleOf(
                       "BUNDLE_KEY_ORG_BEAN" to OrgDetailBean(type = "1").apply {
                           // The org bean carries only this id, type "1" and an empty name, and
                           // tab index 1 is passed alongside it. bundleOf throws
                           // IllegalArgumentException if the bean is neither Parcelable nor
                           // Serializable.
                           this.id = id
                           name = ""
                       },
                       "BUNDLE_KEY_TAB_INDEX" to 1
                    ))
                }
                "Idea" -> {
                    // 动态
                    navController.navigate(R.id.dynamicDetailFragment, bundleOf("BUNDLE_KEY_DYNAMIC_ID" to id))
                }
                "User" -> {
                    // 用户
                    navController.navigate(R.id.userHomePageFragment, bundleOf("BUNDLE_KEY_USER_ID" to id))
                }
                "Studysite" -> {
                    // 站点
                    navController.navigate(R.id.orgDetailHomeFragment, bundleOf("BUNDLE_ORG_ID" to id))
                }
                "topic" -> {
                    // 主题. A topic link's value ("val") is the topic's name, which the topic page reads.
                    navController.navigate(R.id.topicContentFragment, bundleOf(
                        "BUNDLE_KEY_TOPIC_TYPE" to TopicBean(name = id)
                    ))
                }
                "EventDto" -> {
                    // 活动详情
                    navController.navigate(R.id.activityDetailFragment, bundleOf("BUNDLE_KEY_ACTIVITY_ID" to id))
                }
                "collegeDeatil" -> {
                    // 课程详情
                    navController.navigate(R.id.collegeDetailFragment, bundleOf("bundle_college_course_id" to id))
                }
                "Article" -> {
                    // Article and Answer use the same destinations and keys as in
                    // navigateToBanner, so a change to either screen's key must be made in both
                    // places.
                    navController.navigate(R.id.articleDetailFragment, bundleOf("BUNDLE_KEY_ARTICLE_ID" to id))
                }
                "Answer" -> {
                    // 问答
                    navController.navigate(R.id.answerDetailFragment, bundleOf("BUNDLE_KEY_ANSWER_ID" to id))
                }
                "libraryDetail" -> {
                    // 图书详情
                    navController.navigate(R.id.docDetailFragment, bundleOf("BUNDLE_KEY_DOC_ID" to id))
                }
            }
        }
    }
}
