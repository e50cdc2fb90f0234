/*
 * Lets the user add or edit one meeting rule (a session) for an organisation, given the rules
 * already in place. The arguments supply the existing rules, the rule being edited, the
 * organisation id and, when editing, the session's `MeetingDateDto`. The user sets a date, an
 * optional start~end time range from two pickers in a row, and a simple or periodic type whose
 * frequency comes from the adapter. On submit, the rule that the session belongs to gets an
 * expiration date, the new rule is appended, and the whole list goes to the view model. When the
 * result comes back, the fragment posts EventBus events and pops itself off the back stack.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.graphics.Color
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jzxiang.pickerview.TimePickerDialog
import com.sollanix.application.R
import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.application.bean.SimpleEthicBean
import com.sollanix.application.bean.StudysiteEcRule
import com.sollanix.application.bean.event.ModifyEcRuleEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import app.util2.DateUtils
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jzxiang.pickerview.data.Type as PickerType
import app.span.buildSpannableString
import app.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date

class EthicMeetingPeriodFragment : BaseAppVmNoBindingFragment<EthicMeetingViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_tools_ethic_meeting

    private lateinit var adapter: EthicMeetingPeriodAdapter
    /**
     * Holds the chosen meeting day. It stays null until a date is picked or `showRule` runs, and
     * `showTimePicker` reads it to set the earliest allowed time.
     */
    private var calendar: Calendar? = null
    /**
     * Holds the formatted "HH:mm" start time between the start and end time pickers. Null means
     * the next time pick is a start time.
     */
    private var rangeStartDate: String? = null
    /**
     * Non-null only when editing. Its `ruleId` picks the rule to prefill and expire, and a null
     * `id` selects the "add" wording over the "modify" wording.
     */
    private var meetingDate: MeetingDateDto? = null
    private val rules: ArrayList<StudysiteEcRule> = ArrayList()

    override fun initViewModel(): EthicMeetingViewModel {
        return ViewModelProvider(this)[EthicMeetingViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs first because it needs the view and `viewLifecycleOwner`. The adapter below must
        // also exist before `showRule` at the end, because `adapter` is lateinit.
        setupViews()

        val ethicRules =
            arguments?.getParcelableArrayList<StudysiteEcRule>("BUNDLE_KEY_ETHIC_RULE_BEANS")
        val currentRule = arguments?.getParcelable<StudysiteEcRule>("BUNDLE_KEY_ETHIC_RULE_EXPIRATION")
        val ecId = arguments?.getString("BUNDLE_ORG_ID")
        meetingDate =
            arguments?.getParcelable<MeetingDateDto>("BUNDLE_KEY_ETHIC_BEAN")

        val rvEthicPeriod = requireView().findViewById<RecyclerView>(R.id.rv_ethic_period)
        rvEthicPeriod.layoutManager = LinearLayoutManager(activity)
        // Starts with date 0L. The real date is set when a date is picked or in `showRule`.
        adapter = EthicMeetingPeriodAdapter(activity!!, 0L)
        rvEthicPeriod.adapter = adapter

        requireView().findViewById<RadioGroup>(R.id.rg_ethic_type)
            .setOnCheckedChangeListener { _, checkedId -> onEthicTypeChanged(checkedId) }

        requireView().findViewById<BLTextView>(R.id.tv_ethic_date).clickWithDebounce {
            showTimePicker(it as TextView)
        }
        requireView().findViewById<BLTextView>(R.id.tv_ethic_time).clickWithDebounce {
            // Opens the picker in hours/minutes mode; `onDatePicked` then chains a second picker
            // for the end time.
            showTimePicker(it as TextView, "选择开始时间", true)
        }
        requireView().findViewById<BLImageView>(R.id.iv_delete).clickWithDebounce {
            // After clearing, an empty `meetingTime` is submitted; only the date is required.
            requireView().findViewById<BLTextView>(R.id.tv_ethic_time).text = ""
            requireView().findViewById<BLImageView>(R.id.iv_delete).visibility = View.GONE
        }
        requireView().findViewById<BLButton>(R.id.bt_title_right).clickWithDebounce {
            val ethicDate = requireView().findViewById<BLTextView>(R.id.tv_ethic_date).text
            if (ethicDate.isNullOrEmpty()) {
                ToastUtils.showToast("请选择会议日期")
                return@clickWithDebounce
            }
            // Returns before the loading dialog opens, so a missing org id leaves no dialog
            // showing.
            ecId ?: return@clickWithDebounce
            DialogHelper.showLoading(context!!,if (meetingDate?.id == null) "添加场次中..." else "修改场次中...")
            // Turns "yyyy-MM-dd" into "yyyy-MM-dd 00:00:00".
            val strEthicDate = requireView().findViewById<BLTextView>(R.id.tv_ethic_date).text.toString()+" 00:00:00"
            val strEthicTime = requireView().findViewById<BLTextView>(R.id.tv_ethic_time).text.toString()
            val periodicRule =
                if (requireView().findViewById<RadioGroup>(R.id.rg_ethic_type).checkedRadioButtonId == R.id.rb_ethic_simple) 0 else 1
            val nowRule = StudysiteEcRule(
                meetingDate = strEthicDate,
                meetingFrequency = adapter.selectedPosition,
                meetingTime = strEthicTime,
                periodicRule = periodicRule,
                studysiteEcId = ecId
            )
            rules.clear()
            // Copies each incoming rule. The one whose id matches the edited session's `ruleId`
            // expires on that session's date. Stripping and re-adding " 00:00:00" makes both
            // "yyyy-MM-dd" and "yyyy-MM-dd 00:00:00" come out as "yyyy-MM-dd 00:00:00".
            ethicRules?.forEach { rule ->
                if (rule.id == meetingDate?.ruleId) {
                    rule.expirationDate = "${meetingDate?.date!!.replace(" 00:00:00","")} 00:00:00"
                }
                rules.add(rule)
            }
            rules.add(nowRule)

            // Sends the full list with the new rule last; the reply arrives through
            // `addCalculationResult`.
            viewModel.calculationEthicMeetings(
                ecId,
                rules
            )
        }

        // Dismisses loading, then posts the rule-change event, the result itself and, when
        // editing, a `SimpleEthicBean`. All of this happens before `popBackStack`, so the posts
        // are made while this screen is still shown.
        viewModel.addCalculationResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            DialogHelper.showSuccessTip(context!!,if (meetingDate?.id == null) "添加会议场次成功" else "修改会议场次成功")
            EventBus.getDefault().post(ModifyEcRuleEvent(currentRule, meetingDate))
            EventBus.getDefault().post(it)

            meetingDate?.let {
                EventBus.getDefault().post(
                    SimpleEthicBean(
                        it.ruleId ?: "",
                        DateUtils.getFirstToken(it.date ?: "")
                    )
                )
            }

            navController.popBackStack()
        }

        // Only closes the loading dialog; nothing else reacts to this result.
        viewModel.removeCalculationResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }

        // The first rule whose id equals the session's `ruleId` is used for prefill. When none
        // matches, the form starts blank.
        var currentEthicRule: StudysiteEcRule? = null
        if (ethicRules != null) {
            for (rule in ethicRules) {
                if (rule.id == meetingDate?.ruleId) {
                    currentEthicRule = rule
                    break
                }
            }
        }
        if (currentEthicRule != null) {
            showRule(currentEthicRule)
        }
    }

    /**
     * Fills the form from a rule. The date is written first, so when `check` picks the periodic
     * button, the listener finds a date and does not revert to simple. The calendar is rebuilt
     * from the shown date at midnight, and the delete icon shows only when a time is present.
     */
    fun showRule(it: StudysiteEcRule) {
        requireView().findViewById<BLTextView>(R.id.tv_ethic_date).text =
            if (meetingDate == null) DateUtils.toDateOnly(it.meetingDate) else DateUtils.toDateOnly(meetingDate!!.date)
        calendar = Calendar.getInstance()
        calendar?.timeInMillis =
            DateUtils.parseToMillis("${requireView().findViewById<BLTextView>(R.id.tv_ethic_date).text} 00:00:00")
        requireView().findViewById<BLTextView>(R.id.tv_ethic_time).text =
            it.meetingTime
        requireView().findViewById<BLImageView>(R.id.iv_delete).visibility =
            if (requireView().findViewById<BLTextView>(R.id.tv_ethic_time).text
                    .isNullOrEmpty()
            ) View.GONE else View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rg_ethic_type)
            .check(if (it.periodicRule == 0) R.id.rb_ethic_simple else R.id.rb_ethic_period)
        requireView().findViewById<RecyclerView>(R.id.rv_ethic_period).visibility =
            if (it.periodicRule == 0) View.GONE else View.VISIBLE
        adapter.selectedPosition = it.meetingFrequency
        meetingDate?.let{
            // Only an edited session moves the adapter's date; otherwise the adapter keeps 0L
            // until a date is picked.
            adapter.date = DateUtils.parseToMillis(it.date)
            adapter.notifyDataSetChanged()
        }
    }

    fun setupViews() {
        // Tied to `viewLifecycleOwner`, so the callback is removed together with the view. Back
        // navigates within the nav graph.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, callback
        )

        requireView().findViewById<TextView>(R.id.tv_ethic_date_tag).buildSpannableString {
            addText("*") {
                color = "#FA4C4C"
            }
            addText("会议日期")
        }
        requireView().findViewById<TextView>(R.id.tv_ethic_period_tag).buildSpannableString {
            addText("*") {
                color = "#FA4C4C"
            }
            addText("会议频率")
        }
        requireView().findViewById<TextView>(R.id.tv_ethic_time_tag).buildSpannableString {
            // The asterisk is fully transparent (#00 alpha). This label is not marked required,
            // but it still gets the same leading character as the other two.
            addText("*") {
                color = "#00FFFFFF"
            }
            addText("会议时间")
        }
    }


    fun showTimePicker(
        view: TextView,
        title: String = "选择日期",
        isTime: Boolean = false,
        currentMillis: Long? = null
    ) {
        // A fresh open with no `currentMillis` drops any leftover start time from an abandoned
        // range.
        if (currentMillis == null) {
            rangeStartDate = null
        }
        // In time mode on a day other than today, the minimum is 0 and any time is allowed.
        // Otherwise the minimum is now, so past dates, and past times on today, cannot be picked.
        var initMillis = if (isTime && calendar != null && !DateUtils.isSameDayCalendar(
                calendar!!, Calendar.getInstance()
            )
        ) {
            0L
        } else {
            System.currentTimeMillis()
        }
        // The end-time picker receives the start's millis, so the end cannot come before the
        // start.
        if (currentMillis != null) {
            initMillis = currentMillis
        }
        // The maximum is one year ahead. 24*60*60*1000 = 86,400,000 still fits in an Int, and the
        // 365L factor makes the product Long: 31,536,000,000 ms.
        val builder = TimePickerDialog.Builder()
            .setCyclic(false)
            .setToolBarTextColor(Color.parseColor("#FFFFFF"))
            .setWheelItemTextNormalColor(Color.parseColor("#676767"))
            .setThemeColor(Color.parseColor("#E0701B"))
            .setTitleStringId(title)
            .setMinMillseconds(initMillis)
            .setMaxMillseconds(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 365L)
            .setCurrentMillseconds(System.currentTimeMillis())
            .setWheelItemTextSelectorColor(Color.parseColor("#80000000")).setType(if (isTime) PickerType.HOURS_MINS else PickerType.YEAR_MONTH_DAY)
            .setWheelItemTextSize(12)
            .setCallBack { timePickerView, millis ->
                onDatePicked(isTime, view, timePickerView, millis)
            }
        // When editing, the meeting's own date replaces the current-time value passed to setCurrentMillseconds above.
        meetingDate?.date?.let { date ->
            builder.setCurrentMillseconds(DateUtils.parseToMillis(date))
        }

        builder.build()
            .show(childFragmentManager, "all")
    }

    /**
     * Switching to periodic before a date is set shows a toast and re-checks simple. That re-check
     * fires this listener again with the simple id and hides the list.
     */
    private fun onEthicTypeChanged(checkedId: Int) {
        requireView().findViewById<RecyclerView>(R.id.rv_ethic_period).visibility =
            if (checkedId == R.id.rb_ethic_simple) View.GONE else View.VISIBLE
        if (checkedId != R.id.rb_ethic_simple && requireView().findViewById<BLTextView>(R.id.tv_ethic_date).text
                .isNullOrEmpty()
        ) {
            ToastUtils.showToast("请先选择日期")
            requireView().findViewById<RadioGroup>(R.id.rg_ethic_type)
                .check(R.id.rb_ethic_simple)
        }
    }

    private fun onDatePicked(
        isTime: Boolean,
        tv: TextView,
        timePickerView: TimePickerDialog,
        millis: Long
    ) {
        // The same handler formats "HH:mm" in time mode and "yyyy-MM-dd" in date mode.
        val dateFormat =
            SimpleDateFormat(if (isTime) "HH:mm" else "yyyy-MM-dd")
        val date = Date(millis)
        if (isTime) {
            // The first time pick stores the start, then opens the end picker after 500 ms. The
            // launch is in `lifecycleScope`, so it is cancelled if the fragment is destroyed.
            if (rangeStartDate.isNullOrEmpty()) {
                rangeStartDate = dateFormat.format(date)
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    showTimePicker(tv, "选择结束时间", true, date.time)
                }
            } else {
                // The range is stored as "start~end", for example "09:00~10:30", and the state is
                // cleared for the next range.
                tv.text = "$rangeStartDate~${dateFormat.format(date)}"
                requireView().findViewById<BLImageView>(R.id.iv_delete).visibility =
                    View.VISIBLE
                rangeStartDate = null
            }
        } else {
            tv.text = dateFormat.format(date)
            // The adapter and the calendar both take the new day, so the frequency list and the
            // next time picker's minimum follow it.
            adapter.date = millis
            calendar = Calendar.getInstance()
            calendar?.timeInMillis = millis
            adapter.notifyDataSetChanged()
        }
    }
}
