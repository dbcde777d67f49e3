/*
 * Lists classes by name. Tapping a row opens TeacherManagement with the class name and class id as
 * the "class_name" and "class_id" extras. Here the id is turned into a String before it is put,
 * while CheckWorkAdapter puts getClassId() as it is. The screen opened from here must therefore
 * read "class_id" as a String extra.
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
import com.quamedex.sxl_teacher.activity.TeacherManagement;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;

import java.util.List;

public class ClassManagementAdapter extends RecyclerView.Adapter{

    Activity activity;
    List<TeacherClassBean.DataBean> data;

    public ClassManagementAdapter(Activity activity, List<TeacherClassBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflated root carries no params, so wrap-content params are set
        // explicitly before the holder is created.
        View inflate = View.inflate(parent.getContext(), R.layout.item_class_management,null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ClassManagementHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassManagementHolder classManagementHolder = (ClassManagementHolder) holder;
        TeacherClassBean.DataBean dataBean = data.get(position);
        classManagementHolder.name.setText(dataBean.getClassName());

        // The listener captures the bean of this bind, not the position, so the intent always
        // describes the class the row shows now.
        classManagementHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeacherManagement.class);
                intent.putExtra("class_name",dataBean.getClassName());
                // Concatenating with "" turns the id into text; for example, id 12 becomes "12".
                intent.putExtra("class_id",""+dataBean.getClassId());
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
     * Caches the row's views, looked up once when the holder is created.
     */
    class ClassManagementHolder extends RecyclerView.ViewHolder{

        private final TextView name;
        private final TextView num;
        private final LinearLayout layout;

        public ClassManagementHolder(View inflate) {
            super(inflate);
            name = inflate.findViewById(R.id.item_class_management_name);
            num = inflate.findViewById(R.id.item_class_management_num);
            layout = inflate.findViewById(R.id.item_class_management_layout);
        }
    }


}
