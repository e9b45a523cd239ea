/*
 * Moves a zoomed Touch_ImageView under one finger and leaves pinch zoom to the view's
 * scaleDetector, which sees every event first. All the state lives on the view: lastPoint and
 * startPoint track the finger, touchMode decides whether moves drag, and matrix holds the
 * transform that keepInBounds() clamps and that is reapplied after every event.
 */
package app.ui.listeners.handlers;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Touch_ImageView;

/**
 * Feeds every touch to the view's pinch detector, and drags the zoomed image with one finger,
 * keeping it inside the view. A touch that barely moves counts as a click.
 */
public class ImageTouchListener implements View.OnTouchListener {
    static final int NONE = 0;
    static final int DRAG = 1;
    /**
     * CLICK is a distance in pixels: a touch that moves less than 3 on both axes between down and
     * up counts as a click.
     */
    static final int CLICK = 3;
    public final Touch_ImageView view;

    public ImageTouchListener(Touch_ImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastPoint.set(curr);
                view.startPoint.set(curr);
                view.touchMode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.touchMode == DRAG) {
                    // An image 500 wide at zoom 2 is 1000 wide, so in a 720-wide view it follows
                    // the finger, while at zoom 1 it stays put.
                    float dx = dragDelta(curr.x - view.lastPoint.x, view.viewWidth, view.imageWidth * view.currentZoom);
                    float dy = dragDelta(curr.y - view.lastPoint.y, view.viewHeight, view.imageHeight * view.currentZoom);
                    view.matrix.postTranslate(dx, dy);
                    view.keepInBounds();
                    view.lastPoint.set(curr);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.touchMode = NONE;
                if (Math.abs(curr.x - view.startPoint.x) < CLICK && Math.abs(curr.y - view.startPoint.y) < CLICK) {
                    // A touch down at (100, 100) and up at (102, 101) differs by 2 and 1, both
                    // under 3, so it is a click.
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch stops dragging, and the remaining finger moves
                // nothing until a new touch begins.
                view.touchMode = NONE;
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true;
    }

    // An image that fits the view along this axis does not move along it.
    private float dragDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }
}
