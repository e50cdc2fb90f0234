/*
 * Shows one row per OrgOfficeBean, and each row holds a nested vertical list of that office's
 * investigators drawn by ResearcherAdapter. The owner must set officeList, onItemClick and
 * fragment before the RecyclerView first counts or binds items, because all three are lateinit.
 * Tapping a row's detail label passes that office's hospitalDepartmentId back through onItemClick.
 */
package com.sollanix.application.ui.org.researcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgOfficeBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.lylib.common.clickWithDebounce

class OrgOfficeAdapter : RecyclerView.Adapter<OrgOfficeAdapter.MyViewHolder>() {

    lateinit var officeList: List<OrgOfficeBean>
    lateinit var onItemClick: (String?) -> Unit

    /**
     * Supplies the context for each nested LinearLayoutManager. It is also handed to every
     * ResearcherAdapter for navigation and popups.
     */
    lateinit var fragment: Fragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_office, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.rvResearcher.layoutManager = LinearLayoutManager(fragment.context)
        holder.rvResearcher.adapter =
            ResearcherAdapter(fragment, officeList[position].investigators as MutableList<ResearcherBean>)
        // The detail label is GONE when the office has no department id, so a tapped label
        // normally reports a non-empty id.
        holder.tvOfficeDetail.visibility =
            if (officeList[position].hospitalDepartmentId.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The department name and count are joined by one space, so a name with a count of 12
        // renders as "<name> 12".
        holder.tvOffice.text =
            officeList[position].hospitalDepartmentName + " " + officeList[position].count
        holder.tvOfficeDetail.clickWithDebounce {
            onItemClick(officeList[position].hospitalDepartmentId)
        }
    }

    override fun getItemCount(): Int {
        return officeList.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvResearcher = itemView.findViewById<RecyclerView>(R.id.rv_researcher)
        val tvOfficeDetail = itemView.findViewById<TextView>(R.id.tv_office_detail)
        val tvOffice = itemView.findViewById<TextView>(R.id.tv_office)
    }
}
