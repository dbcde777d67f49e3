/*
 * Shows one row for each material entry, labelled by its name. A tap opens UnitActivity with that
 * entry serialized to JSON under "data" and the constructor's flag under "flag". The flag passes
 * through unchanged, so the next screen gets the caller's value. The list is held by reference, so
 * whoever changes it must notify the adapter.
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
import com.quamedex.sxl_teacher.activity.UnitActivity;
import com.quamedex.sxl_teacher.bean.MateriaBean;
import com.google.gson.Gson;

import java.util.List;

public class MateriaAdapter extends RecyclerView.Adapter {
    List<MateriaBean.DataBean> data;
    Activity activity;
    String flag;

    public MateriaAdapter(Activity activity, List<MateriaBean.DataBean> data, String flag) {
        this.activity = activity;
        this.data = data;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate layout
        View inflate = View.inflate(parent.getContext(), R.layout.item_materia, null);
        // With a null root the inflated row has no layout params, so WRAP_CONTENT is set here
        // explicitly.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MateriaHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MateriaHolder materiaHolder = (MateriaHolder) holder;
        MateriaBean.DataBean dataBean = data.get(position);
        materiaHolder.tv.setText(dataBean.getName());

        materiaHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UnitActivity.class);
                // The whole DataBean, including any nested unit data, becomes a JSON string from a
                // new Gson, so the receiving screen has to parse it back into the same type.
                intent.putExtra("data", new Gson().toJson(dataBean));
                intent.putExtra("flag",flag);
                activity.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero rows rather than an exception.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    class MateriaHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView tv;

        public MateriaHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_materia_layout);
            tv = itemView.findViewById(R.id.item_materia_text);
        }
    }

}
