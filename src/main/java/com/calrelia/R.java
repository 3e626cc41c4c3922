package com.calrelia;

/**
 * Generated class with references to resources
 */
public final class R {

    private R() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int abc_action_bar_title_item = 2131623936;
        public static final int abc_action_bar_up_container = 2131623937;
        public static final int abc_action_menu_item_layout = 2131623938;
        public static final int abc_action_menu_layout = 2131623939;
        public static final int abc_action_mode_bar = 2131623940;
        public static final int abc_action_mode_close_item_material = 2131623941;
        public static final int abc_activity_chooser_view = 2131623942;
        public static final int abc_activity_chooser_view_list_item = 2131623943;
        public static final int abc_alert_dialog_button_bar_material = 2131623944;
        public static final int abc_alert_dialog_material = 2131623945;
        public static final int abc_alert_dialog_title_material = 2131623946;
        public static final int abc_cascading_menu_item_layout = 2131623947;
        public static final int abc_dialog_title_material = 2131623948;
        public static final int abc_expanded_menu_layout = 2131623949;
        public static final int abc_list_menu_item_checkbox = 2131623950;
        public static final int abc_list_menu_item_icon = 2131623951;
        public static final int abc_list_menu_item_layout = 2131623952;
        public static final int abc_list_menu_item_radio = 2131623953;
        public static final int abc_popup_menu_header_item_layout = 2131623954;
        public static final int abc_popup_menu_item_layout = 2131623955;
        public static final int abc_screen_content_include = 2131623956;
        public static final int abc_screen_simple = 2131623957;
        public static final int abc_screen_simple_overlay_action_mode = 2131623958;
        public static final int abc_screen_toolbar = 2131623959;
        public static final int abc_search_dropdown_item_icons_2line = 2131623960;
        public static final int abc_search_view = 2131623961;
        public static final int abc_select_dialog_material = 2131623962;
        public static final int abc_tooltip = 2131623963;
        public static final int activity_all = 2131623964;
        public static final int activity_guide = 2131623965;
        public static final int activity_lanuage = 2131623966;
        public static final int activity_main = 2131623967;
        public static final int activity_statement = 2131623968;
        public static final int activity_store = 2131623969;
        public static final int activity_update = 2131623970;
        public static final int ad_item = 2131623971;
        public static final int add_app_item = 2131623972;
        public static final int add_app_layout = 2131623973;
        public static final int all_app_layout = 2131623974;
        public static final int app_item = 2131623975;
        public static final int apps = 2131623976;
        public static final int apps_h = 2131623977;
        public static final int apps_layout = 2131623978;
        public static final int banner_item = 2131623979;
        public static final int brvah_quick_view_load_more = 2131623980;
        public static final int change_city_layout = 2131623981;
        public static final int city_item = 2131623982;
        public static final int confirmwindowfordescription = 2131623983;
        public static final int custom_dialog = 2131623984;
        public static final int del_app_item = 2131623985;
        public static final int del_app_layout = 2131623986;
        public static final int design_bottom_navigation_item = 2131623987;
        public static final int design_bottom_sheet_dialog = 2131623988;
        public static final int design_layout_snackbar = 2131623989;
        public static final int design_layout_snackbar_include = 2131623990;
        public static final int design_layout_tab_icon = 2131623991;
        public static final int design_layout_tab_text = 2131623992;
        public static final int design_menu_item_action_area = 2131623993;
        public static final int design_navigation_item = 2131623994;
        public static final int design_navigation_item_header = 2131623995;
        public static final int design_navigation_item_separator = 2131623996;
        public static final int design_navigation_item_subheader = 2131623997;
        public static final int design_navigation_menu = 2131623998;
        public static final int design_navigation_menu_item = 2131623999;
        public static final int design_text_input_end_icon = 2131624000;
        public static final int design_text_input_start_icon = 2131624001;
        public static final int dialog_app = 2131624002;
        public static final int download_update_view = 2131624003;
        public static final int guide_layout = 2131624004;
        public static final int kf_layout = 2131624005;
        public static final int lang_item = 2131624006;
        public static final int language_sel_page = 2131624007;
        public static final int lb_action_1_line = 2131624008;
        public static final int lb_action_2_lines = 2131624009;
        public static final int lb_background_window = 2131624010;
        public static final int lb_browse_fragment = 2131624011;
        public static final int lb_browse_title = 2131624012;
        public static final int lb_control_bar = 2131624013;
        public static final int lb_control_button_primary = 2131624014;
        public static final int lb_control_button_secondary = 2131624015;
        public static final int lb_details_description = 2131624016;
        public static final int lb_details_fragment = 2131624017;
        public static final int lb_details_overview = 2131624018;
        public static final int lb_divider = 2131624019;
        public static final int lb_error_fragment = 2131624020;
        public static final int lb_fullwidth_details_overview = 2131624021;
        public static final int lb_fullwidth_details_overview_logo = 2131624022;
        public static final int lb_guidance = 2131624023;
        public static final int lb_guidedactions = 2131624024;
        public static final int lb_guidedactions_datepicker_item = 2131624025;
        public static final int lb_guidedactions_item = 2131624026;
        public static final int lb_guidedbuttonactions = 2131624027;
        public static final int lb_guidedstep_background = 2131624028;
        public static final int lb_guidedstep_fragment = 2131624029;
        public static final int lb_header = 2131624030;
        public static final int lb_headers_fragment = 2131624031;
        public static final int lb_image_card_view = 2131624032;
        public static final int lb_image_card_view_themed_badge_left = 2131624033;
        public static final int lb_image_card_view_themed_badge_right = 2131624034;
        public static final int lb_image_card_view_themed_content = 2131624035;
        public static final int lb_image_card_view_themed_title = 2131624036;
        public static final int lb_list_row = 2131624037;
        public static final int lb_list_row_hovercard = 2131624038;
        public static final int lb_media_item_number_view_flipper = 2131624039;
        public static final int lb_media_list_header = 2131624040;
        public static final int lb_onboarding_fragment = 2131624041;
        public static final int lb_picker = 2131624042;
        public static final int lb_picker_column = 2131624043;
        public static final int lb_picker_item = 2131624044;
        public static final int lb_picker_separator = 2131624045;
        public static final int lb_playback_controls = 2131624046;
        public static final int lb_playback_controls_row = 2131624047;
        public static final int lb_playback_fragment = 2131624048;
        public static final int lb_playback_now_playing_bars = 2131624049;
        public static final int lb_playback_transport_controls = 2131624050;
        public static final int lb_playback_transport_controls_row = 2131624051;
        public static final int lb_row_container = 2131624052;
        public static final int lb_row_header = 2131624053;
        public static final int lb_row_media_item = 2131624054;
        public static final int lb_row_media_item_action = 2131624055;
        public static final int lb_rows_fragment = 2131624056;
        public static final int lb_search_bar = 2131624057;
        public static final int lb_search_fragment = 2131624058;
        public static final int lb_search_orb = 2131624059;
        public static final int lb_section_header = 2131624060;
        public static final int lb_shadow = 2131624061;
        public static final int lb_speech_orb = 2131624062;
        public static final int lb_title_view = 2131624063;
        public static final int lb_vertical_grid = 2131624064;
        public static final int lb_vertical_grid_fragment = 2131624065;
        public static final int lb_video_surface = 2131624066;
        public static final int main_act = 2131624067;
        public static final int main_ad_window = 2131624068;
        public static final int main_app_item = 2131624069;
        public static final int main_top_app_item = 2131624070;
        public static final int mtrl_alert_dialog = 2131624071;
        public static final int mtrl_alert_dialog_actions = 2131624072;
        public static final int mtrl_alert_dialog_title = 2131624073;
        public static final int mtrl_alert_select_dialog_item = 2131624074;
        public static final int mtrl_alert_select_dialog_multichoice = 2131624075;
        public static final int mtrl_alert_select_dialog_singlechoice = 2131624076;
        public static final int mtrl_calendar_day = 2131624077;
        public static final int mtrl_calendar_day_of_week = 2131624078;
        public static final int mtrl_calendar_days_of_week = 2131624079;
        public static final int mtrl_calendar_horizontal = 2131624080;
        public static final int mtrl_calendar_month = 2131624081;
        public static final int mtrl_calendar_month_labeled = 2131624082;
        public static final int mtrl_calendar_month_navigation = 2131624083;
        public static final int mtrl_calendar_months = 2131624084;
        public static final int mtrl_calendar_vertical = 2131624085;
        public static final int mtrl_calendar_year = 2131624086;
        public static final int mtrl_layout_snackbar = 2131624087;
        public static final int mtrl_layout_snackbar_include = 2131624088;
        public static final int mtrl_picker_actions = 2131624089;
        public static final int mtrl_picker_dialog = 2131624090;
        public static final int mtrl_picker_fullscreen = 2131624091;
        public static final int mtrl_picker_header_dialog = 2131624092;
        public static final int mtrl_picker_header_fullscreen = 2131624093;
        public static final int mtrl_picker_header_selection_text = 2131624094;
        public static final int mtrl_picker_header_title_text = 2131624095;
        public static final int mtrl_picker_header_toggle = 2131624096;
        public static final int mtrl_picker_text_input_date = 2131624097;
        public static final int mtrl_picker_text_input_date_range = 2131624098;
        public static final int notification_action = 2131624099;
        public static final int notification_action_tombstone = 2131624100;
        public static final int notification_media_action = 2131624101;
        public static final int notification_media_cancel_action = 2131624102;
        public static final int notification_template_big_media = 2131624103;
        public static final int notification_template_big_media_custom = 2131624104;
        public static final int notification_template_big_media_narrow = 2131624105;
        public static final int notification_template_big_media_narrow_custom = 2131624106;
        public static final int notification_template_custom_big = 2131624107;
        public static final int notification_template_icon_group = 2131624108;
        public static final int notification_template_lines_media = 2131624109;
        public static final int notification_template_media = 2131624110;
        public static final int notification_template_media_custom = 2131624111;
        public static final int notification_template_part_chronometer = 2131624112;
        public static final int notification_template_part_time = 2131624113;
        public static final int pay_dev_transfer_key_layout = 2131624114;
        public static final int pay_dev_transfer_layout = 2131624115;
        public static final int pay_expire_tips_layout = 2131624116;
        public static final int pay_info_password_layout = 2131624117;
        public static final int pay_input_card_layout = 2131624118;
        public static final int pay_login_err_tips_layout = 2131624119;
        public static final int pay_login_op_layout = 2131624120;
        public static final int pay_login_qr_code_layout = 2131624121;
        public static final int pay_login_sel_layout = 2131624122;
        public static final int pay_msg_layout = 2131624123;
        public static final int pay_reg_op_layout = 2131624124;
        public static final int pay_reg_sel_layout = 2131624125;
        public static final int pay_reg_tips_layout = 2131624126;
        public static final int recom_img_vertical_item = 2131624127;
        public static final int recom_img_window_layout = 2131624128;
        public static final int right_add_app_item = 2131624129;
        public static final int select_dialog_item_material = 2131624130;
        public static final int select_dialog_multichoice_material = 2131624131;
        public static final int select_dialog_singlechoice_material = 2131624132;
        public static final int self_app_item = 2131624133;
        public static final int self_app_layout = 2131624134;
        public static final int send_email_layout = 2131624135;
        public static final int set_layout = 2131624136;
        public static final int support_simple_spinner_dropdown_item = 2131624137;
        public static final int test_action_chip = 2131624138;
        public static final int test_design_checkbox = 2131624139;
        public static final int test_reflow_chipgroup = 2131624140;
        public static final int test_toolbar = 2131624141;
        public static final int test_toolbar_custom_background = 2131624142;
        public static final int test_toolbar_elevation = 2131624143;
        public static final int test_toolbar_surface = 2131624144;
        public static final int text_view_with_line_height_from_appearance = 2131624145;
        public static final int text_view_with_line_height_from_layout = 2131624146;
        public static final int text_view_with_line_height_from_style = 2131624147;
        public static final int text_view_with_theme_line_height = 2131624148;
        public static final int text_view_without_line_height = 2131624149;
        public static final int toast_layout = 2131624150;
        public static final int utils_toast_view = 2131624151;
        public static final int video_surface_fragment = 2131624152;
        public static final int voice_menu_layout = 2131624153;
        public static final int weather_layout = 2131624154;
        public static final int xbanner_item_image = 2131624155;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
        public static final int qrcode_default_grid_scan_line = 2131689474;
        public static final int qrcode_default_scan_line = 2131689475;
    }

    public static final class raw {

        private raw() {
        }

        public static final int home_play = 2131820544;
        public static final int lb_voice_failure = 2131820545;
        public static final int lb_voice_no_input = 2131820546;
        public static final int lb_voice_open = 2131820547;
        public static final int lb_voice_success = 2131820548;
    }

    public static final class plurals {

        private plurals() {
        }

        public static final int mtrl_badge_content_description = 2131755008;
    }

}
