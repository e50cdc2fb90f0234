/*
 * Shows a list of researchers, one row per entry with its department name and investigator name,
 * and navigates to the researcher detail destination when a row is tapped. The hosting fragment
 * supplies the NavController, and setData replaces the whole contents at once.
 */
package com.sollanix.application.ui.org.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.SpecialtyResearcherBean
import com.sollanix.lylib.common.throttleClick

class ApplianceAndMedicineRecordInfoAdapter(
    val fragment: RecordInfoFragment,
    private var list: MutableList<SpecialtyResearcherBean>,
)
    :RecyclerView.Adapter<ApplianceAndMedicineRecordInfoAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The item is captured when the row is bound, so a tap passes the investigator id of the
        // entry last bound to this holder.
        val itemContent = list[position]
        // Opens the researcher's detail page
        holder.itemView.throttleClick {
            fragment.findNavController().navigate(R.id.researcherDetailFragment, Bundle().apply {
                putString(RecordInfoFragment.BUNDLE_KEY_RESEARCHER_ID, itemContent.investigatorId)
            })
        }
        holder.professionName.text = itemContent.clinicalDepartmentName
        holder.leaderName.text = itemContent.investigatorName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_org_record_profession, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the argument, then
     * rebinds every row; an empty argument leaves zero rows.
     */
    fun setData(list: List<SpecialtyResearcherBean>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    open class MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var professionName:TextView = itemView.findViewById(R.id.tv_profession)
        var leaderName:TextView = itemView.findViewById(R.id.tv_profession_leader)
    }
}
