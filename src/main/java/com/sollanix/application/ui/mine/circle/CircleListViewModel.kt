/*
 * Runs each circle request inside launch and posts the repository result to its own MutableResult
 * for the screen to observe. Listing uses circleRepo, and joining and quitting use submitRepo.
 * Join and quit results are wrapped together with the list position they came from.
 */
package com.sollanix.application.ui.mine.circle

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CircleBean
import com.sollanix.application.bean.CircleListBean
import com.sollanix.application.bean.CircleListResBean
import com.sollanix.lylib.base.BaseViewModel
import app.circle.CircleListRepository
import com.sollanix.application.ui.org.circle.OrgOrgCircleRepository as OrgCircleRepository

/** 圈子列表 + 加入/退出圈子 */
class CircleListViewModel : BaseViewModel() {
    private val circleRepo by lazy { CircleListRepository() }
    private val submitRepo by lazy { OrgCircleRepository() }

    /** 我加入的圈子列表分页 */
    val circleListResult = MutableResult<CircleListBean>()

    /** 弹框中退出圈子的结果 */
    val quitPopResult = MutableResult<CircleListResBean>()

    /** 推荐圈子列表 */
    val recommendCircles = MutableResult<List<CircleBean>>()

    /** 加入/退出圈子结果 */
    val joinQuitResult = MutableResult<CircleListResBean>()

    /**
     * Passes the paging pair straight to the repository. The caller picks skipCount, the page size
     * defaults to 20, and the whole page goes to circleListResult.
     */
    fun loadJoinedCircles(skipCount: Int, maxResultCount: Int = 20) {
        launch {
            circleListResult.setValue(circleRepo.getJoinedCircleList(skipCount, maxResultCount))
        }
    }

    fun loadRecommendCircles() {
        launch {
            recommendCircles.setValue(circleRepo.getRecommendCircleList())
        }
    }

    /** 弹框中退出圈子 */
    fun quitCircleFromPopup(circleId: String, position: Int) {
        launch {
            val res = submitRepo.quitCircle(circleId)
            // Posts to quitPopResult rather than joinQuitResult, so the popup's observer and the
            // list's observer each see only their own quits, with the row position attached.
            quitPopResult.setValue(CircleListResBean(position, res))
        }
    }

    fun joinCircle(circleId: String, position: Int) {
        launch {
            joinQuitResult.setValue(CircleListResBean(position, submitRepo.joinCircle(circleId)))
        }
    }

    fun quitCircle(circleId: String, position: Int) {
        launch {
            joinQuitResult.setValue(CircleListResBean(position, submitRepo.quitCircle(circleId)))
        }
    }
}
