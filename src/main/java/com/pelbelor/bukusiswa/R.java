package com.pelbelor.bukusiswa;

public final class R {

    public static final class anim {
        public static final int push_down_in = 0x7f01002e;
        public static final int push_up_in = 0x7f01002f;

        private anim() {
        }
    }

    public static final class array {
        public static final int dialog_book_columns = 0x7f030005;
        public static final int dialog_book_mode = 0x7f030006;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 0x7f060047;
        public static final int color_black = 0x7f06005b;
        public static final int color_blue = 0x7f06005c;
        public static final int color_blue_gray = 0x7f06005d;
        public static final int color_brown = 0x7f06005e;
        public static final int color_cyan = 0x7f06005f;
        public static final int color_dark_accent = 0x7f060060;
        public static final int color_dark_active_indicator = 0x7f060061;
        public static final int color_dark_background = 0x7f060062;
        public static final int color_dark_bottom_navigation = 0x7f060063;
        public static final int color_dark_native_ad_background = 0x7f060064;
        public static final int color_dark_status_bar = 0x7f060065;
        public static final int color_dark_toolbar = 0x7f060066;
        public static final int color_deep_gray = 0x7f060067;
        public static final int color_deep_purple = 0x7f060068;
        public static final int color_dialog_background_dark_overlay = 0x7f060069;
        public static final int color_dialog_background_light = 0x7f06006a;
        public static final int color_green = 0x7f06006b;
        public static final int color_grey = 0x7f06006c;
        public static final int color_indigo = 0x7f06006d;
        public static final int color_light_accent = 0x7f06006e;
        public static final int color_light_active_indicator = 0x7f06006f;
        public static final int color_light_background = 0x7f060070;
        public static final int color_light_bottom_navigation = 0x7f060071;
        public static final int color_light_native_ad_background = 0x7f060072;
        public static final int color_light_primary = 0x7f060073;
        public static final int color_light_status_bar = 0x7f060074;
        public static final int color_lime = 0x7f060075;
        public static final int color_orange = 0x7f060078;
        public static final int color_pink = 0x7f060079;
        public static final int color_purple = 0x7f06007a;
        public static final int color_red = 0x7f06007b;
        public static final int color_shimmer = 0x7f06007c;
        public static final int color_teal = 0x7f06007d;
        public static final int color_white = 0x7f06007e;
        public static final int ic_launcher_background = 0x7f0600c6;
        public static final int white = 0x7f0603a5;

        private color() {
        }
    }

    public static final class dimen {
        public static final int corner_radius = 0x7f070097;
        public static final int corner_radius_large = 0x7f070098;
        public static final int gnt_no_margin = 0x7f0700dc;
        public static final int grid_space_books = 0x7f0700e2;
        public static final int item_post_padding_medium = 0x7f0700ea;
        public static final int item_post_padding_small = 0x7f0700eb;
        public static final int spacing_large = 0x7f07037d;
        public static final int spacing_middle = 0x7f07037e;
        public static final int spacing_xsmall = 0x7f07037f;
        public static final int spacing_xxlarge = 0x7f070380;
        public static final int text_sub_title_size = 0x7f070386;
        public static final int text_title_size = 0x7f070387;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_button_transparent = 0x7f080109;
        public static final int bg_chips_dark = 0x7f08010a;
        public static final int bg_chips_default = 0x7f08010b;
        public static final int bg_native_dark = 0x7f08010c;
        public static final int bg_native_light = 0x7f08010d;
        public static final int bg_popup_dark = 0x7f08010e;
        public static final int bg_popup_default = 0x7f08010f;
        public static final int bg_rounded_dark = 0x7f080110;
        public static final int bg_rounded_default = 0x7f080111;
        public static final int bg_shadow_top_gradient = 0x7f080112;
        public static final int bg_shimmer = 0x7f080113;
        public static final int bg_splash_dark = 0x7f080114;
        public static final int bg_splash_default = 0x7f080115;
        public static final int guru = 0x7f08013e;
        public static final int ic_bookmark_outline_white = 0x7f080141;
        public static final int ic_bookmark_white = 0x7f080142;
        public static final int ic_clear = 0x7f080149;
        public static final int ic_close = 0x7f08014c;
        public static final int ic_delete = 0x7f08014d;
        public static final int ic_download = 0x7f08014e;
        public static final int ic_history = 0x7f08014f;
        public static final int ic_info = 0x7f080150;
        public static final int ic_jump_page = 0x7f080151;
        public static final int ic_launcher_background = 0x7f080153;
        public static final int ic_launcher_foreground = 0x7f080154;
        public static final int ic_menu_launch = 0x7f080158;
        public static final int ic_menu_search = 0x7f080159;
        public static final int ic_menu_share = 0x7f08015a;
        public static final int ic_nav_bookmark = 0x7f080160;
        public static final int ic_nav_bookmark_selected = 0x7f080161;
        public static final int ic_nav_bookmark_unselected = 0x7f080162;
        public static final int ic_nav_category = 0x7f080163;
        public static final int ic_nav_category_selected = 0x7f080164;
        public static final int ic_nav_category_unselected = 0x7f080165;
        public static final int ic_nav_home = 0x7f080166;
        public static final int ic_nav_home_selected = 0x7f080167;
        public static final int ic_nav_home_unselected = 0x7f080168;
        public static final int ic_no_content = 0x7f080169;
        public static final int ic_no_favorite = 0x7f08016a;
        public static final int ic_no_network = 0x7f08016b;
        public static final int ic_notification_large_icon = 0x7f08016c;
        public static final int ic_overflow = 0x7f08016e;
        public static final int ic_rate = 0x7f08016f;
        public static final int ic_result_no_search = 0x7f080170;
        public static final int ic_share = 0x7f080172;
        public static final int ic_stat_onesignal_default = 0x7f080173;
        public static final int logo = 0x7f080175;
        public static final int siswa = 0x7f0801c1;

        private drawable() {
        }
    }

    public static final class font {
        public static final int custom_font = 0x7f090000;

        private font() {
        }
    }

    public static final class id {
        public static final int action_close = 0x7f0a003f;
        public static final int action_download = 0x7f0a0043;
        public static final int action_search = 0x7f0a004a;
        public static final int appBarLayout = 0x7f0a009a;
        public static final int appbar = 0x7f0a009d;
        public static final int bannerAdView = 0x7f0a00be;
        public static final int bg_line = 0x7f0a00c8;
        public static final int bg_view = 0x7f0a00c9;
        public static final int book_description = 0x7f0a00cd;
        public static final int book_image = 0x7f0a00ce;
        public static final int book_title = 0x7f0a00cf;
        public static final int bt_clear = 0x7f0a00db;
        public static final int btnBookmark = 0x7f0a00dc;
        public static final int btnInfo = 0x7f0a00dd;
        public static final int btnJumpPage = 0x7f0a00de;
        public static final int btnNegative = 0x7f0a00df;
        public static final int btnPositive = 0x7f0a00e0;
        public static final int btnShare = 0x7f0a00e1;
        public static final int btn_about = 0x7f0a00e2;
        public static final int btn_bookmark = 0x7f0a00e3;
        public static final int btn_books_columns = 0x7f0a00e4;
        public static final int btn_cancel = 0x7f0a00e5;
        public static final int btn_clear_cache = 0x7f0a00e6;
        public static final int btn_close = 0x7f0a00e7;
        public static final int btn_exit = 0x7f0a00e8;
        public static final int btn_more = 0x7f0a00e9;
        public static final int btn_notification = 0x7f0a00ea;
        public static final int btn_privacy_policy = 0x7f0a00eb;
        public static final int btn_rate = 0x7f0a00ec;
        public static final int btn_read_book = 0x7f0a00ed;
        public static final int btn_reading_mode = 0x7f0a00ee;
        public static final int btn_redirect = 0x7f0a00ef;
        public static final int btn_search = 0x7f0a00f0;
        public static final int btn_share = 0x7f0a00f1;
        public static final int btn_switch_theme = 0x7f0a00f2;
        public static final int btn_switch_theme_book = 0x7f0a00f3;
        public static final int category_name = 0x7f0a00fd;
        public static final int coordinatorLayout = 0x7f0a011b;
        public static final int customViewContainer = 0x7f0a0124;
        public static final int dialog_card_view = 0x7f0a0135;
        public static final int edtPageNumber = 0x7f0a014f;
        public static final int et_search = 0x7f0a0159;
        public static final int failed_message = 0x7f0a0165;
        public static final int failed_retry = 0x7f0a0166;
        public static final int image = 0x7f0a0199;
        public static final int img_alphabet = 0x7f0a019e;
        public static final int img_category = 0x7f0a019f;
        public static final int img_splash = 0x7f0a01a0;
        public static final int logo = 0x7f0a01bc;
        public static final int lytBottom = 0x7f0a01bd;
        public static final int lytDialogContent = 0x7f0a01be;
        public static final int lytDialogHeader = 0x7f0a01bf;
        public static final int lytFailed = 0x7f0a01c0;
        public static final int lytShimmerView = 0x7f0a01c1;
        public static final int lyt_banner_ad = 0x7f0a01c2;
        public static final int lyt_clear_cache = 0x7f0a01c3;
        public static final int lyt_content = 0x7f0a01c4;
        public static final int lyt_dialog_exit = 0x7f0a01c5;
        public static final int lyt_failed = 0x7f0a01c6;
        public static final int lyt_failed_home = 0x7f0a01c7;
        public static final int lyt_home_content = 0x7f0a01c8;
        public static final int lyt_image = 0x7f0a01c9;
        public static final int lyt_label = 0x7f0a01ca;
        public static final int lyt_label_uncategorized = 0x7f0a01cb;
        public static final int lyt_navigation = 0x7f0a01cc;
        public static final int lyt_no_favorite = 0x7f0a01cd;
        public static final int lyt_no_item = 0x7f0a01ce;
        public static final int lyt_panel_dialog = 0x7f0a01cf;
        public static final int lyt_panel_view = 0x7f0a01d0;
        public static final int lyt_parent = 0x7f0a01d1;
        public static final int lyt_related = 0x7f0a01d2;
        public static final int lyt_suggestion = 0x7f0a01d3;
        public static final int main_content = 0x7f0a01d5;
        public static final int menu_about = 0x7f0a01f2;
        public static final int menu_more = 0x7f0a01f3;
        public static final int menu_other = 0x7f0a01f4;
        public static final int menu_rate = 0x7f0a01f5;
        public static final int menu_settings = 0x7f0a01f6;
        public static final int menu_share = 0x7f0a01f7;
        public static final int native_ad_view = 0x7f0a0224;
        public static final int navigation = 0x7f0a022a;
        public static final int navigation_category = 0x7f0a0231;
        public static final int navigation_favorite = 0x7f0a0232;
        public static final int navigation_recent = 0x7f0a0234;
        public static final int no_item_message = 0x7f0a023a;
        public static final int open_in_browser = 0x7f0a0249;
        public static final int parent_view = 0x7f0a0266;
        public static final int pdfView = 0x7f0a026a;
        public static final int progressBar = 0x7f0a0274;
        public static final int recyclerSuggestion = 0x7f0a027d;
        public static final int recyclerView = 0x7f0a027e;
        public static final int recycler_view = 0x7f0a027f;
        public static final int recycler_view_category = 0x7f0a0280;
        public static final int recycler_view_related = 0x7f0a0281;
        public static final int shimmer = 0x7f0a02b1;
        public static final int shimmerViewContainer = 0x7f0a02b2;
        public static final int shimmer_view_container = 0x7f0a02b3;
        public static final int swipe_refresh_layout = 0x7f0a02ec;
        public static final int switch_theme = 0x7f0a02ee;
        public static final int switch_theme_book = 0x7f0a02ef;
        public static final int tab_appbar_layout = 0x7f0a02f1;
        public static final int tab_coordinator_layout = 0x7f0a02f2;
        public static final int title = 0x7f0a0316;
        public static final int toolbar = 0x7f0a031b;
        public static final int toolbar_subtitle = 0x7f0a031c;
        public static final int toolbar_title = 0x7f0a031d;
        public static final int txtInputPageNumber = 0x7f0a033a;
        public static final int txtLoading = 0x7f0a033b;
        public static final int txtPage = 0x7f0a033c;
        public static final int txtPercentage = 0x7f0a033d;
        public static final int txt_alphabet = 0x7f0a033e;
        public static final int txt_app_version = 0x7f0a033f;
        public static final int txt_book_columns = 0x7f0a0340;
        public static final int txt_cache_size = 0x7f0a0341;
        public static final int txt_label = 0x7f0a0342;
        public static final int txt_label_name = 0x7f0a0343;
        public static final int txt_label_uncategorized = 0x7f0a0344;
        public static final int txt_reading_mode = 0x7f0a0345;
        public static final int txt_related = 0x7f0a0346;
        public static final int viewpager = 0x7f0a0357;
        public static final int viewpager_rtl = 0x7f0a0358;
        public static final int webView = 0x7f0a035b;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_book_detail = 0x7f0d001c;
        public static final int activity_category_detail = 0x7f0d001d;
        public static final int activity_image_detail = 0x7f0d001e;
        public static final int activity_main = 0x7f0d001f;
        public static final int activity_pdf_view = 0x7f0d0020;
        public static final int activity_redirect = 0x7f0d0021;
        public static final int activity_search = 0x7f0d0022;
        public static final int activity_settings = 0x7f0d0023;
        public static final int activity_splash = 0x7f0d0024;
        public static final int activity_splash_shimer = 0x7f0d0025;
        public static final int activity_webview = 0x7f0d0026;
        public static final int dialog_about = 0x7f0d004d;
        public static final int dialog_exit = 0x7f0d004e;
        public static final int dialog_jump_page = 0x7f0d004f;
        public static final int fragment_bookmark = 0x7f0d0051;
        public static final int fragment_category = 0x7f0d0052;
        public static final int fragment_post = 0x7f0d0053;
        public static final int include_book_detail = 0x7f0d0080;
        public static final int include_failed = 0x7f0d0081;
        public static final int include_no_favorite = 0x7f0d0082;
        public static final int include_no_item = 0x7f0d0083;
        public static final int include_no_result = 0x7f0d0084;
        public static final int item_book = 0x7f0d0085;
        public static final int item_category = 0x7f0d0086;
        public static final int item_label_chips = 0x7f0d0087;
        public static final int item_load_more = 0x7f0d0088;
        public static final int item_suggestion = 0x7f0d0089;
        public static final int shimmer_book_detail = 0x7f0d00f4;
        public static final int shimmer_book_grid2 = 0x7f0d00f5;
        public static final int shimmer_book_grid3 = 0x7f0d00f6;
        public static final int shimmer_book_single_item = 0x7f0d00f7;
        public static final int shimmer_category_list = 0x7f0d00f8;
        public static final int shimmer_story = 0x7f0d00f9;
        public static final int toolbar = 0x7f0d00fb;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_category_detail = 0x7f0f0002;
        public static final int menu_image = 0x7f0f0003;
        public static final int menu_main = 0x7f0f0004;
        public static final int menu_navigation = 0x7f0f0005;
        public static final int menu_webview = 0x7f0f0006;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_app_id = 0x7f13001d;
        public static final int app_copyright = 0x7f130055;
        public static final int app_name = 0x7f130056;
        public static final int applovin_sdk_key = 0x7f130061;
        public static final int btn_read = 0x7f13006a;
        public static final int btn_retry = 0x7f13006b;
        public static final int content_description = 0x7f130089;
        public static final int dev_name = 0x7f13008b;
        public static final int exit_message = 0x7f13008e;
        public static final int failed_text = 0x7f130093;
        public static final int failed_title_text = 0x7f130094;
        public static final int fcm_notification_topic = 0x7f130099;
        public static final int gcm_defaultSenderId = 0x7f13009a;
        public static final int go_to_page = 0x7f13009b;
        public static final int google_api_key = 0x7f13009c;
        public static final int google_app_id = 0x7f13009d;
        public static final int google_crash_reporting_api_key = 0x7f13009e;
        public static final int google_storage_bucket = 0x7f13009f;
        public static final int input_page_number = 0x7f1300a3;
        public static final int menu_more = 0x7f1300cf;
        public static final int menu_overflow_about = 0x7f1300d0;
        public static final int menu_overflow_more_apps = 0x7f1300d1;
        public static final int menu_overflow_rate_us = 0x7f1300d2;
        public static final int menu_overflow_settings = 0x7f1300d3;
        public static final int menu_overflow_share = 0x7f1300d4;
        public static final int msg_about_version = 0x7f1300d5;
        public static final int msg_bookmark_added = 0x7f1300d6;
        public static final int msg_bookmark_removed = 0x7f1300d7;
        public static final int msg_cache_cleared = 0x7f1300d8;
        public static final int msg_clear_cache = 0x7f1300d9;
        public static final int msg_download_failed = 0x7f1300da;
        public static final int msg_download_start = 0x7f1300db;
        public static final int msg_input_page = 0x7f1300dc;
        public static final int msg_no_item = 0x7f1300dd;
        public static final int msg_search_input = 0x7f1300de;
        public static final int no_bookmark_found = 0x7f130120;
        public static final int no_category_found = 0x7f130121;
        public static final int no_search_found = 0x7f130122;
        public static final int onesignal_app_id = 0x7f130130;
        public static final int option_cancel = 0x7f130131;
        public static final int option_exit = 0x7f130132;
        public static final int option_menu_books_2_columns = 0x7f130133;
        public static final int option_menu_books_3_columns = 0x7f130134;
        public static final int option_ok = 0x7f130135;
        public static final int option_yes = 0x7f130136;
        public static final int press_again_to_exit = 0x7f13013f;
        public static final int project_id = 0x7f130140;
        public static final int redirect_button = 0x7f130141;
        public static final int redirect_error = 0x7f130142;
        public static final int redirect_message = 0x7f130143;
        public static final int redirect_title = 0x7f130144;
        public static final int search_hint = 0x7f13014c;
        public static final int share_text = 0x7f130151;
        public static final int sub_setting_clear_cache_end = 0x7f130155;
        public static final int sub_setting_clear_cache_start = 0x7f130156;
        public static final int sub_title_setting_notification = 0x7f130157;
        public static final int sub_title_setting_theme = 0x7f130158;
        public static final int sub_title_setting_theme_book = 0x7f130159;
        public static final int title_menu_browser = 0x7f13015b;
        public static final int title_menu_search = 0x7f13015c;
        public static final int title_nav_bookmark = 0x7f13015d;
        public static final int title_nav_category = 0x7f13015e;
        public static final int title_nav_recent = 0x7f13015f;
        public static final int title_setting_about = 0x7f130160;
        public static final int title_setting_clear_cache = 0x7f130161;
        public static final int title_setting_display_books = 0x7f130162;
        public static final int title_setting_more_apps = 0x7f130163;
        public static final int title_setting_notification = 0x7f130164;
        public static final int title_setting_privacy = 0x7f130165;
        public static final int title_setting_rate = 0x7f130166;
        public static final int title_setting_reading_mode = 0x7f130167;
        public static final int title_setting_share = 0x7f130168;
        public static final int title_setting_theme = 0x7f130169;
        public static final int title_setting_theme_book = 0x7f13016a;
        public static final int txt_loading_book = 0x7f130204;
        public static final int txt_of = 0x7f130205;
        public static final int txt_page = 0x7f130206;
        public static final int txt_preparing_book = 0x7f130207;
        public static final int txt_reading_horizontal = 0x7f130208;
        public static final int txt_reading_vertical = 0x7f130209;
        public static final int txt_related = 0x7f13020a;
        public static final int txt_title_settings = 0x7f13020b;
        public static final int txt_uncategorized = 0x7f13020c;
        public static final int version_app = 0x7f130210;
        public static final int whops = 0x7f130212;

        private string() {
        }
    }

    public static final class style {
        public static final int AppDarkTheme = 0x7f14000b;
        public static final int AppTheme = 0x7f14002d;
        public static final int AppTheme_AppBarOverlay = 0x7f14002e;
        public static final int BaseDarkTheme = 0x7f140144;
        public static final int BaseTheme = 0x7f140145;
        public static final int Base_Theme_DemoBloggerEbook = 0x7f14007d;
        public static final int BottomNavigationView_Dark_ActiveIndicator = 0x7f140146;
        public static final int BottomNavigationView_Light_ActiveIndicator = 0x7f140147;
        public static final int BottomNavigationView_TextAppearance_Active = 0x7f140148;
        public static final int Material3AlertDialogDark = 0x7f14014d;
        public static final int Material3AlertDialogDefault = 0x7f14014e;
        public static final int MaterialButtonStyle = 0x7f140163;
        public static final int MaterialButtonStyleBorder = 0x7f140164;
        public static final int MyBottomNavigationView_Dark = 0x7f140165;
        public static final int MyBottomNavigationView_Light = 0x7f140166;
        public static final int ShapeAppearance_Image_Rounded = 0x7f1401a5;
        public static final int SheetDialogDark = 0x7f1401e4;
        public static final int SheetDialogLight = 0x7f1401e5;
        public static final int Theme_DemoBloggerEbook = 0x7f14027a;
        public static final int ToolbarFontStyle = 0x7f140343;
        public static final int Widget_App_Button = 0x7f140344;
        public static final int Widget_App_Button_Dark = 0x7f140345;
        public static final int Widget_App_Switch = 0x7f140346;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;
        public static final int network_security_config = 0x7f170004;

        private xml() {
        }
    }

    private R() {
    }
}
