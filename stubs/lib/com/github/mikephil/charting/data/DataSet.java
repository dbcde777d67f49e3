// Stands in for MPAndroidChart's DataSet: keeps the entries, their colours and the draw-values flag; the label is not kept, as no legend is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSet<E> implements IDataSet<E> {

    private final List<E> entries;
    private boolean drawValues = true;
    private List<Integer> colors = Arrays.asList(0xFF8CEAFF);

    public DataSet(List<E> entries, String label) {
        // The entries are kept as given, without the min and max x and y that MPAndroidChart's
        // DataSet works out here.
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

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }
}
