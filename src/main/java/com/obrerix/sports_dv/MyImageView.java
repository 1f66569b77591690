package com.obrerix.sports_dv;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that, while bCanScal is true, zooms with two fingers between 1x and the maximum zoom
 * and drags the zoomed image. The first touch takes over the matrix of the current scale type.
 */
public class MyImageView extends AppCompatImageView {
    public boolean bCanScal = false;
    private float fMaxZoom = 3.0f;
    private float fZoom = 1.0f;
    private float fLastX, fLastY;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;

    public MyImageView(Context context) {
        super(context);
        init();
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is cut so the total zoom stays within 1..fMaxZoom.
                float f = detector.getScaleFactor();
                if (fZoom * f > fMaxZoom) f = fMaxZoom / fZoom;
                if (fZoom * f < 1.0f) f = 1.0f / fZoom;
                fZoom *= f;
                mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                F_Apply();
                return true;
            }
        });
    }

    public void setMaxZoom(float fMax) {
        fMaxZoom = fMax;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!bCanScal || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            fZoom = 1.0f;
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(mMatrix);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A zoomed image keeps the drag, so a pager does not turn the page.
                getParent().requestDisallowInterceptTouchEvent(fZoom > 1.0f);
                fLastX = event.getX();
                fLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress() && fZoom > 1.0f) {
                    mMatrix.postTranslate(event.getX() - fLastX, event.getY() - fLastY);
                    F_Apply();
                }
                fLastX = event.getX();
                fLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down keeps dragging from where it is, without a jump.
                int nUp = event.getActionIndex() == 0 ? 1 : 0;
                fLastX = event.getX(nUp);
                fLastY = event.getY(nUp);
                break;
        }
        return true;
    }

    /**
     * Keeps the image covering the view where it is larger than it, and centred where smaller.
     */
    private void F_Apply() {
        mRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0, dy = 0;
        int w = getWidth();
        int h = getHeight();
        if (mRect.width() <= w) dx = (w - mRect.width()) / 2 - mRect.left;
        else if (mRect.left > 0) dx = -mRect.left;
        else if (mRect.right < w) dx = w - mRect.right;
        if (mRect.height() <= h) dy = (h - mRect.height()) / 2 - mRect.top;
        else if (mRect.top > 0) dy = -mRect.top;
        else if (mRect.bottom < h) dy = h - mRect.bottom;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
