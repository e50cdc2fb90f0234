/*
 * A full-screen sheet for a contact phone number. It offers copy, which calls back to the caller,
 * and a tappable dial link. The copy label can be overridden through copyText.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.setClickSpan

class OrgPhonePopup(
    val context: Context, val phone:String?,private val onCopy:() ->Unit,private val copyText:String? = null
) : BasePopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT) {


    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_org_phone, null)
        setContentView(contentView)
        initViews()
    }

    private fun initViews() {
        val tvCopy = contentView.findViewById<TextView>(R.id.tv_copy)
        val tvCall = contentView.findViewById<TextView>(R.id.tv_call)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        // With no copyText, the default label is used.
        tvCopy.text = copyText?:"复制电话"

        // When phone is null, tvCall keeps its text from the layout and has no link.
        phone?.let { phone ->
            val sb = SpannableStringBuilder()
            sb.append("拨打${phone}")
            // 号码部分可点击，点击后打开拨号界面
            sb.setClickSpan(2,phone.length+2,"#0066FF"){
                // The span covers only the number after the two-character prefix. For phone
                // "12345" the text is 7 characters and the span runs from 2 to 7. A tap opens the
                // dialer prefilled with the number through ACTION_DIAL, which needs no call
                // permission.
                Intent().setAction(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${phone}")
                }.run {
                    context.startActivity(this)
                }
            }
            // Without LinkMovementMethod the click span would get no tap events.
            tvCall.movementMethod = LinkMovementMethod.getInstance()
            tvCall.text = sb
            // A fully transparent highlight stops the tapped link from showing a coloured
            // background.
            tvCall.highlightColor = Color.parseColor("#00FFFFFF")
        }


        // Copying is left entirely to the caller's onCopy, and the sheet then closes.
        tvCopy.clickWithDebounce {
            onCopy()
            dismiss()
        }

        tvCancel.clickWithDebounce { dismiss() }
    }
}
