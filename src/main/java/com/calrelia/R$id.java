/*
 * Holds one public int constant per id resource name for the Android resources in package
 * com.calrelia, and nothing else. Every value has the same high sixteen bits, 0x7f0b, and the
 * low sixteen bits count up by one in declaration order from 0x0000. The names are sorted by
 * character code, so all uppercase-initial names come before the lowercase ones. The class keeps
 * no state and needs no call order: callers only read the fields wherever the platform expects an
 * id resource, such as a view lookup.
 */
package com.calrelia;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for constants. Every field is static final with a constant initializer,
 * which makes each one a Java compile-time constant. The compiler copies such values into the code
 * that reads them and allows them as switch case labels. If a value here changes, any class
 * compiled against the old value keeps the old number until it is recompiled.
 */
public final class R$id {
  /**
   * Follows the Android resource id layout 0xPPTTEEEE: PP 0x7f is the package byte, TT 0x0b is the
   * type byte shared by every field below, and EEEE is the entry index. ALT is entry 0, so its
   * value is just 0x7f0b0000. Because the package byte is 0x7f and not 0x80 or higher, the sign
   * bit is clear and every constant here is a positive int. None of them equals 0 or View.NO_ID
   * (-1), which the platform uses to mean no id.
   */
  public static final int ALT = 0x7f0b0000;

  public static final int BOTTOM = 0x7f0b0001;

  public static final int BOTTOM_END = 0x7f0b0002;

  public static final int BOTTOM_START = 0x7f0b0003;

  /**
   * These four names share a prefix and sit on consecutive entries 4 through 7. Uppercase 'B'
   * (0x42) sorts before every lowercase letter, so they land ahead of all lowercase-initial names
   * even though the name has a lowercase tail.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0b0004;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0b0005;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0b0006;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0b0007;

  public static final int CENTER = 0x7f0b0008;

  public static final int CTRL = 0x7f0b0009;

  /**
   * Differs from the field content (0x7f0b00c2) only in letter case. Java names are
   * case-sensitive, so the two are separate constants with different numbers: 0x0a here against
   * 0xc2. Passing one where the other is meant compiles cleanly but refers to a different id.
   */
  public static final int Content = 0x7f0b000a;

  public static final int FUNCTION = 0x7f0b000b;

  public static final int IconOnLeft = 0x7f0b000c;

  public static final int IconOnRight = 0x7f0b000d;

  public static final int ImageOnly = 0x7f0b000e;

  public static final int LEFT = 0x7f0b000f;

  public static final int META = 0x7f0b0010;

  public static final int NO_DEBUG = 0x7f0b0011;

  public static final int RIGHT = 0x7f0b0012;

  public static final int SHIFT = 0x7f0b0013;

  public static final int SHOW_ALL = 0x7f0b0014;

  public static final int SHOW_PATH = 0x7f0b0015;

  public static final int SHOW_PROGRESS = 0x7f0b0016;

  public static final int SYM = 0x7f0b0017;

  public static final int TOP = 0x7f0b0018;

  public static final int TOP_END = 0x7f0b0019;

  public static final int TOP_START = 0x7f0b001a;

  /**
   * This is the last uppercase-initial name, at entry 0x1b = 27. The next field, accelerate, takes
   * entry 28 because lowercase 'a' (0x61) sorts after every uppercase letter (0x41 to 0x5a).
   * Adding a new uppercase-initial name would shift every lowercase entry up by one.
   */
  public static final int Title = 0x7f0b001b;

  public static final int accelerate = 0x7f0b001c;

  public static final int accessibility_action_clickable_span = 0x7f0b001d;

  /**
   * The 32 accessibility_custom_action_N names are sorted as text, not as numbers, so an entry
   * cannot be found by adding N to a base. For example _1 is followed by _10 through _19 (0x20 to
   * 0x29), and _2 only comes after them at 0x2a. Look the field up by name rather than computing
   * an offset from _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0b001e;

  public static final int accessibility_custom_action_1 = 0x7f0b001f;

  /**
   * _10 directly follows _1 (0x1f) because both start with the character '1' after the shared
   * prefix, and the shorter string sorts first. That gives _10 entry 0x20.
   */
  public static final int accessibility_custom_action_10 = 0x7f0b0020;

  public static final int accessibility_custom_action_11 = 0x7f0b0021;

  public static final int accessibility_custom_action_12 = 0x7f0b0022;

  public static final int accessibility_custom_action_13 = 0x7f0b0023;

  public static final int accessibility_custom_action_14 = 0x7f0b0024;

  public static final int accessibility_custom_action_15 = 0x7f0b0025;

  public static final int accessibility_custom_action_16 = 0x7f0b0026;

  public static final int accessibility_custom_action_17 = 0x7f0b0027;

  public static final int accessibility_custom_action_18 = 0x7f0b0028;

  public static final int accessibility_custom_action_19 = 0x7f0b0029;

  /**
   * _2 sits at entry 0x2a, after all ten names beginning with "_1". Going from _1 at 0x1f to _2 at
   * 0x2a skips eleven entries, not one.
   */
  public static final int accessibility_custom_action_2 = 0x7f0b002a;

  public static final int accessibility_custom_action_20 = 0x7f0b002b;

  public static final int accessibility_custom_action_21 = 0x7f0b002c;

  public static final int accessibility_custom_action_22 = 0x7f0b002d;

  public static final int accessibility_custom_action_23 = 0x7f0b002e;

  public static final int accessibility_custom_action_24 = 0x7f0b002f;

  public static final int accessibility_custom_action_25 = 0x7f0b0030;

  public static final int accessibility_custom_action_26 = 0x7f0b0031;

  public static final int accessibility_custom_action_27 = 0x7f0b0032;

  public static final int accessibility_custom_action_28 = 0x7f0b0033;

  public static final int accessibility_custom_action_29 = 0x7f0b0034;

  public static final int accessibility_custom_action_3 = 0x7f0b0035;

  public static final int accessibility_custom_action_30 = 0x7f0b0036;

  public static final int accessibility_custom_action_31 = 0x7f0b0037;

  public static final int accessibility_custom_action_4 = 0x7f0b0038;

  public static final int accessibility_custom_action_5 = 0x7f0b0039;

  public static final int accessibility_custom_action_6 = 0x7f0b003a;

  public static final int accessibility_custom_action_7 = 0x7f0b003b;

  public static final int accessibility_custom_action_8 = 0x7f0b003c;

  /**
   * Last of the group at entry 0x3d. The group spans 0x1e to 0x3d, which is 0x3d - 0x1e + 1 = 32
   * entries, matching _0 through _31.
   */
  public static final int accessibility_custom_action_9 = 0x7f0b003d;

  /**
   * Having a constant here does not mean a given layout holds a view with this id. The Android
   * View.findViewById and Activity.findViewById methods return null when no view in the searched
   * tree carries the id, so callers that look up by these values must work with the layout
   * actually inflated.
   */
  public static final int act_root_v = 0x7f0b003e;

  public static final int action0 = 0x7f0b003f;

  public static final int actionIcon = 0x7f0b0040;

  public static final int action_bar = 0x7f0b0041;

  public static final int action_bar_activity_content = 0x7f0b0042;

  public static final int action_bar_container = 0x7f0b0043;

  public static final int action_bar_root = 0x7f0b0044;

  public static final int action_bar_spinner = 0x7f0b0045;

  public static final int action_bar_subtitle = 0x7f0b0046;

  public static final int action_bar_title = 0x7f0b0047;

  public static final int action_container = 0x7f0b0048;

  public static final int action_context_bar = 0x7f0b0049;

  public static final int action_divider = 0x7f0b004a;

  public static final int action_fragment = 0x7f0b004b;

  public static final int action_fragment_background = 0x7f0b004c;

  public static final int action_fragment_root = 0x7f0b004d;

  public static final int action_image = 0x7f0b004e;

  public static final int action_menu_divider = 0x7f0b004f;

  public static final int action_menu_presenter = 0x7f0b0050;

  public static final int action_mode_bar = 0x7f0b0051;

  public static final int action_mode_bar_stub = 0x7f0b0052;

  public static final int action_mode_close_button = 0x7f0b0053;

  public static final int action_text = 0x7f0b0054;

  public static final int actions = 0x7f0b0055;

  public static final int activated = 0x7f0b0056;

  public static final int activity_chooser_view_content = 0x7f0b0057;

  public static final int add = 0x7f0b0058;

  public static final int add_app_icon_v = 0x7f0b0059;

  public static final int add_app_root_v = 0x7f0b005a;

  /**
   * add_app_root_v2 follows add_app_root_v because the shorter name is a prefix of the longer one,
   * and a prefix sorts first. Entries are 0x5a and 0x5b.
   */
  public static final int add_app_root_v2 = 0x7f0b005b;

  public static final int add_app_rv = 0x7f0b005c;

  public static final int add_app_text_v = 0x7f0b005d;

  public static final int add_app_version_v = 0x7f0b005e;

  public static final int add_cancel = 0x7f0b005f;

  public static final int add_qr = 0x7f0b0060;

  public static final int afterText = 0x7f0b0061;

  public static final int alertTitle = 0x7f0b0062;

  public static final int aligned = 0x7f0b0063;

  public static final int all = 0x7f0b0064;

  public static final int all_app_rv = 0x7f0b0065;

  public static final int always = 0x7f0b0066;

  public static final int animateToEnd = 0x7f0b0067;

  public static final int animateToStart = 0x7f0b0068;

  public static final int app_icon_v = 0x7f0b0069;

  public static final int app_item = 0x7f0b006a;

  public static final int app_list = 0x7f0b006b;

  public static final int app_name_v = 0x7f0b006c;

  public static final int app_root_v = 0x7f0b006d;

  public static final int app_root_v1 = 0x7f0b006e;

  public static final int app_set = 0x7f0b006f;

  public static final int app_store_v = 0x7f0b0070;

  public static final int app_text_v = 0x7f0b0071;

  public static final int apps_image = 0x7f0b0072;

  public static final int apps_image_h = 0x7f0b0073;

  public static final int apps_root_v = 0x7f0b0074;

  public static final int apps_text_v = 0x7f0b0075;

  public static final int apps_textview = 0x7f0b0076;

  public static final int apps_textview_h = 0x7f0b0077;

  public static final int asConfigured = 0x7f0b0078;

  public static final int async = 0x7f0b0079;

  public static final int auto = 0x7f0b007a;

  public static final int autoComplete = 0x7f0b007b;

  public static final int autoCompleteToEnd = 0x7f0b007c;

  public static final int autoCompleteToStart = 0x7f0b007d;

  public static final int background = 0x7f0b007e;

  public static final int background_container = 0x7f0b007f;

  public static final int background_imagein = 0x7f0b0080;

  public static final int background_imageout = 0x7f0b0081;

  public static final int banner_v = 0x7f0b0082;

  public static final int bar1 = 0x7f0b0083;

  public static final int bar2 = 0x7f0b0084;

  public static final int bar3 = 0x7f0b0085;

  public static final int barrier = 0x7f0b0086;

  public static final int baseline = 0x7f0b0087;

  public static final int beforeText = 0x7f0b0088;

  public static final int beginOnFirstDraw = 0x7f0b0089;

  public static final int beginning = 0x7f0b008a;

  public static final int bgaqrcode_camera_preview = 0x7f0b008b;

  public static final int blocking = 0x7f0b008c;

  /**
   * Lowercase bottom (entry 0x8d) is a different constant from uppercase BOTTOM (entry 0x01). The
   * three names after it, bottomToTop, bottom_app_root_v and bottom_app_rv, follow it because 'T'
   * (0x54) sorts before '_' (0x5f).
   */
  public static final int bottom = 0x7f0b008d;

  public static final int bottomToTop = 0x7f0b008e;

  public static final int bottom_app_root_v = 0x7f0b008f;

  public static final int bottom_app_rv = 0x7f0b0090;

  public static final int bottom_spacer = 0x7f0b0091;

  public static final int bounce = 0x7f0b0092;

  public static final int browse_container_dock = 0x7f0b0093;

  public static final int browse_dummy = 0x7f0b0094;

  public static final int browse_frame = 0x7f0b0095;

  public static final int browse_grid = 0x7f0b0096;

  public static final int browse_grid_dock = 0x7f0b0097;

  public static final int browse_headers = 0x7f0b0098;

  public static final int browse_headers_dock = 0x7f0b0099;

  public static final int browse_headers_root = 0x7f0b009a;

  public static final int browse_title_group = 0x7f0b009b;

  public static final int btn_layout = 0x7f0b009c;

  public static final int btn_root_v = 0x7f0b009d;

  public static final int button = 0x7f0b009e;

  public static final int buttonPanel = 0x7f0b009f;

  public static final int button_start = 0x7f0b00a0;

  public static final int cache_measures = 0x7f0b00a1;

  public static final int cancel = 0x7f0b00a2;

  public static final int cancel_action = 0x7f0b00a3;

  public static final int cancel_button = 0x7f0b00a4;

  public static final int cb_item_tag = 0x7f0b00a5;

  /**
   * center (entry 0xa6) and CENTER (entry 0x08) are separate ids with no numeric relation. The two
   * center_ names follow it, and center_horizontal comes before center_vertical only because 'h'
   * sorts before 'v'.
   */
  public static final int center = 0x7f0b00a6;

  public static final int center_horizontal = 0x7f0b00a7;

  public static final int center_vertical = 0x7f0b00a8;

  public static final int chain = 0x7f0b00a9;

  public static final int chains = 0x7f0b00aa;

  public static final int change_city_v = 0x7f0b00ab;

  public static final int checkbox = 0x7f0b00ac;

  public static final int checked = 0x7f0b00ad;

  public static final int chip = 0x7f0b00ae;

  public static final int chip_group = 0x7f0b00af;

  public static final int chronometer = 0x7f0b00b0;

  public static final int city_input = 0x7f0b00b1;

  public static final int city_list = 0x7f0b00b2;

  public static final int city_list_root_v = 0x7f0b00b3;

  /**
   * Entries keep climbing by exactly one per field with no gaps. Here clamp is 0xb4 = 180, and the
   * entry of any field can be checked by subtracting 0x7f0b0000 from its value.
   */
  public static final int clamp = 0x7f0b00b4;

  public static final int clean = 0x7f0b00b5;

  public static final int clean_root_v = 0x7f0b00b6;

  public static final int clean_text_v = 0x7f0b00b7;

  public static final int clear_text = 0x7f0b00b8;

  public static final int clip_horizontal = 0x7f0b00b9;

  public static final int clip_vertical = 0x7f0b00ba;

  public static final int collapseActionView = 0x7f0b00bb;

  public static final int column = 0x7f0b00bc;

  public static final int computer_root_v = 0x7f0b00bd;

  public static final int computer_text_v = 0x7f0b00be;

  public static final int confirm_button = 0x7f0b00bf;

  public static final int container = 0x7f0b00c0;

  public static final int container_list = 0x7f0b00c1;

  public static final int content = 0x7f0b00c2;

  public static final int contentPanel = 0x7f0b00c3;

  public static final int content_container = 0x7f0b00c4;

  public static final int content_fragment = 0x7f0b00c5;

  public static final int content_frame = 0x7f0b00c6;

  public static final int content_text = 0x7f0b00c7;

  public static final int control_bar = 0x7f0b00c8;

  public static final int controls_card = 0x7f0b00c9;

  public static final int controls_card_right_panel = 0x7f0b00ca;

  public static final int controls_container = 0x7f0b00cb;

  public static final int controls_dock = 0x7f0b00cc;

  public static final int coordinator = 0x7f0b00cd;

  public static final int cos = 0x7f0b00ce;

  public static final int current_time = 0x7f0b00cf;

  public static final int custom = 0x7f0b00d0;

  public static final int customPanel = 0x7f0b00d1;

  public static final int custom_market_img_v = 0x7f0b00d2;

  public static final int custom_market_text_v = 0x7f0b00d3;

  public static final int custom_market_v = 0x7f0b00d4;

  public static final int cut = 0x7f0b00d5;

  public static final int dataBinding = 0x7f0b00d6;

  public static final int date_picker_actions = 0x7f0b00d7;

  public static final int decelerate = 0x7f0b00d8;

  public static final int decelerateAndComplete = 0x7f0b00d9;

  public static final int decor_content_parent = 0x7f0b00da;

  public static final int default_activity_button = 0x7f0b00db;

  public static final int del_app_icon = 0x7f0b00dc;

  public static final int del_app_rv = 0x7f0b00dd;

  public static final int deltaRelative = 0x7f0b00de;

  public static final int dependency_ordering = 0x7f0b00df;

  public static final int description = 0x7f0b00e0;

  public static final int description_dock = 0x7f0b00e1;

  public static final int design_bottom_sheet = 0x7f0b00e2;

  public static final int design_menu_item_action_area = 0x7f0b00e3;

  public static final int design_menu_item_action_area_stub = 0x7f0b00e4;

  public static final int design_menu_item_text = 0x7f0b00e5;

  public static final int design_navigation_view = 0x7f0b00e6;

  public static final int details_background_view = 0x7f0b00e7;

  public static final int details_fragment_root = 0x7f0b00e8;

  public static final int details_frame = 0x7f0b00e9;

  public static final int details_overview = 0x7f0b00ea;

  public static final int details_overview_actions = 0x7f0b00eb;

  public static final int details_overview_actions_background = 0x7f0b00ec;

  public static final int details_overview_description = 0x7f0b00ed;

  public static final int details_overview_image = 0x7f0b00ee;

  public static final int details_overview_right_panel = 0x7f0b00ef;

  public static final int details_root = 0x7f0b00f0;

  public static final int details_rows_dock = 0x7f0b00f1;

  public static final int dialog_apps = 0x7f0b00f2;

  public static final int dialog_button = 0x7f0b00f3;

  public static final int dimensions = 0x7f0b00f4;

  public static final int direct = 0x7f0b00f5;

  public static final int disableHome = 0x7f0b00f6;

  public static final int disablePostScroll = 0x7f0b00f7;

  public static final int disableScroll = 0x7f0b00f8;

  public static final int display = 0x7f0b00f9;

  public static final int download_update_cancel = 0x7f0b00fa;

  public static final int download_update_install = 0x7f0b00fb;

  public static final int download_update_tips = 0x7f0b00fc;

  public static final int download_view = 0x7f0b00fd;

  public static final int dragDown = 0x7f0b00fe;

  public static final int dragEnd = 0x7f0b00ff;

  public static final int dragLeft = 0x7f0b0100;

  public static final int dragRight = 0x7f0b0101;

  public static final int dragStart = 0x7f0b0102;

  public static final int dragUp = 0x7f0b0103;

  public static final int dropdown_menu = 0x7f0b0104;

  public static final int dummy = 0x7f0b0105;

  public static final int easeIn = 0x7f0b0106;

  public static final int easeInOut = 0x7f0b0107;

  public static final int easeOut = 0x7f0b0108;

  public static final int edit_query = 0x7f0b0109;

  /**
   * The three email_ names differ only in their last letter and are ordered c, s, v by character
   * code, giving entries 0x10a, 0x10b and 0x10c.
   */
  public static final int email_c = 0x7f0b010a;

  public static final int email_s = 0x7f0b010b;

  public static final int email_v = 0x7f0b010c;

  public static final int end = 0x7f0b010d;

  public static final int end_padder = 0x7f0b010e;

  public static final int enterAlways = 0x7f0b010f;

  public static final int enterAlwaysCollapsed = 0x7f0b0110;

  public static final int error_frame = 0x7f0b0111;

  public static final int exitUntilCollapsed = 0x7f0b0112;

  public static final int expand_activities_button = 0x7f0b0113;

  public static final int expanded_menu = 0x7f0b0114;

  public static final int extra = 0x7f0b0115;

  public static final int extra_badge = 0x7f0b0116;

  public static final int fade = 0x7f0b0117;

  public static final int fade_out_edge = 0x7f0b0118;

  public static final int files = 0x7f0b0119;

  public static final int fill = 0x7f0b011a;

  public static final int fill_horizontal = 0x7f0b011b;

  public static final int fill_vertical = 0x7f0b011c;

  public static final int filled = 0x7f0b011d;

  public static final int filter_chip = 0x7f0b011e;

  public static final int fitCenter = 0x7f0b011f;

  public static final int fitToContents = 0x7f0b0120;

  public static final int fitXY = 0x7f0b0121;

  public static final int fixed = 0x7f0b0122;

  public static final int flip = 0x7f0b0123;

  public static final int foreground_container = 0x7f0b0124;

  public static final int forever = 0x7f0b0125;

  public static final int fragment_container_view_tag = 0x7f0b0126;

  public static final int ghost_view = 0x7f0b0127;

  public static final int ghost_view_holder = 0x7f0b0128;

  public static final int glide_custom_view_target_tag = 0x7f0b0129;

  /**
   * gone, like invisible and visible further down, is just an id value in this class. It is not
   * the View visibility constants GONE, INVISIBLE or VISIBLE, which are small ints defined on View
   * and never carry the 0x7f0b high bits.
   */
  public static final int gone = 0x7f0b012a;

  public static final int google_market_v = 0x7f0b012b;

  public static final int gps_not = 0x7f0b012c;

  public static final int graph = 0x7f0b012d;

  public static final int graph_wrap = 0x7f0b012e;

  public static final int grid_frame = 0x7f0b012f;

  public static final int group_divider = 0x7f0b0130;

  public static final int grouping = 0x7f0b0131;

  public static final int groups = 0x7f0b0132;

  public static final int guidance_breadcrumb = 0x7f0b0133;

  public static final int guidance_container = 0x7f0b0134;

  public static final int guidance_description = 0x7f0b0135;

  public static final int guidance_icon = 0x7f0b0136;

  public static final int guidance_title = 0x7f0b0137;

  public static final int guide_banner = 0x7f0b0138;

  public static final int guidedactions_activator_item = 0x7f0b0139;

  public static final int guidedactions_content = 0x7f0b013a;

  /**
   * guidedactions_content2 follows guidedactions_content because the shorter name is a prefix. It
   * then precedes guidedactions_item_checkmark because after the shared "guidedactions_" prefix,
   * 'c' sorts before 'i'.
   */
  public static final int guidedactions_content2 = 0x7f0b013b;

  public static final int guidedactions_item_checkmark = 0x7f0b013c;

  public static final int guidedactions_item_chevron = 0x7f0b013d;

  public static final int guidedactions_item_content = 0x7f0b013e;

  public static final int guidedactions_item_description = 0x7f0b013f;

  public static final int guidedactions_item_icon = 0x7f0b0140;

  public static final int guidedactions_item_title = 0x7f0b0141;

  public static final int guidedactions_list = 0x7f0b0142;

  /**
   * guidedactions_list2 (0x143) sorts before guidedactions_list_background (0x144) because, after
   * "guidedactions_list", the digit '2' (0x32) comes before '_' (0x5f).
   */
  public static final int guidedactions_list2 = 0x7f0b0143;

  public static final int guidedactions_list_background = 0x7f0b0144;

  public static final int guidedactions_list_background2 = 0x7f0b0145;

  public static final int guidedactions_root = 0x7f0b0146;

  /**
   * guidedactions_root2 follows guidedactions_root for the same prefix rule. The entries are 0x146
   * and 0x147.
   */
  public static final int guidedactions_root2 = 0x7f0b0147;

  public static final int guidedactions_sub_list = 0x7f0b0148;

  public static final int guidedactions_sub_list_background = 0x7f0b0149;

  public static final int guidedstep_background = 0x7f0b014a;

  public static final int guidedstep_background_view_root = 0x7f0b014b;

  public static final int guidedstep_root = 0x7f0b014c;

  public static final int hideable = 0x7f0b014d;

  public static final int home = 0x7f0b014e;

  public static final int homeAsUp = 0x7f0b014f;

  public static final int honorRequest = 0x7f0b0150;

  public static final int hovercard_panel = 0x7f0b0151;

  public static final int icon = 0x7f0b0152;

  public static final int icon_group = 0x7f0b0153;

  public static final int ifRoom = 0x7f0b0154;

  public static final int ignore = 0x7f0b0155;

  public static final int ignoreRequest = 0x7f0b0156;

  public static final int image = 0x7f0b0157;

  public static final int info = 0x7f0b0158;

  public static final int infoOver = 0x7f0b0159;

  public static final int infoUnder = 0x7f0b015a;

  public static final int infoUnderWithExtra = 0x7f0b015b;

  public static final int info_field = 0x7f0b015c;

  public static final int initial = 0x7f0b015d;

  public static final int inside = 0x7f0b015e;

  public static final int intent_update_v = 0x7f0b015f;

  public static final int invisible = 0x7f0b0160;

  public static final int italic = 0x7f0b0161;

  public static final int item_touch_helper_previous_elevation = 0x7f0b0162;

  public static final int jumpToEnd = 0x7f0b0163;

  public static final int jumpToStart = 0x7f0b0164;

  public static final int label = 0x7f0b0165;

  public static final int labeled = 0x7f0b0166;

  public static final int language_hg = 0x7f0b0167;

  public static final int language_img_v = 0x7f0b0168;

  public static final int language_root_v = 0x7f0b0169;

  public static final int language_sel_page_tips_img_v = 0x7f0b016a;

  public static final int language_sel_page_tips_text_v = 0x7f0b016b;

  public static final int language_sel_page_title_v = 0x7f0b016c;

  public static final int language_text_v = 0x7f0b016d;

  public static final int language_title_text_v = 0x7f0b016e;

  /**
   * lanuage sorts after language_title_text_v because, after the common "lan", 'g' comes before
   * 'u'. Its entry is 0x16f.
   */
  public static final int lanuage = 0x7f0b016f;

  public static final int largeLabel = 0x7f0b0170;

  public static final int layout = 0x7f0b0171;

  /**
   * lb_action_button is entry 0x172, which is 370 in decimal. So 370 id names sort before it,
   * counting both the uppercase block and the lowercase names from accelerate onward.
   */
  public static final int lb_action_button = 0x7f0b0172;

  public static final int lb_control_closed_captioning = 0x7f0b0173;

  public static final int lb_control_fast_forward = 0x7f0b0174;

  public static final int lb_control_fast_rewind = 0x7f0b0175;

  public static final int lb_control_high_quality = 0x7f0b0176;

  public static final int lb_control_more_actions = 0x7f0b0177;

  public static final int lb_control_picture_in_picture = 0x7f0b0178;

  public static final int lb_control_play_pause = 0x7f0b0179;

  public static final int lb_control_repeat = 0x7f0b017a;

  public static final int lb_control_shuffle = 0x7f0b017b;

  public static final int lb_control_skip_next = 0x7f0b017c;

  public static final int lb_control_skip_previous = 0x7f0b017d;

  public static final int lb_control_thumbs_down = 0x7f0b017e;

  public static final int lb_control_thumbs_up = 0x7f0b017f;

  public static final int lb_details_description_body = 0x7f0b0180;

  public static final int lb_details_description_subtitle = 0x7f0b0181;

  public static final int lb_details_description_title = 0x7f0b0182;

  public static final int lb_focus_animator = 0x7f0b0183;

  public static final int lb_guidedstep_background = 0x7f0b0184;

  public static final int lb_parallax_source = 0x7f0b0185;

  public static final int lb_results_frame = 0x7f0b0186;

  public static final int lb_row_container_header_dock = 0x7f0b0187;

  public static final int lb_search_bar = 0x7f0b0188;

  public static final int lb_search_bar_badge = 0x7f0b0189;

  public static final int lb_search_bar_items = 0x7f0b018a;

  public static final int lb_search_bar_speech_orb = 0x7f0b018b;

  public static final int lb_search_frame = 0x7f0b018c;

  public static final int lb_search_text_editor = 0x7f0b018d;

  public static final int lb_shadow_focused = 0x7f0b018e;

  public static final int lb_shadow_impl = 0x7f0b018f;

  public static final int lb_shadow_normal = 0x7f0b0190;

  public static final int lb_slide_transition_value = 0x7f0b0191;

  /**
   * Shows plain character-code order among names that begin with "left". left sorts first as the
   * shortest, then leftBottom ('B' 0x42), leftToRight, leftTop, leftWeather ('W' 0x57) and finally
   * left_temp_v ('_' 0x5f). leftToRight precedes leftTop because 'R' (0x52) sorts before 'p'
   * (0x70). This left (0x192) is unrelated to LEFT (0x0f).
   */
  public static final int left = 0x7f0b0192;

  public static final int leftBottom = 0x7f0b0193;

  public static final int leftToRight = 0x7f0b0194;

  public static final int leftTop = 0x7f0b0195;

  public static final int leftWeather = 0x7f0b0196;

  public static final int left_temp_v = 0x7f0b0197;

  public static final int left_weather_v = 0x7f0b0198;

  public static final int line = 0x7f0b0199;

  /**
   * line1 and line3 are consecutive entries, 0x19a and 0x19b. A name that does not exist takes no
   * slot, so entry numbers say nothing about which suffixes are present.
   */
  public static final int line1 = 0x7f0b019a;

  public static final int line3 = 0x7f0b019b;

  public static final int linear = 0x7f0b019c;

  public static final int listMode = 0x7f0b019d;

  public static final int list_item = 0x7f0b019e;

  public static final int load_more_load_complete_view = 0x7f0b019f;

  public static final int load_more_load_end_view = 0x7f0b01a0;

  public static final int load_more_load_fail_view = 0x7f0b01a1;

  public static final int load_more_loading_view = 0x7f0b01a2;

  public static final int loading_img = 0x7f0b01a3;

  public static final int loading_progress = 0x7f0b01a4;

  public static final int loading_text = 0x7f0b01a5;

  public static final int location_v = 0x7f0b01a6;

  public static final int logo = 0x7f0b01a7;

  /**
   * main is followed by mainOnly and only then by the main_ names, since 'O' (0x4f) sorts before
   * '_' (0x5f). The main_ run spans 0x1aa through 0x1b9.
   */
  public static final int main = 0x7f0b01a8;

  public static final int mainOnly = 0x7f0b01a9;

  public static final int main_ad_root_v = 0x7f0b01aa;

  public static final int main_ad_v1 = 0x7f0b01ab;

  public static final int main_ad_v2 = 0x7f0b01ac;

  public static final int main_ad_v3 = 0x7f0b01ad;

  public static final int main_ad_v_packagename = 0x7f0b01ae;

  public static final int main_days = 0x7f0b01af;

  public static final int main_icon = 0x7f0b01b0;

  public static final int main_ijk_root_v = 0x7f0b01b1;

  public static final int main_image = 0x7f0b01b2;

  public static final int main_interent = 0x7f0b01b3;

  public static final int main_line_v = 0x7f0b01b4;

  public static final int main_net_img = 0x7f0b01b5;

  public static final int main_scroll_root = 0x7f0b01b6;

  public static final int main_scroll_tv = 0x7f0b01b7;

  public static final int main_time = 0x7f0b01b8;

  public static final int main_video = 0x7f0b01b9;

  public static final int masked = 0x7f0b01ba;

  /**
   * match_parent, like wrap_content at entry 0x358, is only an id value here. It is not the layout
   * size constants of ViewGroup.LayoutParams, which are negative numbers, while every value in
   * this class is positive.
   */
  public static final int match_parent = 0x7f0b01bb;

  public static final int maxLines = 0x7f0b01bc;

  public static final int mediaItemActionsContainer = 0x7f0b01bd;

  public static final int mediaItemDetails = 0x7f0b01be;

  public static final int mediaItemDuration = 0x7f0b01bf;

  public static final int mediaItemName = 0x7f0b01c0;

  public static final int mediaItemNumberViewFlipper = 0x7f0b01c1;

  public static final int mediaItemRow = 0x7f0b01c2;

  public static final int mediaListHeader = 0x7f0b01c3;

  public static final int mediaRowSelector = 0x7f0b01c4;

  public static final int mediaRowSeparator = 0x7f0b01c5;

  public static final int media_actions = 0x7f0b01c6;

  public static final int message = 0x7f0b01c7;

  public static final int middle = 0x7f0b01c8;

  public static final int mini = 0x7f0b01c9;

  public static final int mirror = 0x7f0b01ca;

  public static final int month_grid = 0x7f0b01cb;

  public static final int month_navigation_bar = 0x7f0b01cc;

  public static final int month_navigation_fragment_toggle = 0x7f0b01cd;

  public static final int month_navigation_next = 0x7f0b01ce;

  public static final int month_navigation_previous = 0x7f0b01cf;

  public static final int month_title = 0x7f0b01d0;

  public static final int more_actions_dock = 0x7f0b01d1;

  public static final int more_root_v = 0x7f0b01d2;

  public static final int more_text_v = 0x7f0b01d3;

  public static final int motion_base = 0x7f0b01d4;

  public static final int movie_cast_text_v = 0x7f0b01d5;

  public static final int movie_dy_text_v = 0x7f0b01d6;

  public static final int movie_genre_text_v = 0x7f0b01d7;

  public static final int movie_img_v = 0x7f0b01d8;

  public static final int movie_name_text_v = 0x7f0b01d9;

  public static final int movie_runtime_text_v = 0x7f0b01da;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0b01db;

  public static final int mtrl_calendar_days_of_week = 0x7f0b01dc;

  public static final int mtrl_calendar_frame = 0x7f0b01dd;

  public static final int mtrl_calendar_main_pane = 0x7f0b01de;

  public static final int mtrl_calendar_months = 0x7f0b01df;

  public static final int mtrl_calendar_selection_frame = 0x7f0b01e0;

  public static final int mtrl_calendar_text_input_frame = 0x7f0b01e1;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0b01e2;

  public static final int mtrl_card_checked_layer_id = 0x7f0b01e3;

  public static final int mtrl_child_content_container = 0x7f0b01e4;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0b01e5;

  public static final int mtrl_picker_fullscreen = 0x7f0b01e6;

  public static final int mtrl_picker_header = 0x7f0b01e7;

  public static final int mtrl_picker_header_selection_text = 0x7f0b01e8;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0b01e9;

  public static final int mtrl_picker_header_toggle = 0x7f0b01ea;

  public static final int mtrl_picker_text_input_date = 0x7f0b01eb;

  public static final int mtrl_picker_text_input_range_end = 0x7f0b01ec;

  public static final int mtrl_picker_text_input_range_start = 0x7f0b01ed;

  public static final int mtrl_picker_title_text = 0x7f0b01ee;

  public static final int multiply = 0x7f0b01ef;

  public static final int navigation_header_container = 0x7f0b01f0;

  public static final int navigator_container = 0x7f0b01f1;

  /**
   * Entry 0x1f2 = 498. Each field holds its own entry, and no two fields share a value, because
   * the low half rises by one per declaration.
   */
  public static final int never = 0x7f0b01f2;

  public static final int next = 0x7f0b01f3;

  public static final int noScroll = 0x7f0b01f4;

  public static final int none = 0x7f0b01f5;

  public static final int normal = 0x7f0b01f6;

  public static final int notification_background = 0x7f0b01f7;

  public static final int notification_main_column = 0x7f0b01f8;

  public static final int notification_main_column_container = 0x7f0b01f9;

  public static final int now = 0x7f0b01fa;

  public static final int off = 0x7f0b01fb;

  public static final int ok = 0x7f0b01fc;

  public static final int on = 0x7f0b01fd;

  public static final int onAttachStateChangeListener = 0x7f0b01fe;

  public static final int onDateChanged = 0x7f0b01ff;

  public static final int onboarding_fragment_root = 0x7f0b0200;

  public static final int outline = 0x7f0b0201;

  public static final int oval = 0x7f0b0202;

  public static final int packed = 0x7f0b0203;

  public static final int page_container = 0x7f0b0204;

  public static final int page_indicator = 0x7f0b0205;

  public static final int parallax = 0x7f0b0206;

  public static final int parent = 0x7f0b0207;

  public static final int parentPanel = 0x7f0b0208;

  public static final int parentRelative = 0x7f0b0209;

  public static final int parent_matrix = 0x7f0b020a;

  public static final int passwindowtitle = 0x7f0b020b;

  public static final int password_toggle = 0x7f0b020c;

  public static final int path = 0x7f0b020d;

  public static final int pathRelative = 0x7f0b020e;

  public static final int paused = 0x7f0b020f;

  /**
   * The pay_ names form one long alphabetical run from 0x210 to 0x266. Inside it,
   * pay_dev_transfer_djs_v through pay_dev_transfer_title_v are ordered by the letter after
   * "transfer_": d, e, k, t.
   */
  public static final int pay_dev_transfer_djs_v = 0x7f0b0210;

  public static final int pay_dev_transfer_exit_v = 0x7f0b0211;

  public static final int pay_dev_transfer_key_btn_root_v = 0x7f0b0212;

  public static final int pay_dev_transfer_key_exit_v = 0x7f0b0213;

  public static final int pay_dev_transfer_key_line_v = 0x7f0b0214;

  public static final int pay_dev_transfer_key_ok_v = 0x7f0b0215;

  public static final int pay_dev_transfer_key_ps_edit_v = 0x7f0b0216;

  public static final int pay_dev_transfer_key_title_v = 0x7f0b0217;

  public static final int pay_dev_transfer_key_type_v = 0x7f0b0218;

  public static final int pay_dev_transfer_text_v = 0x7f0b0219;

  public static final int pay_dev_transfer_tips_line_v = 0x7f0b021a;

  public static final int pay_dev_transfer_tips_title_v = 0x7f0b021b;

  public static final int pay_dev_transfer_title_v = 0x7f0b021c;

  public static final int pay_expire_tips_dev_id_edit_v = 0x7f0b021d;

  public static final int pay_expire_tips_dev_id_title_v = 0x7f0b021e;

  public static final int pay_expire_tips_dev_ps_edit_v = 0x7f0b021f;

  public static final int pay_expire_tips_dev_ps_title_v = 0x7f0b0220;

  public static final int pay_expire_tips_dev_yzm_edit_v = 0x7f0b0221;

  public static final int pay_expire_tips_dev_yzm_title_v = 0x7f0b0222;

  public static final int pay_expire_tips_exit_v = 0x7f0b0223;

  public static final int pay_expire_tips_line_v = 0x7f0b0224;

  public static final int pay_expire_tips_log_out_v = 0x7f0b0225;

  public static final int pay_expire_tips_ok_v = 0x7f0b0226;

  public static final int pay_expire_tips_qr_code_v = 0x7f0b0227;

  public static final int pay_expire_tips_tips_v = 0x7f0b0228;

  public static final int pay_expire_tips_title_v = 0x7f0b0229;

  public static final int pay_info_password_btn_root_v = 0x7f0b022a;

  public static final int pay_info_password_change_v = 0x7f0b022b;

  public static final int pay_info_password_exit_v = 0x7f0b022c;

  public static final int pay_info_password_line_v = 0x7f0b022d;

  public static final int pay_info_password_ok_v = 0x7f0b022e;

  public static final int pay_info_password_ps_edit_v = 0x7f0b022f;

  public static final int pay_info_password_ps_sure_edit_v = 0x7f0b0230;

  public static final int pay_info_password_title_v = 0x7f0b0231;

  public static final int pay_info_password_type_v = 0x7f0b0232;

  public static final int pay_input_card_exit_v = 0x7f0b0233;

  public static final int pay_input_card_id_edit_v = 0x7f0b0234;

  public static final int pay_input_card_id_rootv = 0x7f0b0235;

  public static final int pay_input_card_line_v = 0x7f0b0236;

  public static final int pay_input_card_ok_v = 0x7f0b0237;

  public static final int pay_input_card_ps_edit_v = 0x7f0b0238;

  public static final int pay_input_card_ps_rootv = 0x7f0b0239;

  public static final int pay_input_card_title_v = 0x7f0b023a;

  public static final int pay_login_err_tips_exit_v = 0x7f0b023b;

  public static final int pay_login_err_tips_line_v = 0x7f0b023c;

  public static final int pay_login_err_tips_ok_v = 0x7f0b023d;

  public static final int pay_login_err_tips_stitle_v = 0x7f0b023e;

  public static final int pay_login_err_tips_text_v = 0x7f0b023f;

  public static final int pay_login_err_tips_title_v = 0x7f0b0240;

  public static final int pay_login_op_dev_id_edit_v = 0x7f0b0241;

  public static final int pay_login_op_dev_id_title_v = 0x7f0b0242;

  public static final int pay_login_op_dev_ps_edit_v = 0x7f0b0243;

  public static final int pay_login_op_dev_ps_title_v = 0x7f0b0244;

  public static final int pay_login_op_exit_v = 0x7f0b0245;

  public static final int pay_login_op_line_v = 0x7f0b0246;

  public static final int pay_login_op_ok_v = 0x7f0b0247;

  public static final int pay_login_op_tips_v = 0x7f0b0248;

  public static final int pay_login_op_title_v = 0x7f0b0249;

  public static final int pay_login_op_type_v = 0x7f0b024a;

  public static final int pay_login_qr_code_cancel_v = 0x7f0b024b;

  public static final int pay_login_qr_code_v = 0x7f0b024c;

  /**
   * pay_login_sel_1_v to pay_login_sel_4_v take consecutive entries 0x24d through 0x250. A value
   * for index n (1 to 4) is 0x7f0b024c + n, but that relation holds only while no other name sorts
   * between them.
   */
  public static final int pay_login_sel_1_v = 0x7f0b024d;

  public static final int pay_login_sel_2_v = 0x7f0b024e;

  public static final int pay_login_sel_3_v = 0x7f0b024f;

  public static final int pay_login_sel_4_v = 0x7f0b0250;

  public static final int pay_login_sel_line_v = 0x7f0b0251;

  public static final int pay_login_sel_title_v = 0x7f0b0252;

  public static final int pay_msg_text_v = 0x7f0b0253;

  public static final int pay_reg_op_dev_id_edit_v = 0x7f0b0254;

  public static final int pay_reg_op_dev_id_title_v = 0x7f0b0255;

  public static final int pay_reg_op_dev_ps_edit_v = 0x7f0b0256;

  public static final int pay_reg_op_dev_ps_title_v = 0x7f0b0257;

  public static final int pay_reg_op_exit_v = 0x7f0b0258;

  public static final int pay_reg_op_line_v = 0x7f0b0259;

  public static final int pay_reg_op_ok_v = 0x7f0b025a;

  public static final int pay_reg_op_tips_v = 0x7f0b025b;

  public static final int pay_reg_op_title_v = 0x7f0b025c;

  public static final int pay_reg_op_typ_v = 0x7f0b025d;

  /**
   * pay_reg_sel_1_v to pay_reg_sel_3_v are 0x25e, 0x25f and 0x260. pay_reg_sel_line_v follows at
   * 0x261 because the digits sort before 'l'.
   */
  public static final int pay_reg_sel_1_v = 0x7f0b025e;

  public static final int pay_reg_sel_2_v = 0x7f0b025f;

  public static final int pay_reg_sel_3_v = 0x7f0b0260;

  public static final int pay_reg_sel_line_v = 0x7f0b0261;

  public static final int pay_reg_tips_btn_v = 0x7f0b0262;

  public static final int pay_reg_tips_line_v = 0x7f0b0263;

  public static final int pay_reg_tips_login_v = 0x7f0b0264;

  public static final int pay_reg_tips_reg_v = 0x7f0b0265;

  public static final int pay_reg_tips_title_v = 0x7f0b0266;

  public static final int peekHeight = 0x7f0b0267;

  public static final int percent = 0x7f0b0268;

  public static final int phone_set = 0x7f0b0269;

  public static final int picker = 0x7f0b026a;

  public static final int pin = 0x7f0b026b;

  public static final int play_button = 0x7f0b026c;

  public static final int playback_controls_dock = 0x7f0b026d;

  public static final int playback_fragment_background = 0x7f0b026e;

  public static final int playback_fragment_root = 0x7f0b026f;

  public static final int playback_progress = 0x7f0b0270;

  public static final int playing = 0x7f0b0271;

  public static final int position = 0x7f0b0272;

  public static final int postLayout = 0x7f0b0273;

  public static final int progressBar = 0x7f0b0274;

  public static final int progressText = 0x7f0b0275;

  public static final int progress_circular = 0x7f0b0276;

  public static final int progress_horizontal = 0x7f0b0277;

  public static final int pwdCenterLayout = 0x7f0b0278;

  public static final int radial = 0x7f0b0279;

  public static final int radio = 0x7f0b027a;

  public static final int ratio = 0x7f0b027b;

  public static final int recom_img_img_textv = 0x7f0b027c;

  public static final int recom_img_item_textv = 0x7f0b027d;

  public static final int recom_window_rv = 0x7f0b027e;

  public static final int recom_window_title = 0x7f0b027f;

  public static final int rectangle = 0x7f0b0280;

  public static final int rectangles = 0x7f0b0281;

  public static final int repeat = 0x7f0b0282;

  public static final int repet_continuous = 0x7f0b0283;

  public static final int repet_interval = 0x7f0b0284;

  public static final int repet_oncetime = 0x7f0b0285;

  public static final int reset = 0x7f0b0286;

  public static final int reverseSawtooth = 0x7f0b0287;

  /**
   * Lowercase right (0x288) is distinct from RIGHT (0x12). The names after it follow character
   * order: rightBottom, rightDownWeather, rightToLeft, rightTop, rightUpWeather, then the right_
   * names, because 'B' < 'D' < 'T' < 'U' < '_'.
   */
  public static final int right = 0x7f0b0288;

  public static final int rightBottom = 0x7f0b0289;

  public static final int rightDownWeather = 0x7f0b028a;

  public static final int rightToLeft = 0x7f0b028b;

  public static final int rightTop = 0x7f0b028c;

  public static final int rightUpWeather = 0x7f0b028d;

  /**
   * right_app_1 through right_app_4 sit on consecutive entries 0x28e to 0x291. A single-digit
   * index sorts the same as a number only because none of these reaches 10.
   */
  public static final int right_app_1 = 0x7f0b028e;

  public static final int right_app_2 = 0x7f0b028f;

  public static final int right_app_3 = 0x7f0b0290;

  public static final int right_app_4 = 0x7f0b0291;

  public static final int right_icon = 0x7f0b0292;

  public static final int right_root_v = 0x7f0b0293;

  public static final int right_side = 0x7f0b0294;

  public static final int right_up_temp1 = 0x7f0b0295;

  public static final int right_up_temp2 = 0x7f0b0296;

  public static final int right_up_weather1 = 0x7f0b0297;

  public static final int right_up_weather2 = 0x7f0b0298;

  public static final int right_up_weather_img1 = 0x7f0b0299;

  public static final int right_up_weather_img2 = 0x7f0b029a;

  public static final int right_up_weather_v = 0x7f0b029b;

  public static final int ring = 0x7f0b029c;

  public static final int rounded = 0x7f0b029d;

  public static final int row_content = 0x7f0b029e;

  public static final int row_header = 0x7f0b029f;

  public static final int row_header_description = 0x7f0b02a0;

  public static final int save_non_transition_alpha = 0x7f0b02a1;

  public static final int save_overlay_view = 0x7f0b02a2;

  public static final int sawtooth = 0x7f0b02a3;

  public static final int scale = 0x7f0b02a4;

  public static final int scale_frame = 0x7f0b02a5;

  public static final int screen = 0x7f0b02a6;

  public static final int screen_projection = 0x7f0b02a7;

  public static final int scroll = 0x7f0b02a8;

  public static final int scrollIndicatorDown = 0x7f0b02a9;

  public static final int scrollIndicatorUp = 0x7f0b02aa;

  public static final int scrollView = 0x7f0b02ab;

  /**
   * scrollable is entry 0x2ac = 684. It lands after scrollView (0x2ab) because 'V' (0x56) sorts
   * before 'a' (0x61), the reverse of a case-insensitive order.
   */
  public static final int scrollable = 0x7f0b02ac;

  public static final int search_badge = 0x7f0b02ad;

  public static final int search_bar = 0x7f0b02ae;

  public static final int search_button = 0x7f0b02af;

  public static final int search_close_btn = 0x7f0b02b0;

  public static final int search_edit_frame = 0x7f0b02b1;

  public static final int search_go_btn = 0x7f0b02b2;

  public static final int search_mag_icon = 0x7f0b02b3;

  public static final int search_orb = 0x7f0b02b4;

  public static final int search_plate = 0x7f0b02b5;

  public static final int search_src_text = 0x7f0b02b6;

  public static final int search_voice_btn = 0x7f0b02b7;

  public static final int secondary_controls_dock = 0x7f0b02b8;

  public static final int select_dialog_listview = 0x7f0b02b9;

  public static final int select_img_v = 0x7f0b02ba;

  public static final int select_root_v = 0x7f0b02bb;

  public static final int select_text_v = 0x7f0b02bc;

  public static final int selected = 0x7f0b02bd;

  public static final int self_switch = 0x7f0b02be;

  public static final int self_title_text_v = 0x7f0b02bf;

  public static final int separate_time = 0x7f0b02c0;

  public static final int separator = 0x7f0b02c1;

  public static final int set = 0x7f0b02c2;

  public static final int set_root_v = 0x7f0b02c3;

  public static final int set_text_v = 0x7f0b02c4;

  public static final int sf = 0x7f0b02c5;

  public static final int shortcut = 0x7f0b02c6;

  public static final int showCustom = 0x7f0b02c7;

  public static final int showHome = 0x7f0b02c8;

  public static final int showTitle = 0x7f0b02c9;

  /**
   * sin is entry 0x2ca. It sorts just after showTitle because 'i' comes after 'h' in "sh"/"si".
   */
  public static final int sin = 0x7f0b02ca;

  public static final int skipCollapsed = 0x7f0b02cb;

  public static final int slide = 0x7f0b02cc;

  public static final int smallLabel = 0x7f0b02cd;

  public static final int snackbar_action = 0x7f0b02ce;

  public static final int snackbar_text = 0x7f0b02cf;

  public static final int snap = 0x7f0b02d0;

  public static final int snapMargins = 0x7f0b02d1;

  public static final int spacer = 0x7f0b02d2;

  public static final int special_effects_controller_view_tag = 0x7f0b02d3;

  public static final int spline = 0x7f0b02d4;

  public static final int split_action_bar = 0x7f0b02d5;

  public static final int spread = 0x7f0b02d6;

  public static final int spread_inside = 0x7f0b02d7;

  public static final int square = 0x7f0b02d8;

  public static final int src_atop = 0x7f0b02d9;

  public static final int src_in = 0x7f0b02da;

  public static final int src_over = 0x7f0b02db;

  public static final int standard = 0x7f0b02dc;

  public static final int start = 0x7f0b02dd;

  public static final int startHorizontal = 0x7f0b02de;

  public static final int startVertical = 0x7f0b02df;

  public static final int statement = 0x7f0b02e0;

  public static final int statement_text = 0x7f0b02e1;

  public static final int statement_title = 0x7f0b02e2;

  public static final int staticLayout = 0x7f0b02e3;

  public static final int staticPostLayout = 0x7f0b02e4;

  public static final int status_bar_latest_event_content = 0x7f0b02e5;

  public static final int stop = 0x7f0b02e6;

  public static final int store_app_list_root_v = 0x7f0b02e7;

  public static final int store_root_v = 0x7f0b02e8;

  public static final int store_text_v = 0x7f0b02e9;

  public static final int store_title_text_v = 0x7f0b02ea;

  public static final int stretch = 0x7f0b02eb;

  public static final int submenuarrow = 0x7f0b02ec;

  public static final int submit_area = 0x7f0b02ed;

  public static final int sweep = 0x7f0b02ee;

  public static final int tabMode = 0x7f0b02ef;

  /**
   * The package byte 0x7f means (value >>> 24) is 0x7f, so any value here meets the Android rule
   * that View.setTag(int, Object) keys must be application resource ids. Smaller numbers used as
   * keys make that method throw IllegalArgumentException.
   */
  public static final int tag_accessibility_actions = 0x7f0b02f0;

  public static final int tag_accessibility_clickable_spans = 0x7f0b02f1;

  public static final int tag_accessibility_heading = 0x7f0b02f2;

  public static final int tag_accessibility_pane_title = 0x7f0b02f3;

  public static final int tag_on_apply_window_listener = 0x7f0b02f4;

  public static final int tag_on_receive_content_listener = 0x7f0b02f5;

  public static final int tag_on_receive_content_mime_types = 0x7f0b02f6;

  public static final int tag_screen_reader_focusable = 0x7f0b02f7;

  public static final int tag_state_description = 0x7f0b02f8;

  public static final int tag_transition_group = 0x7f0b02f9;

  public static final int tag_unhandled_key_event_manager = 0x7f0b02fa;

  public static final int tag_unhandled_key_listeners = 0x7f0b02fb;

  public static final int tag_window_insets_animation_callback = 0x7f0b02fc;

  public static final int test_checkbox_android_button_tint = 0x7f0b02fd;

  public static final int test_checkbox_app_button_tint = 0x7f0b02fe;

  public static final int text = 0x7f0b02ff;

  /**
   * text2 follows text because the shorter name is a prefix. It then precedes textEnd because '2'
   * (0x32) sorts before 'E' (0x45).
   */
  public static final int text2 = 0x7f0b0300;

  public static final int textEnd = 0x7f0b0301;

  public static final int textSpacerNoButtons = 0x7f0b0302;

  public static final int textSpacerNoTitle = 0x7f0b0303;

  public static final int textStart = 0x7f0b0304;

  public static final int textWatcher = 0x7f0b0305;

  public static final int text_input_end_icon = 0x7f0b0306;

  public static final int text_input_start_icon = 0x7f0b0307;

  public static final int textinput_counter = 0x7f0b0308;

  public static final int textinput_error = 0x7f0b0309;

  public static final int textinput_helper_text = 0x7f0b030a;

  public static final int thumbs_row = 0x7f0b030b;

  public static final int time = 0x7f0b030c;

  /**
   * title (0x30d) and Title (0x1b) are separate ids. Mixing them up gives no compile error, only a
   * different number.
   */
  public static final int title = 0x7f0b030d;

  public static final int titleDividerNoCustom = 0x7f0b030e;

  public static final int title_badge = 0x7f0b030f;

  public static final int title_btn_root_v = 0x7f0b0310;

  public static final int title_orb = 0x7f0b0311;

  public static final int title_template = 0x7f0b0312;

  public static final int title_text = 0x7f0b0313;

  public static final int toast_text = 0x7f0b0314;

  public static final int toggle = 0x7f0b0315;

  public static final int tomorrow = 0x7f0b0316;

  /**
   * top (0x317) is unrelated to TOP (0x18). The names after it follow character order: topPanel,
   * topToBottom, then top_app_root_v, since 'P' < 'T' < '_'.
   */
  public static final int top = 0x7f0b0317;

  public static final int topPanel = 0x7f0b0318;

  public static final int topToBottom = 0x7f0b0319;

  public static final int top_app_root_v = 0x7f0b031a;

  public static final int top_app_rv = 0x7f0b031b;

  public static final int total_time = 0x7f0b031c;

  public static final int touch_outside = 0x7f0b031d;

  public static final int transitionPosition = 0x7f0b031e;

  public static final int transitionToEnd = 0x7f0b031f;

  public static final int transitionToStart = 0x7f0b0320;

  public static final int transition_current_scene = 0x7f0b0321;

  public static final int transition_layout_save = 0x7f0b0322;

  public static final int transition_position = 0x7f0b0323;

  public static final int transition_scene_layoutid_cache = 0x7f0b0324;

  public static final int transition_transform = 0x7f0b0325;

  public static final int transport_row = 0x7f0b0326;

  public static final int triangle = 0x7f0b0327;

  public static final int tv_prompt = 0x7f0b0328;

  public static final int unchecked = 0x7f0b0329;

  public static final int uniform = 0x7f0b032a;

  public static final int uninstall_root_v = 0x7f0b032b;

  public static final int uninstall_text_v = 0x7f0b032c;

  public static final int unlabeled = 0x7f0b032d;

  public static final int up = 0x7f0b032e;

  public static final int updateDes = 0x7f0b032f;

  public static final int update_set = 0x7f0b0330;

  public static final int update_title_text_v = 0x7f0b0331;

  public static final int usb_root_v = 0x7f0b0332;

  public static final int usb_text_v = 0x7f0b0333;

  public static final int usb_update_v = 0x7f0b0334;

  public static final int useLogo = 0x7f0b0335;

  public static final int userId = 0x7f0b0336;

  public static final int utvBottomIconView = 0x7f0b0337;

  public static final int utvLeftIconView = 0x7f0b0338;

  public static final int utvRightIconView = 0x7f0b0339;

  public static final int utvTopIconView = 0x7f0b033a;

  public static final int video_set = 0x7f0b033b;

  public static final int video_surface = 0x7f0b033c;

  public static final int video_surface_container = 0x7f0b033d;

  public static final int videoview = 0x7f0b033e;

  public static final int view_offset_helper = 0x7f0b033f;

  /**
   * view_paper2 is taken as it stands. Its place, after view_offset_helper and before
   * view_tree_lifecycle_owner, follows only from 'o' < 'p' < 't' after "view_".
   */
  public static final int view_paper2 = 0x7f0b0340;

  public static final int view_tree_lifecycle_owner = 0x7f0b0341;

  public static final int view_tree_saved_state_registry_owner = 0x7f0b0342;

  public static final int view_tree_view_model_store_owner = 0x7f0b0343;

  public static final int visible = 0x7f0b0344;

  public static final int visible_removing_fragment_view_tag = 0x7f0b0345;

  public static final int voice_menu_v = 0x7f0b0346;

  public static final int voice_menu_v1 = 0x7f0b0347;

  public static final int voice_menu_v2 = 0x7f0b0348;

  public static final int voice_menu_v3 = 0x7f0b0349;

  public static final int voice_root_v = 0x7f0b034a;

  public static final int voice_text_v = 0x7f0b034b;

  /**
   * Each week_N group holds three names, _img, _temp and _v, in that order. So week_N_img =
   * 0x7f0b034c + 3 × (N − 1); for N = 2 that gives 0x34f and for N = 3 it gives 0x352, both
   * matching the fields below. The spacing holds only while each group keeps exactly these three
   * names.
   */
  public static final int week_1_img = 0x7f0b034c;

  public static final int week_1_temp = 0x7f0b034d;

  public static final int week_1_v = 0x7f0b034e;

  public static final int week_2_img = 0x7f0b034f;

  public static final int week_2_temp = 0x7f0b0350;

  public static final int week_2_v = 0x7f0b0351;

  public static final int week_3_img = 0x7f0b0352;

  public static final int week_3_temp = 0x7f0b0353;

  public static final int week_3_v = 0x7f0b0354;

  public static final int wifi_set = 0x7f0b0355;

  public static final int withText = 0x7f0b0356;

  public static final int wrap = 0x7f0b0357;

  public static final int wrap_content = 0x7f0b0358;

  /**
   * Highest entry, 0x359 = 857, so the class declares 858 constants (entries 0 through 857). The
   * largest value, 0x7f0b0359, is far below Integer.MAX_VALUE, so no value overflows or turns
   * negative.
   */
  public static final int xbanner_pointId = 0x7f0b0359;

  /**
   * Never called, so no instance can be made. All access goes through the static fields.
   */
  private R$id() {}
}
