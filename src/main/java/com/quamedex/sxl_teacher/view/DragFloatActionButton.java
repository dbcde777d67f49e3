/*
 * A floating action button that follows the finger once a touch has moved past the system touch
 * slop. It moves by translation and stays inside its parent. Until then, events go to the normal
 * button handling, so a short touch still clicks. Once dragging starts, the button is sent a
 * cancel and the up event is swallowed.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可在父布局内拖动的悬浮按钮；没有拖动时仍是一次点击
 */
public class DragFloatActionButton extends FloatingActionButton {

    /**
     * Raw screen position of the down touch and the translation at that moment; each move adds the
     * finger's total offset to these.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 16 px, a move of 10 by 10 (about 14 px) is still a
                // press, while 12 by 12 (about 17 px) starts the drag.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    // 开始拖动：让按钮取消按下与长按，这次触摸不再算点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveTo(startTx + dx, startTy + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 平移到 (tx, ty)，不超出父布局
     */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        // Translation -getLeft() puts the button's left edge on the parent's left edge, and parent
        // width minus getRight() puts its right edge on the parent's right edge.
        tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
        ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
