// The accessors the kotlin-android-extensions plugin generated for layout fragment_activity_map_adress
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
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
import kotlinx.android.synthetic.main.SyntheticViews

/** The Button with id bt_location in this activity's content, or null if it has none. */
val Activity.bt_location
    get() = SyntheticViews.find<Button>(this, R.id.bt_location)

/** The Button with id bt_location in this fragment's view; null while the fragment has no view. */
val Fragment.bt_location
    get() = SyntheticViews.find<Button>(this, R.id.bt_location)

/** The Button with id bt_search in this activity's content, or null if it has none. */
val Activity.bt_search
    get() = SyntheticViews.find<Button>(this, R.id.bt_search)

/** The Button with id bt_search in this fragment's view; null while the fragment has no view. */
val Fragment.bt_search
    get() = SyntheticViews.find<Button>(this, R.id.bt_search)

/** The Button with id bt_sure in this activity's content, or null if it has none. */
val Activity.bt_sure
    get() = SyntheticViews.find<Button>(this, R.id.bt_sure)

/** The Button with id bt_sure in this fragment's view; null while the fragment has no view. */
val Fragment.bt_sure
    get() = SyntheticViews.find<Button>(this, R.id.bt_sure)

/** The EditText with id et_search in this activity's content, or null if it has none. */
val Activity.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The EditText with id et_search in this fragment's view; null while the fragment has no view. */
val Fragment.et_search
    get() = SyntheticViews.find<EditText>(this, R.id.et_search)

/** The ImageView with id iv_avatar in this activity's content, or null if it has none. */
val Activity.iv_avatar
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_avatar)

/** The ImageView with id iv_avatar in this fragment's view; null while the fragment has no view. */
val Fragment.iv_avatar
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_avatar)

/** The LinearLayout with id ll_current_address in this activity's content, or null if it has none. */
val Activity.ll_current_address
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_current_address)

/** The LinearLayout with id ll_current_address in this fragment's view; null while the fragment has no view. */
val Fragment.ll_current_address
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_current_address)

/** The RecyclerView with id rv_map_address in this activity's content, or null if it has none. */
val Activity.rv_map_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_map_address)

/** The RecyclerView with id rv_map_address in this fragment's view; null while the fragment has no view. */
val Fragment.rv_map_address
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_map_address)

/** The TextView with id tv_city in this activity's content, or null if it has none. */
val Activity.tv_city
    get() = SyntheticViews.find<TextView>(this, R.id.tv_city)

/** The TextView with id tv_city in this fragment's view; null while the fragment has no view. */
val Fragment.tv_city
    get() = SyntheticViews.find<TextView>(this, R.id.tv_city)

/** The TextView with id tv_current_address in this activity's content, or null if it has none. */
val Activity.tv_current_address
    get() = SyntheticViews.find<TextView>(this, R.id.tv_current_address)

/** The TextView with id tv_current_address in this fragment's view; null while the fragment has no view. */
val Fragment.tv_current_address
    get() = SyntheticViews.find<TextView>(this, R.id.tv_current_address)

/** The MapView with id v_amap in this activity's content, or null if it has none. */
val Activity.v_amap
    get() = SyntheticViews.find<MapView>(this, R.id.v_amap)

/** The MapView with id v_amap in this fragment's view; null while the fragment has no view. */
val Fragment.v_amap
    get() = SyntheticViews.find<MapView>(this, R.id.v_amap)
