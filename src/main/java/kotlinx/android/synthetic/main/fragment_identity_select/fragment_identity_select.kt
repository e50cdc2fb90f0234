// The accessors the kotlin-android-extensions plugin generated for layout fragment_identity_select (receivers: Activity, Fragment), written out as
// source because that compiler plugin no longer runs on current Kotlin. Each property looks its view up
// by id on the receiver, as the plugin's synthetic properties did.
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.fragment_identity_select

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLButton
import com.sollanix.application.R

/** The BLButton with id bt_confirm in this activity's content. */
val Activity.bt_confirm: BLButton
    get() = findViewById(R.id.bt_confirm)

/** The BLButton with id bt_confirm in this fragment's view. */
val Fragment.bt_confirm: BLButton
    get() = requireView().findViewById(R.id.bt_confirm)

/** The EditText with id et_input in this activity's content. */
val Activity.et_input: EditText
    get() = findViewById(R.id.et_input)

/** The EditText with id et_input in this fragment's view. */
val Fragment.et_input: EditText
    get() = requireView().findViewById(R.id.et_input)

/** The Group with id gp_input in this activity's content. */
val Activity.gp_input: Group
    get() = findViewById(R.id.gp_input)

/** The Group with id gp_input in this fragment's view. */
val Fragment.gp_input: Group
    get() = requireView().findViewById(R.id.gp_input)

/** The RecyclerView with id rv_identity in this activity's content. */
val Activity.rv_identity: RecyclerView
    get() = findViewById(R.id.rv_identity)

/** The RecyclerView with id rv_identity in this fragment's view. */
val Fragment.rv_identity: RecyclerView
    get() = requireView().findViewById(R.id.rv_identity)

/** The TextView with id tv_input_counter in this activity's content. */
val Activity.tv_input_counter: TextView
    get() = findViewById(R.id.tv_input_counter)

/** The TextView with id tv_input_counter in this fragment's view. */
val Fragment.tv_input_counter: TextView
    get() = requireView().findViewById(R.id.tv_input_counter)

/** The TextView with id tv_type in this activity's content. */
val Activity.tv_type: TextView
    get() = findViewById(R.id.tv_type)

/** The TextView with id tv_type in this fragment's view. */
val Fragment.tv_type: TextView
    get() = requireView().findViewById(R.id.tv_type)
