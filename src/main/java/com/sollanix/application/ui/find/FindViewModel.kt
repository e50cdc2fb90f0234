/*
 * Holds the state of the find screen: findings, recommended users and the selected province and
 * user. Each loader runs inside launchWithErrorCallback and posts repository results into
 * MutableResult fields for the UI to observe. The selected province's code filters both queries.
 * The college query also takes selectedUserId, which every college load overwrites with the id of
 * the first user it returns.
 */
package com.sollanix.application.ui.find

import app.find.FindRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.FindResBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.RecommendUser
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.ui.find.rank.RankViewModel

class FindViewModel : RankViewModel() {
    /**
     * Created on first use, so the repository is not built until a load starts.
     */
    private val repository by lazy { FindRepository() }

    val findings = MutableResult<FindResBean>()
    val recommendUsers = MutableResult<List<RecommendUser>>()

    val trials = MutableResult<List<TrialBean>>()

    /**
     * selectedUserId below does not update it; any posting happens outside this class.
     */
    val selectedUser = MutableResult<RecommendUser>()

    // 当前选中的学校的key,单次请求
    var selectedUserId: String? = null

    /** Posted with the new province each time [selectedProvince] is set. */
    val provinceEvent = MutableResult<ProvinceCodeBean?>()

    // 当前选中的 最小到二级省份
    var selectedProvince: ProvinceCodeBean? = null
        set(value) {
            // Every assignment posts provinceEvent, even when the same province is set again.
            field = value
            provinceEvent.value = value
        }

    fun loadData(onError: (String) -> Unit) {
        // Findings are posted before the college request, so if only the colleges call fails, the
        // new findings stay posted.
        launchWithErrorCallback(block = {
            // 重置状态
            selectedUserId = null

            // 加载所有发现
            findings.value = repository.getFindings(selectedProvince?.code)
            // 加载人气院校
            val listColleges = repository.getColleges(selectedProvince?.code, 2, selectedUserId)
            val colleges = mutableListOf<RecommendUser>()
            listColleges.forEach {
                // Joins the two labels with a dash, for example "X" and "Y" give "X-Y"; a null
                // label appears as the text "null".
                val position = "${it.organizationName}-${it.occupationLabelText}"
                // Nulls fall back to an empty string or zero, except remarkOrNickName, which is
                // passed through unchanged.
                colleges.add(
                    RecommendUser(
                        it.avatar ?: "",
                        it.fansCount ?: 0,
                        it.identityUserId!!,
                        position,
                        it.identityUserNickName ?: "",
                        it.remarkOrNickName
                    )
                )
            }
            if (colleges.isNotEmpty()) {
                // 默认选中第一个
                selectedUserId = colleges.first().id
            }
            recommendUsers.value = colleges
        }, error = {
            onError(it.errorMessage)
        })
    }

    /**
     * Refreshes only the findings. It leaves recommendUsers and selectedUserId untouched.
     */
    fun loadFindings(onError: (String) -> Unit) {
        launchWithErrorCallback(block = {
            // 加载所有发现
            findings.value = repository.getFindings(selectedProvince?.code)
        }, error = {
            onError(it.errorMessage)
        })
    }

    /**
     * Unlike loadData, this does not clear selectedUserId first, so the request carries the id of
     * the first user from the previous load. Failures are dropped and recommendUsers keeps its old
     * list.
     */
    fun loadColleges(take: Int = 2) {
        launchWithErrorCallback(block = {
            // 加载人气院校
            val listColleges = repository.getColleges(selectedProvince?.code, take, selectedUserId)
            val colleges = mutableListOf<RecommendUser>()
            listColleges.forEach {
                val position = "${it.organizationName}-${it.occupationLabelText}"
                colleges.add(
                    RecommendUser(
                        it.avatar ?: "",
                        it.fansCount ?: 0,
                        it.identityUserId!!,
                        position,
                        it.identityUserNickName ?: "",
                        it.remarkOrNickName
                    )
                )
            }
            if (colleges.isNotEmpty()) {
                // 默认选中第一个
                selectedUserId = colleges.first().id
            }
            recommendUsers.value = colleges
        }, error = {
        })
    }

}
