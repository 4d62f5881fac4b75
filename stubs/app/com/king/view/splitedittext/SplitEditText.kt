// Stand-in for SplitEditText (library not served): a plain EditText of fixed length that reports input and completion.
package com.king.view.splitedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SplitEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnTextInputListener {
        fun onTextInputChanged(text: String, length: Int)
        fun onTextInputCompleted(text: String)
    }

    /**
     * The length is fixed at six characters whatever the layout sets, while the library's
     * SplitEditText takes its length from an XML attribute.
     */
    private val maxLength = 6
    private var listener: OnTextInputListener? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                listener?.onTextInputChanged(text, text.length)
                if (text.length == maxLength) listener?.onTextInputCompleted(text)
            }
        })
    }

    fun setOnTextInputListener(listener: OnTextInputListener?) {
        this.listener = listener
    }
}
