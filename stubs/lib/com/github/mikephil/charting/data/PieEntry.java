// Stands in for MPAndroidChart's PieEntry: a value with a label; only the value is kept, as nothing is drawn.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
