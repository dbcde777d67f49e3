// Stands in for MPAndroidChart's Description: the chart's caption; nothing is drawn here, so the text is not kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
