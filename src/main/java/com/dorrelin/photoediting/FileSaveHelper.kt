package com.dorrelin.photoediting

import androidx.appcompat.app.AppCompatActivity

/**
 * The editor creates one and keeps no reference: the sticker file is written by StickerApi in
 * EditImageActivity.saveImage, so this helper holds nothing the editor reads.
 */
class FileSaveHelper(activity: AppCompatActivity)
