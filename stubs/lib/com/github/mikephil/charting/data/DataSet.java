// Stands in for MPAndroidChart's DataSet: keeps the entries and the draw-values flag; label and colours are not kept, as nothing is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<E> implements IDataSet<E> {

    private final List<E> entries;
    private boolean drawValues = true;

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public E getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setColors(List<Integer> colors) {
    }

    public void setColors(int... colors) {
    }
}
