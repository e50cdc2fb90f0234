// The accessors the kotlin-android-extensions plugin generated for layout fragment_college_home
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_college_home

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import com.stx.xhb.androidx.XBanner
import kotlinx.android.synthetic.main.SyntheticViews
import net.csdn.roundview.RoundRelativeLayout

/** The ImageView with id iv_free_arrow in this activity's content, or null if it has none. */
val Activity.iv_free_arrow
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_free_arrow)

/** The ImageView with id iv_free_arrow in this fragment's view; null while the fragment has no view. */
val Fragment.iv_free_arrow
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_free_arrow)

/** The ImageView with id iv_recommend_arrow in this activity's content, or null if it has none. */
val Activity.iv_recommend_arrow
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_recommend_arrow)

/** The ImageView with id iv_recommend_arrow in this fragment's view; null while the fragment has no view. */
val Fragment.iv_recommend_arrow
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_recommend_arrow)

/** The RecyclerView with id rv_free in this activity's content, or null if it has none. */
val Activity.rv_free
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_free)

/** The RecyclerView with id rv_free in this fragment's view; null while the fragment has no view. */
val Fragment.rv_free
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_free)

/** The RecyclerView with id rv_recommend in this activity's content, or null if it has none. */
val Activity.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view; null while the fragment has no view. */
val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The SmartRefreshLayout with id srf_collegeHome in this activity's content, or null if it has none. */
val Activity.srf_collegeHome
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_collegeHome)

/** The SmartRefreshLayout with id srf_collegeHome in this fragment's view; null while the fragment has no view. */
val Fragment.srf_collegeHome
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.srf_collegeHome)

/** The BLTextView with id tv_college_search in this activity's content, or null if it has none. */
val Activity.tv_college_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_college_search)

/** The BLTextView with id tv_college_search in this fragment's view; null while the fragment has no view. */
val Fragment.tv_college_search
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_college_search)

/** The TextView with id tv_free_more in this activity's content, or null if it has none. */
val Activity.tv_free_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_free_more)

/** The TextView with id tv_free_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_free_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_free_more)

/** The TextView with id tv_recommend_more in this activity's content, or null if it has none. */
val Activity.tv_recommend_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recommend_more)

/** The TextView with id tv_recommend_more in this fragment's view; null while the fragment has no view. */
val Fragment.tv_recommend_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recommend_more)

/** The TextView with id tv_title_my in this activity's content, or null if it has none. */
val Activity.tv_title_my
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_my)

/** The TextView with id tv_title_my in this fragment's view; null while the fragment has no view. */
val Fragment.tv_title_my
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title_my)

/** The RoundRelativeLayout with id v_banner in this activity's content, or null if it has none. */
val Activity.v_banner
    get() = SyntheticViews.find<RoundRelativeLayout>(this, R.id.v_banner)

/** The RoundRelativeLayout with id v_banner in this fragment's view; null while the fragment has no view. */
val Fragment.v_banner
    get() = SyntheticViews.find<RoundRelativeLayout>(this, R.id.v_banner)

/** The XBanner with id xbanner in this activity's content, or null if it has none. */
val Activity.xbanner
    get() = SyntheticViews.find<XBanner>(this, R.id.xbanner)

/** The XBanner with id xbanner in this fragment's view; null while the fragment has no view. */
val Fragment.xbanner
    get() = SyntheticViews.find<XBanner>(this, R.id.xbanner)
