/*
 * Lets the user edit a photo on two stacked PhotoEditor layers. The main editor holds images,
 * text, emoji, sticker bitmaps and filter effects. The shape editor above it holds brush shapes
 * and erasing. Choosing an item in the tools list opens a bottom sheet or the text dialog, or
 * slides the filter or sticker list into view, and the callbacks from those either add content to
 * the main editor or change the shared ShapeBuilder. Images come from the launching intent, a
 * cached bitmap, or the camera and gallery launchers registered in onCreate. Saving draws both
 * layers into one 512-pixel square, writes it as a sticker file and a database entry on an IO
 * coroutine, then finishes with result code 231.
 */
package com.dorrelin.photoediting

import ad.Ads
import app.sticker.CategoryAdapter
import app.sticker.StickerCategoryListener
import app.sticker.FilterListener
import app.sticker.StickerAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.editor.listeners.StickerCategory
import app.editor.listeners.StickerType
import app.listeners.DialogDismissAltListener
import app.listeners.DialogDismissListener
import app.listeners.DialogExitListener
import app.listeners.DialogSaveAltListener
import app.listeners.DialogSaveListener
import app.share.StickerApi
import app.share.StickerUtils
import app.stickers.dao.AppExecutors
import base.BaseActivity
import com.dorrelin.photoediting.photoeditor.hideGraphicButtons
import com.dorrelin.photoediting.photoeditor.setActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import data.StickerEntry
import ivan.fernandez.publicidad.Access
import ivan.fernandez.tools.basededatos.AppDatabase
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AdScreenHandler
import app.listeners.MultiResultCallback
import app.listeners.MultiCallback
import listeners.EditResultCallback
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.AdVisibilityCallback
import tools.ToolType
import tools.ToolsAdapter

class EditImageActivity : BaseActivity(),
    OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    ShapeBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    BitmapListFragment.Listener,
    ToolsAdapter.OnItemSelected,
    StickerCategoryListener,
    FilterListener {

    /**
     * Editor for the photo layer. Everything except brush, shape and eraser input goes here, and
     * its view cache is what handleBackPress checks before asking to save.
     */
    lateinit var mPhotoEditor: PhotoEditor
    /**
     * Editor for the layer drawn over the photo. Only the SHAPE and ERASER tools act on it, and
     * saveImage draws its bitmap on top of the photo layer's.
     */
    private lateinit var mShapeEditor: PhotoEditor
    private lateinit var mPhotoEditorView: PhotoEditorView
    private lateinit var mShapeEditorView: PhotoEditorView
    private lateinit var mPropertiesBSFragment: PropertiesBSFragment
    private lateinit var mShapeBSFragment: ShapeBSFragment
    /**
     * Shape settings shared by the shape bottom sheet callbacks. Each setter changes it and must
     * then pass it to mShapeEditor again through setShape for the change to take effect. It is
     * first assigned when SHAPE is selected, so that must happen before any setter runs.
     */
    private lateinit var mShapeBuilder: ShapeBuilder
    private lateinit var mEmojiBSFragment: EmojiBSFragment
    private lateinit var mRvTools: RecyclerView
    private lateinit var mRvFilters: RecyclerView
    private lateinit var mRvStickers: RecyclerView
    /**
     * Built when the field is initialised, with this activity as its listener, so filter picks
     * arrive in onCategorySelected.
     */
    private val filterAdapter = CategoryAdapter(this)
    private lateinit var mRootView: ConstraintLayout
    /**
     * Reused by both slide toggles. Each toggle clones the current root layout into it first, so
     * nothing left from an earlier toggle carries over.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Read by handleBackPress, which closes an open list instead of leaving the screen.
     */
    private var showingFilters = false
    private var showingStickers = false
    private lateinit var activityResultCamera: ActivityResultLauncher<Intent>
    private lateinit var activityResultGallery: ActivityResultLauncher<Intent>
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set to true when a chosen sticker category has no cached list. Nothing in this class resets
     * it.
     */
    var bitmapMissing: Boolean = false

    /**
     * Emoji picks arrive as strings and go to addEmoji on the photo layer, which is the only
     * editor given the emoji typeface.
     */
    override fun addText(text: String) {
        mPhotoEditor.addEmoji(text)
    }

    /**
     * Categories map to StickerUtils.stickerCache keys 1 to 6. An unmapped category, or a key
     * with no cached list, yields null.
     */
    override fun onTypeSelected(selected: StickerType) {
         val fragment = when (selected) {
            StickerType.UNO -> {
                StickerUtils.stickerCache[1]?.let {
                    BitmapListFragment(it)
                }
            }
            StickerType.DOS -> {
                StickerUtils.stickerCache[2]?.let {
                    BitmapListFragment(it)
                }
            }
            StickerType.TRES -> {
                StickerUtils.stickerCache[3]?.let {
                    BitmapListFragment(it)
                }
            }
            StickerType.CUATRO -> {
                StickerUtils.stickerCache[4]?.let {
                    BitmapListFragment(it)
                }
            }
            StickerType.CINCO -> {
                StickerUtils.stickerCache[5]?.let {
                    BitmapListFragment(it)
                }
            }
            StickerType.SEIS -> {
                StickerUtils.stickerCache[6]?.let {
                    BitmapListFragment(it)
                }
            }
            else -> null
        }

        // A null fragment still reaches showBottomSheet, which returns at once, so the flag and
        // the ad request (skipped when no controller exists) are the only response.
        if (fragment != null) {
            fragment.listener = this
        }else{
            bitmapMissing = true
            Ads.controller?.request()
        }
        showBottomSheet(fragment)
    }

    override fun onToolSelected(toolType: ToolType) {
        // Every selection first turns off drawing on the shape layer. Only SHAPE turns it back on,
        // so any other tool leaves the layer not drawing until the eraser or SHAPE is chosen.
        mShapeEditor.setBrushDrawingMode(false)
        when (toolType) {
            ToolType.SHAPE -> {
                mShapeEditor.setBrushDrawingMode(true)
                // Each SHAPE selection starts from a fresh ShapeBuilder, so earlier stroke width,
                // colour, opacity and type are dropped.
                mShapeBuilder = ShapeBuilder()
                mShapeEditor.setShape(mShapeBuilder)
                showBottomSheet(mShapeBSFragment)
            }
            ToolType.TEXT -> {
                // The dialog opens empty with white text. onDone then adds the typed text, in the
                // chosen colour, to the photo layer, not to the shape layer.
                val dialog = TextEditorDialog.show(
                    this, "", ContextCompat.getColor(this, R.color.white)
                )
                    dialog.listener = object : TextEditorDialog.TextEditorListener {
                    override fun onDone(colorCode: Int, inputText: String) {
                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(colorCode)
                        getPhotoEditor().addText(inputText, styleBuilder)
                    }
                }
            }
            // The eraser works on the shape layer only, so it removes drawn shapes and leaves
            // photo content alone.
            ToolType.ERASER -> mShapeEditor.brushEraser()
            // Filters and stickers slide a horizontal list in instead of opening a bottom sheet. A
            // back press slides it out again.
            ToolType.FILTER -> toggleFilterView(true)
            ToolType.EMOJI -> showBottomSheet(mEmojiBSFragment)
            ToolType.STICKER -> toggleStickerView(true)
        }
    }




    /**
     * Only logs. Adding or removing views needs no other handling here.
     */
    override fun onAddViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int,
    ) {
        Log.d(
            TAG,
            "onAddViewListener() called with: viewType = [$viewType]," +
                " numberOfAddedViews = [$numberOfAddedViews]",
        )
    }

    override fun onRemoveViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int,
    ) {
        Log.d(
            TAG,
            "onRemoveViewListener() called with: viewType = [$viewType]," +
                " numberOfAddedViews = [$numberOfAddedViews]",
        )
    }


    @SuppressLint("MissingPermission")
    override fun onStoragePermissionResult(isGranted: Boolean) {
        // Saving goes ahead only when permission is granted. A refusal does nothing.
        if (isGranted) {
            saveImage()
        }
    }

    fun getPhotoEditor(): PhotoEditor {
        return mPhotoEditor
    }

    /**
     * The sheet gives an integer width, and the builder takes it as a float, for example 25
     * becomes 25.0f.
     */
    override fun setStrokeWidth(width: Int) {
        mShapeBuilder.withShapeSize(width.toFloat())
        mShapeEditor.setShape(mShapeBuilder)
    }

    override fun setStrokeColor(color: Int) {
        mShapeBuilder.withShapeColor(color)
        mShapeEditor.setShape(mShapeBuilder)
    }

    override fun setOpacity(opacity: Int) {
        mShapeBuilder.withShapeOpacity(opacity)
        mShapeEditor.setShape(mShapeBuilder)
    }

    fun getShapeEditor(): PhotoEditor {
        return mShapeEditor
    }

    override fun setShapeType(shape_type: ShapeType) {
        mShapeBuilder.withShapeType(shape_type)
        mShapeEditor.setShape(mShapeBuilder)
    }

    /**
     * The selected category's filter is applied to the photo layer only. The shape layer is never
     * filtered.
     */
    override fun onCategorySelected(emojiName: StickerCategory) {
        getPhotoEditor().setFilterEffect(emojiName.filter)
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        Log.d(TAG, "onTouchView() called with: event = [$event]")
    }


    /**
     * Edit actions decode the data URI into a bitmap and add it to the main editor as a movable
     * image, ignoring imgSource. Other intents with an image/ MIME type set imgSource directly as
     * the background. An IOException is printed and nothing is loaded.
     */
    fun loadImageFromIntent(imgSource: ImageView) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_EDIT, "action_nextgen_edit" ->
                try {
                    val uri = intent.data
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    mPhotoEditor.addImage(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            else -> {
                val intentType = intent.type
                if (intentType != null && intentType.startsWith("image/")) {
                    val imageUri = intent.data
                    if (imageUri != null) {
                        imgSource.setImageURI(imageUri)
                    }
                }
            }
        }
    }

    /**
     * Called when a bitmap is picked from a sticker list. It is added to the photo layer as a
     * movable image.
     */
    override fun loadBitmap(resultBitmap: Bitmap) {
        mPhotoEditor.addImage(resultBitmap)
    }

    @SuppressLint("NonConstantResourceId", "MissingPermission")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgUndo -> mPhotoEditor.undo()
            R.id.imgRedo -> mPhotoEditor.redo()
            // Sharing only shows a message asking the user to save first.
            R.id.imgShare -> {
                val message = getString(R.string.msg_save_image_to_share)
                showMessage(message)
            }

            R.id.imgCamera -> {
                // Below Android M there are no runtime permissions, so the camera opens straight
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val packageName: String = getPackageName()
                    var cameraPermissionEnable = false
                    try {
                        val pm = getPackageManager()
                        // Searches the manifest's requested permissions. A runtime request is made
                        // only when CAMERA is declared there and not yet granted. If it is not
                        // declared, or the package lookup fails, the camera opens without asking.
                        val info =
                            pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                        val permissions = info.requestedPermissions
                        if (permissions != null && permissions.isNotEmpty()) {
                            for (perm in permissions) {
                                if (Manifest.permission.CAMERA == perm) {
                                    cameraPermissionEnable = true
                                    break
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Treated as the camera permission not being requested
                    }
                    val checkCameraPermission = cameraPermissionEnable &&
                        ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA,
                        ) != PackageManager.PERMISSION_GRANTED
                    if (checkCameraPermission) {
                        // Request code 987 must match the value checked in
                        // onRequestPermissionsResult, which opens the camera once the user grants
                        // it.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                            ),
                            987,
                        )
                    } else {
                        openCamera()
                    }
                } else {
                    openCamera()
                }

            }

            R.id.imgGallery -> {
                // Drawing is turned off so no stray stroke lands on the shape layer. The chooser's
                // result goes to the MultiResultCallback registered in onCreate.
                mShapeEditor.setBrushDrawingMode(false)
                val galleryIntent = Intent()
                galleryIntent.type = "image/*"
                galleryIntent.action = Intent.ACTION_GET_CONTENT
                galleryIntent.putExtra("requestCode", 53)
                activityResultGallery.launch(
                    Intent.createChooser(galleryIntent, "Select Picture"),
                )
            }
        }
    }

    /**
     * Turns shape drawing off, then launches the capture intent through activityResultCamera,
     * whose MultiCallback receives the photo.
     */
    fun openCamera() {
        mShapeEditor.setBrushDrawingMode(false)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activityResultCamera.launch(intent.putExtra("requestCode", 52))
    }

    /**
     * The result launchers are registered before any other setup, as the Activity Result API needs
     * them registered before the activity starts. The editors are built before loadImageFromIntent
     * uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        // Every back press, whether from the system or the toolbar, goes through handleBackPress.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EditResultCallback(this),
        )

        activityResultCamera = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiCallback(this),
        )

        activityResultGallery = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiResultCallback(this),
        )

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EditResultCallback(this),
        )

        mPhotoEditorView = findViewById<View>(R.id.photoEditorView) as PhotoEditorView
        mShapeEditorView = findViewById<View>(R.id.shapeEditorView) as PhotoEditorView

        // Both editor views are made square, as wide as the usable screen width
        val screenWidth: Int
        // On Android R and later the width excludes system-bar insets. For example, bounds 1080
        // wide with no side insets give 1080 by 1080 views, and a 126-pixel side bar gives 954.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenWidth = windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
        }
        mPhotoEditorView.layoutParams.height = screenWidth
        mPhotoEditorView.layoutParams.width = screenWidth
        mShapeEditorView.layoutParams.height = screenWidth
        mShapeEditorView.layoutParams.width = screenWidth

        mPhotoEditorView.setActivity(this)

        mRvTools = findViewById(R.id.rvConstraintTools)
        mRvFilters = findViewById(R.id.rvFilterView)
        mRootView = findViewById(R.id.rootView)
        mRvStickers = findViewById(R.id.rvStickersView)

        findViewById<ImageView>(R.id.imgUndo).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgRedo).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgCamera).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgGallery).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgShare).setOnClickListener(this)



        val container = findViewById<FrameLayout>(R.id.ad_view_container)

            Access.loadBanner(
                container,
                this,
                true,
            )

        // With no ad controller set, no observers are added. Those that are added follow this
        // activity's lifecycle.
        Ads.controller?.apply {
            val containerHandler = AdVisibilityCallback(container)
            containerState.observe(this@EditImageActivity) {
                containerHandler(it)
            }
            val screenHandler = AdScreenHandler(this@EditImageActivity)
            screenState.observe(this@EditImageActivity) {

                screenHandler(it)
            }
        }

        Typeface.createFromAsset(assets, "beyond_wonderland.ttf")




        // Each sheet is created once and reused. showBottomSheet skips one that is already added,
        // so repeated taps never show it twice.
        mPropertiesBSFragment = PropertiesBSFragment()
        mEmojiBSFragment = EmojiBSFragment()
        mShapeBSFragment = ShapeBSFragment()

        mEmojiBSFragment.listener = this
        mPropertiesBSFragment.listener = this
        mShapeBSFragment.listener = this


        val llmTools = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvTools.layoutManager = llmTools
        mRvTools.adapter = ToolsAdapter(this, this)

        val llmFilters = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvFilters.layoutManager = llmFilters
        mRvFilters.adapter = filterAdapter

        val llmStickers = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvStickers.layoutManager = llmStickers
        mRvStickers.adapter = StickerAdapter(this)

        // Text pinch scaling is on unless the launcher passes false.
        val isPinchZoomEnable = intent.getBooleanExtra("PINCH_TEXT_SCALABLE", true)


        val mEmojiTypeFace = Typeface.createFromAsset(assets, "emojione-android.ttf")



        // Only the photo layer gets the emoji typeface, which is why addText sends emoji to
        // mPhotoEditor.
        mPhotoEditor =
            PhotoEditor.Builder(this, mPhotoEditorView).apply {
                isTextPinchScalable = isPinchZoomEnable
                emojiTypeface = mEmojiTypeFace
            }.build()
        mShapeEditor =
            PhotoEditor.Builder(this, mShapeEditorView).apply {
                isTextPinchScalable = isPinchZoomEnable
            }.build()

        // Only the photo layer reports events to this activity. Shape-layer changes are not logged
        // or routed here.
        mPhotoEditor.setOnPhotoEditorListener(this)
        loadImageFromIntent(mPhotoEditorView.source)
        loadImageFromIntent(mShapeEditorView.source)
        FileSaveHelper(this)

        // An optional cached bitmap from StickerUtils is added to the photo layer as a movable
        // image.
        if (intent.getBooleanExtra("BITMAP_CACHE", false)) {
            mPhotoEditor.addImage(StickerUtils.loadAuxBitmap(this))
        }

    }

    /**
     * Reopens the text dialog pre-filled with the tapped text and colour. EditTextListener applies
     * the result to that same view.
     */
    override fun onEditTextChangeListener(view: View, text: String, colorCode: Int) {
        val dialog = TextEditorDialog.show(this, text, colorCode)
        dialog.listener = EditTextListener(view, this)
    }



    /**
     * Handle back press
     * Check if showing stickers or filters, if yes, then hide them
     * else, ask to save unsaved changes or finish.
     */
    fun handleBackPress() {
        // The order matters: an open sticker list closes first, then a filter list, and only then
        // are unsaved changes checked.
        if (showingStickers) {
            toggleStickerView(false)
        } else if (showingFilters) {
            toggleFilterView(false)
        } else if (!mPhotoEditor.isCacheEmpty) {

            val message = getString(R.string.msg_save_image)
            val alert = AlertDialog.Builder(this)
            alert.setMessage(message)
            alert.setPositiveButton(R.string.save_dialog, DialogSaveListener(this))
            alert.setNegativeButton(R.string.cancel, DialogDismissListener())

            // Save, cancel and discard map to separate listeners. Discarding leaves without
            // saving.
            alert.setNeutralButton(R.string.discard_dialog, DialogExitListener(this))
            alert.create().show()
        } else finish()
    }

    @SuppressLint("ResourceAsColor")
    fun saveImage() {
        // The dialog is kept in progressDialog so the IO coroutine can dismiss it. It cannot be
        // cancelled, which blocks input while saving.
        ProgressDialog(this).run {
            progressDialog = this
            setMessage("Saving...")
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            show()
        }
        // Runs on the main thread inside lifecycleScope, since saveAsBitmap suspends and works
        // with views.
        lifecycleScope.launch {
            mPhotoEditorView.setBackgroundColor(Color.TRANSPARENT)


            val saveSettings =
                SaveSettings.Builder().apply {
                    // The empty parts of each layer stay transparent without this option, which in
                    // PhotoEditor crops the transparent borders and would misalign the two layers.
                    isTransparencyEnabled = false
                    isClearViewsEnabled = false
                }.build()

            // The library's helper-box clearing knows only the close button and the border.
            mPhotoEditorView.hideGraphicButtons()


            // Both layers are captured with the same settings, so their bitmaps match in framing.
            val save = mPhotoEditor.saveAsBitmap(saveSettings)

            val save2 = mShapeEditor.saveAsBitmap(saveSettings)

            // Both layer bitmaps are stretched into a fixed 512 by 512 canvas, whatever their own
            // size. For example, 1080-pixel square layers are scaled by about 0.474. The photo is
            // drawn first and the shapes on top.
            val size = 512
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val drawable1 = BitmapDrawable(save)
            val drawable2 = BitmapDrawable(save2)


            drawable1.setBounds(0, 0, size, size)
            drawable2.setBounds(0, 0, size, size)

            drawable1.draw(canvas)
            drawable2.draw(canvas)
            // File writing and database work run on a separate IO scope. finish below does not
            // wait for them.
            CoroutineScope(Dispatchers.IO).launch {
                // The current time in milliseconds is used as both the file name and the name
                // stored in the entry.
                val name = "" + System.currentTimeMillis()


                StickerApi.saveStickerFile(
                    this@EditImageActivity,
                    StickerApi.padToSquare(
                        this@EditImageActivity,
                        bitmap,
                    ), name,
                )


                progressDialog?.dismiss()

                 showMessage("Image Saved Successfully")

                val db = AppDatabase.DatabaseFactory.getInstance(this@EditImageActivity, AppExecutors())
                // lastPosition is the number of entries in the highest pack, and lastDay is that
                // pack number, with 0 treated as 1. For example, pack 3 holding 12 entries gives a
                // new entry at pack 3, position 13. Pack 3 holding 29 gives pack 4, position 1.
                var lastPosition: Int? = db?.let { it.stickerDao()?.countByPack(it.stickerDao()!!.getLastPack()) }
                var lastDay = db?.stickerDao()?.getLastPack() ?: 0
                if (lastDay == 0) lastDay = 1

                // A day holds at most 29 entries, then a new day starts
                if (lastPosition != null && lastPosition == 29) {
                    lastDay++
                    lastPosition = 0
                }

                // With no database, lastPosition stays null, so no entry is made. An entry whose
                // key already exists is not inserted again.
                val item = lastPosition?.let { StickerEntry(lastDay, it + 1, name) }

                if (item != null && db?.stickerDao()?.findById(item.key) == null) {
                    db?.stickerDao()?.insert(item)
                }
            }

            // Result code 231 goes back with the original intent as soon as the canvas is drawn,
            // before the IO work finishes.
            setResult(231, intent)
            finish()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> handleBackPress()

            R.id.done -> {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.msg_save_image_2))
                builder.setPositiveButton(R.string.save_dialog, DialogSaveAltListener(this))
                builder.setNegativeButton(R.string.cancel, DialogDismissAltListener())
                builder.create().show()

            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 987 is handled here. A grant opens the camera. A refusal or an empty result
        // shows a toast.
        if (requestCode == 987) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Toast.makeText(
                    this,
                    R.string.crop_image_activity_no_permissions,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    /**
     * Shows the specified bottom sheet fragment.
     *
     * Checks if the provided fragment is not null and not already added.
     * Then displays it using its own tag.
     *
     * @param bottomSheetDialogFragment The BottomSheetDialogFragment instance to be shown.
     */
    fun showBottomSheet(bottomSheetDialogFragment: BottomSheetDialogFragment?) {
        // Exit if the fragment is null or already added
        if(bottomSheetDialogFragment == null || bottomSheetDialogFragment.isAdded) {
            return
        }

        // Display the fragment using the support fragment manager and its tag
        bottomSheetDialogFragment.show(
            supportFragmentManager,
            bottomSheetDialogFragment.tag // Fragment tag
        )
    }

    /**
     * When shown, the list is anchored to both parent edges so it spans the width. When hidden,
     * its start is tied to the parent's end and its end cleared, which puts it just past the right
     * edge.
     */
    fun toggleFilterView(show: Boolean) {
        showingFilters = show
        constraintSet.clone(mRootView)

        val filterId = mRvFilters.id
        if (show) {
            constraintSet.clear(filterId, ConstraintSet.START)
            constraintSet.connect(filterId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(filterId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            constraintSet.connect(filterId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.clear(filterId, ConstraintSet.END)
        }

        val changeBounds = ChangeBounds()
        changeBounds.duration = 350
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)

        // beginDelayedTransition must run before applyTo so that the constraint change animates
        // over 350 ms instead of jumping.
        TransitionManager.beginDelayedTransition(mRootView, changeBounds)
        constraintSet.applyTo(mRootView)
    }



    /**
     * Uses the same slide-in and slide-out layout and animation as toggleFilterView, applied to
     * the sticker list.
     */
    fun toggleStickerView(show: Boolean) {
        showingStickers = show
        constraintSet.clone(mRootView)

        val stickerId = mRvStickers.id
        if (show) {
            constraintSet.clear(stickerId, ConstraintSet.START)
            constraintSet.connect(stickerId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(stickerId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            constraintSet.connect(stickerId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.clear(stickerId, ConstraintSet.END)
        }

        val changeBounds = ChangeBounds()
        changeBounds.duration = 350
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)

        TransitionManager.beginDelayedTransition(mRootView, changeBounds)
        constraintSet.applyTo(mRootView)
    }

    companion object {
        /**
         * Tag used by the listener log lines above.
         */
        private const val TAG = "EditImageActivity"
    }
}
