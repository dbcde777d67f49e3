package com.quamedex.sxl_teacher.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Has no data source: getItemCount always returns 0, so RecyclerView never asks it to create or
 * bind a row.
 */
public class StudentClassAdapter extends RecyclerView.Adapter{

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class StudentClassHolder extends RecyclerView.ViewHolder{

        public StudentClassHolder(View itemView) {
            super(itemView);
        }
    }
}
