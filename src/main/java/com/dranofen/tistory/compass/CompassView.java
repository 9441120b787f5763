/*
 * Draws a compass bitmap rotated against the bearing read from SensorsMemberVO and centred in the
 * measured size. All state is static, so every instance shares one bitmap, matrix, paint, size and
 * drawing flag, and a newer instance's initialize replaces the bitmap and matrix for all.
 * onMeasure must run before onDraw so that the centre offsets are known.
 */
package com.dranofen.tistory.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dranofen.tistory.compass.data.SensorsMemberVO;

import java.util.concurrent.atomic.AtomicBoolean;

public class CompassView extends View {

    /**
     * Set while a draw runs; a draw that finds it already set returns without drawing.
     */
    private static final AtomicBoolean mDrawing = new AtomicBoolean(false);
    private static final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static int mParentWidth = 0;
    private static int mParentHeight = 0;
    private static Matrix mMatrix = null;
    private static Bitmap mBitmap = null;

    public CompassView(Context context) {
        super(context);
        initialize();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        mMatrix = new Matrix();
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mParentWidth = MeasureSpec.getSize(widthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mParentWidth, mParentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mDrawing.compareAndSet(false, true))
            return;

        float bearing = SensorsMemberVO.getBearing();
        int bitmapOriginWidth = mBitmap.getWidth();
        int bitmapOriginHeight = mBitmap.getHeight();
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // Shrinks the bitmap to 90% at most once per draw, so an image that is too large fits only
        // after several draws: a 1000 px side on an 800 px canvas becomes 900, then 810, then 729.
        if (mBitmap.getWidth() > canvasWidth || mBitmap.getHeight() > canvasHeight) {
            mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (bitmapOriginWidth * 0.9), (int) (bitmapOriginHeight * 0.9), true);
        }
        int bitmapWidth = mBitmap.getWidth() / 2;
        int bitmapHeight = mBitmap.getHeight() / 2;
        int parentWidth = mParentWidth / 2;
        int parentHeight = mParentHeight / 2;
        // Rotates by 360 minus the bearing about the bitmap's centre, so a bearing of 90 turns the
        // image 270 degrees. The translation then moves that centre to the view's measured centre.
        mMatrix.reset();

        // 회전
        mMatrix.setRotate((int) (360 - bearing), bitmapWidth, bitmapHeight);
        // 중심 좌표 이동
        mMatrix.postTranslate(parentWidth - bitmapWidth, parentHeight - bitmapHeight);
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        mDrawing.set(false);
    }

}
