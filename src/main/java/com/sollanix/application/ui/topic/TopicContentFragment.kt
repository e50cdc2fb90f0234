/*
 * Shows a topic page with two tabs that both receive the same MutableResult, and rewrites the
 * header's counts and introduction each time that result publishes. getFragments2 reads the topic
 * from the arguments, and onTabsReady, the share URL and the popup callbacks all read that field.
 * onTabsReady builds the popup, pads the header, and wires the back, publish and share clicks. The
 * popup's three callbacks share to WeChat with scene 0 or 1, or copy the topic link.
 */
package com.sollanix.application.ui.topic

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.api.RetrofitClient
import app.binding.setLoginRequiredClick
import app.file.WeChatShare
import app.popup.UserHomeMorePopWindow
import app.popup2.BasePopupWindow
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.SharedPrefs
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.TopicContentsBean
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.application.ui.publish.dynamic.BelvaRixFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setOnSingleClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLTextView
import java.net.URLEncoder

class TopicContentFragment : BaseTabLayoutFragment<BaseViewModel>() {

    companion object {}

    private  var topic: TopicBean? = null
    private lateinit var moreWindow: BasePopupWindow
    /**
     * Both tab fragments hold this same instance, so a value posted from either tab reaches the
     * observer in onTabsReady.
     */
    var contentsResult: MutableResult<TopicContentsBean> =
        MutableResult()

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_content
    }

    override fun getTitles(): MutableList<String> {
        return arrayOf(
            "热门",
            "最新"
        ).toMutableList()
    }

    /**
     * Lazy, so the URL is built once on first access and later changes to topic do not alter it; a
     * name such as "a b" is encoded as "a+b".
     */
    private val shareUrl by lazy {
        RetrofitClient.getH5Url() + "/layout/topic?val=" + topic?.name?.let { URLEncoder.encode(it, "UTF-8") }
    }

    override fun getFragments2(): MutableList<Fragment> {
        // Sets the topic field read by onTabsReady, the share URL and the popup callbacks; the
        // introduction set below is only a placeholder until contentsResult publishes.
        topic = arguments?.getParcelable("BUNDLE_KEY_TOPIC_TYPE")
        val introduction = requireView().findViewById<TextView>(R.id.tv_topic_introduction)
        introduction.text = topic?.introduction ?: ""
        // Indices 0 and 1 pair with the first and second titles from getTitles.
        return arrayOf(
            TopicTypeFragment.newInstance(0, topic?.name ?: "", contentsResult),
            TopicTypeFragment.newInstance(1, topic?.name ?: "", contentsResult)
        ).toMutableList()
    }

    override fun onTabsReady() {
        initMoreWindow()

        val cl = requireView().findViewById<ConstraintLayout>(R.id.cl_top)
        // Adds the stored status bar height (0 if never saved) to the existing top padding, so
        // each call of this method adds it again.
        cl?.setPadding(
            cl.paddingLeft,
            cl.paddingTop + SharedPrefs.getInt("SP_STATUS_HEIGHT", 0),
            cl.paddingRight,
            cl.paddingBottom
        )

        requireView().findViewById<TextView>(R.id.tv_topic).text = "#${topic?.name}"

        contentsResult.observe(viewLifecycleOwner) { data ->

            requireView().findViewById<View>(R.id.v_loading).visibility = View.GONE

            var str = ""
            // With 5 ideas and 2 articles, str becomes "5条动态   2篇文章"; a zero count drops its part,
            // and if both are zero the label is cleared.
            if (data.ideasCount > 0) {
                str = buildString {
                    append(data.ideasCount)
                }
                str += "条动态   "
            }
            if (data.articlesCount > 0) {
                str += data.articlesCount.toString() + "篇文章"
            }
            requireView().findViewById<TextView>(R.id.tv_cur_topic_count).text = str
            // Overwrites the introduction taken from the arguments with the one in the loaded
            // data.
            requireView().findViewById<TextView>(R.id.tv_topic_introduction).text =
                data.topic?.introduction
        }

        val back = requireView().findViewById<NavigatorArrow>(R.id.ibt_back)
        back.setOnSingleClick {
            findNavController().popBackStack()
        }

        val publish = requireView().findViewById<BLTextView>(R.id.tv_publish)
        // The navigation runs through setLoginRequiredClick, which passes the current topic to the
        // publish screen.
        publish.setLoginRequiredClick {
            findNavController().navigate(R.id.belvaRixFragment, Bundle().apply {
                putParcelable(BelvaRixFragment.BUNDLE_KEY_TOPIC_TYPE, topic)
                putInt(BelvaRixFragment.BUNDLE_KEY_TOPIC_GROUP, 3)
            })
        }


        val share = requireView().findViewById<ImageView>(R.id.iv_share)
        share.setOnSingleClick {
            // Each tap toggles the popup: it shows at the bottom if hidden, otherwise it is
            // dismissed.
            moreWindow.run {
                if (!isShowing) {
                    showAtLocation(it, Gravity.BOTTOM, 0, 0)
                } else {
                    dismiss()
                }
            }
        }

    }

    override fun getTabLayoutHeight(): Int? {
        return CommonUtils.dp2px(requireContext(), 32f)
    }

    override fun isTabScrollable(): Boolean {
        return true
    }

    fun initMoreWindow() {
        moreWindow = UserHomeMorePopWindow(
            requireContext(),
            { shareToWeChat(0) },
            { shareToWeChat(1) },
            {
                // apply runs only for a non-null name, so nothing is copied and no toast shows
                // when the topic has no name.
                topic?.name?.apply {
                    val encodedKeyword = URLEncoder.encode(this, "UTF-8")
                    val postUrl =
                        RetrofitClient.getH5Url() + "/layout/topic?val=${encodedKeyword}"
                    requireContext().copyToClipboard(postUrl)
                    ToastUtils.showToast("复制成功")
                }
            }
        )
    }

    private fun shareToWeChat(scene: Int) {
        val wechatShare = WeChatShare.create(requireContext())!!

        // Returns after the toast when WeChat is missing, so no share is attempted.
        if (!wechatShare.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }

        // Reading shareUrl here triggers its lazy build on the first share.
        WeChatShare.create(context!!)!!.shareWebpage(
            url = shareUrl,
            title = topic?.name,
            context = requireContext(),
            thumbUrl = null,
            description = topic?.introduction,
            scene = scene
        )
    }
}
