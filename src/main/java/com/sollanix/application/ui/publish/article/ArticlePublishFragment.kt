/*
 * Hosts the screen for writing an article or notice, with a title field, a rich-text body, a
 * bottom toolbar that can add images, and a picker for a single topic. initData reads the
 * arguments, wires the views and LiveData observers and, when an article id is passed, loads that
 * article into the editor. The title and body listeners call updateButtons to restyle the buttons,
 * and submit checks the input before choosing saveToDraft, updateArticle or publish. Results
 * arrive on the view model's LiveData, where the fragment closes the loading dialog, posts refresh
 * events on EventBus and pops back.
 */
package com.sollanix.application.ui.publish.article

import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.publish.dynamic.TopicAdapter
import com.sollanix.lylib.common.clickNoRepeat
import com.sollanix.richeditor.RichEditor
import com.sollanix.richeditor.view.BottomToolbar
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.listener.RefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.editor.UploadResBean
import app.util.dpToPx
import app.util.showToast

class ArticlePublishFragment : BaseAppVmNoBindingFragment<ArticlePublishViewModel>(),
    RefreshListener, ActivityResultObservable {

    /**
     * Set by submit: true for a publish, false for a draft save. draftResult reads it to choose
     * between the "published" and "saved" toast.
     */
    private var publishing = false
    /**
     * orgId and companyId choose the wording: when both are null the hints and toasts say
     * "article", otherwise "notice". Together they also decide sourceType in submit.
     */
    private var orgId: String? = null
    private var companyId: String? = null
    /**
     * Holds the one chosen topic. submit sends its name as a list of at most one element, and
     * tapping the selected label clears it.
     */
    private var topic: TopicBean? = null
    private lateinit var topicAdapter: TopicAdapter
    /**
     * When true, the save button is hidden, handleBack exits without offering a draft, and
     * publishing an existing article calls updateArticle.
     */
    private var isCreator = false
    /**
     * Only initData reads this field. Inside submit, the name isDraft refers to that method's
     * parameter instead.
     */
    private var isDraft = false

    override fun getLayoutId(): Int = R.layout.fragment_article_publish

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        isCreator = arguments?.getBoolean("BUNDLE_KEY_IS_CREATOR") ?: false
        isDraft = arguments?.getBoolean("BUNDLE_KEY_IS_DRAFT_BOX") ?: false
        if (isCreator) {
            requireView().findViewById<BLButton>(R.id.bt_save).visibility = View.GONE
        } else {
            requireView().findViewById<BLButton>(R.id.bt_save).visibility = View.VISIBLE
        }
        // initEditor runs after this line. If an article id is also passed, contentType is
        // overwritten with the "SourceType" argument.
        if (isDraft) {
            viewModel.contentType.set(1)
        }
        initEditor()
        topicAdapter = TopicAdapter(ArrayList(), onSelect = {
            showTopic(it)
        })
        LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }.also {
            requireView().findViewById<RecyclerView>(R.id.rv_topic).apply {
                // At first the topic list is shown and the selected-topic label hidden. showTopic
                // and the label's click handler then swap the two.
                requireView().findViewById<Group>(R.id.gp_topics).visibility = View.VISIBLE
                requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.GONE
                layoutManager = it
                adapter = topicAdapter
            }
        }
        // Tapping the selected topic clears it and shows the list again, so the user can pick
        // again.
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).clickNoRepeat {
            requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.GONE
            requireView().findViewById<Group>(R.id.gp_topics).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_topic).visibility = View.VISIBLE
            topic = null
        }
        requireView().findViewById<BLButton>(R.id.bt_save).clickNoRepeat {
            submit(true)
        }
        requireView().findViewById<TextView>(R.id.tv_add_topic).clickNoRepeat {
            navController.navigate(R.id.topicListFragment)
        }
        requireView().findViewById<BLButton>(R.id.bt_publish).clickNoRepeat {
            publishing = true
            submit()
        }
        observeViewModel()
    }

    /**
     * Holds the single listener that onActivityResult forwards to. Registering replaces any
     * earlier listener.
     */
    private var activityResultObserver: ActivityResultListener? = null

    override fun registerActivityResultObserver(listener: ActivityResultListener) {
        activityResultObserver = listener
    }

    /**
     * Clears whatever listener is held, whichever listener is passed in.
     */
    override fun unregisterActivityResultObserver(listener: ActivityResultListener) {
        activityResultObserver = null
    }

    /**
     * Receives any TopicBean posted on the default EventBus while this fragment is registered,
     * from initData until onDestroyView. A null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTopic(bean: TopicBean?) {
        bean?.let {
            showTopic(it)
        }
    }

    override fun initViewModel(): ArticlePublishViewModel =
        ViewModelProvider(this)[ArticlePublishViewModel::class.java]

    private fun initEditor() {
        requireView().findViewById<RichEditor>(R.id.et_article_content).setPlaceholder(
            "请输入${if (orgId == null && companyId == null) "文章" else "通知"}内容（30~20000字）"
        )
        requireView().findViewById<RichEditor>(R.id.et_article_content).setOnTextChangeListener {
            updateButtons()
        }
        // The formatting toolbar shows only while the body editor has focus.
        requireView().findViewById<RichEditor>(R.id.et_article_content)
            .setOnFocusChangeListener { _, hasFocus ->
                requireView().findViewById<BottomToolbar>(R.id.bottom_toolbar)?.visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
            }
        requireView().findViewById<EditText>(R.id.et_article_title).hint =
            "请输入${if (orgId == null && companyId == null) "文章" else "通知"}标题（2~30字）"
        requireView().findViewById<EditText>(R.id.et_article_title)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateButtons()
                }
            })
        requireView().findViewById<BottomToolbar>(R.id.bottom_toolbar).bindEditor(
            richEditor = requireView().findViewById<RichEditor>(R.id.et_article_content),
            photoOnly = false,
            hostFragment = this,
            padding = 18,
            description = "点击添加描述（最多20字）"
        )
        // The toolbar reports each chosen image with its local path and a LiveData. Both are
        // passed unchanged to the view model's upload.
        requireView().findViewById<BottomToolbar>(R.id.bottom_toolbar).imageListener = (object :
            BottomToolbar.ImageSelectListener {
            override fun onImageSelected(localPath: String, result: MutableLiveData<UploadResBean>) {
                viewModel.uploadContentPhoto(localPath, result)
            }
        })
        // An article id means an existing article is being edited. The id is stored in
        // viewModel.userId, which submit later tests for emptiness, and the detail is requested.
        // contentType falls back to -1 when "SourceType" is missing.
        arguments?.let {
            val articleId = it.getString("BUNDLE_KEY_ARTICLE_ID")
            articleId?.let { id ->
                viewModel.userId.set(id)
                viewModel.contentType.set(it.getInt("SourceType", -1))
                viewModel.getArticleDetailById(id)
            }
        }
        viewModel.getPinTopics()
        updateButtons()
    }

    private fun observeViewModel() {
        // The toast follows the publishing flag that submit set. A draft save shows "saved", and a
        // publish that ends here shows "published".
        viewModel.draftResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            showToast(if (publishing) "发布成功" else "保存成功")
            EventBus.getDefault().post(it)
            EventBus.getDefault().post(MinePublishRefreshEvent(3))
            findNavController().popBackStack()
        }
        // Unlike draftResult, this also posts RefreshHomeEvent before leaving the screen.
        viewModel.publishResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            showToast("发布成功")
            EventBus.getDefault().post(it)
            EventBus.getDefault().post(RefreshHomeEvent())
            EventBus.getDefault().post(MinePublishRefreshEvent(3))
            findNavController().popBackStack()
        }
        // On failure the loading dialog is closed and the body editor is re-enabled. Only a draft
        // submit disables it.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            requireView().findViewById<RichEditor>(R.id.et_article_content).setInputEnabled(true)
        }
        viewModel.detailResult.observe(viewLifecycleOwner) {
            requireView().findViewById<RichEditor>(R.id.et_article_content)
                .setHtmlWithInput(it.content, true)
            requireView().findViewById<EditText>(R.id.et_article_title).setText(it.title)
            // Only the first topic of the loaded article is preselected, matching the single-topic
            // model.
            topicAdapter.selectTopic(it.topics?.firstOrNull())
        }
        viewModel.topicListResult.observe(viewLifecycleOwner) {
            topicAdapter.setTopics(it.items)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultObserver?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pairs with the register call in initData, so no events reach this fragment after its view is
     * gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Leaving goes through handleBack, which may ask whether to save a draft.
     */
    override fun onRefresh() {
        handleBack()
    }

    private fun handleBack() {
        val title = requireView().findViewById<EditText>(R.id.et_article_title).text
        val html = requireView().findViewById<RichEditor>(R.id.et_article_content).html
        // Leaves at once when there is nothing to lose: the trimmed title is empty and the body
        // HTML is null or empty.
        if (title.trim().isEmpty() && html.isNullOrEmpty()) {
            findNavController().popBackStack()
            return
        }
        if (isCreator) {
            findNavController().popBackStack()
            return
        }
        // The "save draft" choice runs submit(true), which can still stop on validation. For
        // example, a one-character title shows the length toast, and the screen stays open.
        DialogHelper.showSimpleConfirm(
            context!!,
            "您正在取消发布",
            "您正在取消${if (orgId == null && companyId == null) "文章" else "通知"}发布，是否需保存草稿？",
            "保存草稿", "直接退出",
            back = {
                submit(true)
            }, forward = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * With isDraft=true it saves a draft, otherwise it publishes. publishing is derived here, so
     * callers need not set it.
     */
    private fun submit(isDraft: Boolean = false) {
        publishing = !isDraft
        val title = requireView().findViewById<EditText>(R.id.et_article_title).text
        if (title.trim().isEmpty()) {
            showToast("标题不能为空")
            return
        }
        // The title is checked after trimming. For example, " a " trims to "a", whose length of 1
        // is rejected, while "ab" passes.
        if (title.trim().length < 2) {
            showToast("标题必须大于两个字")
            return
        }
        val html = requireView().findViewById<RichEditor>(R.id.et_article_content).html
        if (html.isNullOrEmpty()) {
            showToast("内容不能为空")
            return
        }
        // Body input is locked only while a draft saves. errorResult unlocks it again.
        if (isDraft) {
            DialogHelper.showLoading(context!!, "保存中...")
            requireView().findViewById<RichEditor>(R.id.et_article_content).setInputEnabled(false)
        } else {
            DialogHelper.showLoading(context!!, "提交中...")
        }
        // 判断是新发布还是修改
        val id = viewModel.userId.get()!!
        // 话题赋值
        val topics = arrayListOf<String>()
        topic?.let {
            topics.add(it.name)
        }
        // 分配类型
        val sourceType = if (orgId == null && companyId != null) {
            2
        } else if (orgId != null && companyId == null) {
            1
        } else {
            0
        }
        // 图片超过30张
        val overImageHandler: () -> Unit = {
            showToast("${if (orgId == null && companyId == null) "文章" else "通知"}图片不能超过30张")
            DialogHelper.dismiss()
        }
        // A non-empty id means the article already exists. A draft then updates it, while a new
        // draft is saved with orgId, or companyId when orgId is null.
        if (isDraft) {
            if (id.isNotEmpty()) {
                // 更新草稿
                viewModel.updateArticle(title.toString(), html, topics, orgId, overImageHandler)
            } else {
                // 新草稿
                viewModel.saveToDraft(
                    title.toString(),
                    html, topics, (orgId ?: companyId), sourceType, overImageHandler
                )
            }
        } else {
            // Publishing updates in place only for a creator editing an existing article. Every
            // other case goes through publish.
            if (id.isNotEmpty() && isCreator) {
                viewModel.updateArticle(title.toString(), html, topics, orgId, overImageHandler)
            } else {
                viewModel.publish(
                    title.toString(),
                    html, topics, (orgId ?: companyId), sourceType, overImageHandler
                )
            }
        }
    }

    /**
     * Stores the topic and shows its name in the label in place of the list. The adapter's
     * onSelect and getTopic both come here.
     */
    private fun showTopic(bean: TopicBean) {
        topic = bean
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).text = bean.name
        requireView().findViewById<BLTextView>(R.id.tv_topic_select).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.gp_topics).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_topic).visibility = View.GONE
    }

    /**
     * Only the look of the buttons changes, not whether they can be clicked. A button counts as
     * active when the body HTML and the untrimmed title are both non-empty, so a title of spaces
     * still looks active.
     */
    private fun updateButtons() {
        val enable =
            !requireView().findViewById<RichEditor>(R.id.et_article_content).html.isNullOrEmpty() &&
                    !requireView().findViewById<EditText>(R.id.et_article_title).text?.toString().isNullOrEmpty()
        // Active: outlined with a white fill. Inactive: the grey colour is used for both the
        // stroke and the fill.
        requireView().findViewById<BLButton>(R.id.bt_save).background =
            DrawableCreator.Builder()
                .setCornersRadius(dpToPx(context!!, 10f))
                .setStrokeWidth(1f)
                .setStrokeColor(if (enable) Color.parseColor("#E0701B") else Color.parseColor("#D7D7D7"))
                .setSolidColor(if (enable) Color.parseColor("#FFFFFF") else Color.parseColor("#D7D7D7"))
                .build()
        requireView().findViewById<BLButton>(R.id.bt_save)
            .setTextColor(if (enable) Color.parseColor("#E0701B") else Color.WHITE)
        // The publish button gets a solid fill with no stroke, using the accent colour when active
        // and grey otherwise.
        requireView().findViewById<BLButton>(R.id.bt_publish).background =
            DrawableCreator.Builder()
                .setCornersRadius(dpToPx(context!!, 10f))
                .setSolidColor(if (enable) Color.parseColor("#E0701B") else Color.parseColor("#D7D7D7"))
                .build()
    }

}
