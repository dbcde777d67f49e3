/*
 * Shows WrongBookBean.DataBean entries in two kinds of row, chosen by each entry's numeric kind.
 * getItemViewType maps the kind to ONE_ITEM or TWO_ITEM. onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder branches on the holder's class. The first kind puts the
 * detail text into a TextView. The second treats the detail as an image path that Glide loads into
 * a PhotoView. Both kinds show the count followed by "次" and the percent followed by "%". These
 * three methods must stay in step when a kind or layout is added.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.WrongBookBean;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class WrongBookAdpater extends RecyclerView.Adapter {

    Activity activity;
    List<WrongBookBean.DataBean> allData;

    public WrongBookAdpater(Activity activity, List<WrongBookBean.DataBean> allData) {
        this.activity = activity;
        this.allData = allData;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View inflate = null;
        // The inflater comes from the stored Activity, not from the parent's context.
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        // Any view type other than ONE_ITEM, not just TWO_ITEM, gets the second layout.
        if (ONE_ITEM == type) {
            // Passing the parent with false resolves the XML root attributes against the
            // RecyclerView without attaching the view, because the RecyclerView attaches it
            // itself.
            inflate = layoutInflater.inflate(R.layout.item_wrong_book, viewGroup, false);
            // This overrides the parameters the inflate call derived, making the row match_parent
            // in both directions.
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new WrongBookHolderOne(inflate);
        } else {
            inflate = layoutInflater.inflate(R.layout.item_wrong_book_two, viewGroup, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new WrongBookHolderTwo(inflate);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WrongBookBean.DataBean dataBean = allData.get(i);
        // Binding branches on the holder's class rather than the view type, so each holder is
        // filled the way it was built.
        if (viewHolder instanceof WrongBookHolderOne) {
            WrongBookHolderOne holder = (WrongBookHolderOne) viewHolder;
            holder.content.setText(dataBean.getDetail());
            holder.count.setText(dataBean.getCount() + "次");
            holder.percent.setText(dataBean.getPercent() + "%");
        } else if (viewHolder instanceof WrongBookHolderTwo) {
            WrongBookHolderTwo holder = (WrongBookHolderTwo) viewHolder;
            // The detail is appended to a fixed server path, and Glide loads the result into the
            // PhotoView. A recycled holder receives a fresh load request for its new row.
            Glide.with(activity).load("http://203.0.113.10:8801/funny/" + dataBean.getDetail()).into(holder.content);
            holder.count.setText(dataBean.getCount() + "次");
            holder.percent.setText(dataBean.getPercent() + "%");
        }

    }

    /**
     * Instance constants: these are the values getItemViewType returns and onCreateViewHolder
     * compares against.
     */
    public final int ONE_ITEM = 1;
    public final int TWO_ITEM = 2;

    @Override
    public int getItemViewType(int position) {
        // Kinds 111, 113 and 114 map to ONE_ITEM. Kinds 112 and 121 through 124 map to TWO_ITEM.
        // For example, kind 112 gets the image row even though 111 and 113 get the text row.
        int kind = allData.get(position).getKind();
        switch (kind) {
            case 111:
            case 113:
            case 114:
                return ONE_ITEM;
            case 121:
            case 122:
            case 123:
            case 124:
            case 112:
                return TWO_ITEM;
        }
        // Any kind not listed, including 0, falls back to the text row.
        return ONE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the get calls above are never reached for it.
        if (allData == null || allData.size() == 0) {
            return 0;
        }
        return allData.size();
    }

    /**
     * Text row: content, count and percent are all TextViews.
     */
    class WrongBookHolderOne extends RecyclerView.ViewHolder {
        private final TextView content;
        private final TextView count;
        private final TextView percent;

        public WrongBookHolderOne(View view) {
            super(view);
            content = view.findViewById(R.id.item_wrong_book_content);
            count = view.findViewById(R.id.item_wrong_book_count);
            percent = view.findViewById(R.id.item_wrong_book_percent);
        }
    }

    /**
     * Image row: content is a zoomable PhotoView that Glide loads into.
     */
    class WrongBookHolderTwo extends RecyclerView.ViewHolder {
        private final PhotoView content;
        private final TextView count;
        private final TextView percent;

        public WrongBookHolderTwo(View view) {
            super(view);
            content = view.findViewById(R.id.item_wrong_book_content_two);
            count = view.findViewById(R.id.item_wrong_book_count_two);
            percent = view.findViewById(R.id.item_wrong_book_percent_two);
        }
    }
}
