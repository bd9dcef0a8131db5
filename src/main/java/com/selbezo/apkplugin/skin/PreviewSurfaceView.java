/*
 * Turns touch gestures on a GL surface into rotation and scale of the owning SkinPreviewActivity's
 * body model. It writes straight into that activity's fields: the last touch point, the pinch
 * baseline, the last scale, pitch, yaw and autoRotate. A one-finger drag rotates in fixed steps, a
 * two-finger pinch scales all three axes, and a double tap, reported back by the GestureDetector,
 * resets the model.
 */
package com.selbezo.apkplugin.skin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PreviewSurfaceView extends GLSurfaceView implements GestureDetector.OnDoubleTapListener,
GestureDetector.OnGestureListener
{
    private GestureDetector detector;
    final SkinPreviewActivity activity;

    public PreviewSurfaceView(SkinPreviewActivity callback, Context context)
    {
        super(context);
        this.activity = callback;
        detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector sees every event first, before the null-body check, so it can still track
        // taps. onDoubleTap repeats that check itself.
        this.detector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float minScale;
        int x, y;
        if (activity.body == null) {
            // Returning false before a body exists declines the gesture, so Android stops sending
            // the later events of that touch to this view.
            return false;
        }
        // Masking removes the pointer index, so a second finger's POINTER_DOWN matches whichever
        // pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // When the second finger lands, the current finger gap becomes the pinch baseline
                // and lastScale restarts at 1, so the first move's ratio is measured from this
                // point.
                if (pointerCount == 2) {
                    activity.pinchDistance = SkinPreviewActivity.pointerDistance(event);
                    activity.lastScale = 1f;
                }
                if (pointerCount == 1) {
                    activity.lastTouchX = (int) event.getX();
                    activity.lastTouchY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float devX = 0f;
                float devY = 0f;
                float rotateUnit = 4f;

                if (1 == pointerCount) {
                    x = (int) event.getX();
                    y = (int) event.getY();
                    // Only the direction counts, not the distance. A move of more than 1 pixel
                    // adds plus or minus 4: for example, x 100 to 130 and y 200 to 201 give devX=4
                    // and devY=0. Horizontal drag changes rotation y (yaw) and vertical drag
                    // changes rotation x (pitch).
                    if (Math.abs(x - activity.lastTouchX) > 1) {
                        devX = (x - activity.lastTouchX) > 0 ? rotateUnit : -rotateUnit;
                    }
                    if (Math.abs(y - activity.lastTouchY) > 1) {
                        devY = (y - activity.lastTouchY) > 0 ? rotateUnit : -rotateUnit;
                    }
                    // The anchor moves on every event, so each MOVE is compared with the previous
                    // one and not with the touch start.
                    activity.lastTouchX = x;
                    activity.lastTouchY = y;
                    activity.pitchAngle = activity.body.rotation().x + devY;
                    activity.yawAngle = activity.body.rotation().y + devX;
                    activity.autoRotate = false;
                    activity.body.rotation().x = activity.pitchAngle;
                    activity.body.rotation().y = activity.yawAngle;
                }
                if (2 == pointerCount) {
                    minScale = 0.1F;
                    float currentPinchDistance = SkinPreviewActivity.pointerDistance(event);
                    // Each axis grows by the change in ratio since the last move. With scale 1 and
                    // a 200px baseline, moving to 300px gives ratio 1.5 and scale 1.5; moving back
                    // to 250px gives 1.5+1.25-1.5=1.25. A negative result is replaced by 0.1.
                    float scaleRatio = currentPinchDistance / activity.pinchDistance;

                    activity.body.scale().x = ((activity.body.scale().x +
                            scaleRatio - activity.lastScale) < 0f ? minScale
                            : activity.body.scale().x +
                                    scaleRatio - activity.lastScale);
                    activity.body.scale().y = ((activity.body.scale().y +
                            scaleRatio - activity.lastScale) < 0f ? minScale
                            : activity.body.scale().y +
                                    scaleRatio - activity.lastScale);
                    activity.body.scale().z = ((activity.body.scale().z +
                            scaleRatio - activity.lastScale) < 0f ? minScale
                            : activity.body.scale().z +
                                    scaleRatio - activity.lastScale);
                    // The stored ratio is the reference for the next move's increment.
                    activity.lastScale = scaleRatio;
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // 双击
        if (activity.body == null) {
            return false;
        }
        // Resets every rotation axis to 0 and every scale axis to 1, and clears the stored pitch
        // and yaw so the next drag starts from zero. Auto-rotation stays off.
        activity.body.rotation().x = 0f;
        activity.body.rotation().y = 0f;
        activity.body.rotation().z = 0f;
        activity.body.scale().x = 1f;
        activity.body.scale().y = 1f;
        activity.body.scale().z = 1f;
        activity.pitchAngle = 0f;
        activity.yawAngle = 0f;
        activity.autoRotate = false;
        return true;
    }

    /**
     * The remaining detector callbacks do nothing or return false, so a double tap is the only
     * gesture the detector acts on.
     */
    @Override

    public boolean onDoubleTapEvent(MotionEvent e)
    {
            return false;
    }



    @Override

    public boolean onSingleTapConfirmed(MotionEvent e)
    {

            return false;

    }



    @Override

    public boolean onDown(MotionEvent e)
    {

            return false;

    }



    @Override

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {

            return false;

    }



    @Override

    public void onLongPress(MotionEvent e)
    {

    }



    @Override

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {

            return false;

    }



    @Override

    public void onShowPress(MotionEvent e)
    {

    }



    @Override

    public boolean onSingleTapUp(MotionEvent e)
    {

            return false;

    }

}
