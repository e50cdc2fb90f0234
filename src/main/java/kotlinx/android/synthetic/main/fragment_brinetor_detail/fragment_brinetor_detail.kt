// The accessors the kotlin-android-extensions plugin generated for layout fragment_brinetor_detail (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_brinetor_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R

/** The ImageView with id iv_mark in this activity's content. */
val Activity.iv_mark: ImageView
    get() = findViewById(R.id.iv_mark)

/** The ImageView with id iv_mark in this fragment's view. */
val Fragment.iv_mark: ImageView
    get() = requireView().findViewById(R.id.iv_mark)

/** The RecyclerView with id rv_detail in this activity's content. */
val Activity.rv_detail: RecyclerView
    get() = findViewById(R.id.rv_detail)

/** The RecyclerView with id rv_detail in this fragment's view. */
val Fragment.rv_detail: RecyclerView
    get() = requireView().findViewById(R.id.rv_detail)

/** The TextView with id tv_name in this activity's content. */
val Activity.tv_name: TextView
    get() = findViewById(R.id.tv_name)

/** The TextView with id tv_name in this fragment's view. */
val Fragment.tv_name: TextView
    get() = requireView().findViewById(R.id.tv_name)

/** The TextView with id tv_name_english in this activity's content. */
val Activity.tv_name_english: TextView
    get() = findViewById(R.id.tv_name_english)

/** The TextView with id tv_name_english in this fragment's view. */
val Fragment.tv_name_english: TextView
    get() = requireView().findViewById(R.id.tv_name_english)
