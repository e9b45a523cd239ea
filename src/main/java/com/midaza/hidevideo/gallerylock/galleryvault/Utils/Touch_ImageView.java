/*
 * Image view that fits its picture inside the view and lets the user pinch-zoom between minZoom
 * and maxZoom without moving it out of bounds. onMeasure computes the fit scale and centering
 * offset and records the fitted image size. ScaleListener multiplies currentZoom and posts the
 * same factor onto matrix, after which keepInBounds shifts the translation back into range. Other
 * touches go to an ImageTouchListener built with this view.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.listeners.handlers.ImageTouchListener;

public class Touch_ImageView extends AppCompatImageView {
    /**
     * Holds the scale and translation applied to the drawable; the MATRIX scale type makes the
     * view draw with it.
     */
    public Matrix matrix;

    static final int NONE = 0;
    static final int ZOOM = 2;
    public int touchMode = NONE;
    public PointF startPoint = new PointF();

    /**
     * Scratch array for the nine matrix values read by keepInBounds.
     */
    public float[] m;

    public int viewWidth;
    public int viewHeight;
    public int lastMeasuredHeight;

    public PointF lastPoint = new PointF();

    /**
     * Zoom relative to the fitted size; 1 means fitted, and only then does onMeasure refit the
     * image.
     */
    public float currentZoom = 1f;
    public float minZoom = 1f;
    public float maxZoom = 3f;

    /**
     * Fitted image size at zoom 1, set in onMeasure; multiplied by currentZoom to get the
     * displayed size.
     */
    public float imageWidth;
    public float imageHeight;

    public ScaleGestureDetector scaleDetector;

    public Touch_ImageView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        m = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ImageTouchListener(this));
    }

    public void keepInBounds() {
        // Reads the current translation; only the translation is corrected, the scale is left as
        // it is.
        matrix.getValues(m);
        float x = m[Matrix.MTRANS_X];
        float y = m[Matrix.MTRANS_Y];
        float fixTransX = getFixDelta(x, viewWidth, imageWidth * currentZoom);
        float fixTransY = getFixDelta(y, viewHeight, imageHeight * currentZoom);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    // Returns the translation that brings position p back into the allowed range
    // for content of size b inside a view of size a.
    public float getFixDelta(float p, float a, float b) {
        // Example: a=1000 and b=1500 give the range -500..0, so p=100 returns -100; a=1000 and
        // b=800 give 0..200, so p=-50 returns 50.
        float f = a - b;
        float max;
        float min;
        if (b <= a) {
            min = 0f;
            max = f;
        } else {
            min = f;
            max = 0f;
        }
        if (p < min) {
            return -p + min;
        }
        if (p > max) {
            return -p + max;
        }
        return 0.0F;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Skips the refit on zero width or height, and when the stored height already equals both
        // new dimensions.
        if ((lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight)
                || (viewWidth == 0)
                || (viewHeight == 0))
            return;

        lastMeasuredHeight = viewHeight;

        if (currentZoom == 1f) {
            // Calculate matrix to fit image into view
            final Drawable d = getDrawable();
            if (d == null) return;
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            if (w == 0 || h == 0) return;

            // Example: a 1080x1920 view with a 2000x1000 drawable gives scale min(0.54,
            // 1.92)=0.54, a 1080x540 image, an x offset of 0 and a y offset of (1920-540)/2=690.
            float scale = Math.min((float) viewWidth / (float) w, (float) viewHeight / (float) h);
            matrix.setScale(scale, scale);

            float redundantYSpace = (float) viewHeight - (scale * (float) h);
            float redundantXSpace = (float) viewWidth - (scale * (float) w);

            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;

            matrix.postTranslate(redundantXSpace, redundantYSpace);

            // Recovers the scaled size from the offsets: 1080-0=1080 and 1920-1380=540 in the
            // example above.
            imageWidth = viewWidth - 2 * redundantXSpace;
            imageHeight = viewHeight - 2 * redundantYSpace;

            setImageMatrix(matrix);

        }

        // Runs on every accepted measure, also when zoomed, so a size change cannot leave the
        // image out of bounds.
        this.keepInBounds();
    }

    /**
     * Takes effect at the next pinch; a currentZoom already above the new limit is not reduced
     * here.
     */
    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float origScale = currentZoom;
            float scaleFactor = detector.getScaleFactor();

            currentZoom *= scaleFactor;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                // Example: zoom 2.8 with factor 1.2 would give 3.36, so the factor becomes
                // 3/2.8≈1.071 and the matrix lands exactly on 3.
                scaleFactor = maxZoom / origScale;
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                if (currentZoom < minZoom) {
                    currentZoom = minZoom;
                    // As at maxZoom, the matrix lands exactly on minZoom.
                    scaleFactor = minZoom / origScale;
                }
                // Scales about the view center while the image's width or height still fits the
                // view. Otherwise it scales about the pinch focus.
                if (imageWidth * currentZoom <= viewWidth || imageHeight * currentZoom <= viewHeight) {
                    matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
                } else {
                    matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
            }
            // Scaling about the center or the focus can push edges inward, so the translation is
            // clamped after every step.
            keepInBounds();
            return true;
        }
    }
}
