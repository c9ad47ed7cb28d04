package com.dorrelin.photoediting

import android.view.View
import ja.burhanrashid52.photoeditor.TextStyleBuilder

/**
 * Re-edits a text graphic: the edited text and colour replace those of [view].
 */
class EditTextListener(private val view: View, private val activity: EditImageActivity) :
    TextEditorDialog.TextEditorListener {

    override fun onDone(colorCode: Int, inputText: String) {
        val styleBuilder = TextStyleBuilder()
        styleBuilder.withTextColor(colorCode)
        activity.mPhotoEditor.editText(view, inputText, styleBuilder)
    }
}
