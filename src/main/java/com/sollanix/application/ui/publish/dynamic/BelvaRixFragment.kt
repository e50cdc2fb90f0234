/*
 * Screen for composing and publishing a post made of text, photos, one parsed link, an optional
 * address and a topic. Each input lands in fragment state: photos in photoAdapter, the link in
 * selectedLink, and the address and topic in their fields, fed by EventBus events, the topic
 * adapter or view-model LiveData. isContentEmpty reads that state to colour the publish button, to
 * block publish and to decide whether leaving needs confirmation. publish hands everything to the
 * view model, and the dynamicResult observer posts refresh events and leaves. The fragment
 * registers with EventBus when its view model is created and unregisters in onDestroyView.
 */
package com.sollanix.application.ui.publish.dynamic

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.dialog.AddLinkDialogFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import app.bean.AddressBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.dpToPx
import app.util.loadUrlWithError
import app.util.showToast
import app.util.valueIf
import app.util2.JsonUtils
import app.util2.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BelvaRixFragment :
    BaseAppVmNoBindingFragment<BelvaRixViewModel>() {

    /**
     * Rebuilt on every add-link tap; the linkParseResult observer dismisses whichever instance was
     * assigned last.
     */
    private lateinit var addLinkPopWindow: AddLinkDialogFragment

    /**
     * Recreated each time a photo thumbnail is tapped, for that photo's index and the current path
     * list.
     */
    lateinit var galleryPopWindow: PhotoGalleryPopWindow

    /**
     * Leaves at once only when text, photos and link are all empty and neither address nor topic
     * is set; otherwise the confirm button of the dialog pops back. In group mode a non-empty
     * topic list sets selectedTopic automatically, so the dialog then appears even on a blank
     * post.
     */
    private fun confirmExit() {
        if (this.isContentEmpty() && address == null && selectedTopic == null) {
            navController.popBackStack()
        } else {
            DialogHelper.showConfirm(
                context!!,
                "",
                "您的内容暂未发布，确认退出吗？",
                "确认", "取消",
                {
                    navController.popBackStack()
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_publish
    }

    /**
     * Chooses between two topic UIs: rv_topic1 with in-place single selection, or rv_topic that
     * collapses into a label once a topic is picked.
     */
    private var isTopicGroupMode = true

    override fun initData(savedInstanceState: Bundle?) {
        // Bound to this fragment's lifecycle so the system back key also goes through confirmExit
        // while the screen is shown.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })

        // 左上角返回
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).onSingleClick {
            confirmExit()
        }

        // Bundle.getInt yields 0 for a missing key, so arguments without the group key still give
        // 0 and group mode; only null arguments give null and the label mode.
        val topicGroupId = arguments?.getInt(BUNDLE_KEY_TOPIC_GROUP)
        isTopicGroupMode =
            (topicGroupId != null && topicGroupId == 0) || (topicGroupId != null && topicGroupId == 2) || (topicGroupId != null && topicGroupId == 1)

        // 相册选择
        requireView().findViewById<Button>(R.id.bt_select_photo).onSingleClick {
            openPhotoPicker()
        }

        // 选择地址
        requireView().findViewById<TextView>(R.id.tv_address).onSingleClick {
            findNavController().navigate(
                R.id.action_belvaRixFragment_to_addressFragment
            )
        }

        // 清除地址
        requireView().findViewById<TextView>(R.id.tv_address_clear).onSingleClick {
            // Reuses the EventBus handler with null to reset the label and hide this clear button.
            getAddress(null)
        }

        // 添加链接
        requireView().findViewById<ImageButton>(R.id.ib_add_link).onSingleClick {
            // The dialog hands back the typed URL. The callback given to parseLinkLocal dismisses
            // the loading dialog and toasts its argument; a parsed link arrives separately through
            // linkParseResult.
            addLinkPopWindow = AddLinkDialogFragment(this) { url ->
                DialogHelper.showLoading(requireContext(), "解析中...")
                viewModel.parseLinkLocal(url) {
                    DialogHelper.dismiss()
                    showToast(it)
                }
            }
            addLinkPopWindow.showAtLocation(this)
        }

        // 自动弹出键盘
        val imm =
            requireView().findViewById<EditText>(R.id.et_idea).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The 100 ms delay lets the EditText be laid out and attached before focus and the soft
        // keyboard are requested.
        requireView().findViewById<EditText>(R.id.et_idea).postDelayed({
            imm.focusAndShowKeyboard()
        }, 100)

        requireView().findViewById<EditText>(R.id.et_idea).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200, e.g. "12/200"; this watcher does not cut
                // the text, it only updates the counter and the button colour.
                requireView().findViewById<TextView>(R.id.tv_mind_counter).text =
                    "${s.toString().length}/200"
                updatePublishButton()
            }
        })

        // In group mode a tap only moves the highlight inside the list; in the other mode
        // showTopic hides the list and shows the chosen name as a label.
        topicAdapter = TopicAdapter(mutableListOf(), isTopicGroupMode) {
            if (isTopicGroupMode) {
                selectedTopic = it
                topicAdapter.selectTopic(it)
                updateEditHint(it.placeholder)
            } else {
                showTopic(it)
                updateEditHint(it.placeholder)

            }
        }
        // A LayoutManager can serve only one RecyclerView, so it is attached in exactly one of the
        // branches below.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL

        if (isTopicGroupMode) {
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_topic1)
            requireView().findViewById<Group>(R.id.gp_topics1).visibility = View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.GONE

            // Any other group id, which in group mode can only be 1, falls through to the third
            // label.
            val prefix = when (topicGroupId) {
                0 -> "招募"
                2 -> "商机"
                else -> "求职"
            }
            requireView().findViewById<TextView>(R.id.tv_add_topic1)
                .text = "选择话题，参与“${prefix}”讨论"
            rv.layoutManager = layoutManager
            rv.adapter = topicAdapter
        } else {
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_topic)
            requireView().findViewById<Group>(R.id.gp_topics).visibility = View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.GONE

            rv.layoutManager = layoutManager
            rv.adapter = topicAdapter
        }

        // A topic passed in arguments is shown before the list loads; in group mode the later
        // topicListResult replaces selectedTopic with the first item.
        val topicBean = arguments?.getParcelable<TopicBean?>(BUNDLE_KEY_TOPIC_TYPE)
        if (topicBean != null) {
            showTopic(topicBean)
        }

        // 话题重选
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).onSingleClick {
            // Undoes showTopic: hides the label, shows the list again and clears the topic and its
            // hint.
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_topic).visibility = View.VISIBLE
            selectedTopic = null
            updateEditHint(null)
        }

        // 添加话题
        requireView().findViewById<TextView>(R.id.tv_add_topic).onSingleClick {
            navController.navigate(
                R.id.topicListFragment

            )
        }

        // Link
        requireView().findViewById<View>(R.id.cl_link).findViewById<ImageView>(R.id.iv_link_clear).onSingleClick {
            // Clears only the stored link and its card; the next isContentEmpty check then ignores
            // the link.
            selectedLink = null
            requireView().findViewById<View>(R.id.cl_link).visibility = View.GONE
            updatePublishButton()
        }

        // 发布操作
        requireView().findViewById<BLButton>(R.id.bt_publish).onSingleClick {
            publish()
        }

        // 发布动态
        viewModel.dynamicResult.observe(viewLifecycleOwner) {
            if (it != null) {
                showToast("发布成功")
                // 刷新首页
                EventBus.getDefault().post(RefreshHomeEvent())
                // 刷新我的发布
                EventBus.getDefault().post(MinePublishRefreshEvent(0))
                navController.popBackStack()
            }
            DialogHelper.dismiss()
        }

        // 话题
        viewModel.topicListResult.observe(viewLifecycleOwner) {
            // Replaces the adapter's list; in group mode the first item becomes both the
            // highlighted and the selected topic, and its placeholder becomes the hint.
            topicAdapter.setTopics(it.items)
            if (isTopicGroupMode && it.items.isNotEmpty()) {
                topicAdapter.selectTopic(it.items.first())
                selectedTopic = it.items.first()
                updateEditHint(selectedTopic?.placeholder)
            }
        }
        // 链接
        viewModel.linkParseResult.observe(viewLifecycleOwner) {
            // Ends the loading shown on the add-link tap and closes the dialog before showing the
            // link card.
            DialogHelper.dismiss()
            addLinkPopWindow.dismiss()
            requireView().findViewById<View>(R.id.cl_link).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.cl_link)
                .findViewById<ImageView>(R.id.iv_link_clear).visibility = View.VISIBLE
            selectedLink = it
            // Loads the icon only when a non-empty URL exists, with ic_link_error as the fallback
            // image in both paths.
            if (it.linkIcon?.isNotEmpty() == true) {
                requireView().findViewById<View>(R.id.cl_link)
                    .findViewById<ImageFilterView>(R.id.iv_link_icon).loadUrlWithError(
                        requireContext(),
                        it.linkIcon,
                        errorId = R.mipmap.ic_link_error
                    )
            } else {
                requireView().findViewById<View>(R.id.cl_link)
                    .findViewById<ImageFilterView>(R.id.iv_link_icon)
                    .setImageResource(R.mipmap.ic_link_error)
            }
            // valueIf with the elvis fallback picks the link URL when the title is null or empty,
            // otherwise the title.
            requireView().findViewById<View>(R.id.cl_link)
                .findViewById<TextView>(R.id.tv_link_title).text =
                it.linkTitle.isNullOrEmpty().valueIf(it.link) ?: it.linkTitle
            // 更新发布按钮样式
            updatePublishButton()
        }

        // The group id is passed on as is, null included; the reply comes back through
        // topicListResult.
        viewModel.getPinTopics(topicGroups = topicGroupId)
    }

    private var address: AddressBean? = null

    /**
     * Receives addresses posted on EventBus by the address screen on the main thread; a null value
     * restores the default label and hides the clear button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddress(address: AddressBean?) {
        this.address = address
        requireView().findViewById<BLTextView>(R.id.tv_address).text =
            if (address == null) "我在这里" else address.address
        requireView().findViewById<TextView>(R.id.tv_address_clear).visibility =
            if (address == null) View.GONE else View.VISIBLE
    }

    /**
     * A null event is ignored and leaves the current topic unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTopic(topic: TopicBean?) {
        topic?.let { showTopic(it) }
    }

    /**
     * Pairs with the register call in initViewModel, so no events reach the fragment after its
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    lateinit var topicAdapter: TopicAdapter

    private var selectedPhotos = mutableListOf<Uri>()

    private var photoAdapter: PhotoAdapter? = null

    private var selectedTopic: TopicBean? = null

    private var selectedLink: LinkParseBean? = null

    /**
     * Stores the topic and reveals the matching UI; in the label mode it also swaps the list for
     * the name label and sets the hint.
     */
    fun showTopic(it: TopicBean) {
        selectedTopic = it
        if (isTopicGroupMode) {
            requireView().findViewById<Group>(R.id.gp_topics1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).text = it.name
            updateEditHint(it.placeholder)
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_add_topic).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.gp_topics).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_topic).visibility = View.GONE
        }

    }

    /**
     * A null or empty placeholder falls back to the default prompt; otherwise the topic's
     * placeholder is the hint.
     */
    private fun updateEditHint(topic: String?) {
        val hint = topic.isNullOrEmpty().valueIf("说说你此刻的想法") ?: topic
        this.requireView().findViewById<TextView>(R.id.et_idea).hint = hint
    }

    /**
     * Grey while isContentEmpty is true, orange otherwise, with 10 dp corners; the button stays
     * clickable, so publish checks emptiness again.
     */
    private fun updatePublishButton() {
        val background = DrawableCreator.Builder()
            .setCornersRadius(context!!.dpToPx(10f))
            .setSolidColor(
                Color.parseColor(
                    if (isContentEmpty()) "#D7D7D7" else "#E0701B"
                )
            )
            .build()
        requireView().findViewById<BLButton>(R.id.bt_publish).background = background
    }

    override fun initViewModel(): BelvaRixViewModel {
        EventBus.getDefault().register(this)
        return ViewModelProvider(this)[BelvaRixViewModel::class.java]
    }

    /**
     * The first batch creates the adapter and a three-column staggered grid; later batches are
     * appended to the existing adapter.
     */
    private fun updatePhotos(photos: List<Uri>) {
        if (photoAdapter == null) {
            val layoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager =
                layoutManager
            photoAdapter = PhotoAdapter(photos.toMutableList(), onClickAdd = {
                openPhotoPicker()
            }, onClickPhoto = { index, paths ->
                galleryPopWindow = PhotoGalleryPopWindow(requireContext(), index, paths) {
                    // Deleting from the gallery removes the photo from the adapter and recolours
                    // the publish button.
                    photoAdapter?.removePhoto(it)
                    updatePublishButton()
                }
                galleryPopWindow.showAtLocation(
                    requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView,
                    Gravity.BOTTOM,
                    0,
                    0
                )

            })
            requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
            photoAdapter!!.setOnClickDelete {
                updatePublishButton()
            }
        } else {
            photoAdapter!!.addPhotos(photos)
        }
    }

    /**
     * Empty only when the trimmed text, the photo count and the link URL are all empty: "  " with
     * one photo counts as content, while "  " alone with no link does not.
     */
    private fun isContentEmpty() =
        requireView().findViewById<EditText>(R.id.et_idea)
            .text.trim().toString().isEmpty()
                && (photoAdapter?.getPhotoPaths()?.size ?: 0) == 0 && selectedLink?.link.isNullOrEmpty()

    /**
     * Looks up the field through the fragment's view, so it does nothing if the view is gone when
     * the delayed post runs.
     */
    private fun InputMethodManager.focusAndShowKeyboard() {
        val editText = view?.findViewById<EditText>(R.id.et_idea)
        if (editText != null) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            showSoftInput(editText, 0)
        }
    }

    /**
     * Passes the number of photos already held as imageCount, and sends each picked batch to the
     * adapter.
     */
    private fun openPhotoPicker() {
        // 选择图片
        MediaUtils.selectMedia(
            this,
            imageCount = photoAdapter?.getPhotoPaths()?.size ?: 0
        ) {
            selectedPhotos.addAll(it)
            updatePhotos(it.toMutableList())
            updatePublishButton()
        }
    }

    /**
     * Hides the keyboard, then returns without feedback when there is nothing to post. The topic
     * travels as a list holding its name, or as an empty list. Errors dismiss the loading dialog
     * and toast the message, and success is handled by the dynamicResult observer.
     */
    private fun publish() {
        val editText = requireView().findViewById<EditText>(R.id.et_idea)
        KeyboardUtils.hideKeyboard(editText)
        // 发布信息，非空判断

        if (isContentEmpty()) {
            return
        }
        DialogHelper.showLoading(context!!, "发布中...", false)
        viewModel.publish(
            content = requireView().findViewById<EditText>(R.id.et_idea).text.toString(),
            address = address,
            topicType = if (selectedTopic == null) arrayListOf() else arrayListOf(selectedTopic!!.name),
            images = photoAdapter?.getPhotoPaths(),
            link = selectedLink?.link,
            linkJson = JsonUtils.toJson(selectedLink),
            onError = {
                DialogHelper.dismiss()
                showToast(it)
            }
        )

    }

    /**
     * Argument keys read in initData: one for a preset topic, one for the topic group id.
     */
    companion object {
        const val BUNDLE_KEY_TOPIC_TYPE = "BUNDLE_KEY_TOPIC_TYPE"
        const val BUNDLE_KEY_TOPIC_GROUP = "BUNDLE_KEY_TOPIC_GROUP"
    }
}
