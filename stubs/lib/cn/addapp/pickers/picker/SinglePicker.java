// Stand-in for the addapp SinglePicker: offers the items in a single-choice dialog and hands back the confirmed one.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /* How the wheel looks: the stand-in's dialog draws no wheel, so none of it is kept. */

    public void setCanLoop(boolean canLoop) {
    }

    public void setLineVisible(boolean lineVisible) {
    }

    public void setTextSize(int textSize) {
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineConfig(LineConfig lineConfig) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    /** The selected index starts the choice when it is in range, else the first item does. */
    public void show() {
        final String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final int[] chosen = {selectedIndex >= 0 && selectedIndex < labels.length ? selectedIndex : 0};
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, chosen[0], (dialog, which) -> {
                    chosen[0] = which;
                    if (onSingleWheelListener != null) {
                        // Called when an item in the list is tapped, since this stub has no wheel;
                        // the addapp picker calls it as its wheel scrolls onto an item.
                        onSingleWheelListener.onWheeled(which, labels[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onItemPickListener != null && !items.isEmpty()) {
                        onItemPickListener.onItemPicked(chosen[0], items.get(chosen[0]));
                    }
                })
                .show();
    }
}
