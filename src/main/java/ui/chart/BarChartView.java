/*
 * Custom view holding per-bar settings for a five-bar chart. Colors and maximum bar heights in dp
 * are normalized to exactly five entries by their setters.
 */
package ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class BarChartView extends View {
    public ha.a_2 renderer;
    public boolean animating;
    /**
     * Length five once set; null until setColors receives a non-null array.
     */
    public int[] colors;
    public int[] barMaxHeightsDp;

    public BarChartView(Context context) {
        super(context);
    }

    /**
     * Null is ignored and keeps the previous array. Shorter input is padded with its first element
     * and longer input is cut to five, e.g. {red, blue} becomes {red, blue, red, red, red}. A
     * non-null empty array makes values[0] throw.
     */
    public final void setColors(int[] values) {
        if (values == null) {
            return;
        }
        this.colors = new int[5];
        if (values.length < 5) {
            System.arraycopy(values, 0, this.colors, 0, values.length);
            for (int length = values.length; length < 5; length++) {
                this.colors[length] = values[0];
            }
            return;
        }
        System.arraycopy(values, 0, this.colors, 0, 5);
    }

    /**
     * Same normalization as setColors, e.g. {40, 60, 80} becomes {40, 60, 80, 40, 40}.
     */
    public final void setBarMaxHeightsInDp(int[] values) {
        if (values == null) {
            return;
        }
        this.barMaxHeightsDp = new int[5];
        if (values.length < 5) {
            System.arraycopy(values, 0, this.barMaxHeightsDp, 0, values.length);
            for (int length = values.length; length < 5; length++) {
                this.barMaxHeightsDp[length] = values[0];
            }
            return;
        }
        System.arraycopy(values, 0, this.barMaxHeightsDp, 0, 5);
    }

    public final void setSingleColor(int color) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        throw null;
    }
}
