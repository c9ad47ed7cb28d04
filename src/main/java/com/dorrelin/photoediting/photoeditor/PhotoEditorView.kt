package com.dorrelin.photoediting.photoeditor

import android.view.View
import android.view.ViewGroup
import app.editor.listeners.CropClickListener
import app.editor.listeners.EraserClickListener
import app.editor.listeners.GraphicManager
import app.editor.listeners.ImageGraphic
import com.dorrelin.photoediting.EditImageActivity
import ja.burhanrashid52.photoeditor.PhotoEditorView
import sticker.wastickerapps.animated.R

/**
 * The app's additions to PhotoEditor's view: every image graphic the editor adds (layout
 * view_photo_editor_image, the app's own copy) gets its crop and eraser buttons wired. Undo/redo
 * re-add the same views; wiring them again is harmless.
 */
fun PhotoEditorView.setActivity(activity: EditImageActivity) {
    val manager = GraphicManager()
    setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child.findViewById<View>(R.id.imgPhotoEditorImage) == null) return
            val graphic = ImageGraphic(activity, manager, child)
            child.findViewById<View>(R.id.imgPhotoEditorCrop).setOnClickListener(CropClickListener(graphic, child))
            child.findViewById<View>(R.id.imgPhotoEditorEraser).setOnClickListener(EraserClickListener(graphic, 0, child))
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    })
}

/** PhotoEditor's clearHelperBox hides only the close button and border; the saved image must not show these two either. */
fun PhotoEditorView.hideGraphicButtons() {
    for (i in 0 until childCount) {
        getChildAt(i).findViewById<View>(R.id.imgPhotoEditorCrop)?.visibility = View.GONE
        getChildAt(i).findViewById<View>(R.id.imgPhotoEditorEraser)?.visibility = View.GONE
    }
}
