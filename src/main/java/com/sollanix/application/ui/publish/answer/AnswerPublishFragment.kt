/*
 * Shows a question and lets the user write an answer to it with text, picked photos and an
 * anonymous flag. initData starts the detail request for the argument's question id, wires the
 * listeners, then observes the QuestionDetailViewModel. The detail observer shows the publish
 * button only for a question that is not disabled. The answer observer closes the loading dialog,
 * posts a home refresh event, flags the previous back stack entry and pops. Picked photos go into
 * a PhotoAdapter that is created on first use, and its paths are what submitAnswer sends.
 */
package com.sollanix.application.ui.publish.answer

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.RetrofitClient
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.QuestionDetailBean
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.detail.question.QuestionDetailViewModel
import com.sollanix.application.ui.home.recommend.PhotoOrVideoAdapter
import com.sollanix.application.ui.publish.dynamic.PhotoAdapter
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.setOnThrottleClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus

class AnswerPublishFragment : BaseLoadFragment<QuestionDetailViewModel>() {

    companion object {
        /**
         * 外部问题id
         */
        const val BUNDLE_KEY_QUESTION_ID = "BUNDLE_KEY_QUESTION_ID"
    }

    /**
     * Stays null until the detail observer accepts a question that is not disabled. submitAnswer
     * reads its id with !!, so publishing depends on the publish button staying hidden until then.
     */
    private var question: QuestionDetailBean? = null
    /**
     * Reassigned on every photo tap, so each tap builds a new popup for the tapped index.
     */
    private lateinit var galleryPopWindow: PhotoGalleryPopWindow
    /**
     * Null until the first pick reaches updatePhotoList. Every check uses ?., so a null adapter
     * counts the same as no photos.
     */
    private var photoAdapter: PhotoAdapter? = null

    /**
     * 已选择的图片
     */
    private var selectedPhotos: MutableList<Uri> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_publish
    }

    override val targetViewId: Int? get() {
        return R.id.v_publish_content
    }

    override fun initData(arguments: Bundle?) {
        // If the arguments hold no question id, loadQuestion does nothing and this loading state
        // is never replaced.
        loadingStateView?.showLoading()
        // 加载问题详情
        loadQuestion()
        // 初始化点击事件
        bindListeners()
        // 监听ViewModel数据变化
        observeViewModel()
    }

    /**
     * Reloads only the question detail. The draft text, photos and checkbox keep their values.
     */
    override fun loadData() {
        loadQuestion()
    }

    override fun initViewModel() = ViewModelProvider(this).get(QuestionDetailViewModel::class.java)

    /**
     * Returns false, and the observers are registered by hand in observeViewModel instead.
     */
    override fun shouldObserveData(): Boolean {
        return false
    }

    /**
     * 发布回答
     */
    private fun submitAnswer() {
        // Counts raw characters, so text made only of spaces still counts as content.
        val edChars = requireView().findViewById<EditText>(R.id.et_des).text.toString().length
        // Blocks only when both are empty. A null adapter makes isNullOrEmpty true.
        if (edChars == 0 && photoAdapter?.getPhotoPaths().isNullOrEmpty()) {
            ToastUtils.showToast("内容和图片不能都为空")
            return
        }
        // The dialog is closed either by the trailing lambda below or by the answerItemResult
        // observer.
        DialogHelper.showLoadingTip(requireContext(), "提交中...")
        // Sends a copy of the adapter's paths, so later changes to the grid do not touch the
        // request. The trailing lambda only dismisses the dialog and toasts the string it
        // receives.
        viewModel.publish(
            question?.id!!,
            requireView().findViewById<EditText>(R.id.et_des).text.toString(),
            photoAdapter?.getPhotoPaths()?.toMutableList(),
            requireView().findViewById<CheckBox>(R.id.cb_anonymous).isChecked
        ) {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }
    }

    /**
     * 返回时判断如果有编辑就提示
     */
    private fun handleBackPressed() {
        val edChars = requireView().findViewById<EditText>(R.id.et_des).text.toString().length
        // Any text, any photo or a checked anonymous box counts as an edit. Only when all three
        // are empty does the screen pop without asking.
        if (!(edChars != 0 || !photoAdapter?.getPhotoPaths().isNullOrEmpty() || requireView().findViewById<CheckBox>(R.id.cb_anonymous).isChecked)) {
            navController.popBackStack()
        } else {
            // Confirm pops the back stack. Cancel just closes the dialog and keeps the draft.
            DialogHelper.showSimpleConfirm(requireContext(), "", "您的内容暂未发布，确认退出吗？", "确认", "取消", {
                navController.popBackStack()
            })
        }

    }

    /**
     * The first call sets up a 3-column grid and an adapter holding a copy of the list. Later
     * calls only append, so callers must pass just the newly picked items.
     */
    private fun updatePhotoList(list: MutableList<Uri>) {
        if (photoAdapter == null) {
            // 初始化大宫格布局
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager = staggeredGridLayoutManager
            // The add cell opens the picker again. A photo tap opens the gallery at that index,
            // and its delete callback removes the photo from the adapter.
            photoAdapter = PhotoAdapter(list.toMutableList(), onClickAdd = {
                pickPhotos()
            }) { index, photos ->
                galleryPopWindow = PhotoGalleryPopWindow(requireContext(), index, photos) {
                    photoAdapter?.removePhoto(it)
                }
                // The popup is anchored to the window's root view at the bottom.
                galleryPopWindow.showAtLocation(requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView, Gravity.BOTTOM, 0, 0)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
        } else {
            photoAdapter?.addPhotos(list)
        }
    }

    /**
     * 加载问题
     */
    private fun loadQuestion() {
        // Read as a String. A missing id skips the request entirely.
        val questionId = arguments?.getString(BUNDLE_KEY_QUESTION_ID)
        questionId?.let { qid ->
            loadingStateView?.showLoading()
            // The callback gets an error code. A 403 or 404 shows the "missing or deleted" message
            // and anything else shows a generic failure. Either way the publish button is hidden.
            viewModel.getQuestionDetail(qid) {
                requireView().findViewById<BLButton>(R.id.bt_publish).visibility = View.GONE
                showError(
                    if (it == 403 || it == 404) {
                        "当前问题不存在或已被删除，无法回答"
                    } else {
                        "加载失败"
                    }
                )
            }
        }
    }

    private fun bindListeners() {
        // 监听返回键的点击事件
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
        // 返回按钮点击事件
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).setOnThrottleClick {
            handleBackPressed()
        }
        requireView().findViewById<BLButton>(R.id.bt_publish).setOnThrottleClick {
            submitAnswer()
        }
        // 选择图片按钮
        requireView().findViewById<Button>(R.id.bt_select_photo).setOnThrottleClick {
            // 选择图片
            pickPhotos()
        }
        //统计输入的字数
        requireView().findViewById<EditText>(R.id.et_des).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 2000, for example 15 characters gives "15/2000".
                // The 2000 is only displayed here and is not enforced in this file.
                requireView().findViewById<TextView>(R.id.tv_mind_counter).text = "${s.toString().length}/${2000}"
            }
        })
    }

    private fun observeViewModel() {
        // Hides the button first. A disabled question then shows an error and leaves question as
        // it was.
        viewModel.getQuestionDetailResult().observe(viewLifecycleOwner) {
            requireView().findViewById<BLButton>(R.id.bt_publish).visibility = View.GONE
            if (it.isDisabled) {
                showError("当前问题已被禁用，无法回答")
                return@observe
            }
            question = it
            bindQuestionDetail()
            requireView().findViewById<BLButton>(R.id.bt_publish).visibility = View.VISIBLE
            loadingStateView?.showSuccess()
        }

        // The success path. It writes true under KEY_CONTROLLER_ANSWER_RESULT to the previous
        // entry's savedStateHandle before popping, so that screen can read the result once it is
        // back on top.
        viewModel.answerItemResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast("回答发布成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshHomeEvent())
            val controller = NavHostFragment.findNavController(this)
            controller.previousBackStackEntry?.savedStateHandle?.set(
                "KEY_CONTROLLER_ANSWER_RESULT",
                true
            )
            controller.popBackStack()
        }
    }

    private fun bindQuestionDetail() {
        question?.let {
            requireView().findViewById<TextView>(R.id.tv_question).text = it.title
            // 用户信息
            requireView().findViewById<View>(R.id.v_identity).visibility =
                if (it.author.isCertificated == true) View.VISIBLE else View.GONE
            // Passes the author id together with the remark-or-nick name and the nick name.
            requireView().findViewById<RemarkNickNameView>(R.id.tv_name)
                .bind(it.author.id, it.author.remarkOrNickName, it.author.nickName)
            requireView().findViewById<TextView>(R.id.tv_company_or_org).text = it.author?.latestCertificationInfo
            requireView().findViewById<TextView>(R.id.tv_time).text = it.creationTime
            requireView().findViewById<TextView>(R.id.tv_question_des).text = it.content?:""
            // A null content gives null == true, which is false, so the view stays visible showing
            // "". Only an empty string hides it.
            requireView().findViewById<TextView>(R.id.tv_question_des).visibility = if (it.content?.isEmpty() == true) View.GONE else View.VISIBLE
            // 提问给至
            requireView().findViewById<TextView>(R.id.tv_ask_to).text = it.companies?.let { companies ->
                var res = ""
                // Each pass overwrites res, so the last entry decides the result. For example [A,
                // B] gives "@B", and a trailing null gives "".
                companies.forEach { company ->
                    res = if (company == null) "" else "@".plus(company.name)
                }
                res
            }
            // 加载头像
            ImageLoader.loadUrlWithPlaceholder(requireView().findViewById<ImageFilterView>(R.id.iv_friend_head), requireContext(), MediaUtils.helper.getMediaUrl(it.author.avatar), failedImage = R.mipmap.ic_user_default_head)
            // 图片
            if (it.images?.isNotEmpty() == true) {
                requireView().findViewById<RecyclerView>(R.id.rv_question_photos).visibility = View.VISIBLE
                // 初始化大宫格布局
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                requireView().findViewById<RecyclerView>(R.id.rv_question_photos).layoutManager = staggeredGridLayoutManager
                val mediaList = mutableListOf<MediaBean>()
                // images is a comma-separated list of paths, and empty pieces are skipped. For
                // example "a.jpg,,b.jpg" gives two MediaBeans.
                it.images?.split(",")?.forEach { imageUrl ->
                    if (imageUrl.isNotEmpty()) {
                        // Puts the raw path into the query string of the public image endpoint on
                        // the client's base URL. The path is not encoded.
                        val url = RetrofitClient.instance.baseUrl + "/api/file-management/media-files-public/image-by-path?filePath=$imageUrl"
                        mediaList.add(
                            MediaBean(
                                path = url,
                                mediaType = AppMediaType.Image
                            )
                        )
                    }
                }
                val photoGalleryAdapter = PhotoOrVideoAdapter(mediaList, true)
                requireView().findViewById<RecyclerView>(R.id.rv_question_photos).adapter = photoGalleryAdapter

            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_question_photos).visibility = View.GONE
            }
            // A tap on the empty photo grid focuses the editor. Once photos exist, the tap does
            // nothing.
            requireView().findViewById<RecyclerView>(R.id.rv_photos).setOnThrottleClick {
                if (photoAdapter?.getPhotos()?.isNotEmpty() == true) {
                    return@setOnThrottleClick
                }
                KeyboardUtils.showKeyboard(requireView().findViewById<EditText>(R.id.et_des))
            }
            // Opens the keyboard on the editor once the question is bound.
            KeyboardUtils.showKeyboard(requireView().findViewById<EditText>(R.id.et_des))
        }
    }

    private fun pickPhotos() {
        // Passes how many photos are already picked, or 0 before the adapter exists.
        MediaUtils.helper.selectMedia(
            fragment = this,
            imageCount = photoAdapter?.getPhotoPaths()?.size ?: 0
        ) { result ->
            selectedPhotos.addAll(result)
            // selectedPhotos keeps every pick, while the adapter gets only this batch. Photos
            // removed in the gallery are not taken out of selectedPhotos.
            updatePhotoList(result.toMutableList())
        }
    }
}
