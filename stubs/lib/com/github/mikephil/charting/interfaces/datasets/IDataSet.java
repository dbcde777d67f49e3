// Stands in for MPAndroidChart's IDataSet: a list of entries.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<E> {

    int getEntryCount();

    E getEntryForIndex(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
