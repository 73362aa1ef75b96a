/*
 * Draws the letters array as a vertical strip and maps touches to letters. onMeasure asks for 18
 * dp per letter plus 6 dp padding. onDraw and onTouchEvent, however, both split whatever height
 * the view actually gets evenly among the letters through cellHeight. Drawing and hit-testing
 * therefore agree even when the layout stretches or squeezes the bar. choose holds the highlighted
 * index between touch events and is reset to -1 when the finger lifts.
 */
package com.drametro.czcb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drametro.czcb.R;

/**
 * A–Z index down the side of a list. Touching or sliding over a letter reports it with
 * onSelect; lifting the finger reports the last letter with onMoveUp. The letters can be
 * replaced through {@link #letters} before the bar is shown.
 */
public class SideBar extends View {

    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface SideBarSelectListener {
        void onSelect(String letter);

        void onMoveUp(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private SideBarSelectListener listener;
    /**
     * -1 means nothing is highlighted; onDraw compares each row with it.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Text size uses scaledDensity so the letters follow the user's font scale, while row
        // height and padding use plain density.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 18 * density;
        int padding = (int) (6 * density);
        setPadding(padding, padding, padding, padding);
    }

    public void setOnSelectListener(SideBarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for a "W" plus horizontal padding; resolveSize lets the parent's spec
        // override it.
        int width = (int) (paint.measureText("W") + getPaddingLeft() + getPaddingRight());
        int height = (int) (letters.length * itemHeight + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float cellHeight = cellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == choose ? R.color.side_bar_letter_selected : R.color.side_bar_letter));
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph is centred on centerY.
            canvas.drawText(letters[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    private float cellHeight() {
        // Never divides by zero: an empty array is treated as one row.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, letters.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // With 260 px between the paddings and 26 letters, each cell is 10 px, so a touch 35 px
        // below the top padding gives index 3, "D". Touches above or below the strip are clamped
        // to the first or last letter.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(index, letters.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the finger crosses into a new row, so sliding within one
                // letter fires once.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onSelect(letters[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // choose is -1 if no down or move was seen, and then no letter is reported.
                if (listener != null && choose >= 0) {
                    listener.onMoveUp(letters[choose]);
                }
                choose = -1;
                invalidate();
                return true;
            default:
                // Other actions are consumed too, keeping the whole gesture with the bar.
                return true;
        }
    }
}
