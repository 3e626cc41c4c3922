/*
 * Holds int constants for layout entries as public static final fields, which callers read
 * directly by name; the class keeps no state, has no methods and cannot be instantiated. Because
 * each field is a compile-time constant, javac copies its value into every class that reads it.
 * Changing a value here therefore reaches only callers that are recompiled against this class.
 */
package com.bumptech.glide;

public final class R$layout {
    /**
     * Every field has a distinct value, so within this class a value maps back to exactly one
     * name. Keep that true when adding entries.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    public static final int abc_tooltip = 0x7f0e001b;
    /**
     * The values rise in declaration order but are not contiguous: they jump from 0x7f0e001b for
     * abc_tooltip to 0x7f0e0030 here, and then to 0x7f0e00a3. Code must refer to entries by field
     * name, never by counting offsets from the first value.
     */
    public static final int custom_dialog = 0x7f0e0030;
    public static final int notification_action = 0x7f0e00a3;
    public static final int notification_action_tombstone = 0x7f0e00a4;
    public static final int notification_template_custom_big = 0x7f0e00ab;
    public static final int notification_template_icon_group = 0x7f0e00ac;
    public static final int notification_template_part_chronometer = 0x7f0e00b0;
    public static final int notification_template_part_time = 0x7f0e00b1;
    public static final int select_dialog_item_material = 0x7f0e00c2;
    public static final int select_dialog_multichoice_material = 0x7f0e00c3;
    public static final int select_dialog_singlechoice_material = 0x7f0e00c4;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e00c9;

    /**
     * The private constructor stops anyone from creating instances, so the class is used only
     * through its static fields.
     */
    private R$layout() {
    }
}
