/*
 * Draws the eraser preview over the image: a translucent red circle of the given radius, centred
 * offsetY above (centerX, centerY). A small opaque red dot marks (centerX, centerY) whenever
 * offsetY is positive. The activity writes the public fields and then calls invalidate to repaint.
 */
package sticker.wastickerspps.animated.ImageEraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushImageView extends AppCompatImageView {
    public float dotRadius;
    public float centerX;
    public float centerY;
    public float radius;
    public float offsetY;
    /**
     * Opacity of the brush circle, out of 255.
     */
    public int alpha;

    public BrushImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Sizes scale with the screen density: 2.75 gives a default radius of 90.75 px.
        float density = getResources().getDisplayMetrics().density;
        alpha = 200;
        offsetY = density * 100;
        centerX = density * 166;
        centerY = density * 200;
        radius = density * 33;
        dotRadius = density * 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas.getSaveCount() > 1) {
            canvas.restore();
        }
        canvas.save();
        // Small solid dot marking the touch point when the brush is offset from it
        if (this.offsetY > 0.0f) {
            int color = Color.argb(255, 255, 0, 0);
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerY, dotRadius, paint);
        }
        int brushColor = Color.argb(alpha, 255, 0, 0);
        Paint brushPaint = new Paint();
        brushPaint.setColor(brushColor);
        brushPaint.setAntiAlias(true);
        // The circle sits offsetY above the dot, over the point that is actually erased.
        canvas.drawCircle(centerX, centerY - offsetY, radius, brushPaint);
    }
}
