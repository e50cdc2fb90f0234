// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_contacts (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_contacts

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The Button with id bt_add_contacts in this activity's content. */
val Activity.bt_add_contacts: Button
    get() = findViewById(R.id.bt_add_contacts)

/** The Button with id bt_add_contacts in this fragment's view. */
val Fragment.bt_add_contacts: Button
    get() = requireView().findViewById(R.id.bt_add_contacts)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_contacts in this activity's content. */
val Activity.rv_contacts: RecyclerView
    get() = findViewById(R.id.rv_contacts)

/** The RecyclerView with id rv_contacts in this fragment's view. */
val Fragment.rv_contacts: RecyclerView
    get() = requireView().findViewById(R.id.rv_contacts)

/** The TextView with id tv_notice in this activity's content. */
val Activity.tv_notice: TextView
    get() = findViewById(R.id.tv_notice)

/** The TextView with id tv_notice in this fragment's view. */
val Fragment.tv_notice: TextView
    get() = requireView().findViewById(R.id.tv_notice)
