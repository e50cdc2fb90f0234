// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_rank
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_rank

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The View with id bl_tab_supplier_right_content in this activity's content, or null if it has none. */
val Activity.bl_tab_supplier_right_content
    get() = SyntheticViews.find<View>(this, R.id.bl_tab_supplier_right_content)

/** The View with id bl_tab_supplier_right_content in this fragment's view; null while the fragment has no view. */
val Fragment.bl_tab_supplier_right_content
    get() = SyntheticViews.find<View>(this, R.id.bl_tab_supplier_right_content)

/** The BLTextView with id btv_tab_sponsor in this activity's content, or null if it has none. */
val Activity.btv_tab_sponsor
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_sponsor)

/** The BLTextView with id btv_tab_sponsor in this fragment's view; null while the fragment has no view. */
val Fragment.btv_tab_sponsor
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_sponsor)

/** The BLTextView with id btv_tab_sponsor_left in this activity's content, or null if it has none. */
val Activity.btv_tab_sponsor_left
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_sponsor_left)

/** The BLTextView with id btv_tab_sponsor_left in this fragment's view; null while the fragment has no view. */
val Fragment.btv_tab_sponsor_left
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_sponsor_left)

/** The BLTextView with id btv_tab_supplier in this activity's content, or null if it has none. */
val Activity.btv_tab_supplier
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_supplier)

/** The BLTextView with id btv_tab_supplier in this fragment's view; null while the fragment has no view. */
val Fragment.btv_tab_supplier
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_supplier)

/** The BLTextView with id btv_tab_supplier_left in this activity's content, or null if it has none. */
val Activity.btv_tab_supplier_left
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_supplier_left)

/** The BLTextView with id btv_tab_supplier_left in this fragment's view; null while the fragment has no view. */
val Fragment.btv_tab_supplier_left
    get() = SyntheticViews.find<BLTextView>(this, R.id.btv_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_sponsor in this activity's content, or null if it has none. */
val Activity.cl_tab_sponsor
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_sponsor)

/** The ConstraintLayout with id cl_tab_sponsor in this fragment's view; null while the fragment has no view. */
val Fragment.cl_tab_sponsor
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_sponsor)

/** The ConstraintLayout with id cl_tab_sponsor_left in this activity's content, or null if it has none. */
val Activity.cl_tab_sponsor_left
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_sponsor_left)

/** The ConstraintLayout with id cl_tab_sponsor_left in this fragment's view; null while the fragment has no view. */
val Fragment.cl_tab_sponsor_left
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_sponsor_left)

/** The ConstraintLayout with id cl_tab_supplier in this activity's content, or null if it has none. */
val Activity.cl_tab_supplier
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier)

/** The ConstraintLayout with id cl_tab_supplier in this fragment's view; null while the fragment has no view. */
val Fragment.cl_tab_supplier
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier)

/** The ConstraintLayout with id cl_tab_supplier_left in this activity's content, or null if it has none. */
val Activity.cl_tab_supplier_left
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_supplier_left in this fragment's view; null while the fragment has no view. */
val Fragment.cl_tab_supplier_left
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_supplier_left_content in this activity's content, or null if it has none. */
val Activity.cl_tab_supplier_left_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier_left_content)

/** The ConstraintLayout with id cl_tab_supplier_left_content in this fragment's view; null while the fragment has no view. */
val Fragment.cl_tab_supplier_left_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_tab_supplier_left_content)

/** The ConstraintLayout with id cl_top_services in this activity's content, or null if it has none. */
val Activity.cl_top_services
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top_services)

/** The ConstraintLayout with id cl_top_services in this fragment's view; null while the fragment has no view. */
val Fragment.cl_top_services
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_top_services)

/** The EditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The ImageView with id iv_close in this activity's content, or null if it has none. */
val Activity.iv_close
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close)

/** The ImageView with id iv_close in this fragment's view; null while the fragment has no view. */
val Fragment.iv_close
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_close)

/** The ImageView with id iv_tab_sponsor in this activity's content, or null if it has none. */
val Activity.iv_tab_sponsor
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_sponsor)

/** The ImageView with id iv_tab_sponsor in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tab_sponsor
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_sponsor)

/** The ImageView with id iv_tab_sponsor_left in this activity's content, or null if it has none. */
val Activity.iv_tab_sponsor_left
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_sponsor_left)

/** The ImageView with id iv_tab_sponsor_left in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tab_sponsor_left
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_sponsor_left)

/** The ImageView with id iv_tab_supplier in this activity's content, or null if it has none. */
val Activity.iv_tab_supplier
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_supplier)

/** The ImageView with id iv_tab_supplier in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tab_supplier
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_supplier)

/** The ImageView with id iv_tab_supplier_left in this activity's content, or null if it has none. */
val Activity.iv_tab_supplier_left
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_supplier_left)

/** The ImageView with id iv_tab_supplier_left in this fragment's view; null while the fragment has no view. */
val Fragment.iv_tab_supplier_left
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tab_supplier_left)

/** The ImageView with id iv_top in this activity's content, or null if it has none. */
val Activity.iv_top
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_top)

/** The ImageView with id iv_top in this fragment's view; null while the fragment has no view. */
val Fragment.iv_top
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_top)

/** The LinearLayout with id ll_content_bg in this activity's content, or null if it has none. */
val Activity.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The LinearLayout with id ll_content_bg in this fragment's view; null while the fragment has no view. */
val Fragment.ll_content_bg
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content_bg)

/** The RecyclerView with id rcv_top in this activity's content, or null if it has none. */
val Activity.rcv_top
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_top)

/** The RecyclerView with id rcv_top in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_top
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_top)

/** The SmartRefreshLayout with id refreshLayout in this activity's content, or null if it has none. */
val Activity.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view; null while the fragment has no view. */
val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)

/** The RecyclerView with id rv in this activity's content, or null if it has none. */
val Activity.rv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv)

/** The RecyclerView with id rv in this fragment's view; null while the fragment has no view. */
val Fragment.rv
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv)

/** The TextView with id tv_area in this activity's content, or null if it has none. */
val Activity.tv_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_area)

/** The TextView with id tv_area in this fragment's view; null while the fragment has no view. */
val Fragment.tv_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_area)

/** The TextView with id tv_sort in this activity's content, or null if it has none. */
val Activity.tv_sort
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sort)

/** The TextView with id tv_sort in this fragment's view; null while the fragment has no view. */
val Fragment.tv_sort
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sort)

/** The TextView with id tv_sure in this activity's content, or null if it has none. */
val Activity.tv_sure
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sure)

/** The TextView with id tv_sure in this fragment's view; null while the fragment has no view. */
val Fragment.tv_sure
    get() = SyntheticViews.find<TextView>(this, R.id.tv_sure)

/** The View with id v_line_1 in this activity's content, or null if it has none. */
val Activity.v_line_1
    get() = SyntheticViews.find<View>(this, R.id.v_line_1)

/** The View with id v_line_1 in this fragment's view; null while the fragment has no view. */
val Fragment.v_line_1
    get() = SyntheticViews.find<View>(this, R.id.v_line_1)
