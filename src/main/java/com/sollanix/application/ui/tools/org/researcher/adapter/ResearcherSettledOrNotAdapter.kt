/*
 * Binds ResearcherBean rows into item_researcher_manage, with visibility driven by the settled,
 * department, drug-record and device-record fields. The empty-state text is replaced only when the
 * host fragment is a ResearcherManageFragment.
 */
package com.sollanix.application.ui.tools.org.researcher.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.file.MediaUtils
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.tools.org.researcher.ResearcherManageFragment
import kotlinx.android.synthetic.main.item_researcher_manage.view.*

class ResearcherSettledOrNotAdapter(
    private val fragment: Fragment,
    list: MutableList<ResearcherBean>
) : BaseSimpleRecyclerAdapter<ResearcherBean>(R.layout.item_researcher_manage, list) {

    // For any other host fragment, the empty layout keeps its own text.
    override fun onEmptyViewBound(emptyView: View) {
        if (fragment is ResearcherManageFragment) {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "本机构暂无已备案的研究者哦\n示例平台将定期从药物/器械备案网站中拉取最新数据\n若本机构已备案研究者，请耐心等待"
        }
    }

    override fun onBindItemView(itemView: View, i: Int, itemData: ResearcherBean) {
        itemData.apply {
            itemView.apply {
                // Recycled item views keep their earlier state, so every flag-driven view is set
                // explicitly to VISIBLE or GONE on each bind.
                iv_settled.visibility = if (isSettled) View.VISIBLE else View.GONE
                // The avatar value goes through MediaUtils.resolveAvatarUrl before it is loaded,
                // and the default head image is the placeholder.
                itemView.iv_friend_head.loadImage(context, MediaUtils.resolveAvatarUrl(avatar), placeholder = R.mipmap.ic_org_contacts_default_head)
                tv_name.text = fullName
                tv_trial_count.text = cdeProjectCount.toString()
                tv_office.apply {
                    // The department label is hidden when the name is null or empty.
                    visibility = if (!hospitalDepartmentName.isNullOrEmpty()) View.VISIBLE else View.GONE
                    text = hospitalDepartmentName
                }
                tv_job.text = jobTitle
                // ll_trial and tv_drug_record both follow isDrugRecorded, so the trial count
                // appears only for drug-recorded researchers.
                ll_trial.visibility = if (isDrugRecorded) View.VISIBLE else View.GONE
                tv_device_record.visibility = if (isDeviceRecorded) View.VISIBLE else View.GONE
                tv_drug_record.visibility = if (isDrugRecorded) View.VISIBLE else View.GONE
            }
        }
    }

    private val researchers = list
}
