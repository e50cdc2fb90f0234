/*
 * Full-screen action sheet for one SmoBean: the edit row's label follows the bean's
 * isStudysiteAffirm flag, and the edit and shield rows each dismiss first and then run their own
 * callback, while cancel only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.lylib.common.singleClick

class NoIdentificationSmoPopWindow( private val context: Context,private val bean: SmoBean,
                                    val onIdentification:()->Unit,
                                    val onShield:()->Unit) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_no_identification_smo_more, null)
        initView()
    }

    fun initView() {
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        // The flag is read once at construction, so a bean whose flag changes later needs a new
        // popup to show the other text: true shows 取消认定, false shows 添加认定.
        tvEdit.text = if (bean.isStudysiteAffirm) "取消认定" else  "添加认定"
        tvEdit.singleClick {
            dismiss()
            onIdentification.invoke()
        }
        contentView.findViewById<View>(R.id.ll_shield).singleClick {
            dismiss()
            onShield.invoke()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).singleClick {
            dismiss()
        }
    }
}
