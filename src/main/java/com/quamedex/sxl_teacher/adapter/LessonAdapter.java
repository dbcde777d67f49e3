/*
 * Lists the lessons of one unit as clickable rows and, when a row is tapped, posts an
 * EventBusPserson on the default EventBus, then closes the lesson, unit and material screens. The
 * constructor takes the unit's lesson list and its str and name values. onBindViewHolder joins
 * those two values with the tapped lesson's name to form the event's text. The event also carries
 * the caller's flag and the lesson id, so the subscriber learns the full selection in one message.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LessonActivity;
import com.quamedex.sxl_teacher.activity.MateriaActivity;
import com.quamedex.sxl_teacher.activity.UnitActivity;
import com.quamedex.sxl_teacher.bean.EventBusPserson;
import com.quamedex.sxl_teacher.bean.MateriaBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LessonAdapter extends RecyclerView.Adapter {
    List<MateriaBean.DataBean.UnitListBean.LessonListBean> data;
    Activity activity;
    private final String prefix;
    private final String name;
    String flag ;
    /**
     * The bean must be non-null. The lesson list is kept by reference, while str and name are read
     * once here and stay fixed for the adapter's life.
     */
    public LessonAdapter(Activity activity, MateriaBean.DataBean.UnitListBean bean, String flag) {
        this.data = bean.getLessonList();
        this.prefix = bean.getStr();
        this.name = bean.getName();
        this.flag=flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root gives the row no layout params, so the next line sets
        // WRAP_CONTENT for both sizes before RecyclerView measures it.
        View inflate = View.inflate(parent.getContext(), R.layout.item_lesson, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LessonHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LessonHolder lessonHolder = (LessonHolder) holder;
        MateriaBean.DataBean.UnitListBean.LessonListBean lessonListBean = data.get(position);
        lessonHolder.tv.setText(lessonListBean.getName());

        lessonHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is a plain concatenation with no separators: str "1.", name "Unit A"
                // and lesson "Lesson 2" give "1.Unit ALesson 2".
                EventBus.getDefault().post(new EventBusPserson(prefix+name+lessonListBean.getName(),flag,lessonListBean.getLessonId()));
                // The event is posted before any screen closes. The three calls then finish the
                // lesson, unit and material screens in that order.
                ActivityUtils.finishActivity(LessonActivity.class,true);
                ActivityUtils.finishActivity(UnitActivity.class,true);
                ActivityUtils.finishActivity(MateriaActivity.class,true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so a unit with no lessons shows
        // nothing instead of throwing.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    /**
     * Looks up the tappable container and the lesson name view once for each inflated row, so
     * binding reuses them.
     */
    class LessonHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView tv;

        public LessonHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_lesson_layout);
            tv = itemView.findViewById(R.id.item_lesson_text);
        }
    }

}
