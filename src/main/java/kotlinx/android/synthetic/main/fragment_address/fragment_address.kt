// The accessors the kotlin-android-extensions plugin generated for layout fragment_address (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_address

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollanix.application.R

/** The EditText with id et_address in this activity's content. */
val Activity.et_address: EditText
    get() = findViewById(R.id.et_address)

/** The EditText with id et_address in this fragment's view. */
val Fragment.et_address: EditText
    get() = requireView().findViewById(R.id.et_address)

/** The SmartRefreshLayout with id refreshLayout in this activity's content. */
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

/** The SmartRefreshLayout with id refreshLayout in this fragment's view. */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/** The RecyclerView with id rv_address in this activity's content. */
val Activity.rv_address: RecyclerView
    get() = findViewById(R.id.rv_address)

/** The RecyclerView with id rv_address in this fragment's view. */
val Fragment.rv_address: RecyclerView
    get() = requireView().findViewById(R.id.rv_address)

/** The TextView with id tv_no_address in this activity's content. */
val Activity.tv_no_address: TextView
    get() = findViewById(R.id.tv_no_address)

/** The TextView with id tv_no_address in this fragment's view. */
val Fragment.tv_no_address: TextView
    get() = requireView().findViewById(R.id.tv_no_address)
