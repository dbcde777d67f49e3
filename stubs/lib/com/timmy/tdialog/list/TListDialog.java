// Stand-in for TDialog's list dialog: shows an adapter's rows in a list and hands the clicked one back.
package com.timmy.tdialog.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.TBaseAdapter;

public class TListDialog extends TDialog {

    private TBaseAdapter<?> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter.setTDialog(this);
        list.setAdapter(adapter);
        return list;
    }

    public static class Builder {

        private final TListDialog dialog = new TListDialog();
        private TBaseAdapter.OnAdapterItemClickListener<?> listener;

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setHeight(int height) {
            dialog.height = height;
            return this;
        }

        public Builder setScreenWidthAspect(Activity activity, float aspect) {
            dialog.width = screenWidth(activity, aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setAdapter(TBaseAdapter<?> adapter) {
            dialog.adapter = adapter;
            return this;
        }

        public Builder setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener<?> listener) {
            this.listener = listener;
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public TListDialog create() {
            ((TBaseAdapter) dialog.adapter).setOnAdapterItemClickListener(listener);
            return dialog;
        }
    }
}
