// Stand-in for TDialog's BindViewHolder: finds a dialog's or a row's views by id and sets their text.
package com.timmy.tdialog.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BindViewHolder extends RecyclerView.ViewHolder {

    public BindViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }
}
