/*
 * Maps layout names to integer identifiers in public static final int fields, some set in their
 * declarations as compile-time constants and the rest left blank and set once in the static
 * initializer. Combined, the abc_ entries run consecutively from 2131558400 to 2131558427, with
 * the static block filling each gap between inline values.
 */
package app.resources;

public final class LayoutRes {

	/**
	 * Blank final set to 2131558400 in the static block, the lowest value here; reads go through
	 * the field at run time rather than being copied into callers.
	 */
	public final static int abc_action_bar_title_item;
	public final static int abc_action_bar_up_container = 
		2131558401;

	public final static int abc_action_menu_item_layout;
	public final static int abc_action_menu_layout;

	public final static int abc_action_mode_bar = 
		2131558404;

	public final static int abc_action_mode_close_item_material;
	public final static int abc_activity_chooser_view = 
		2131558406;

	public final static int abc_activity_chooser_view_list_item = 
		2131558407;

	public final static int abc_alert_dialog_button_bar_material = 
		2131558408;

	public final static int abc_alert_dialog_material = 
		2131558409;

	public final static int abc_alert_dialog_title_material = 
		2131558410;

	public final static int abc_cascading_menu_item_layout;
	public final static int abc_dialog_title_material;
	public final static int abc_expanded_menu_layout;
	public final static int abc_list_menu_item_checkbox;
	public final static int abc_list_menu_item_icon;
	public final static int abc_list_menu_item_layout;
	public final static int abc_list_menu_item_radio;
	public final static int abc_popup_menu_header_item_layout;
	public final static int abc_popup_menu_item_layout;

	public final static int abc_screen_content_include = 
		2131558420;

	public final static int abc_screen_simple;
	public final static int abc_screen_simple_overlay_action_mode;
	public final static int abc_screen_toolbar;
	public final static int abc_search_dropdown_item_icons_2line;
	public final static int abc_search_view;

	public final static int abc_select_dialog_material = 
		2131558426;

	public final static int abc_tooltip;

	/**
	 * After abc_tooltip at 2131558427 the numbers jump to 2131558514, and later entries are not
	 * consecutive, e.g. notification_action_tombstone at 2131558931 is followed by
	 * notification_template_custom_big at 2131558938.
	 */
	public final static int custom_dialog = 
		2131558514;

	public final static int notification_action = 
		2131558930;

	public final static int notification_action_tombstone = 
		2131558931;

	public final static int notification_template_custom_big = 
		2131558938;

	public final static int notification_template_icon_group = 
		2131558939;

	public final static int notification_template_part_chronometer = 
		2131558943;

	public final static int notification_template_part_time = 
		2131558944;

	public final static int select_dialog_item_material = 
		2131558971;

	public final static int select_dialog_multichoice_material = 
		2131558972;

	public final static int select_dialog_singlechoice_material = 
		2131558973;

	/**
	 * The only blank final outside the abc_ group; it gets 2131558985 below, above every inline
	 * value in the class.
	 */
	public final static int support_simple_spinner_dropdown_item;

	static {
		// Each line assigns one blank final above exactly once, as the class needs in order to
		// compile; none reads another field, so their order does not affect any value.
		abc_action_bar_title_item = 2131558400;
		abc_action_menu_item_layout = 2131558402;
		abc_action_menu_layout = 2131558403;
		abc_action_mode_close_item_material = 2131558405;
		abc_cascading_menu_item_layout = 2131558411;
		abc_dialog_title_material = 2131558412;
		abc_expanded_menu_layout = 2131558413;
		abc_list_menu_item_checkbox = 2131558414;
		abc_list_menu_item_icon = 2131558415;
		abc_list_menu_item_layout = 2131558416;
		abc_list_menu_item_radio = 2131558417;
		abc_popup_menu_header_item_layout = 2131558418;
		abc_popup_menu_item_layout = 2131558419;
		abc_screen_simple = 2131558421;
		abc_screen_simple_overlay_action_mode = 2131558422;
		abc_screen_toolbar = 2131558423;
		abc_search_dropdown_item_icons_2line = 2131558424;
		abc_search_view = 2131558425;
		abc_tooltip = 2131558427;
		support_simple_spinner_dropdown_item = 2131558985;
	}

}
