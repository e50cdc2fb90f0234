// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_detail_services
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_detail_services

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import kotlinx.android.synthetic.main.SyntheticViews

/** The LinearLayout with id fl in this activity's content, or null if it has none. */
val Activity.fl
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl)

/** The LinearLayout with id fl in this fragment's view; null while the fragment has no view. */
val Fragment.fl
    get() = SyntheticViews.find<LinearLayout>(this, R.id.fl)

/** The RecyclerView with id rcv_services in this activity's content, or null if it has none. */
val Activity.rcv_services
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_services)

/** The RecyclerView with id rcv_services in this fragment's view; null while the fragment has no view. */
val Fragment.rcv_services
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rcv_services)

/** The RelativeLayout with id rl_address in this activity's content, or null if it has none. */
val Activity.rl_address
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_address)

/** The RelativeLayout with id rl_address in this fragment's view; null while the fragment has no view. */
val Fragment.rl_address
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_address)

/** The TextView with id tv_address_title in this activity's content, or null if it has none. */
val Activity.tv_address_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_address_title)

/** The TextView with id tv_address_title in this fragment's view; null while the fragment has no view. */
val Fragment.tv_address_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_address_title)

/** The TextView with id tv_services_content in this activity's content, or null if it has none. */
val Activity.tv_services_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_services_content)

/** The TextView with id tv_services_content in this fragment's view; null while the fragment has no view. */
val Fragment.tv_services_content
    get() = SyntheticViews.find<TextView>(this, R.id.tv_services_content)

/** The View with id v_line in this activity's content, or null if it has none. */
val Activity.v_line
    get() = SyntheticViews.find<View>(this, R.id.v_line)

/** The View with id v_line in this fragment's view; null while the fragment has no view. */
val Fragment.v_line
    get() = SyntheticViews.find<View>(this, R.id.v_line)
