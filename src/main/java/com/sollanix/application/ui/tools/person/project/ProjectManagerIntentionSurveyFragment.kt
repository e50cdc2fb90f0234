/*
 * Shows a project's intention-survey section and lets the project manager open the survey. The
 * host pushes data in through setProjectInfo and setSurveyInfo, and updateSurveyViews draws it in
 * one of two states: not opened (grey and hidden) or opened (counts, progress and the latest
 * reply). Opening starts from the not-open card: loadUserAndOpenIntention asks the view model for
 * a check. The intentionSurveyCheck observer then shows either a confirm dialog, which calls
 * openIntentionSurvey, or a dialog listing what is still incomplete. The openSurveyResult observer
 * marks both beans as open, tells the host through onResultStatus and redraws; surveyInfo must be
 * set before that result arrives.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyInfoBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setClickListener
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLTextView
import app.util2.JsonUtils
import app.util2.SharedPrefs
import app.file.DialogHelper
import app.file.PhoneFormatter as TextHelper
import app.file.GsonUtil.getGson
import org.greenrobot.eventbus.EventBus
import app.util.dpToPx
import app.util.showToast

/**
 * onResultStatus is only invoked after a successful open, with status 1 and the privacy level the
 * user picked, so the host can sync its own copy of the project.
 */
class ProjectManagerIntentionSurveyFragment(
    val projectId: String?, // 当前项目字段id
    val onResultStatus: (Int, Int) -> Unit
) : BaseVmNoBindingFragment<MyProjectViewModel>() {
    /**
     * Set only through setProjectInfo and then changed in place when the survey opens or the
     * status changes; navigation clicks that need it do nothing while it is null.
     */
    private var projectInfo: MyProjectInfoBean? = null
    /**
     * Starts at 1 and becomes 2 when the user picks public in the confirm dialog; it is kept in a
     * field because the open request finishes asynchronously and the result observer reports it
     * afterwards.
     */
    private var privacyLevel: Int = 1
    /**
     * Stays null until setSurveyInfo is called; updateSurveyViews dereferences it with !!, so
     * every render path first checks that it has been set.
     */
    private var surveyInfo: IntentionSurveyInfoBean? = null
    /**
     * Read from shared preferences each time the open flow starts and later handed to the
     * incomplete-items dialog for the organisation-certification route.
     */
    private var userInfo: UserInfoBean? = null

    /**
     * Both outlines share the same corner radius and stroke width and differ only in stroke
     * colour; the accent one marks active section headers and the disabled one marks inactive
     * ones.
     */
    private var accentBackground: Drawable? = null
    private var disabledBackground: Drawable? = null

    override fun getLayoutId(): Int = R.layout.fragment_project_manager_intention_survey

    override fun initData(bundle: Bundle?) {
        // The null checks let initData run again when the view is recreated without rebuilding
        // drawables that already exist.
        if (accentBackground == null) {
            accentBackground = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(requireContext(), 10f))
                .setStrokeWidth(dpToPx(requireContext(), 0.5f))
                .setStrokeColor(Color.parseColor("#E0701B"))
                .build()
        }
        if (disabledBackground == null) {
            disabledBackground = DrawableCreator.Builder()
                .setCornersRadius(dpToPx(requireContext(), 10f))
                .setStrokeWidth(dpToPx(requireContext(), 0.5f))
                .setStrokeColor(Color.parseColor("#999999"))
                .build()
        }
        // Observers and listeners are set up before any render; the render here covers the case
        // where setSurveyInfo arrived before the view existed, because setSurveyInfo skips drawing
        // while view is null.
        observeViewModel()
        bindClickListeners()
        if (surveyInfo != null) {
            updateSurveyViews()
        }
    }

    override fun initViewModel(): MyProjectViewModel = ViewModelProvider(this).get(
        MyProjectViewModel::class.java
    )

    /**
     * The loading dialog opened here is closed either by onPostError or by the
     * intentionSurveyCheck observer once the check result arrives.
     */
    private fun loadUserAndOpenIntention() {
        DialogHelper.showLoading(requireContext())
        userInfo = JsonUtils.fromJson(SharedPrefs.getStringOrInt("userInfo"), UserInfoBean::class.java)
        // Both the stored user id and projectId have to be non-null here, because the !! operators
        // throw otherwise.
        viewModel.checkIntentionSurvey(userInfo?.id!!, projectId!!, onPostError = { emsg ->
            DialogHelper.dismiss()
            showToast(emsg)
        })
    }

    private fun bindClickListeners() {
        // The not-open card is the only entry point into the check-then-open flow.
        requireView().findViewById<LinearLayout>(R.id.cl_not_open_apply).setClickListener {
            loadUserAndOpenIntention()
        }

        // The project is passed to the next screen as Gson JSON together with its id, so the
        // screening list can work without fetching it again.
        requireView().findViewById<BLConstraintLayout>(R.id.cl_initial_filter_studysite_num).setClickListener {
            if (projectInfo != null) {
                findNavController().navigate(R.id.preliminaryScreeningListFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_KEY_PEOJECT_DATA", getGson().toJson(projectInfo))
                })
            }
        }

        requireView().findViewById<LinearLayout>(R.id.cl_survey_progress_apply_or_look).setClickListener {
            if (projectInfo != null) {
                findNavController().navigate(R.id.intentionSurveyRecordsFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_KEY_PEOJECT_DATA", getGson().toJson(projectInfo!!))
                    // The tab index comes from the label that updateSurveyViews wrote:
                    // intentionStatus 1 shows "去申请" and gives tab 0, while any other open status
                    // shows "查看" and gives -1.
                    putInt("BUNDLE_KEY_TAB_INDEX", if(requireView().findViewById<TextView>(R.id.tv_survey_progress_apply_or_look).text.toString() == "去申请") 0 else -1)
                })
            }
        }

        // Only the project id is needed here, so unlike the other routes this one does not wait
        // for projectInfo.
        requireView().findViewById<LinearLayout>(R.id.cl_intention_org_look).setClickListener {
            findNavController().navigate(R.id.intentionOrgListFragment, Bundle().apply {
                putString("BUNDLE_KEY_PEOJECT_ID", projectId)
            })
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_recovery_studysite).setClickListener {
            if (projectInfo != null) {
                findNavController().navigate(R.id.intentionSurveyRecordsFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_KEY_PEOJECT_DATA", getGson().toJson(projectInfo!!))
                    // Always opens the records screen with tab -1, the same index used by the "查看"
                    // path above.
                    putInt("BUNDLE_KEY_TAB_INDEX", -1)
                })
            }
        }

        requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).setClickListener {
            // "——" is the placeholder updateSurveyViews writes when there is no latest recovery
            // name, so a tap on it is ignored.
            if (requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text == "——") return@setClickListener
            if (projectInfo != null) {
                findNavController().navigate(R.id.intentionSurveyRecordsFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_KEY_PEOJECT_DATA", getGson().toJson(projectInfo!!))
                    // A "【新报名】" prefix (written when surveyInfo.type is not 1) selects tab 1; a
                    // result-text prefix from type 1 selects tab 0.
                    putInt("BUNDLE_KEY_TAB_INDEX", if(requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text.contains("【新报名】")) 1 else 0)
                })
            }
        }
    }

    private fun observeViewModel() {
        // The survey can be opened only when project completeness is 100, survey completeness is
        // 100 and certification state is 2. The public switch starts on when the survey has never
        // been opened (status 0) or the project is already at privacy level 2. Any other outcome
        // shows the incomplete-items dialog instead.
        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) { checkBean ->
            DialogHelper.dismiss()
            // 校验规则，项目信息完整度：100，意向调研完整度：100，用户机构认证：认证通过，三个条件同时满足直接拉起弹窗开启意向调研
            // 若不满足，拉起未完善弹窗
            if (checkBean.projectPerfection == 100 && checkBean.intentionalPerfection == 100 &&
                checkBean.certifiedCompanyIdentityState == 2
            ) {
                // 条件满足，拉起开启意向调研弹窗
                DialogHelper.showConfirm(
                    requireContext(),
                    "确定开启意向调研吗？",
                    "开启后，您可以添加初筛机构，向机构批量发送意向调研申请",
                    "确定",
                    isPublicButteVisibility = true,
                    isPublic = surveyInfo?.intentionStatus == 0 || projectInfo?.privacyLevel == 2,
                    publicContent = " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)",
                    hidePublicContent = " (仅有您主动申请的机构可查看项目)",
                    onPublicChoose = { isPublic ->
                        DialogHelper.showLoading(requireContext())
                        privacyLevel = if (isPublic) {
                            // Public maps to privacy level 2 and private to 1; the value is stored
                            // before the request so the result observer can report it back.
                            2
                        } else 1
                        viewModel.openIntentionSurvey(projectId!!, privacyLevel, onPostError = { emsg ->
                            DialogHelper.dismiss()
                            showToast(emsg)
                        })
                    }
                )
            } else {
                // 拉起未完善进度弹窗
                showIntentionCheckDialog(checkBean, userInfo)
            }
        }
        // Closes the loading dialog from onPublicChoose, then posts RefreshMyProjectEvent so
        // EventBus subscribers can reload before the local state is switched to open.
        viewModel.openSurveyResult.observe(viewLifecycleOwner) { openSurveyResBean ->
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshMyProjectEvent())
            showToast("意向调研开启成功")
            // This requires setSurveyInfo to have been called before the open result arrives,
            // because the !! throws on null.
            surveyInfo!!.intentionStatus = 1
            projectInfo?.intentionStatus = 1
            projectInfo?.privacyLevel = privacyLevel
            // The host receives status 1 and the chosen level, for example (1, 2) when public was
            // picked.
            onResultStatus(1, privacyLevel)
            updateSurveyViews()
        }
    }

    /**
     * Only stores the bean without redrawing; the bean is used to gate the navigation clicks and
     * is serialized into their arguments.
     */
    fun setProjectInfo(info: MyProjectInfoBean?) {
        projectInfo = info
    }

    /**
     * Must run while the view exists and surveyInfo is non-null. It rewrites every text, colour
     * and visibility it touches on each call, so repeated calls leave no leftovers from an earlier
     * state.
     */
    private fun updateSurveyViews() {
        requireView().findViewById<TextView>(R.id.tv_initial_filter_studysite_num).text =
            "${surveyInfo?.initialFilterStudysiteNum ?: 0}"
        requireView().findViewById<TextView>(R.id.tv_last_studysite_name).text =
            TextHelper.orDash(surveyInfo?.latestStudysiteName)
        // The label is "去添加" when the count is null or 0 and "查看" otherwise; for example, a count
        // of 3 shows "查看".
        requireView().findViewById<TextView>(R.id.tv_initial_filter_studysite_add_or_look).text =
            if (surveyInfo?.initialFilterStudysiteNum != null) {
                if (surveyInfo?.initialFilterStudysiteNum == 0) {
                    "去添加"
                } else "查看"
            } else {
                "去添加"
            }
        // Status 0 means not opened: the apply and organisation headers turn grey, their content
        // hides and the not-open card shows. Any other status counts as opened.
        if (surveyInfo!!.intentionStatus == 0) {
            // 未开启意向调研
            requireView().findViewById<TextView>(R.id.btv_intention_survey_apply_num_name)
                .setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_survey_apply_num_title)
                .setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_survey_apply_num_title).background =
                disabledBackground
            requireView().findViewById<BLConstraintLayout>(R.id.bcl_intention_survey_apply_content_apply_or_look).visibility =
                View.GONE
            requireView().findViewById<BLConstraintLayout>(R.id.bcl_intention_survey_apply_content_not_open).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.btv_intention_org_num_name)
                .setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title)
                .setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title).background =
                disabledBackground
            requireView().findViewById<ConstraintLayout>(R.id.cl_intention_org_content).visibility =
                View.GONE
        } else { // 已开启意向调研
            requireView().findViewById<TextView>(R.id.btv_intention_survey_apply_num_name)
                .setTextColor(Color.parseColor("#E0701B"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_survey_apply_num_title)
                .setTextColor(Color.parseColor("#E0701B"))
            requireView().findViewById<BLTextView>(R.id.btv_intention_survey_apply_num_title).background =
                accentBackground
            requireView().findViewById<BLConstraintLayout>(R.id.bcl_intention_survey_apply_content_apply_or_look).visibility =
                View.VISIBLE
            requireView().findViewById<BLConstraintLayout>(R.id.bcl_intention_survey_apply_content_not_open).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_survey_progress_num).text =
                "${surveyInfo?.surveyProgress ?: 0}%"
            // The click handler on cl_survey_progress_apply_or_look reads this exact text to
            // choose its tab, so changing these strings changes that navigation too.
            requireView().findViewById<TextView>(R.id.tv_survey_progress_apply_or_look).text =
                if (surveyInfo!!.intentionStatus == 1) "去申请" else "查看"
            // Reply details are filled in only when at least one application or sign-up exists;
            // otherwise the section shows placeholders and the unread badge is hidden.
            if ((surveyInfo?.applyNum != null && surveyInfo?.applyNum != 0) || (surveyInfo?.signUpNum != null && surveyInfo?.signUpNum != 0)) {
                if (surveyInfo?.completeNum != null && surveyInfo?.completeNum != 0) {
                    requireView().findViewById<TextView>(R.id.tv_recovery_studysite_num).text =
                        "已完成" + surveyInfo?.completeNum + "家机构调研"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_recovery_studysite_num).text =
                        "暂无已完成调研的机构"
                }
                if (surveyInfo?.latestRecoveryStudysiteName.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text = "——"
                } else {
                    // Type 1 prefixes the name with recoveryResultText in brackets, and any other
                    // type uses "【新报名】", the marker the name's click handler looks for.
                    if (surveyInfo?.type != null && surveyInfo?.type == 1) {
                        requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text =
                            "【${surveyInfo?.recoveryResultText}】${surveyInfo?.latestRecoveryStudysiteName}"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text =
                            "【新报名】${surveyInfo?.latestRecoveryStudysiteName}"
                    }
                }
                if (surveyInfo?.unReadNum == null || surveyInfo?.unReadNum == 0) {
                    requireView().findViewById<BLTextView>(R.id.btv_un_read_replied_num).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<BLTextView>(R.id.btv_un_read_replied_num).visibility =
                        View.VISIBLE
                    // unReadNum is non-null here because the branch above ruled out null. The
                    // badge caps at "99+", so 100 shows "99+" and 99 shows "99".
                    if (surveyInfo?.unReadNum!! > 99) {
                        requireView().findViewById<BLTextView>(R.id.btv_un_read_replied_num).text = "99+"
                    } else {
                        requireView().findViewById<BLTextView>(R.id.btv_un_read_replied_num).text =
                            "${surveyInfo?.unReadNum}"
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_recovery_studysite_num).text =
                    "——"
                requireView().findViewById<BLTextView>(R.id.btv_un_read_replied_num).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_latest_recovery_studysite_name).text =
                    "——"
            }
            // The organisation section is highlighted and shown only when intentionNum is
            // non-zero; missing studysite and progress values render as 0 and 0%.
            if (surveyInfo?.intentionNum != null && surveyInfo?.intentionNum != 0) {
                requireView().findViewById<TextView>(R.id.btv_intention_org_num_name)
                    .setTextColor(Color.parseColor("#E0701B"))
                requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title)
                    .setTextColor(Color.parseColor("#E0701B"))
                requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title).background =
                    accentBackground
                requireView().findViewById<ConstraintLayout>(R.id.cl_intention_org_content).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_intention_org_num).text =
                    surveyInfo?.intentionNum.toString()
                requireView().findViewById<TextView>(R.id.tv_studysite_num).text =
                    "${surveyInfo?.studysiteNum ?: 0}"
                requireView().findViewById<TextView>(R.id.tv_complete_progress).text =
                    "${surveyInfo?.completeProgress ?: 0}%"
            } else {
                requireView().findViewById<TextView>(R.id.btv_intention_org_num_name)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<BLTextView>(R.id.btv_intention_org_num_title).background =
                    disabledBackground
                requireView().findViewById<ConstraintLayout>(R.id.cl_intention_org_content).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Lets the host push a new status into both beans and redraw; it needs a live view and a
     * non-null surveyInfo, since updateSurveyViews requires both.
     */
    fun updateIntentionStatus(intentionStatus: Int) {
        surveyInfo?.intentionStatus = intentionStatus
        projectInfo?.intentionStatus = intentionStatus
        updateSurveyViews()
    }

    /**
     * Draws immediately only when the view exists; otherwise initData draws once the view is
     * created.
     */
    fun setSurveyInfo(intentionSurveyInfoBean: IntentionSurveyInfoBean) {
        this.surveyInfo = intentionSurveyInfoBean
        if (view != null && surveyInfo != null) {
            updateSurveyViews()
        }
    }

    /**
     * Each handler is the route for one incomplete item in the progress dialog, using the same
     * check result that failed the rule in the observer.
     */
    private fun showIntentionCheckDialog(
        data: IntentionSurveyCheckBean,
        userInfo: UserInfoBean?
    ) {
        DialogHelper.showSurveyProgress(requireContext(), data.projectPerfection, data.intentionalPerfection, data.certifiedCompanyIdentityState,
            onProjectCompleteListener = {
                if (data.intentionalRecordCount != 0) {
                    // When intentionalRecordCount is non-zero, editing the project is blocked and
                    // only a tip is shown; the survey-requirement handler below uses the same
                    // rule.
                    DialogHelper.showTipDialog(
                        requireContext(),
                        "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        contentColor = Color.parseColor("#666666")
                    )
                } else {
                    // With no records yet, the handler routes to the project editor with only the
                    // project id.
                    findNavController().navigate(R.id.editProjectInformationFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    })
                }
            },
            onInfoCompleteListener = {
                if (data.intentionalRecordCount != 0) {
                    DialogHelper.showTipDialog(
                        requireContext(),
                        "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        contentColor = Color.parseColor("#666666")
                    )
                } else {
                    // With no records yet, the handler routes to the survey-requirement editor.
                    findNavController().navigate(R.id.editIntentionSurveyRequirementFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    })
                }
            },
            onOrganizationCompleteListener = {
                if (userInfo != null) {
                    // States 2 and 1 route to the user's own profile page, filled from the cached
                    // user info, and every other state routes to the certification home on tab 1;
                    // nothing happens when userInfo is null.
                    if (data.certifiedCompanyIdentityState == 2 || data.certifiedCompanyIdentityState == 1) {
                        findNavController().navigate(R.id.selfInfoFragment, Bundle().apply {
                            putString("BUNDLE_KEY_USER_AVATAR", userInfo.avatar)
                            putString("BUNDLE_KEY_USER_NAME", userInfo.nickName)
                            putString("BUNDLE_KEY_USER_ID", userInfo.id)
                            putString("BUNDLE_KEY_USER_IP", userInfo.ipRegion)
                            putString(
                                "BUNDLE_KEY_USER_OCCUPATION_TEXT",
                                userInfo.occupationLabelText
                            )
                            putString(
                                "BUNDLE_KEY_USER_OCCUPATION_VALUE",
                                userInfo.occupationLabelValue
                            )
                            // The profile page also receives the user's certification flag from
                            // the cached user info.
                            putBoolean("isCertification", userInfo.isCertificated)
                        })
                    } else {
                        findNavController().navigate(R.id.certificateHomeFragment, Bundle().apply {
                            putInt("BUNDLE_KEY_TAB_INDEX", 1)
                        })
                    }
                }
            }
        )
    }
}
