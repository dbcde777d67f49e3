package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.CoachType;

import java.util.ArrayList;

/**
 * Inflates one horizontal item per CoachType. onBindViewHolder sets nothing, so every row shows
 * the layout exactly as inflated.
 */
public class CoachHorizontalAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<CoachType> data;

    public CoachHorizontalAdapter(Activity activity, ArrayList<CoachType> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_coach_horizontal,null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new coachHorizontalHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    class coachHorizontalHolder extends RecyclerView.ViewHolder{

        public coachHorizontalHolder(View inflate) {
            super(inflate);

        }
    }
}
