// Stands in for MPAndroidChart's BarChart: draws one bar per entry, its height by y against the highest, in the set's
// colour, with its value above it when the set draws values; axes, legend and animation are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG), value = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        value.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        value.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getData() == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (IBarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // every x gets an equal slot, half a slot left free at each end; the top keeps room for the values
        float slot = getWidth() / (maxX - minX + 1);
        float half = slot * getData().getBarWidth() / 2;
        float room = value.getTextSize() * 1.5f;
        float bottom = getHeight();
        for (IBarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Here x is placed by slot, not through an x axis as in the library: with width
                // 600 and x from 0 to 5, slot is 100; a bar width of 0.5 gives half 25, so x 2 is
                // centred at 250 and spans 225 to 275.
                float centre = (e.getX() - minX + 0.5f) * slot;
                float top = maxY > 0 ? bottom - (bottom - room) * e.getY() / maxY : bottom;
                bar.setColor(set.getColor(i));
                canvas.drawRect(centre - half, top, centre + half, bottom, bar);
                if (set.isDrawValuesEnabled()) {
                    float y = e.getY();
                    canvas.drawText(y == Math.rint(y) ? String.valueOf((int) y) : String.valueOf(y), centre, top - value.getTextSize() / 3, value);
                }
            }
        }
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These settings are accepted and dropped, so none of them changes how this stub draws or
     * handles touch, as they would in the library.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }
}
