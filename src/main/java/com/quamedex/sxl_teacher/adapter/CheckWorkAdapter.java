/*
 * Lists classes by name in a plain RecyclerView adapter. Tapping a row opens WorkListActivity for
 * that class and passes the class id and the constructor's userId as the "classId" and "userId"
 * extras. The adapter keeps the caller's list itself, so changes the caller makes appear once the
 * adapter is notified.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.WorkListActivity;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;

import java.util.List;

public class CheckWorkAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<TeacherClassBean.DataBean> data;
    String userId;

    public CheckWorkAdapter(Activity activity, List<TeacherClassBean.DataBean> data,String userId) {
        this.activity = activity;
        this.data = data;
        this.userId = userId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflated root gets no layout params from its parent, so
        // wrap-content params are set on the next line before the holder is built.
        View inflate = View.inflate(parent.getContext(), R.layout.item_check_work, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CheckWorkHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The listener below captures this bean rather than the position, so a recycled row always
        // opens the class it is currently bound to.
        TeacherClassBean.DataBean dataBean = data.get(position);

        CheckWorkHolder checkWorkHolder = (CheckWorkHolder) holder;
        checkWorkHolder.name.setText(dataBean.getClassName());
        checkWorkHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WorkListActivity.class);
                intent.putExtra("classId",dataBean.getClassId());
                intent.putExtra("userId",userId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows; otherwise there is one row per class.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    /**
     * Caches the name text and the clickable layout of one row, so binding does not search the
     * view tree again.
     */
    class CheckWorkHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final LinearLayout layout;

        public CheckWorkHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.item_check_name);
            layout = inflate.findViewById(R.id.item_check_layout);
        }
    }


}
