package com.calrelia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text that runs from the right edge to the left, over and over.
 */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content;
    /** Distance moved per frame, in dp. */
    private float speed = 1f;
    private float offset;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getContent() {
        return content;
    }

    /** Shows the text, starting at the right edge. */
    public void setContent(String content) {
        this.content = content;
        offset = getWidth();
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        canvas.drawText(content, offset, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        offset -= speed * getResources().getDisplayMetrics().density;
        if (offset < -paint.measureText(content)) {
            offset = getWidth();
        }
        postInvalidateOnAnimation();
    }
}
