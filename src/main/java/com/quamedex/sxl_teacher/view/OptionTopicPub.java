/*
 * Inflates the shared option_topic layout, keeps its four option TextViews in A-to-D order, and
 * fills them from a list of option beans, making each used view visible with that option's detail
 * text; views beyond the list's length are left unchanged.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.PubBean;

import java.util.ArrayList;
import java.util.List;

public class OptionTopicPub extends LinearLayout {

    private TextView optionA;
    private TextView optionB;
    private TextView optionC;
    private TextView optionD;


    private ArrayList<TextView> list;
    public OptionTopicPub(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.option_topic,this,true);

        optionA = findViewById(R.id.option_topic_a);
        optionB = findViewById(R.id.option_topic_b);
        optionC = findViewById(R.id.option_topic_c);
        optionD = findViewById(R.id.option_topic_d);

        // Index order links beans to views: a list of two options fills A and B only.
        list = new ArrayList<>();
        list.add(optionA);
        list.add(optionB);
        list.add(optionC);
        list.add(optionD);

    }



    //设置题目选项
    public void setOptionTopicPub(List<PubBean.DataBean.TopicListBean.OptionListBean> list){

        // The parameter shadows the field, so this.list means the views; more than four options
        // make this.list.get throw IndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            PubBean.DataBean.TopicListBean.OptionListBean optionListBean = list.get(i);
            TextView optionTopic = this.list.get(i);
            optionTopic.setVisibility(VISIBLE);
            optionTopic.setText(optionListBean.getDetail());
        }

    }



}
