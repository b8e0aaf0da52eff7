/*
 * Holds integer identifiers for named drawable resources as public static final int fields, with
 * no other behaviour. Some fields get their number in the declaration and are compile-time
 * constants; the rest are blank finals that the single static initializer at the end assigns.
 * Together the two groups interleave into runs of consecutive numbers, each value from the static
 * block filling a gap between inline values, as in 2131230726 (static), 2131230727 (inline),
 * 2131230728 (static). No field changes once the class is initialized.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so it keeps the implicit public one; it has no
 * instance fields, and all use goes through the static fields.
 */
public final class DrawableRes {

	/**
	 * Blank final whose value, 2131230726, comes from the static block, so it is not a constant
	 * variable: a reader loads it at run time, which first runs this class's initializer, and it
	 * cannot serve as a switch case label.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha;

	/**
	 * Initialized with a literal, so this is a compile-time constant that the Java compiler copies
	 * into each class referencing it; reading it does not initialize this class, and a changed
	 * number reaches those classes only after they are recompiled.
	 */
	public final static int abc_action_bar_item_background_material = 
		2131230727;

	public final static int abc_btn_borderless_material;
	public final static int abc_btn_check_material;

	public final static int abc_btn_check_material_anim;
	/**
	 * The 000 and 015 entries get consecutive values 2131230731 and 2131230732, directly after
	 * abc_btn_check_material_anim's 2131230730 from the static block.
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 
		2131230731;

	public final static int abc_btn_check_to_on_mtrl_015 = 
		2131230732;

	public final static int abc_btn_colored_material;
	public final static int abc_btn_default_mtrl_shape ;

	public final static int abc_btn_radio_material;
	public final static int abc_btn_radio_material_anim;

	public final static int abc_btn_radio_to_on_mtrl_000 = 
		2131230737;

	public final static int abc_btn_radio_to_on_mtrl_015 = 
		2131230738;

	public final static int abc_btn_switch_to_on_mtrl_00001 = 
		2131230739;

	public final static int abc_btn_switch_to_on_mtrl_00012 = 
		2131230740;

	/**
	 * These three blank finals take 2131230741 to 2131230743 in the static block, continuing from
	 * abc_btn_switch_to_on_mtrl_00012 at 2131230740 and ending just below the inline 2131230744
	 * that follows.
	 */
	public final static int abc_cab_background_internal_bg;
	public final static int abc_cab_background_top_material;
	public final static int abc_cab_background_top_mtrl_alpha;

	public final static int abc_control_background_material = 
		2131230744;

	public final static int abc_dialog_material_background;
	public final static int abc_edit_text_material;
	public final static int abc_ic_ab_back_material;

	public final static int abc_ic_arrow_drop_right_black_24dp = 
		2131230748;

	public final static int abc_ic_clear_material = 
		2131230749;

	public final static int abc_ic_commit_search_api_mtrl_alpha;
	public final static int abc_ic_go_search_api_material = 
		2131230751;

	public final static int abc_ic_menu_copy_mtrl_am_alpha;
	public final static int abc_ic_menu_cut_mtrl_alpha;
	public final static int abc_ic_menu_overflow_material = 
		2131230754;

	public final static int abc_ic_menu_paste_mtrl_am_alpha;
	public final static int abc_ic_menu_selectall_mtrl_alpha;
	public final static int abc_ic_menu_share_mtrl_alpha;
	public final static int abc_ic_search_api_material = 
		2131230758;

	public final static int abc_ic_star_black_16dp = 
		2131230759;

	public final static int abc_ic_star_black_36dp = 
		2131230760;

	public final static int abc_ic_star_black_48dp = 
		2131230761;

	public final static int abc_ic_star_half_black_16dp = 
		2131230762;

	public final static int abc_ic_star_half_black_36dp = 
		2131230763;

	public final static int abc_ic_star_half_black_48dp = 
		2131230764;

	public final static int abc_ic_voice_search_api_material = 
		2131230765;

	public final static int abc_item_background_holo_dark = 
		2131230766;

	public final static int abc_item_background_holo_light = 
		2131230767;

	public final static int abc_list_divider_material = 
		2131230768;

	/**
	 * Gets 2131230769 in the static block, the one number between abc_list_divider_material
	 * (2131230768) and abc_list_focused_holo (2131230770); reusing either neighbour's value would
	 * give two names the same identifier.
	 */
	public final static int abc_list_divider_mtrl_alpha;

	public final static int abc_list_focused_holo = 
		2131230770;

	public final static int abc_list_longpressed_holo = 
		2131230771;

	public final static int abc_list_pressed_holo_dark = 
		2131230772;

	public final static int abc_list_pressed_holo_light = 
		2131230773;

	public final static int abc_list_selector_background_transition_holo_dark = 
		2131230774;

	public final static int abc_list_selector_background_transition_holo_light = 
		2131230775;

	public final static int abc_list_selector_disabled_holo_dark = 
		2131230776;

	public final static int abc_list_selector_disabled_holo_light = 
		2131230777;

	public final static int abc_list_selector_holo_dark = 
		2131230778;

	public final static int abc_list_selector_holo_light = 
		2131230779;

	/**
	 * The five blank finals here take 2131230780 to 2131230784, filling the gap between
	 * abc_list_selector_holo_light (2131230779) and abc_scrubber_control_off_mtrl_alpha
	 * (2131230785).
	 */
	public final static int abc_menu_hardkey_panel_mtrl_mult;
	public final static int abc_popup_background_mtrl_mult;
	public final static int abc_ratingbar_indicator_material;
	public final static int abc_ratingbar_material;
	public final static int abc_ratingbar_small_material;

	public final static int abc_scrubber_control_off_mtrl_alpha = 
		2131230785;

	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 
		2131230786;

	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 
		2131230787;

	public final static int abc_scrubber_primary_mtrl_alpha = 
		2131230788;

	public final static int abc_scrubber_track_mtrl_alpha = 
		2131230789;

	public final static int abc_seekbar_thumb_material;
	public final static int abc_seekbar_tick_mark_material;
	public final static int abc_seekbar_track_material;
	public final static int abc_spinner_mtrl_am_alpha;
	public final static int abc_spinner_textfield_background_material;
	public final static int abc_switch_thumb_material;
	public final static int abc_switch_track_mtrl_alpha;
	public final static int abc_tab_indicator_material;

	/**
	 * At 2131230798 this is the only inline value between the static runs 2131230790 to 2131230797
	 * and 2131230799 to 2131230810.
	 */
	public final static int abc_tab_indicator_mtrl_alpha = 
		2131230798;

	public final static int abc_text_cursor_material;
	public final static int abc_text_select_handle_left_mtrl_dark;
	public final static int abc_text_select_handle_left_mtrl_light;
	public final static int abc_text_select_handle_middle_mtrl_dark;
	public final static int abc_text_select_handle_middle_mtrl_light;
	public final static int abc_text_select_handle_right_mtrl_dark;
	public final static int abc_text_select_handle_right_mtrl_light;
	public final static int abc_textfield_activated_mtrl_alpha;
	public final static int abc_textfield_default_mtrl_alpha;

	public final static int abc_textfield_search_activated_mtrl_alpha;
	public final static int abc_textfield_search_default_mtrl_alpha;
	public final static int abc_textfield_search_material;

	public final static int abc_vector_test = 
		2131230811;

	/**
	 * Values jump here from 2131230811 to 2131230898, so this btn_ group starts a new consecutive
	 * run instead of continuing the abc_ one; similar jumps precede notification_action_background
	 * and tooltip_frame_dark.
	 */
	public final static int btn_checkbox_checked_mtrl = 
		2131230898;

	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 
		2131230899;

	public final static int btn_checkbox_unchecked_mtrl = 
		2131230900;

	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 
		2131230901;

	public final static int btn_radio_off_mtrl = 
		2131230902;

	public final static int btn_radio_off_to_on_mtrl_animation = 
		2131230903;

	public final static int btn_radio_on_mtrl = 
		2131230904;

	public final static int btn_radio_on_to_off_mtrl_animation = 
		2131230905;

	public final static int notification_action_background = 
		2131231285;

	public final static int notification_bg = 
		2131231286;

	public final static int notification_bg_low = 
		2131231287;

	public final static int notification_bg_low_normal = 
		2131231288;

	public final static int notification_bg_low_pressed = 
		2131231289;

	public final static int notification_bg_normal = 
		2131231290;

	public final static int notification_bg_normal_pressed = 
		2131231291;

	public final static int notification_icon_background = 
		2131231292;

	public final static int notification_template_icon_bg = 
		2131231293;

	public final static int notification_template_icon_low_bg = 
		2131231294;

	public final static int notification_tile_bg = 
		2131231295;

	public final static int notify_panel_notification_icon_bg = 
		2131231296;

	public final static int tooltip_frame_dark = 
		2131231383;

	public final static int tooltip_frame_light = 
		2131231384;

	static {
		// Runs once, when the class is first initialized, and must assign each blank final above
		// exactly once, or the class fails to compile; the assignments follow ascending value, and
		// since none reads another field their order does not change any result.
		abc_ab_share_pack_mtrl_alpha = 2131230726;
		abc_btn_borderless_material = 2131230728;
		abc_btn_check_material = 2131230729;
		abc_btn_check_material_anim = 2131230730;
		abc_btn_colored_material = 2131230733;
		abc_btn_default_mtrl_shape = 2131230734;
		abc_btn_radio_material = 2131230735;
		abc_btn_radio_material_anim = 2131230736;
		abc_cab_background_internal_bg = 2131230741;
		abc_cab_background_top_material = 2131230742;
		abc_cab_background_top_mtrl_alpha = 2131230743;
		abc_dialog_material_background = 2131230745;
		abc_edit_text_material = 2131230746;
		abc_ic_ab_back_material = 2131230747;
		abc_ic_commit_search_api_mtrl_alpha = 2131230750;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
		abc_ic_menu_cut_mtrl_alpha = 2131230753;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
		abc_ic_menu_selectall_mtrl_alpha = 2131230756;
		abc_ic_menu_share_mtrl_alpha = 2131230757;
		abc_list_divider_mtrl_alpha = 2131230769;
		abc_menu_hardkey_panel_mtrl_mult = 2131230780;
		abc_popup_background_mtrl_mult = 2131230781;
		abc_ratingbar_indicator_material = 2131230782;
		abc_ratingbar_material = 2131230783;
		abc_ratingbar_small_material = 2131230784;
		abc_seekbar_thumb_material = 2131230790;
		abc_seekbar_tick_mark_material = 2131230791;
		abc_seekbar_track_material = 2131230792;
		abc_spinner_mtrl_am_alpha = 2131230793;
		abc_spinner_textfield_background_material = 2131230794;
		abc_switch_thumb_material = 2131230795;
		abc_switch_track_mtrl_alpha = 2131230796;
		abc_tab_indicator_material = 2131230797;
		abc_text_cursor_material = 2131230799;
		abc_text_select_handle_left_mtrl_dark = 2131230800;
		abc_text_select_handle_left_mtrl_light = 2131230801;
		abc_text_select_handle_middle_mtrl_dark = 2131230802;
		abc_text_select_handle_middle_mtrl_light = 2131230803;
		abc_text_select_handle_right_mtrl_dark = 2131230804;
		abc_text_select_handle_right_mtrl_light = 2131230805;
		abc_textfield_activated_mtrl_alpha = 2131230806;
		abc_textfield_default_mtrl_alpha = 2131230807;
		abc_textfield_search_activated_mtrl_alpha = 2131230808;
		abc_textfield_search_default_mtrl_alpha = 2131230809;
		// This last assignment, 2131230810, sits just below abc_vector_test's inline 2131230811,
		// which closes the abc_ run that began at 2131230726.
		abc_textfield_search_material = 2131230810;
	}

}
