/*
 * Gives string names integer identifiers through public static final int fields: those with a
 * declared literal are compile-time constants, and the blank finals get their numbers in the
 * closing static initializer. The abc_ entries form one consecutive run from 2131886543 to
 * 2131886569, which the static block completes.
 */
package app.resources;

public final class StringRes {

	public final static int abc_action_bar_home_description = 
		2131886543;

	/**
	 * Its 2131886544, set below, fills the single gap between abc_action_bar_home_description
	 * (2131886543) and abc_action_menu_overflow_description (2131886545).
	 */
	public final static int abc_action_bar_up_description;

	public final static int abc_action_menu_overflow_description = 
		2131886545;

	public final static int abc_action_mode_done = 
		2131886546;

	public final static int abc_activity_chooser_view_see_all = 
		2131886547;

	public final static int abc_activitychooserview_choose_application = 
		2131886548;

	public final static int abc_capital_off = 
		2131886549;

	public final static int abc_capital_on = 
		2131886550;

	/**
	 * These ten label fields take 2131886551 to 2131886560 in the static block, filling the range
	 * between abc_capital_on and abc_search_hint.
	 */
	public final static int abc_menu_alt_shortcut_label;
	public final static int abc_menu_ctrl_shortcut_label;
	public final static int abc_menu_delete_shortcut_label;
	public final static int abc_menu_enter_shortcut_label;
	public final static int abc_menu_function_shortcut_label;
	public final static int abc_menu_meta_shortcut_label;
	public final static int abc_menu_shift_shortcut_label;
	public final static int abc_menu_space_shortcut_label;
	public final static int abc_menu_sym_shortcut_label;
	public final static int abc_prepend_shortcut_label;

	public final static int abc_search_hint = 
		2131886561;

	public final static int abc_searchview_description_clear = 
		2131886562;

	public final static int abc_searchview_description_query = 
		2131886563;

	public final static int abc_searchview_description_search;

	public final static int abc_searchview_description_submit = 
		2131886565;

	public final static int abc_searchview_description_voice = 
		2131886566;

	public final static int abc_shareactionprovider_share_with = 
		2131886567;

	public final static int abc_shareactionprovider_share_with_application = 
		2131886568;

	public final static int abc_toolbar_collapse_description = 
		2131886569;

	/**
	 * Outside the abc_ run: no value between 2131886569 and this 2131886897 is assigned in the
	 * class.
	 */
	public final static int search_menu_title = 
		2131886897;

	public final static int status_bar_notification_info_overflow = 
		2131886912;

	static {
		// These values are not constant expressions, so these fields cannot be used as switch case
		// labels, and reading any of them initializes the class.
		abc_action_bar_up_description = 2131886544;
		abc_menu_alt_shortcut_label = 2131886551;
		abc_menu_ctrl_shortcut_label = 2131886552;
		abc_menu_delete_shortcut_label = 2131886553;
		abc_menu_enter_shortcut_label = 2131886554;
		abc_menu_function_shortcut_label = 2131886555;
		abc_menu_meta_shortcut_label = 2131886556;
		abc_menu_shift_shortcut_label = 2131886557;
		abc_menu_space_shortcut_label = 2131886558;
		abc_menu_sym_shortcut_label = 2131886559;
		abc_prepend_shortcut_label = 2131886560;
		abc_searchview_description_search = 2131886564;
	}

}
