package com.lanvitec.lovesms;

public final class R {
    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034223;
        public static int purple_200 = 2131034889;
        public static int purple_500 = 2131034890;
        public static int purple_700 = 2131034891;
        public static int teal_200 = 2131034904;
        public static int teal_700 = 2131034905;
        public static int theme_color = 2131034906;
        public static int theme_color2 = 2131034907;
        public static int theme_color3 = 2131034908;
        public static int tooltip_background_dark = 2131034909;
        public static int tooltip_background_light = 2131034910;
        public static int white = 2131034911;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131100489;
        public static int activity_vertical_margin = 2131100490;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int a = 2131165225;
        public static int b = 2131165309;
        public static int c = 2131165318;
        public static int copy = 2131165338;
        public static int father = 2131165344;
        public static int healthcare = 2131165347;
        public static int heart = 2131165348;
        public static int heart2 = 2131165349;
        public static int hearts = 2131165350;
        public static int home = 2131165351;
        public static int ic_copy = 2131165361;
        public static int ic_launcher_background = 2131165363;
        public static int ic_launcher_foreground = 2131165364;
        public static int ic_share = 2131165375;
        public static int ic_stat_onesignal_default = 2131165376;
        public static int kiss = 2131165378;
        public static int kk = 2131165379;
        public static int letter = 2131165380;
        public static int lovemessage1 = 2131165381;
        public static int lovemessage2 = 2131165382;
        public static int lovemessagee = 2131165383;
        public static int lv = 2131165384;
        public static int main_catagori = 2131165396;
        public static int menu_24 = 2131165407;
        public static int missyou = 2131165408;
        public static int more = 2131165409;
        public static int motherlove = 2131165410;
        public static int parent = 2131165462;
        public static int rate = 2131165463;
        public static int relationship = 2131165464;
        public static int romanticdate = 2131165465;
        public static int selflove = 2131165466;
        public static int share = 2131165467;
        public static int splash_screen = 2131165468;
        public static int vitorer_status_colour = 2131165472;
        public static int vitorer_status_colour2 = 2131165473;

        private drawable() {
        }
    }

    public static final class font {
        public static int bt = 2131230720;
        public static int btt = 2131230721;
        public static int mohua_n = 2131230722;
        public static int txt = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static int AnyView = 2131296257;
        public static int Lottie = 2131296262;
        public static int adView = 2131296329;
        public static int appBar = 2131296342;
        public static int button = 2131296367;
        public static int button10 = 2131296368;
        public static int button11 = 2131296369;
        public static int button12 = 2131296370;
        public static int button13 = 2131296371;
        public static int button14 = 2131296372;
        public static int button15 = 2131296373;
        public static int button16 = 2131296374;
        public static int button2 = 2131296375;
        public static int button3 = 2131296376;
        public static int button4 = 2131296377;
        public static int button5 = 2131296378;
        public static int button6 = 2131296379;
        public static int button7 = 2131296380;
        public static int button8 = 2131296381;
        public static int button9 = 2131296382;
        public static int copyButton = 2131296416;
        public static int drawarHeader = 2131296454;
        public static int drawer_layout = 2131296455;
        public static int frameLayout = 2131296491;
        public static int group1 = 2131296503;
        public static int group2 = 2131296504;
        public static int home_n = 2131296514;
        public static int imageMenu = 2131296524;
        public static int mRate = 2131296548;
        public static int mShare = 2131296549;
        public static int more_appp = 2131296585;
        public static int nav_View = 2131296611;
        public static int shareButton = 2131296710;
        public static int status = 2131296745;
        public static int statusListView = 2131296746;
        public static int textTitle = 2131296773;
        public static int toolbar = 2131296789;
        public static int view2 = 2131296810;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_home = 2131492892;
        public static int activity_love1 = 2131492893;
        public static int activity_love10 = 2131492894;
        public static int activity_love2 = 2131492895;
        public static int activity_love3 = 2131492896;
        public static int activity_love4 = 2131492897;
        public static int activity_love5 = 2131492898;
        public static int activity_love6 = 2131492899;
        public static int activity_love7 = 2131492900;
        public static int activity_love8 = 2131492901;
        public static int activity_love9 = 2131492902;
        public static int activity_lovekobita = 2131492903;
        public static int activity_lovesms = 2131492904;
        public static int activity_lovesms1 = 2131492905;
        public static int activity_lovesms2 = 2131492906;
        public static int activity_lovesms3 = 2131492907;
        public static int activity_lovesms4 = 2131492908;
        public static int activity_main = 2131492909;
        public static int activity_spalash = 2131492910;
        public static int drawar_head_layout = 2131492932;
        public static int status_item = 2131493008;
        public static int toolbar = 2131493010;

        private layout() {
        }
    }

    public static final class menu {
        public static int navigation_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int love = 2131820546;

        private raw() {
        }
    }

    public static final class string {
        public static int admob_APP_ID = 2131886108;
        public static int admob_BANNER_UNIT_ID = 2131886109;
        public static int admob_INTERSTITIAL_UNIT_ID = 2131886110;
        public static int app_name = 2131886112;
        public static int close = 2131886133;
        public static int copy = 2131886152;
        public static int gcm_defaultSenderId = 2131886165;
        public static int google_api_key = 2131886166;
        public static int google_app_id = 2131886167;
        public static int google_crash_reporting_api_key = 2131886168;
        public static int google_storage_bucket = 2131886169;
        public static int hello_blank_fragment = 2131886170;
        public static int new_update = 2131886282;
        public static int new_update_text = 2131886283;
        public static int open = 2131886297;
        public static int playStoreLink = 2131886306;
        public static int project_id = 2131886307;
        public static int share = 2131886319;

        private string() {
        }
    }

    public static final class style {
        public static int SplashTheme = 2131952020;
        public static int Theme_StatuseApp = 2131952253;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
