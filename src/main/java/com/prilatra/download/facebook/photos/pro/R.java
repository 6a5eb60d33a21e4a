package com.prilatra.download.facebook.photos.pro;

public final class R {
    public static final class attr {
        /**  ============================================
         Button styles section
         ============================================ 
         */
        public static final int buttonBarButtonStyle = 0x7f010001;
        public static final int buttonBarStyle = 0x7f010000;
    }
    public static final class color {
        public static final int Black = 0x7f040006;
        public static final int White = 0x7f040007;
        public static final int bg_color = 0x7f040008;
        public static final int black_overlay = 0x7f040004;
        public static final int brown = 0x7f040011;
        public static final int cyan = 0x7f040010;
        public static final int deep_purple = 0x7f04000f;
        public static final int default_color = 0x7f04000b;
        public static final int default_white_color = 0x7f040003;
        public static final int green = 0x7f040012;
        public static final int grey = 0x7f040016;
        public static final int image_border_center = 0x7f040002;
        public static final int image_border_end = 0x7f040001;
        public static final int image_border_start = 0x7f040000;
        public static final int lime = 0x7f040013;
        public static final int orange = 0x7f040015;
        public static final int pb_label_clr = 0x7f040009;
        public static final int pink = 0x7f04000d;
        public static final int purple = 0x7f04000e;
        public static final int red = 0x7f04000c;
        public static final int screen_background = 0x7f040005;
        public static final int seprator_color = 0x7f04000a;
        public static final int yellow = 0x7f040014;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int image_detail_pager_margin = 0x7f050004;
        public static final int image_thumbnail_size = 0x7f050002;
        public static final int image_thumbnail_spacing = 0x7f050003;
    }
    public static final class drawable {
        public static final int blank_icon = 0x7f020000;
        public static final int border = 0x7f020001;
        public static final int button_style = 0x7f020002;
        public static final int dialog_border = 0x7f020003;
        public static final int empty_photo = 0x7f020004;
        public static final int ic_launcher = 0x7f020005;
        public static final int instruction1 = 0x7f020006;
        public static final int instruction2 = 0x7f020007;
        public static final int instruction3 = 0x7f020008;
        public static final int instruction4 = 0x7f020009;
        public static final int instruction5 = 0x7f02000a;
        public static final int main_menu_bg = 0x7f02000b;
        public static final int main_menu_selected_bg = 0x7f02000c;
        public static final int mosques_call_out_arrow = 0x7f02000d;
        public static final int tick_img = 0x7f02000e;
    }
    public static final class id {
        public static final int LinearLayoutMain = 0x7f090007;
        public static final int LinearLayoutShareContacts = 0x7f09005a;
        public static final int MainMenuMainFrame = 0x7f090006;
        public static final int ads_calc_Label = 0x7f090013;
        public static final int ads_calc_juristic_arrow = 0x7f09001a;
        public static final int ads_calc_method_arrow = 0x7f090017;
        public static final int ads_calc_method_label = 0x7f090016;
        public static final int ads_calc_tblayout = 0x7f090014;
        public static final int ads_calculation_row = 0x7f090015;
        public static final int ads_juristic_label = 0x7f090019;
        public static final int ads_juristic_row = 0x7f090018;
        public static final int buttonAddWebIcon = 0x7f090055;
        public static final int buttonCancelAddIcon = 0x7f090056;
        public static final int buttonFacebookPhotos = 0x7f090050;
        public static final int buttonMainAddNew = 0x7f09000e;
        public static final int buttonMainFriends = 0x7f09000f;
        public static final int buttonMainInstructions = 0x7f090010;
        public static final int buttonMainList = 0x7f09000c;
        public static final int buttonMainSettings = 0x7f090011;
        public static final int buttonSelectFromDevice = 0x7f090051;
        public static final int checkBoxSelectAll = 0x7f09005d;
        public static final int color1_img = 0x7f090020;
        public static final int color1_label = 0x7f09001f;
        public static final int color1_row = 0x7f09001e;
        public static final int color2_img = 0x7f090023;
        public static final int color2_label = 0x7f090022;
        public static final int color2_row = 0x7f090021;
        public static final int color3_img = 0x7f090026;
        public static final int color3_label = 0x7f090025;
        public static final int color3_row = 0x7f090024;
        public static final int color4_img = 0x7f090029;
        public static final int color4_label = 0x7f090028;
        public static final int color4_row = 0x7f090027;
        public static final int color5_img = 0x7f09002c;
        public static final int color5_label = 0x7f09002b;
        public static final int color5_row = 0x7f09002a;
        public static final int color6_img = 0x7f09002f;
        public static final int color6_label = 0x7f09002e;
        public static final int color6_row = 0x7f09002d;
        public static final int color7_img = 0x7f090032;
        public static final int color7_label = 0x7f090031;
        public static final int color7_row = 0x7f090030;
        public static final int color8_img = 0x7f090035;
        public static final int color8_label = 0x7f090034;
        public static final int color8_row = 0x7f090033;
        public static final int colorDefault_img = 0x7f09001d;
        public static final int colorDefault_label = 0x7f09001c;
        public static final int colorDefault_row = 0x7f09001b;
        public static final int contactListHeader = 0x7f09005c;
        public static final int content = 0x7f09004b;
        public static final int delete_menu = 0x7f090067;
        public static final int editTextNewIconName = 0x7f090054;
        public static final int editTextSearchContact = 0x7f09005e;
        public static final int facebook_button = 0x7f090003;
        /**  font start */
        public static final int font1_img = 0x7f090037;
        public static final int font1_row = 0x7f090036;
        public static final int font2_img = 0x7f090039;
        public static final int font2_row = 0x7f090038;
        public static final int font3_img = 0x7f09003b;
        public static final int font3_row = 0x7f09003a;
        public static final int font4_img = 0x7f09003d;
        public static final int font4_row = 0x7f09003c;
        public static final int font5_img = 0x7f090040;
        public static final int font5_label = 0x7f09003f;
        public static final int font5_row = 0x7f09003e;
        public static final int font6_img = 0x7f090043;
        public static final int font6_label = 0x7f090042;
        public static final int font6_row = 0x7f090041;
        public static final int font7_img = 0x7f090046;
        public static final int font7_label = 0x7f090045;
        public static final int font7_row = 0x7f090044;
        public static final int font8_img = 0x7f090049;
        public static final int font8_label = 0x7f090048;
        public static final int font8_row = 0x7f090047;
        public static final int frameLayout = 0x7f09004c;
        public static final int fullscreen_content = 0x7f090000;
        public static final int fullscreen_content_controls = 0x7f090001;
        public static final int gallery_button = 0x7f090002;
        public static final int gridView = 0x7f09004f;
        public static final int ifi_cb = 0x7f090061;
        public static final int ifi_email_id = 0x7f090063;
        public static final int ifi_no_id = 0x7f090062;
        public static final int ifi_title = 0x7f090060;
        public static final int imageView = 0x7f09004e;
        public static final int imageView2 = 0x7f090008;
        public static final int imageViewThumb = 0x7f090059;
        public static final int linearLayout1 = 0x7f09000b;
        public static final int linearLayoutAddNewIcon = 0x7f090053;
        public static final int mainButtonExit = 0x7f090012;
        public static final int mainButtonFacebook = 0x7f09000d;
        public static final int menuitem_icon_add = 0x7f090064;
        public static final int menuitem_icon_facebook = 0x7f090065;
        public static final int menuitem_share = 0x7f090066;
        public static final int notification_list_root = 0x7f09005f;
        public static final int pager = 0x7f090004;
        public static final int pager_title_strip = 0x7f090005;
        public static final int picture = 0x7f090052;
        public static final int progressBar = 0x7f09004d;
        public static final int progressBar1 = 0x7f090058;
        public static final int scrollView1 = 0x7f09000a;
        public static final int section_label = 0x7f09004a;
        public static final int share_button_contacts = 0x7f09005b;
        public static final int textViewMainMenuTitle = 0x7f090009;
        public static final int webview = 0x7f090057;
    }
    public static final class layout {
        public static final int activity_fullscreen = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int activity_main_menu = 0x7f030002;
        public static final int activity_screen_slide = 0x7f030003;
        public static final int adv_setting = 0x7f030004;
        public static final int color_theme_selection = 0x7f030005;
        public static final int font_selection = 0x7f030006;
        public static final int fragment_main_dummy = 0x7f030007;
        public static final int fragment_screen_slide_page = 0x7f030008;
        public static final int image_detail_fragment = 0x7f030009;
        public static final int image_detail_pager = 0x7f03000a;
        public static final int image_grid_fragment = 0x7f03000b;
        public static final int picture_view = 0x7f03000c;
        public static final int webview = 0x7f03000d;
        public static final int wish_contact = 0x7f03000e;
        public static final int wish_contact_list_item = 0x7f03000f;
    }
    public static final class menu {
        public static final int icons_menu = 0x7f080000;
        public static final int main_menu = 0x7f080001;
    }
    public static final class string {
        public static final int AD_UNIT_ID = 0x7f060020;
        public static final int allow = 0x7f060022;
        public static final int app_id = 0x7f060021;
        public static final int app_name = 0x7f060000;
        public static final int cancel_button = 0x7f060003;
        public static final int clear_cache_complete = 0x7f06001e;
        public static final int clear_cache_menu = 0x7f06000c;
        public static final int delete_menu = 0x7f06000d;
        public static final int dont_allow = 0x7f060023;
        public static final int downloaded_photos_button = 0x7f060014;
        public static final int exit_button = 0x7f06001c;
        public static final int facebook_button = 0x7f060015;
        public static final int facebook_gallery_button = 0x7f060016;
        public static final int friend_button = 0x7f060017;
        public static final int gallery_button = 0x7f060004;
        public static final int help_menu = 0x7f06000e;
        public static final int help_share = 0x7f06000f;
        public static final int how_to_button = 0x7f060018;
        public static final int imageview_description = 0x7f06001f;
        public static final int main_menu_button = 0x7f060005;
        public static final int main_title = 0x7f060001;
        public static final int menu_about = 0x7f06000a;
        public static final int menu_add = 0x7f060007;
        public static final int menu_facebook = 0x7f060010;
        public static final int menu_feedback = 0x7f060009;
        public static final int menu_quit = 0x7f060008;
        public static final int menu_search = 0x7f060006;
        public static final int menu_share = 0x7f06000b;
        public static final int phone_gallery_button = 0x7f060019;
        public static final int save_button = 0x7f06001a;
        public static final int save_more_button = 0x7f060002;
        public static final int settings_button = 0x7f06001d;
        public static final int share_now_button = 0x7f06001b;
        public static final int title_section1 = 0x7f060011;
        public static final int title_section2 = 0x7f060012;
        public static final int title_section3 = 0x7f060013;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int ButtonBar = 0x7f070003;
        public static final int ButtonBarButton = 0x7f070004;
        public static final int FullscreenActionBarStyle = 0x7f070006;
        public static final int FullscreenTheme = 0x7f070002;
        public static final int PhotoGridLayout = 0x7f070005;
    }
    public static final class styleable {
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 0x00000001;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0x00000000;
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
    }
}
