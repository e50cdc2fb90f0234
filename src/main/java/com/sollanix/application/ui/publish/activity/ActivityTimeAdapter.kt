/*
 * Shows a RecyclerView list of activity sessions, each with a start and an end time field, and
 * lets the user pick times through a TimePickerDialog. A picked value is written into the
 * ActivityTimeBean items and also into the position-keyed maps startTimes and endTimes, which
 * validateTimes reads to check each session and to find overlaps between sessions. Positions found
 * to overlap go into conflictPositions, and the next bind shows a warning on those rows. Deleting
 * a row removes the item and renumbers both maps so their keys keep matching list positions, while
 * setData refills the maps from the beans.
 */
package com.sollanix.application.ui.publish.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.DateUtils
import com.jzxiang.pickerview.TimePickerDialog
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityTimeBean
import com.sollanix.lylib.common.setOnClick
import com.jzxiang.pickerview.data.Type as TimeType
import java.text.SimpleDateFormat
import java.util.Date

class ActivityTimeAdapter(
    val items: MutableList<ActivityTimeBean>,
    private val fragmentManager: FragmentManager,
    private val onTimeSelected: ((Int) -> Unit)?
) : RecyclerView.Adapter<ActivityTimeAdapter.MyViewHolder>() {

    /**
     * Keys are adapter positions and values are "yyyy-MM-dd HH:mm:ss" strings set by the picker or
     * by setData; keys must follow the indices of items.
     */
    private val startTimes = mutableMapOf<Int, String>()
    private val endTimes = mutableMapOf<Int, String>()
    private val timeRecords = mutableListOf<Map<String, String>>()
    /**
     * Both sides of each overlapping pair are added, so a position can appear more than once;
     * binding only checks contains.
     */
    private val conflictPositions = mutableListOf<Int>()

    override fun getItemCount(): Int = items.size


    /**
     * True when any session already has an end time. ActivityPublishFragment.confirmExit reads its
     * negation as "no session time entered yet".
     */
    fun hasEmptyEndTime(): Boolean {
        // Stops at the first non-empty end time; an empty list returns false.
        for (i in 0 until items.size) {
            if (!items[i].endTime.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The session number and the conflict warning appear only when there is more than one
        // session.
        holder.numText.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        holder.warnText.visibility =
            if (items.size > 1 && conflictPositions.contains(position)) View.VISIBLE else View.GONE
        // The position is captured at bind time; notifyDataSetChanged rebinds every row so the
        // listeners get updated positions, and onTimeSelected receives the new item count.
        holder.deleteButton.setOnClick {
            items.removeAt(position)
            shiftTimes(startTimes, position)
            shiftTimes(endTimes, position)
            onTimeSelected?.invoke(items.size)
            notifyDataSetChanged()
        }
        holder.numText.text = "场次${position + 1}"
        holder.startTimeText.text = items[position].startTime
        holder.endTimeText.text = items[position].endTime
        // Both handlers pass this row's end view. The start handler leaves updateStartTime false,
        // so the picker minimum is now; the end handler passes true, so the minimum becomes the
        // recorded start.
        holder.startTimeText.setOnClick {
            showTimePicker(it as TextView, holder.endTimeText, position)
        }
        holder.endTimeText.setOnClick {
            showTimePicker(it as TextView, holder.endTimeText, position, true)
        }
    }


    /**
     * Example: keys {0,1,2} with 1 removed are filtered to {0,2}, then remapped to {0,1}, so the
     * old entry 2 moves to 1.
     */
    private fun shiftTimes(map: MutableMap<Int, String>, removed: Int) {
        val shifted = map.filterKeys { it != removed }
            .mapKeys { if (it.key > removed) it.key - 1 else it.key }
        map.clear()
        map.putAll(shifted)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_publish_time, parent, false)
        return object : MyViewHolder(view) {}
    }

    private fun showTimePicker(
        startTextView: TextView,
        endTextView: TextView,
        position: Int,
        updateStartTime: Boolean = false
    ) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Parses startTimes[position] with the same pattern used to write it.
        val timeMillis = if (startTimes[position] == null || !updateStartTime) {
            System.currentTimeMillis()
        } else {
            val startTimeStr = startTimes[position]
            val date = simpleDateFormat.parse(startTimeStr)
            date.time
        }
        TimePickerDialog.Builder()
            .setCyclic(false)
            .setToolBarTextColor(Color.parseColor("#FFFFFF"))
            .setWheelItemTextNormalColor(Color.parseColor("#676767"))
            .setThemeColor(Color.parseColor("#E0701B"))
            .setTitleStringId("选择时间")
            .setMinMillseconds(timeMillis)
            .setMaxMillseconds(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
            .setCurrentMillseconds(System.currentTimeMillis())
            .setWheelItemTextSelectorColor(Color.parseColor("#80000000"))
            .setType(TimeType.ALL).setWheelItemTextSize(12)
            .setCallBack { _, millseconds ->
                val date = Date(millseconds)
                // The tapped view's id decides which field was picked. Choosing a start also sets
                // the end to the value DateUtils.addThreeHours returns for it, in both the bean
                // and endTimes.
                if (startTextView.id == R.id.et_activity_time_start) {
                    items[position].startTime = simpleDateFormat.format(date)
                    endTextView.text = DateUtils.addThreeHours(simpleDateFormat.format(date))
                    items[position].endTime =
                        DateUtils.addThreeHours(simpleDateFormat.format(date))
                    startTimes[position] = simpleDateFormat.format(date)
                    endTimes[position] =
                        DateUtils.addThreeHours(simpleDateFormat.format(date))!!
                } else {
                    items[position].endTime = simpleDateFormat.format(date)
                    endTimes[position] =
                        simpleDateFormat.format(date)

                }
                // startTextView is the tapped view, so this shows the picked time in whichever
                // field was tapped.
                startTextView.text = (simpleDateFormat.format(date))
                // validate time
                validateTimes()
            }
            .build().show(fragmentManager, "all")
    }

    /**
     * Skips sessions missing a start or an end. Returns false with a toast at the first session
     * whose start is not before its end, or whose start and end differ in DateUtils.getFirstToken;
     * otherwise returns whether any pair overlaps.
     */
    fun validateTimes(): Boolean {
        conflictPositions.clear()
        var isConflict = false
        for (i in 0 until items.size) {
            val start1: String? = startTimes[i]
            val end1: String? = endTimes[i]
            if (start1.isNullOrEmpty() || end1.isNullOrEmpty()) {
                // 检验未选择完成
                continue
            }

            // Equal start and end also fail this check.
            if (DateUtils.parseToMillis(start1) >= DateUtils.parseToMillis(end1)) {
                ToastUtils.show("场次" + (i + 1) + "开始时间不能在结束时间之后")
                notifyDataSetChanged()
                return false
            }

            // The toast requires the start and end to fall on the same day.
            if (DateUtils.getFirstToken(start1) != DateUtils.getFirstToken(end1)) {
                ToastUtils.show("场次" + (i + 1) + "开始时间和结束时间需要在同一天")
                notifyDataSetChanged()
                return false
            }

            if (DateUtils.getFirstToken(start1) != DateUtils.getFirstToken(end1)) {
                ToastUtils.show("场次" + (i + 1) + "开始时间和结束时间需要在同一天")
                return false
            }

            // Each complete session is compared with every other, so each pair is checked from
            // both sides.
            for (j in 0 until items.size) {
                if (i != j) {
                    val start2: String? = startTimes[j]
                    val end2: String? = endTimes[j]
                    CommonUtils.logMessage("start1=$start2 end1=$end2")
                    // Example: i runs 10:00–12:00 and j runs 11:00–13:00; start2 is at or after
                    // start1 and before end1, so both are marked.
                    if (!start2.isNullOrEmpty() && !end2.isNullOrEmpty()) {
                        // overlap between session i and session j
                        if (DateUtils.parseToMillis(start1) >= DateUtils.parseToMillis(start2) && DateUtils.parseToMillis(start1) < DateUtils.parseToMillis(end2)
                            || DateUtils.parseToMillis(start1) >= DateUtils.parseToMillis(start2) && DateUtils.parseToMillis(start1) < DateUtils.parseToMillis(end2)
                            || DateUtils.parseToMillis(start2) >= DateUtils.parseToMillis(start1) && DateUtils.parseToMillis(start2) < DateUtils.parseToMillis(end1)
                            || DateUtils.parseToMillis(start2) >= DateUtils.parseToMillis(start1) && DateUtils.parseToMillis(end2) < DateUtils.parseToMillis(end1)
                        ) {
                            conflictPositions.add(i)
                            conflictPositions.add(j)
                            isConflict = true
                            // Only the first conflicting j is recorded from i's side; later
                            // overlaps are found when those sessions become i.
                            break
                        }
                    }
                }
            }
            // Sits inside the outer loop, so every session checked triggers a full rebind.
            notifyDataSetChanged()
        }
        return isConflict
    }

    /**
     * Open because onCreateViewHolder creates it as an anonymous subclass.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numText: TextView = itemView.findViewById(R.id.tv_activity_num)
        val warnText: TextView = itemView.findViewById(R.id.tv_warn)
        val deleteButton: TextView = itemView.findViewById(R.id.bt_time_delete)
        val startTimeText: TextView = itemView.findViewById(R.id.et_activity_time_start)
        val endTimeText: TextView = itemView.findViewById(R.id.et_activity_time_end)
    }

    fun setData(data: List<ActivityTimeBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()

        for (i in items.indices) {
            // The !! throws if a bean has a null start or end time.
            startTimes[i] = items[i].startTime!!
            endTimes[i] = items[i].endTime!!
        }
    }
}
