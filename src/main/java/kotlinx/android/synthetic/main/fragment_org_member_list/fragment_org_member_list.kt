// The accessors the kotlin-android-extensions plugin generated for layout fragment_org_member_list (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_org_member_list

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_contacts_bind in this activity's content. */
val Activity.rv_contacts_bind: RecyclerView
    get() = findViewById(R.id.rv_contacts_bind)

/** The RecyclerView with id rv_contacts_bind in this fragment's view. */
val Fragment.rv_contacts_bind: RecyclerView
    get() = requireView().findViewById(R.id.rv_contacts_bind)
