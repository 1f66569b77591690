/*
 * Clips the layout's background and children to a rectangle with rounded corners, where a round
 * mode rounds all four corners, the two corners of one side, or none. The corner path is cached
 * and rebuilt inside draw only when the view size, radius or mode differs from the last build. The
 * setters only store values, so a change shows at the next draw pass.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {
    private int mRoundMode = MODE_ALL;


    public static final int MODE_NONE = 0;

    public static final int MODE_ALL = 1;

    public static final int MODE_LEFT = 2;

    public static final int MODE_TOP = 3;

    public static final int MODE_RIGHT = 4;

    public static final int MODE_BOTTOM = 5;

    private Path mPath;
    private int mRadius;
    /**
     * mWidth, mHeight, mLastRadius and mLastRoundMode hold the inputs of the last path build; they
     * start at zero, so the first call from draw, where the mode is never zero, always builds the
     * path.
     */
    private int mWidth;
    private int mHeight;
    private int mLastRadius;
    private int mLastRoundMode;

    public RoundConstraintLayout(Context context) {
        super(context);
        init();
    }


    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // View.draw paints this background inside the clipped draw call, so the white fill also
        // gets the rounded corners.
        setBackgroundColor(Color.WHITE);

        mPath = new Path();
        mPath.setFillType(Path.FillType.EVEN_ODD);

        //默认圆角为 10 dp
        setCornerRadius(Storage.dip2px(getContext(), 10));

    }

    public void setRoundMode(int roundMode) {
        mRoundMode = roundMode;
    }

    /**
     * 设置圆角半径
     */
    public void setCornerRadius(int radius) {
        mRadius = radius;
    }


    /**
     * Rebuilds the clip path only when width, height, radius or mode differ from the last build.
     */
    private void checkPathChanged() {
        if (getWidth() == mWidth && getHeight() == mHeight && mLastRadius == mRadius && mLastRoundMode == mRoundMode) {
            return;
        }

        mWidth = getWidth();
        mHeight = getHeight();
        mLastRadius = mRadius;
        mLastRoundMode = mRoundMode;

        mPath.reset();
        // A mode outside 1 to 5 leaves the path empty after the reset, so draw clips away all
        // content.
        if (mRoundMode == MODE_ALL) {
            mPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), mRadius, mRadius, Path.Direction.CW);
        } else if (mRoundMode == MODE_LEFT) {
            // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; with
            // radius 20 this gives 20,20 at top-left and bottom-left and square corners on the
            // right.
            mPath.addRoundRect(
                    new RectF(0, 0, mWidth, mHeight),
                    new float[]{
                            mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius},
                    Path.Direction.CW
            );
        } else if (mRoundMode == MODE_TOP) {

            mPath.addRoundRect(
                    new RectF(0, 0, mWidth, mHeight),
                    new float[]{
                            mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0},
                    Path.Direction.CW
            );
        } else if (mRoundMode == MODE_RIGHT) {

            mPath.addRoundRect(
                    new RectF(0, 0, mWidth, mHeight),
                    new float[]{
                            0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0},
                    Path.Direction.CW
            );
        } else if (mRoundMode == MODE_BOTTOM) {
            mPath.addRoundRect(
                    new RectF(0, 0, mWidth, mHeight),
                    new float[]{
                            0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius},
                    Path.Direction.CW
            );
        }

    }


    @Override
    public void draw(Canvas canvas) {
        if (mRoundMode != MODE_NONE) {
            // Saving before the clip and restoring to this count afterwards keeps the clip from
            // affecting what the parent draws next.
            int saveCount = canvas.save();
            checkPathChanged();
            canvas.clipPath(mPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            // MODE_NONE never builds or uses the path, so drawing stays rectangular.
            super.draw(canvas);
        }
    }

}
