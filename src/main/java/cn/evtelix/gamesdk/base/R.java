package cn.evtelix.gamesdk.base;

public final class R{
	public final static class drawable
	{
		public static final int hl_progressbar_0 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_0;
		public static final int hl_progressbar_30 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_30;
		public static final int hl_return_left_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_return_left_img;
		public static final int hl_header_close = cn.evtelix.gamesdk.fuse.R.drawable.hl_header_close;
		public static final int hl_notice_dialog_foot_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_foot_bg;
		public static final int hl_notice_dialog_head_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_head_bg;
		public static final int hl_notice_dialog_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_content_bg;
		public static final int hl_panel_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_panel_bg;
		public static final int hl_et_frame_focused_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_focused_bg;
		public static final int hl_et_frame_normal_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_normal_bg;
		public static final int hl_et_frame_selector_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_selector_bg;
		public static final int hl_seekbar_horizontal = cn.evtelix.gamesdk.fuse.R.drawable.hl_seekbar_horizontal;
		public static final int hl_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_close_img;
		public static final int hl_btn_gray_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_gray_bg;
		public static final int hl_btn_blue_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_blue_bg;
		public static final int hl_theme_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_theme_color;
		public static final int hl_dialog_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_title_bg;
		public static final int hl_dialog_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_content_bg;
		public static final int hl_edittext_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_edittext_bg;
		public static final int hl_wxlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_wxlogin_btn_selector;
		public static final int hl_qqlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_qqlogin_btn_selector;
		public static final int hl_wechat_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_on;
		public static final int hl_wechat_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_off;
		public static final int hl_qq_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_on;
		public static final int hl_qq_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_off;
		public static final int hl_core_button_untick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_untick;
		public static final int hl_core_button_tick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_tick;
		public static final int hl_core_button_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_bg;
		public static final int hl_core_bg_login_top = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_top;
		public static final int hl_core_bg_login_bottom = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_bottom;
	}

	public final static class layout
	{
		public static final int hl_web_view = cn.evtelix.gamesdk.fuse.R.layout.hl_web_view;
		public static final int hl_down_seekbar = cn.evtelix.gamesdk.fuse.R.layout.hl_down_seekbar;
		public static final int hl_notice_dialog = cn.evtelix.gamesdk.fuse.R.layout.hl_notice_dialog;
		public static final int hl_event_edittext = cn.evtelix.gamesdk.fuse.R.layout.hl_event_edittext;
		public static final int hl_real_name_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_real_name_dialog_tips;
		public static final int hl_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_dialog_tips;
	}

	public final static class dimen
	{
		public static final int hl_account_center_height = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_height;
		public static final int hl_account_center_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_width;
		public static final int hl_login_space = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_space;
		public static final int hl_login_land_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_land_width;
		public static final int hl_login_titlebar = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_titlebar;
		public static final int hl_login_bg_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_bg_margin;
		public static final int hl_verify_code_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_verify_code_margin;
	}

	public final static class color
	{
		public static final int hl_color_blue_70 = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue_70;
		public static final int hl_color_gray_50 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_50;
		public static final int hl_color_gray_30 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_30;
		public static final int hl_color_white_90 = cn.evtelix.gamesdk.fuse.R.color.hl_color_white_90;
		public static final int hl_color_green = cn.evtelix.gamesdk.fuse.R.color.hl_color_green;
		public static final int hl_color_orange_p = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_p;
		public static final int hl_color_orange_yellow = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_yellow;
		public static final int hl_color_orange = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange;
		public static final int hl_color_blue = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue;
		public static final int hl_color_gray_text = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_text;
		public static final int hl_color_gray = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray;
		public static final int hl_color_black = cn.evtelix.gamesdk.fuse.R.color.hl_color_black;
		public static final int hl_color_white = cn.evtelix.gamesdk.fuse.R.color.hl_color_white;
	}

	public final static class id
	{
		public static final int hl_tv_downspeed = cn.evtelix.gamesdk.fuse.R.id.hl_tv_downspeed;
		public static final int hl_webview_title = cn.evtelix.gamesdk.fuse.R.id.hl_webview_title;
		public static final int hl_webview_back = cn.evtelix.gamesdk.fuse.R.id.hl_webview_back;
		public static final int hl_webview_container = cn.evtelix.gamesdk.fuse.R.id.hl_webview_container;
		public static final int hl_seekbar = cn.evtelix.gamesdk.fuse.R.id.hl_seekbar;
		public static final int hl_rl_down = cn.evtelix.gamesdk.fuse.R.id.hl_rl_down;
		public static final int hl_dialog_content = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_content;
		public static final int hl_dialog_close = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_close;
		public static final int hl_dialog_btn_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_right;
		public static final int hl_dialog_btn_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_left;
		public static final int hl_dialog_action_line = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_action_line;
		public static final int hl_dialog_bttom_ll = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_bttom_ll;
		public static final int hl_dialog_sv = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_sv;
		public static final int hl_dialog_title = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_title;
		public static final int hl_btn_cancel = cn.evtelix.gamesdk.fuse.R.id.hl_btn_cancel;
		public static final int hl_btn_confirm = cn.evtelix.gamesdk.fuse.R.id.hl_btn_confirm;
		public static final int hl_close = cn.evtelix.gamesdk.fuse.R.id.hl_close;
		public static final int hl_eet_focus_view = cn.evtelix.gamesdk.fuse.R.id.hl_eet_focus_view;
		public static final int hl_eet_right_img = cn.evtelix.gamesdk.fuse.R.id.hl_eet_right_img;
		public static final int hl_eet_input_view = cn.evtelix.gamesdk.fuse.R.id.hl_eet_input_view;
		public static final int hl_dialog_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_right;
		public static final int hl_dialog_line = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_line;
		public static final int hl_dialog_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_left;
		public static final int hl_et_id_number = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_number;
		public static final int hl_tv_do_to_web = cn.evtelix.gamesdk.fuse.R.id.hl_tv_do_to_web;
		public static final int hl_ll_do_to_web = cn.evtelix.gamesdk.fuse.R.id.hl_ll_do_to_web;
		public static final int hl_et_id_name = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_name;
		public static final int hl_real_name_dialog_tips_layout = cn.evtelix.gamesdk.fuse.R.id.hl_real_name_dialog_tips_layout;
		public static final int hl_tv_tips_top = cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_top;
		public static final int hl_iv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_iv_tips_bottom;
		public static final int hl_tv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_bottom;
		public static final int hl_core_event_rl = cn.evtelix.gamesdk.fuse.R.id.hl_core_event_rl;
		public static final int hl_et_panel = cn.evtelix.gamesdk.fuse.R.id.hl_et_panel;
		public static final int hl_fragment_container = cn.evtelix.gamesdk.fuse.R.id.hl_fragment_container;
		public static final int hl_sv_content = cn.evtelix.gamesdk.fuse.R.id.hl_sv_content;
		public static final int hl_iv_close = cn.evtelix.gamesdk.fuse.R.id.hl_iv_close;
		public static final int hl_tv_ps = cn.evtelix.gamesdk.fuse.R.id.hl_tv_ps;
		public static final int hl_iv_check = cn.evtelix.gamesdk.fuse.R.id.hl_iv_check;
		public static final int hl_iv_return = cn.evtelix.gamesdk.fuse.R.id.hl_iv_return;
		public static final int hl_login_title_container = cn.evtelix.gamesdk.fuse.R.id.hl_login_title_container;
	}
}
