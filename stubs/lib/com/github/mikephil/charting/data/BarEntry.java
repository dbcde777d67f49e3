// Stands in for MPAndroidChart's BarEntry: one bar (an x with its y); nothing is drawn here, so the values are not kept.
package com.github.mikephil.charting.data;

public class BarEntry {

    public BarEntry(float x, float y) {
    }
}
