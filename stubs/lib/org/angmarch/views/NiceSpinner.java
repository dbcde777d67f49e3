// Stand-in for NiceSpinner: a text view showing the chosen item; a click lists the items and hands the pick to the listener.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Takes the items to offer and shows the first. */
    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        for (T item : dataset) {
            items.add(String.valueOf(item));
        }
        if (!items.isEmpty()) {
            setText(items.get(0));
        }
    }

    /** Shows the item at that position as the chosen one. */
    public void setSelectedIndex(int position) {
        setText(items.get(position));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!items.isEmpty()) {
            new AlertDialog.Builder(getContext())
                    .setItems(items.toArray(new String[0]), (dialog, which) -> {
                        setText(items.get(which));
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(((AlertDialog) dialog).getListView(), this, which, which);
                        }
                    })
                    .show();
        }
        return true;
    }
}
