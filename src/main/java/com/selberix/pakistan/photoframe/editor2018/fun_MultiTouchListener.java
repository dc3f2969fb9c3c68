/*
 * Moves and scales the view by setting its translation and scale directly, keeping state between
 * events in four fields: ACTION_DOWN and ACTION_POINTER_UP set the drag anchor,
 * ACTION_POINTER_DOWN records the pinch start, and ACTION_MOVE drags or scales by pointer count.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the photo: one finger drags it, two fingers pinch to scale it. Touches come in
 * the view's own coordinates, which follow the view as it moves and scales.
 */
public class fun_MultiTouchListener implements View.OnTouchListener {
    private float downX, downY;
    /**
     * On screen distance of the two fingers, and the view's scale, when the second finger went
     * down.
     */
    private float startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startScale = view.getScaleX();
                startSpan = span(event) * startScale;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(stays);
                downY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards the division when both fingers came down on one point.
                    if (startSpan > 0) {
                        // span times the current scale is the on-screen span, so the new scale is
                        // startScale times the on-screen ratio: 40 apart growing to 80 gives 2.
                        float scale = startScale * span(event) * view.getScaleX() / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // downX never changes: moving the view by the local delta times the scale
                    // brings the finger back over downX. Down at 0, then screen +15 gives 15;
                    // screen +30 then reads local 15, making 30.
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        // Returning true, above all for ACTION_DOWN, keeps the gesture's later events coming to
        // this listener.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
