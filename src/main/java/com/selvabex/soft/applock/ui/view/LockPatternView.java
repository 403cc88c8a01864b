/*
 * Collects a pattern as the user drags over a grid of columns × rows dots centred in the view.
 * onTouchEvent starts a fresh pattern on down and adds cells through addCellAt on down and move.
 * On up it hands a copy of the pattern to the listener, and cancel clears it. cellSize, centerX
 * and centerY give the geometry for both the hit test and onDraw. onDraw draws every dot and,
 * unless stealth mode is on, the lines through the chosen cells plus a trailing line to the finger
 * while drawing.
 */
package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import pattern.OnPatternListener;
import pattern.DisplayMode;

/**
 * The pattern grid. A pattern is the list of the touched cells' indexes (row * columns +
 * column), so its string form is what the lock compares.
 */
public class LockPatternView extends View {
    public OnPatternListener listener;
    /**
     * Integer cell indexes in touch order; addCellAt's contains check keeps out duplicates.
     */
    public final ArrayList pattern = new ArrayList();
    public DisplayMode displayMode = DisplayMode.Correct;
    public boolean tactileFeedback = true;
    public boolean stealthMode = false;
    public boolean colorized = false;
    public boolean inputEnabled = true;
    public int theme = 0;
    /**
     * columns and rows are at least 2 once they are set through setGridSize.
     */
    public int columns = 3;
    public int rows = 3;
    /**
     * The last touch point, used for the trailing line in onDraw.
     */
    public float touchX;
    public float touchY;
    /**
     * True from a down event until up, so the trailing line is drawn only during a drag.
     */
    public boolean drawing = false;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public final void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public final void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public final void setInStealthMode(boolean enabled) {
        stealthMode = enabled;
    }

    /**
     * Theme 2 draws the line in colour (green, red when wrong).
     */
    public final void setTheme(int theme) {
        this.theme = theme;
        // Only theme 2 colours the line; any other theme draws it white.
        colorized = theme == 2;
        invalidate();
    }

    public final int getTheme() {
        return theme;
    }

    public final void setGridSize(int columns, int rows) {
        this.columns = Math.max(columns, 2);
        this.rows = Math.max(rows, 2);
        // Indexes depend on columns, so a new grid size drops the current pattern.
        clearPattern();
    }

    public final void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    public final float cellSize() {
        // Cells are square, sized by the tighter side: a 300×400 view with a 3×3 grid gives
        // min(100, 133.3) = 100.
        return Math.min(getWidth() / (float) columns, getHeight() / (float) rows);
    }

    public final float centerX(int index) {
        // Half the leftover space offsets the grid so it is centred. In the 300×400, 3×3 example,
        // cell 4 gets centerX 0 + 100 × 1.5 = 150 and centerY (400 − 300) / 2 + 150 = 200.
        return (getWidth() - cellSize() * columns) / 2f + cellSize() * (index % columns + 0.5f);
    }

    public final float centerY(int index) {
        return (getHeight() - cellSize() * rows) / 2f + cellSize() * (index / columns + 0.5f);
    }

    public final void addCellAt(float x, float y) {
        for (int i = 0; i < columns * rows; i++) {
            // A cell counts only when the touch is within a third of a cell size of its centre,
            // and at most one cell is added per event.
            if (!pattern.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) < cellSize() / 3f) {
                pattern.add(i);
                if (tactileFeedback) {
                    try {
                        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20L);
                    } catch (Exception ignored) {
                    }
                }
                // Failing to vibrate, including a null service, is swallowed so the touch goes on.
                if (listener != null) {
                    listener.onPatternCellAdded();
                }
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While input is disabled it returns false, so the events pass to other views.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern and any wrong state without calling
                // onPatternCleared.
                pattern.clear();
                displayMode = DisplayMode.Correct;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // A copy is passed so later clearing of the view's list leaves the listener's
                    // list unchanged. A touch that hit no cell is not reported.
                    listener.onPatternDetected(new ArrayList(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the pattern and notifies onPatternCleared.
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        // White unless colorized; when colorized, red in Wrong mode and green otherwise.
        int lineColor = !colorized ? 0xFFFFFFFF : displayMode == DisplayMode.Wrong ? 0xFFFF4444 : 0xFF44DD44;
        boolean showPath = !stealthMode;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < columns * rows; i++) {
            boolean selected = showPath && pattern.contains(i);
            paint.setColor(selected ? lineColor : 0xAAFFFFFF);
            // Chosen dots have radius size / 8, the others size / 12; in stealth mode every dot is
            // drawn as unchosen.
            canvas.drawCircle(centerX(i), centerY(i), size / (selected ? 8f : 12f), paint);
        }
        if (!showPath || pattern.isEmpty()) {
            return;
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(size / 16f);
        // Joins each cell to the one touched after it.
        for (int i = 1; i < pattern.size(); i++) {
            int a = (Integer) pattern.get(i - 1);
            int b = (Integer) pattern.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        if (drawing) {
            int last = (Integer) pattern.get(pattern.size() - 1);
            // Trailing segment from the last chosen cell to the current touch point.
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
