/*
 * Hosts a rich-text editor for an organisation's common-question content, with a bottom toolbar
 * bound to it. Images chosen in the toolbar are uploaded through the view model, and the result
 * arrives in the LiveData the toolbar supplies. Activity results reaching this fragment are passed
 * on to one listener, which the toolbar can register because the fragment is handed to it as the
 * ActivityResultObservable. Preset content is shown once the view is set up.
 */
package com.sollanix.application.ui.tools.org.info

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.richeditor.RichEditor
import com.sollanix.richeditor.view.BottomToolbar
import me.jessyan.autosize.utils.AutoSizeUtils
import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable
import app.editor.UploadResBean

class OrgToolsNormalQuestionFragment(
    private val callback: (() -> Unit)? = null,
) : BaseAppVmNoBindingFragment<OrgInfoViewModel>(), ActivityResultObservable {
    /**
     * Filled from the BUNDLE_ORG_ID argument in initData.
     */
    var orgId: String? = null
    /**
     * Needs to be assigned before initData runs, because it is loaded only once, at the end of
     * initData.
     */
    var initialContent: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_tools_normal_question

    override fun initData(bundle: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        requireView().findViewById<RichEditor>(R.id.et_question_content).apply {
            setPlaceholder(
                "您可编辑常见问题，展示更多机构信息，如：\\n 1、是否使用电子系统：是；"
            )
        }
        requireView().findViewById<RichEditor>(R.id.et_question_content).setEditorHeight(
            AutoSizeUtils.dp2px(requireContext(), 140f)
        )
        // Passing this lets the toolbar register its listener through setActivityResultObserver.
        // Video insertion is turned off.
        requireView().findViewById<BottomToolbar>(R.id.bottom_toolbar).bindEditor(
            requireView().findViewById(R.id.et_question_content),
            false, this, allowVideo = false
        )
        requireView().findViewById<BottomToolbar>(R.id.bottom_toolbar)
            .imageListener = object : BottomToolbar.ImageSelectListener {
                override fun onImageSelected(key: String, live: MutableLiveData<UploadResBean>) {
                    viewModel.uploadContentPhoto(key, live)
                }

            }
        loadContent(initialContent)
    }

    override fun initViewModel(): OrgInfoViewModel =
        ViewModelProvider(this).get(OrgInfoViewModel::class.java)

    /**
     * Null or empty content is ignored and the editor keeps what it has. The safe call on view
     * makes a call without a view do nothing.
     */
    fun loadContent(content: String?) {
        (content?.takeIf { it.isNotEmpty() })?.let {
            view?.findViewById<RichEditor?>(R.id.et_question_content)?.apply {
                setHtmlWithInput(it, true)
            }
        }
    }

    /**
     * Holds one listener only, and a later registration replaces the earlier one.
     */
    private var resultObserver: ActivityResultListener? = null
    override fun setActivityResultObserver(activityResultObserver: ActivityResultListener) {
        this.resultObserver = activityResultObserver
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super. Results are dropped while no listener is set.
        resultObserver?.onActivityResult(requestCode, resultCode, data)
    }

    override fun clearActivityResultObserver(activityResultObserver: ActivityResultListener) {
        // Clears the listener whichever one is passed in.
        this.resultObserver = null
    }
}
