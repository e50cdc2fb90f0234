/*
 * Shows a project's details in three vertical lists (base information, participants and subjects),
 * each fed by its own adapter with title and content rows. Data arrives through setProjectInfo,
 * which stores the bean and rebuilds all three row lists at once if the view exists; otherwise
 * initData binds the stored bean after wiring the adapters. bindProjectInfo turns codes, tri-state
 * flags and lists on MyProjectInfoBean into display strings, using two em dashes for missing
 * values. The showDivider constructor argument is copied into every participant row's isHide,
 * which makes the adapter blur those four rows.
 */
package com.sollanix.application.ui.tools.person.project

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import kotlinx.android.synthetic.main.fragment_project_manager_project_information.*
import app.file.PhoneFormatter as DisplayText

class ProjectManagerProjectInformationFragment(val title: String, val showDivider: Boolean? = null) : BaseVmNoBindingFragment<MyProjectViewModel>() {

    /**
     * Holds the last bean given to setProjectInfo so that a bean set before the view exists can
     * still be bound later in initData.
     */
    private var projectInfo: MyProjectInfoBean? = null
    private lateinit var baseInformationAdapter: ProjectManagerProjectInformationBaseAdapter
    private lateinit var participantAdapter: ProjectManagerProjectInformationBaseAdapter
    private lateinit var subjectAdapter: ProjectManagerProjectInformationSubjectAdapter
    /**
     * These lists are reused across binds: bindProjectInfo clears and refills them and hands the
     * same objects to setSource each time.
     */
    private val baseInfoItems = mutableListOf<MyProjectBaseItemBean>()
    private val participantItems = mutableListOf<MyProjectBaseItemBean>()
    private val subjectItems = mutableListOf<MyProjectBaseItemBean>()

    override fun getLayoutId(): Int = R.layout.fragment_project_manager_project_information

    override fun initData(bundle: Bundle?) {
        baseInformationAdapter = ProjectManagerProjectInformationBaseAdapter(mutableListOf())
        rcv_base_information.layoutManager = LinearLayoutManager(requireContext())
        rcv_base_information.adapter = baseInformationAdapter

        participantAdapter = ProjectManagerProjectInformationBaseAdapter(mutableListOf())
        rcv_participant.layoutManager = LinearLayoutManager(requireContext())
        rcv_participant.adapter = participantAdapter

        subjectAdapter = ProjectManagerProjectInformationSubjectAdapter(mutableListOf())
        rcv_subject.layoutManager = LinearLayoutManager(requireContext())
        rcv_subject.adapter = subjectAdapter

        // The adapters must be assigned before this call, because bindProjectInfo writes to the
        // lateinit adapter fields.
        projectInfo?.let {
            bindProjectInfo(it)
        }
    }

    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this).get(MyProjectViewModel::class.java)
    }

    fun setProjectInfo(info: MyProjectInfoBean?) {
        projectInfo = info
        // When the view is absent, binding is deferred; initData picks up the stored projectInfo
        // instead.
        if (view != null) {
            projectInfo?.let {
                bindProjectInfo(it)
            }
        }
    }

    private fun bindProjectInfo(bean: MyProjectInfoBean) {
        baseInfoItems.clear()
        participantItems.clear()
        subjectItems.clear()

        // The row is added only when the flag is exactly true; false or null omits it entirely
        // rather than showing dashes.
        if (bean.isCompetitiveBidding == true) {
            baseInfoItems.add(
                MyProjectBaseItemBean(
                    title = "是否竞标项目",
                    content = "是（为竞标而提前开展的调研，项目暂未签约）"
                )
            )
        }

        // Codes 1 to 5 map to fixed labels; any other code, or null, yields null, which is handed
        // to DisplayText.orDash.
        val studyTypeText = when (bean.studyType) {
            1 -> "药物"
            2 -> "器械"
            3 -> "体细胞"
            4 -> "干细胞"
            5 -> "特医"
            else -> null
        }
        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "研究类型",
                content = DisplayText.orDash(studyTypeText)
            )
        )

        // Professions are joined one per line, so ["A","B"] becomes "A\nB"; a null or empty list
        // shows two em dashes.
        val filingProfessionText = if (bean.filingProfession?.isNotEmpty() == true) {
            bean.filingProfession!!.joinToString("\n")
        } else {
            "\u2014\u2014"
        }
        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "备案专业",
                content = filingProfessionText
            )
        )

        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "研究产品",
                content = DisplayText.orDash(bean.researchProducts)
            )
        )

        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "注册分类",
                content = DisplayText.orDash(bean.registrationClassification)
            )
        )

        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "适应症",
                content = DisplayText.orDash(bean.indication)
            )
        )

        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "试验分期",
                content = DisplayText.orDash(bean.studyPhase)
            )
        )

        // A count of 120 shows as "120", and a null count shows two em dashes.
        baseInfoItems.add(
            MyProjectBaseItemBean(
                title = "总病例数",
                content = (bean.totalCaseCount?.toString() ?: "\u2014\u2014")
            )
        )

        // Both dates must be non-empty to show "start~end"; if either is missing, the whole row
        // falls back to dashes.
        if (!bean.expectedStudyStartDate.isNullOrEmpty() && !bean.expectedStudyEndDate.isNullOrEmpty()) {
            baseInfoItems.add(
                MyProjectBaseItemBean(
                    title = "预计研究日期",
                    content = "${bean.expectedStudyStartDate}~${bean.expectedStudyEndDate}"
                )
            )
        } else {
            baseInfoItems.add(
                MyProjectBaseItemBean(
                    title = "预计研究日期",
                    content = "\u2014\u2014"
                )
            )
        }

        // Base rows are published before the participant and subject lists are built, each adapter
        // getting its list as soon as it is complete.
        baseInformationAdapter.setSource(baseInfoItems)

        // Each participant field uses the same tri-state: true shows the value via orDash, false
        // shows "暂无", and null shows two em dashes. The same rule applies to CRO, team leader unit
        // and its PI below.
        val sponsorText = when (bean.hasSponsor) {
            true -> DisplayText.orDash(bean.sponsor)
            false -> "暂无"
            else -> "\u2014\u2014"
        }
        // isHide takes the showDivider constructor argument, so true blurs this row and the other
        // three participant rows.
        participantItems.add(
            MyProjectBaseItemBean(
                title = "申办方",
                content = sponsorText,
                isHide = showDivider
            )
        )

        val croText = when (bean.hasCRO) {
            true -> DisplayText.orDash(bean.cro)
            false -> "暂无"
            else -> "\u2014\u2014"
        }
        participantItems.add(
            MyProjectBaseItemBean(
                title = "CRO",
                content = croText,
                isHide = showDivider
            )
        )

        val teamLeaderUnitText = when (bean.hasTeamLeaderUnit) {
            true -> DisplayText.orDash(bean.teamLeaderUnit)
            false -> "暂无"
            else -> "\u2014\u2014"
        }
        participantItems.add(
            MyProjectBaseItemBean(
                title = "组长单位",
                content = teamLeaderUnitText,
                isHide = showDivider
            )
        )

        val teamLeaderUnitPiText = when (bean.hasTeamLeaderUnitPI) {
            true -> DisplayText.orDash(bean.teamLeaderUnitPI)
            false -> "暂无"
            else -> "\u2014\u2014"
        }
        participantItems.add(
            MyProjectBaseItemBean(
                title = "组长单位PI",
                content = teamLeaderUnitPiText,
                isHide = showDivider
            )
        )

        participantAdapter.setSource(participantItems)

        // True maps to the healthy-volunteer label, false to the patient label, and null to
        // dashes.
        val sampleText = when (bean.isHealthySubjects) {
            null -> "\u2014\u2014"
            true -> "健康人"
            else -> "患者"
        }
        subjectItems.add(
            MyProjectBaseItemBean(
                title = "受试者",
                content = sampleText
            )
        )

        // "不" is inserted unless isCriticalValue is true. For example, start 18, end 65 and a flag
        // that is not true give "18~65(不包含临界值)"; only start 18 gives "大于18岁(不包含临界值)"; only end 65
        // gives "小于65岁(不包含临界值)".
        val ageRangeText = when {
            bean.subjectAgeStart != null && bean.subjectAgeEnd != null ->
                "${bean.subjectAgeStart}~${bean.subjectAgeEnd}(${if (bean.isCriticalValue == true) "" else "不"}包含临界值)"
            bean.subjectAgeStart != null ->
                "大于${bean.subjectAgeStart}岁(${if (bean.isCriticalValue == true) "" else "不"}包含临界值)"
            bean.subjectAgeEnd != null ->
                "小于${bean.subjectAgeEnd}岁(${if (bean.isCriticalValue == true) "" else "不"}包含临界值)"
            else -> "\u2014\u2014"
        }
        subjectItems.add(
            MyProjectBaseItemBean(
                title = "年龄范围",
                content = ageRangeText
            )
        )

        // The row is chosen by list size: null or 0 gives dashes, 2 or more gives "不限", and
        // exactly one entry maps "1" to the male label with any other value, such as "2", mapping
        // to the female label.
        val genderText = when (bean.subjectGender?.size) {
            null -> "\u2014\u2014"
            0 -> "\u2014\u2014"
            1 -> if (bean.subjectGender!![0] == "1") "男性" else "女性"
            else -> "不限"
        }
        subjectItems.add(
            MyProjectBaseItemBean(
                title = "性别",
                content = genderText
            )
        )

        // Each criterion becomes "id.name", with a newline after every entry except the last, so
        // ids 1 and 2 with names A and B give "1.A\n2.B".
        val includeCriteriaText = if (bean.inclusionCriteria?.isNotEmpty() == true) {
            val stringBuilder = StringBuilder("")
            bean.inclusionCriteria!!.forEachIndexed { index, it ->
                if (index == bean.inclusionCriteria!!.size - 1) {
                    stringBuilder.append("${it.id}.${it.name}")
                } else {
                    stringBuilder.append("${it.id}.${it.name}\n")
                }
            }
            stringBuilder.toString()
        } else {
            "\u2014\u2014"
        }
        subjectItems.add(
            MyProjectBaseItemBean(
                title = "入选标准",
                content = includeCriteriaText
            )
        )

        // Built exactly like the inclusion text; a null or empty list gives dashes.
        val excludeCriteriaText = if (bean.exclusionCriteria?.isNotEmpty() == true) {
            val stringBuilder = StringBuilder("")
            bean.exclusionCriteria!!.forEachIndexed { index, it ->
                if (index == bean.exclusionCriteria!!.size - 1) {
                    stringBuilder.append("${it.id}.${it.name}")
                } else {
                    stringBuilder.append("${it.id}.${it.name}\n")
                }
            }
            stringBuilder.toString()
        } else {
            "\u2014\u2014"
        }
        subjectItems.add(
            MyProjectBaseItemBean(
                title = "排除标准",
                content = excludeCriteriaText
            )
        )
        subjectAdapter.setSource(subjectItems)
    }

    /**
     * Only mutates the stored bean, and does nothing when none is set; no rows are rebuilt and no
     * adapter is refreshed.
     */
    fun updateIntentionStatus(status: Int) {
        projectInfo?.intentionStatus = status
    }

}
