package com.fenvavio.app;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bounce = 2130771980;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131035068;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_icon_glow = 2131165306;
        public static int circle_red = 2131165315;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int no_internet = 2131165425;
        public static int splash_image = 2131165439;
        public static int update_button_bg = 2131165443;
        public static int update_dialog_bg = 2131165444;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnRetry = 2131230827;
        public static int btnUpdate = 2131230828;
        public static int dot1 = 2131230889;
        public static int dot2 = 2131230890;
        public static int dot3 = 2131230891;
        public static int layoutNoInternet = 2131230972;
        public static int loadingDots = 2131230982;
        public static int splashLogo = 2131231155;
        public static int splashProgress = 2131231156;
        public static int swipeRefresh = 2131231179;
        public static int tvVersion = 2131231232;
        public static int webProgressBar = 2131231250;
        public static int webview = 2131231251;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;
        public static int dialog_update = 2131427374;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755037;
        public static int gcm_defaultSenderId = 2131755079;
        public static int google_api_key = 2131755080;
        public static int google_app_id = 2131755081;
        public static int google_crash_reporting_api_key = 2131755082;
        public static int google_storage_bucket = 2131755083;
        public static int project_id = 2131755199;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_FenvaVio = 2131820618;
        public static int Theme_FenvaVio = 2131821136;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
