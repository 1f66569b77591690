/*
 * Paints each frame in two passes with the view's own TextPaint: a stroked pass in the outline
 * colour, then a filled pass in the saved text colours, so the fill covers the inner half of the
 * stroke. Only the two-argument constructor reads the StrokeTextView attributes; the one-argument
 * one keeps black with width 0.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn twice: first as an outline in stroke_color, stroke_width wide, then filled in the
 * text colour on top.
 */
public class StrokeTextView extends AppCompatTextView {
    private int nStrokeColor = Color.BLACK;
    private float fStrokeWidth = 0;
    /**
     * True only while onDraw runs its two passes.
     */
    private boolean bDrawing = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        nStrokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, nStrokeColor);
        fStrokeWidth = a.getDimension(R.styleable.StrokeTextView_stroke_width, fStrokeWidth);
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // setTextColor invalidates; bDrawing keeps the colour swaps here from redrawing forever.
        bDrawing = true;
        // Saved before the swap so that the whole ColorStateList, with its per-state colours,
        // comes back for the fill pass.
        ColorStateList textColors = getTextColors();
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fStrokeWidth);
        setTextColor(nStrokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        bDrawing = false;
    }

    @Override
    public void invalidate() {
        // Requests made during onDraw are dropped; at any other time invalidation works as usual.
        if (!bDrawing) super.invalidate();
    }
}
