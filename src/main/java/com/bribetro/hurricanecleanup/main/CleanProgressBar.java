/*
 * Image view that draws a 225° gradient arc gauge over its image, with a pointer bitmap placed on
 * the arc. The layout geometry is fixed in static dp-based constants. setProgress clamps the
 * value, picks a red, yellow or green gradient pair and requests a redraw. onDraw then paints the
 * arc and places the pointer at the angle derived from the stored progress.
 */
package com.bribetro.hurricanecleanup.main;

import lib.base.common.util.DensityUtil2;
import lib.base.common.util.ResourceBitmapLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bribetro.hurricanecleanup.R;

public class CleanProgressBar extends AppCompatImageView {

    /**
     * The arc starts at 157.5° and ends at 382.5° (22.5°), so it is symmetric about the top of the
     * circle and leaves a 135° gap at the bottom.
     */
    private static final float SWEEP_ANGLE = 225;
    /**
     * 进度条线条宽度
     */
    private static final int STROKE_WIDTH = DensityUtil2.dp2px(22f);
    /**
     * 进度条绘制区域偏移，主要为线条宽度的一半，以及阴影偏移留下的空间。
     */
    private static final int OFFSET_SHADOW = DensityUtil2.dp2px(10f);
    private static final int OFFSET_RADIUS = DensityUtil2.dp2px(11f);
    private static final int OFFSET_ALL = OFFSET_SHADOW + OFFSET_RADIUS;
    private static final int WIDTH_VIEW = DensityUtil2.dp2px(256f) + OFFSET_ALL * 2;
    private static final int HEIGHT_VIEW = DensityUtil2.dp2px(183f) + OFFSET_ALL * 2;
    private static final RectF RECT_F_VIEW = new RectF(0, 0, WIDTH_VIEW, HEIGHT_VIEW);
    /**
     * 真正绘制有效区域，偏移了线条绘制的区域，和阴影空间
     */
    private static final RectF RECT_F_DRAW = new RectF(RECT_F_VIEW.left + OFFSET_ALL, RECT_F_VIEW.top + OFFSET_ALL, RECT_F_VIEW.right - OFFSET_ALL, RECT_F_VIEW.right - OFFSET_ALL);
    /**
     * Taken from the width, and used both as the arc radius and as the pointer's distance from the
     * centre.
     */
    private static final float RADIUS = RECT_F_DRAW.width() / 2;
    private static final PointF POINT_F_CENTER = new PointF(RECT_F_DRAW.centerX(), RECT_F_DRAW.centerY());

    private static final int[] GRADIENT_COLORS_GREEN = {
            Color.parseColor("#85DCD5"),
            Color.parseColor("#5ABEBC")
    };
    private static final int[] GRADIENT_COLORS_YELLOW = {
            Color.parseColor("#FFB059"),
            Color.parseColor("#FF7A36")
    };
    private static final int[] GRADIENT_COLORS_RED = {
            Color.parseColor("#FF7A36"),
            Color.parseColor("#FF2D2D")
    };
    /**
     * 0 ~ 100
     */
    private int mProgress = 0;
    /**
     * Starts as red, which matches the colour setProgress picks for low values.
     */
    private int[] mGradientColors = GRADIENT_COLORS_RED;

    public CleanProgressBar(@NonNull Context context) {
        super(context);
    }

    public CleanProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
    }

    /**
     * Maps 0–100 to 0.0–1.0; for example, 50 gives 0.5.
     */
    private float getPercent() {
        return mProgress / (float) 100;
    }

    /**
     * Angles run clockwise from the positive x axis, because canvas y grows downward. At 270° the
     * point is directly above the centre.
     */
    private PointF getPointerCenter(PointF pointF, float radius, float degrees) {
        float x = (float) (pointF.x + radius * Math.cos(degrees * Math.PI / 180));
        float y = (float) (pointF.y + radius * Math.sin(degrees * Math.PI / 180));
        return new PointF(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();

        {
            float angle = 157.5f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(STROKE_WIDTH);
            paint.setStrokeCap(Paint.Cap.ROUND);
            SweepGradient sweepGradient = new SweepGradient(POINT_F_CENTER.x, POINT_F_CENTER.y, mGradientColors[0], mGradientColors[1]);
            Matrix matrix = new Matrix();
            // A SweepGradient begins at 0° (three o'clock). Rotating it by 152.5° places the
            // colour seam in the undrawn gap, just before the arc start, so the first colour sits
            // at the arc's start and blends toward the second.
            matrix.postRotate(152.5f, POINT_F_CENTER.x, POINT_F_CENTER.y);
            sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);
            canvas.drawArc(RECT_F_DRAW, angle, SWEEP_ANGLE, false, paint);
        }
        {
            // Progress 50 gives 157.5 + 225 × 0.5 = 270°, which is the top of the arc. The clamped
            // maximum of 95 gives 371.25°.
            float angle = 157.5f + SWEEP_ANGLE * getPercent();
            PointF pointFPointerCenter = getPointerCenter(POINT_F_CENTER, RADIUS, angle);
            Bitmap bitmap = ResourceBitmapLoader.getBitmap(R.mipmap.pointer);
            // Offsetting by half the bitmap size centres the pointer image on the computed arc
            // point.
            canvas.drawBitmap(bitmap,
                    pointFPointerCenter.x - bitmap.getWidth() / 2,
                    pointFPointerCenter.y - bitmap.getHeight() / 2,
                    paint);
        }
    }

    public void setProgress(int progress) {
        // Values are clamped to 5–95, so the pointer never reaches the exact ends of the arc; 100
        // is stored as 95 and 0 as 5.
        if (progress >= 95) progress = 95;
        if (progress <= 5) progress = 5;
        mProgress = progress;
        // After clamping, 5–55 selects red, 56–85 selects yellow and 86–95 selects green.
        if (progress <= 55) {
            mGradientColors = GRADIENT_COLORS_RED;
        } else if (progress <= 85) {
            mGradientColors = GRADIENT_COLORS_YELLOW;
        } else {
            mGradientColors = GRADIENT_COLORS_GREEN;
        }
        // postInvalidate schedules onDraw and can be called from a non-UI thread.
        postInvalidate();
    }
}
