/*
 * Inflates the option_topic layout into this LinearLayout, keeps its four option TextViews in
 * order A to D, and fills them from a list of option beans, showing each filled view with that
 * option's detail text; views past the list's end keep their previous state.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class OptionTopic extends LinearLayout{

    private TextView optionA;
    private TextView optionB;
    private TextView optionC;
    private TextView optionD;


    private ArrayList<TextView> list;
    public OptionTopic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.option_topic,this,true);

         optionA = findViewById(R.id.option_topic_a);
         optionB = findViewById(R.id.option_topic_b);
         optionC = findViewById(R.id.option_topic_c);
         optionD = findViewById(R.id.option_topic_d);

        // This order maps bean index to view: index 0 fills option A and index 3 fills option D.
        list = new ArrayList<>();
        list.add(optionA);
        list.add(optionB);
        list.add(optionC);
        list.add(optionD);

    }



    //设置题目选项
    public void setOptionTopic(List<TopicBean.DataBean.OptionListBean> list){

        // At most four options fit; a fifth index has no view, so this.list.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            TopicBean.DataBean.OptionListBean optionListBean = list.get(i);
            TextView optionTopic = this.list.get(i);
            optionTopic.setVisibility(VISIBLE);
            optionTopic.setText(optionListBean.getDetail());
        }

    }



}
