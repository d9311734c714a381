package com.telnetix.theycome;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099731;
        public static int ic_launcher_background = 2131099793;
        public static int white = 2131100485;
        private color() {}
    }

    public static final class drawable {
        public static int bg = 2131231029;
        public static int bg2 = 2131231030;
        public static int bg3 = 2131231031;
        public static int ic_launcher_background = 2131231074;
        public static int ic_launcher_foreground = 2131231075;
        public static int splash_bg_custom_skip_view = 2131231363;
        private drawable() {}
    }

    public static final class id {
        public static int IDTxt = 2131296261;
        public static int actPrivacyLink = 2131296305;
        public static int actUserLink = 2131296306;
        public static int adRevenue = 2131296330;
        public static int adSource = 2131296331;
        public static int btnAgree = 2131296691;
        public static int btnDisagree = 2131296692;
        public static int button = 2131296693;
        public static int createTime = 2131296732;
        public static int currentDate = 2131296733;
        public static int data_app_version = 2131296739;
        public static int editUser = 2131296775;
        public static int game_name = 2131296804;
        public static int game_start = 2131296805;
        public static int idCard = 2131296823;
        public static int idCardTxt = 2131296824;
        public static int index_line = 2131296832;
        public static int ip = 2131296836;
        public static int ipList = 2131296837;
        public static int list_view = 2131297442;
        public static int main = 2131297446;
        public static int main_app_version = 2131297447;
        public static int nameTxt = 2131297510;
        public static int native_ad_view = 2131297511;
        public static int nextDate = 2131297522;
        public static int phone = 2131297563;
        public static int phoneTxt = 2131297564;
        public static int prevDate = 2131297569;
        public static int privacyAgreement = 2131297570;
        public static int privacyLink = 2131297571;
        public static int scrollview = 2131297599;
        public static int shareData = 2131297614;
        public static int splash_ad_container = 2131297632;
        public static int splash_ad_skip = 2131297633;
        public static int textView = 2131297681;
        public static int tikuWebview = 2131297691;
        public static int totalScore = 2131297700;
        public static int tvContent = 2131297722;
        public static int tvContent1 = 2131297723;
        public static int tvTitle = 2131297724;
        public static int userAgreement = 2131297739;
        public static int userLink = 2131297740;
        public static int userName = 2131297741;
        private id() {}
    }

    public static final class layout {
        public static int activity_data_log = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_privacy_agreement = 2131492894;
        public static int activity_splash_ad = 2131492895;
        public static int activity_tiku = 2131492896;
        public static int activity_user_agreement = 2131492897;
        public static int activity_user_info = 2131492898;
        public static int adv_list_item = 2131492899;
        public static int agreement_dialog = 2131492900;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131820710;
        private string() {}
    }

    public static final class style {
        public static int Base_Theme_theycome = 2131886202;
        public static int Theme_theycome = 2131886731;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017153;
        public static int data_extraction_rules = 2132017154;
        public static int file_paths = 2132017155;
        public static int network_security_config = 2132017158;
        public static int pangle_file_paths = 2132017159;
        private xml() {}
    }
}
