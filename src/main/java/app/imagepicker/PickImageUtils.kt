package app.imagepicker

/** The image-picking helpers under the name MainActivity's storage job uses. */
typealias PickImageUtils = picker.PickImageUtils
