/*
 * Builds and shows the app's modal dialogs: a loading box, self-closing tips, confirm dialogs with
 * one, two or three buttons, privacy and account-disabled notices, a survey-progress panel and a
 * two-field input. Each show method inflates a layout, fills and wires its views, creates an
 * AlertDialog with a dialog theme, calls show() and only then calls setContentView, so the
 * inflated view replaces the content the AlertDialog installs when it is first shown. Most of them
 * keep the dialog in one shared companion slot, which dismiss() closes; showTips and
 * showInputDialog keep theirs local. The many short functions near the end map other parameter
 * names and call shapes onto these core dialogs, folding alternative callbacks together with ?:
 * chains.
 */
package app.file

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.sollanix.application.R
import com.sollanix.lylib.common.clickNoRepeat
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setClickSpan
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout

import app.span.setSpanClick
import app.util.CommonUtils
import app.binding.loadImage
import app.view.prepare

/**
 * 各类提示弹窗
 */
class AppLoader {

    companion object {
        /**
         * Shared slot for the most recently shown dialog. Each show method overwrites it, and only
         * showLoading first closes a dialog that is still showing, so dismiss() and every
         * dismissingFirst wrapper reach only the newest dialog, never an older one still on
         * screen.
         */
        private var dialog: Dialog? = null

        /**
         * Shows a loading box and returns it, also storing it in the shared slot. The box stays up
         * until dismiss() or one of its aliases is called, or, when cancelable is true, until the
         * user cancels it. The default message is used only when neither message nor msg is given.
         */
        fun showLoading(context: Context, message: String? = "加载中...", cancelable: Boolean = false, msg: String? = null): Dialog? {
            // msg takes precedence over message. For example, showLoading(ctx, "A", msg = "B")
            // shows "B", and with msg left null it shows "A". A null result sets the text view to
            // empty text.
            val message = msg ?: message
            // Only the loading box closes whatever dialog is still showing before it replaces the
            // shared reference. This keeps repeated showLoading calls from stacking boxes on
            // screen.
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }

            // 显示对话框
            dialog = AlertDialog.Builder(context, R.style.DialogTheme).create().apply {
                // setCancelable and setContentView run after show(), because the AlertDialog
                // builds its own content when it is first shown and would replace a view set
                // earlier.
                show()
                setCancelable(cancelable)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null).apply {
                    // Returning true consumes every touch on the content view, so taps on the
                    // loading box do nothing, whether or not the dialog is cancelable.
                    setOnTouchListener { _, _ -> true }
                    prepare()
                }
                view.findViewById<TextView>(R.id.tvMsg).text = message
                setContentView(view)
            }
            // The returned Dialog is the same object held in the shared slot, so the caller can
            // dismiss it directly or through dismiss().
            return dialog

        }

        /**
         * Closes the dialog in the shared slot, if any, and clears the slot. A second call, or a
         * call with nothing shown, does nothing. Dialogs that showTips or showInputDialog created
         * are not reached.
         */
        fun dismiss() {
            dialog?.dismiss()
            dialog = null

        }

        //资料上传-拍照结果

        /**
         * 显示上传结果弹窗
         * @param context 上下文
         * @param message 提示信息
         * @param isSuccess 是否上传成功
         */
        fun showUploadResult(context: Context, message: String?, isSuccess: Boolean) {
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_result, null).apply { prepare() }
            // 设置图标和文字
            dialog_view.findViewById<ImageView>(R.id.iv_tip).setImageResource(
                if (isSuccess) R.mipmap.ic_dialog_success
                else R.mipmap.ic_dialog_error
            )
            // The headline depends only on isSuccess. The caller's message goes to the separate
            // content line below, and only when it is not null; otherwise that line keeps the text
            // from its layout.
            dialog_view.findViewById<TextView>(R.id.tv_tip_text).text =
             if (isSuccess) "上传成功"
            else "上传失败"

            // 确定按钮点击事件
            dialog_view.findViewById<View>(R.id.tv_sure).clickNoRepeat {
                // Both the confirm button and the close icon close the shared slot rather than
                // this dialog directly. If another dialog replaced the slot while this one was
                // still up, they close that newer dialog instead.
                dismiss()
            }
            dialog_view.findViewById<View>(R.id.iv_close).clickNoRepeat {
                dismiss()
            }

            // 设置提示内容
            message?.let {
                dialog_view.findViewById<TextView>(R.id.tv_tip_content).text = it
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .create()
            // Not cancelable, so the back key and outside taps do nothing, and the two buttons are
            // the only way out. Note that setCancelable is called before show() here, unlike in
            // showLoading.
            dialog?.setCancelable(false) // 不可取消

            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        // 显示提示弹窗
        fun showTips(context: Context, tipText: String? = null, delay: Long = 2000L){
            // Shows a transient tip that closes itself after delay milliseconds (2000 by default),
            // or earlier when its root view is tapped. It never touches the shared slot, so
            // dismiss() cannot close it, and showing it does not disturb a dialog held there.
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null).apply { prepare() }
            // The dialog is kept local so that the delayed close and the tap both target this
            // exact tip, whatever is shown later.
            var dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
            dialog_view.findViewById<View>(R.id.v_root).clickNoRepeat {
                dialog.dismiss()
            }
            // 设置提示语
            tipText?.let{
                dialog_view.findViewById<TextView>(R.id.tv_tip_text).text = tipText
            }
            dialog.show()
            // 去除默认的灰色背景
            dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            // The decor background is made transparent and the dim amount is set to 0, so only the
            // layout's own bubble is visible and the screen behind it is not darkened.
            dialog.window?.setDimAmount(0f)
            dialog.setContentView(dialog_view)
            // 延迟指定时间后自动消失
            val handler = Handler(Looper.getMainLooper())
            // The close is posted to the main looper, so it runs on the UI thread even if the tip
            // was already closed by a tap. Calling dismiss on a dialog that has already been
            // dismissed has no further effect.
            handler.postDelayed({
                dismissDialog(dialog)
            }, delay )
        }

        /**
         * Null-safe close for a specific dialog. Unlike dismiss(), it leaves the shared slot
         * unchanged.
         */
        fun dismissDialog(dialog: AlertDialog?) {
            dialog?.dismiss()
        }

        //组织档案

        fun showOrgRecord(
                context: Context,
                tipText: String?,
                contact: String?,
                time: String?,
                status: String?,
                number: String?
        ) {
            // Shows an organisation record card with contact, time, status and number. Null fields
            // become empty text, and the title row is hidden when tipText is null or empty. Only
            // the close icon dismisses it; it uses the shared slot and keeps the default
            // cancelability.
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_org_record, null)

            // 设置标题
            dialog_view.findViewById<TextView>(R.id.tv_tip_text).apply {
                // Both null and "" hide the title; any other value shows it with that text.
                visibility = if (tipText.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = tipText ?: ""
            }

            // 设置内容字段
            dialog_view.findViewById<TextView>(R.id.tv_contact).text = contact ?: ""
            dialog_view.findViewById<TextView>(R.id.tv_time).text = time ?: ""
            dialog_view.findViewById<TextView>(R.id.tv_status).text = status ?: ""
            dialog_view.findViewById<TextView>(R.id.tv_number).text = number ?: ""

            // 关闭按钮
            dialog_view.findViewById<View>(R.id.iv_close).clickNoRepeat {
                dismiss()
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }


        /**
         *    删除图片dialog
         */
        fun showDeleteImage(context: Context,imgListFlag:Boolean,  deleteConfirm:  ((View) -> Unit)?, deleteRetake: ((View) -> Unit)?,
                            deleteCancel: ((View) -> Unit)?) {
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_image, null).apply { prepare() }
            // 内容提示
            val contentText = if (imgListFlag) {
                "该图片为本扫描文件中最后一张图片，删除后文件将整体删除，无法恢复"
            } else {
                "删除后无法恢复，若图片效果不佳，您可选择重拍替换"
            }
            // imgListFlag picks the warning text. When true, the text says this is the scanned
            // file's last image and that deleting it removes the whole file; when false, it offers
            // retaking instead.
            dialog_view.findViewById<TextView>(R.id.tv_content).text = contentText

            // 确定删除
            dialog_view.findViewById<Button>(R.id.tv_confirm).clickNoRepeat {
                // The caller's callback runs first and the dialog closes afterwards, so the
                // callback can still read from dialog_view while it is on screen.
                deleteConfirm?.invoke(dialog_view)
                dismiss()
            }

            // 取消删除
            dialog_view.findViewById<Button>(R.id.tv_cancel).clickNoRepeat {
                deleteCancel?.invoke(dialog_view)
                dismiss()
            }

            // 重拍替换
            dialog_view.findViewById<Button>(R.id.tv_retake).clickNoRepeat {
                // Retake only calls back and leaves the dialog open, so the caller must close it
                // with dismiss() if that is wanted.
                deleteRetake?.invoke(dialog_view)
            }
            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }
       /**
        *  显示带占位符和点击事件的内容提示
        */
        fun showPolicy(context: Activity,
                       onClick:  (View) -> Unit,
                       onCancel: (View) -> Unit) {

            // Shows the policy consent dialog. The policy_content string gets two coloured click
            // spans that open the documents by title, and the dialog is made 95% of the display
            // width. Confirm and cancel each run their callback and then close the dialog, and it
            // cannot be cancelled with back or an outside tap.
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_policy, null).apply { prepare() }
            val contentView = dialog_view.findViewById<TextView>(R.id.tv_content)
            val policyText = SpannableStringBuilder()
            val policyContent = context.getString(R.string.policy_content)
            policyText.append(policyContent)
            // The spans are placed by character position. The first one starts at the first '《'
            // and covers 7 characters; the second starts at the last '《' and covers 10. The policy
            // text must therefore contain titles of exactly those lengths, including their
            // brackets, or the colouring will be misplaced.
            val startIndex1 = policyContent.indexOfFirst{it == '《'}
            val endIndex1 = startIndex1+7
            val startIndex2 = policyContent.indexOfLast{it == '《'}
            val endIndex2 = startIndex2+10
            policyText.setClickSpan(startIndex1, endIndex1, "#E0701B") {
                PdfUtil.openPdfWebActivity(context, "用户隐私政策")
            }
            policyText.setClickSpan(startIndex2, endIndex2, "#E0701B") {
                PdfUtil.openPdfWebActivity(context, "用户协议")
            }
            // Click spans in a TextView respond only when its movement method is
            // LinkMovementMethod. Without this line the two titles would be coloured but not
            // tappable.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.text = policyText
            // The alpha is 00, so no highlight box is drawn when a span is pressed.
            contentView.highlightColor = Color.parseColor("#00FFFFFF")


            // 跳转签约
            dialog_view.findViewById<Button>(R.id.tv_confirm).clickNoRepeat {
                onClick(dialog_view)
                dismiss()
            }

            // 取消
            dialog_view.findViewById<Button>(R.id.tv_cancel).clickNoRepeat {
                onCancel(it)
                dismiss()
            }
            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
            // Not cancelable, so the user must choose confirm or cancel. As elsewhere, the call
            // comes after show().
            dialog?.setCancelable(false)
            // 获取窗口属性
            val window = dialog?.window
            if (dialog != null && window != null) {
                // The width is 95% of the display width in pixels; a 1080-pixel display gives
                // (1080 * 0.95).toInt() = 1026. The attributes are written back through
                // window.attributes so that the change takes effect.
                val attributes = window.attributes
                if (attributes != null) {
                    // 设置window 属性
                    attributes.width = (context.windowManager.defaultDisplay.width * 0.95).toInt()
                    // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the
                    // content.
                    attributes.height = -2
                    attributes.gravity = Gravity.CENTER
                    window.attributes = attributes
                }

            }
        }

        /**
         * Shows a two-button confirm dialog whose content is an already styled
         * SpannableStringBuilder. The confirm and cancel parameters are run exactly as given, so
         * the dialog stays open unless they close it themselves. The other callback names are
         * wrapped by dismissingFirst, which closes the shared slot before calling them.
         * confirmColor and cancelColor must not be null.
         */
        fun showConfirmSpannable(context: Context, title: String? = null, content: SpannableStringBuilder,
                                 confirmText: String = "确认", cancelText: String = "取消",
                                 confirmColor: Int? = Color.parseColor("#DD6D1A"),
                                 cancelColor: Int? = Color.parseColor("#666666"),
                                 isShowClose: Boolean? = false,
                                 exampleId: Int = 0,
                                 confirm: ((View) -> Unit)? = null,
                                 cancel: ((View) -> Unit)? = null,
                                 isContentClickable: Boolean = false,
                                 cancelable: Boolean = true,
                                 onConfirm: ((View) -> Unit)? = null, callbackBlock: ((View) -> Unit)? = null,
                                 onCancel: ((View) -> Unit)? = null, cancelBlock: ((View) -> Unit)? = null) {
            // Callbacks under the other names close the dialog first.
            val confirm = confirm ?: (onConfirm ?: callbackBlock)?.dismissingFirst()
            // Precedence is cancel, then onCancel, then cancelBlock. Only the fallbacks are
            // wrapped, so a plain cancel does not close the dialog while an onCancel does. The
            // confirm side above follows the same order with confirm, onConfirm and callbackBlock.
            val cancel = cancel ?: (onCancel ?: cancelBlock)?.dismissingFirst()
            // 加载自定义布局
            val dialog_view =
                    LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            val closeImg = dialog_view.findViewById<ImageView>(R.id.iv_close)
            val exampleImg = dialog_view.findViewById<ImageView>(R.id.iv_example)
            // 设置资源id，大于0可以显示
            if (exampleId > 0) {
                // A resource id of 0 or less leaves the example image as the layout defines it, so
                // the visibility is changed only for a real id.
                exampleImg.visibility = View.VISIBLE
                exampleImg.setImageResource(exampleId)
            }
            if (isShowClose == true) {
                closeImg.visibility = View.VISIBLE
            } else {
                closeImg.visibility = View.GONE
            }

            // With no title, the title view is hidden and the content is centred with 20 pixels of
            // padding on every side, so a body-only dialog does not sit against the top edge.
            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content
            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                // The colour parameters are nullable but are forced with !! here, so passing null
                // explicitly throws a NullPointerException when the dialog is built.
                setTextColor(confirmColor!!)
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    confirm?.invoke(dialog_view)
                }
            }
            // 取消
            dialog_view.findViewById<TextView>(R.id.tv_cancel).apply {
                // 设置取消按钮内容、颜色
                text = cancelText
                setTextColor(cancelColor!!)
                clickNoRepeat {
                    cancel?.invoke(dialog_view)
                }
            }
            // 关闭
            closeImg.clickNoRepeat {

            }
            // 内容中的可点击文字需要 LinkMovementMethod
            if (isContentClickable) {
                // Clickable spans in the content respond only when the caller sets
                // isContentClickable, because only then is LinkMovementMethod installed.
                contentTextView.movementMethod = LinkMovementMethod.getInstance()
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
            // cancelable defaults to true, so back and an outside tap close the dialog unless the
            // caller passes false.
            dialog?.setCancelable(cancelable)
        }


        /**
         * 显示带示例图、顶部图片和可选勾选框的自定义提示
         */
        fun showFullConfirm(context: Context, title: String? = null, content: String? = null,
                                 confirmText: String = "确认", cancelText: String = "取消",
                                 confirmColor: Int? = Color.parseColor("#DD6D1A"),
                                 cancelColor: Int? = Color.parseColor("#666666"), isShowClose: Boolean? = false,
                                 exampleId: Int = 0,
                                 exampleUrl: String? = null,
                                 isShowIv:Boolean? =false,
                                 dismissOnCancel:Boolean? =true,
                                 isCheckBoxTop:Boolean? =null,
                                 topImgId: Int? =null,
                                 confirm: ((View) -> Unit)? = null,
                                 cancel: ((View) -> Unit)? = null,
                                 isShowCheckBox:Boolean? =null,
                                 isCheckBox:Boolean? =null,
                                 cbDescContent:String?  =null,
                                 cbStartIndex:String?=null,
                                 cbEndIndex:String?=null,
                                 clickText:String?=null,
                                 agreementDialog:((Boolean) -> Unit)? = null,
                                 isCancle:Boolean? =null,
                                 message: String? = null,
                                 confirmTextColor: Int? = null, cancelTextColor: Int? = null,
                                 leftConfirm: Boolean = false,
                                 cancelable: Boolean? = null,
                                 isShowCancel: Boolean = true,
                                 bgImg: Int? = null,
                                 image: String? = null, showImage: Boolean = true,
                                 isTextCenter: Boolean? = null,
                                 autoDismiss: Boolean? = null,
                                 tips1: String? = null, tips2: String? = null,
                                 isDefaultCheck: Boolean = false, isPublic: Boolean = false,
                                 onEvent: ((Boolean) -> Unit)? = null,
                                 onleft: ((View) -> Unit)? = null,
                                 onConfirm: ((View) -> Unit)? = null,
                                 onCancel: ((View) -> Unit)? = null) {
            // 项目公开/隐藏选择的形式
            if (onEvent != null) {
                // When onEvent is given, the public/hidden choice dialog is shown instead and
                // nothing below runs. content falls back to message, and then to "".
                showPrivacyConfirm(context, title, content ?: message.orEmpty(), confirmText, tips1, tips2, isPublic, isDefaultCheck, onEvent)
                return
            }
            // Callers name some parameters differently; the names below fold them in. leftConfirm
            // swaps the buttons, so the left one confirms.
            val content = content ?: message.orEmpty()
            // Each of these pairs folds an alternative caller name into the parameter the body
            // reads, with the alternative winning when it is not null. For example, bgImg =
            // R.drawable.x overrides exampleId, and textColor values override the colour defaults.
            // image replaces exampleUrl only while showImage is true, and showImage = false clears
            // any image URL.
            val confirmColor = confirmTextColor ?: confirmColor
            val cancelColor = cancelTextColor ?: cancelColor
            val exampleId = bgImg ?: exampleId
            val exampleUrl = if (showImage) image ?: exampleUrl else null
            val isShowIv = isTextCenter ?: isShowIv
            val dismissOnCancel = autoDismiss ?: dismissOnCancel
            // isCancle stays null unless one of the two names is given, and null leaves the dialog
            // cancelable, because only false turns cancelling off further down.
            val isCancle = cancelable ?: isCancle
            val confirm = confirm ?: onConfirm
            // onleft is the last cancel fallback, so it is used only when neither cancel nor
            // onCancel is given.
            val cancel = cancel ?: onCancel ?: onleft
            // Callers with onleft name the left (cancel) button's word first, then the confirm button's.
            val (confirmText, cancelText) = if (onleft != null) cancelText to confirmText else confirmText to cancelText
            // leftConfirm re-enters with the texts, colours and callbacks swapped, so the layout's
            // cancel-side button carries the confirm action. The nested call passes no leftConfirm
            // (it defaults to false) and no onEvent, so it recurses only once, and it skips the
            // other fallback parameters because they have already been folded in.
            if (leftConfirm) {
                return showFullConfirm(context, title, content, cancelText, confirmText, cancelColor, confirmColor,
                        isShowClose, exampleId, exampleUrl, isShowIv, dismissOnCancel, isCheckBoxTop, topImgId,
                        cancel, confirm, isShowCheckBox, isCheckBox, cbDescContent, cbStartIndex, cbEndIndex,
                        clickText, agreementDialog, isCancle, isShowCancel = isShowCancel)
            }
            // This local handle is filled only after the dialog is created, at the end of the
            // method. The click lambdas read it when they are tapped, so they close this
            // particular dialog even if the shared slot has since been replaced.
            var dialog : Dialog?=null
            // 加载自定义布局
            val dialog_view =
                    LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            val closeImg = dialog_view.findViewById<ImageView>(R.id.iv_close)
            val exampleImg = dialog_view.findViewById<ImageView>(R.id.iv_example)
            val topIv =  dialog_view.findViewById<ImageView>(R.id.iv_top)
            val checkBox = dialog_view.findViewById<CheckBox>(R.id.cb_content)
            val clCheck = dialog_view.findViewById<ConstraintLayout>(R.id.cl_check)
            val cbContent = dialog_view.findViewById<TextView>(R.id.tv_cb_content)
            // The top image appears only when isCheckBoxTop is exactly true. Without topImgId it
            // shows whatever the layout sets.
            if(isCheckBoxTop==true) {
                topIv.visibility = View.VISIBLE
                if (topImgId != null) {
                    topIv.setImageResource(topImgId)
                }
            }
            // A non-empty exampleUrl wins over exampleId and is loaded from the URL. The resource
            // id is used only when there is no URL and the id is above 0.
            if(exampleUrl.isNullOrEmpty()){
                // 设置资源id，大于0可以显示
                if (exampleId > 0) {
                    exampleImg.visibility = View.VISIBLE
                    exampleImg.setImageResource(exampleId)
                }
            }else{
                exampleImg.visibility = View.VISIBLE
                exampleImg.loadImage(context, exampleUrl)
            }
            //显示勾选内容
            if(isShowCheckBox==true){
                clCheck.visibility= View.VISIBLE
                // A null isCheckBox leaves the box unchecked.
                checkBox.isChecked = isCheckBox == true
                // The description is built once with the initial state and rebuilt on every
                // toggle, so the marked span switches between orange (checked) and grey
                // (unchecked) along with the box.
                cbContent.setSpanClick {
                    appendCheckBoxSpan(isCheckBox, cbDescContent, cbStartIndex, cbEndIndex, clickText, context)
                }
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    cbContent.setSpanClick {
                        appendCheckBoxSpan(isChecked, cbDescContent, cbStartIndex, cbEndIndex, clickText, context)
                    }
                }
            }

            if(isShowIv==true){
                contentTextView.gravity =Gravity.CENTER
            }
            if (isShowClose == true) {
                closeImg.visibility = View.VISIBLE
            } else {
                closeImg.visibility = View.GONE
            }

            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content
            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                setTextColor(confirmColor!!)
                clickNoRepeat {
                    // agreementDialog receives the checkbox state on every confirm tap, even when
                    // the checkbox row is hidden and the state is simply the layout default.
                    agreementDialog?.invoke(checkBox.isChecked)
                    // With the checkbox shown, confirm acts only when the box is checked. An
                    // unchecked tap calls agreementDialog and nothing else, and the dialog stays
                    // open.
                    if(isShowCheckBox==true){
                        if(checkBox.isChecked){
                            confirm?.invoke(dialog_view)
                            dialog?.run { dismiss() }
                        }
                    }else{
                        confirm?.invoke(dialog_view)
                        dialog?.run { dismiss() }
                    }

                }
            }
            // 取消
            dialog_view.findViewById<TextView>(R.id.tv_cancel).apply {
                // 设置取消按钮内容、颜色
                text = cancelText
                setTextColor(cancelColor!!)
                // isShowCancel = false removes the cancel button entirely instead of just hiding
                // it, because it is set to View.GONE.
                visibility = if (isShowCancel) View.VISIBLE else View.GONE
                clickNoRepeat {
                    // Both null and true close the dialog before cancel runs; only an explicit
                    // false leaves it open for the callback to handle.
                    if(dismissOnCancel != false){
                        dialog?.run { dismiss() }
                    }
                    cancel?.invoke(dialog_view)
                }
            }
            // 关闭
            closeImg.clickNoRepeat {
                dialog?.run { dismiss() }
            }

            // 创建并显示 Dialog
            AppLoader.dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            AppLoader.dialog?.show()
            // Only an explicit false makes the dialog ignore back and outside taps. null and true
            // keep the defaults.
            if(isCancle==false){
                AppLoader.dialog?.setCancelable(false)
                AppLoader.dialog?.setCanceledOnTouchOutside(false)
            }
            AppLoader.dialog?.setContentView(dialog_view)
            // The local handle is set last, after show() and setContentView. No click can be
            // handled before this line runs on the same thread, so the button lambdas always see
            // it.
            dialog = AppLoader.dialog
        }

        /**
         * 显示左、中、右三个按钮的提示
         */
        fun showThreeButtons(context: Context, title: String? = null, content: SpannableStringBuilder,
                        leftText: String = "取消", middleText: String = "取消",  rightText: String = "确认",
                        leftColor: Int? = Color.parseColor("#666666"), middleColor: Int? = Color.parseColor("#666666"), rightColor: Int? = Color.parseColor("#DD6D1A"),
                        isShowClose: Boolean? = false,
                        exampleId: Int = 0,
                        isCenter:Boolean? =false,
                        left: ((View) -> Unit)? = null,
                        middle: ((View) -> Unit)? = null,
                        right: ((View) -> Unit)? = null
        ) {
            // 加载自定义布局
            val dialog_view =
                    LayoutInflater.from(context).inflate(R.layout.dialog_confirm1, null).apply { prepare() }
            // Shows a dialog with left, middle and right buttons using the dialog_confirm1 layout.
            // None of the three buttons closes the dialog by itself; each callback has to call
            // dismiss() if closing is wanted. All three colour parameters are forced with !!.
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            val closeImg = dialog_view.findViewById<ImageView>(R.id.iv_close)
            val exampleImg = dialog_view.findViewById<ImageView>(R.id.iv_example)
            // 设置资源id，大于0可以显示
            if (exampleId > 0) {
                exampleImg.visibility = View.VISIBLE
                exampleImg.setImageResource(exampleId)
            }
            if(isCenter==true) {
                contentTextView.gravity = Gravity.CENTER
            }
            if (isShowClose == true) {
                closeImg.visibility = View.VISIBLE
            } else {
                closeImg.visibility = View.GONE
            }

            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content

            //左
            dialog_view.findViewById<TextView>(R.id.tv_left).apply {
                text = leftText
                setTextColor(leftColor!!)
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    // The callback receives the whole dialog view rather than the button that was
                    // tapped.
                    left?.invoke(dialog_view)
                }
            }
            //中
            dialog_view.findViewById<TextView>(R.id.tv_middle).apply {
                // 设置取消按钮内容、颜色
                text = middleText
                setTextColor(middleColor!!)
                clickNoRepeat {
                    middle?.invoke(dialog_view)
                }
            }
            //右
            dialog_view.findViewById<TextView>(R.id.tv_right).apply {
                text = rightText
                setTextColor(rightColor!!)
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    right?.invoke(dialog_view)
                }
            }
            closeImg.clickNoRepeat {

            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 显示账号禁用提示弹窗
         * @param fragment 所在页面
         * @param title 标题
         * @param content 解禁时间，为 X 时不显示
         * @param confirmText 确认按钮文本
         * @param confirm 确认回调
         */
        fun showWarn(fragment: Fragment, title: String? = null, content: String,
                     confirmText: String = "我知道了",
                     confirm: ((View) -> Unit)? = null,
                     onYesClick: ((View) -> Unit)? = null) {
            // confirm wins over onYesClick. Neither one closes the dialog, so the caller's
            // callback must call dismiss() if it should close.
            val confirm = confirm ?: onYesClick
            // 加载自定义布局
            val dialog_view =
                    LayoutInflater.from(fragment.context)
                            .inflate(R.layout.dialog_warn, null)
                            .apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            // When there is no title, the content is centred and padded, the same rule the other
            // confirm dialogs apply.
            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示

            contentTextView.text =
                    buildDisabledNotice(
                            content,
                            { openPdfFromHtml(fragment, "用户隐私政策", "user-privacy") },
                            { openPdfFromHtml(fragment, "用户协议", "user-agreement") },
                    )
            // The content is the generated account-disabled notice. The transparent highlight and
            // LinkMovementMethod let its coloured spans respond to taps without drawing a
            // highlight box.
            contentTextView.highlightColor = Color.TRANSPARENT
            contentTextView.movementMethod = LinkMovementMethod.getInstance()

            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    // The confirm button does not close the dialog on its own, and the dialog
                    // keeps the default cancelability.
                    confirm?.invoke(dialog_view)
                }
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(fragment.context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }


        /**
         * 显示自定义内容提示
         */
        fun showSubmitTip(context: Context, title:String? = null, content:CharSequence,
                          confirmText:String = "我知道了",
                          isShowClose: Boolean = true,
                          groudDrawable: Int = 0,
                          confirmColor:Int? =null,
                          confirm:((View) -> Unit)? = null,
                          picResId: Int? = null,
                          contentColor: Int? = null,
                          showCancel: Boolean? = null, cancelable: Boolean? = null,
                          onPositive: ((View) -> Unit)? = null, callback: ((View) -> Unit)? = null,
                          onDismiss: ((View) -> Unit)? = null) {
            // Callbacks under the other names close the tip first.
            val groudDrawable = picResId ?: groudDrawable
            // Precedence is showCancel, then cancelable, then isShowClose. The resulting value
            // only controls whether back and outside taps may close the tip; this layout has no
            // close icon.
            val isShowClose = showCancel ?: cancelable ?: isShowClose
            // The fallback callbacks are wrapped so that they close the shared slot first. An
            // explicit confirm runs as given, leaving the tip open unless it calls dismiss().
            val confirm = confirm ?: (onPositive ?: callback ?: onDismiss)?.dismissingFirst()
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_submit_tip, null).apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            val exampleImg = dialog_view.findViewById<ImageView>(R.id.iv_example)
            // picResId has already overridden groudDrawable above. The image is shown only for ids
            // above 0.
            if(groudDrawable>0){
                exampleImg.visibility = View.VISIBLE
                exampleImg.setImageResource(groudDrawable)
            }
            when(title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }
                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content
            // contentColor is applied only when given; otherwise the layout's colour stays.
            // confirmColor below works the same way, unlike the !! colours in the other dialogs.
            contentColor?.let { contentTextView.setTextColor(it) }
            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                if (confirmColor != null) {
                    setTextColor(confirmColor)
                }
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    confirm?.invoke(dialog_view)
                }
            }


            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
            // With isShowClose false, back and outside taps are both ignored, so the confirm
            // button is the only way to close the tip.
            if(!isShowClose){
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }
            println("dialog:="+dialog?.hashCode())
        }


        /**
         * 显示只有确认按钮的提示
         */
        fun showSingleConfirm(context: Context, tips:String,
                              callBack: ((View) -> Unit)? = null,
                              onClick: ((View) -> Unit)? = null) {
            // onClick wins over callBack, and with neither given an empty lambda is used, so the
            // tap still closes the dialog.
            val onClick: (View) -> Unit = onClick ?: callBack ?: {}
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }

            // The dialog_confirm layout is reused with its title and cancel button hidden, leaving
            // one confirm button. The callback runs before the dialog closes.
            dialog_view.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
            dialog_view.findViewById<TextView>(R.id.tv_content).text = tips

            dialog_view.findViewById<TextView>(R.id.tv_confirm).clickNoRepeat {
                onClick(dialog_view)
                dismiss()
            }

            dialog_view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 显示项目意向调研流程弹窗
         */
        fun showSurveyProgress(context: Context, projectProcess: Int, recordProcess: Int = 0, certifyProcess: Int = 0,
                               onProjectClick: (() -> Unit)? = null, onIntentionClick: (() -> Unit)? = null,
                               onCertificateClick: (() -> Unit)? = null,
                               demandProcess: Int? = null, certificateStatus: Int? = null,
                               onEditBasic: (() -> Unit)? = null, onEditDemand: (() -> Unit)? = null,
                               onCertification: (() -> Unit)? = null,
                               edit1: (() -> Unit)? = null, edit2: (() -> Unit)? = null, certificate: (() -> Unit)? = null,
                               onProjectCompleteListener: (() -> Unit)? = null,
                               onInfoCompleteListener: (() -> Unit)? = null,
                               onOrganizationCompleteListener: (() -> Unit)? = null) {
            // Callers name the progress values and row callbacks differently; they are folded in here.
            val recordProcess = demandProcess ?: recordProcess
            val certifyProcess = certificateStatus ?: certifyProcess
            // Each row callback takes the first non-null of four alternative names, and the
            // progress values prefer demandProcess and certificateStatus when they are given. For
            // example, passing only onEditBasic makes it the project-row action.
            val onProjectClick = onProjectClick ?: onEditBasic ?: edit1 ?: onProjectCompleteListener
            val onIntentionClick = onIntentionClick ?: onEditDemand ?: edit2 ?: onInfoCompleteListener
            val onCertificateClick = onCertificateClick ?: onCertification ?: certificate ?: onOrganizationCompleteListener
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_on_intention_survey, null).apply { prepare() }
            // 项目信息
            val projectCl = dialog_view.findViewById<BLConstraintLayout>(R.id.bcl_project_information)
            val projectTv = dialog_view.findViewById<TextView>(R.id.tv_project_information)
            val projectIv = dialog_view.findViewById<ImageView>(R.id.iv_project_information)
            // 意向调研需求
            val intentionCl = dialog_view.findViewById<BLConstraintLayout>(R.id.bcl_intention_survey)
            val intentionTv = dialog_view.findViewById<TextView>(R.id.tv_intention_survey)
            val intentionIv = dialog_view.findViewById<ImageView>(R.id.iv_intention_survey)
            // 企业身份认证
            val certCl = dialog_view.findViewById<BLConstraintLayout>(R.id.bcl_certificate)
            val certTv = dialog_view.findViewById<TextView>(R.id.tv_certificate)
            val certIv = dialog_view.findViewById<ImageView>(R.id.iv_certificate)

            // 已完成
            val completedDrawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 15f).toFloat())
                    .setStrokeWidth(CommonUtils.dpToPx(context, 0.5f).toFloat())
                    .setStrokeColor(Color.parseColor("#E0701B"))
                    .build()
            // 未完成
            val uncompletedDrawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 15f).toFloat())
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()

            // 完善项目信息
            projectTv.text = "项目信息 ${projectProcess}%"
            // A row counts as complete only at exactly 100. It then gets the check icon and the
            // outlined drawable; any other value, including above 100, gets the flow icon and the
            // solid pale fill.
            if (projectProcess == 100) {
                projectIv.setImageResource(R.mipmap.ic_checkbox_checked)
                projectCl.background = completedDrawable
            } else {
                projectIv.setImageResource(R.mipmap.ic_ssu_flow_enable)
                projectCl.background = uncompletedDrawable
            }

            // 意向调研需求
            intentionTv.text = "意向调研需求 ${recordProcess}%"
            if (recordProcess == 100) {
                intentionIv.setImageResource(R.mipmap.ic_checkbox_checked)
                intentionCl.background = completedDrawable
            } else {
                intentionIv.setImageResource(R.mipmap.ic_ssu_flow_enable)
                intentionCl.background = uncompletedDrawable
            }

            // 企业身份认证
            when (certifyProcess) {
                // 未提交
                0 -> {
                    // Certification states 0, 1 and 2 map to not submitted, under review and
                    // approved, and only 2 uses the completed style. Any other value leaves this
                    // row's text, icon and background as the layout defines them.
                    certTv.text = "企业身份认证（未认证）"
                    certIv.setImageResource(R.mipmap.ic_ssu_flow_enable)
                    certCl.background = uncompletedDrawable
                }
                // 审核中
                1 -> {
                    certTv.text = "企业身份认证（审核中）"
                    certIv.setImageResource(R.mipmap.ic_ssu_flow_enable)
                    certCl.background = uncompletedDrawable
                }
                // 审核通过
                2 -> {
                    certTv.text = "企业身份认证（已认证）"
                    certIv.setImageResource(R.mipmap.ic_checkbox_checked)
                    certCl.background = completedDrawable
                }
            }

            // 项目信息点击
            projectCl.clickNoRepeat {
                // Tapping a row only invokes its callback and does not close the panel. The close
                // icon and the tv_cancle view are what call dismiss().
                onProjectClick?.invoke()
            }
            intentionCl.clickNoRepeat {
                onIntentionClick?.invoke()
            }
            certCl.clickNoRepeat {
                onCertificateClick?.invoke()
            }
            dialog_view.findViewById<ImageView>(R.id.iv_close).clickNoRepeat {
                dismiss()
            }
            dialog_view.findViewById<TextView>(R.id.tv_cancle)
                .clickNoRepeat {
                    dismiss()
                }


            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 显示自定义二次确认的提示
         */
        fun showDoubleConfirm(context: Context, title: String? = null, content: CharSequence,
                              confirmText: String = "确认", cancelText: String = "取消",
                              confirmColor: Int? = Color.parseColor("#DD6D1A"),
                              cancelColor: Int? = Color.parseColor("#666666"),
                              confirm: ((View) -> Unit)? = null,
                              cancel: ((View) -> Unit)? = null,
                              cancelTextColor: Int? = null, confirmTextColor: Int? = null,
                              confirmAction: ((View) -> Unit)? = null) {
            // The textColor names override the colour parameters, and confirmAction is wrapped to
            // close the shared slot first. An explicit confirm and every cancel run as given,
            // without closing the dialog.
            val confirmColor = confirmTextColor ?: confirmColor
            val cancelColor = cancelTextColor ?: cancelColor
            val confirm = confirm ?: confirmAction?.dismissingFirst()
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content
            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                setTextColor(confirmColor!!)
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    // Because confirm may or may not be wrapped, whether this tap closes the
                    // dialog depends on which parameter the caller used.
                    confirm?.invoke(dialog_view)
                }
            }
            // 取消
            dialog_view.findViewById<TextView>(R.id.tv_cancel).apply {
                // 设置取消按钮内容、颜色
                text = cancelText
                setTextColor(cancelColor!!)
                clickNoRepeat {
                    cancel?.invoke(dialog_view)
                }
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 显示自定义二次确认的提示
         */
        fun showSimpleConfirm(context: Context, title: String? = null, content: String? = null,
                              confirmText: String = "确认", cancelText: String = "取消",
                              confirm: ((View) -> Unit)? = null,
                              cancel: ((View) -> Unit)? = null,
                              message: String? = null, msg: String? = null,
                              positiveText: String? = null, ok: String? = null, confirmButtonText: String? = null,
                              negativeText: String? = null, cancle: String? = null, cancelButtonText: String? = null,
                              onConfirm: ((View) -> Unit)? = null, callbackBlock: ((View) -> Unit)? = null,
                              confirmAction: ((View) -> Unit)? = null, onPositiveClick: ((View) -> Unit)? = null,
                              onConfirmAction: ((View) -> Unit)? = null, rightCallback: ((View) -> Unit)? = null,
                              callback: ((View) -> Unit)? = null, onPositive: ((View) -> Unit)? = null,
                              positive: ((View) -> Unit)? = null, back: ((View) -> Unit)? = null,
                              onCancelAction: ((View) -> Unit)? = null, onNegative: ((View) -> Unit)? = null,
                              negative: ((View) -> Unit)? = null, forward: ((View) -> Unit)? = null,
                              cancelAction: ((View) -> Unit)? = null,
                              onCancel: ((View) -> Unit)? = null) {
            // Callers name the texts and callbacks differently; they are folded in here. Callbacks
            // under the other names close the dialog first.
            val content = content ?: message ?: msg ?: ""
            // Each text takes the first non-null among its alternative names, and the named
            // defaults come last. For example, msg = "hi" with ok = "Yes" gives content "hi" and
            // the confirm label "Yes", while the cancel label stays at its default.
            val confirmText = positiveText ?: ok ?: confirmButtonText ?: confirmText
            val cancelText = negativeText ?: cancle ?: cancelButtonText ?: cancelText
            // Every callback name except confirm is wrapped by dismissingFirst, so those close the
            // shared slot before they run. back belongs to the confirm chain and is checked last.
            val confirm = confirm ?: (onConfirm ?: callbackBlock ?: confirmAction ?: onPositiveClick ?: onConfirmAction
                    ?: rightCallback ?: callback ?: onPositive ?: positive ?: back)?.dismissingFirst()
            // The cancel side works the same way, with cancel used as given, and forward and
            // cancelAction near the end of the list.
            val cancel = cancel ?: (onCancel ?: onCancelAction ?: onNegative ?: negative ?: forward
                    ?: cancelAction)?.dismissingFirst()
            // 加载自定义布局
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }
            val titleTextView = dialog_view.findViewById<TextView>(R.id.tv_title)
            val contentTextView = dialog_view.findViewById<TextView>(R.id.tv_content)
            when (title.isNullOrEmpty()) {
                true -> {
                    titleTextView.visibility = View.GONE
                    // 设置文本居中
                    contentTextView.gravity = Gravity.CENTER
                    contentTextView.setPadding(20, 20, 20, 20)
                }

                false -> {
                    titleTextView.visibility = View.VISIBLE
                }
            }

            // 标题内容
            titleTextView.text = title
            // 确认，取消内容提示
            contentTextView.text = content
            // 确定
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                // 是否消失可以由调用的地方去实现
                clickNoRepeat {
                    confirm?.invoke(dialog_view)
                }
            }
            // 取消
            dialog_view.findViewById<TextView>(R.id.tv_cancel).apply {
                // 设置取消按钮内容
                text = cancelText
                clickNoRepeat {
                    cancel?.invoke(dialog_view)
                }
            }

            // 创建并显示 Dialog
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 显示全屏提示拒绝，引导进入应用开启相关权限
         */
        fun showPermissionTip(context: Context, content: String) {
            // 加载自定义布局
            val dialog_view =
                    LayoutInflater.from(context).inflate(R.layout.dialog_permission_tip, null)
                            .apply { prepare() }
            dialog_view.findViewById<TextView>(R.id.tv_content).text = content

            // This tip uses the full-screen dialog style and can be closed with back or an outside
            // tap. It has no buttons wired here.
            dialog = AlertDialog.Builder(context, R.style.DialogFullscreen)
                    .create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        }

        /**
         * 生成账号禁用提示的SpannableStringBuilder
         */
        fun buildDisabledNotice(
                email: String?,
                onPrivacyClick: (() -> Unit)?,
                onUserAgreementClick: (() -> Unit)?,
        ): SpannableStringBuilder {

            // Builds the account-disabled notice text and its click spans. The unlock time is
            // included, and coloured, only when email is not the literal "X". The agreement title
            // calls onUserAgreementClick, and the trailing phone number opens the dialer.
            // onPrivacyClick is accepted but not attached to any span.
            val builder = SpannableStringBuilder()
            // This first piece puts the bracketed agreement title at offsets 2 to 12. "根据" takes
            // indices 0 and 1, and the bracketed title "《示例应用用户协议》" is 10 characters, which is
            // what the fixed span (2, 12) further down relies on.
            builder.append("根据《示例应用用户协议》")
            builder.append("及相关规范，您的账号已被禁用处理，暂不可登录和使用，")
            if(email!="X"){
                builder.append("解禁时间：${email}，")
            }
            builder.append("若有疑问请联系示例应用客服：")
            // The phone number is the last 12 characters appended, so the span from builder.length
            // - 12 to builder.length covers exactly it, with or without the unlock-time piece.
            builder.append("400-000-0000")

            // 解禁时间
            if (email != "X") {
                // The first full-width colon is the one after "解禁时间", and the last full-width
                // comma is the one that ends the time, because the closing phrase contains no
                // comma. The span therefore covers the colon and the time itself.
                val startIndex = builder.indexOf("：")
                val endIndex = builder.lastIndexOf("，")
                builder.setClickSpan(
                        startIndex,
                        endIndex,
                        "#E0701B",
                ) {
                }
            }

            // 用户协议
            builder.setClickSpan(
                    2,
                    12,
                    "#E0701B",
            ) {
                onUserAgreementClick?.invoke()
            }

            // 客服电话
            builder.setClickSpan(
                    builder.length - 12,
                    builder.length,
                    "#E0701B",
            ) {
                // The span's click uses the tapped view's context to start ACTION_DIAL with a tel:
                // URI, so the dialer opens with the number filled in and nothing is dialled
                // automatically.
                it.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")))
            }
            return builder
        }

        /**
         * 显示底部输入框
         */
        fun showInputDialog(
                context: Context,
                onCancelClick: () -> Unit,
                onClick: (String, String) -> Unit
        ): Dialog {
            // Shows a two-field input dialog with live length counters and returns it. It is not
            // stored in the shared slot, so only the returned Dialog or its own buttons can close
            // it. Confirm passes both texts to onClick and then closes it; cancel calls
            // onCancelClick and then closes it.
            val dialog_view =
                    LayoutInflater.from(context)
                            .inflate(R.layout.dialog_input2, null)
            val editText = dialog_view.findViewById<EditText>(R.id.et_input1)
            val limitText = dialog_view.findViewById<TextView>(R.id.tv_input_counter1)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each counter shows the current character count of its field; a null sequence
                    // shows 0.
                    limitText.text = "${s?.length ?: 0}"
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            val editText2 = dialog_view.findViewById<EditText>(R.id.et_input2)
            val limitText2 = dialog_view.findViewById<TextView>(R.id.tv_input_counter2)
            editText2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    limitText2.text = "${s?.length ?: 0}"
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // 对话框
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            // 确定
            dialog_view.findViewById<View>(R.id.tv_confirm)
                    .clickNoRepeat {
                        // The texts are read when confirm is tapped, so they reflect the final
                        // edits, and empty fields arrive as "".
                        onClick(editText.text.toString(), editText2.text.toString())
                        dialog.dismiss()
                    }
            // 取消
            dialog_view.findViewById<View>(R.id.tv_cancel).clickNoRepeat {
                onCancelClick()
                dialog.dismiss()
            }

            dialog.show()

            // 获取 AlertDialog 的 Window 对象
            val window = dialog.window
            // Assigning flags replaces every window flag with FLAG_DIM_BEHIND rather than adding
            // it, and the changed params are then written back. The window exists here because
            // show() ran first.
            val params = window!!.getAttributes()
            // 设置 Window 属性
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dialog.window!!.setAttributes(params)

            // Back and outside taps are ignored, so only the two buttons close this dialog.
            dialog.setCancelable(false)
            dialog.setContentView(dialog_view)

            return dialog


        }

        /**
         * Shows the document-upload tip. Confirm copies a fixed address string to the clipboard
         * with a short notice and then closes the dialog; cancel only closes it. Both buttons
         * close the dialog through the shared slot.
         */
        fun showDocUploadTip(context: Context) {
            val dialog_view =
                    LayoutInflater.from(context)
                            .inflate(R.layout.dialog_doc_upload_tip, null)

            // 取消
            dialog_view.findViewById<View>(R.id.tv_cancel)
                    .clickNoRepeat {
                        dismiss()
                    }
            // 确定
            dialog_view.findViewById<View>(R.id.tv_confirm).clickNoRepeat {
                "upload.example".copyToClipboard(context, "访问地址已复制")
                dismiss()
            }

            // 对话框
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                    .create()
            dialog?.show()

            dialog?.setContentView(dialog_view)

        }

        // 以下供 DialogHelper 调用：各处使用的其他名称，都转到上面的弹窗

        /**
         * 打开由 html 页面 page 生成的协议文档，按 title 选择页面（见 PdfUtil）。
         */
        private fun openPdfFromHtml(fragment: Fragment, title: String, page: String) =
            PdfUtil.openPdfWebActivity(fragment.requireActivity(), title)

        /**
         * Wraps a callback so the shared dialog closes before it runs.
         */
        private fun ((View) -> Unit).dismissingFirst(): (View) -> Unit = { view ->
            dismiss()
            this(view)
        }

        /** 关闭共享位置中的弹窗 */
        fun dismissDialog() = dismiss()

        /**
         * The aliases from here on are renamed entry points. The three close aliases all reach
         * dismiss(), and the three loading aliases reach showLoading, which is not cancelable by
         * default.
         */
        fun closeLoadDialog() = dismiss()

        fun dismissLoading() = dismiss()

        /**
         * The message may be null, in which case showLoading uses its default text.
         */
        fun showLoadingDialog(context: Context, message: String?) = showLoading(context, message)

        fun showSavingTip(context: Context, message: String?) = showLoading(context, message)

        fun showLoadingTip(context: Context, message: String?) = showLoading(context, message)

        /**
         * 只有一句文字的提交提示（如“保存中...”），以加载框显示，由调用处 dismiss()。
         */
        fun showSubmitTip(context: Context, msg: String) = showLoading(context, msg)

        /** 以自动消失的提示显示一句文字 */
        fun showToast(context: Context, message: String?) = showTips(context, message)

        /**
         * The toast, success, copy and message aliases all become the two-second tip from
         * showTips, which stays independent of the shared slot.
         */
        fun showSuccess(context: Context, message: String?) = showTips(context, message)

        fun showCopySuccess(context: Context, message: String?) = showTips(context, message)

        fun showMessage(context: Context, message: String?) = showTips(context, message)

        fun showSuccessToast(context: Context, message: String?) = showTips(context, message)

        /**
         * 剪贴板内容变化时的提示
         */
        fun showClipboardPrompt(context: Context) = showTips(context, "复制成功")

        /**
         * 成功提示：只有标题时自动消失；有内容时需点“我知道了”，关闭后执行 onConfirm。
         */
        fun showSuccessTip(context: Context, title: String, content: String? = null, cancelable: Boolean = true,
                           onConfirm: (() -> Unit)? = null) {
            // With no content, only the title is shown, as a self-closing tip. An empty string is
            // not null, so it still takes the button path.
            if (content == null) {
                showTips(context, title)
                return
            }
            showSubmitTip(context, title, content, isShowClose = cancelable, confirm = { _ ->
                dismiss()
                onConfirm?.invoke()
            })
        }

        /**
         * No onConfirm is passed, so the button only closes the dialog.
         */
        fun showTipsDialog(context: Context, title: String, content: String? = null, cancelable: Boolean = true) =
            showSuccessTip(context, title, content, cancelable)

        /**
         * 只有“我知道了”按钮的提示，点击即关闭。
         */
        fun showNotice(context: Context, title: String?, content: String, textColor: Int? = null) =
            showSubmitTip(context, title, content, contentColor = textColor, confirm = { dismiss() })

        /**
         * showAlert, showPrompt and showClosedNotice all reach showNotice, whose single button
         * only closes the dialog.
         */
        fun showAlert(context: Context, title: String?, content: String, contentColor: Int? = null) =
            showNotice(context, title, content, contentColor)

        fun showPrompt(context: Context, title: String?, message: String, contentColor: Int? = null) =
            showNotice(context, title, message, contentColor)

        fun showClosedNotice(context: Context, title: String?, content: String, contentColor: Int? = null) =
            showNotice(context, title, content, contentColor)

        /**
         * 提示弹窗：showCancel 为 true 时有确认、取消两个按钮，否则只有确认按钮（可带图标）。
         * Both buttons close the dialog before their callback runs.
         */
        fun showTipDialog(context: Context, title: String? = null, content: CharSequence,
                          confirmText: String = "我知道了", cancelText: String? = null,
                          cancelTextColor: Int? = null,
                          showCancel: Boolean = cancelText != null,
                          showIcon: Boolean = false, iconRes: Int? = 0,
                          contentColor: Int? = null,
                          onCancelClick: (() -> Unit)? = null,
                          onConfirm: (() -> Unit)? = null) {
            // showCancel defaults to whether cancelText was given, so passing any cancel text
            // switches to the two-button form. Both forms close the shared slot before the
            // caller's callback runs.
            if (showCancel) {
                showDoubleConfirm(context, title, content, confirmText, cancelText ?: "取消",
                        cancelColor = cancelTextColor ?: Color.parseColor("#666666"),
                        confirm = { dismiss(); onConfirm?.invoke() },
                        cancel = { dismiss(); onCancelClick?.invoke() })
            } else {
                // The icon is used only when showIcon is true. A null iconRes becomes 0, which
                // leaves the image hidden.
                showSubmitTip(context, title, content, confirmText, groudDrawable = if (showIcon) iconRes ?: 0 else 0,
                        contentColor = contentColor, confirm = { dismiss(); onConfirm?.invoke() })
            }
            // 内容中的可点击文字需要 LinkMovementMethod
            if (content is Spanned) {
                // This runs after the dialog has been shown. It looks up tv_content through the
                // shared slot's decor view, so it reaches the dialog just created, and it adds the
                // movement method that the delegates do not set, which makes spans in Spanned
                // content tappable.
                dialog?.window?.decorView?.findViewById<TextView>(R.id.tv_content)?.movementMethod =
                        LinkMovementMethod.getInstance()
            }
        }

        /**
         * 确认弹窗：确认、取消都会先关闭弹窗再回调。
         */
        fun showConfirm(context: Context, title: String? = null, content: String? = null,
                        confirmText: String = "确认", cancelText: String = "取消",
                        confirm: ((View) -> Unit)? = null,
                        message: String? = null, msg: String? = null,
                        positiveText: String? = null,
                        confirmTextColor: Int? = null,
                        isCancelable: Boolean = true,
                        tips: String? = null,
                        showPrivacyOption: Boolean = false, isPublicButteVisibility: Boolean = false,
                        isPublic: Boolean = false,
                        bottomTips1: String? = null, bottomTips2: String? = null,
                        publicContent: String? = null, hidePublicContent: String? = null,
                        okBlock: ((Int) -> Unit)? = null, onPublicChoose: ((Boolean) -> Unit)? = null,
                        yesText: String? = null, showMode: Boolean = false, privacyLevel: Boolean? = null,
                        desSpanble: String? = null, disSpanble: String? = null, onSure: ((Boolean) -> Unit)? = null,
                        onCancel: ((View) -> Unit)? = null, listener: ((View) -> Unit)? = null,
                        confirmListener: ((View) -> Unit)? = null, onPositive: ((View) -> Unit)? = null,
                        onConfirm: ((View) -> Unit)? = null, onConfirmClick: ((View) -> Unit)? = null,
                        btnSureCallback: ((View) -> Unit)? = null) {
            // 项目公开/隐藏选择的形式：okBlock 得到 2 公开、1 隐藏，onPublicChoose 得到是否公开
            if (okBlock != null || onPublicChoose != null || onSure != null) {
                // The privacy dialog's isPublic argument is true when the level says public, or
                // when none of the three show-option flags is set. For example, showPrivacyOption
                // = true with isPublic = false and privacyLevel = null gives false || !true =
                // false, so the checkbox appears. Passing no flags gives true, so confirm reports
                // public without offering a choice.
                showPrivacyConfirm(context, title, content ?: message.orEmpty(), yesText ?: confirmText,
                        bottomTips1 ?: publicContent ?: desSpanble, bottomTips2 ?: hidePublicContent ?: disSpanble,
                        (privacyLevel ?: isPublic) || !(showPrivacyOption || isPublicButteVisibility || showMode), true) { public ->
                    okBlock?.invoke(if (public) 2 else 1)
                    // All three callbacks receive the same choice: okBlock as 2 for public and 1
                    // for hidden, and the other two as a Boolean.
                    onPublicChoose?.invoke(public)
                    onSure?.invoke(public)
                }
                return
            }
            // The first non-null of seven confirm names is used, with listener checked last.
            val onConfirm = confirm ?: onConfirm ?: confirmListener ?: onPositive ?: onConfirmClick ?: btnSureCallback ?: listener
            // With tips, message is the title and tips the content.
            val title = if (tips != null) title ?: message else title
            // When tips is given, it becomes the content, and message fills the title only when
            // title is null.
            val content = if (tips != null) tips else content ?: message ?: msg ?: ""
            showDoubleConfirm(context, title, content, positiveText ?: confirmText, cancelText,
                    confirmColor = confirmTextColor ?: Color.parseColor("#DD6D1A"),
                    confirm = { view -> dismiss(); onConfirm?.invoke(view) },
                    cancel = { view -> dismiss(); onCancel?.invoke(view) })
            // This runs after showDoubleConfirm has shown the dialog and stored it in the shared
            // slot, so it applies to the dialog just shown.
            dialog?.setCancelable(isCancelable)
        }

        /**
         * 以 Fragment 调用的确认提示，即账号禁用提示 showWarn。
         */
        fun showConfirm(fragment: Fragment, title: String?, content: String, confirm: (View) -> Unit) =
            showWarn(fragment, title, content, confirm = confirm)

        /**
         * content wins over msg, btnText1 and btnText2 win over the named texts, and onConfirm,
         * clickConfirm and onClickRight are tried in that order. The resulting callback is closed
         * first by showConfirm.
         */
        fun showConfirmDialog(context: Context, title: String? = null, content: String? = null,
                              confirmText: String = "确认", cancelText: String = "取消",
                              msg: String? = null, btnText1: String? = null, btnText2: String? = null,
                              clickConfirm: ((View) -> Unit)? = null, onClickRight: ((View) -> Unit)? = null,
                              onConfirm: ((View) -> Unit)? = null) =
            showConfirm(context, title, content ?: msg, btnText1 ?: confirmText, btnText2 ?: cancelText,
                    confirm = onConfirm ?: clickConfirm ?: onClickRight)

        /**
         * Both delete and action confirms keep the default texts. The given callback runs after
         * the dialog closes.
         */
        fun showDeleteConfirm(context: Context, title: String? = null, message: String, onConfirm: (View) -> Unit) =
            showConfirm(context, title, message, confirm = onConfirm)

        fun showConfirmAction(context: Context, message: String, okListener: (View) -> Unit) =
            showConfirm(context, content = message, confirm = okListener)

        /**
         * 带可选图标的确认弹窗；有 onPrivacyConfirm 时为项目公开/隐藏选择（2 公开，1 隐藏）。
         */
        fun showDialog(context: Context, title: String? = null, content: String,
                       confirmText: String = "确认", cancelText: String = "取消",
                       cancelTextColor: Int? = null, confirmTextColor: Int? = null,
                       isShowCancel: Boolean = true,
                       needIcon: Boolean = false, resourceId: Int = 0,
                       isShowParticipatingIndustry: Boolean = false, isHidden: Boolean = false,
                       content1: String? = null, content2: String? = null,
                       onPrivacyConfirm: ((Int) -> Unit)? = null,
                       clickConfirm: ((View) -> Unit)? = null) {
            // When onPrivacyConfirm is given, the public/hidden choice dialog replaces the normal
            // one. content1 is used as the public tip only when isShowParticipatingIndustry is
            // true, and isHidden fills the isPublic slot, so true skips the checkbox and reports
            // 2.
            if (onPrivacyConfirm != null) {
                showPrivacyConfirm(context, title, content, confirmText,
                        content1.takeIf { isShowParticipatingIndustry }, content2, isHidden, true) { isPublic ->
                    onPrivacyConfirm(if (isPublic) 2 else 1)
                }
                return
            }
            // needIcon gates the resource id, so needIcon = false always passes 0 and shows no
            // image. clickConfirm goes straight to showFullConfirm, which closes the dialog after
            // the callback.
            showFullConfirm(context, title, content, confirmText, cancelText,
                    confirmColor = confirmTextColor ?: Color.parseColor("#DD6D1A"),
                    cancelColor = cancelTextColor ?: Color.parseColor("#666666"),
                    exampleId = if (needIcon) resourceId else 0,
                    isShowCancel = isShowCancel, confirm = clickConfirm)
        }

        /**
         * 项目公开/隐藏选择：已公开（isPublic）时不再显示选择，确认即为公开；否则显示勾选框，
         * 勾选为公开。确认后关闭弹窗并回调是否公开。
         */
        private fun showPrivacyConfirm(context: Context, title: String?, content: String, confirmText: String,
                                       publicTip: String?, privateTip: String?, isPublic: Boolean,
                                       defaultCheck: Boolean, onConfirm: (Boolean) -> Unit) {
            // Builds the public/hidden choice on the dialog_confirm layout. The cancel button
            // closes the dialog with no callback, and the confirm button closes it first and then
            // reports the choice.
            val dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null).apply { prepare() }
            dialog_view.findViewById<TextView>(R.id.tv_title).apply {
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = title
            }
            dialog_view.findViewById<TextView>(R.id.tv_content).text = content
            val checkBox = dialog_view.findViewById<CheckBox>(R.id.cb_content)
            val cbContent = dialog_view.findViewById<TextView>(R.id.tv_cb_content)
            // When the project is already public, the checkbox row stays hidden and the result
            // below is always true.
            if (!isPublic) {
                dialog_view.findViewById<ConstraintLayout>(R.id.cl_check).visibility = View.VISIBLE
                checkBox.isChecked = defaultCheck
                // 说明文字随勾选状态切换
                cbContent.text = "公开项目" + ((if (defaultCheck) publicTip else privateTip) ?: "")
                // The description after the fixed "公开项目" prefix switches between the public and
                // private tips as the box is toggled. A null tip leaves just the prefix.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    cbContent.text = "公开项目" + ((if (isChecked) publicTip else privateTip) ?: "")
                }
            }
            dialog_view.findViewById<TextView>(R.id.tv_confirm).apply {
                text = confirmText
                clickNoRepeat {
                    // The dialog is closed before onConfirm, so the callback can open another
                    // dialog into the shared slot without that dialog being closed by this one.
                    dismiss()
                    onConfirm(isPublic || checkBox.isChecked)
                }
            }
            dialog_view.findViewById<TextView>(R.id.tv_cancel).clickNoRepeat { dismiss() }
            dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
            dialog?.show()
            dialog?.setContentView(dialog_view)
        }

        /**
         * 带图片的左右按钮弹窗，左按钮为 cancelRes，右按钮为 okRes。
         */
        fun show(context: Context, title: String? = null, content: String,
                 cancelRes: String = "取消", okRes: String = "确认",
                 isShowCancel: Boolean = true,
                 imageUrl: String? = null, isShowImage: Boolean = false,
                 isCancelable: Boolean = true,
                 leftAction: ((View) -> Unit)? = null,
                 rightAction: ((View) -> Unit)? = null) =
            showFullConfirm(context, title, content, okRes, cancelRes,
                    exampleUrl = imageUrl.takeIf { isShowImage }, isShowCancel = isShowCancel,
                    isCancle = isCancelable, confirm = rightAction, cancel = leftAction)

        /**
         * 申请注销：左“确定”、中“联系客服”、右“暂不”三个按钮，点击后都关闭弹窗。
         */
        fun showApplyCancelDialog(context: Context, title: String?, content: CharSequence,
                                  confirmText: String, middleText: String, cancelText: String,
                                  confirmTextColor: Int? = null,
                                  onConfirmClick: (() -> Unit)? = null,
                                  onCancelClick: (() -> Unit)? = null) =
            showThreeButtons(context, title, SpannableStringBuilder(content), confirmText, middleText, cancelText,
                    leftColor = confirmTextColor ?: Color.parseColor("#666666"),
                    left = { dismiss(); onConfirmClick?.invoke() },
                    middle = { dismiss(); onCancelClick?.invoke() },
                    right = { dismiss() })

        /**
         * 首次启动的隐私政策弹窗
         */
        fun showFirstLaunchDialog(activity: Activity, onAgree: () -> Unit, onDisagree: () -> Unit) =
            showPolicy(activity, { onAgree() }, { onDisagree() })

        /**
         * 账号禁用提示，lockTime 为解禁时间（X 表示不显示）；点“我知道了”关闭后执行 onConfirm。
         */
        fun showDisableDialog(fragment: Fragment, title: String?, lockTime: String?, onConfirm: () -> Unit) {
            // Builds the disabled notice by showing a simple one-button confirm and then reaching
            // into it through the shared slot. The caller's fragment must be attached, because
            // requireActivity throws otherwise.
            val context = fragment.requireActivity()
            showSimpleConfirm(context, title, "", "我知道了")
            // This relies on showSimpleConfirm having just stored its dialog in the slot. If there
            // is no window, the plain dialog stays as shown without the notice text.
            val dialog_view = dialog?.window?.decorView ?: return
            // The layout's cancel button is hidden, leaving "我知道了" as the single action.
            dialog_view.findViewById<TextView>(R.id.tv_cancel)?.visibility = View.GONE
            dialog_view.findViewById<TextView>(R.id.tv_content)?.apply {
                text = buildDisabledNotice(lockTime,
                        { PdfUtil.openPdfWebActivity(context, "用户隐私政策") },
                        { PdfUtil.openPdfWebActivity(context, "用户协议") })
                highlightColor = Color.TRANSPARENT
                movementMethod = LinkMovementMethod.getInstance()
            }
            // showSimpleConfirm was given no confirm callback, so this handler supplies the only
            // action: it closes the dialog and then calls onConfirm.
            dialog_view.findViewById<TextView>(R.id.tv_confirm)?.clickNoRepeat {
                dismiss()
                onConfirm()
            }
            // The dialog ignores back and outside taps, so the user has to acknowledge the notice.
            dialog?.setCancelable(false)
        }

        /**
         * 权限说明提示（以 Context 调用的形式）
         */
        fun showWarn(context: Context, content: String) = showPermissionTip(context, content)

        /**
         * 以项目完善度调用的 showSubmitTip，即 showSurveyProgress：okBlock 编辑项目信息，
         * cancelBlock 编辑调研需求，最后的 onCertification 去认证。
         */
        fun showSubmitTip(context: Context, projectProcess: Int, recordProcess: Int, certifyProcess: Int,
                          okBlock: () -> Unit, cancelBlock: () -> Unit, onCertification: () -> Unit) =
            showSurveyProgress(context, projectProcess, recordProcess, certifyProcess, okBlock, cancelBlock, onCertification)

        /**
         * 项目完善度弹窗，即 showSurveyProgress
         */
        fun showPerfectionDialog(context: Context, projectPerfection: Int, intentionPerfection: Int,
                                 certificationState: Int, onEditProject: () -> Unit,
                                 onSetProjectPublic: () -> Unit, onToIdentityAction: () -> Unit) =
            showSurveyProgress(context, projectPerfection, intentionPerfection, certificationState,
                    onEditProject, onSetProjectPublic, onToIdentityAction)

        /**
         * 勾选框说明文字：cbStartIndex 与 cbEndIndex 之间（含两端标记）的文字着色，勾选时为
         * 主题橙色，未勾选时为灰色；点击该段文字时以提示显示 clickText。
         */
        private fun SpannableStringBuilder.appendCheckBoxSpan(isChecked: Boolean?, desc: String?, cbStartIndex: String?,
                                                              cbEndIndex: String?, clickText: String?, context: Context) {
            // The whole description is appended even when no span can be placed. A null desc
            // appends nothing.
            val text = desc.orEmpty()
            append(text)
            // Offsets are counted within desc and applied to the receiver as they are. A missing
            // or null start marker gives -1, and the method then returns with the plain text only.
            val start = cbStartIndex?.let { text.indexOf(it) } ?: -1
            // The end marker is searched from the start marker onward, and the end offset includes
            // the marker. For desc = "阅读《协议》", start "《" and end "》": start = 2, "》" is found at
            // 5, and end = 5 + 1 = 6, so the span covers "《协议》".
            val end = cbEndIndex?.let { marker -> text.indexOf(marker, start.coerceAtLeast(0)).takeIf { it >= 0 }?.plus(marker.length) } ?: -1
            // A missing end marker, or an end that does not come after the start, leaves the text
            // unstyled.
            if (start < 0 || end <= start) return
            // A tap on the span shows clickText as a self-closing tip, and nothing happens when
            // clickText is null.
            setClickSpan(start, end, if (isChecked == true) "#E0701B" else "#999999") {
                clickText?.let { showTips(context, it) }
            }
        }
    }
}
