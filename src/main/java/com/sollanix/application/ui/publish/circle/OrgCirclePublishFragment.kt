/*
 * Builds a screen for composing a post in an organization circle from text, photos, one parsed
 * link, an optional topic, a block and an address, then submits it through the view model.
 * initData wires every view and both LiveData observers. initViewModel registers the fragment with
 * EventBus, so an address or topic picked on another screen arrives through the two subscriber
 * methods, and onDestroyView unregisters it. The draft lives in the fields topic, address,
 * linkBean, selectedBlock and photoAdapter. isEmptyContent reads the text, photos and link from
 * them, and updatePublishButton recolours the button from that result after each change.
 */
package com.sollanix.application.ui.publish.circle

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.bean.AddressBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.KeyboardUtils

import com.sollanix.application.R
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.org.discussion.HotDiscussTypeAdapter
import com.sollanix.application.ui.publish.dynamic.BelvaRixViewModel
import com.sollanix.application.ui.publish.dynamic.PhotoAdapter
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.dialog.AddLinkDialogFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgCirclePublishFragment :
    BaseAppVmNoBindingFragment<BelvaRixViewModel>() {

    companion object {}

    /**
     * Read once, on first access, from the fragment arguments; it stays null when there are no
     * arguments or the key is absent.
     */
    private val orgCircleBean: OrgCircleBean? by lazy {
        arguments?.getParcelable("BUNDLE_KEY_ORG_CIRCLE_BEAN")
    }
    /**
     * Sent as the block when publishing. It is rewritten both by the block adapter's click
     * callback and by initData from the circle's chosen block.
     */
    var selectedBlock: String? = ""
    val blockAdapter = HotDiscussTypeAdapter(mutableListOf()) { selectedBlock = it }
    override fun getLayoutId() = R.layout.fragment_org_circle_publish

    /**
     * Every lookup goes through requireView, so this must run only while the fragment's view
     * exists.
     */
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_circle_name).text =
            "机构圈：${orgCircleBean?.name}"
        requireView().findViewById<Button>(R.id.bt_select_photo).onSingleClick {
            pickPhotos()
        }
        requireView().findViewById<TextView>(R.id.tv_address).onSingleClick {
            findNavController().navigate(
                R.id.action_orgCirclePublishFragment_to_addressFragment,
                Bundle().apply { putBoolean("BUNDLE_KEY_IS_CIRCLE", true) })
        }

        // 延迟弹出软键盘
        val imm = requireView().findViewById<EditText>(R.id.et_idea).context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus and the keyboard are requested 100 ms later. The view is looked up again inside
        // the delay, so nothing happens if the view has been destroyed by then.
        requireView().findViewById<EditText>(R.id.et_idea).postDelayed({
            val editText = view?.findViewById<EditText>(R.id.et_idea)
            editText?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                imm.showSoftInput(it, 0)
            }
        }, 100)
        requireView().findViewById<EditText>(R.id.et_idea)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // The counter shows the current length against 200, e.g. typing "hello" shows
                // "5/200". Each edit also recolours the publish button.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    requireView().findViewById<TextView>(R.id.tv_mind_counter).text =
                        "${text.length}/200"
                    // 更新发布按钮状态
                    updatePublishButton()
                }
            })
        // Blocks are shown as a single horizontal row.
        requireView().findViewById<RecyclerView>(R.id.rv_block).layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        requireView().findViewById<RecyclerView>(R.id.rv_block).adapter = blockAdapter
        // The topic chip stays hidden unless setTopic receives a non-null topic.
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).isVisible = false
        if (!orgCircleBean?.blocks.isNullOrEmpty()) {
            // The first block is skipped, so blocks [X, A, B] show only A and B. A chosen block of
            // "全部" becomes an empty selection.
            orgCircleBean!!.blocks!!.drop(1).let {
                selectedBlock = if (orgCircleBean?.choseBlock == "全部") {
                    ""
                } else {
                    orgCircleBean?.choseBlock
                }
                blockAdapter.updateTypes(it, false, selectedBlock)
            }

        }
        // A topic passed in the arguments prefills the chip and the hint.
        arguments?.getParcelable<TopicBean>("BUNDLE_KEY_TOPIC_TYPE")?.let {
            setTopic(it)
        }
        // Tapping the chip removes the topic and brings back the add-topic entry.
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).onSingleClick {
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).isVisible = false
            setTopic(null)
        }
        requireView().findViewById<TextView>(R.id.tv_add_topic).onSingleClick {
            navController.navigate(
                R.id.topicListFragment
            )
        }
        // The dialog's confirm callback shows a loading dialog and starts parsing. A failure
        // arrives in the error lambda; a success arrives through linkParseResult. The observer
        // dismisses addLinkPopWindow, which is safe only because parsing starts solely from here,
        // after the lateinit field is assigned.
        requireView().findViewById<ImageButton>(R.id.ib_add_link).onSingleClick {
            addLinkPopWindow = AddLinkDialogFragment(this) {
                DialogHelper.showLoading(requireContext(), "解析中...")
                viewModel.parseLinkLocal(it) { error ->
                    DialogHelper.dismissLoading()
                    ToastUtils.showToast(error)
                }
            }
            addLinkPopWindow.showAtLocation(this)
        }

        // Dropping the link can make the draft empty, so the button is recoloured.
        requireView().findViewById<View>(R.id.cl_link).findViewById<ImageView>(R.id.iv_link_clear)
            .onSingleClick {
                linkBean = null
                requireView().findViewById<View>(R.id.cl_link).isVisible = false
                updatePublishButton()
            }
        // The keyboard is hidden first. An empty draft then returns without any message or
        // request.
        requireView().findViewById<BLButton>(R.id.bt_publish).onSingleClick {
            val et = requireView().findViewById<EditText>(R.id.et_idea)
            KeyboardUtils.hideKeyboard(et)
            if (isEmptyContent()) {
                return@onSingleClick
            }
            DialogHelper.showLoading(context!!, "发布中...", false)
            // The topic goes as a one-item list of its name, or an empty list. Photo paths are
            // null when no photo has ever been picked. The error callback closes the loading
            // dialog; success is handled by the dynamicResult observer.
            viewModel.publishCircle(
                "",
                topic?.let { arrayListOf(it.name) } ?: arrayListOf(),
                address,
                et.text.toString(),
                photoAdapter?.getPhotoPaths(),
                orgCircleBean?.id,
                selectedBlock,
                linkBean?.link,
                JsonUtils.toJson(linkBean)
            ) {
                DialogHelper.dismissLoading()
                ToastUtils.showToast(it)
            }
        }
        // Shows the link card, stores the parsed bean as the draft's link and closes both dialogs.
        viewModel.linkParseResult.observe(viewLifecycleOwner) { linkParseBean ->
            DialogHelper.dismissLoading()
            addLinkPopWindow.dismiss()
            requireView().findViewById<View>(R.id.cl_link).apply {
                isVisible = true
                findViewById<ImageView>(R.id.iv_link_clear).isVisible = true
                linkBean = linkParseBean
            }.let { el ->
                if (!linkParseBean.linkIcon.isNullOrEmpty()) {
                    el.findViewById<ImageFilterView>(R.id.iv_link_icon).let {
                        ImageLoader.loadUrl(it, requireContext(), linkParseBean.linkIcon)
                    }
                } else {
                    el.findViewById<ImageFilterView>(R.id.iv_link_icon)
                        .setImageResource(R.drawable.icon_image_placeholder)
                }
                // When valueIf returns null, the elvis falls back to the parsed title.
                el.findViewById<TextView>(R.id.tv_link_title).text =
                    CommonUtils.valueIf(linkParseBean.linkTitle.isNullOrEmpty(), linkParseBean.link)
                        ?: linkParseBean.linkTitle

            }
            updatePublishButton()
        }
        // Only a non-null result counts as success: it toasts, posts both refresh events and
        // leaves the screen. The loading dialog is dismissed either way.
        viewModel.dynamicResult.observe(viewLifecycleOwner) {
            if (it != null) {
                ToastUtils.showToast("发布成功")
                EventBus.getDefault().post(RefreshHomeEvent())
                EventBus.getDefault().post(MinePublishRefreshEvent(4))
                navController.popBackStack()
            }
            DialogHelper.dismissLoading()
        }
    }

    /**
     * Null means no address is chosen; the field is passed straight to publishCircle.
     */
    var address: AddressBean? = null

    /**
     * A null event is ignored. Inside apply, a bare `address` is the bean's own text, while the
     * qualified name is the fragment field. An empty address clears the field and restores the
     * grey placeholder; any other address is stored and shown in blue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddress(addressBean: AddressBean?) {
        addressBean?.apply {
            if (TextUtils.isEmpty(address)) {
                this@OrgCirclePublishFragment.address = null
                requireView().findViewById<TextView>(R.id.tv_address).text = "我在这里"
                requireView().findViewById<ImageView>(R.id.iv_address)
                    .setImageResource(R.mipmap.ic_circle_publish_address_gray)
                requireView().findViewById<TextView>(R.id.tv_address)
                    .setTextColor(Color.parseColor("#999999"))
            } else {
                this@OrgCirclePublishFragment.address = this
                requireView().findViewById<TextView>(R.id.tv_address).text = address
                requireView().findViewById<ImageView>(R.id.iv_address)
                    .setImageResource(R.mipmap.ic_circle_publish_address)
                requireView().findViewById<TextView>(R.id.tv_address)
                    .setTextColor(Color.parseColor("#0D74BD"))
            }
        }
    }

    /**
     * Receives a topic picked on the topic list screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTopic(topic: TopicBean?) {
        setTopic(topic)
    }

    /**
     * Pairs with the register call in initViewModel, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    var topic: TopicBean? = null
    /**
     * The first call creates a 3-column staggered grid and the adapter from the list; later calls
     * only append to the existing adapter. Tapping a photo opens a gallery at the bottom of the
     * root view, and deleting there removes it from the adapter and recolours the button.
     */
    fun showPhotos(list: List<Uri>) {
        photoAdapter.let {
            if (it == null) {
                val photoLayoutManager =
                    StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager =
                    photoLayoutManager
                photoAdapter = PhotoAdapter(list.toMutableList(), onClickAdd = {
                    pickPhotos()
                }, onClickPhoto = { index, photos ->  // 底部弹窗形式
                    galleryPopWindow = PhotoGalleryPopWindow(
                        requireContext(),
                        position = index,
                        photos = photos,
                        onDelete = { position ->
                            photoAdapter?.removePhoto(position)  // 从适配器中移除
                            updatePublishButton()  // 更新按钮状态
                        },
                    )
                    galleryPopWindow.showAtLocation(
                        requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView,
                        Gravity.BOTTOM, 0, 0
                    )
                }).apply {
                    requireView().findViewById<RecyclerView>(R.id.rv_photos).let {
                        it.adapter = this
                    }
                    onClickDelete = {
                        updatePublishButton()
                    }
                }

            } else {
                it.addPhotos(list)
            }
        }
    }

    private lateinit var galleryPopWindow: PhotoGalleryPopWindow
    private var photoAdapter: PhotoAdapter? = null
    /**
     * Registration happens before the view model is returned, so the subscriber methods are live
     * from this point on.
     */
    override fun initViewModel(): BelvaRixViewModel {
        EventBus.getDefault().register(this)
        return ViewModelProvider(this)[BelvaRixViewModel::class.java]
    }

    private var linkBean: LinkParseBean? = null
    private lateinit var addLinkPopWindow: AddLinkDialogFragment

    /**
     * True only when the trimmed text is blank, there are no photos and the link is null or empty.
     * For example, "   " with no photos and no link gives true, and adding one photo gives false.
     * Topic, block and address are not counted.
     */
    fun isEmptyContent(): Boolean {
        val text = "${requireView().findViewById<EditText>(R.id.et_idea).text}"
        return text.trim().isEmpty() && (photoAdapter?.getPhotoPaths()?.size
            ?: 0) == 0 && linkBean?.link.isNullOrEmpty()
    }

    private val photoUris: MutableList<Uri> = mutableListOf()
    /**
     * Passes the number of photos already shown to the picker. The picked list is appended to
     * photoUris and to the adapter, then the button is recoloured.
     */
    fun pickPhotos() {
        val currentCount = photoAdapter?.getPhotoPaths()?.size ?: 0
        MediaUtils.selectMedia(
            this,
            imageCount = currentCount
        ) { list ->
            photoUris.addAll(list)
            showPhotos(list.toList())
            updatePublishButton()
        }
    }

    /**
     * setTopic passes a topic's placeholder here, or null when the topic is cleared.
     */
    fun setEditHint(text: String?) {
        requireView().findViewById<EditText>(R.id.et_idea).hint =
            CommonUtils.valueIf(text.isNullOrEmpty(), "说说你此刻的想法")
                ?: text
    }

    /**
     * The JVM name is changed because the `topic` property already generates a
     * setTopic(TopicBean?) setter with the same signature.
     */
    @JvmName("setTopic368")
    fun setTopic(topic: TopicBean?) {
        this.topic = topic
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).text = topic?.name
        if (topic == null) {
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).isVisible = false
            requireView().findViewById<TextView>(R.id.tv_add_topic).isVisible = true
            setEditHint(null)
        } else {
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).isVisible = true
            requireView().findViewById<TextView>(R.id.tv_add_topic).isVisible = false
            setEditHint(topic.placeholder)
        }
    }

    /**
     * Only the colour changes: grey when the draft is empty, orange otherwise, with 10 dp corners.
     * The button stays clickable, which is why publishing checks emptiness again.
     */
    fun updatePublishButton() {
        requireView().findViewById<BLButton>(R.id.bt_publish).background =
            DrawableCreator.Builder()
                .setCornersRadius(CommonUtils.dpToPx(context!!, 10f))
                .setSolidColor(
                    Color.parseColor(
                        if (isEmptyContent()) {
                            "#D7D7D7"
                        } else {
                            "#E0701B"
                        }
                    )
                )
                .build()
    }

}
