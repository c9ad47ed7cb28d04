/*
 * Holds one centred ImageView that shows a bitmap. Each setBitmap call swaps in a new image view.
 */
package sticker.wastickerspps.animated.editsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TextStickerView extends RelativeLayout {

    public ImageView bitmapHolder;

    public TextStickerView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public void setBitmap(Bitmap bitmap) {
        // The old holder is removed first so that only one image child exists. On the first call
        // the field is null and nothing is removed.
        if (this.bitmapHolder != null) {
            removeView(this.bitmapHolder);
        }
        // A fresh view is created per call, so a reference taken from getBitmapHolderImageView
        // earlier goes stale.
        this.bitmapHolder = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        this.bitmapHolder.setLayoutParams(layoutParams);
        this.bitmapHolder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.bitmapHolder.setAdjustViewBounds(true);
        this.bitmapHolder.setDrawingCacheEnabled(true);
        this.bitmapHolder.setImageBitmap(bitmap);
        addView(this.bitmapHolder);
    }

    /**
     * Returns null until setBitmap has been called once.
     */
    public ImageView getBitmapHolderImageView() {
        return this.bitmapHolder;
    }
}
