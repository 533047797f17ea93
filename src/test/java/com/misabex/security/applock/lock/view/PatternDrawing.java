package com.misabex.security.applock.lock.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a pattern on a LockPatternView through touch events, as a finger would: down on the
 * first cell, a move over each following one, up on the last. Cells are numbered row * 3 + column.
 */
public final class PatternDrawing {

    public static void draw(LockPatternView view, int... cells) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        float cell = view.getWidth() / 3f;
        for (int i = 0; i <= cells.length; i++) {
            int index = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    (index % 3 + 0.5f) * cell, (index / 3 + 0.5f) * cell, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
