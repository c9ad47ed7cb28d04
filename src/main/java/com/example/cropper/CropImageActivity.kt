/*
 * An activity that lets the user crop an image, cycle through crop shapes in a horizontal tool
 * strip, and rotate or flip the image. The result goes back to the caller as a bitmap stored with
 * StickerUtils, not inside the result intent. onCreate loads the image from a StickerUtils bitmap
 * or from the source URI in the intent bundle, and the picker flow on request codes 2011, 200 and
 * 201 can replace it later. saveCroppedImage asks the CropImageView to crop asynchronously into a
 * URI, and onCropImageComplete passes that result to handleCropResult, which decodes it, masks it
 * by shapeType, stores it and finishes with RESULT_OK and the BITMAP_CACHE flag. The crop
 * listeners exist only between onStart and onStop, so crops must be requested while the activity
 * is started.
 */
package com.example.cropper

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import picker.PickImageUtils
import app.share.CropActivity
import app.share.StickerUtils
import app.editor.tools.EditingToolsAdapter
import app.editor.tools.ToolModel
import app.editor.tools.ToolType
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import ivan.fernandez.publicidad.InterstitialAdManager

import sticker.wastickerapps.animated.R

import java.io.File
import java.io.IOException

/** Simple image cropping activity.  */
class CropImageActivity : CropActivity(), CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, EditingToolsAdapter.OnToolSelectedListener {

    /**
     * The adapter is built with this activity, which implements its OnToolSelectedListener, and
     * onToolSelected rewrites slot 0 of its tools list to show the current shape.
     */
    val toolsAdapter =
        EditingToolsAdapter(this)

    //region: Fields and Consts
    /** The crop image view library widget used in the activity  */
    lateinit var mCropImageView: CropImageView

    /** The URI that the image was loaded from (if loaded from URI)  */
    lateinit var mCropImageUri: Uri

    /**
     * Set only on the BITMAP_CACHE path of onCreate. finishWithCachedBitmap returns it unchanged
     * when picking a replacement image is cancelled or refused.
     */
    var cachedBitmap: Bitmap? = null

    /** The options that were set for the crop image  */
    var options: CropImageOptions? = null

    /** Shape step chosen with the shape tool: 0 free, 1 square, 2 oval, 3 heart, 4 star. */
    var shapeType: Int = 0
    //endregion

    //region: Implementation

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.crop_image_activity)

        // Back never leaves directly; it opens the save dialog, whose discard button is the way
        // out without saving.
        onBackPressedDispatcher.addCallback(this) {
            showSaveDialog()
        }

        val rvConstraintTools = findViewById<RecyclerView>(R.id.rvConstraintToolsCropper)
        rvConstraintTools.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvConstraintTools.adapter = toolsAdapter

        val testDeviceIds: List<String> = InterstitialAdManager.testDeviceIds

        InterstitialAdManager.BannerAdHelper.loadBanner(
            findViewById<FrameLayout>(R.id.ad_view_container),
            context = this,
            isTest = true
        )

        // Must be assigned before the image is loaded below and before onStart registers the crop
        // listeners on it.
        mCropImageView = findViewById(R.id.cropImageView)

        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        if (bundle != null) {
            // When the bundle is present the source URI is required and throws if absent; without
            // options in it the defaults below are used.
            mCropImageUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE")!!
            options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
                ?: CropImageOptions(outputCompressFormat = Bitmap.CompressFormat.PNG)
        } else {
            options = CropImageOptions(outputCompressFormat = Bitmap.CompressFormat.PNG)
        }

        // With BITMAP_CACHE set, the image comes from the bitmap StickerUtils stored earlier;
        // otherwise from the bundle's source URI, loaded asynchronously.
        if (intent.getBooleanExtra("BITMAP_CACHE", false)) {
            val dialogFragment = StickerUtils.currentDialog
            cachedBitmap = StickerUtils.loadAuxBitmap(this)
            mCropImageView.setImageBitmap(cachedBitmap)
        } else if (bundle != null) {
            mCropImageView.setImageUriAsync(mCropImageUri)
        } else {
            // Neither the cache flag nor a bundle was given, so cachedBitmap is still null here
            // and the view is handed null.
            mCropImageView.setImageBitmap(cachedBitmap)
        }

        supportActionBar?.let { actionBar ->
            // Use the title from the options when one is set, the default title otherwise
            val title: CharSequence =
                if (options != null && options!!.activityTitle != null && options!!.activityTitle.length > 0) {
                    options!!.activityTitle
                } else {
                    resources.getString(R.string.crop_image_activity_title)
                }
            actionBar.title = title
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Handler() binds to the looper of the calling thread, which is the main thread inside
        // onCreate, so the interstitial is shown on it about one second after creation.
        Handler().postDelayed({
            InterstitialAdManager.showInterstitial(
                this@CropImageActivity,
                "CropActivity"
            )
        }, 1000)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 200 is the chooser started by the 2011 branch of
        // onRequestPermissionsResult. A cancelled pick hands back the bitmap the activity opened
        // with, as if nothing had changed.
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                finishWithCachedBitmap()
            }

            if (resultCode == RESULT_OK) {
                mCropImageUri = PickImageUtils.getPickImageResultUri(this, data)
                // The picked URI is stored in mCropImageUri before permissions are requested, so
                // the 201 branch of onRequestPermissionsResult can load it once access is granted.
                if (PickImageUtils.isReadExternalStoragePermissionsRequired(this, mCropImageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        201
                    )
                } else {
                    mCropImageView.setImageUriAsync(mCropImageUri)
                }
            }
        }
    }


    /** Handle permissions result from picker pick activity in middle of getting image to crop. */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 201) {
            // This is the URI stored by onActivityResult just before it asked for permission with
            // code 201.
            val imageUri = mCropImageUri
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCropImageView.setImageUriAsync(imageUri)
            }

            // An empty grantResults array, as delivered when the request is interrupted, counts as
            // a denial, the same as an explicit refusal.
            if ((grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(
                    this,
                    R.string.crop_image_activity_no_permissions,
                    Toast.LENGTH_LONG
                ).show()
                finishWithCachedBitmap()
            }
        }

        // Code 2011 builds and launches the image chooser whatever the grant outcome; the checks
        // below decide only whether camera apps are offered.
        if (requestCode == 2011) {
            val pickTitle = getString(R.string.pick_image_intent_chooser_title)
            val allIntents = ArrayList<Intent>()
            val packageManager = packageManager

            var hasCameraPermissions = false
            // Runtime permissions exist only from API 23, so below it camera intents are added
            // without any check.
            val hasPermissions = Build.VERSION.SDK_INT >= 23

            if (hasPermissions) {
                // Check whether the manifest requests the camera permission.
                val packageName = packageName
                hasCameraPermissions = try {
                    val packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_PERMISSIONS
                    )
                    val permissions = packageInfo.requestedPermissions
                    permissions != null && permissions.any {
                        Manifest.permission.CAMERA.equals(it, ignoreCase = true)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            // Camera intents are offered below API 23, when the manifest does not request CAMERA,
            // or when CAMERA is granted.
            if (!hasPermissions || !hasCameraPermissions || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {
                // Camera permission not required or already granted - add camera intents.
                val allCamIntents = ArrayList<Intent>()
                val outputFileUri = PickImageUtils.getCaptureImageOutputUri(this)
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // One explicit intent is made for each activity that handles ACTION_IMAGE_CAPTURE,
                // pinned to that component, with EXTRA_OUTPUT only when a capture URI could be
                // obtained.
                for (res in packageManager.queryIntentActivities(captureIntent, 0)) {
                    val cameraIntent = Intent(captureIntent)
                    val activityInfo = res.activityInfo
                    cameraIntent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                    cameraIntent.setPackage(res.activityInfo.packageName)
                    if (outputFileUri != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                    }
                    allCamIntents.add(cameraIntent)
                }
                allIntents.addAll(allCamIntents)
            }

            var target = PickImageUtils.getGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT)
            // ACTION_PICK handlers are used only when no app answers ACTION_GET_CONTENT.
            if (target.size == 0) {
                target = PickImageUtils.getGalleryIntents(packageManager, Intent.ACTION_PICK)
            }
            allIntents.addAll(target)

            // The last intent becomes the chooser's main target and the rest go in as initial
            // intents, so none is listed twice. For example, camera A and galleries B and C give C
            // as the target and A and B as extras. With no intents at all, a blank Intent is used.
            val fistIntent: Intent = if(allIntents.isEmpty())  Intent() else { allIntents.removeAt(allIntents.size-1) }
            val finalIntent = Intent.createChooser(fistIntent, pickTitle)

            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())

            startActivityForResult(finalIntent, 200)
        }


    }

    override fun onStart() {
        super.onStart()
        // Attached here and detached in onStop, so load and crop callbacks reach the activity only
        // while it is started.
        mCropImageView.setOnSetImageUriCompleteListener(this)
        mCropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        mCropImageView.setOnSetImageUriCompleteListener(null)
        mCropImageView.setOnCropImageCompleteListener(null)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Done saves straight away, while the toolbar home button goes through the same save
            // dialog as the back key.
            item.itemId == R.id.done -> {
                saveCroppedImage()
                true
            }
            item.itemId == android.R.id.home -> {
                showSaveDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** Loading the image from the URI completed; a failed load closes the activity.  */
    override fun onSetImageUriComplete(
        view: CropImageView,
        uri: Uri,
        error: Exception?
    ) {
        // A loaded image stays for cropping; on an error the activity finishes without a result.
        if (error != null) handleCropResult(null)
    }

    /*
    * Action after cropping the image to crop, save the cropped image or return it
    * */
    override fun onCropImageComplete(
        view: CropImageView,
        result: CropImageView.CropResult
    ) {
        // Every crop completion, successful or not, is passed on unchanged.
        handleCropResult(result)
    }

    /** Execute crop image and save the result to output uri.  */
    fun saveCroppedImage() {
        // With noOutputImage set, nothing is cropped, and handleCropResult(null) finishes without
        // setting a result.
        if (options!!.noOutputImage) {
            handleCropResult(null)
        } else {
            var outputUri = options!!.customOutputUri
            // Uri.EMPTY counts as unset too. A temp file is then made in cacheDir, named from the
            // format: PNG gives a file like cropped123.png, and any format other than JPEG or PNG
            // gets .webp.
            if (outputUri == null || outputUri == Uri.EMPTY) {
                try {
                    val ext = when {
                        options!!.outputCompressFormat == Bitmap.CompressFormat.JPEG -> ".jpg"
                        options!!.outputCompressFormat == Bitmap.CompressFormat.PNG -> ".png"
                        else -> ".webp"
                    }
                    outputUri = Uri.fromFile(File.createTempFile("cropped", ext, cacheDir))
                } catch (e: IOException) {
                    // The IOException is rethrown unchecked, so failing to create the file ends
                    // the app rather than the save.
                    throw RuntimeException("Failed to create temp file for output image", e)
                }
            }

            // Both request sizes go to the view together with outputRequestSizeOptions, which
            // decides how they are applied.
            val reqWidth = options!!.outputRequestWidth
            val reqheight = options!!.outputRequestHeight

            // Throws IllegalArgumentException if called while the activity is stopped, since
            // onStop clears the crop listener.
            mCropImageView.croppedImageAsync(
                options!!.outputCompressFormat,
                options!!.outputCompressQuality,
                reqWidth,
                reqheight,
                options!!.outputRequestSizeOptions,
                outputUri
            )
        }
    }

    /** Handle the result of Cropping the image.  */
    fun handleCropResult(result: CropImageView.CropResult?) {
        var bitmap: Bitmap?
        if (result != null) {
            try {

                // The cropped image is read back from the URI the view wrote to, so what is saved
                // is the file output.
                val uri = result.uriContent
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)



                // Shapes 2, 3 and 4 are masked by PickImageUtils after cropping, while free (0)
                // and square (1) keep the rectangular crop as it is.
                if (shapeType == 2) {
                    bitmap = PickImageUtils.getOvalBitmap(bitmap!!)
                } else if (shapeType == 3) {
                    bitmap = PickImageUtils.getHeartBitmap(bitmap!!)
                } else if (shapeType == 4) {
                    bitmap = PickImageUtils.getStarBitmap(bitmap!!)
                }


                val dialogFragment = StickerUtils.currentDialog
                // The bitmap travels through StickerUtils storage, and the intent only flags this,
                // matching the BITMAP_CACHE path onCreate reads.
                StickerUtils.saveAuxBitmap(this, bitmap!!);
                val returnIntent = Intent().apply {
                    putExtra("BITMAP_CACHE", true)
                }
                setResult(RESULT_OK, returnIntent)
                finish()


            } catch (e: IOException) {
                // A decode failure is only logged; the activity stays open with no result set.
                e.printStackTrace()
            }
        } else {
            // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
            finish()
        }
    }

    //endregion
    override fun onToolSelected(toolTypeCropper: ToolType?) {

        if (toolTypeCropper == ToolType.SELECT_SHAPE) {
            // The shape tool cycles free rectangle, square (1:1 fixed), oval, heart, star, then
            // back to free rectangle. Slot 0 of the tools list is that tool, and its icon shows
            // the shape just chosen. Heart and star crop a square and are masked after cropping.
            if (mCropImageView.cropShape == CropImageView.CropShape.RECTANGLE && !mCropImageView.isFixAspectRatio) {
                // Slot 0 now shows the square icon.
                toolsAdapter.tools[0] =
                    ToolModel(
                        "select_shape",
                        R.drawable.crop_image_menu_select_shape_squre,
                        ToolType.SELECT_SHAPE
                    )

                // The current step is read from the view's state plus shapeType. For example,
                // RECTANGLE with a free ratio means free, so this branch moves to square and fixes
                // the ratio at 1:1.
                shapeType = 1
                mCropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                mCropImageView.setAspectRatio(1, 1)
                mCropImageView.setFixedAspectRatio(true)
                mCropImageView.setFixedAspectRatio(true)
            } else if (mCropImageView.cropShape == CropImageView.CropShape.RECTANGLE && mCropImageView.isFixAspectRatio && shapeType < 3) {
                // Reached from square only; the shapeType < 3 guard separates square from heart
                // and star, which are also fixed-ratio rectangles.
                toolsAdapter.tools[0] =
                    ToolModel(
                        "select_shape",
                        R.drawable.crop_image_menu_select_shape_circle,
                        ToolType.SELECT_SHAPE
                    )

                // Oval keeps the 1:1 fixed ratio set at the square step.
                shapeType = 2
                mCropImageView.cropShape = CropImageView.CropShape.OVAL
                mCropImageView.setFixedAspectRatio(true)
            } else if (mCropImageView.cropShape == CropImageView.CropShape.OVAL) {
                // An OVAL view can only be the oval step, so the next step is heart.
                toolsAdapter.tools[0] =
                    ToolModel(
                        "select_shape",
                        R.drawable.ic_corazon,
                        ToolType.SELECT_SHAPE
                    )

                // Heart goes back to a fixed rectangle, still at 1:1, and handleCropResult applies
                // the heart mask after cropping.
                shapeType = 3
                mCropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                mCropImageView.setFixedAspectRatio(true)
            } else if (shapeType == 3) {
                // The view is already a fixed 1:1 rectangle, so only shapeType and the icon change
                // for star.
                toolsAdapter.tools[0] =
                    ToolModel(
                        "select_shape",
                        R.drawable.ic_estrella,
                        ToolType.SELECT_SHAPE
                    )

                shapeType = 4
                mCropImageView.setFixedAspectRatio(true)
            } else {
                // Reached from star (shapeType 4) or any state not matched above, and resets to
                // the free rectangle.
                toolsAdapter.tools[0] =
                    ToolModel(
                        "select_shape",
                        R.drawable.crop_image_menu_select_shape_free,
                        ToolType.SELECT_SHAPE
                    )


                // Unfixing the ratio is what lets the next press match the first branch again.
                shapeType = 0
                mCropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                mCropImageView.setFixedAspectRatio(false)
            }
            // Only the shape tool's slot is redrawn.
            toolsAdapter.notifyItemChanged(0)
        }
        if (toolTypeCropper == ToolType.ROTATE_LEFT) {
            // Left rotation negates the configured step, so a rotationDegrees of 90 turns the
            // image by -90.
            val degrees: Int = -options!!.rotationDegrees
            mCropImageView.rotateImage(degrees)
        }
        if (toolTypeCropper == ToolType.ROTATE_RIGHT) {
            mCropImageView.rotateImage(options!!.rotationDegrees)
        }
        if (toolTypeCropper == ToolType.FLIP_HORIZONTALLY) {
            // The view toggles its flip flag and reapplies its matrix to show the flip.
            mCropImageView.flipImageHorizontally()
        }
        if (toolTypeCropper == ToolType.FLIP_VERTICALLY) {
            mCropImageView.flipImageVertically()
        }


    }

    companion object {
        const val DEFAULT_INDEX = 0

    }




    fun showSaveDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.msg_save_image))
        // The save is passed as the action to showInterstitial rather than called here, so it runs
        // through InterstitialAdManager.
        builder.setPositiveButton(R.string.save_dialog) { dialog, which ->
            InterstitialAdManager.showInterstitial(this@CropImageActivity, "CropActivity", action = { saveCroppedImage() }
            )

        }
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            dialog.dismiss()
        }
        // Discard leaves without setting a result, so nothing is stored with StickerUtils.
        builder.setNeutralButton(R.string.discard_dialog) { dialog, which ->
            super.onBackPressed()
            finish()
        }

        builder.create().show()
    }



    /**
     * Hands back the image the activity opened with, through the same StickerUtils store and
     * BITMAP_CACHE flag as a finished crop, so the caller reads it the same way.
     */
    fun finishWithCachedBitmap(){
        val dialogFragment = StickerUtils.currentDialog
        StickerUtils.saveAuxBitmap(this, cachedBitmap!!);
        val returnIntent = Intent().apply {
            putExtra("BITMAP_CACHE", true)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }


}
