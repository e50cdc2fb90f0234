// The accessors the kotlin-android-extensions plugin generated for layout fragment_company_college_search (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_company_college_search

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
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

/** The RecyclerView with id rv_collegeSearch in this activity's content. */
val Activity.rv_collegeSearch: RecyclerView
    get() = findViewById(R.id.rv_collegeSearch)

/** The RecyclerView with id rv_collegeSearch in this fragment's view. */
val Fragment.rv_collegeSearch: RecyclerView
    get() = requireView().findViewById(R.id.rv_collegeSearch)

/** The SmartRefreshLayout with id srf_collegeSearch in this activity's content. */
val Activity.srf_collegeSearch: SmartRefreshLayout
    get() = findViewById(R.id.srf_collegeSearch)

/** The SmartRefreshLayout with id srf_collegeSearch in this fragment's view. */
val Fragment.srf_collegeSearch: SmartRefreshLayout
    get() = requireView().findViewById(R.id.srf_collegeSearch)

/** The TextView with id tv_cancel in this activity's content. */
val Activity.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)

/** The TextView with id tv_cancel in this fragment's view. */
val Fragment.tv_cancel: TextView
    get() = requireView().findViewById(R.id.tv_cancel)
