// Stands in for MPAndroidChart's IDataSet: a list of entries with their colours.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<E> {

    int getEntryCount();

    E getEntryForIndex(int index);

    /** The colour of the entry at that index (the colours repeat). */
    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
