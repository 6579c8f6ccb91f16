package com.belravel.nativemedia;

public final class R {
    private R() {}
    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 0x7f130006;
        public static final int AppTheme = 0x7f130007;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 0x7f1202bf;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ycxrm_ic_launcher = 0x7f08064c;
    }
}
