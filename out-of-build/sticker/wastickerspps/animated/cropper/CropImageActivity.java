/*
 * Runs the crop screen. It takes a source image and crop options from the launching intent's
 * bundle, or opens a picker when no source is given, loads the image into a CropImageView, and
 * lets the menu rotate, flip and cycle the crop shape. Choosing crop starts the view's crop task,
 * and its result comes back through onCropImageComplete to saveCroppedImage. That method applies
 * any recorded flip, then on a worker thread pads the image into a 512 by 512 transparent canvas,
 * writes it as WebP and lowers the quality while the file is 100 KiB or more. It then hands the
 * file path to EditImageActivity from MainActivity.currentActivity on the UI thread. Picker
 * results (code 200) and permission results (codes 201 and 2011) lead back into the same load
 * path, and the view's listeners are attached only between onStart and onStop.
 */
package sticker.wastickerspps.animated.cropper;

import common.FileHelper;
import common.LoadingDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import g.i_2;
import g.y_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.editsticker.EditImageActivity;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;

import w6.m_2;

/**
 * Implements both CropImageView listener interfaces so the view reports finished loads and
 * finished crops back to this activity; see onStart and onStop for when they are attached.
 */
public class CropImageActivity extends i_2 implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    /**
     * Found in onCreate; every load and every menu action goes through this view.
     */
    public CropImageView cropImageView;
    /**
     * Read from the intent bundle in onCreate and used without a null check in the menu methods,
     * so the bundle must carry the options.
     */
    public CropImageOptions cropOptions;
    /**
     * Image to load: set from the intent, replaced by a picker result, and read again in
     * onRequestPermissionsResult after a storage permission prompt.
     */
    public Uri sourceUri;

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle result of pick image chooser
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // User cancelled the image capture
                cancelCrop();
            }
            if (resultCode == Activity.RESULT_OK) {
                // Starts as true, so a result with no data, or with data but no URI, is treated as
                // a camera capture; when data is null the && below never calls data.getData().
                boolean isCamera = true;
                if (data != null && data.getData() != null) {
                    String action = data.getAction();
                    isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                // Example: a gallery pick returns a URI with no capture action, so isCamera is
                // false and that URI is used; a capture falls back to the output URI from
                // CropImage.
                Uri imageUri = !isCamera && data.getData() != null
                        ? data.getData()
                        : CropImage.getCaptureImageOutputUri(this);
                sourceUri = imageUri;

                // Both read and write storage are requested here, but the 201 handler checks only
                // the first grant result, the read permission.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            201);
                } else {
                    cropImageView.setImageUriAsync(sourceUri);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never saves a crop; it ends with a cancelled result, like the home button.
        CropState.reset();
        cancelCrop();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        cropOptions = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        // The source is loaded only on a fresh start; after recreation nothing here reloads it.
        if (savedInstanceState == null) {
            // A null or empty source means no image was supplied, so the user picks one and
            // onActivityResult takes it from there.
            if (sourceUri == null || sourceUri.equals(Uri.EMPTY)) {
                // When the camera permission must be asked first, the chooser is opened later from
                // onRequestPermissionsResult with code 2011.
                if (CropImage.isExplicitCameraPermissionRequired(this)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            2011);
                } else {
                    CropImage.startPickImageActivity(this);
                }
            } else if (CropImage.isReadExternalStoragePermissionsRequired(this, sourceUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        201);
            } else {
                cropImageView.setImageUriAsync(sourceUri);
            }
            // The ratio is fixed at start; the delayed task below relaxes it.
            cropImageView.setFixedAspectRatio(true);
        }

        g.a_2 actionBar = s();
        if (actionBar != null) {
            // The title falls back to the string resource when the options give none or an empty
            // one.
            CharSequence title = cropOptions != null && cropOptions.activityTitle != null && cropOptions.activityTitle.length() > 0
                    ? cropOptions.activityTitle
                    : getResources().getString(R.string.crop_image_activity_title);
            ((y_2) actionBar).e.setTitle(title);
            actionBar.c(true);
        }
        // One second after creation the overlay ratio is set to 1:1 and then unfixed, so the crop
        // window starts square but can be resized freely. This also runs on recreation, and the
        // Handler posts to the main looper because onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cropImageView.cropOverlayView.setAspectRatioX(1);
                cropImageView.cropOverlayView.setAspectRatioY(1);
                cropImageView.setFixedAspectRatio(false);
            }
        }, 1000);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.crop_image_menu, menu);

        // When rotation is off, both rotate items are removed; when it is on, rotate left is made
        // visible only if counter-rotation is allowed.
        if (!cropOptions.allowRotation) {
            menu.removeItem(R.id.crop_image_menu_rotate_left);
            menu.removeItem(R.id.crop_image_menu_rotate_right);
        } else if (cropOptions.allowCounterRotation) {
            menu.findItem(R.id.crop_image_menu_rotate_left).setVisible(true);
        }

        if (!cropOptions.allowFlipping) {
            menu.removeItem(R.id.crop_image_menu_flip);
        }

        if (cropOptions.cropMenuCropButtonTitle != null) {
            menu.findItem(R.id.crop_image_menu_crop).setTitle(cropOptions.cropMenuCropButtonTitle);
        }

        // cropIcon stays null unless a custom icon resource is set and loads, and only then is the
        // crop item tinted below.
        Drawable cropIcon = null;
        // Any failure while loading or setting the icon is logged, and the menu keeps its default
        // crop item.
        try {
            if (cropOptions.cropMenuCropButtonIcon != 0) {
                cropIcon = d0.a_2.c(this, cropOptions.cropMenuCropButtonIcon);
                menu.findItem(R.id.crop_image_menu_crop).setIcon(cropIcon);
            }
        } catch (Exception e) {
            Log.w("AIC", "Failed to read menu crop drawable", e);
        }



        // A color of 0 means no tint; tintMenuItem skips items that are not in the menu, such as
        // the removed rotate or flip items.
        if (cropOptions.activityMenuIconColor != 0) {
            tintMenuItem(menu, R.id.crop_image_menu_rotate_left, cropOptions.activityMenuIconColor);
            tintMenuItem(menu, R.id.crop_image_menu_rotate_right, cropOptions.activityMenuIconColor);
            tintMenuItem(menu, R.id.crop_image_menu_flip, cropOptions.activityMenuIconColor);
            if (cropIcon != null) {
                tintMenuItem(menu, R.id.crop_image_menu_crop, cropOptions.activityMenuIconColor);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With noOutputImage set, saveCroppedImage(null) simply finishes the activity.
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            if (cropOptions.noOutputImage) {
                saveCroppedImage(null);
            } else {
                Uri outputUri = cropOptions.outputUri;
                 // Without an output URI, a temp file is made in the cache dir with an extension
                 // that follows the format: PNG gives a name starting with cropped and ending in
                 // .png, and any format other than JPEG or PNG gets .webp.
                 if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
                    try {
                        String ext = cropOptions.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg"
                                : cropOptions.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
                        outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
                        Log.e("----CropImageActivity--", "-----outputUri----" + outputUri);
                    } catch (IOException e) {
                        // A temp file failure becomes an unchecked exception, which ends the menu
                        // call.
                        throw new RuntimeException("Failed to create temp file for output image", e);
                    }
                }
                // The listener is set in onStart and cleared in onStop; without it the crop result
                // would have nowhere to go, so the crop is refused with an exception.
                if (cropImageView.onCropImageCompleteListener == null) {
                    throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
                }
                // The crop runs asynchronously; its result arrives in onCropImageComplete, which
                // passes it to saveCroppedImage.
                cropImageView.startCropWorkerTask(
                        cropOptions.outputRequestWidth,
                        cropOptions.outputRequestHeight,
                        cropOptions.outputRequestSizeOptions,
                        outputUri,
                        cropOptions.outputCompressFormat,
                        cropOptions.outputCompressQuality);
            }
            return true;
        } else if (item.getItemId() == R.id.crop_image_menu_rotate_left) {
            // Left rotation uses the negative of the configured step, so a step of 90 rotates by
            // -90 degrees.
            cropImageView.rotateImage(-cropOptions.rotationDegrees);
            return true;
        } else if (item.getItemId() == R.id.crop_image_menu_rotate_right) {
            cropImageView.rotateImage(cropOptions.rotationDegrees);
            return true;
        } else if (item.getItemId() == R.id.crop_image_menu_flip_horizontally) {
            // Each flip toggles a flag on the view and reapplies its matrix, so a second tap
            // undoes the first.
            cropImageView.flipHorizontally = !cropImageView.flipHorizontally;
            cropImageView.applyImageMatrix(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
            return true;
        } else if (item.getItemId() == R.id.crop_image_menu_flip_vertically) {
            cropImageView.flipVertically = !cropImageView.flipVertically;
            cropImageView.applyImageMatrix(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
            return true;
        } else if (item.getItemId() == R.id.crop_image_menu_select_shape) {

            // Each tap advances the shape: free rectangle, square rectangle, oval, heart, star,
            // then back to free rectangle. Example: on a free rectangle this branch sets a 1:1
            // ratio, and the line after the chain fixes it.
            if (cropImageView.getCropShape() == CropImageView.CropShape.RECTANGLE && !cropImageView.cropOverlayView.fixAspectRatio){
                item.setIcon(getResources().getDrawable(R.drawable.crop_image_menu_select_shape_squre));
                cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                cropImageView.setAspectRatio(1,1);
            }else if (cropImageView.getCropShape() == CropImageView.CropShape.RECTANGLE && cropImageView.cropOverlayView.fixAspectRatio){
                item.setIcon(getResources().getDrawable(R.drawable.crop_image_menu_select_shape_circle));
                cropImageView.setCropShape(CropImageView.CropShape.OVAL);
            }
            else if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL){
                item.setIcon(getResources().getDrawable(R.drawable.ic_corazon));
                cropImageView.setCropShape(CropImageView.CropShape.HEART);
            }
            else if (cropImageView.getCropShape() == CropImageView.CropShape.HEART){
                item.setIcon(getResources().getDrawable(R.drawable.ic_estrella));
                cropImageView.setCropShape(CropImageView.CropShape.STAR);
            }else {
                // Star, or any shape not matched above, goes back to a free rectangle and returns
                // early, so the ratio is not fixed again.
                item.setIcon(getResources().getDrawable(R.drawable.crop_image_menu_select_shape_free));
                cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                cropImageView.setFixedAspectRatio(false);
                return true;
            }
            // Every branch except the last reaches this line, so square, oval, heart and star all
            // keep a fixed ratio.
            cropImageView.setFixedAspectRatio(true);//保证形状不再改变！

            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Home cancels like back, but without resetting CropState.
            cancelCrop();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 201 follows a storage request; only the first grant result is checked, and a
        // denial, an empty result or a missing sourceUri shows a toast and cancels.
        if (requestCode == 201) {
            if (sourceUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropImageView.setImageUriAsync(sourceUri);
            } else {
                Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
                cancelCrop();
            }
        }

        // Code 2011 follows the camera request, and the chooser opens whatever the user answered.
        if (requestCode == 2011) {
            CropImage.startPickImageActivity(this);
        }


    }

    /**
     * A null result, which comes from noOutputImage, just finishes without setting a result.
     * Otherwise the cropped image is read back from result.uri, the view's recorded flip is
     * applied, and the file work runs on a worker thread while a loading dialog shows.
     */
    public void saveCroppedImage(CropImageView.CropResult result) {
        if (result != null) {
            Uri uri = result.uri;
            Bitmap bmp;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                int mTransformType = result.transformType;
                // transformType 2 flips both ways, 3 flips horizontally and 4 flips vertically;
                // any other value leaves the bitmap as it was read.
                if (mTransformType == 2) {
                    bmp = CropImage.flipBoth(bmp);
                }else if (mTransformType == 3){
                    bmp = CropImage.flipHorizontal(bmp);
                }else if (mTransformType == 4){
                    bmp = CropImage.flipVertical(bmp);
                }
                // nextInt(10) picks 0 to 9, so the dialog plays one of loading0.json to
                // loading9.json.
                int r = new Random().nextInt(10);
                final LoadingDialog dialog = new LoadingDialog(CropImageActivity.this, null, null, null, "loading" + r + ".json", null, true);
                dialog.show();
                /** 判断长宽关系  然后 裁剪  添加 然后检测 大小 然后 来操作 */
                Bitmap finalBmp = bmp;
                // bmp is reassigned above, so finalBmp is the effectively final copy this thread
                // captures; the scaling and file writes stay off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String fileName = m_2.j("", System.currentTimeMillis());
                        // If findFile already returns a file for this name, scaling and
                        // compression are skipped and that file goes straight to the editor.
                        File file = FileHelper.findFile(CropImageActivity.this, fileName);

                        if (file == null) {
                            // File is not found
                            m_2.c(finalBmp);
                            Bitmap b;
                            int bottom, right;
                            // ARGB_8888 is used from API 26 on, and ARGB_4444 below it.
                            boolean create = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
                            // The longer side is scaled to 512 with the ratio kept, multiplying
                            // before dividing so integer division loses little. Example: 1000x2000
                            // asks for 256x512, so right is 512 minus the scaled width and bottom
                            // is 512.
                            if (finalBmp.getHeight() >= finalBmp.getWidth()) {
                                b = u3.b_2.g(finalBmp, 512 * finalBmp.getWidth() / finalBmp.getHeight(), 512);//保持原比例
                                right = 512 - b.getWidth();
                                bottom = 512;
                            } else {
                                // Example: 2000x1000 asks for 512x256, which gives a full-width
                                // strip whose height is 512 minus the scaled height.
                                b = u3.b_2.g(finalBmp, 512, finalBmp.getHeight() * 512 / finalBmp.getWidth());
                                right = 512;
                                bottom = 512 - b.getHeight();
                            }
                            // pad the scaled bitmap with a transparent strip to 512x512
                            try {
                                Bitmap bitmapWithTransparency;
                                if (create) {
                                    // The strip is right by bottom pixels. A square source makes
                                    // one of them 0, createBitmap throws on the zero size, and the
                                    // catch below leaves b scaled but unpadded.
                                    bitmapWithTransparency = Bitmap.createBitmap(
                                            right,bottom,Bitmap.Config.ARGB_8888);
                                } else {
                                    bitmapWithTransparency = Bitmap.createBitmap(
                                            right,bottom,Bitmap.Config.ARGB_4444);
                                }
                                Canvas canvas = new Canvas(bitmapWithTransparency);
                                Paint paint = new Paint();
                                paint.setColor(getResources().getColor(android.R.color.transparent));
                                canvas.drawRect(0F, 0F, 512F, 512F, paint);
                                // The 512x512 result starts transparent; the strip is drawn at the
                                // origin and the image after it.
                                Bitmap resultBitmap = Bitmap.createBitmap(512, 512, create ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
                                Canvas canvasResult = new Canvas(resultBitmap);
                                canvasResult.drawBitmap(bitmapWithTransparency, 0F, 0F, null);
                                // A strip narrower than 512 comes from a tall image, so the image
                                // is drawn to its right and sits flush with the right edge;
                                // otherwise the image is drawn below the strip, at the bottom.
                                if (bitmapWithTransparency.getWidth() < 512){
                                    canvasResult.drawBitmap(b, bitmapWithTransparency.getWidth(), 0.0F, null);
                                }else{
                                    canvasResult.drawBitmap(b, 0.0F, bitmapWithTransparency.getHeight(), null);
                                }
                                b = resultBitmap;
                            } catch (Exception e) {
                                Log.e("Error:", e.toString());
                            }
                            // Writes b at WebP quality 100 into the helper's directory; the file
                            // is then looked up again by name so its size can be measured.
                            try (FileOutputStream out = new FileOutputStream(new File(FileHelper.getDirectory(CropImageActivity.this), m_2.j("", fileName)))) {
                                m_2.c(b);
                                b.compress(Bitmap.CompressFormat.WEBP, 100, out); //压缩图，同时 调整到512*512
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            file = FileHelper.findFile(CropImageActivity.this, fileName);
                            long length = file.length();
                            // Size in whole KiB: for example, 153600 bytes gives 150, which starts
                            // the loop below.
                            long relLength = Integer.parseInt(String.valueOf(length / 1024));
                            //100KB以下都用原图 ,100KB 以上压缩
                            // Each round lowers the quality by 10, from 90 down to 10; a file still
                            // at 100 KiB or more after that is kept as it is.
                            for (int quality = 90; relLength >= 100 && quality > 0; quality -= 10) {
                                // Each round decodes the file as last written and re-encodes it,
                                // so losses from earlier rounds carry into later ones.
                                b = BitmapFactory.decodeFile(file.getPath());
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                b.compress(Bitmap.CompressFormat.WEBP, quality, baos);
                                byte[] imagedata = baos.toByteArray();
                                try {
                                    // The file is overwritten in place, so its new length is what
                                    // the loop test sees.
                                    FileOutputStream fos = new FileOutputStream(file);
                                    fos.write(imagedata);
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                length = file.length();
                                relLength = Integer.parseInt(String.valueOf(length / 1024));
                            }
                        }

                        // version holds the final file for the UI-thread task, because file is
                        // reassigned above.
                        File version = file;
                        CropImageActivity.this.runOnUiThread(new Runnable() {  //ui线程
                            @Override
                            public void run() {
                                try {
                                    // The editor is started from MainActivity.currentActivity with
                                    // request code 231, so its result goes there, not here. This
                                    // activity closes its dialog and finishes whether or not the
                                    // launch succeeds.
                                    Activity activity = MainActivity.currentActivity;
                                    // Source and output paths are the same, so the editor works on
                                    // this file in place.
                                    String path = version.getAbsolutePath();
                                    String output = version.getAbsolutePath();
                                    Intent intent = new Intent(activity, EditImageActivity.class);
                                    intent.putExtra("add_text_feature",true);
                                    intent.putExtra("paint_feature",true);
                                    intent.putExtra("sticker_feature",true);
                                    intent.putExtra("force_portrait", true);
                                    intent.putExtra("support_action_bar_visibility", false);
                                    // If either path check fails, the editor is not started and
                                    // the catch only logs the message.
                                    if (path == null || bd.d_2.x(path)) {
                                        throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");
                                    }
                                    intent.putExtra("source_path", path);
                                    if (output == null || bd.d_2.x(output)) {
                                        throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");
                                    }
                                    intent.putExtra("output_path", output);
                                    EditImageActivity.startForResult(MainActivity.currentActivity,
                                            intent, 231);
                                } catch (Exception e) {
                                    Log.e("Demo App", e.getMessage());
                                }
                                dialog.dismiss();
                                CropImageActivity.this.finish();
                            }
                        });                    }
                }).start();


            } catch (IOException e) {
                // If the cropped image can't be read, the error is printed and the activity stays
                // open with no dialog shown.
                e.printStackTrace();
            }

        } else {
            finish();
        }

    }
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A loaded image stays for cropping; a failed load cancels.
        if (error != null) {
            cancelCrop();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Called by the view when a crop started from the menu finishes.
        saveCroppedImage(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and removed in onStop, so results are delivered only while
        // the activity is started, and a crop chosen from the menu throws if the completion
        // listener is missing.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the view keeps no callback into a stopped activity.
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }
    public void cancelCrop() {
        // Shared exit for back, home, a cancelled pick, a failed load and denied storage
        // permission; the caller always gets RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
    public final void tintMenuItem(Menu menu, int id, int color) {
        MenuItem item = menu.findItem(id);
        // Missing items or icons are skipped, so callers can pass ids of items that were removed
        // from the menu.
        if (item == null) {
            return;
        }
        Drawable icon = item.getIcon();
        if (icon == null) {
            return;
        }
        try {
            // mutate gives this icon its own state, so the filter does not reach other users of
            // the same drawable resource; SRC_ATOP colors the visible pixels and keeps
            // transparency.
            icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            item.setIcon(icon);
        } catch (Exception e) {
            Log.w("AIC", "Failed to update menu item color", e);
        }
    }

}
