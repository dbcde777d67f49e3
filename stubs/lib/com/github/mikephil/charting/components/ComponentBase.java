// Stands in for MPAndroidChart's ComponentBase: a chart part that can be switched off; nothing is drawn here, so the switch is not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
