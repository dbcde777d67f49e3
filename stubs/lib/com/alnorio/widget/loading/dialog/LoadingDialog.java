// Stands in for the alnorio LoadingDialog: one modal progress dialog with a message; static cancel() closes it.
package com.alnorio.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alnorio.widget.loading.R;

public class LoadingDialog {

    private static Dialog showing;
    private final Dialog dialog;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.Dialog_AppCompat_Loading);
        dialog.setContentView(R.layout.loading_progressbar_vertical_material);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog make(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        ((TextView) dialog.findViewById(android.R.id.message)).setText(message);
        return this;
    }

    public void show() {
        cancel();
        dialog.show();
        showing = dialog;
    }

    public static void cancel() {
        if (showing != null && showing.isShowing()) showing.dismiss();
        showing = null;
    }
}
