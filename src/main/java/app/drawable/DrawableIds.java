/*
 * Holds drawable ids as public int constants in a final class that declares no methods, so callers
 * only read its fields. Most fields get their value in the declaration and are compile-time
 * constants that javac copies into each class that reads them. Five blank finals (ic_backspace,
 * ic_down, ic_p_theme_wtf, ic_theme_white and ic_up) instead get their values in the static block
 * at the end, which the JVM runs once when the class is first initialized. The fields fall into
 * two name-sorted lists whose values rise with the name, and the two lists interleave in value
 * rather than using separate ranges.
 */
package app.drawable;

/**
 * Drawable resource ids.
 */
@SuppressWarnings("unused")
public final class DrawableIds {

    /**
     * This list is sorted by name, and each value is larger than the one before it, from
     * agent_coulson 2131230827 up to wallpaper_placeholder 2131231636. The blank finals keep that
     * order too: ic_backspace, set to 2131231246 in the static block, falls between
     * demo_config_level_3 2131231138 and ic_down 2131231283.
     */
    public static final int agent_coulson = 2131230827;
    public static final int banner_placeholder = 2131230993;
    public static final int banner_unlock_widget = 2131230995;
    public static final int demo_config_level_1 = 2131231136;
    public static final int demo_config_level_3 = 2131231138;
    /**
     * This is a blank final with no initializer, so Java requires it to be assigned exactly once
     * before the static initializer finishes, and the block at the end does that. Its value is not
     * a compile-time constant. Readers therefore fetch it from this class at run time instead of
     * inlining it. Unlike the initialized fields around it, it cannot serve as a switch case label
     * or an annotation argument.
     */
    public static final int ic_backspace;
    public static final int ic_down;
    public static final int ic_p_directory = 2131231369;
    public static final int ic_p_file = 2131231370;
    public static final int ic_p_globe = 2131231372;
    public static final int ic_p_lock = 2131231377;
    public static final int ic_p_snake = 2131231383;
    /**
     * This is another blank final set in the static block. Its value, 2131231385, sits between
     * ic_p_snake 2131231383 and ic_p_torch 2131231386, so the rising order holds across
     * initialized and blank fields alike.
     */
    public static final int ic_p_theme_wtf;
    public static final int ic_p_torch = 2131231386;
    public static final int ic_p_wifi = 2131231388;
    public static final int ic_theme_white;
    public static final int ic_up;
    public static final int placeholder_console = 2131231522;
    public static final int theme_placeholder = 2131231625;
    public static final int wallpaper_placeholder = 2131231636;

    /**
     * The second name-sorted list starts at 2131230737, below every value in the first list, and
     * again rises in value. The values are not contiguous: abc_btn_check_material 2131230740 is
     * followed by abc_btn_check_to_on_mtrl_000 2131230742. No id can be derived from a neighbour
     * by adding one; each must be read from its own declaration.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230737;
    public static final int abc_action_bar_item_background_material = 2131230738;
    public static final int abc_btn_borderless_material = 2131230739;
    public static final int abc_btn_check_material = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
    public static final int abc_btn_colored_material = 2131230744;
    public static final int abc_btn_default_mtrl_shape = 2131230745;
    public static final int abc_btn_radio_material = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
    public static final int abc_cab_background_internal_bg = 2131230752;
    public static final int abc_cab_background_top_material = 2131230753;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230754;
    public static final int abc_control_background_material = 2131230755;
    public static final int abc_dialog_material_background = 2131230756;
    public static final int abc_edit_text_material = 2131230757;
    public static final int abc_ic_ab_back_material = 2131230758;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
    public static final int abc_ic_clear_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230761;
    public static final int abc_ic_go_search_api_material = 2131230762;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_overflow_material = 2131230765;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230768;
    public static final int abc_ic_search_api_material = 2131230769;
    public static final int abc_ic_star_black_16dp = 2131230770;
    public static final int abc_ic_star_black_36dp = 2131230771;
    public static final int abc_ic_star_black_48dp = 2131230772;
    public static final int abc_ic_star_half_black_16dp = 2131230773;
    public static final int abc_ic_star_half_black_36dp = 2131230774;
    public static final int abc_ic_star_half_black_48dp = 2131230775;
    public static final int abc_ic_voice_search_api_material = 2131230776;
    public static final int abc_item_background_holo_dark = 2131230777;
    public static final int abc_item_background_holo_light = 2131230778;
    public static final int abc_list_divider_material = 2131230779;
    public static final int abc_list_divider_mtrl_alpha = 2131230780;
    public static final int abc_list_focused_holo = 2131230781;
    public static final int abc_list_longpressed_holo = 2131230782;
    public static final int abc_list_pressed_holo_dark = 2131230783;
    public static final int abc_list_pressed_holo_light = 2131230784;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
    public static final int abc_list_selector_background_transition_holo_light = 2131230786;
    public static final int abc_list_selector_disabled_holo_dark = 2131230787;
    public static final int abc_list_selector_disabled_holo_light = 2131230788;
    public static final int abc_list_selector_holo_dark = 2131230789;
    public static final int abc_list_selector_holo_light = 2131230790;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
    public static final int abc_popup_background_mtrl_mult = 2131230792;
    public static final int abc_ratingbar_indicator_material = 2131230793;
    public static final int abc_ratingbar_material = 2131230794;
    public static final int abc_ratingbar_small_material = 2131230795;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
    public static final int abc_seekbar_thumb_material = 2131230801;
    public static final int abc_seekbar_tick_mark_material = 2131230802;
    public static final int abc_seekbar_track_material = 2131230803;
    public static final int abc_spinner_mtrl_am_alpha = 2131230804;
    public static final int abc_spinner_textfield_background_material = 2131230805;
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_material = 2131230821;
    public static final int abc_vector_test = 2131230822;
    /**
     * This pair differs by one (2131230959 and 2131230960), yet the step back to abc_vector_test
     * 2131230822 is 137. The numbering skips many values between neighbouring names.
     */
    public static final int avd_hide_password = 2131230959;
    public static final int avd_show_password = 2131230960;
    public static final int background_input_bookmark = 2131230972;
    public static final int background_namecard_top_layer = 2131230974;
    public static final int background_web_url = 2131230988;
    public static final int btn_base = 2131231041;
    /**
     * These nineteen consecutive values, 2131231088 to 2131231106, map sorted names to unbroken
     * numbers. Further on, the first list's demo_config_level_1 2131231136 and demo_config_level_3
     * 2131231138 fill gaps between cursor 2131231134 and design_bottom_navigation_item_background
     * 2131231139.
     */
    public static final int common_full_open_on_phone = 2131231088;
    public static final int common_google_signin_btn_icon_dark = 2131231089;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231090;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231091;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231092;
    public static final int common_google_signin_btn_icon_disabled = 2131231093;
    public static final int common_google_signin_btn_icon_light = 2131231094;
    public static final int common_google_signin_btn_icon_light_focused = 2131231095;
    public static final int common_google_signin_btn_icon_light_normal = 2131231096;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231097;
    public static final int common_google_signin_btn_text_dark = 2131231098;
    public static final int common_google_signin_btn_text_dark_focused = 2131231099;
    public static final int common_google_signin_btn_text_dark_normal = 2131231100;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231101;
    public static final int common_google_signin_btn_text_disabled = 2131231102;
    public static final int common_google_signin_btn_text_light = 2131231103;
    public static final int common_google_signin_btn_text_light_focused = 2131231104;
    public static final int common_google_signin_btn_text_light_normal = 2131231105;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231106;
    public static final int cursor = 2131231134;
    public static final int design_bottom_navigation_item_background = 2131231139;
    public static final int design_fab_background = 2131231140;
    public static final int design_ic_visibility = 2131231141;
    public static final int design_ic_visibility_off = 2131231142;
    public static final int design_password_eye = 2131231143;
    public static final int design_snackbar_background = 2131231144;
    public static final int googleg_disabled_color_18 = 2131231209;
    public static final int googleg_standard_color_18 = 2131231210;
    /**
     * Names with the ic2_ prefix sort ahead of ic_ names because the character 2 comes before the
     * underscore in character order. Their values, 2131231223 to 2131231227, likewise stay below
     * ic_all_apps 2131231230.
     */
    public static final int ic2_facebook = 2131231223;
    public static final int ic2_instagram = 2131231224;
    public static final int ic2_twitter = 2131231225;
    public static final int ic2_whatsapp = 2131231227;
    public static final int ic_all_apps = 2131231230;
    public static final int ic_app_hide = 2131231233;
    public static final int ic_app_menu_add = 2131231234;
    public static final int ic_app_menu_info = 2131231235;
    public static final int ic_app_menu_uninstall = 2131231236;
    public static final int ic_car_mode = 2131231255;
    public static final int ic_close = 2131231258;
    public static final int ic_close_large = 2131231260;
    public static final int ic_color_lens = 2131231262;
    public static final int ic_config = 2131231263;
    public static final int ic_connect = 2131231275;
    public static final int ic_contact = 2131231276;
    public static final int ic_coulson = 2131231277;
    public static final int ic_keyboard_tool = 2131231333;
    public static final int ic_mtrl_chip_checked_black = 2131231349;
    public static final int ic_mtrl_chip_checked_circle = 2131231350;
    public static final int ic_mtrl_chip_close_circle = 2131231351;
    public static final int ic_my_location = 2131231352;
    public static final int ic_note_delete = 2131231353;
    public static final int ic_note_exit = 2131231354;
    public static final int ic_note_new = 2131231355;
    public static final int ic_note_save = 2131231356;
    /**
     * The ic_p_ ids are split between the two lists but share one run of values. This list holds
     * 2131231363 to 2131231368. The first list's ic_p_directory 2131231369, ic_p_file 2131231370
     * and ic_p_globe 2131231372 continue the run, and ic_p_home resumes here at 2131231373.
     */
    public static final int ic_p_bluetooth = 2131231363;
    public static final int ic_p_camera = 2131231364;
    public static final int ic_p_clear = 2131231365;
    public static final int ic_p_clipboard = 2131231366;
    public static final int ic_p_code = 2131231367;
    public static final int ic_p_config = 2131231368;
    public static final int ic_p_home = 2131231373;
    public static final int ic_p_info = 2131231374;
    public static final int ic_p_location = 2131231376;
    public static final int ic_p_memory = 2131231378;
    public static final int ic_p_note = 2131231379;
    public static final int ic_p_phone = 2131231380;
    public static final int ic_p_rate_us = 2131231381;
    public static final int ic_p_restart = 2131231382;
    public static final int ic_p_store = 2131231384;
    /**
     * ic_pipe 2131231389 comes just after ic_p_wifi 2131231388 from the first list. An underscore
     * precedes the letter i in character order, so every ic_p_ name sorts before ic_pipe, and the
     * values follow the same order.
     */
    public static final int ic_pipe = 2131231389;
    public static final int ic_search = 2131231406;
    public static final int ic_shop = 2131231414;
    public static final int ic_upload = 2131231428;
    public static final int ic_vpn = 2131231429;
    public static final int ic_website_back_white = 2131231430;
    public static final int ic_website_backward = 2131231431;
    public static final int ic_website_forward = 2131231432;
    public static final int ic_website_refresh = 2131231433;
    public static final int ic_website_star = 2131231434;
    public static final int ic_website_star_selected = 2131231435;
    public static final int image_location_display_with_feed = 2131231449;
    public static final int keyboard_blue = 2131231459;
    public static final int map_radar = 2131231463;
    public static final int mtrl_tabs_default_indicator = 2131231475;
    public static final int name_card_bg_location_bottom = 2131231476;
    public static final int name_card_bg_location_top_left = 2131231477;
    public static final int name_card_bg_location_top_right = 2131231478;
    public static final int name_card_bg_location_top_right_layer = 2131231479;
    public static final int namecard_location = 2131231480;
    public static final int navigation_empty_icon = 2131231481;
    /**
     * These are eleven consecutive values, 2131231485 to 2131231495, and
     * notify_panel_notification_icon_bg continues the run at 2131231496. navigation_empty_icon
     * 2131231481 comes before them with a step of four.
     */
    public static final int notification_action_background = 2131231485;
    public static final int notification_bg = 2131231486;
    public static final int notification_bg_low = 2131231487;
    public static final int notification_bg_low_normal = 2131231488;
    public static final int notification_bg_low_pressed = 2131231489;
    public static final int notification_bg_normal = 2131231490;
    public static final int notification_bg_normal_pressed = 2131231491;
    public static final int notification_icon_background = 2131231492;
    public static final int notification_template_icon_bg = 2131231493;
    public static final int notification_template_icon_low_bg = 2131231494;
    public static final int notification_tile_bg = 2131231495;
    public static final int notify_panel_notification_icon_bg = 2131231496;
    /**
     * The share_ values 2131231603 to 2131231608 follow selector_wifi 2131231602 without a break.
     * The jump from notify_panel_notification_icon_bg 2131231496 to selector_wifi is 106, and the
     * first list's placeholder_console 2131231522 falls inside it.
     */
    public static final int selector_wifi = 2131231602;
    public static final int share_bg_fb = 2131231603;
    public static final int share_bg_more = 2131231604;
    public static final int share_bg_twitter = 2131231605;
    public static final int share_bg_whatsapp = 2131231606;
    public static final int share_bg_white = 2131231607;
    public static final int share_icon_more = 2131231608;
    public static final int test_image_location = 2131231613;
    /**
     * The first list's theme_placeholder 2131231625 sits directly below tooltip_frame_dark
     * 2131231626. Its wallpaper_placeholder 2131231636 lies above verification_edit_bg_normal
     * 2131231629, the last value in this list.
     */
    public static final int tooltip_frame_dark = 2131231626;
    public static final int tooltip_frame_light = 2131231627;
    public static final int verification_edit_bg_focus = 2131231628;
    public static final int verification_edit_bg_normal = 2131231629;

    static {
        // Each blank final must be assigned exactly once here, or compilation fails. The JVM runs
        // these assignments during class initialization, before code outside the class can read
        // the fields.
        ic_backspace = 2131231246;
        ic_down = 2131231283;
        ic_p_theme_wtf = 2131231385;
        // ic_theme_white 2131231422 and ic_up 2131231427 both land between ic_shop 2131231414 and
        // ic_upload 2131231428 in the second list, matching where their names sort among those
        // names.
        ic_theme_white = 2131231422;
        ic_up = 2131231427;
    }
}
