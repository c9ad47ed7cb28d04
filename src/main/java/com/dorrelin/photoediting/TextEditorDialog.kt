/*
 * Text entry dialog driven by its arguments. `show` puts the starting text and colour into a
 * `Bundle` and shows the fragment, and `onViewCreated` reads them back into the `EditText` and
 * `colorCode`. The colour strip then keeps `colorCode` and the text colour in step until Done
 * reports both.
 */
package com.dorrelin.photoediting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import sticker.wastickerapps.animated.R

/**
 * Text input with a colour strip. Done hides the keyboard and closes; non-empty text goes to
 * [listener] with the chosen colour.
 */
class TextEditorDialog : DialogFragment() {

    var listener: TextEditorListener? = null
    /**
     * `WHITE` holds only until `onViewCreated` replaces it with the colour from the arguments.
     */
    private var colorCode = Color.WHITE

    interface TextEditorListener {
        fun onDone(colorCode: Int, inputText: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_text_editor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.editTextInput)
        // Arguments are required here, so the dialog must be opened through `show`, which sets
        // them.
        val args = requireArguments()
        colorCode = args.getInt(EXTRA_COLOR_CODE)
        editText.setText(args.getString(EXTRA_INPUT_TEXT))
        editText.setTextColor(colorCode)
        editText.requestFocus()
        ColorPickerAdapter.attach(view.findViewById(R.id.rvTextColors)) {
            colorCode = it
            editText.setTextColor(it)
        }
        view.findViewById<View>(R.id.txtTextDone).setOnClickListener {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            // The text is read after `dismiss` from the same `EditText`. An empty string skips the
            // listener, so Done with no text only closes the dialog.
            dismiss()
            val inputText = editText.text.toString()
            if (!TextUtils.isEmpty(inputText)) {
                listener?.onDone(colorCode, inputText)
            }
        }
    }

    companion object {
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"

        fun show(activity: AppCompatActivity, text: String, colorCode: Int): TextEditorDialog {
            val dialog = TextEditorDialog()
            dialog.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, text)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            // The dialog is returned so the caller can set `listener` right after showing it,
            // before the user can tap Done.
            dialog.show(activity.supportFragmentManager, "TextEditorDialog")
            return dialog
        }
    }
}
