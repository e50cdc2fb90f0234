// The accessors the kotlin-android-extensions plugin generated for layout fragment_preliminary_screening_list (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_preliminary_screening_list

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.sollanix.application.R

/** The View with id bll_bottom in this activity's content. */
val Activity.bll_bottom: View
    get() = findViewById(R.id.bll_bottom)

/** The View with id bll_bottom in this fragment's view. */
val Fragment.bll_bottom: View
    get() = requireView().findViewById(R.id.bll_bottom)

/** The Button with id bt_right in this activity's content. */
val Activity.bt_right: Button
    get() = findViewById(R.id.bt_right)

/** The Button with id bt_right in this fragment's view. */
val Fragment.bt_right: Button
    get() = requireView().findViewById(R.id.bt_right)

/** The View with id btv_add_org in this activity's content. */
val Activity.btv_add_org: View
    get() = findViewById(R.id.btv_add_org)

/** The View with id btv_add_org in this fragment's view. */
val Fragment.btv_add_org: View
    get() = requireView().findViewById(R.id.btv_add_org)

/** The BLTextView with id btv_apply in this activity's content. */
val Activity.btv_apply: BLTextView
    get() = findViewById(R.id.btv_apply)

/** The BLTextView with id btv_apply in this fragment's view. */
val Fragment.btv_apply: BLTextView
    get() = requireView().findViewById(R.id.btv_apply)

/** The View with id btv_remove in this activity's content. */
val Activity.btv_remove: View
    get() = findViewById(R.id.btv_remove)

/** The View with id btv_remove in this fragment's view. */
val Fragment.btv_remove: View
    get() = requireView().findViewById(R.id.btv_remove)

/** The ConstraintLayout with id cl_top in this activity's content. */
val Activity.cl_top: ConstraintLayout
    get() = findViewById(R.id.cl_top)

/** The ConstraintLayout with id cl_top in this fragment's view. */
val Fragment.cl_top: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_top)

/** The LinearLayout with id ll_apply in this activity's content. */
val Activity.ll_apply: LinearLayout
    get() = findViewById(R.id.ll_apply)

/** The LinearLayout with id ll_apply in this fragment's view. */
val Fragment.ll_apply: LinearLayout
    get() = requireView().findViewById(R.id.ll_apply)

/** The RecyclerView with id rcv in this activity's content. */
val Activity.rcv: RecyclerView
    get() = findViewById(R.id.rcv)

/** The RecyclerView with id rcv in this fragment's view. */
val Fragment.rcv: RecyclerView
    get() = requireView().findViewById(R.id.rcv)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)

/** The TextView with id tv_top_content in this activity's content. */
val Activity.tv_top_content: TextView
    get() = findViewById(R.id.tv_top_content)

/** The TextView with id tv_top_content in this fragment's view. */
val Fragment.tv_top_content: TextView
    get() = requireView().findViewById(R.id.tv_top_content)
