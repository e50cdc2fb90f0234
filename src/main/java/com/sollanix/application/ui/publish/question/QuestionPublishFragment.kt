/*
 * Runs the compose-and-publish screen for a question. A non-blank title turns the publish button
 * on. Picked photos fill a PhotoAdapter grid, and the invite target comes either from fragment
 * arguments or from an OrgCompanyBean posted on EventBus. Publishing shows a loading dialog and
 * calls viewModel.publish with the adapter's photo list; the result observer then toasts, posts
 * refresh events and pops the back stack. The back key and the back arrow both go through
 * confirmExit, and the EventBus registration made in initData is undone in onDestroyView.
 */
package com.sollanix.application.ui.publish.question

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.CommonUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.Enterprise
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.FragmentQuestionPublishBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.application.ui.publish.dynamic.PhotoAdapter
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionPublishFragment : BaseAppVmFragment<FragmentQuestionPublishBinding, QuestionPublishViewModel>() {

    override fun getLayoutId(): Int? = R.layout.fragment_question_publish

    /**
     * Created by the first showPhotos call; its photo list is what gets published, counted for the
     * picker and checked on exit.
     */
    private var photoAdapter: PhotoAdapter? = null
    /**
     * Grows with each batch returned by the picker; deletions made in the gallery popup only reach
     * the adapter.
     */
    private var selectedPhotos = arrayListOf<Uri>()
    /**
     * Assigned each time a photo in the grid is tapped, so it holds the most recently opened
     * popup.
     */
    private lateinit var galleryPopWindow: PhotoGalleryPopWindow

    override fun initData(bundle: Bundle?) {
        // Must come before any OrgCompanyBean is posted, or orgSelectEvent never runs; unregister
        // happens in onDestroyView.
        EventBus.getDefault().register(this)
        binding.viewModel = viewModel

        // 拦截返回键，退出前先确认
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        }
        // Bound to viewLifecycleOwner so the callback is removed with the view and cannot call
        // confirmExit afterwards.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).onSingleClick {
            confirmExit()
        }

        requireView().findViewById<BLTextView>(R.id.tv_invite).onSingleClick {
            NavHostFragment.findNavController(this).navigate(R.id.action_questionPublishFragment_to_inviteAnswerFragment)
        }

        requireView().findViewById<Button>(R.id.bt_select_photo).onSingleClick {
            openPhotoPicker()
        }

        // Starts disabled and stays so until the watcher sees a title that is non-blank after
        // trimming, e.g. "   " keeps it off.
        requireView().findViewById<BLButton>(R.id.bt_publish).isEnabled = false
        // 标题非空时才可发布
        requireView().findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Rebuilt on every edit: a 25dp-radius background, orange for a non-blank title
                // and grey otherwise, matching the enabled state set below.
                val drawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(requireContext(), 25f))
                    .setSolidColor(if (s != null && s.toString().trim().isNotEmpty()) Color.parseColor("#E0701B") else Color.parseColor("#CCCCCC"))
                    .build()
                requireView().findViewById<BLButton>(R.id.bt_publish).background = drawable
                requireView().findViewById<BLButton>(R.id.bt_publish).isEnabled =
                    s != null && s.toString().trim().isNotEmpty()
            }
        })
        requireView().findViewById<BLButton>(R.id.bt_publish).onSingleClick {
            publishQuestion()
        }

        // If both beans are present, the company bean is applied second and overwrites both the
        // invite label and viewModel.enterprise.
        val enterprise = arguments?.getParcelable<OrgDetailBean>("BUNDLE_KEY_ORG_BEAN")
        val participatingCompany = arguments?.getParcelable<CompanyDetailBean>("BUNDLE_KEY_COMPLAINT_BEAN")

        enterprise?.let { setInviteTarget(it.id, it.name, true) }
        participatingCompany?.let { setInviteTarget(it.id, it.name, false) }
    }

    override fun initViewModel(): QuestionPublishViewModel =
        obtainViewModel(QuestionPublishViewModel::class.java)

    override fun initViews() {
        // Every emission is treated as success; failures reach the user through the onError
        // callback passed in publishQuestion.
        viewModel.result.observe(this) {
            ToastUtils.showToast("问题发布成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshHomeEvent())
            EventBus.getDefault().post(MinePublishRefreshEvent(1))
            navController.popBackStack()
        }
    }

    /**
     * The first call builds a 3-column grid seeded with this batch, and later calls append to it.
     * For example, picking 2 photos and then 1 more leaves 3 in the adapter.
     */
    private fun showPhotos(paths: List<Uri>) {
        if (photoAdapter == null) {
            val layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_photos).layoutManager = layoutManager
            photoAdapter = PhotoAdapter(paths.toMutableList(), onClickAdd = {
                openPhotoPicker()
            }, onClickPhoto = { index, paths ->
                galleryPopWindow = PhotoGalleryPopWindow(
                    requireContext(),
                    index,
                    paths,
                    onDelete = { position ->
                        photoAdapter?.removePhoto(position)
                    })
                galleryPopWindow.showAtLocation(requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView, Gravity.BOTTOM, 0, 0)
            })
            requireView().findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter
        } else {
            photoAdapter?.addPhotos(paths)
        }
    }

    /**
     * isSchool picks the type string "Studysite" or "Company" stored in the Enterprise, while the
     * label shows the name plus a fixed suffix.
     */
    private fun setInviteTarget(id: String, name: String, isSchool: Boolean) {
        requireView().findViewById<BLTextView>(R.id.tv_invite).text = "${name}同仁们"
        viewModel.enterprise.set(
            Enterprise(id, if (isSchool) "Studysite" else "Company", name)
        )
    }

    private fun openPhotoPicker() {
        // Passes the number of photos already in the adapter, or 0 before any pick has created it.
        MediaUtils.selectMedia(
            this,
            imageCount = photoAdapter?.getPhotoPaths()?.size ?: 0,
            onSelected = { result ->
                selectedPhotos.addAll(result)
                showPhotos(result.toList())
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orgSelectEvent(orgSelectEvent: OrgCompanyBean){
        // A type of "Studysite" maps back to the school branch; the !! operators throw if the
        // event lacks an id or name.
        setInviteTarget(orgSelectEvent.id!!, orgSelectEvent.name!!, orgSelectEvent.type == "Studysite")
    }

    private fun publishQuestion() {
        // Repeats the button's blank-title guard, so a click that slips past the disabled state
        // still shows a prompt.
        if (requireView().findViewById<EditText>(R.id.et_title).text.toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入问题")
            return
        }
        DialogHelper.showLoading(requireContext(), "提交中...")
        // The photo list is null when nothing was ever picked. On error the loading dialog is
        // closed and the message is toasted; success is handled by the result observer.
        viewModel.publish(photoAdapter?.getPhotoPaths(), onError = {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        })
    }

    private fun confirmExit() {
        // Any one field counts as content. For example, an invite target taken from the arguments
        // alone is enough to show the dialog.
        val hasContent = !viewModel.title.get().isNullOrEmpty() ||
                !viewModel.contact.get().isNullOrEmpty() ||
                viewModel.enterprise.get() != null ||
                (photoAdapter?.getPhotoPaths()?.isNotEmpty() == true)
        // 没有填写任何内容时直接返回
        if (!hasContent) {
            navController.popBackStack()
            return
        }
        // Only onClickRight leaves the screen; the other button just closes the dialog and keeps
        // the draft.
        DialogHelper.showConfirmDialog(
            context = context!!,
            title = "",
            msg = "您的内容暂未发布，确认退出吗？",
            btnText1 = "确认",
            btnText2 = "取消",
            onClickRight = {
                navController.popBackStack()
            }
        )
    }

    companion object
}
