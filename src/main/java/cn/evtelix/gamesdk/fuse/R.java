package cn.evtelix.gamesdk.fuse;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int hl_core_radius = 2130837504;
        public static final int hl_core_type = 2130837505;

    }

    public static final class color {
        private color() {
        }

        public static final int hl_color_black = 2130903043;
        public static final int hl_color_blue = 2130903044;
        public static final int hl_color_blue_70 = 2130903045;
        public static final int hl_color_gray = 2130903046;
        public static final int hl_color_gray_30 = 2130903047;
        public static final int hl_color_gray_50 = 2130903048;
        public static final int hl_color_gray_text = 2130903049;
        public static final int hl_color_green = 2130903050;
        public static final int hl_color_orange = 2130903051;
        public static final int hl_color_orange_p = 2130903052;
        public static final int hl_color_orange_yellow = 2130903053;
        public static final int hl_color_white = 2130903054;
        public static final int hl_color_white_90 = 2130903055;
        public static final int hl_core_color_black = 2130903056;
        public static final int hl_core_color_blue = 2130903057;
        public static final int hl_core_color_blue_70 = 2130903058;
        public static final int hl_core_color_blue_90 = 2130903059;
        public static final int hl_core_color_gray = 2130903060;
        public static final int hl_core_color_gray_30 = 2130903061;
        public static final int hl_core_color_gray_50 = 2130903062;
        public static final int hl_core_color_gray_70 = 2130903063;
        public static final int hl_core_color_gray_text = 2130903064;
        public static final int hl_core_color_orange = 2130903065;
        public static final int hl_core_color_orange_p = 2130903066;
        public static final int hl_core_color_orange_yellow = 2130903067;
        public static final int hl_core_color_white = 2130903068;
        public static final int hl_core_color_white_90 = 2130903069;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int hl_account_center_height = 2130968576;
        public static final int hl_account_center_width = 2130968577;
        public static final int hl_core_account_center_height = 2130968578;
        public static final int hl_core_account_center_width = 2130968579;
        public static final int hl_core_login_bg_margin = 2130968580;
        public static final int hl_core_login_land_width = 2130968581;
        public static final int hl_core_login_space = 2130968582;
        public static final int hl_core_login_titlebar = 2130968583;
        public static final int hl_core_verify_code_margin = 2130968584;
        public static final int hl_login_bg_margin = 2130968585;
        public static final int hl_login_land_width = 2130968586;
        public static final int hl_login_space = 2130968587;
        public static final int hl_login_titlebar = 2130968588;
        public static final int hl_verify_code_margin = 2130968589;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int hl_btn_blue_bg = 2131034112;
        public static final int hl_btn_gray_bg = 2131034113;
        public static final int hl_close_img = 2131034114;
        public static final int hl_core_account_img = 2131034115;
        public static final int hl_core_account_list_color = 2131034116;
        public static final int hl_core_account_list_color_new = 2131034117;
        public static final int hl_core_bg_login_bottom = 2131034118;
        public static final int hl_core_bg_login_top = 2131034119;
        public static final int hl_core_bg_yijianzhuce = 2131034120;
        public static final int hl_core_btn_blue_bg = 2131034121;
        public static final int hl_core_btn_gray_bg = 2131034122;
        public static final int hl_core_btn_orange_bg = 2131034123;
        public static final int hl_core_button_account = 2131034124;
        public static final int hl_core_button_bg = 2131034125;
        public static final int hl_core_button_browse = 2131034126;
        public static final int hl_core_button_browse_fill = 2131034127;
        public static final int hl_core_button_check = 2131034128;
        public static final int hl_core_button_close = 2131034129;
        public static final int hl_core_button_down = 2131034130;
        public static final int hl_core_button_mb = 2131034131;
        public static final int hl_core_button_password = 2131034132;
        public static final int hl_core_button_return = 2131034133;
        public static final int hl_core_button_tick = 2131034134;
        public static final int hl_core_button_untick = 2131034135;
        public static final int hl_core_button_up = 2131034136;
        public static final int hl_core_check_img = 2131034137;
        public static final int hl_core_checked_img = 2131034138;
        public static final int hl_core_clear_img = 2131034139;
        public static final int hl_core_close_img = 2131034140;
        public static final int hl_core_edittext_bg = 2131034141;
        public static final int hl_core_et_frame_focused_bg = 2131034142;
        public static final int hl_core_et_frame_normal_bg = 2131034143;
        public static final int hl_core_et_frame_selector_bg = 2131034144;
        public static final int hl_core_eye_close_img = 2131034145;
        public static final int hl_core_eye_img = 2131034146;
        public static final int hl_core_floating_bg = 2131034147;
        public static final int hl_core_floating_panel_content_bg = 2131034148;
        public static final int hl_core_floating_panel_title_bg = 2131034149;
        public static final int hl_core_fw_gm_img = 2131034150;
        public static final int hl_core_fw_left_full_img = 2131034151;
        public static final int hl_core_fw_phone = 2131034152;
        public static final int hl_core_fw_pwd_img = 2131034153;
        public static final int hl_core_fw_real_name = 2131034154;
        public static final int hl_core_login_panel_content_bg = 2131034155;
        public static final int hl_core_login_panel_title_bg = 2131034156;
        public static final int hl_core_pack_down_img = 2131034157;
        public static final int hl_core_pack_up_img = 2131034158;
        public static final int hl_core_panel_bg = 2131034159;
        public static final int hl_core_phone_img = 2131034160;
        public static final int hl_core_return_left_img = 2131034161;
        public static final int hl_core_switch_delete = 2131034162;
        public static final int hl_core_switch_item_bg_selected = 2131034163;
        public static final int hl_core_switch_thumb_off = 2131034164;
        public static final int hl_core_switch_thumb_on = 2131034165;
        public static final int hl_core_switch_thumb_selector = 2131034166;
        public static final int hl_core_switch_track_off = 2131034167;
        public static final int hl_core_switch_track_on = 2131034168;
        public static final int hl_core_switch_track_selector = 2131034169;
        public static final int hl_core_theme_color = 2131034170;
        public static final int hl_core_theme_color_h = 2131034171;
        public static final int hl_core_tuijian_img = 2131034172;
        public static final int hl_core_user_icon_img = 2131034173;
        public static final int hl_dialog_panel_content_bg = 2131034174;
        public static final int hl_dialog_panel_title_bg = 2131034175;
        public static final int hl_edittext_bg = 2131034176;
        public static final int hl_et_frame_focused_bg = 2131034177;
        public static final int hl_et_frame_normal_bg = 2131034178;
        public static final int hl_et_frame_selector_bg = 2131034179;
        public static final int hl_header_close = 2131034180;
        public static final int hl_notice_dialog_content_bg = 2131034181;
        public static final int hl_notice_dialog_foot_bg = 2131034182;
        public static final int hl_notice_dialog_head_bg = 2131034183;
        public static final int hl_panel_bg = 2131034184;
        public static final int hl_progressbar_0 = 2131034185;
        public static final int hl_progressbar_30 = 2131034186;
        public static final int hl_qq_off = 2131034187;
        public static final int hl_qq_on = 2131034188;
        public static final int hl_qqlogin_btn_selector = 2131034189;
        public static final int hl_return_left_img = 2131034190;
        public static final int hl_seekbar_horizontal = 2131034191;
        public static final int hl_theme_color = 2131034192;
        public static final int hl_wechat_off = 2131034193;
        public static final int hl_wechat_on = 2131034194;
        public static final int hl_wxlogin_btn_selector = 2131034195;

    }

    public static final class id {
        private id() {
        }

        public static final int circle = 2131099648;
        public static final int hl_btn_cancel = 2131099649;
        public static final int hl_btn_confirm = 2131099650;
        public static final int hl_close = 2131099651;
        public static final int hl_core_account_list = 2131099652;
        public static final int hl_core_account_tv_find_pwd = 2131099653;
        public static final int hl_core_account_tv_register = 2131099654;
        public static final int hl_core_auto_panel = 2131099655;
        public static final int hl_core_bind_phone = 2131099656;
        public static final int hl_core_btn_cancel = 2131099657;
        public static final int hl_core_btn_confirm = 2131099658;
        public static final int hl_core_btn_get_code = 2131099659;
        public static final int hl_core_btn_login = 2131099660;
        public static final int hl_core_btn_modify = 2131099661;
        public static final int hl_core_btn_register = 2131099662;
        public static final int hl_core_choose_panel = 2131099663;
        public static final int hl_core_close = 2131099664;
        public static final int hl_core_dialog_action_line = 2131099665;
        public static final int hl_core_dialog_close = 2131099666;
        public static final int hl_core_dialog_content = 2131099667;
        public static final int hl_core_dialog_left = 2131099668;
        public static final int hl_core_dialog_right = 2131099669;
        public static final int hl_core_dialog_title = 2131099670;
        public static final int hl_core_eet_focus_view = 2131099671;
        public static final int hl_core_eet_input_view = 2131099672;
        public static final int hl_core_eet_left_img = 2131099673;
        public static final int hl_core_eet_right_img = 2131099674;
        public static final int hl_core_et_account = 2131099675;
        public static final int hl_core_et_newpwd = 2131099676;
        public static final int hl_core_et_phone = 2131099677;
        public static final int hl_core_et_pwd = 2131099678;
        public static final int hl_core_event_rl = 2131099679;
        public static final int hl_core_feature_item_desc = 2131099680;
        public static final int hl_core_feature_item_icon = 2131099681;
        public static final int hl_core_floating_center_container = 2131099682;
        public static final int hl_core_fragment_container = 2131099683;
        public static final int hl_core_iv_account_delete = 2131099684;
        public static final int hl_core_iv_check = 2131099685;
        public static final int hl_core_iv_close = 2131099686;
        public static final int hl_core_iv_return = 2131099687;
        public static final int hl_core_ll_account_list = 2131099688;
        public static final int hl_core_ll_item = 2131099689;
        public static final int hl_core_login_container = 2131099690;
        public static final int hl_core_login_title_container = 2131099691;
        public static final int hl_core_logout = 2131099692;
        public static final int hl_core_phone_code = 2131099693;
        public static final int hl_core_rl_account = 2131099694;
        public static final int hl_core_rl_register = 2131099695;
        public static final int hl_core_sv_account_list = 2131099696;
        public static final int hl_core_tv_account_login = 2131099697;
        public static final int hl_core_tv_account_name = 2131099698;
        public static final int hl_core_tv_game_private = 2131099699;
        public static final int hl_core_tv_game_server = 2131099700;
        public static final int hl_core_tv_login_hint = 2131099701;
        public static final int hl_core_tv_server_text = 2131099702;
        public static final int hl_core_tv_switch_other = 2131099703;
        public static final int hl_core_tv_tips_bottom = 2131099704;
        public static final int hl_core_verify_code_et = 2131099705;
        public static final int hl_core_verify_line_1 = 2131099706;
        public static final int hl_core_verify_line_2 = 2131099707;
        public static final int hl_core_verify_line_3 = 2131099708;
        public static final int hl_core_verify_line_4 = 2131099709;
        public static final int hl_core_verify_line_5 = 2131099710;
        public static final int hl_core_verify_line_6 = 2131099711;
        public static final int hl_core_verify_tv_code_1 = 2131099712;
        public static final int hl_core_verify_tv_code_2 = 2131099713;
        public static final int hl_core_verify_tv_code_3 = 2131099714;
        public static final int hl_core_verify_tv_code_4 = 2131099715;
        public static final int hl_core_verify_tv_code_5 = 2131099716;
        public static final int hl_core_verify_tv_code_6 = 2131099717;
        public static final int hl_core_webview_back = 2131099718;
        public static final int hl_core_webview_container = 2131099719;
        public static final int hl_core_webview_title = 2131099720;
        public static final int hl_dialog_action_line = 2131099721;
        public static final int hl_dialog_btn_left = 2131099722;
        public static final int hl_dialog_btn_right = 2131099723;
        public static final int hl_dialog_bttom_ll = 2131099724;
        public static final int hl_dialog_close = 2131099725;
        public static final int hl_dialog_content = 2131099726;
        public static final int hl_dialog_left = 2131099727;
        public static final int hl_dialog_line = 2131099728;
        public static final int hl_dialog_right = 2131099729;
        public static final int hl_dialog_sv = 2131099730;
        public static final int hl_dialog_title = 2131099731;
        public static final int hl_eet_focus_view = 2131099732;
        public static final int hl_eet_input_view = 2131099733;
        public static final int hl_eet_right_img = 2131099734;
        public static final int hl_et_id_name = 2131099735;
        public static final int hl_et_id_number = 2131099736;
        public static final int hl_et_panel = 2131099737;
        public static final int hl_fragment_container = 2131099738;
        public static final int hl_iv_check = 2131099739;
        public static final int hl_iv_close = 2131099740;
        public static final int hl_iv_return = 2131099741;
        public static final int hl_iv_tips_bottom = 2131099742;
        public static final int hl_ll_do_to_web = 2131099743;
        public static final int hl_login_title_container = 2131099744;
        public static final int hl_real_name_dialog_tips_layout = 2131099745;
        public static final int hl_rl_down = 2131099746;
        public static final int hl_seekbar = 2131099747;
        public static final int hl_sv_content = 2131099748;
        public static final int hl_tv_do_to_web = 2131099749;
        public static final int hl_tv_downspeed = 2131099750;
        public static final int hl_tv_ps = 2131099751;
        public static final int hl_tv_tips_bottom = 2131099752;
        public static final int hl_tv_tips_top = 2131099753;
        public static final int hl_webview_back = 2131099754;
        public static final int hl_webview_container = 2131099755;
        public static final int hl_webview_title = 2131099756;
        public static final int round = 2131099757;

    }

    public static final class layout {
        private layout() {
        }

        public static final int hl_core_bind_phone_dialog_tips = 2131165184;
        public static final int hl_core_dialog_tips = 2131165185;
        public static final int hl_core_event_edittext = 2131165186;
        public static final int hl_core_floating = 2131165187;
        public static final int hl_core_floating_center_feature_item = 2131165188;
        public static final int hl_core_layout_floating_titlebar = 2131165189;
        public static final int hl_core_layout_switch_other = 2131165190;
        public static final int hl_core_layout_verify_code = 2131165191;
        public static final int hl_core_login = 2131165192;
        public static final int hl_core_login_account = 2131165193;
        public static final int hl_core_login_choose = 2131165194;
        public static final int hl_core_login_forget_pwd = 2131165195;
        public static final int hl_core_login_phone = 2131165196;
        public static final int hl_core_login_register = 2131165197;
        public static final int hl_core_modify_password_dialog_tips = 2131165198;
        public static final int hl_core_switch_account_item = 2131165199;
        public static final int hl_core_terms_service = 2131165200;
        public static final int hl_core_web_view = 2131165201;
        public static final int hl_dialog_tips = 2131165202;
        public static final int hl_down_seekbar = 2131165203;
        public static final int hl_event_edittext = 2131165204;
        public static final int hl_notice_dialog = 2131165205;
        public static final int hl_real_name_dialog_tips = 2131165206;
        public static final int hl_web_view = 2131165207;

    }

    public static final class anim {
        private anim() {
        }

        public static final int hl_core_fragment_popup_anim = 2130771968;
        public static final int hl_core_fragment_push_anim = 2130771969;

    }

    public static final class styleable {
        private styleable() {
        }

        public static final int hl_core_round_image_view_hl_core_radius = 0;
        public static final int hl_core_round_image_view_hl_core_type = 1;
        /**
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #hl_core_round_image_view_hl_core_radius hl_core_radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #hl_core_round_image_view_hl_core_type hl_core_type}</code></td><td></td></tr>
         * </table>
         *
         * @see #hl_core_round_image_view_hl_core_radius
         * @see #hl_core_round_image_view_hl_core_type
         */
        public static final int[] hl_core_round_image_view = {
                0x7f020000, 0x7f020001
        };
    }
}
