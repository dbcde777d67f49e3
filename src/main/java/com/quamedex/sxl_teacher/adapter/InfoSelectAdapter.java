/*
 * Shows a single-choice list; on a tap it posts the chosen item on the default EventBus and then
 * finishes the activity. The flag string picks both the source list and what each row shows. With
 * "school", the school list from the first constructor is used and rows show school names. With
 * any other flag, the EventBusTeacherInfo list from the second constructor is used and rows show
 * their names. The flag is also copied onto the posted event.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusTeacherInfo;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoSelectAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<QuerySchoolBean.DataBean.SchoolClassListBean> data;
    private String flag;

    /**
     * Only the second constructor sets this list and only the first sets data, so the other one
     * stays null and the flag has to match the constructor that was used.
     */
    ArrayList<EventBusTeacherInfo> datas;


    public InfoSelectAdapter(Activity activity, List<QuerySchoolBean.DataBean.SchoolClassListBean> data, String flag) {
        this.activity = activity;
        this.data = data;
        this.flag = flag;
    }


    /**
     * This constructor is for any flag other than "school"; the flag must not be null, because
     * both binding and counting call equals on it.
     */
    public InfoSelectAdapter(Activity activity,ArrayList<EventBusTeacherInfo> datas,String flag) {
        this.activity = activity;
        this.datas = datas;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_info_select, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new InfoSelectHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final InfoSelectHolder infoSelectHolder = (InfoSelectHolder) holder;

        if (flag.equals("school")) {
            final QuerySchoolBean.DataBean.SchoolClassListBean schoolClassListBean = data.get(position);

            infoSelectHolder.text.setText(schoolClassListBean.getSchoolName());

            infoSelectHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new event is built from the school name and the school id converted to a
                    // string, and it also carries that school's class list.
                    EventBusTeacherInfo eventBusTeacherInfo = new EventBusTeacherInfo(schoolClassListBean.getSchoolName(), "" + schoolClassListBean.getSchoolId());
                    eventBusTeacherInfo.setClassList(schoolClassListBean.getClassList());
                    eventBusTeacherInfo.setFlag(flag);
                    EventBus.getDefault().post(eventBusTeacherInfo);
                    // The activity closes immediately after the event is posted.
                    activity.finish();
                }
            });
        } else {
            final EventBusTeacherInfo eventBusTeacherInfo = datas.get(position);
            infoSelectHolder.text.setText(eventBusTeacherInfo.getName());
            infoSelectHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Here the list's own object is posted, with its flag set in place, so the
                    // entry in datas is changed and not copied.
                    eventBusTeacherInfo.setFlag(flag);
                    EventBus.getDefault().post(eventBusTeacherInfo);
                    activity.finish();
                }
            });
        }
    }


    @Override
    public int getItemCount() {

        // The count comes from whichever list the flag selects; the other list is null.
        if (flag.equals("school")) {
            return data.size();
        } else {
            return datas.size();
        }
    }

    class InfoSelectHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView text;

        public InfoSelectHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item_info_select_layout);
            text = view.findViewById(R.id.item_info_select_text);
        }
    }
}
