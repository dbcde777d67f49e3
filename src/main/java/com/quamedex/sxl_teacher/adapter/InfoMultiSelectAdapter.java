/*
 * Lets the user pick several classes from a list and reports the whole current choice after every
 * tap. A list of booleans, one per class, records which rows are ticked. Two further lists hold
 * the ids and names of the chosen classes. Each tap flips the row's flag, shows or hides its tick,
 * and adds or removes the class in both lists. It then joins each list with commas and posts the
 * result on the default EventBus, together with the constructor's flag, so subscribers always
 * receive the full selection, not just the change.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusTeacherInfo;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoMultiSelectAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> data;
    private String flag;
    /**
     * Holds one entry per class, all false at first; it is sized only once, in the constructor, so
     * the data list must keep the same length while the adapter is in use.
     */
    private ArrayList<Boolean> checkStatus;

    /**
     * Holds the ids of the ticked classes as strings, in the order they were ticked; nameList
     * holds the names that go with them.
     */
    private ArrayList<String> idList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();

    public InfoMultiSelectAdapter(Activity activity, List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> data, String flag) {
        this.activity = activity;
        this.data = data;
        this.flag = flag;

        checkStatus = new ArrayList<>();

        // The constructor reads data.size(), so data must not be null.
        for (int i = 0; i < data.size(); i++) {
            checkStatus.add(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_info_multi_select,null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new InfoMultiSelectHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        InfoMultiSelectHolder infoMultiSelectHolder = (InfoMultiSelectHolder) holder;

        final QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean classListBean = data.get(position);

        infoMultiSelectHolder.text.setText(classListBean.getClassName());
        // A recycled row shows the tick of the item it is bound to now.
        infoMultiSelectHolder.check.setVisibility(checkStatus.get(position) ? View.VISIBLE : View.INVISIBLE);

        infoMultiSelectHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag of this row; the tick on this holder is then updated directly,
                // without rebinding the row.
                checkStatus.set(position,!checkStatus.get(position));
              infoMultiSelectHolder.check.setVisibility(checkStatus.get(position) ? View.VISIBLE : View.INVISIBLE);

                if (checkStatus.get(position)) {
                    // Both lists keep the order of the taps, so an id and its name share an index.
                    idList.add("" + classListBean.getId());
                    nameList.add(classListBean.getClassName());
                } else {
                    // The name goes at the index of the id, so with two classes of the same name
                    // the deselected one's entry is dropped and the lists stay in step.
                    int index = idList.indexOf("" + classListBean.getId());
                    idList.remove(index);
                    nameList.remove(index);
                }

                EventBusTeacherInfo eventBusTeacherInfo = new EventBusTeacherInfo();
                // Names are joined with commas and no trailing comma: two names A and B give
                // "A,B", one name gives just that name, and an empty selection gives "".
                String nameString = "";
                for (int i = 0; i < nameList.size(); i++) {
                    if (i == nameList.size() - 1) {
                        nameString = nameString + nameList.get(i);
                    } else {
                        nameString = nameString + nameList.get(i) + ",";
                    }
                }

                // Ids are joined the same way; for example, ids 3 and 8 ticked in that order give
                // "3,8", so the id string and the name string list the classes in the same order.
                String idString = "";
                for (int i = 0; i < idList.size(); i++) {
                    if (i == idList.size() - 1) {
                        idString = idString + idList.get(i);
                    } else {
                        idString = idString + idList.get(i) + ",";
                    }
                }

                eventBusTeacherInfo.setId(idString);
                eventBusTeacherInfo.setName(nameString);

                // The constructor's flag is copied onto every event unchanged.
                eventBusTeacherInfo.setFlag(flag);

                // An event is posted after every tap, including a tap that clears the last tick,
                // in which case both id and name are empty strings.
                EventBus.getDefault().post(eventBusTeacherInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check is needed here, since the constructor has already read data.size().
        return data.size();
    }

    class InfoMultiSelectHolder extends RecyclerView.ViewHolder{

        private final LinearLayout layout;
        private final TextView text;
        private final ImageView check;

        public InfoMultiSelectHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item_info_multi_select_layout);
            text = view.findViewById(R.id.item_info_multi_select_text);
            check = view.findViewById(R.id.item_info_multi_select_check);
        }
    }
}
