// The accessors the kotlin-android-extensions plugin generated for layout fragment_colleague_seek (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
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

/** The ClearEditText with id et_username in this activity's content. */
val Activity.et_username: ClearEditText
    get() = findViewById(R.id.et_username)

/** The ClearEditText with id et_username in this fragment's view. */
val Fragment.et_username: ClearEditText
    get() = requireView().findViewById(R.id.et_username)

/** The ImageView with id iv_orgCompany_clear in this activity's content. */
val Activity.iv_orgCompany_clear: ImageView
    get() = findViewById(R.id.iv_orgCompany_clear)

/** The ImageView with id iv_orgCompany_clear in this fragment's view. */
val Fragment.iv_orgCompany_clear: ImageView
    get() = requireView().findViewById(R.id.iv_orgCompany_clear)

/** The RecyclerView with id rv_recognize in this activity's content. */
val Activity.rv_recognize: RecyclerView
    get() = findViewById(R.id.rv_recognize)

/** The RecyclerView with id rv_recognize in this fragment's view. */
val Fragment.rv_recognize: RecyclerView
    get() = requireView().findViewById(R.id.rv_recognize)

/** The RecyclerView with id rv_recommend in this activity's content. */
val Activity.rv_recommend: RecyclerView
    get() = findViewById(R.id.rv_recommend)

/** The RecyclerView with id rv_recommend in this fragment's view. */
val Fragment.rv_recommend: RecyclerView
    get() = requireView().findViewById(R.id.rv_recommend)

/** The TextView with id tv_area in this activity's content. */
val Activity.tv_area: TextView
    get() = findViewById(R.id.tv_area)

/** The TextView with id tv_area in this fragment's view. */
val Fragment.tv_area: TextView
    get() = requireView().findViewById(R.id.tv_area)

/** The TextView with id tv_chose_area in this activity's content. */
val Activity.tv_chose_area: TextView
    get() = findViewById(R.id.tv_chose_area)

/** The TextView with id tv_chose_area in this fragment's view. */
val Fragment.tv_chose_area: TextView
    get() = requireView().findViewById(R.id.tv_chose_area)

/** The TextView with id tv_chose_identity in this activity's content. */
val Activity.tv_chose_identity: TextView
    get() = findViewById(R.id.tv_chose_identity)

/** The TextView with id tv_chose_identity in this fragment's view. */
val Fragment.tv_chose_identity: TextView
    get() = requireView().findViewById(R.id.tv_chose_identity)

/** The TextView with id tv_identity in this activity's content. */
val Activity.tv_identity: TextView
    get() = findViewById(R.id.tv_identity)

/** The TextView with id tv_identity in this fragment's view. */
val Fragment.tv_identity: TextView
    get() = requireView().findViewById(R.id.tv_identity)

/** The TextView with id tv_org_name in this activity's content. */
val Activity.tv_org_name: TextView
    get() = findViewById(R.id.tv_org_name)

/** The TextView with id tv_org_name in this fragment's view. */
val Fragment.tv_org_name: TextView
    get() = requireView().findViewById(R.id.tv_org_name)

/** The BLTextView with id tv_seek in this activity's content. */
val Activity.tv_seek: BLTextView
    get() = findViewById(R.id.tv_seek)

/** The BLTextView with id tv_seek in this fragment's view. */
val Fragment.tv_seek: BLTextView
    get() = requireView().findViewById(R.id.tv_seek)
