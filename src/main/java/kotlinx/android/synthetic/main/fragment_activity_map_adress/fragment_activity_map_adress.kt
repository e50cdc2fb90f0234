// The accessors the kotlin-android-extensions plugin generated for layout fragment_activity_map_adress (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_activity_map_adress

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.MapView
import com.sollanix.application.R

/** The Button with id bt_location in this activity's content. */
val Activity.bt_location: Button
    get() = findViewById(R.id.bt_location)

/** The Button with id bt_location in this fragment's view. */
val Fragment.bt_location: Button
    get() = requireView().findViewById(R.id.bt_location)

/** The Button with id bt_search in this activity's content. */
val Activity.bt_search: Button
    get() = findViewById(R.id.bt_search)

/** The Button with id bt_search in this fragment's view. */
val Fragment.bt_search: Button
    get() = requireView().findViewById(R.id.bt_search)

/** The Button with id bt_sure in this activity's content. */
val Activity.bt_sure: Button
    get() = findViewById(R.id.bt_sure)

/** The Button with id bt_sure in this fragment's view. */
val Fragment.bt_sure: Button
    get() = requireView().findViewById(R.id.bt_sure)

/** The EditText with id et_search in this activity's content. */
val Activity.et_search: EditText
    get() = findViewById(R.id.et_search)

/** The EditText with id et_search in this fragment's view. */
val Fragment.et_search: EditText
    get() = requireView().findViewById(R.id.et_search)

/** The ImageView with id iv_avatar in this activity's content. */
val Activity.iv_avatar: ImageView
    get() = findViewById(R.id.iv_avatar)

/** The ImageView with id iv_avatar in this fragment's view. */
val Fragment.iv_avatar: ImageView
    get() = requireView().findViewById(R.id.iv_avatar)

/** The LinearLayout with id ll_current_address in this activity's content. */
val Activity.ll_current_address: LinearLayout
    get() = findViewById(R.id.ll_current_address)

/** The LinearLayout with id ll_current_address in this fragment's view. */
val Fragment.ll_current_address: LinearLayout
    get() = requireView().findViewById(R.id.ll_current_address)

/** The RecyclerView with id rv_map_address in this activity's content. */
val Activity.rv_map_address: RecyclerView
    get() = findViewById(R.id.rv_map_address)

/** The RecyclerView with id rv_map_address in this fragment's view. */
val Fragment.rv_map_address: RecyclerView
    get() = requireView().findViewById(R.id.rv_map_address)

/** The TextView with id tv_city in this activity's content. */
val Activity.tv_city: TextView
    get() = findViewById(R.id.tv_city)

/** The TextView with id tv_city in this fragment's view. */
val Fragment.tv_city: TextView
    get() = requireView().findViewById(R.id.tv_city)

/** The TextView with id tv_current_address in this activity's content. */
val Activity.tv_current_address: TextView
    get() = findViewById(R.id.tv_current_address)

/** The TextView with id tv_current_address in this fragment's view. */
val Fragment.tv_current_address: TextView
    get() = requireView().findViewById(R.id.tv_current_address)

/** The MapView with id v_amap in this activity's content. */
val Activity.v_amap: MapView
    get() = findViewById(R.id.v_amap)

/** The MapView with id v_amap in this fragment's view. */
val Fragment.v_amap: MapView
    get() = requireView().findViewById(R.id.v_amap)
