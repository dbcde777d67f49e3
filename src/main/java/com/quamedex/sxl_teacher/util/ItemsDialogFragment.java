/*
 * Shows a titled list dialog whose item taps go to the caller's listener. show(...) stores the
 * title, items and listener in fields before handing the fragment to the manager, and
 * onCreateDialog later builds the AlertDialog from those fields, so they must be set first.
 */
package com.quamedex.sxl_teacher.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 带标题的列表选择对话框
 */
public class ItemsDialogFragment extends DialogFragment {

    private String title;
    private String[] items;
    private DialogInterface.OnClickListener onClickListener;

    public void show(String title, String[] items, DialogInterface.OnClickListener onClickListener, FragmentManager fragmentManager) {
        this.title = title;
        this.items = items;
        this.onClickListener = onClickListener;
        show(fragmentManager, "ItemsDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title).setItems(items, onClickListener).create();
    }
}
