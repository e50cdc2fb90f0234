/*
 * Shows an identity picker for a user who is not yet certified, using a company label list and a
 * studysite label list that load one after the other. Company results arrive first and clear the
 * shared hot list, then request the studysite list. When the studysite list arrives, the hot,
 * studysite and company containers are all filled, and then restoreSelection runs. The chosen item
 * lives in selectedIdentity, and each chip is highlighted by comparing its text through the view's
 * tag. Confirm sends a name and a prefixed value to the view model; on success the pair is handed
 * back to the previous screen and this one is popped.
 */
package com.sollanix.application.ui.user.uncertifiedIdentitySelect

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import app.util.CommonUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.lylib.common.setOnSingleClickListener
import com.sollanix.lylib.navigation.NavHostFragment
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus

/**
 * 未认证 - 身份选择
 */
class UncertifiedIdentitySelectFragment : BaseLoadFragment<UncertifiedIdentitySelectViewModel>() {

    /**
     * Read from arguments and overwritten on confirm. When it is non-empty, the full list is shown
     * instead of the hot panel, and items whose text matches it start out selected.
     */
    private var identityName: String? = null
    /**
     * Holds "Studysite-" or "Company-" followed by the item value once confirm is pressed; its
     * incoming value decides identityType.
     */
    private var identityValue: String? = null
    /**
     * Holds "Studysite", "Company" or null, and is used only by restoreSelection when no chip text
     * matched identityName.
     */
    private var identityType: String? = null

    /**
     * hot使用
     * studysite
     * company
     */
    private var selectedIdentity: IdentityBean? = null

    /**
     * Width of each company or studysite chip, so that three fit per row. For example, a screen
     * 1080 px wide at density 3 gives (1080 − 54·3) / 3 = 306 px.
     */
    private var itemWidth: Int = 0

    /**
     * Collects items whose description is "hot" from both lists: company items first, then
     * studysite items appended after them.
     */
    private val hotIdentities = mutableListOf<IdentityBean>()

    override fun getLayoutId(): Int = R.layout.fragment_uncertified_identity_select

    override val targetViewId: Int? get() {
        return R.id.cl
    }
    override fun shouldObserveData(): Boolean {
        return false
    }
    /**
     * The order of steps matters. Observers are registered before loadData, so the chained list
     * loads are caught. The text watcher exists before restoreSelection calls setText.
     */
    override fun initData(bundle: Bundle?) {
        loadingStateView?.showLoading()
        identityName = arguments?.getString("BUNDLE_KEY_IDENTITY_NAME")
        identityValue = arguments?.getString("BUNDLE_KEY_IDENTITY_VALUE")
        // "Studysite" is checked first. For example, "Studysite-5" yields "Studysite", while a
        // value containing neither word leaves identityType null.
        identityValue?.apply {
            this.let {
                when {
                    it.contains("Studysite") -> identityType = "Studysite"
                    it.contains("Company") -> identityType = "Company"
                }
            }
        }
        // 每行三个条目的宽度
        itemWidth =
            ((resources.displayMetrics.widthPixels - 54 * resources.displayMetrics.density) / 3).toInt()

        // Must run before loadData at the end of this method, or the first list result would have
        // no observer.
        observeViewModel()
        setupListeners()

        requireView().findViewById<EditText>(R.id.et_input).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 8; this watcher only displays the count and does
                // not limit it.
                requireView().findViewById<TextView>(R.id.tv_input_counter).text =
                    "${requireView().findViewById<EditText>(R.id.et_input).text.length}/8"
                // The confirm button is toggled only while the input is visible, so clearing the
                // hidden input does not disable a valid non-其他 selection.
                if (requireView().findViewById<EditText>(R.id.et_input).visibility == View.VISIBLE) {
                    if (requireView().findViewById<EditText>(R.id.et_input).text.isNotEmpty()) {
                        requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                            isEnabled = true
                            setBackgroundResource(R.drawable.mobile_login_bt_select)
                        }
                    } else {
                        requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                            isEnabled = false
                            setBackgroundResource(R.drawable.mobile_login_bt)
                        }
                    }
                }
            }
        })
        // With no incoming name, the user sees only the hot panel; otherwise the full scrollable
        // list is shown directly.
        if (identityName.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_identity_hot).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).visibility =
                View.VISIBLE
        }
        loadData()
    }

    private fun observeViewModel() {


        // Each company result resets the hot list and then starts the studysite load, so studysite
        // data always follows company data.
        viewModel.companyLabelList.observe(viewLifecycleOwner) { companyList ->
            hotIdentities.clear()
            companyList?.forEachIndexed { index, identity ->
                if (identity.description == "hot") {
                    hotIdentities.add(identity)
                }
            }
            // Passing false gives company chips the fixed itemWidth and routes their clicks to the
            // company branch of onIdentityItemClick.
            fillIdentityItems(
                requireView().findViewById<FluidLayout>(R.id.fl_company), companyList, false
            )
            // The studysite observer below finishes the page, so nothing else is rendered until
            // this second load returns.
            viewModel.loadIdentityList("StudysiteOccupationLabel")
        }
        // By now company hot items are already in hotIdentities, so the hot panel shows company
        // items followed by studysite items.
        viewModel.studysiteLabelList.observe(viewLifecycleOwner) { studysiteList ->
            studysiteList?.forEachIndexed { index, identity ->
                if (identity.description == "hot") {
                    hotIdentities.add(identity)
                }
            }
            // No isStudysite flag is passed here, so hot chips keep their default width and a
            // click refreshes all three containers.
            fillIdentityItems(requireView().findViewById<FluidLayout>(R.id.fl_hot), hotIdentities)
            fillIdentityItems(requireView().findViewById<FluidLayout>(R.id.fl_org), studysiteList, true)
            // Runs only after all three containers are filled, because fillIdentityItems may have
            // set selectedIdentity and restoreSelection needs the views in place.
            restoreSelection()
            loadingStateView?.showSuccess()
        }


        // The loading dialog opened by confirm is dismissed here on every result, but navigation
        // happens only on success.
        viewModel.submitSuccess.observe(viewLifecycleOwner) { isSuccess ->
            DialogHelper.dismiss()

            if (isSuccess) {
                // Broadcasts a token result and an empty self-identity bean to any EventBus
                // subscribers.
                EventBus.getDefault().post(TokenResultBean("",0,null))
                EventBus.getDefault().post(SelfIdentityBean())
                val navController =
                    NavHostFragment.findNavController(this@UncertifiedIdentitySelectFragment)


                // Uses the same keys that initData reads, so the previous screen receives the
                // confirmed name and prefixed value back through its saved state.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "BUNDLE_KEY_IDENTITY_NAME",
                    identityName
                )
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "BUNDLE_KEY_IDENTITY_VALUE",
                    identityValue
                )
                navController.popBackStack()
            }
        }
    }

    /**
     * Only the company list is requested here; the studysite list is requested by the company
     * observer.
     */
    override fun loadData() {
        viewModel.loadIdentityList("CompanyOccupationLabel")

    }

    override fun initViewModel() =
        ViewModelProvider(this).get(UncertifiedIdentitySelectViewModel::class.java)


    /**
     * Rebuilds the container from scratch. When isStudysite is null, the item is a hot chip; true
     * means studysite and false means company. Any item whose text equals identityName is
     * highlighted and stored in selectedIdentity. The fill order is company, hot, then studysite,
     * so the last match filled wins.
     */
    private fun fillIdentityItems(
        container: FluidLayout,
        identities: List<IdentityBean>,
        isStudysite: Boolean? = null,
    ) {

        container.removeAllViews()

        identities.forEach { identity ->
            val itemView = layoutInflater.inflate(R.layout.item_fl_text, null)
            // updateItemSelection casts this tag back to IdentityBean, so every child added here
            // must carry it.
            itemView.tag = identity

            itemView.findViewById<BLTextView>(R.id.btv_item).visibility = View.GONE
            itemView.findViewById<BLTextView>(R.id.btv_item_2).visibility = View.VISIBLE

            itemView.findViewById<BLTextView>(R.id.btv_item_2).text = identity.text

            // 设置布局参数
            if (isStudysite != null) {
                // Hot chips keep the width from their layout; only studysite and company chips get
                // the three-per-row width.
                itemView.findViewById<BLTextView>(R.id.btv_item_2).apply {
                    layoutParams.width = itemWidth
                }
            }

            // 设置选中状态
            if (identityName.isNullOrEmpty().not() && identity.text == identityName) {
                // The same orange style is used in updateItemSelection, so a selection made while
                // filling looks the same as one made by clicking.
                selectedIdentity = identity
                itemView.findViewById<BLTextView>(R.id.btv_item_2).apply {
                    setBackground(
                        DrawableCreator.Builder().setCornersRadius(
                            CommonUtils.dpToPx(context!!, 17.5f),
                        ).setStrokeColor(
                            Color.parseColor(
                                "#E0701B"
                            )
                        ).setSolidColor(Color.parseColor("#FDF1E7")).build()
                    )
                    setTextColor(Color.parseColor("#E0701B"))
                }
            }

            // The flag is captured per container so the click handler knows which lists to
            // re-highlight or clear.
            itemView.findViewById<BLTextView>(R.id.btv_item_2).setOnClickListener { view ->
                onIdentityItemClick(
                    identity,
                    isStudysite,
                    view
                )
            }

            container.addView(itemView)
        }
    }

    private fun setupListeners() {
        requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).setOnSingleClickListener {
            findNavController().popBackStack()
        }

        // Switches from the hot panel to the full list; it does not switch back.
        requireView().findViewById<TextView>(R.id.tv_more).setOnSingleClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.cl_identity_hot).visibility =
                View.GONE
            requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).visibility =
                View.VISIBLE

        }
        requireView().findViewById<BLButton>(R.id.bt_confirm).setOnSingleClickListener {
            // Confirm can be enabled by the text watcher while nothing is selected, so this check
            // blocks submitting without a choice.
            if (selectedIdentity == null) {
                ToastUtils.showText("请选择身份")
                return@setOnSingleClickListener
            }
            // When the input is visible (the 其他 case), the typed text becomes the name; otherwise
            // the chip text is used.
            identityName =
                if (requireView().findViewById<EditText>(R.id.et_input).visibility == View.VISIBLE) {
                    requireView().findViewById<EditText>(R.id.et_input).text.toString()
                } else {
                    selectedIdentity!!.text
                }
            // The prefix follows the item type. For example, type "StudysiteOccupationLabel" with
            // value "3" gives "Studysite-3", which initData parses back to "Studysite" on the next
            // visit.
            if (selectedIdentity!!.type.contains("Studysite")) {
                identityValue = "Studysite-${selectedIdentity!!.value}"
            } else {
                identityValue = "Company-${selectedIdentity!!.value}"
            }
            // This dialog is closed either by the submitSuccess observer or by ErrorToastCallback
            // when the call fails.
            DialogHelper.showLoading(requireContext(), "保存中")
            viewModel.setOccupationLabel(identityName!!, identityValue!!,ErrorToastCallback)
        }
    }

    /**
     * Matches by text, not by object, so a bean built elsewhere with the same text still
     * highlights the chip. Passing null resets every chip in the container to the grey style.
     */
    private fun updateItemSelection(
        selectedItem: IdentityBean?, container: FluidLayout
    ) {
        if (container.childCount > 0) {
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                // Relies on fillIdentityItems tagging every child.
                val identity = view.tag as IdentityBean
                if (selectedItem != null && identity.text == selectedItem.text) {

                    view.findViewById<BLTextView>(R.id.btv_item_2).apply {
                        setBackground(
                            DrawableCreator.Builder().setCornersRadius(
                                CommonUtils.dpToPx(this@UncertifiedIdentitySelectFragment.context!!, 17.5f),
                            ).setStrokeColor(
                                Color.parseColor(
                                    "#E0701B"
                                )
                            ).setSolidColor(Color.parseColor("#FDF1E7")).build()
                        )
                        setTextColor(Color.parseColor("#E0701B"))
                    }
                } else {

                    view.findViewById<BLTextView>(R.id.btv_item_2).apply {
                        setBackground(
                            DrawableCreator.Builder().setCornersRadius(
                                CommonUtils.dpToPx(this@UncertifiedIdentitySelectFragment.context!!, 17.5f),
                            ).setStrokeColor(
                                Color.parseColor(
                                    "#F4F4F4"
                                )
                            ).setSolidColor(Color.parseColor("#F4F4F4")).build()
                        )
                        setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
        }
    }

    /**
     * A hot click refreshes all three containers, because the same text may also appear in the
     * studysite or company list. A studysite or company click highlights its own list and clears
     * the other, leaving the hot panel unchanged.
     */
    fun onIdentityItemClick(
        identity: IdentityBean,
        isStudysite: Boolean?,
        view: View,
    ) {
        selectedIdentity = identity
        when {
            isStudysite == null -> {
                // hot fl
                updateItemSelection(identity, requireView().findViewById<FluidLayout>(R.id.fl_hot))
                updateItemSelection(identity, requireView().findViewById<FluidLayout>(R.id.fl_org))
                updateItemSelection(
                    identity,
                    requireView().findViewById<FluidLayout>(R.id.fl_company)
                )
            }

            isStudysite == true -> {
                updateItemSelection(identity, requireView().findViewById<FluidLayout>(R.id.fl_org))
                updateItemSelection(null, requireView().findViewById<FluidLayout>(R.id.fl_company))
            }

            else -> {
                updateItemSelection(null, requireView().findViewById<FluidLayout>(R.id.fl_org))
                updateItemSelection(
                    identity,
                    requireView().findViewById<FluidLayout>(R.id.fl_company)
                )
            }
        }

        // Only the item with text 其他 asks for a free-text name.
        val isOtherSelected = (identity.text == "其他")

        // For a normal item, the input is hidden and emptied, so a later 其他 choice starts with a
        // blank field.
        if (isOtherSelected.not()) {

            requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                isEnabled = true
                setBackgroundResource(R.drawable.mobile_login_bt_select)
            }
            requireView().findViewById<Group>(R.id.gp_input).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.et_input).setText("")
        } else {
            // 显示输入框
            requireView().findViewById<Group>(R.id.gp_input).visibility = View.VISIBLE

            // The button is disabled only if no text has been typed yet; if text remains, the
            // state set earlier is kept.
            if (requireView().findViewById<EditText>(R.id.et_input).text.isEmpty()) {
                requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                    isEnabled = false
                    setBackgroundResource(R.drawable.mobile_login_bt)
                }
            }
            // Posting delays the scroll until after layout, so the newly shown input is measured
            // before scrolling to the bottom.
            requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).post {
                requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Handles three cases. If a chip matched identityName, its input state is restored. Otherwise,
     * a known identityType selects that list's 其他 chip. Failing both, a non-empty name is treated
     * as a company 其他 entry with the name prefilled.
     */
    private fun restoreSelection() {
        if (selectedIdentity != null) {
            requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                isEnabled = true
                setBackgroundResource(R.drawable.mobile_login_bt_select)
            }

            // Reaching here with 其他 means the stored name was the text 其他 itself, and it is put
            // back into the input.
            if (selectedIdentity!!.text == "其他") {

                requireView().findViewById<Group>(R.id.gp_input).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_input).setText(identityName)
                requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).post {
                    requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).fullScroll(View.FOCUS_DOWN)
                }

            } else {
                requireView().findViewById<Group>(R.id.gp_input).visibility = View.GONE
            }
        } else {

            // No chip text matched the name, so the name was typed free text; a 其他 bean is built
            // to highlight the 其他 chip by text.
            if (identityType != null) {
                when (identityType) {
                    "Studysite" -> {
                        // Its type contains "Studysite", so confirming without changes gives a
                        // "Studysite-" value again.
                        selectedIdentity = IdentityBean(
                            "", "", 1, "其他", "StudysiteOccupationLabel", "11"
                        )

                        updateItemSelection(
                            selectedIdentity!!,
                            requireView().findViewById<FluidLayout>(R.id.fl_org)
                        )
                    }

                    else -> {
                        // Any non-null type other than "Studysite" falls here; given initData,
                        // that can only be "Company".
                        selectedIdentity = IdentityBean(
                            "", "", 1, "其他", "CompanyOccupationLabel", "22"
                        )

                        updateItemSelection(
                            selectedIdentity!!,
                            requireView().findViewById<FluidLayout>(R.id.fl_company)
                        )
                    }
                }

                requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.mobile_login_bt_select)
                }
                requireView().findViewById<Group>(R.id.gp_input).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_input).setText(identityName)
                requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).post {
                    requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).fullScroll(View.FOCUS_DOWN)
                }
            } else if (identityName.isNullOrEmpty().not()) {
                // The name is known but its type is not, so the company 其他 chip is chosen by
                // default.
                selectedIdentity = IdentityBean(
                    "", "", 1, "其他", "CompanyOccupationLabel", "22"
                )
                updateItemSelection(
                    selectedIdentity!!,
                    requireView().findViewById<FluidLayout>(R.id.fl_company)
                )

                requireView().findViewById<BLButton>(R.id.bt_confirm).apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.mobile_login_bt_select)
                }
                requireView().findViewById<Group>(R.id.gp_input).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_input).setText(identityName)
                requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).post {
                    requireView().findViewById<NestedScrollView>(R.id.nscrl_identity).fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

}
