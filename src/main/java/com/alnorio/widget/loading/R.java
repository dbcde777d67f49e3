package com.alnorio.widget.loading;

public final class R {
    public static final class color {
        public static final int bg_loading_material=0x7f050031;
    }
    public static final class drawable {
        public static final int loading_progressbar_vertical_material=0x7f0700e0;
    }
    public static final class layout {
        public static final int loading_progressbar_vertical_material=0x7f0a00a2;
    }
    public static final class string {
        public static final int loading_default_message=0x7f0e004c;
    }
    public static final class style {
        public static final int Dialog_AppCompat_Loading=0x7f0f00b3;
        public static final int Widget_AppCompat_Loading=0x7f0f016b;
    }
}
