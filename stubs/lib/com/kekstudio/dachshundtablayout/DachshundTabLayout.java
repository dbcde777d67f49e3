// Stands in for DachshundTabLayout: a design TabLayout (its animated indicator is not drawn).
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class DachshundTabLayout extends TabLayout {

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
