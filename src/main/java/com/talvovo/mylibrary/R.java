package com.talvovo.mylibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_return_home = 2131165373;
    }

    public static final class id {
        private id() {
        }

        public static int return_float_iv = 2131296677;
        public static int root_layout = 2131296684;
        public static int web_view = 2131296819;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_web = 2131492911;
    }

    public static final class string {
        private string() {
        }

        public static int adjust_key = 2131886107;
        public static int app_not_installed = 2131886113;
        public static int appsflyer_key = 2131886115;
        public static int fb_not_installed = 2131886162;
        public static int firebase_key = 2131886164;
        public static int linkaja_not_installed = 2131886174;
        public static int onesignal_key = 2131886296;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131951627;
    }
}
