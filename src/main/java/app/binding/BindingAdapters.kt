/*
 * Data-binding adapters that let layout XML fill text and image views from nullable bean fields.
 * Image adapters first set a local fallback image, then load a media URL built from the path. Span
 * adapters pad the text with spaces and draw an icon over one of those spaces. Other adapters hide
 * views for missing content, build tag rows, shorten text to a line limit, or set an end margin
 * given in dp. The adapters share no state; each works only on the view it is given.
 */
package app.binding

import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import app.api.RetrofitClient
import app.file.PhoneFormatter as EmptyTextFormatter
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.span.VerticalImageSpan
import app.util.dpToPx
import app.util.ifTrue
import app.util.loadUrlScaled
import app.util.loadUrlWithAuth
import app.util2.DateUtils
import app.util2.InputValidators
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.view.MTextView
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils

object BindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["trialStatus"], requireAll = true)
    fun TextView.bindTrialStatus(status: String?) {
        // A null status shows as empty text, but the raw status, which may be null, is still
        // passed to the color helper.
        text = status ?: ""
        TrialStatusUtils.helper.setStatusColor(status, this, true)
    }
    //返回头像img
    @JvmStatic
    @BindingAdapter(value = ["imgUrl", "isAnonymous"], requireAll = false)
    fun ImageView.bindImgUrl(imgPath: String?, isAnonymous: Boolean) {
        // The fallback head image is set before any load, so the view shows it at once and keeps
        // it when imgPath is null or empty; the same resource is the failure fallback for the
        // load.
        setImageResource(if (isAnonymous) R.mipmap.ic_anonymous_head else R.mipmap.ic_user_default_head)
        // Only non-empty paths are turned into a media URL and loaded, and this load passes the
        // client's token.
        imgPath?.takeIf { it.isNotEmpty() }?.let { url ->
            loadUrlWithAuth(context.applicationContext,MediaUtils.helper.buildMediaUrl(url), RetrofitClient.instance.token, failRes = if (isAnonymous) R.mipmap.ic_anonymous_head else R.mipmap.ic_user_default_head)
        }
    }
    //返回封面imgPath
    @JvmStatic
    @BindingAdapter(value = ["imgPath", "placeHolder"], requireAll = false)
    fun ImageView.bindImgPath(imgPath: String?, failRes: Int?) {
        // A null placeHolder falls back to the generic image placeholder, both as the initial
        // image and as the load's failure image.
        setImageResource(failRes ?: R.drawable.icon_image_placeholder)
        imgPath?.takeIf { it.isNotEmpty() }?.let { url ->
            loadUrlWithAuth(context.applicationContext,MediaUtils.helper.buildMediaUrl(url), failRes = failRes ?: R.drawable.icon_image_placeholder)
        }
    }
    //时间转MM/dd
    @JvmStatic
    @BindingAdapter(value = ["timeToMMdd"], requireAll = false)
    fun TextView.bindTimeToMMdd(time: String?) {
        text = DateUtils.formatSmartDate(time)
    }

    //转年
    @JvmStatic
    @BindingAdapter(value = ["yearTime"], requireAll = false)
    fun TextView.bindYearTime(content: String?) {
        // A null or empty value goes through the formatter; only non-empty values are converted to
        // year text.
        text = if(content.isNullOrEmpty()) EmptyTextFormatter.format(content) else DateUtils.getYearText(content)
    }
    //返回文本可能为空
    @JvmStatic
    @BindingAdapter(value = ["nullOrEmptyText"], requireAll = false)
    fun TextView.bindNullOrEmptyText(content: String?) {
        text = EmptyTextFormatter.format(content)
    }
    //返回文本追加(可能为空)
    @JvmStatic
    @BindingAdapter(value = ["appendNullOrEmptyText"], requireAll = false)
    fun TextView.bindAppendNullOrEmptyText(content: String?) {
        // Each call appends to whatever text the view already shows rather than replacing it.
        text = "${text}${EmptyTextFormatter.format(content)}"
    }
    //返回图片
    @JvmStatic
    @BindingAdapter(value = ["imgUrlFit"], requireAll = false)
    fun ImageView.bindImgUrlFit(imgPath: String?) {
        // No placeholder is set here, so a null or empty path leaves the current image unchanged.
        imgPath?.takeIf { it.isNotEmpty() }?.let { url ->
            loadUrlScaled(context.applicationContext,MediaUtils.helper.buildMediaUrl(url))
        }
    }
    //返回图片SpannableString
    @JvmStatic
    @BindingAdapter(value = ["orgIsApproved", "text"], requireAll = false)
    fun bindOrgIsApproved(view: MTextView, orgIsApproved: Boolean, text: SpannableString) = with(view) {
        // When approved, two spaces are added and the icon covers the second one. For example,
        // "Acme" (length 4) becomes "Acme  ", and the span covers index 5, while index 4 stays as
        // a gap.
        var spannableString = if (orgIsApproved) SpannableString("$text  ") else SpannableString("$text")
        if (orgIsApproved) {
            spannableString.setSpan(
                VerticalImageSpan(
                    context,
                    R.mipmap.org_settled_icon
                ),
                text.length + 1,
                text.length + 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        setMText(spannableString)
        // Line spacing is 2dp converted to pixels for the current screen.
        this.setLineSpacingDP(AutoSizeUtils.dp2px(this.context, 2f).toFloat())
        invalidate()
    }

    //maxLines ellipsize end
    @JvmStatic
    @BindingAdapter(value = ["maxLinesEllipsizeEnd", "content"],
        requireAll = true)
    fun bindMaxLinesEllipsize(view: TextView, maxLines: Int, content: String?) {
        when {
            // Null or empty content hides the view, and no text is set.
            content.isNullOrEmpty() -> {
                view.visibility = View.GONE
            }
            else -> {
                view.visibility = View.VISIBLE
                view.text = content
                view.maxLines = maxLines
                // Line counts are only known after layout, so the line check is posted to run once
                // the view is laid out.
                view.post {
                    if (view.lineCount > maxLines) {
                        // The offset just past the last allowed line, which is line maxLines - 1
                        // counted from zero.
                        val lineEnd = view.layout.getLineEnd(maxLines - 1)
                        // Number of characters to drop before the ellipsis depends on the character after the cut
                        val cutCount = if (view.text.length > lineEnd && InputValidators.isChineseOnly(view.text[lineEnd].toString())) 1 else 2
                        view.text = "${view.text.subSequence(0, lineEnd - cutCount)}..."
                    }
                }
            }
        }
    }
    //带icon的imagespan
    @JvmStatic
    @BindingAdapter( value = ["imageSpan", "content", "condition", "gravity"],
        requireAll = true)
    fun bindImageSpan(view: TextView, @IdRes res:Int, content: String?, condition:Boolean, gravity:Int){
        val str = content ?: ""
        // Only Gravity.START puts the icon before the text; any other gravity puts it after.
        val start = gravity == Gravity.START
        // Without the condition the text is shown as is, and no span is added.
        var spannableString = if(condition) if(start) {
            SpannableString("  $str")
        } else {
            SpannableString("$str  ")
        } else SpannableString(str)
        if(condition){
            // For example, with start the icon covers index 0 of "  abc"; otherwise "abc" becomes
            // "abc  " and the icon covers index 4, the second trailing space.
            spannableString.setSpan(VerticalImageSpan(view.context, res, 1f), if(start) 0 else str.length + 1, if(start) 1 else str.length + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        view.text = spannableString
    }
    //公司标签
    @JvmStatic
    @BindingAdapter(value = ["fluidLayoutData"], requireAll = true)
    fun bindFluidLayoutData(view: FluidLayout, item: CompanyDetailBean?) {
        // The flag is true when item is null, or when businessType is not 1 and serviceNames is
        // null or empty. The flag is passed to ifTrue with GONE, and VISIBLE is used when that
        // returns null.
        view.visibility = (item?.run {
            if(businessType != null && businessType == 1) false else serviceNames.isNullOrEmpty()
        } ?: true).ifTrue(View.GONE) ?: View.VISIBLE
        item?.let {
            // Earlier tags are cleared so that rebinding does not add a second set.
            view.removeAllViews()
            // Business type 1 gets one fixed tag. Every other type, including null, gets one tag
            // per service name.
            when(item.businessType){
                1 -> {
                    // 申办方
                    var customView =
                        LayoutInflater.from(view.context).inflate(R.layout.item_fl_text, null)
                    customView.findViewById<BLTextView>(R.id.btv_item_1).visibility =
                        View.VISIBLE
                    customView.findViewById<BLTextView>(R.id.btv_item).visibility =
                        View.GONE
                    customView.findViewById<BLTextView>(R.id.btv_item_1).text = "申办方"
                    val screenParam = FluidLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // setMargins takes pixels, so this is a 12px right gap, not 12dp.
                    screenParam.setMargins(0, 0, 12, 0)
                    view.addView(
                        customView, screenParam
                    )
                }
                else -> {
                    // 研服务
                    val services =
                        item.serviceNames ?: emptyList()
                    for (str in services) {
                        var customView =
                            LayoutInflater.from(view.context).inflate(R.layout.item_fl_text, null)
                        customView.findViewById<BLTextView>(R.id.btv_item_1).visibility =
                            View.VISIBLE
                        customView.findViewById<BLTextView>(R.id.btv_item).visibility =
                            View.GONE
                        customView.findViewById<BLTextView>(R.id.btv_item_1).text = str
                        val screenParam = FluidLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        screenParam.setMargins(0, 0, 12, 0)
                        view.addView(
                            customView, screenParam
                        )
                    }
                }
            }
        }
    }
    @JvmStatic
    @BindingAdapter("marginRight")
    fun bindMarginRight(view: View, dpMarginRight: Int) {
        // The bound value is in dp and is converted to pixels here.
        val marginRightPx = dpToPx(view.context, dpMarginRight)
        val layoutParams = view.layoutParams
        // Only these three layout param types get the margin; any other type is assigned back
        // unchanged. The value is an end margin, so in right-to-left layouts it lands on the left.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.marginEnd = marginRightPx
        } else if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.marginEnd = marginRightPx
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.marginEnd = marginRightPx
        }
        // Assigning the params back makes the view lay itself out again, so the new margin shows.
        view.layoutParams = layoutParams
    }
    @JvmStatic
    @BindingAdapter(value = ["isCertificated"], requireAll = true)
    fun bindCertificated(view: TextView, isCertificated: Boolean) {
        var drawable = view.resources.getDrawable(if (isCertificated) R.mipmap.ic_user_certificated else R.mipmap.ic_user_uncertificated)
        // setCompoundDrawables needs explicit bounds. The icon for either state appears at the end.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(null, null, drawable, null)
    }
}
