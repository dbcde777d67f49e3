// Stands in for MPAndroidChart's IDataSet: a labelled list of entries.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<E> {

    String getLabel();

    int getEntryCount();

    E getEntryForIndex(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
