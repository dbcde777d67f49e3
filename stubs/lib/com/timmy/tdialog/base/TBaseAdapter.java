// Stand-in for TDialog's TBaseAdapter: binds each item into the row layout and reports a clicked row with its dialog.
package com.timmy.tdialog.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.timmy.tdialog.TDialog;

import java.util.List;

public abstract class TBaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    private final int layoutRes;
    private final List<T> data;
    private OnAdapterItemClickListener<T> onAdapterItemClickListener;
    private TDialog dialog;

    public TBaseAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data;
    }

    protected abstract void onBind(BindViewHolder holder, int position, T item);

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener<T> listener) {
        onAdapterItemClickListener = listener;
    }

    public void setTDialog(TDialog dialog) {
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BindViewHolder holder, final int position) {
        onBind(holder, position, data.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onAdapterItemClickListener != null) {
                onAdapterItemClickListener.onItemClick(holder, position, data.get(position), dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnAdapterItemClickListener<T> {

        void onItemClick(BindViewHolder holder, int position, T item, TDialog tDialog);
    }
}
