package app.util2

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.util.logMessage
import java.util.Locale

class NavigationUtils {
    companion object NavigationHelper {
        /**
         * 本对象，兼容 NavigationUtils.helper.xxx 的写法
         */
        val helper: NavigationHelper
            get() = this

        /**
         * 判断能否打开指定网站
         * @param url 链接地址
         * @return 可以打开返回true，否则返回false
         */
        @SuppressLint("QueryPermissionsNeeded")
        fun canOpenUrl(url: String?): Boolean {
            // Null, empty and blank URLs return false without a lookup.
            if (url?.trim().isNullOrEmpty()) return false
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The whole URL is lowercased, including its path and query.
                data = Uri.parse(url?.lowercase(Locale.getDefault()))
            }
            // This is null when no activity can handle the intent.
            val name = intent.resolveActivity(AppContextHolder.getAppContext().packageManager)
            val shortClassName = name?.shortClassName
            logMessage("component name for ${url?.lowercase(Locale.getDefault())} is $shortClassName")
            // False when nothing resolves or the component equals the fallback string.
            return !(shortClassName.isNullOrEmpty() || "{com.android.fallback/com.android.fallback.Fallback}" == "{${name?.packageName}/${name?.className}}")
        }

        /**
         * 结合viewPager2使用：判断当前的FragmentActivity子类中是否包含指定的fragment
         * @param activity FragmentActivity化
         * @param fragmentClass 指定Fragment子类
         * @return true：包含；否则反之
         */
        fun containsFragment(
            activity: FragmentActivity,
            fragmentClass: Class<out Fragment>
        ): Boolean {
            val fragments = activity.supportFragmentManager.fragments
            // This returns false when the activity has no fragments. Only the children of the first
            // top-level fragment are searched, not deeper levels.
            val baseFragment = fragments.firstOrNull() ?: return false
            val fragmentList = baseFragment.childFragmentManager.fragments
            fragmentList.forEach { fragment ->
                if (fragmentClass.isAssignableFrom(fragment::javaClass.get())) {
                    return true
                }
            }
            return false
        }

        /**
         * 结合viewPager2使用：判断当前的FragmentActivity子类中最上层是否是指定的fragment
         * @param activity FragmentActivity化
         * @param fragmentClass 指定Fragment子类
         * @return true：是：否则反之
         */
        fun isTopFragmentOfType(
            activity: FragmentActivity,
            fragmentClass: Class<out Fragment>
        ): Boolean {
            val fragment = activity.supportFragmentManager.fragments.firstOrNull()
            // Only an exact class match counts; a subclass gives false. If the first fragment has
            // no children, the result is false.
            return fragment?.childFragmentManager?.fragments?.lastOrNull()?.javaClass == fragmentClass
        }

        /**
         * 当前显示的（最上层）是否是指定的fragment，同 [isTopFragmentOfType]
         */
        fun isCurrentFragment(
            activity: FragmentActivity,
            fragmentClass: Class<out Fragment>
        ): Boolean = isTopFragmentOfType(activity, fragmentClass)

        /**
         * 跳转以Fragment为子节点的根节点
         * @param fragment 当前子Fragment
         * @param popUpId 清除指定路由
         * @param destinationId 跳转到指定路由
         * @param bundle 参数
         * @param navOptions NavOptions
         */
        fun popAndNavigate(
            fragment: Fragment,
            @IdRes popUpId: Int,
            @IdRes destinationId: Int,
            bundle: Bundle?,
            navOptions: NavOptions?
        ) {
            // With inclusive false, popUpId stays on the back stack, and the destination is pushed
            // above it.
            NavHostFragment.findNavController(fragment).popBackStack(popUpId, false)
            NavHostFragment.findNavController(fragment).navigate(destinationId, bundle, navOptions)
        }
    }
}
