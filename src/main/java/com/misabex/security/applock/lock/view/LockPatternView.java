/*
 * Draws a square 3x3 dot grid and turns one touch gesture into an ordered list of cells.
 * ACTION_DOWN clears the old pattern and reports reset, then start. Every down and move point,
 * batched ones included, goes through pick, which adds a dot once when the touch is near its
 * centre. ACTION_UP hands the list to onPatternComplete, and ACTION_CANCEL clears it and reports
 * reset. The touch code shares pattern, picked and the touch point with onDraw.
 */
package com.misabex.security.applock.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots. A touch that goes down, moves over dots and lifts picks each dot it passes
 * once, in order, and reports the pattern to the listener.
 */
public class LockPatternView extends View {

    /**
     * Each of the nine positions has one shared instance, so equal cells are identical and of
     * never allocates.
     */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            // E.g. "(1,2)" for row 1, column 2.
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternCellAdded(List<Cell> pattern, MotionEvent event);

        void onPatternComplete(List<Cell> pattern);

        void onPatternReset();
    }

    /**
     * Cells in picking order. This same list object goes to the listener, so it changes with later
     * touches and with clearPattern.
     */
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern so that pick can refuse a dot already chosen without searching the list.
     */
    private final boolean[][] picked = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pickedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * When true, onDraw shows neither links nor picked colours, so the dots look untouched.
     */
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True between a down and its up or cancel; moves and ups outside a gesture are ignored.
     */
    private boolean inProgress;
    /**
     * The last point passed to pick, where the line from the last dot to the finger ends.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is in raw pixels.
        pathPaint.setStrokeWidth(12);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : picked) {
            Arrays.fill(row, false);
        }
        // Every clear also resets the mode, so a caller that wants Wrong must set it after
        // clearing.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides take the smaller offered size, e.g. 900 by 1200 becomes 900 by 900, so the
        // cells are square.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    // Reset comes before start on every down.
                    listener.onPatternReset();
                    listener.onPatternStart();
                }
                // The down point itself can pick the first dot.
                pick(event.getX(), event.getY(), event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // Moves arrive batched; the historical points are replayed in order so a fast
                    // swipe does not skip a dot between two samples.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        pick(event.getHistoricalX(i), event.getHistoricalY(i), event);
                    }
                    pick(event.getX(), event.getY(), event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    invalidate();
                    // A lift that touched no dot reports nothing.
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternComplete(pattern);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternReset();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds the dot under (x, y), when the touch is near its centre and it is not picked yet.
     */
    private void pick(float x, float y, MotionEvent event) {
        touchX = x;
        touchY = y;
        // E.g. a 900-pixel side gives 300-pixel cells, so the point (450, 150) is column 1, row 0
        // with its centre at (450, 150), and the hit radius is 0.4 × 300 = 120.
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        // The range check drops points past the right or bottom edge. Slightly negative points
        // truncate to 0 but fail the distance test, which also ignores a dot crossed near its
        // edge, e.g. 130 pixels from the centre of a 300-pixel cell.
        if (row >= 0 && row < 3 && column >= 0 && column < 3 && !picked[row][column]
                && Math.hypot(x - (column + 0.5f) * cellWidth, y - (row + 0.5f) * cellHeight)
                < Math.min(cellWidth, cellHeight) * 0.4f) {
            picked[row][column] = true;
            pattern.add(Cell.of(row, column));
            if (tactileFeedbackEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            if (listener != null) {
                listener.onPatternCellAdded(pattern, event);
            }
        }
        // Redraws even when no dot was added, so the trailing line follows the finger.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // The dot radius is a tenth of a cell, e.g. 30 pixels for 300-pixel cells, well inside the
        // 120-pixel hit radius.
        float radius = Math.min(cellWidth, cellHeight) / 10f;
        boolean showPath = !inStealthMode;
        int colour = displayMode == DisplayMode.Wrong ? Color.RED : Color.GREEN;
        pathPaint.setColor(colour);
        pickedPaint.setColor(colour);
        if (showPath) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell from = pattern.get(i - 1);
                Cell to = pattern.get(i);
                canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                        (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, pathPaint);
            }
            // The line to the finger shows only during a gesture; after the lift only the links
            // between dots remain.
            if (inProgress && !pattern.isEmpty()) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine((last.column + 0.5f) * cellWidth, (last.row + 0.5f) * cellHeight,
                        touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Picked dots take the mode colour only when paths are shown.
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius,
                        showPath && picked[row][column] ? pickedPaint : dotPaint);
            }
        }
    }
}
