// Stand-in for TDialog's OnViewClickListener: told of a click on one of the dialog's registered views.
package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public interface OnViewClickListener {

    void onViewClick(BindViewHolder holder, View view, TDialog tDialog);
}
