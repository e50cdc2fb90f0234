// The accessors the kotlin-android-extensions plugin generated for layout fragment_colleague_seek
// (receivers: Activity, Fragment), written out as source because that compiler plugin no longer runs on current
// Kotlin. Each property looks its view up by id on the receiver and, like the plugin's synthetic
// properties, has the platform type of that lookup: null when the receiver has no such view, with
// no check at the call site.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_colleague_seek

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.sollanix.application.R
import com.sollanix.lylib.view.ClearEditText
import kotlinx.android.synthetic.main.SyntheticViews

/** The ClearEditText with id et_username in this activity's content, or null if it has none. */
val Activity.et_username
    get() = SyntheticViews.find<ClearEditText>(this, R.id.et_username)

/** The ClearEditText with id et_username in this fragment's view; null while the fragment has no view. */
val Fragment.et_username
    get() = SyntheticViews.find<ClearEditText>(this, R.id.et_username)

/** The ImageView with id iv_orgCompany_clear in this activity's content, or null if it has none. */
val Activity.iv_orgCompany_clear
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_orgCompany_clear)

/** The ImageView with id iv_orgCompany_clear in this fragment's view; null while the fragment has no view. */
val Fragment.iv_orgCompany_clear
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_orgCompany_clear)

/** The RecyclerView with id rv_recognize in this activity's content, or null if it has none. */
val Activity.rv_recognize
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recognize)

/** The RecyclerView with id rv_recognize in this fragment's view; null while the fragment has no view. */
val Fragment.rv_recognize
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recognize)

/** The RecyclerView with id rv_recommend in this activity's content, or null if it has none. */
val Activity.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view; null while the fragment has no view. */
val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

/** The TextView with id tv_area in this activity's content, or null if it has none. */
val Activity.tv_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_area)

/** The TextView with id tv_area in this fragment's view; null while the fragment has no view. */
val Fragment.tv_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_area)

/** The TextView with id tv_chose_area in this activity's content, or null if it has none. */
val Activity.tv_chose_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_chose_area)

/** The TextView with id tv_chose_area in this fragment's view; null while the fragment has no view. */
val Fragment.tv_chose_area
    get() = SyntheticViews.find<TextView>(this, R.id.tv_chose_area)

/** The TextView with id tv_chose_identity in this activity's content, or null if it has none. */
val Activity.tv_chose_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_chose_identity)

/** The TextView with id tv_chose_identity in this fragment's view; null while the fragment has no view. */
val Fragment.tv_chose_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_chose_identity)

/** The TextView with id tv_identity in this activity's content, or null if it has none. */
val Activity.tv_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity)

/** The TextView with id tv_identity in this fragment's view; null while the fragment has no view. */
val Fragment.tv_identity
    get() = SyntheticViews.find<TextView>(this, R.id.tv_identity)

/** The TextView with id tv_org_name in this activity's content, or null if it has none. */
val Activity.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view; null while the fragment has no view. */
val Fragment.tv_org_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_org_name)

/** The BLTextView with id tv_seek in this activity's content, or null if it has none. */
val Activity.tv_seek
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_seek)

/** The BLTextView with id tv_seek in this fragment's view; null while the fragment has no view. */
val Fragment.tv_seek
    get() = SyntheticViews.find<BLTextView>(this, R.id.tv_seek)
