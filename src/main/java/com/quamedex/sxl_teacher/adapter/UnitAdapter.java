/*
 * Lists the units of one material in a RecyclerView, one text row per unit, and opens
 * LessonActivity for the tapped unit. The constructor copies the unit list and the material's name
 * out of the given DataBean. On a tap the name is stored on the unit bean, the bean is serialized
 * to JSON with Gson and sent as the "data" extra, together with the flag the caller passed in.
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
import com.quamedex.sxl_teacher.activity.LessonActivity;
import com.quamedex.sxl_teacher.bean.MateriaBean;
import com.google.gson.Gson;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter{
    Activity activity;
    List<MateriaBean.DataBean.UnitListBean> data;
    /**
     * The material name is kept apart from the units because each unit bean only receives it at
     * the moment it is tapped.
     */
    private final String name;
    String flag;
    public UnitAdapter(Activity activity, MateriaBean.DataBean data,String flag) {
        this.activity = activity;
        this.data = data.getUnitList();
        name = data.getName();
        this.flag=flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating without a parent drops the layout's root params, so wrap-content params are
        // set on the view explicitly.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_unit,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UnitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        UnitHolder holder = (UnitHolder) viewHolder;
        final MateriaBean.DataBean.UnitListBean unitListBean = data.get(i);
        holder.tv.setText(unitListBean.getName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LessonActivity.class);
                // Writes the material name into the unit bean just before serialization so the
                // JSON sent to the next screen carries it; the bean is changed in place and keeps
                // the name afterwards.
                unitListBean.setStr(name);
                intent.putExtra("data",new Gson().toJson(unitListBean));
                // The flag is forwarded unchanged, so LessonActivity receives the same value this
                // adapter was built with.
                intent.putExtra("flag",flag);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so a material without units shows no
        // rows instead of failing.
        return data!=null&&data.size()!=0?data.size():0;
    }

    class UnitHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView tv;

        public UnitHolder(View view){
            super(view);
            layout = view.findViewById(R.id.item_unit_layout);
            tv = view.findViewById(R.id.item_unit_text);
        }
    }
}
