/*
 * Abstract fragment that funnels three lifecycle callbacks into one gate, tryLazyLoad, which runs
 * the subclass's onLazyLoad and then lazyLoadAfter once the gate opens. The isLoaded flag limits
 * them to one run per view.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载：视图已建且首次对用户可见时（ViewPager 选中或 show 出来）才加载，每个视图一次
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets a recreated view load again, since the old view and what was
        // loaded into it are gone.
        isLoaded = false;
    }

    private void tryLazyLoad() {
        View view = getView();
        // Each check covers a separate path: setUserVisibleHint can fire before the view exists,
        // and onResume can fire while the page is not selected or is hidden.
        if (isLoaded || view == null || !isResumed() || !getUserVisibleHint() || isHidden()) {
            return;
        }
        // The flag is set before the callbacks, so a trigger that fires again during loading
        // returns early.
        isLoaded = true;
        onLazyLoad(view);
        lazyLoadAfter(view);
    }

    protected abstract void onLazyLoad(View view);

    protected void lazyLoadAfter(View view) {
    }
}
