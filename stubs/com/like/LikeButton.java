// Stand-in for the LikeButton library's LikeButton: a heart, filled when liked and outlined when not; a tap
// flips it and tells the listener, setLiked does not.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setColor(Color.rgb(229, 57, 53));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setLiked(!liked);
        if (listener != null) {
            if (liked) listener.liked(this);
            else listener.unLiked(this);
        }
        return true;
    }

    /**
     * Draws a bare two-curve heart, 80% of the smaller padded side and centred (an unpadded 100x60
     * view gives size 48 at 26,6); the library uses icon drawables and animates a burst on like.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) * 0.8f;
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        heart.reset();
        heart.moveTo(left + size / 2, top + size);
        heart.cubicTo(left - size * 0.1f, top + size * 0.55f, left + size * 0.1f, top, left + size / 2, top + size * 0.3f);
        heart.cubicTo(left + size * 0.9f, top, left + size * 1.1f, top + size * 0.55f, left + size / 2, top + size);
        heart.close();
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
