/*
 * Shows an in-app message banner by inflating a layout, filling it from a name, avatar URL and
 * JSON signature, and attaching it to the activity's decor view; it also builds a notification on
 * Android O and later. The banner slides, waits, slides back and detaches itself, while a tap runs
 * the caller's callback and detaches it sooner. Both detach paths first check that the view is
 * still a child.
 */
package app.file

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.util.px
import app.util.ImageLoader
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.im.bean.SelfSignatureBean
import com.sollanix.lylib.common.setOnDebouncedClick

object NotifyHelper {
    /**
     * 创建系统通知栏展示的通知
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotification(context: Context): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before a notification uses its id on O and later, so it is
        // registered here with minimum importance under the same id the builder below uses.
        val chan = NotificationChannel(
            "活跃时间", "示例应用",
            NotificationManager.IMPORTANCE_MIN
        )
        manager.createNotificationChannel(chan)

        return Notification.Builder(context, "活跃时间").build()
    }

    @SuppressLint("InflateParams")
    fun showBanner(
        activity: Activity?,
        headUrl: String?,
        name: String,
        signatureJson: String?,
        content: String,
        onClick: (() -> Unit)?

    ) {
        activity?.let {
            val inflater = LayoutInflater.from(it.applicationContext)
            val messageView = inflater.inflate(R.layout.layout_message, null)
            // The caller's callback runs first, then the banner is removed only if still attached,
            // because the animation's end listener may already have removed it.
            messageView.setOnDebouncedClick { _ ->
                onClick?.invoke()

                val decorView = it.window.decorView as ViewGroup
                val isExist = decorView.indexOfChild(messageView) != -1
                if (isExist) {
                    decorView.removeView(messageView)
                }
            }

            val ivHead = messageView.findViewById(R.id.iv_friend_head) as ImageFilterView
            val tvName = messageView.findViewById(R.id.tv_sender_name) as TextView
            val tvTitle = messageView.findViewById(R.id.tv_company_or_org) as TextView
            val tvContent = messageView.findViewById(R.id.tv_message_content) as TextView
            val ivIdentity = messageView.findViewById(R.id.v_identity) as View

            // identity is null when nothing is parsed, so every later use is null-safe and the
            // title falls back to an empty string.
            val identity = JsonUtils.fromJson(signatureJson, SelfSignatureBean::class.java)
            tvName.text = name
            tvTitle.text = identity?.identity ?: ""
            // A badge image is set whenever any JSON string is given, but the badge is shown only
            // when that string is non-empty, per the visibility rule below.
            signatureJson?.apply {
                ivIdentity.setBackgroundResource(
                    when (identity?.organizationType) {
                        "Company" -> R.mipmap.ic_identity_company
                        else -> R.mipmap.ic_identity_org
                    }
                )
            }
            headUrl?.apply {
                // A "Users" identity type overrides the organisation type, so identityType "Users"
                // with organizationType "Company" still gets the user default head; a null
                // identity also gets the user default.
                val orgType = if (identity?.identityType == "Users") {
                    "Users"
                } else identity?.organizationType

                ImageLoader.loadUrlWithAuth(
                    ivHead, it.applicationContext, headUrl,
                    defaultImg = when (orgType) {
                        "Company" -> R.mipmap.ic_company_default_head
                        "Studysite" -> R.mipmap.ic_org_contacts_default_head
                        else -> R.mipmap.ic_user_default_head
                    }
                )
            }
            ivIdentity.visibility =
                if (signatureJson?.isNotEmpty() == true) View.VISIBLE else View.GONE

            tvContent.text = content

            // The view was inflated without a parent, so these params give it full width and its
            // own height inside the decor view.
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val inAnim =
                ObjectAnimator.ofFloat(messageView, "translationY", 0F, -100F.px.toFloat())
                    .setDuration(500)
            val outAnim =
                ObjectAnimator.ofFloat(messageView, "translationY", -100F.px.toFloat(), 0F)
                    .setDuration(500)
            val animatorSet = AnimatorSet().apply {
                // after(1000) adds a 1000 ms delay alongside outAnim, and inAnim starts only when
                // both end: the view moves from the px value of -100 to 0 over 500 ms, holds about
                // 500 ms, then moves back over 500 ms.
                this.play(inAnim).after(outAnim).after(1000)
            }
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    it?.apply {
                        // If the activity is finishing, nothing is done; otherwise the banner is
                        // detached once the return slide ends.
                        if (!isFinishing) {
                            val decorView = it.window.decorView as ViewGroup
                            val isExist = decorView.indexOfChild(messageView) != -1
                            if (isExist) {
                                decorView.removeView(messageView)
                            }
                        }
                    }
                }
            })

            if (!it.isFinishing) {
                val decorView = it.window.decorView as ViewGroup
                decorView.addView(messageView, layoutParams)
            }
            animatorSet?.start()
        }
    }
}
