// Stand-in for TDialog: a dialog fragment built from a layout; binds its views and passes clicks on the given ids to the listener.
package com.timmy.tdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {

    /**
     * These settings are set only by the Builder and are not saved with the fragment, so one
     * recreated by the system comes back with layout 0 and no listeners; TDialog itself keeps them
     * in its saved state.
     */
    protected FragmentManager fragmentManager;
    protected int width;
    protected int height;
    protected int gravity = Gravity.CENTER;
    private int layoutRes;
    private int[] clickIds = new int[0];
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
        for (int id : clickIds) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(holder, v, this);
                    }
                });
            }
        }
        return view;
    }

    /** Sizes and places the window as the builder asked (0 = wrap the content). */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

    public void show() {
        show(fragmentManager, getClass().getSimpleName());
    }

    protected static int screenWidth(Activity activity, float aspect) {
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * aspect);
    }

    public static class Builder {

        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Activity activity, float aspect) {
            dialog.width = screenWidth(activity, aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
