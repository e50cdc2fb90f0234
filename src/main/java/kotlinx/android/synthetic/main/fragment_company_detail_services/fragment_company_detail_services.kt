// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_detail_services (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The LinearLayout with id fl in this activity's content. */
val Activity.fl: LinearLayout
    get() = findViewById(R.id.fl)

/** The LinearLayout with id fl in this fragment's view. */
val Fragment.fl: LinearLayout
    get() = requireView().findViewById(R.id.fl)

/** The RecyclerView with id rcv_services in this activity's content. */
val Activity.rcv_services: RecyclerView
    get() = findViewById(R.id.rcv_services)

/** The RecyclerView with id rcv_services in this fragment's view. */
val Fragment.rcv_services: RecyclerView
    get() = requireView().findViewById(R.id.rcv_services)

/** The RelativeLayout with id rl_address in this activity's content. */
val Activity.rl_address: RelativeLayout
    get() = findViewById(R.id.rl_address)

/** The RelativeLayout with id rl_address in this fragment's view. */
val Fragment.rl_address: RelativeLayout
    get() = requireView().findViewById(R.id.rl_address)

/** The TextView with id tv_address_title in this activity's content. */
val Activity.tv_address_title: TextView
    get() = findViewById(R.id.tv_address_title)

/** The TextView with id tv_address_title in this fragment's view. */
val Fragment.tv_address_title: TextView
    get() = requireView().findViewById(R.id.tv_address_title)

/** The TextView with id tv_services_content in this activity's content. */
val Activity.tv_services_content: TextView
    get() = findViewById(R.id.tv_services_content)

/** The TextView with id tv_services_content in this fragment's view. */
val Fragment.tv_services_content: TextView
    get() = requireView().findViewById(R.id.tv_services_content)

/** The View with id v_line in this activity's content. */
val Activity.v_line: View
    get() = findViewById(R.id.v_line)

/** The View with id v_line in this fragment's view. */
val Fragment.v_line: View
    get() = requireView().findViewById(R.id.v_line)
