/*
 * Draws text twice per frame, first as a stroked outline and then filled in the view's current
 * text colour, each laid out centred across the view's width. setShadowLayer doubles as the
 * outline setter: its radius becomes the stroke width and its colour the stroke colour, while the
 * shadow is still passed to the base view. Each setter that changes colour, size or face rebuilds
 * both paints with initPaints and requests a redraw, and most also request a layout. onMeasure
 * grows the box by twice the stroke plus one pixel so the outline fits.
 */
package cn.nordebex.android.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    /**
     * Set by setTextColor; 0 until then. onDraw replaces the fill colour each frame anyway.
     */
    private int fillColor;
    /**
     * strokeColor and strokeWidth are set only by setShadowLayer and are 0 before it; a stroke
     * width of 0 draws a one-pixel hairline.
     */
    private int strokeColor;
    private float strokeWidth;

    /**
     * Set only through setText(String). The width is measured from getText(), which follows every
     * setText overload and the layout's text.
     */
    private String text = "";
    private TextPaint strokePaint;
    private TextPaint fillPaint;
    /**
     * Paint ascent, which is negative, refreshed on every measure.
     */
    private int ascent = 0;

    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = .0f;
    private boolean includePad = true;

    public OutlineTextView(Context context) {
        super(context);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Returns an exact size unchanged; otherwise uses the stroked text width plus horizontal
     * padding, capped by an AT_MOST size. Example: text 80 wide with padding 10 and 10 gives 100,
     * or 90 under AT_MOST 90.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int n = (int) strokePaint.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(n, size);
            } else {
                size = n;
            }
        }
        return size;
    }

    /**
     * Reads the text size and typeface from the base view and the colours and stroke from the
     * fields. Callers must update the fields before calling it.
     */
    private void initPaints() {
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(getTextSize());
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(getTypeface());

        strokePaint = new TextPaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(getTextSize());
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(getTypeface());
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // New layouts are built on each draw, stroke first so the fill covers its inner half, both
        // drawn from the canvas origin.
        StaticLayout stroke =
                new StaticLayout(getText(), strokePaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
                        lineSpacingExtra, includePad);
        stroke.draw(canvas);
        // The fill takes the TextView's current colour, however it was set.
        fillPaint.setColor(getCurrentTextColor());
        StaticLayout fill = new StaticLayout(getText(), fillPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra,
                includePad);
        fill.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StaticLayout measureTextLayout =
                new StaticLayout(getText(), strokePaint, measureSize(widthMeasureSpec), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
                        lineSpacingExtra, includePad);
        // Example: a stroke of 3 gives 7.
        int outlineOffset = (int) (strokeWidth * 2 + 1);
        int width = measureSize(widthMeasureSpec) + outlineOffset;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Because the ascent is negative, -ascent + descent is the height of one line.
        ascent = (int) strokePaint.ascent();
        if (heightMode != MeasureSpec.EXACTLY) {
            // Line count times single-line height plus the offset: 2 lines of 20 with a stroke of
            // 3 gives 47. An exact size is kept and a maximum size caps it.
            int h = measureTextLayout.getLineCount()
                    * ((int) (-ascent + strokePaint.descent()) + getPaddingTop() + getPaddingBottom()) + outlineOffset;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(h, height);
            } else {
                height = h;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        strokeWidth = radius;
        strokeColor = color;
        requestLayout();
        invalidate();
        // Rebuilt last, so the new paints pick up the stroke width and colour set just above.
        initPaints();
    }

    /**
     * An overload taking String, not an override of setText(CharSequence).
     */
    public void setText(String text) {
        super.setText(text);
        // The base view stores null as the empty text.
        this.text = getText().toString();
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Stored before initPaints runs, so the rebuilt fill paint uses the new colour.
        this.fillColor = color;
        invalidate();
        initPaints();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        requestLayout();
        invalidate();
        initPaints();
    }

}
