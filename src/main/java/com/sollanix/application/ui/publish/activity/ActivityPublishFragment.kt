/*
 * Builds the form for creating or editing an activity: a cover image, a title, a list of time
 * sessions, an online link or a map address, a free or paid cost, an optional speaker and a
 * rich-text description. It then checks the form and hands it to ActivityPublishViewModel.publish.
 * initData sets things up in a fixed order: the editor, the bottom bar that follows the keyboard,
 * the session and cover adapters, and the field listeners. When an ActivityBean arrives in the
 * arguments, it then fills the form from it with speaker callbacks muted. The chosen map address
 * comes back through an EventBus subscription that lives from initData until onDestroyView. Any
 * emission of the view model's activityResult posts RefreshActivityEvent and pops this fragment.
 */
package com.sollanix.application.ui.publish.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.ActivityTimeBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshActivityEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.navigation.NavHostFragment
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.richeditor.RichEditor
import com.sollanix.richeditor.view.BottomToolbar
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import app.bean.AddressBean
import app.binding.AppState
import app.editor.UploadResBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.popup2.KeyboardAwarePopup
import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.KeyboardUtils
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also implements ActivityResultObservable: it holds at most one ActivityResultListener and
 * forwards each onActivityResult call to it.
 */
class ActivityPublishFragment : BaseAppVmNoBindingFragment<ActivityPublishViewModel>(),
    ActivityResultObservable {
    /**
     * Nullable because it is created inside initData; the publish and exit checks read its
     * mediaUri as the chosen cover.
     */
    private var surfacePlotAdapter: SurfacePlotAdapter? = null
    /**
     * Stays null until a map address arrives through getAddress or fillData builds one from an
     * edited activity; an offline activity cannot be published while it is null.
     */
    private var addressBean: AddressBean? = null
    /**
     * Speaker name and organization from the input dialog or the edited activity; they are sent
     * with publish whatever the checkbox state is, next to the checkbox flag.
     */
    private var speaker: String? = null
    private var speakersOrganization: String? = null
    /**
     * Assigned in initData before any listener that reads it can fire; confirmExit and the publish
     * check depend on it.
     */
    private lateinit var timeAdapter: ActivityTimeAdapter
    /**
     * Set and cleared only through the ActivityResultObservable methods below; onActivityResult
     * does nothing with results while it is null.
     */
    private var activityResultListener: ActivityResultListener? = null
    /**
     * True only while fillData runs, so checking the speaker checkboxes from code neither opens
     * the input dialog nor mirrors between the two boxes.
     */
    private var suppressSpeakerCallbacks = false

    // 用于管理键盘弹出时的底部工具条位置
    private lateinit var keyboardBarPopupWindow: KeyboardAwarePopup

    // 在 Activity/Fragment 中维护原生输入弹窗状态
    private var speakerDialog: Dialog? = null
    /**
     * True from the moment the speaker dialog is requested until its dismiss listener runs; while
     * true, adjustForKeyboard is forced false.
     */
    private var speakerDialogShowing = false
    /**
     * Starts with one empty session so the form shows one row; the same list goes to
     * ActivityTimeAdapter and the add button appends to it directly.
     */
    private val timeSessions = mutableListOf(
        ActivityTimeBean()
    )
    /**
     * Initial cover handed to SurfacePlotAdapter; confirmExit treats a mediaUri equal to Uri.EMPTY
     * as "no cover chosen".
     */
    private var coverUri: Uri = Uri.EMPTY
    private lateinit var bottomView: View
    //发布活动的类型
    private var activityType = -1

    /**
     * Layout inflated by the base fragment; every requireView().findViewById below looks up views
     * in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_publish
    }

    /**
     * Runs once the view exists, since every step uses requireView(). initEditor and initBottomBar
     * must run before the adapters and listeners, because those listeners and fillData use
     * bottomView and keyboardBarPopupWindow.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun initData(bundle: Bundle?) {
        //组织或者机构的id
        val unitId = arguments?.getString("BUNDLE_ORG_ID")
        // Bundle.getInt returns 0 for a missing key, so -1 remains only when there are no
        // arguments at all.
        activityType = arguments?.getInt("BUNDLE_KEY_TYPE") ?: -1
        // 编辑活动的数据
        val activityBean =
            (arguments?.get("BUNDLE_KEY_ACTIVITY_BEAN") as ActivityBean?)?.apply {
                // An edited activity overrides the argument type: eventCreatorType 2 gives
                // activityType 1, which picks the phone and company logo pair for the map screen,
                // and publish sends 1 + 1 = 2 when unitId is set.
                activityType = eventCreatorType-1
            }
        // Registration is needed for getAddress to receive the AddressBean posted by the map
        // screen; onDestroyView unregisters.
        EventBus.getDefault().register(this)

        // 处理返回按钮的点击事件
        val ibtBack: NavigatorArrow = requireView().findViewById(R.id.ibt_back)
        // Both this arrow and the system back key go through confirmExit, so the exit rules are
        // kept in one place.
        ibtBack.clickWithDebounce {
            confirmExit()
        }

        // 处理系统返回键事件
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            // Only acts while the fragment is visible, so a back press that reaches this callback
            // while the fragment is hidden does nothing.
            override fun handleOnBackPressed() {
                if (isVisible) {
                    confirmExit()
                }
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher removes the callback when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, // LifecycleOwner
            callback
        )

        //设置编辑内容的webview配置
        initEditor()

        //设置底部工具条
        initBottomBar()

        // 绑定视图
        // 在初始化视图时设置Adapter
        val rvActivityTime = requireView().findViewById<RecyclerView>(R.id.rv_activity_time)
        rvActivityTime.layoutManager = LinearLayoutManager(context)
        // The lambda receives a count from the adapter; at 5 or more the add button hides, the
        // same limit the add button enforces on itself.
        timeAdapter =
            ActivityTimeAdapter(
                timeSessions,
                childFragmentManager
            ) { position ->
                //避免编辑webview获取焦点 键盘弹出
                requireView().findViewById<RichEditor>(R.id.et_activity_content)
                    .clearFocus()

                //如果活动场次大于等于5个，那么就隐藏添加按钮
                requireView().findViewById<TextView>(R.id.tv_time_add).visibility =
                    if (position >= 5) View.GONE else View.VISIBLE
            }
        rvActivityTime.adapter = timeAdapter

        // Horizontal list holding the single cover image.
        val rvSurfacePlot = requireView().findViewById<RecyclerView>(R.id.rv_surface_plot)
        // 设置RecyclerView
        rvSurfacePlot.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Three callbacks in order: pick a new cover, preview the current one in a gallery popup,
        // and clear editor focus when the image is enlarged.
        surfacePlotAdapter = SurfacePlotAdapter(coverUri,{
            // Picks one image, cropped to an 87:51 ratio; only the first returned Uri replaces the
            // cover.
            MediaUtils.helper.selectMedia(this, false, 1, cropImage = true,
                ratioWidth = 87f, ratioHeight = 51f){ uris ->
                if(uris.isNotEmpty()){
                    surfacePlotAdapter!!.updateMedia(uris[0])
                }
            }
        }, { position, uri->
            // 隐藏键盘，隐藏成功后执行回调
            KeyboardUtils.ops.hideFragmentKeyboard(this) {
                //避免编辑webview获取焦点 键盘弹出
                requireView().findViewById<RichEditor>(R.id.et_activity_content)
                    .clearFocus()

                // The popup shows just the current cover, and its callback passes its result back
                // to resetMedia so removals in the gallery reach the adapter.
                val pop = PhotoGalleryPopWindow(requireContext(), position, mutableListOf(MediaBean(uri.toString()))){
                    surfacePlotAdapter?.resetMedia(it)
                }
                // 显示 PopupWindow
                pop.showAtLocation(requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView,
                    Gravity.BOTTOM, 0, 0)
            }

        }, {
            //放大图片时清除webview的焦点
            requireView().findViewById<RichEditor>(R.id.et_activity_content)
                .clearFocus()
        })
        rvSurfacePlot.adapter = surfacePlotAdapter

        // 设置添加按钮的点击事件
        requireView().findViewById<TextView>(R.id.tv_time_add).apply {
            // Appends an empty session and redraws the whole list. Starting from one session, the
            // fourth tap brings the size to 5 and hides the button.
            clickWithDebounce {
                //避免编辑webview获取焦点 键盘弹出
                requireView().findViewById<RichEditor>(R.id.et_activity_content).clearFocus()

                timeSessions.add(
                    ActivityTimeBean()
                )
                requireView().findViewById<RecyclerView>(R.id.rv_activity_time).adapter?.notifyDataSetChanged()

                //如果活动场次大于等于5个，那么就隐藏添加按钮
                visibility = if (timeSessions.size >= 5) View.GONE else View.VISIBLE
            }
        }

        // 设置付费方式选择的监听器
        requireView().findViewById<RadioButton>(R.id.rb_activity_charge)
            .setOnCheckedChangeListener { _, isChecked ->
                //避免编辑webview获取焦点 键盘弹出
                requireView().findViewById<RichEditor>(R.id.et_activity_content)
                    .clearFocus()
                // The amount row is shown only while "charge" is checked, which is also the only
                // case in which the amount is validated.
                requireView().findViewById<RelativeLayout>(R.id.rl_charge).visibility =
                    if (isChecked) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

        // 设置活动地址选择的监听器
        requireView().findViewById<RadioButton>(R.id.rb_activity_online)
            .setOnCheckedChangeListener { _, isChecked ->
                //避免编辑webview获取焦点 键盘弹出
                requireView().findViewById<RichEditor>(R.id.et_activity_content)
                    .clearFocus()

                // 更新地址
                val etActivityAddress = requireView().findViewById<BLEditText>(R.id.et_activity_address)
                // Switching mode empties the shared address field, because the same field holds
                // either a link or the offline floor and door details.
                etActivityAddress.setText("")
                // The map picker label is only useful offline, so it hides while online is
                // checked.
                requireView().findViewById<TextView>(R.id.tv_location).visibility =
                    if (isChecked) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                //改变字符限制
                etActivityAddress.filters = arrayOf(InputFilter.LengthFilter(if(isChecked) 200 else 30))

                //改变hint
                etActivityAddress.hint=  if(isChecked) "请输入活动链接地址，一般为https开头" else "您可在定位后补充详细楼层及门牌号"
            }
        // Opens the map screen; the address comes back later through getAddress, not through this
        // call.
        val tvLocation = requireView().findViewById<TextView>(R.id.tv_location)
        tvLocation.clickWithDebounce {
            //logo的图
            val (avatar, holder) = when (activityType) {
                0 -> {
                    AppState.nickname to R.mipmap.ic_default_org_logo
                }
                1 -> {
                    AppState.phone to R.mipmap.ic_default_company_logo
                }
                else -> {
                    val userInfo =
                        JsonUtils.fromJson(
                            SharedPrefs.instance.getStringOrInt("userInfo"),
                            UserInfoBean::class.java
                        )
                    userInfo?.avatar to R.mipmap.ic_user_default_head
                }
            }

            // 隐藏键盘，隐藏成功后执行回调
            KeyboardUtils.ops.hideFragmentKeyboard(this) {
                // Built inside the keyboard-hidden callback, so navigation happens only after the
                // keyboard is gone.
                val bundle = Bundle().apply {
                    putString("BUNDLE_KEY_MAP_AVATAR", avatar)
                    putInt("BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER", holder)
                }
                navController.navigate(
                    R.id.action_activityPublishFragment_to_mapAddressFragment,
                    bundle
                )
            }
        }

        // 设置主讲人选择的监听器
        requireView().findViewById<CheckBox>(R.id.cb_activity_owner)
            .setOnCheckedChangeListener { _, isChecked ->
                // 忽略脚本触发
                if (suppressSpeakerCallbacks) return@setOnCheckedChangeListener
                // Only checking the box opens the dialog; unchecking it keeps the stored speaker
                // values.
                if (isChecked) {
                    // 弹出输入弹窗
                    speakerDialogShowing = true
                    // The dialog is created once and reused with show(), so its listeners are
                    // attached only the first time.
                    if (speakerDialog == null) {
                        speakerDialog = DialogHelper.showInputDialog(
                            requireContext(),
                            {
                                // 取消按钮逻辑
                                requireView().findViewById<CheckBox>(R.id.cb_activity_owner).isChecked =
                                    false
                                // Cancelling unchecks both copies; the bottom-bar copy's listener
                                // mirrors into the page copy, and the suppress flag is false at
                                // this point.
                                bottomView.findViewById<CheckBox>(R.id.cb_activity_owner).isChecked =
                                    false

                                speakerDialog?.dismiss()
                            },
                            { name, organization ->
                                //保存数据
                                speaker = name
                                speakersOrganization = organization
                                // Confirming checks the bottom-bar copy and writes the same label
                                // on both copies, so either bar shows who the speaker is.
                                bottomView.findViewById<CheckBox>(R.id.cb_activity_owner).isChecked =
                                    true
                                requireView().findViewById<CheckBox>(R.id.cb_activity_owner).text =
                                    "显示主讲人：${name}·${organization}"
                                bottomView.findViewById<CheckBox>(R.id.cb_activity_owner).text =
                                    "显示主讲人：${name}·${organization}"
                                speakerDialog?.dismiss()
                            }
                        )?.apply {
                            // Runs for cancel, confirm and outside dismissal alike. It clears the
                            // showing flag and lets the bottom bar follow the keyboard again only
                            // if the editor still has focus.
                            setOnDismissListener {
                                // dismiss 回调
                                speakerDialogShowing = false
                                //恢复主键盘配置
                                keyboardBarPopupWindow.adjustForKeyboard = (
                                    !speakerDialogShowing && requireView().findViewById<RichEditor>(
                                        R.id.et_activity_content
                                    ).isFocused
                                )
                            }
                        }
                    } else {
                        // A reused dialog keeps the name and organization listeners it was created
                        // with.
                        speakerDialog?.show()
                    }
                    // 保留弹窗前焦点状态（不要主动清除焦点）
                    // 关闭主键盘弹窗，getAdjustForKeyboard改变为false
                    keyboardBarPopupWindow.adjustForKeyboard = (!speakerDialogShowing && requireView().findViewById<RichEditor>(R.id.et_activity_content).isFocused)
                }
            }

        // 设置发布按钮的点击事件
        val btPublish = requireView().findViewById<BLButton>(R.id.bt_publish)
        // Checks run in a fixed order and each failure shows one toast and stops. The order is:
        // cover, title, the adapter's time check, at least one session with a start time, link or
        // map address, amount, and description.
        btPublish.clickWithDebounce {
            //活动封面
            val uri = surfacePlotAdapter?.mediaUri
            // A blank or missing cover Uri, or one the helper cannot turn into a file path, leaves
            // path null and blocks publishing.
            val path = if (uri != null && uri.toString().isNotEmpty()) {
                MediaUtils.helper.resolveFilePath(
                    requireContext(),
                    uri
                )
            } else null
            if (path == null) {
                ToastUtils.showToast("请选择活动封面")
            } else {
                //活动名称
                val title = requireView().findViewById<BLEditText>(R.id.et_activity_name).text
                // A true result from validateTimes ends the chain here with no action of its own
                // in this branch.
                if (title.isNullOrEmpty()) {
                    ToastUtils.showToast("请填写活动名称")
                } else if (timeAdapter.validateTimes()) {
                } else {
                    //各个场次
                    val dataList = arrayListOf<ActivityTimeBean>().apply {
                        addAll(timeAdapter.items)
                    }
                    //过滤空的数据
                    dataList.removeAll { bean ->
                        bean.startTime.isNullOrEmpty()
                    }
                    if (dataList.isEmpty()) {
                        ToastUtils.showToast("至少需要一个有效的活动场次")
                    } else {
                        //是否是线上活动
                        val isOnline =
                            requireView().findViewById<RadioButton>(R.id.rb_activity_online)
                        // Online mode needs a non-empty link that NavigationUtils reports it can
                        // open; offline mode needs a map address from getAddress or fillData.
                        if (isOnline.isChecked && requireView().findViewById<BLEditText>(R.id.et_activity_address).text.isNullOrEmpty()
                        ) {
                            ToastUtils.showToast("请填写活动链接地址")
                        }else if(isOnline.isChecked &&
                            !requireView().findViewById<BLEditText>(R.id.et_activity_address).text.isNullOrEmpty() &&
                            !NavigationUtils.helper.canOpenUrl(requireView().findViewById<BLEditText>(R.id.et_activity_address).text.toString())){
                            ToastUtils.showToast("活动链接地址无效，请重新填写，一般为https开头")
                        }else if (!isOnline.isChecked && this@ActivityPublishFragment.addressBean == null) {
                            ToastUtils.showToast("请选择活动地址")
                        } else {
                            //收费
                            val isCharge =
                                requireView().findViewById<RadioButton>(R.id.rb_activity_charge)
                            // The amount is checked only when charging: 0.005 is below 0.01 and
                            // shows the range toast, while 120 passes.
                            if (isCharge.isChecked && requireView().findViewById<BLEditText>(R.id.et_activity_cost).text.isNullOrEmpty()
                            ) {
                                ToastUtils.showToast("请填写收费金额")
                            } else if (isCharge.isChecked &&
                                (requireView().findViewById<BLEditText>(R.id.et_activity_cost).text.toString().toDouble()< "0.01".toDouble() ||
                                        requireView().findViewById<BLEditText>(R.id.et_activity_cost).text.toString().toDouble()> "99999".toDouble())
                            ) {
                                ToastUtils.showToast("收费金额需在0.01和99999范围内")
                            } else {
                                //活动内容
                                val content = requireView().findViewById<RichEditor>(R.id.et_activity_content).html
                                //判断内容是否有内容
                                if (content.isNullOrEmpty()) {
                                    ToastUtils.showToast("请填写活动介绍")
                                } else {
                                    // 开始加载
                                    DialogHelper.showLoading(requireContext(), "发布中...")

                                    //处理地址
                                    addressBean?.let {
                                        // The offline text field holds extra detail for the chosen
                                        // map address; online, or with an empty field, the detail
                                        // is cleared to null.
                                        it.detail = if (!isOnline.isChecked && !requireView().findViewById<BLEditText>(
                                                R.id.et_activity_address
                                            ).text.isNullOrEmpty()
                                        ) {
                                            requireView().findViewById<BLEditText>(R.id.et_activity_address).text?.toString()
                                        } else null
                                    }

                                    // The type sent is 0 without an organization id, otherwise
                                    // activityType + 1. The link is sent only online. The amount
                                    // is parsed only when the field has text. The activity id is
                                    // null for a new activity.
                                    viewModel.publish(
                                        activityBean?.id,
                                        if(unitId.isNullOrEmpty()) 0 else activityType+1,
                                        addressBean,
                                        requireView().findViewById<BLEditText>(R.id.et_activity_name).text.toString(),
                                        isOnline.isChecked,
                                        if (isOnline.isChecked)
                                            requireView().findViewById<BLEditText>(R.id.et_activity_address).text?.toString()
                                        else null,
                                        isCharge.isChecked,
                                        requireView().findViewById<BLEditText>(R.id.et_activity_cost).text.run {
                                            if (isNullOrEmpty()) null else toString().toDouble()
                                        },
                                        requireView().findViewById<RichEditor>(R.id.et_activity_content)
                                            ?.html?.toString() ?: "",
                                        requireView().findViewById<CheckBox>(R.id.cb_activity_owner).isChecked,
                                        speaker,
                                        dataList,
                                        unitId,
                                        speakersOrganization,
                                        path,
                                    ) {
                                        // This callback hides the loading dialog and shows the
                                        // message it receives; the activityResult observer below
                                        // handles completion.
                                        DialogHelper.dismiss() // 隐藏加载
                                        ToastUtils.showToast(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any emission, null included, hides the loading dialog, posts RefreshActivityEvent and
        // leaves the screen; the success toast appears only for a non-null result.
        viewModel.activityResult.observe(viewLifecycleOwner) { activityResult ->
            if (activityResult != null) {
                ToastUtils.showToast("发布成功")
            }
            DialogHelper.dismiss() // 隐藏加载
            EventBus.getDefault().post(RefreshActivityEvent())
            NavHostFragment.findNavController(this@ActivityPublishFragment).popBackStack()
        }

        // Editing mode: fillData checks the speaker boxes from code, so the flag is raised around
        // it and lowered right after.
        activityBean?.let {
            //填充数据
            suppressSpeakerCallbacks = true
            fillData(it)
            suppressSpeakerCallbacks = false
        }
    }

    // 处理返回按钮点击事件或者系统返回键事件
    // 提取一个方法来处理返回逻辑
    private fun confirmExit() {

        // 没有填写任何内容时直接返回，否则弹出确认框
        if(requireView().findViewById<BLEditText>(R.id.et_activity_name).text.isNullOrEmpty()
            && (!requireView().findViewById<RadioButton>(R.id.rb_activity_charge).isChecked || requireView().findViewById<BLEditText>(R.id.et_activity_cost).text.isNullOrEmpty())
            && requireView().findViewById<BLEditText>(R.id.et_activity_address).text.isNullOrEmpty() && this@ActivityPublishFragment.addressBean == null
            && !timeAdapter.hasEmptyEndTime() && surfacePlotAdapter?.mediaUri == Uri.EMPTY &&
            requireView().findViewById<RichEditor>(R.id.et_activity_content).html.isNullOrEmpty()
        ){
            findNavController().popBackStack()
        }else{
            DialogHelper.showSimpleConfirm(requireContext(),
                "您正在取消发布",
                "您的活动暂未发布，确认退出吗？",
                "确认退出",
                "取消",
                {
                    findNavController().popBackStack()
                })
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    override fun setActivityResultListener(listener: ActivityResultListener) {
        this.activityResultListener = listener
    }

    /**
     * Clears whatever listener is held, whichever listener is passed.
     */
    override fun removeActivityResultListener(listener: ActivityResultListener) {
        this.activityResultListener = null
    }

    /**
     * Receives the address posted by the map screen on the main thread and updates both the label
     * and the value that offline publishing requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddress(addressEvent: AddressBean) {
        val tvLocation = requireView().findViewById<TextView>(R.id.tv_location)
        tvLocation.text = addressEvent.address
        addressBean = addressEvent
    }

    /**
     * The deprecated result path is still used here so results reach whatever listener was
     * registered through ActivityResultObservable.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The popup is dismissed and the EventBus subscription is dropped before the base class tears
     * down the view, so no address event arrives for a view that is gone.
     */
    override fun onDestroyView() {
        keyboardBarPopupWindow.dismissIfShowing()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Scoped to this fragment, so the view model and its activityResult live as long as the
     * fragment.
     */
    override fun initViewModel(): ActivityPublishViewModel {
        return ViewModelProvider(this).get(ActivityPublishViewModel::class.java)
    }

    /**
     * Connects the bar's formatting controls to the description editor, using the bar's binding
     * settings and an image-caption hint.
     */
    private fun setupBottomToolbar(bottomToolbar: BottomToolbar) {

        val richEditor = requireView().findViewById<RichEditor>(R.id.et_activity_content)
        bottomToolbar.bindEditor(
            richEditor,
            false,
            this,
            16,
            false,
            "请输入图片描述"
        )
        // Images inserted in the editor are uploaded through the view model, which receives the
        // LiveData the toolbar supplied for that image.
        bottomToolbar.imageListener = (object : BottomToolbar.ImageSelectListener {
            override fun onImageSelected(path: String, liveData: MutableLiveData<UploadResBean>) {
                viewModel.uploadContentPhoto(path, liveData)
            }
        })
    }

    /**
     * Writes an edited activity into the form. The online radio is set before the address text
     * because its listener clears the address field and resets its length limit and hint.
     */
    private fun fillData(activityBean: ActivityBean) {
        //地址
        this.addressBean = AddressBean(
            activityBean.location, activityBean.location,
            activityBean.longitude, activityBean.latitude
        )
        //场次
        if (activityBean.sessions.isNotEmpty()) {
            // The add button is re-evaluated because setData does not go through the add button's
            // own check.
            timeAdapter.setData(activityBean.sessions)
            requireView().findViewById<TextView>(R.id.tv_time_add).visibility =
                if (timeAdapter.items.size >= 5) View.GONE else View.VISIBLE
        }

        //封面
        activityBean.coverImage?.let {
            surfacePlotAdapter?.updateMediaFromUrl(it)
        }

        //活动标题
        requireView().findViewById<BLEditText>(R.id.et_activity_name).setText(activityBean.name)
        //内容
        requireView().findViewById<RichEditor>(R.id.et_activity_content)
            .setHtmlWithInput(activityBean.description, true)

        //是否付费
        requireView().findViewById<RadioButton>(R.id.rb_activity_charge).isChecked =
            activityBean.isNeedToPay
        // Both radios of each pair are set explicitly from the stored flag.
        requireView().findViewById<RadioButton>(R.id.rb_activity_free).isChecked =
            !activityBean.isNeedToPay
        //金额
        requireView().findViewById<BLEditText>(R.id.et_activity_cost)
            .setText(activityBean.cost.toString())

        //是否是线上活动
        requireView().findViewById<RadioButton>(R.id.rb_activity_online).isChecked =
            activityBean.isOnline
        // Checking the online radio above has already cleared et_activity_address through its
        // listener, so the text set next is not wiped.
        requireView().findViewById<RadioButton>(R.id.rb_activity_offline).isChecked =
            !activityBean.isOnline
        //线上活动地址
        requireView().findViewById<BLEditText>(R.id.et_activity_address)
            .setText(if (activityBean.isOnline) activityBean.onlineLink else activityBean.address)

        // The suppress flag is raised by initData around fillData, so checking this box from code
        // opens no dialog.
        requireView().findViewById<CheckBox>(R.id.cb_activity_owner).isChecked =
            activityBean.isShowSpeaker
        //地址显示
        requireView().findViewById<TextView>(R.id.tv_location).text = activityBean.location
        //主讲人
        if (activityBean.isShowSpeaker) {
            // Speaker fields are restored only when the activity shows a speaker; otherwise they
            // stay null.
            speaker = activityBean.speaker
            speakersOrganization = activityBean.speakersOrganization
            requireView().findViewById<CheckBox>(R.id.cb_activity_owner).text =
                "显示主讲人：${activityBean.speaker}·${activityBean.speakersOrganization}"
            bottomView.findViewById<CheckBox>(R.id.cb_activity_owner).text =
                "显示主讲人：${activityBean.speaker}·${activityBean.speakersOrganization}"
        }
    }


    /**
     * Builds the bar that floats above the keyboard. It holds the rich-text toolbar and a second
     * speaker checkbox, and its bottom padding grows by the stored navigation height, which
     * defaults to 0.
     */
    private fun initBottomBar() {
        // 加载底部工具栏布局
        bottomView =
            layoutInflater.inflate(R.layout.layout_activity_publish_bottombar, null)
        bottomView.setPadding(
            bottomView.paddingLeft,
            bottomView.paddingTop,
            bottomView.paddingRight,
            bottomView.paddingBottom + SharedPrefs.instance.getInt2(
                "SP_NAVIGATION_HEIGHT",
                0
            )
        )

        // 创建 KeyboardAwarePopup 实例
        keyboardBarPopupWindow = KeyboardAwarePopup(bottomView) // 使用同一个 bottomToolbarView
        //设置富文本的编辑器和按钮
        val bottomToolbar: BottomToolbar = bottomView.findViewById(R.id.bottom_toolbar)
        // Must come after bottomView is inflated and before any editor focus reaches
        // keyboardBarPopupWindow.
        setupBottomToolbar(bottomToolbar)

        // The bottom-bar copy only mirrors into the page copy, whose listener opens the dialog;
        // setting the same state again does not trigger the page copy's listener a second time.
        bottomView.findViewById<CheckBox>(R.id.cb_activity_owner)
            .setOnCheckedChangeListener { _, isChecked ->
                // 忽略脚本触发
                if (suppressSpeakerCallbacks) return@setOnCheckedChangeListener
                requireView().findViewById<CheckBox>(R.id.cb_activity_owner).isChecked =
                    isChecked
            }
        // 开始监听键盘高度变化
        keyboardBarPopupWindow.attachToFragment(this)
    }

    // 设置编辑器的配置
    private fun initEditor() {
        // 绑定视图
        val etActivityContent = requireView().findViewById<RichEditor>(R.id.et_activity_content)
        // Sets the placeholder, the 14f font size and a 60dp starting height for the description
        // editor.
        etActivityContent.setPlaceholder("请输入活动介绍...") // 设置占位符文本
        etActivityContent.setEditorFontSize(14f)

        // 设置内容框的高度
        etActivityContent.setEditorHeight(CommonUtils.dpToPx(requireContext(), 60f))
        // Each text change asks the editor for the cursor's vertical position and scrolls the
        // outer NestedScrollView to it, so the line being typed stays in view.
        etActivityContent.setOnTextChangeListener { text ->
            CommonUtils.logVerbose(text.length)
            val editText = requireView().findViewById<RichEditor>(R.id.et_activity_content)
            // 获取光标位置
            editText.getCursorY { cursorYPosition ->
                val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.nscrollView)
                // 将NestedScrollView滚动到目标位置
                nestedScrollView?.scrollTo(
                    0,
                    cursorYPosition.toInt()
                )
            }
        }
        // The bottom bar follows the keyboard only while the editor has focus and the speaker
        // dialog is not shown; the dialog code sets the same value when it opens and closes.
        etActivityContent.setOnFocusChangeListener { v, hasFocus ->
            keyboardBarPopupWindow.adjustForKeyboard = (!speakerDialogShowing && hasFocus)
        }
    }

}
