package cn.evtelix.gamesdk.impl;

@SuppressWarnings("all")
public final class R{

	public static final class id{
		public static final int circle = cn.evtelix.gamesdk.fuse.R.id.circle;
        public static final int round = cn.evtelix.gamesdk.fuse.R.id.round;

        public static final int hl_btn_cancel = cn.evtelix.gamesdk.fuse.R.id.hl_btn_cancel;
        public static final int hl_btn_confirm = cn.evtelix.gamesdk.fuse.R.id.hl_btn_confirm;
        public static final int hl_close = cn.evtelix.gamesdk.fuse.R.id.hl_close;
        public static final int hl_core_fragment_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_fragment_container;
        public static final int hl_core_tv_login_hint = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_login_hint;
        public static final int hl_core_btn_modify  = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_modify;
        public static final int hl_core_iv_return  = cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_return;
        public static final int hl_core_verify_code_et  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_code_et;
        public static final int hl_core_verify_tv_code_1  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_1;
        public static final int hl_core_verify_tv_code_2  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_2;
        public static final int hl_core_verify_tv_code_3  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_3;
        public static final int hl_core_verify_tv_code_4  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_4;
        public static final int hl_core_verify_tv_code_5  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_5;
        public static final int hl_core_verify_tv_code_6  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_6;
        public static final int hl_core_verify_line_1  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_1;
        public static final int hl_core_verify_line_2  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_2;
        public static final int hl_core_verify_line_3  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_3;
        public static final int hl_core_verify_line_4  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_4;
        public static final int hl_core_verify_line_5  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_5;
        public static final int hl_core_verify_line_6  = cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_6;
        public static final int hl_core_tv_tips_bottom  = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_tips_bottom;
	    public static final int hl_core_dialog_content  = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_content;
	    public static final int hl_core_dialog_left  = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_left;
	    public static final int hl_core_dialog_right  = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_right;
	    public static final int hl_core_iv_check  = cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_check;
	    public static final int hl_core_tv_account_login  = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_account_login;
	    public static final int hl_core_account_tv_register = cn.evtelix.gamesdk.fuse.R.id.hl_core_account_tv_register;
	    public static final int hl_core_account_tv_find_pwd = cn.evtelix.gamesdk.fuse.R.id.hl_core_account_tv_find_pwd;
	    public static final int hl_core_rl_account = cn.evtelix.gamesdk.fuse.R.id.hl_core_rl_account;
	    public static final int hl_core_ll_account_list = cn.evtelix.gamesdk.fuse.R.id.hl_core_ll_account_list;
	    public static final int hl_core_account_list = cn.evtelix.gamesdk.fuse.R.id.hl_core_account_list;
	    public static final int hl_core_ll_item = cn.evtelix.gamesdk.fuse.R.id.hl_core_ll_item;
	    public static final int hl_core_tv_account_name = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_account_name;
	    public static final int hl_core_iv_account_delete = cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_account_delete;
	    public static final int hl_core_tv_switch_other = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_switch_other;
	    public static final int hl_core_sv_account_list = cn.evtelix.gamesdk.fuse.R.id.hl_core_sv_account_list;
	    public static final int hl_core_et_account = cn.evtelix.gamesdk.fuse.R.id.hl_core_et_account;
	    public static final int hl_core_et_pwd  = cn.evtelix.gamesdk.fuse.R.id.hl_core_et_pwd;
	    public static final int hl_core_tv_game_private  = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_game_private;
	    public static final int hl_core_tv_game_server  = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_game_server;
	    public static final int hl_core_event_rl  = cn.evtelix.gamesdk.fuse.R.id.hl_core_event_rl;
	    public static final int hl_core_eet_left_img  = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_left_img;
	    public static final int hl_core_eet_input_view  = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_input_view;
	    public static final int hl_core_eet_right_img  = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_right_img;
	    public static final int hl_core_eet_focus_view  = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_focus_view;
	    public static final int hl_core_et_phone  = cn.evtelix.gamesdk.fuse.R.id.hl_core_et_phone;
	    public static final int hl_core_et_newpwd  = cn.evtelix.gamesdk.fuse.R.id.hl_core_et_newpwd;
	    public static final int hl_core_rl_register  = cn.evtelix.gamesdk.fuse.R.id.hl_core_rl_register;
	    public static final int hl_core_phone_code  = cn.evtelix.gamesdk.fuse.R.id.hl_core_phone_code;
	    public static final int hl_core_btn_get_code  = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_get_code;
	    public static final int hl_core_btn_register  = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_register;
	    public static final int hl_core_btn_login  = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_login;
	    public static final int hl_core_bind_phone = cn.evtelix.gamesdk.fuse.R.id.hl_core_bind_phone;
		public static final int hl_core_dialog_title = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_title;
		public static final int hl_core_btn_confirm = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_confirm;
		public static final int hl_core_btn_cancel = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_cancel;
		public static final int hl_core_iv_close = cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_close;
		public static final int hl_core_auto_panel  = cn.evtelix.gamesdk.fuse.R.id.hl_core_auto_panel;
		public static final int hl_core_choose_panel = cn.evtelix.gamesdk.fuse.R.id.hl_core_choose_panel;
		public static final int hl_core_close = cn.evtelix.gamesdk.fuse.R.id.hl_core_close;
		public static final int hl_core_logout = cn.evtelix.gamesdk.fuse.R.id.hl_core_logout;
		public static final int hl_core_login_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_login_container;
		public static final int hl_core_login_title_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_login_title_container;
		public static final int hl_core_webview_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_container;
		public static final int hl_core_floating_center_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_floating_center_container;
		public static final int hl_core_feature_item_icon = cn.evtelix.gamesdk.fuse.R.id.hl_core_feature_item_icon;
		public static final int hl_core_feature_item_desc = cn.evtelix.gamesdk.fuse.R.id.hl_core_feature_item_desc;
		public static final int hl_core_tv_server_text = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_server_text;
		public static final int hl_core_dialog_action_line = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_action_line;
		public static final int hl_core_dialog_close = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_close;
		public static final int hl_real_name_dialog_tips_layout  = cn.evtelix.gamesdk.fuse.R.id.hl_real_name_dialog_tips_layout;
		public static final int hl_core_webview_back = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_back;
		public static final int hl_core_webview_title = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_title;
		public static final int hl_dialog_action_line = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_action_line;
		public static final int hl_dialog_btn_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_left;
		public static final int hl_dialog_btn_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_right;
		public static final int hl_dialog_bttom_ll = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_bttom_ll;
		public static final int hl_dialog_close = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_close;
		public static final int hl_dialog_content = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_content;
		public static final int hl_dialog_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_left;
		public static final int hl_dialog_line = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_line;
		public static final int hl_dialog_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_right;
		public static final int hl_dialog_sv = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_sv;
		public static final int hl_dialog_title = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_title;
		public static final int hl_eet_focus_view = cn.evtelix.gamesdk.fuse.R.id.hl_eet_focus_view;
		public static final int hl_eet_input_view = cn.evtelix.gamesdk.fuse.R.id.hl_eet_input_view;
		public static final int hl_eet_right_img = cn.evtelix.gamesdk.fuse.R.id.hl_eet_right_img;
		public static final int hl_et_id_name = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_name;
		public static final int hl_et_id_number = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_number;
		public static final int hl_et_panel = cn.evtelix.gamesdk.fuse.R.id.hl_et_panel;
		public static final int hl_fragment_container = cn.evtelix.gamesdk.fuse.R.id.hl_fragment_container;
		public static final int hl_iv_check = cn.evtelix.gamesdk.fuse.R.id.hl_iv_check;
		public static final int hl_iv_close = cn.evtelix.gamesdk.fuse.R.id.hl_iv_close;
		public static final int hl_iv_return = cn.evtelix.gamesdk.fuse.R.id.hl_iv_return;
		public static final int hl_iv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_iv_tips_bottom;
		public static final int hl_ll_do_to_web = cn.evtelix.gamesdk.fuse.R.id.hl_ll_do_to_web;
		public static final int hl_login_title_container = cn.evtelix.gamesdk.fuse.R.id.hl_login_title_container;
		public static final int hl_rl_down = cn.evtelix.gamesdk.fuse.R.id.hl_rl_down;
		public static final int hl_seekbar = cn.evtelix.gamesdk.fuse.R.id.hl_seekbar;
		public static final int hl_sv_content = cn.evtelix.gamesdk.fuse.R.id.hl_sv_content;
		public static final int hl_tv_do_to_web = cn.evtelix.gamesdk.fuse.R.id.hl_tv_do_to_web;
		public static final int hl_tv_downspeed = cn.evtelix.gamesdk.fuse.R.id.hl_tv_downspeed;
		public static final int hl_tv_ps = cn.evtelix.gamesdk.fuse.R.id.hl_tv_ps;
		public static final int hl_tv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_bottom;
		public static final int hl_tv_tips_top = cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_top;
		public static final int hl_webview_back = cn.evtelix.gamesdk.fuse.R.id.hl_webview_back;
		public static final int hl_webview_container = cn.evtelix.gamesdk.fuse.R.id.hl_webview_container;
		public static final int hl_webview_title = cn.evtelix.gamesdk.fuse.R.id.hl_webview_title;
	}

	public static final class layout{
		public static final int hl_core_login = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login;
		public static final int hl_core_login_account = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_account;
		public static final int hl_core_login_phone = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_phone;
		public static final int hl_core_login_forget_pwd = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_forget_pwd;
		public static final int hl_core_login_register = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_register;
		public static final int hl_core_bind_phone_dialog_tips  = cn.evtelix.gamesdk.fuse.R.layout.hl_core_bind_phone_dialog_tips;
	    public static final int hl_core_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_core_dialog_tips;
	    public static final int hl_core_layout_verify_code  = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_verify_code;
	    public static final int hl_core_switch_account_item = cn.evtelix.gamesdk.fuse.R.layout.hl_core_switch_account_item;
	    public static final int hl_core_layout_switch_other  = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_switch_other;
	    public static final int hl_core_event_edittext  = cn.evtelix.gamesdk.fuse.R.layout.hl_core_event_edittext;
	    public static final int hl_core_login_choose = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_choose;
	    public static final int hl_core_modify_password_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_core_modify_password_dialog_tips;
		public static final int hl_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_dialog_tips;
		public static final int hl_core_floating = cn.evtelix.gamesdk.fuse.R.layout.hl_core_floating;
		public static final int hl_core_floating_center_feature_item = cn.evtelix.gamesdk.fuse.R.layout.hl_core_floating_center_feature_item;
		public static final int hl_core_layout_floating_titlebar = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_floating_titlebar;
		public static final int hl_core_web_view = cn.evtelix.gamesdk.fuse.R.layout.hl_core_web_view;
		public static final int hl_down_seekbar = cn.evtelix.gamesdk.fuse.R.layout.hl_down_seekbar;
	    public static final int hl_core_terms_service = cn.evtelix.gamesdk.fuse.R.layout.hl_core_terms_service;
		public static final int hl_event_edittext = cn.evtelix.gamesdk.fuse.R.layout.hl_event_edittext;
		public static final int hl_notice_dialog = cn.evtelix.gamesdk.fuse.R.layout.hl_notice_dialog;
		public static final int hl_real_name_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_real_name_dialog_tips;
		public static final int hl_web_view = cn.evtelix.gamesdk.fuse.R.layout.hl_web_view;
	}

	public static final class anim{
		public static final int hl_core_fragment_popup_anim = cn.evtelix.gamesdk.fuse.R.anim.hl_core_fragment_popup_anim;
		public static final int hl_core_fragment_push_anim = cn.evtelix.gamesdk.fuse.R.anim.hl_core_fragment_push_anim;
	}

	public static final class color{
		public static final int hl_color_black = cn.evtelix.gamesdk.fuse.R.color.hl_color_black;
		public static final int hl_color_blue = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue;
		public static final int hl_color_blue_70 = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue_70;
		public static final int hl_color_gray = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray;
		public static final int hl_color_gray_30 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_30;
		public static final int hl_color_gray_50 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_50;
		public static final int hl_color_orange = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange;
		public static final int hl_color_orange_p = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_p;
		public static final int hl_color_orange_yellow = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_yellow;
		public static final int hl_color_white = cn.evtelix.gamesdk.fuse.R.color.hl_color_white;
		public static final int hl_color_gray_text = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_text;
		public static final int hl_color_white_90 = cn.evtelix.gamesdk.fuse.R.color.hl_color_white_90;
		public static final int hl_color_green = cn.evtelix.gamesdk.fuse.R.color.hl_color_green;

		public static final int hl_core_color_black = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_black;
		public static final int hl_core_color_blue = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue;
		public static final int hl_core_color_blue_70 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue_70;
		public static final int hl_core_color_blue_90 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue_90;
		public static final int hl_core_color_gray = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray;
		public static final int hl_core_color_gray_30 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_30;
		public static final int hl_core_color_gray_50 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_50;
		public static final int hl_core_color_gray_70 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_70;
		public static final int hl_core_color_gray_text = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_text;
		public static final int hl_core_color_orange = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange;
		public static final int hl_core_color_orange_p = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange_p;
		public static final int hl_core_color_orange_yellow = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange_yellow;
		public static final int hl_core_color_white = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_white;
		public static final int hl_core_color_white_90 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_white_90;
	}

	public static final class attr{
		public static final int hl_core_radius = cn.evtelix.gamesdk.fuse.R.attr.hl_core_radius;
		public static final int hl_core_type = cn.evtelix.gamesdk.fuse.R.attr.hl_core_type;
	}

	public static final class styleable{
		public static final int[] hl_core_round_image_view =  cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view;
		public static final int hl_core_round_image_view_hl_core_radius = cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view_hl_core_radius;
		public static final int hl_core_round_image_view_hl_core_type = cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view_hl_core_type;
	}

	public static final class drawable{
		public static final int hl_core_bg_yijianzhuce = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_yijianzhuce;
		public static final int hl_core_theme_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_theme_color;
		public static final int hl_core_theme_color_h = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_theme_color_h;
		public static final int hl_core_btn_gray_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_gray_bg;
		public static final int hl_core_btn_blue_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_blue_bg;
		public static final int hl_core_btn_orange_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_orange_bg;
		public static final int hl_core_edittext_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_edittext_bg;
		public static final int hl_core_et_frame_focused_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_focused_bg;
		public static final int hl_core_et_frame_normal_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_normal_bg;
		public static final int hl_core_et_frame_selector_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_selector_bg;
		public static final int hl_core_fw_gm_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_gm_img;
		public static final int hl_core_fw_pwd_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_pwd_img;
		public static final int hl_core_fw_phone = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_phone;
		public static final int hl_core_fw_real_name = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_real_name;
		public static final int hl_core_switch_track_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_selector;
		public static final int hl_core_switch_thumb_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_off;
		public static final int hl_core_switch_thumb_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_on;
		public static final int hl_core_switch_thumb_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_selector;
		public static final int hl_core_switch_track_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_on;
		public static final int hl_core_switch_track_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_off;
		public static final int hl_core_phone_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_phone_img;
		public static final int hl_core_eye_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_eye_close_img;
		public static final int hl_core_eye_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_eye_img;
		public static final int hl_core_account_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_img;
		public static final int hl_core_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_close_img;
		public static final int hl_core_pack_down_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_pack_down_img;
		public static final int hl_core_pack_up_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_pack_up_img;
		public static final int hl_core_tuijian_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_tuijian_img;
		public static final int hl_core_check_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_check_img;
		public static final int hl_core_checked_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_checked_img;
		public static final int hl_core_clear_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_clear_img;
		public static final int hl_core_user_icon_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_user_icon_img;
		public static final int hl_core_return_left_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_return_left_img;
		public static final int hl_core_fw_left_full_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_left_full_img;
		public static final int hl_core_floating_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_bg;
		public static final int hl_core_panel_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_panel_bg;
		public static final int hl_core_login_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_login_panel_title_bg;
		public static final int hl_core_login_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_login_panel_content_bg;
	    public static final int hl_dialog_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_title_bg;
		public static final int hl_dialog_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_content_bg;
		public static final int hl_core_account_list_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_list_color;
		public static final int hl_core_account_list_color_new = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_list_color_new;
		public static final int hl_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_close_img;

		public static final int hl_btn_gray_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_gray_bg;
		public static final int hl_btn_blue_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_blue_bg;
		public static final int hl_panel_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_panel_bg;
		public static final int hl_progressbar_0 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_0;
		public static final int hl_progressbar_30 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_30;
		public static final int hl_seekbar_horizontal = cn.evtelix.gamesdk.fuse.R.drawable.hl_seekbar_horizontal;
		public static final int hl_et_frame_focused_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_focused_bg;
		public static final int hl_et_frame_normal_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_normal_bg;
		public static final int hl_et_frame_selector_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_selector_bg;
		public static final int hl_edittext_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_edittext_bg;
		public static final int hl_notice_dialog_head_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_head_bg;
		public static final int hl_notice_dialog_foot_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_foot_bg;
		public static final int hl_notice_dialog_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_content_bg;
		public static final int hl_header_close = cn.evtelix.gamesdk.fuse.R.drawable.hl_header_close;
		public static final int hl_return_left_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_return_left_img;
		public static final int hl_core_switch_delete = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_delete;

		public static final int hl_qqlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_qqlogin_btn_selector;
		public static final int hl_wxlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_wxlogin_btn_selector;
		public static final int hl_qq_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_on;
		public static final int hl_qq_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_off;
		public static final int hl_wechat_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_on;
		public static final int hl_wechat_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_off;

		public static final int hl_core_switch_item_bg_selected = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_item_bg_selected;
		public static final int hl_theme_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_theme_color;
		public static final int hl_core_bg_login_bottom = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_bottom;
		public static final int hl_core_bg_login_top = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_top;
		public static final int hl_core_button_account = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_account;
		public static final int hl_core_button_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_bg;
		public static final int hl_core_button_browse = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_browse;
		public static final int hl_core_button_browse_fill = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_browse_fill;
		public static final int hl_core_button_check = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_check;
		public static final int hl_core_button_close = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_close;
		public static final int hl_core_button_down = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_down;
		public static final int hl_core_button_mb = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_mb;
		public static final int hl_core_button_password = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_password;
		public static final int hl_core_button_return = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_return;
		public static final int hl_core_button_tick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_tick;
		public static final int hl_core_button_untick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_untick;
		public static final int hl_core_button_up = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_up;
		public static final int hl_core_floating_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_panel_content_bg;
		public static final int hl_core_floating_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_panel_title_bg;
	}

	public static final class dimen{
		public static final int hl_core_login_bg_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_bg_margin;
		public static final int hl_core_login_space = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_space;
		public static final int hl_core_login_land_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_land_width;
		public static final int hl_core_login_titlebar = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_titlebar;
		public static final int hl_core_account_center_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_account_center_width;
		public static final int hl_core_account_center_height = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_account_center_height;
		public static final int hl_core_verify_code_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_verify_code_margin;

		public static final int hl_account_center_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_width;
		public static final int hl_account_center_height = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_height;
		public static final int hl_login_bg_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_bg_margin;
		public static final int hl_login_space = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_space;
		public static final int hl_login_land_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_land_width;
		public static final int hl_login_titlebar = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_titlebar;
		public static final int hl_verify_code_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_verify_code_margin;
	}
}
