/*
 * Runtime permission requests built on the EasyPermissions PermissionRequest, plus helpers for the
 * settings page and the navigation bar. Every request overload ends in the full
 * requestPermissions. That method asks the system directly unless a permission name is given and
 * every permission is reported as permanently denied; in that case it shows a confirm dialog
 * pointing to the app settings. The two click classes carry the optional callbacks into that
 * dialog.
 */
package app.file

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.view.View
import androidx.fragment.app.Fragment
import app.util2.AppUtils
import pub.devrel.easypermissions.PermissionRequest

class PermissionUtils {

    companion object {
        @SuppressLint("RestrictedApi")
        fun requestPermissions(
            host: Fragment,
            permissionName: String? = null,//权限名称
            requestCode: Int,
            perms: Array<String>,
            onPreSetting: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) {
            // The request is built only to reach its helper, which performs both the denial check
            // and the actual request.
            PermissionRequest.Builder(host, requestCode, *perms)
                .build().let {
                    // Without a display name there is nothing to put in the dialog text, so the
                    // request goes straight to the system.
                    if (!permissionName.isNullOrEmpty()) {
                        var pendingPer: String? = null
                        // Finds the first permission not permanently denied. If none is
                        // found, the settings dialog is shown instead of a request.
                        for (per in perms) {
                            if (!it.helper.permissionPermanentlyDenied(per)) {
                                pendingPer = per
                                break
                            }
                        }
                        // With two permissions where only the second is permanently denied,
                        // pendingPer is the first and a normal request is made for both. The
                        // dialog appears only when both are permanently denied.
                        if (pendingPer.isNullOrEmpty()) {
                            AppLoader.dismiss()
                            AppLoader.showSimpleConfirm(host.requireContext(),
                                "权限申请",
                                "在设置-应用-示例应用-权限中开启${permissionName}权限，以正常使用功能",
                                "去设置",
                                onConfirm = PermissionSettingsClick(onPreSetting, host),
                                onCancel = PermissionCancelClick(onCancel)
                            )
                        } else {
                            // Requests the whole array, not just pendingPer.
                            it.helper.directRequestPermissions(requestCode, *perms)
                        }
                    } else {
                        it.helper.directRequestPermissions(requestCode, *perms)
                    }
                }
        }

        /**
         * Alias of the full form that passes the same arguments through.
         */
        fun requestPermission(
            host: Fragment,
            permissionName: String?,
            requestCode: Int,
            perms: Array<String>,
            onPreSetting: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) = requestPermissions(host, permissionName, requestCode, perms, onPreSetting, onCancel)

        /**
         * 可变参数形式的权限申请
         */
        fun requestPermissions(host: Fragment, permissionName: String? = null, requestCode: Int, vararg perms: String) {
            // Wraps the varargs into an array so the array-based forms can handle them.
            requestPermissions(host, permissionName, requestCode, arrayOf(*perms))
        }

        @JvmName("requestPermissionArray")
        fun requestPermissions(host: Fragment, permissionName: String? = null, requestCode: Int, permissions: Array<String>) {
            // Naming perms and onPreSetting selects the full form, so this call passes no
            // callbacks.
            requestPermissions(host, permissionName, requestCode, perms = permissions, onPreSetting = null)
        }

        /**
         * 打开本应用的系统设置页
         */
        fun openAppSettings(context: Context) = AppUtils.openAppSettings(context)

        fun openSettings(context: Context) = AppUtils.openAppSettings(context)

        /**
         * 是否有虚拟导航栏：屏幕真实高度大于应用可用高度
         */
        fun hasNavigationBar(context: Context): Boolean {
            // Compares the full display size with the size left to the app. A difference on either
            // axis counts, so a side bar in landscape is detected as well; for example, a real
            // height of 2400 against a usable 2280 gives true.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val real = Point()
            val usable = Point()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealSize(real)
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getSize(usable)
            return real.y > usable.y || real.x > usable.x
        }

        class PermissionSettingsClick(
            private val onPreSetting: (() -> Unit)?,
            private val host: Fragment
        ) : (View) -> Unit {
            /**
             * Runs onPreSetting first so the caller can act before the settings screen opens.
             */
            override fun invoke(v: View) {
                onPreSetting?.invoke()
                AppUtils.openAppSettings(host.requireContext())
            }
        }

        class PermissionCancelClick(private val onCancel: (() -> Unit)?) : (View) -> Unit {
            override fun invoke(v: View) {
                onCancel?.invoke()
            }
        }
    }
}
