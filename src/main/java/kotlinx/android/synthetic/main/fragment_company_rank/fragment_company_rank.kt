// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_rank (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The View with id bl_tab_supplier_right_content in this activity's content. */
val Activity.bl_tab_supplier_right_content: View
    get() = findViewById(R.id.bl_tab_supplier_right_content)

/** The View with id bl_tab_supplier_right_content in this fragment's view. */
val Fragment.bl_tab_supplier_right_content: View
    get() = requireView().findViewById(R.id.bl_tab_supplier_right_content)

/** The BLTextView with id btv_tab_sponsor in this activity's content. */
val Activity.btv_tab_sponsor: BLTextView
    get() = findViewById(R.id.btv_tab_sponsor)

/** The BLTextView with id btv_tab_sponsor in this fragment's view. */
val Fragment.btv_tab_sponsor: BLTextView
    get() = requireView().findViewById(R.id.btv_tab_sponsor)

/** The BLTextView with id btv_tab_sponsor_left in this activity's content. */
val Activity.btv_tab_sponsor_left: BLTextView
    get() = findViewById(R.id.btv_tab_sponsor_left)

/** The BLTextView with id btv_tab_sponsor_left in this fragment's view. */
val Fragment.btv_tab_sponsor_left: BLTextView
    get() = requireView().findViewById(R.id.btv_tab_sponsor_left)

/** The BLTextView with id btv_tab_supplier in this activity's content. */
val Activity.btv_tab_supplier: BLTextView
    get() = findViewById(R.id.btv_tab_supplier)

/** The BLTextView with id btv_tab_supplier in this fragment's view. */
val Fragment.btv_tab_supplier: BLTextView
    get() = requireView().findViewById(R.id.btv_tab_supplier)

/** The BLTextView with id btv_tab_supplier_left in this activity's content. */
val Activity.btv_tab_supplier_left: BLTextView
    get() = findViewById(R.id.btv_tab_supplier_left)

/** The BLTextView with id btv_tab_supplier_left in this fragment's view. */
val Fragment.btv_tab_supplier_left: BLTextView
    get() = requireView().findViewById(R.id.btv_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_sponsor in this activity's content. */
val Activity.cl_tab_sponsor: ConstraintLayout
    get() = findViewById(R.id.cl_tab_sponsor)

/** The ConstraintLayout with id cl_tab_sponsor in this fragment's view. */
val Fragment.cl_tab_sponsor: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_tab_sponsor)

/** The ConstraintLayout with id cl_tab_sponsor_left in this activity's content. */
val Activity.cl_tab_sponsor_left: ConstraintLayout
    get() = findViewById(R.id.cl_tab_sponsor_left)

/** The ConstraintLayout with id cl_tab_sponsor_left in this fragment's view. */
val Fragment.cl_tab_sponsor_left: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_tab_sponsor_left)

/** The ConstraintLayout with id cl_tab_supplier in this activity's content. */
val Activity.cl_tab_supplier: ConstraintLayout
    get() = findViewById(R.id.cl_tab_supplier)

/** The ConstraintLayout with id cl_tab_supplier in this fragment's view. */
val Fragment.cl_tab_supplier: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_tab_supplier)

/** The ConstraintLayout with id cl_tab_supplier_left in this activity's content. */
val Activity.cl_tab_supplier_left: ConstraintLayout
    get() = findViewById(R.id.cl_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_supplier_left in this fragment's view. */
val Fragment.cl_tab_supplier_left: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_tab_supplier_left)

/** The ConstraintLayout with id cl_tab_supplier_left_content in this activity's content. */
val Activity.cl_tab_supplier_left_content: ConstraintLayout
    get() = findViewById(R.id.cl_tab_supplier_left_content)

/** The ConstraintLayout with id cl_tab_supplier_left_content in this fragment's view. */
val Fragment.cl_tab_supplier_left_content: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_tab_supplier_left_content)

/** The ConstraintLayout with id cl_top_services in this activity's content. */
val Activity.cl_top_services: ConstraintLayout
    get() = findViewById(R.id.cl_top_services)

/** The ConstraintLayout with id cl_top_services in this fragment's view. */
val Fragment.cl_top_services: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_top_services)

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)

/** The ImageView with id iv_close in this activity's content. */
val Activity.iv_close: ImageView
    get() = findViewById(R.id.iv_close)

/** The ImageView with id iv_close in this fragment's view. */
val Fragment.iv_close: ImageView
    get() = requireView().findViewById(R.id.iv_close)

/** The ImageView with id iv_tab_sponsor in this activity's content. */
val Activity.iv_tab_sponsor: ImageView
    get() = findViewById(R.id.iv_tab_sponsor)

/** The ImageView with id iv_tab_sponsor in this fragment's view. */
val Fragment.iv_tab_sponsor: ImageView
    get() = requireView().findViewById(R.id.iv_tab_sponsor)

/** The ImageView with id iv_tab_sponsor_left in this activity's content. */
val Activity.iv_tab_sponsor_left: ImageView
    get() = findViewById(R.id.iv_tab_sponsor_left)

/** The ImageView with id iv_tab_sponsor_left in this fragment's view. */
val Fragment.iv_tab_sponsor_left: ImageView
    get() = requireView().findViewById(R.id.iv_tab_sponsor_left)

/** The ImageView with id iv_tab_supplier in this activity's content. */
val Activity.iv_tab_supplier: ImageView
    get() = findViewById(R.id.iv_tab_supplier)

/** The ImageView with id iv_tab_supplier in this fragment's view. */
val Fragment.iv_tab_supplier: ImageView
    get() = requireView().findViewById(R.id.iv_tab_supplier)

/** The ImageView with id iv_tab_supplier_left in this activity's content. */
val Activity.iv_tab_supplier_left: ImageView
    get() = findViewById(R.id.iv_tab_supplier_left)

/** The ImageView with id iv_tab_supplier_left in this fragment's view. */
val Fragment.iv_tab_supplier_left: ImageView
    get() = requireView().findViewById(R.id.iv_tab_supplier_left)

/** The ImageView with id iv_top in this activity's content. */
val Activity.iv_top: ImageView
    get() = findViewById(R.id.iv_top)

/** The ImageView with id iv_top in this fragment's view. */
val Fragment.iv_top: ImageView
    get() = requireView().findViewById(R.id.iv_top)

/** The LinearLayout with id ll_content_bg in this activity's content. */
val Activity.ll_content_bg: LinearLayout
    get() = findViewById(R.id.ll_content_bg)

/** The LinearLayout with id ll_content_bg in this fragment's view. */
val Fragment.ll_content_bg: LinearLayout
    get() = requireView().findViewById(R.id.ll_content_bg)

/** The RecyclerView with id rcv_top in this activity's content. */
val Activity.rcv_top: RecyclerView
    get() = findViewById(R.id.rcv_top)

/** The RecyclerView with id rcv_top in this fragment's view. */
val Fragment.rcv_top: RecyclerView
    get() = requireView().findViewById(R.id.rcv_top)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv in this activity's content. */
val Activity.rv: RecyclerView
    get() = findViewById(R.id.rv)

/** The RecyclerView with id rv in this fragment's view. */
val Fragment.rv: RecyclerView
    get() = requireView().findViewById(R.id.rv)

/** The TextView with id tv_area in this activity's content. */
val Activity.tv_area: TextView
    get() = findViewById(R.id.tv_area)

/** The TextView with id tv_area in this fragment's view. */
val Fragment.tv_area: TextView
    get() = requireView().findViewById(R.id.tv_area)

/** The TextView with id tv_sort in this activity's content. */
val Activity.tv_sort: TextView
    get() = findViewById(R.id.tv_sort)

/** The TextView with id tv_sort in this fragment's view. */
val Fragment.tv_sort: TextView
    get() = requireView().findViewById(R.id.tv_sort)

/** The TextView with id tv_sure in this activity's content. */
val Activity.tv_sure: TextView
    get() = findViewById(R.id.tv_sure)

/** The TextView with id tv_sure in this fragment's view. */
val Fragment.tv_sure: TextView
    get() = requireView().findViewById(R.id.tv_sure)

/** The View with id v_line_1 in this activity's content. */
val Activity.v_line_1: View
    get() = findViewById(R.id.v_line_1)

/** The View with id v_line_1 in this fragment's view. */
val Fragment.v_line_1: View
    get() = requireView().findViewById(R.id.v_line_1)
