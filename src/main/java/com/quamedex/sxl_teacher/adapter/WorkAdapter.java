/*
 * Supplies rows inflated from the item_work layout. Each row is held by a WorkHolder that looks up
 * an image view and four text views by id.
 */
package com.quamedex.sxl_teacher.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;

public class WorkAdapter extends RecyclerView.Adapter {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating without a parent drops the layout's root params, so wrap-content params are
        // set on the view explicitly.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_work,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WorkHolder holder = (WorkHolder) viewHolder;
        
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; the list always reports 100 rows.
        return 100;
    }

    class WorkHolder extends RecyclerView.ViewHolder {

        private final ImageView iv;
        private final TextView order;
        private final TextView name;
        private final TextView late;
        private final TextView none;

        /**
         * Views are found once per holder and kept in final fields, so rebinding a recycled row
         * needs no further lookups.
         */
        public WorkHolder(View view) {
            super(view);

            iv = view.findViewById(R.id.item_work_iv);
            order = view.findViewById(R.id.item_work_order);
            name = view.findViewById(R.id.item_work_name);
            late = view.findViewById(R.id.item_work_late);
            none = view.findViewById(R.id.item_work_none);
        }
    }
}
