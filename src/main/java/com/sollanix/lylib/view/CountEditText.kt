/*
 * Builds a compound view that wraps an inflated EditText with a character counter shown as
 * "typed/maxLength". The constructor reads styled attributes into the private fields first, then
 * initView applies them to the inflated EditText and counters. A nested TextWatcher keeps both
 * counter labels and the public text property in step with every edit. Callers reach the field
 * through editText, addTextWatcher, setText1 and setHintText.
 */
package com.sollanix.lylib.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.popup2.PhoneNumberInputFilter
import app.util.CommonUtils
import com.sollanix.lylib.R
import kotlin.properties.Delegates

class CountEditText : RelativeLayout {

    /**
     * Assigned only in initView, so it is available once construction finishes.
     */
    lateinit var editText: EditText
        private set

    private lateinit var content: String

    private lateinit var editTextHint: String

    /**
     * The notNull fields throw if read before readAttributes assigns them, which is why the
     * constructor calls readAttributes before initView.
     */
    private var editTextSize: Float by Delegates.notNull()

    private var editTextColor: Int by Delegates.notNull()

    private var editHintTextColor: Int by Delegates.notNull()

    private var maxLines: Int by Delegates.notNull()

    private var lines: Int by Delegates.notNull()

    private var minLines: Int by Delegates.notNull()

    private var maxLength: Int by Delegates.notNull()

    private var editCountBottom: Boolean by Delegates.notNull()

    private var editIsPhoneNum: Boolean by Delegates.notNull()

    /**
     * 不是单行输入
     */
    private var editIsNotSingLine: Boolean by Delegates.notNull()

    private var inputType: Int by Delegates.notNull()

    /**
     * Holds the trimmed current text, written by CountTextWatcher; assigning it directly does not
     * change what the EditText shows.
     */
    var text: String = ""

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defstyle: Int = 0) : super(context, attr, defstyle) {
        readAttributes(context, attr, defstyle)
        initView()
    }

    /**
     * Adds a listener next to the internal counter watcher rather than replacing it.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    private fun initView() {
        // Inflated with no parent, so the layout is sized by the params given to addView at the
        // end of initView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_count_edittext, null)
        editText = view.findViewById<EditText>(R.id.edittext)
        editText.setTextColor(editTextColor)
        editText.setHintTextColor(editHintTextColor)
        editText.isCursorVisible = true
        editText.hint = editTextHint
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize)
        editText.filters = arrayOf<InputFilter>(LengthFilter(maxLength))
        if (maxLines > 0) {
            editText.maxLines = maxLines
        }
        // The attribute defaults to TYPE_CLASS_TEXT, so this fallback only applies if the
        // attribute is explicitly 0.
        editText.inputType = if (inputType != 0) {
            inputType
        } else InputType.TYPE_CLASS_TEXT
        // Assigning filters replaces the whole array. With editIsPhoneNum the phone filter is the
        // only one, so maxLength only shows up in the counter text.
        if (editIsPhoneNum) {
            editText.filters = arrayOf<InputFilter>(PhoneNumberInputFilter())
        } else {
            editText.filters = arrayOf<InputFilter>(LengthFilter(maxLength))
        }

        val countTv: TextView = view.findViewById(R.id.tv_count)
        val countTvBottom: TextView = view.findViewById(R.id.tv_count_bottom)
        countTv.visibility = CommonUtils.valueIf(editCountBottom, View.GONE) ?: View.VISIBLE
        countTvBottom.visibility = CommonUtils.valueIf(editCountBottom, View.VISIBLE) ?: View.GONE
        // The bottom-counter mode replaces any configured input type with multi-line text.
        // editIsNotSingLine instead keeps the configured type and adds the multi-line flag.
        // Turning off horizontal scrolling lets long lines wrap.
        if (editCountBottom) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText.gravity = Gravity.TOP
            editText.isSingleLine = false
            editText.setHorizontallyScrolling(false)
        } else if (editIsNotSingLine) {
            editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            editText.isSingleLine = false
            editText.setHorizontallyScrolling(false)
        }
        // setLines fixes both the minimum and maximum height, overriding maxLines set earlier;
        // minLines then lowers only the minimum. With maxLines=5, lines=3 and minLines=2, the
        // field ends up between 2 and 3 lines tall.
        if (lines > 0) {
            editText.setLines(lines)
        }
        if (minLines > 0) {
            editText.minLines = minLines
        }
        countTvBottom.text = "0/$maxLength"
        countTvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize)
        countTvBottom.setTextColor(editHintTextColor)
        countTv.text = "0/$maxLength"
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize)
        countTv.setTextColor(editHintTextColor)
        // The watcher is attached before setText(content), so initial content already updates the
        // counters and text.
        editText.addTextChangedListener(CountTextWatcher(countView = countTv, countEditText = this,
                countBottomView = countTvBottom))
        editText.setText(content)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountEditText, defStyleAttr, 0)

        editTextColor = typedArray.getColor(R.styleable.CountEditText_editTextColor, Color.BLACK)
        editHintTextColor = typedArray.getColor(R.styleable.CountEditText_editHintTextColor, Color.GRAY)
        editCountBottom = typedArray.getBoolean(R.styleable.CountEditText_editCountBottom, false)
        editIsPhoneNum = typedArray.getBoolean(R.styleable.CountEditText_editIsPhoneNum, false)
        editIsNotSingLine = typedArray.getBoolean(R.styleable.CountEditText_editNoSingLine, false)
        inputType = typedArray.getInteger(R.styleable.CountEditText_editInputType, InputType.TYPE_CLASS_TEXT)
        // Converts the pixel dimension to sp, because it is later applied with COMPLEX_UNIT_SP,
        // then subtracts 0.5. For example, "20sp" at scaledDensity 2.0 reads as 40px, giving 40 /
        // 2 - 0.5 = 19.5sp. The default is 14sp in pixels, so it gives 14 - 0.5 = 13.5sp.
        editTextSize = typedArray.getDimension(R.styleable.CountEditText_editTextSize, 14f * context.resources.displayMetrics.scaledDensity) / context.resources.displayMetrics.scaledDensity - 0.5f

        typedArray.getString(R.styleable.CountEditText_editTextContent).apply {
            content = if (this.isNullOrEmpty()) "" else this
        }
        typedArray.getString(R.styleable.CountEditText_editHintText).apply {
            editTextHint = if (this.isNullOrEmpty()) "" else this
        }

        maxLines = typedArray.getInt(R.styleable.CountEditText_editMaxLines, 0)
        minLines = typedArray.getInt(R.styleable.CountEditText_editMinLines, 0)
        lines = typedArray.getInt(R.styleable.CountEditText_editLines, 0)
        // A missing editMaxLength gives 100, shown as "0/100" until the user types.
        maxLength = typedArray.getInt(R.styleable.CountEditText_editMaxLength, 100)

        typedArray.recycle()
    }

    /**
     * A null argument clears the field. The change still runs through CountTextWatcher.
     */
    fun setText1(text: String?) {
        this.editText.setText(text ?: "")
    }

    fun setHintText(text: String?) {
        this.editText.hint = text ?: ""
    }

    @SuppressLint("SetTextI18n")
    private class CountTextWatcher(private val countView: TextView, private val countEditText: CountEditText, private val countBottomView: TextView) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The count uses the raw length, while text stores the trimmed string. For "  ab " the
            // counter shows 5/100 and text becomes "ab".
            countView.text = "${s?.length ?: 0}/${countEditText.maxLength}"
            countBottomView.text = "${s?.length ?: 0}/${countEditText.maxLength}"
            s?.let {
                countEditText.text = it.toString().trim()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
