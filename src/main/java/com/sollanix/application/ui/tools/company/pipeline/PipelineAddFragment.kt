/*
 * Shows a form that adds a pipeline entry under companyId, or edits an existing entry when a
 * PipelineBean arrives in the arguments. initData wires the views, prefills from the bean and
 * keeps the save button in step with the three required inputs. The therapy area is picked on
 * another screen and comes back as a TherapyAreaBean over EventBus. Saving calls addPipeline or
 * updatePipeline, and a pipelineResult posts RefreshPipelineEvent and pops the back stack. Field
 * text is copied out in onDestroyView and written back when initData runs again, guarded by
 * viewInitialized.
 */
package com.sollanix.application.ui.tools.company.pipeline

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.sollanix.application.R
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.bean.TherapyAreaBean
import com.sollanix.application.bean.event.RefreshPipelineEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.application.view.MyFlexboxLayoutManager
import com.sollanix.lylib.common.applyItemDecoration
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.CountEditText
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils

class PipelineAddFragment :
    BaseAppVmNoBindingFragment<PipelineViewModel>() {
    override fun getLayoutId(): Int =
        R.layout.fragment_pipeline_add
    /**
     * Falls back to an empty string when the argument is missing.
     */
    private val companyId: String by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID") ?: ""
    }
    /**
     * Non-null means edit mode, which decides the title, the prefill and which view model call
     * save makes.
     */
    private val pipelineBean: PipelineBean? by lazy {
        arguments?.getParcelable("bundle_pipeline_bean")
    }
    /**
     * Stays empty until an area is chosen, and an empty code keeps the save button disabled.
     */
    private var therapyAreaCode = ""
    /**
     * These three outlive the view: the next two are filled in onDestroyView, and this one by the
     * bean or the event handler.
     */
    private var therapyAreaText: String? = null
    private var projectNameText: String? = null
    private var targetSpotText: String? = null
    /**
     * False only during the first initData call, so one-time registration and bean prefill never
     * repeat.
     */
    private var viewInitialized = false
    /**
     * Order matters: a stage's index plus one is the state value exchanged with the bean and the
     * view model.
     */
    private val stageNames = listOf(
        "临床前",
        "IND申请",
        "Ⅰ期",
        "Ⅱ期",
        "Ⅲ期",
        "上市申请",
        "上市"
    )
    private val stageAdapter = object : BaseTextSelectAdapter<String>(
        list = stageNames.toMutableList(),
        itemClickListener2 = { _, _ -> false }
    ) {
        override fun onConfigureTextView(textView: TextView) {
            textView.apply {
                minWidth = AutoSizeUtils.dp2px(requireContext(), 62f)
                minHeight = AutoSizeUtils.dp2px(requireContext(), 30f)
            }
        }

        override fun onBindExtra(
            itemView: View,
            position: Int,
            itemData: String
        ) {
            // Index 5, the sixth entry of stageNames, is the only item given the 77dp width; the
            // rest get 62dp.
            if (position == 5) {
                itemView.layoutParams.width = AutoSizeUtils.dp2px(requireContext(), 77f)
            } else {
                itemView.layoutParams.width = AutoSizeUtils.dp2px(requireContext(), 62f)
            }
        }

        override fun getCornerRadius(): Float? = 5f
    }

    override fun initViewModel(): PipelineViewModel =
        ViewModelProvider(this)[PipelineViewModel::class.java]


    override fun initData(bundle: Bundle?) {
        // EventBus registration and the observers are added once per fragment instance, and
        // onDestroy undoes the registration.
        if (!viewInitialized) EventBus.getDefault().register(this)
        setupViews()
        if (!viewInitialized) observeViewModel()
        updateSaveButton()
        // The bean prefills only on the first pass; later passes restore the saved field text
        // below instead.
        if (pipelineBean != null && !viewInitialized) {
            requireView().findViewById<CountEditText>(R.id.et_projectName)
                .setText1(pipelineBean?.name)
            therapyAreaCode = pipelineBean?.therapyArea ?: ""
            therapyAreaText = pipelineBean?.therapyAreaText
            updateTherapyAreaText(pipelineBean?.therapyAreaText)
            requireView().findViewById<CountEditText>(R.id.et_targetSpot)
                .setText1(pipelineBean?.targetSpot)
            // The bean's state is 1-based, the adapter position 0-based
            stageAdapter.setSelectedPosition((pipelineBean?.state ?: 1) - 1)
            requireView().findViewById<TextView>(R.id.tv_title).text = "编辑产品管线"
        }else{
            requireView().findViewById<TextView>(R.id.tv_title).text =
                if (pipelineBean != null) "编辑产品管线" else "添加产品管线"
        }
        // Restores what onDestroyView captured; therapyAreaText may have been changed by
        // getTherapyArea while the view was gone.
        if (viewInitialized) {
            requireView().findViewById<CountEditText>(R.id.et_projectName).setText1(projectNameText)
            requireView().findViewById<CountEditText>(R.id.et_targetSpot).setText1(targetSpotText)
            updateTherapyAreaText(therapyAreaText)
        }
        viewInitialized = true
    }


    /**
     * Enables saving only when the trimmed name and target are non-empty and an area code is set;
     * for example, a name of only spaces trims to empty and keeps the button dimmed.
     */
    private fun updateSaveButton() {
        if (requireView().findViewById<CountEditText>(R.id.et_projectName).text.trim()
                .toString().isNotEmpty()
            && therapyAreaCode.isNotEmpty()
            && requireView().findViewById<CountEditText>(R.id.et_targetSpot).text.trim()
                .toString().isNotEmpty()
        ) {
            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 23f).toFloat())
                .setSolidColor(Color.parseColor("#E0701B")) //设置实心颜色
                .build()
            requireView().findViewById<BLTextView>(R.id.tv_save).background = drawable
            requireView().findViewById<BLTextView>(R.id.tv_save).isClickable = true
        } else {
            // Same radius and colour as the enabled state, but the #AARRGGBB form adds an alpha
            // byte so the button looks faded.
            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 23f).toFloat())
                .setSolidColor(Color.parseColor("#66E0701B")) //设置实心颜色
                .build()
            requireView().findViewById<BLTextView>(R.id.tv_save).background = drawable
            requireView().findViewById<BLTextView>(R.id.tv_save).isClickable = false
        }
    }

    private fun bindClicks() {
        // Passes the current code to the selection screen; the choice returns through
        // getTherapyArea.
        requireView().findViewById<BLTextView>(R.id.tv_therapyAreaText).clickWithInterval {
            navController.navigate(R.id.therapyAreaFragment, Bundle().apply {
                putString(
                    "bundle_therapy_area_code",
                    therapyAreaCode
                )
            })
        }
        requireView().findViewById<BLTextView>(R.id.tv_save).clickWithInterval {
            // Disabled before the request to block repeat submits, and either observer turns it
            // back on.
            requireView().findViewById<BLTextView>(R.id.tv_save).isClickable = false
            if (pipelineBean != null) {
                // Both calls send trimmed text and the stage index plus one, so index 0 is sent as
                // 1 and index 6 as 7; the update uses the bean's id in place of companyId.
                viewModel.updatePipeline(
                    id = pipelineBean!!.id,
                    name = requireView().findViewById<CountEditText>(R.id.et_projectName).text.trim().toString(),
                    therapyArea = therapyAreaCode,
                    targetSpot = requireView().findViewById<CountEditText>(R.id.et_targetSpot).text.trim().toString(),
                    state = stageAdapter.getSelectedPosition() + 1,
                )
            } else {
                viewModel.addPipeline(
                    companyId = companyId,
                    name = requireView().findViewById<CountEditText>(R.id.et_projectName).text.trim().toString(),
                    therapyArea = therapyAreaCode,
                    targetSpot = requireView().findViewById<CountEditText>(R.id.et_targetSpot).text.trim().toString(),
                    state = stageAdapter.getSelectedPosition() + 1
                )
            }
        }
    }

    private fun observeViewModel() {
        // Any emitted result is treated as success: the refresh event is posted and the form
        // leaves the back stack.
        viewModel.pipelineResult.observe(this) {
            requireView().findViewById<BLTextView>(R.id.tv_save)?.isClickable = true
            EventBus.getDefault().post(RefreshPipelineEvent())
            navController.popBackStack()
        }
        // An error shows its message and re-enables save so the user can retry in place.
        viewModel.messageResult.observe(this) {
            ToastUtils.show(it?.errorMessage)
            requireView().findViewById<BLTextView>(R.id.tv_save)?.isClickable = true
        }
    }

    /**
     * Registration spans the whole fragment instance, so this can fire while no view exists; the
     * code and text are stored first, and the label is touched only when a view is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTherapyArea(bean: TherapyAreaBean) {
        therapyAreaCode = bean.code
        therapyAreaText = bean.addName
        if (view != null) updateTherapyAreaText(bean.addName)

    }



    private fun setupViews() {
        bindClicks()
        requireView().findViewById<RecyclerView>(R.id.rv_state).apply {
            layoutManager = MyFlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            adapter = stageAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_state).applyItemDecoration(
            GridSpaceItemDecoration(
                requireContext(),
                space = 8f
            )
        )
        // Selects the first stage on first setup; stageAdapter is a fragment field, so it keeps
        // its selection across view recreation.
        if (!viewInitialized) stageAdapter.setSelectedPosition(0)
        // Both watchers rerun the save-button check after each edit; the other callbacks do
        // nothing.
        requireView().findViewById<CountEditText>(R.id.et_projectName).editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    updateSaveButton()
                }
            })
        requireView().findViewById<CountEditText>(R.id.et_targetSpot).editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    updateSaveButton()
                }
            })

    }

    private fun updateTherapyAreaText(text: String?) {
        // Null or empty shows the grey prompt and a value shows in dark text; the save check
        // reruns either way.
        if (text.isNullOrEmpty()) {
            requireView().findViewById<BLTextView>(R.id.tv_therapyAreaText).text = "请选择治疗领域"
            requireView().findViewById<BLTextView>(R.id.tv_therapyAreaText)
                .setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            requireView().findViewById<BLTextView>(R.id.tv_therapyAreaText).text = text
            requireView().findViewById<BLTextView>(R.id.tv_therapyAreaText)
                .setTextColor(Color.parseColor("#333333"))
        }
        updateSaveButton()
    }

    override fun onDestroyView() {
        // Captured before teardown so the next initData pass can put the text back.
        projectNameText = requireView().findViewById<CountEditText>(R.id.et_projectName).text.toString()
        targetSpotText = requireView().findViewById<CountEditText>(R.id.et_targetSpot).text.toString()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here, not in onDestroyView, to match the single registration on the first
        // initData pass.
        EventBus.getDefault().unregister(this)
    }
}
