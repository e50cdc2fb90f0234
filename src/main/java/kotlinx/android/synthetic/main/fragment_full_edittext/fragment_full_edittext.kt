// The accessors the kotlin-android-extensions plugin generated for layout fragment_full_edittext (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_full_edittext

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.noober.background.view.BLButton
import com.sollanix.application.R

/** The BLButton with id bt_save in this activity's content. */
val Activity.bt_save: BLButton
    get() = findViewById(R.id.bt_save)

/** The BLButton with id bt_save in this fragment's view. */
val Fragment.bt_save: BLButton
    get() = requireView().findViewById(R.id.bt_save)

/** The EditText with id edittext in this activity's content. */
val Activity.edittext: EditText
    get() = findViewById(R.id.edittext)

/** The EditText with id edittext in this fragment's view. */
val Fragment.edittext: EditText
    get() = requireView().findViewById(R.id.edittext)

/** The TextView with id tv_num in this activity's content. */
val Activity.tv_num: TextView
    get() = findViewById(R.id.tv_num)

/** The TextView with id tv_num in this fragment's view. */
val Fragment.tv_num: TextView
    get() = requireView().findViewById(R.id.tv_num)

/** The TextView with id tv_title in this activity's content. */
val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

/** The TextView with id tv_title in this fragment's view. */
val Fragment.tv_title: TextView
    get() = requireView().findViewById(R.id.tv_title)
