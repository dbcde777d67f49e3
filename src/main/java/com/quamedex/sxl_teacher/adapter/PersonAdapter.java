/*
 * Lists dictionary entries as tappable rows labelled with each entry's value. A tap checks two
 * conditions first: a unit id was given to the constructor, and the app-wide template id in
 * MyApplication is non-zero. If either fails, a short toast is shown and nothing else happens.
 * Otherwise TopicActivity opens with a JSON TopicParamsBean that combines the row's value and id
 * with the adapter's id, unitId and unitName, and the row's code is passed as a separate extra.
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

import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.TopicActivity;
import com.quamedex.sxl_teacher.bean.DictBean;
import com.quamedex.sxl_teacher.bean.TopicParamsBean;
import com.google.gson.Gson;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<DictBean.DataBean> data;
    /**
     * Set once in the constructor and shared by every row's tap; nothing in this class updates
     * them, so every row sends the same id, unitId and unitName.
     */
    String id,unitId,unitName;

    public PersonAdapter(Activity activity, List<DictBean.DataBean> data, String id, String unitId, String unitName) {
        this.activity = activity;
        this.data = data;
        this.id = id;
        this.unitId = unitId;
        this.unitName = unitName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout attributes on the item's root are ignored; the
        // WRAP_CONTENT params set next decide the row's size.
        View view = View.inflate(parent.getContext(), R.layout.item_person, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonHolder personHolder = (PersonHolder) holder;
        // The click listener below captures this bean, so each bind replaces the recycled row's
        // listener with one for the current item.
        DictBean.DataBean dataBean = data.get(position);
        personHolder.text.setText(dataBean.getValue());
        personHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run at click time, not bind time, so a template chosen after the
                // list appears still counts. Only the empty string is caught here; a null unitId
                // passes this check.
                if("".equals(unitId)){
                    ToastUtils.showShort("请选择章节");
                }else if(MyApplication.template_id == 0){
                    ToastUtils.showShort("请选择模板");
                }else{
                    // TopicActivity gets every parameter as one JSON string under "params", with
                    // the row's code sent beside it under "code".
                    Intent intent = new Intent(activity, TopicActivity.class);
                    TopicParamsBean topicParamsBean = new TopicParamsBean();
                    topicParamsBean.setTitle(dataBean.getValue());
                    topicParamsBean.setFkType(id);
                    topicParamsBean.setKind(dataBean.getId());
                    topicParamsBean.setLesson(unitId);
                    topicParamsBean.setLesson_name(unitName);
                    Gson gson = new Gson();
                    intent.putExtra("params", gson.toJson(topicParamsBean));
                    intent.putExtra("code", dataBean.getCode());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder to index into
        // it.
        if(data == null || data.size() == 0){
            return 0;
        }else{
            return data.size();
        }
    }

    class PersonHolder extends RecyclerView.ViewHolder{

        private final LinearLayout layout;
        private final TextView text;

        public PersonHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_person_text);
            layout = itemView.findViewById(R.id.item_person_layout);
        }
    }
}
