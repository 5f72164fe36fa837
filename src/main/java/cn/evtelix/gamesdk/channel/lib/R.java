package cn.evtelix.gamesdk.channel.lib;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public final class R {

    public static final class anim {
        @AnimRes
        public static final int hl_core_fragment_popup_anim = cn.evtelix.gamesdk.fuse.R.anim.hl_core_fragment_popup_anim;
        @AnimRes
        public static final int hl_core_fragment_push_anim = cn.evtelix.gamesdk.fuse.R.anim.hl_core_fragment_push_anim;
    }


    public static final class attr {
        public static final int hl_core_radius = cn.evtelix.gamesdk.fuse.R.attr.hl_core_radius;
        public static final int hl_core_type = cn.evtelix.gamesdk.fuse.R.attr.hl_core_type;
    }

    public static final class color {
        @ColorRes
        public static final int hl_color_black = cn.evtelix.gamesdk.fuse.R.color.hl_color_black;
        @ColorRes
        public static final int hl_color_blue = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue;
        @ColorRes
        public static final int hl_color_blue_70 = cn.evtelix.gamesdk.fuse.R.color.hl_color_blue_70;
        @ColorRes
        public static final int hl_color_gray = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray;
        @ColorRes
        public static final int hl_color_gray_30 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_30;
        @ColorRes
        public static final int hl_color_gray_50 = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_50;
        @ColorRes
        public static final int hl_color_gray_text = cn.evtelix.gamesdk.fuse.R.color.hl_color_gray_text;
        @ColorRes
        public static final int hl_color_green = cn.evtelix.gamesdk.fuse.R.color.hl_color_green;
        @ColorRes
        public static final int hl_color_orange = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange;
        @ColorRes
        public static final int hl_color_orange_p = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_p;
        @ColorRes
        public static final int hl_color_orange_yellow = cn.evtelix.gamesdk.fuse.R.color.hl_color_orange_yellow;
        @ColorRes
        public static final int hl_color_white = cn.evtelix.gamesdk.fuse.R.color.hl_color_white;
        @ColorRes
        public static final int hl_color_white_90 = cn.evtelix.gamesdk.fuse.R.color.hl_color_white_90;
        @ColorRes
        public static final int hl_core_color_black = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_black;
        @ColorRes
        public static final int hl_core_color_blue = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue;
        @ColorRes
        public static final int hl_core_color_blue_70 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue_70;
        @ColorRes
        public static final int hl_core_color_blue_90 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_blue_90;
        @ColorRes
        public static final int hl_core_color_gray = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray;
        @ColorRes
        public static final int hl_core_color_gray_30 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_30;
        @ColorRes
        public static final int hl_core_color_gray_50 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_50;
        @ColorRes
        public static final int hl_core_color_gray_70 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_70;
        @ColorRes
        public static final int hl_core_color_gray_text = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_gray_text;
        @ColorRes
        public static final int hl_core_color_orange = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange;
        @ColorRes
        public static final int hl_core_color_orange_p = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange_p;
        @ColorRes
        public static final int hl_core_color_orange_yellow = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_orange_yellow;
        @ColorRes
        public static final int hl_core_color_white = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_white;
        @ColorRes
        public static final int hl_core_color_white_90 = cn.evtelix.gamesdk.fuse.R.color.hl_core_color_white_90;
    }
    
    public static final class dimen {
        // 侧边栏宽高
        @DimenRes
        public static final int hl_account_center_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_width;
        @DimenRes
        public static final int hl_account_center_height = cn.evtelix.gamesdk.fuse.R.dimen.hl_account_center_height;

        // 登录主页面宽度
        @DimenRes
        public static final int hl_login_land_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_land_width;

        // pad版间距
        @DimenRes
        public static final int hl_login_space = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_space;
        // pad版间距
        @DimenRes
        public static final int hl_login_bg_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_bg_margin;
        @DimenRes
        public static final int hl_login_titlebar = cn.evtelix.gamesdk.fuse.R.dimen.hl_login_titlebar;
        // pad版验证码间距
        @DimenRes
        public static final int hl_verify_code_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_verify_code_margin;
        // 融合登录 && 浮窗 宽度
        @DimenRes
        public static final int hl_core_login_land_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_land_width;
        // 融合 pad 版间距
        @DimenRes
        public static final int hl_core_login_space = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_space;
        // 融合 pad 版间距
        @DimenRes
        public static final int hl_core_login_bg_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_bg_margin;
        // pad 版登陆标题高度
        @DimenRes
        public static final int hl_core_login_titlebar = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_login_titlebar;
        // pad版验证码间距
        @DimenRes
        public static final int hl_core_verify_code_margin = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_verify_code_margin;
        // 融合浮窗宽高
        @DimenRes
        public static final int hl_core_account_center_width = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_account_center_width;
        @DimenRes
        public static final int hl_core_account_center_height = cn.evtelix.gamesdk.fuse.R.dimen.hl_core_account_center_height;
    }

    public static final class drawable {
        @DrawableRes
        public static final int hl_btn_blue_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_blue_bg;
        @DrawableRes
        public static final int hl_btn_gray_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_btn_gray_bg;
        @DrawableRes
        public static final int hl_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_close_img;
        @DrawableRes
        public static final int hl_et_frame_focused_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_focused_bg;
        @DrawableRes
        public static final int hl_et_frame_normal_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_normal_bg;
        @DrawableRes
        public static final int hl_et_frame_selector_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_et_frame_selector_bg;
        @DrawableRes
        public static final int hl_header_close = cn.evtelix.gamesdk.fuse.R.drawable.hl_header_close;
        @DrawableRes
        public static final int hl_panel_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_panel_bg;
        @DrawableRes
        public static final int hl_dialog_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_content_bg;
        @DrawableRes
        public static final int hl_dialog_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_dialog_panel_title_bg;
        @DrawableRes
        public static final int hl_progressbar_0 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_0;
        @DrawableRes
        public static final int hl_progressbar_30 = cn.evtelix.gamesdk.fuse.R.drawable.hl_progressbar_30;
        @DrawableRes
        public static final int hl_qq_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_off;
        @DrawableRes
        public static final int hl_qq_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_qq_on;
        @DrawableRes
        public static final int hl_qqlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_qqlogin_btn_selector;
        @DrawableRes
        public static final int hl_return_left_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_return_left_img;
        @DrawableRes
        public static final int hl_wechat_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_off;
        @DrawableRes
        public static final int hl_wechat_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_wechat_on;
        @DrawableRes
        public static final int hl_wxlogin_btn_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_wxlogin_btn_selector;
        @DrawableRes
        public static final int hl_theme_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_theme_color;
        @DrawableRes
        public static final int hl_core_account_list_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_list_color;
        @DrawableRes
        public static final int hl_core_account_list_color_new = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_list_color_new;
        @DrawableRes
        public static final int hl_core_bg_login_bottom = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_bottom;
        @DrawableRes
        public static final int hl_core_bg_login_top = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_login_top;
        @DrawableRes
        public static final int hl_core_bg_yijianzhuce = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_bg_yijianzhuce;
        @DrawableRes
        public static final int hl_core_btn_blue_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_blue_bg;
        @DrawableRes
        public static final int hl_core_btn_gray_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_gray_bg;
        @DrawableRes
        public static final int hl_core_btn_orange_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_btn_orange_bg;
        @DrawableRes
        public static final int hl_core_check_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_check_img;
        @DrawableRes
        public static final int hl_core_checked_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_checked_img;
        @DrawableRes
        public static final int hl_core_clear_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_clear_img;
        @DrawableRes
        public static final int hl_core_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_close_img;
        @DrawableRes
        public static final int hl_core_edittext_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_edittext_bg;
        @DrawableRes
        public static final int hl_core_et_frame_focused_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_focused_bg;
        @DrawableRes
        public static final int hl_core_et_frame_normal_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_normal_bg;
        @DrawableRes
        public static final int hl_core_et_frame_selector_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_et_frame_selector_bg;
        @DrawableRes
        public static final int hl_core_eye_close_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_eye_close_img;
        @DrawableRes
        public static final int hl_core_eye_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_eye_img;
        @DrawableRes
        public static final int hl_core_fw_gm_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_gm_img;
        @DrawableRes
        public static final int hl_core_fw_left_full_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_left_full_img;
        @DrawableRes
        public static final int hl_core_fw_phone = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_phone;
        @DrawableRes
        public static final int hl_core_fw_pwd_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_pwd_img;
        @DrawableRes
        public static final int hl_core_fw_real_name = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_fw_real_name;
        @DrawableRes
        public static final int hl_core_login_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_login_panel_content_bg;
        @DrawableRes
        public static final int hl_core_login_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_login_panel_title_bg;
        @DrawableRes
        public static final int hl_core_pack_down_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_pack_down_img;
        @DrawableRes
        public static final int hl_core_pack_up_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_pack_up_img;
        @DrawableRes
        public static final int hl_core_panel_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_panel_bg;
        @DrawableRes
        public static final int hl_core_phone_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_phone_img;
        @DrawableRes
        public static final int hl_core_return_left_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_return_left_img;
        @DrawableRes
        public static final int hl_core_theme_color = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_theme_color;
        @DrawableRes
        public static final int hl_core_theme_color_h = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_theme_color_h;
        @DrawableRes
        public static final int hl_core_user_icon_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_user_icon_img;
        @DrawableRes
        public static final int hl_core_account_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_account_img;
        @DrawableRes
        public static final int hl_core_floating_panel_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_panel_content_bg;
        @DrawableRes
        public static final int hl_core_floating_panel_title_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_panel_title_bg;
        @DrawableRes
        public static final int hl_core_floating_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_floating_bg;
        @DrawableRes
        public static final int hl_core_switch_track_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_selector;
        @DrawableRes
        public static final int hl_core_switch_track_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_on;
        @DrawableRes
        public static final int hl_core_switch_track_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_track_off;
        @DrawableRes
        public static final int hl_core_switch_thumb_selector = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_selector;
        @DrawableRes
        public static final int hl_core_switch_thumb_on = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_on;
        @DrawableRes
        public static final int hl_core_switch_thumb_off = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_thumb_off;
        @DrawableRes
        public static final int hl_core_switch_item_bg_selected = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_item_bg_selected;
        @DrawableRes
        public static final int hl_core_switch_delete = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_switch_delete;
        @DrawableRes
        public static final int hl_core_button_account = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_account;
        @DrawableRes
        public static final int hl_core_button_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_bg;
        @DrawableRes
        public static final int hl_core_button_browse = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_browse;
        @DrawableRes
        public static final int hl_core_button_browse_fill = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_browse_fill;
        @DrawableRes
        public static final int hl_core_button_check = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_check;
        @DrawableRes
        public static final int hl_core_button_close = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_close;
        @DrawableRes
        public static final int hl_core_button_down = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_down;
        @DrawableRes
        public static final int hl_core_button_mb = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_mb;
        @DrawableRes
        public static final int hl_core_button_password = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_password;

        @DrawableRes
        public static final int hl_core_button_return = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_return;
        @DrawableRes
        public static final int hl_core_button_tick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_tick;
        @DrawableRes
        public static final int hl_core_button_untick = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_untick;
        @DrawableRes
        public static final int hl_core_button_up = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_button_up;
        @DrawableRes
        public static final int hl_core_tuijian_img = cn.evtelix.gamesdk.fuse.R.drawable.hl_core_tuijian_img;

        @DrawableRes
        public static final int hl_notice_dialog_content_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_content_bg;
        @DrawableRes
        public static final int hl_notice_dialog_foot_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_foot_bg;
        @DrawableRes
        public static final int hl_notice_dialog_head_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_notice_dialog_head_bg;

        @DrawableRes
        public static final int hl_edittext_bg = cn.evtelix.gamesdk.fuse.R.drawable.hl_edittext_bg;

        @DrawableRes
        public static final int hl_seekbar_horizontal = cn.evtelix.gamesdk.fuse.R.drawable.hl_seekbar_horizontal;
    }
    
    public static final class id {
        @IdRes
        public static final int hl_btn_cancel = cn.evtelix.gamesdk.fuse.R.id.hl_btn_cancel;
        @IdRes
        public static final int hl_core_btn_cancel = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_cancel;
        @IdRes
        public static final int hl_btn_confirm = cn.evtelix.gamesdk.fuse.R.id.hl_btn_confirm;
        @IdRes
        public static final int hl_core_btn_confirm = cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_confirm;
        @IdRes
        public static final int hl_close = cn.evtelix.gamesdk.fuse.R.id.hl_close;
        @IdRes
        public static final int hl_dialog_close = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_close;
        @IdRes
        public static final int hl_core_dialog_close = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_close;
        @IdRes
        public static final int hl_core_close = cn.evtelix.gamesdk.fuse.R.id.hl_core_close;
        @IdRes
        public static final int hl_dialog_btn_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_left;
        @IdRes
        public static final int hl_core_dialog_left = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_left;
        @IdRes
        public static final int hl_dialog_btn_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_btn_right;
        @IdRes
        public static final int hl_core_dialog_right = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_right;
        @IdRes
        public static final int hl_fragment_container = cn.evtelix.gamesdk.fuse.R.id.hl_fragment_container;
        @IdRes
        public static final int hl_core_fragment_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_fragment_container;
        @IdRes
        public static final int hl_et_panel = cn.evtelix.gamesdk.fuse.R.id.hl_et_panel;
        @IdRes
        public static final int hl_core_choose_panel = cn.evtelix.gamesdk.fuse.R.id.hl_core_choose_panel;
        @IdRes
        public static final int hl_et_id_name = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_name;
        @IdRes
        public static final int hl_dialog_bttom_ll = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_bttom_ll;
        @IdRes
        public static final int hl_et_id_number = cn.evtelix.gamesdk.fuse.R.id.hl_et_id_number;
        @IdRes
        public static final int hl_iv_check = cn.evtelix.gamesdk.fuse.R.id.hl_iv_check;
        @IdRes
        public static final int hl_core_iv_check = cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_check;
        @IdRes
        public static final int hl_iv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_iv_tips_bottom;
        @IdRes
        public static final int hl_tv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_bottom;
        @IdRes
        public static final int hl_core_tv_tips_bottom = cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_tips_bottom;
        @IdRes
        public static final int hl_real_name_dialog_tips_layout = cn.evtelix.gamesdk.fuse.R.id.hl_real_name_dialog_tips_layout;
        @IdRes
        public static final int hl_core_account_list = cn.evtelix.gamesdk.fuse.R.id.hl_core_account_list;
        @IdRes
        public static final int hl_core_ll_account_list = cn.evtelix.gamesdk.fuse.R.id.hl_core_ll_account_list;


        @IdRes
        public static final int round = cn.evtelix.gamesdk.fuse.R.id.round;
        @IdRes
        public static final int circle = cn.evtelix.gamesdk.fuse.R.id.circle;
        @IdRes
        public static final int hl_core_webview_container = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_container;
        @IdRes
        public static final int hl_webview_container = cn.evtelix.gamesdk.fuse.R.id.hl_webview_container;
        @IdRes
        public static final int hl_core_webview_back = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_back;
        @IdRes
        public static final int hl_webview_back = cn.evtelix.gamesdk.fuse.R.id.hl_webview_back;
        @IdRes
        public static final int hl_core_webview_title = cn.evtelix.gamesdk.fuse.R.id.hl_core_webview_title;
        @IdRes
        public static final int hl_webview_title = cn.evtelix.gamesdk.fuse.R.id.hl_webview_title;
        @IdRes
        public static final int hl_dialog_left = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_left;
        @IdRes
        public static final int hl_dialog_right = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_right;
        @IdRes
        public static final int hl_dialog_action_line = cn.evtelix.gamesdk.fuse.R.id.hl_dialog_action_line;
        @IdRes
        public static final int hl_core_dialog_action_line = cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_action_line;
        @IdRes
        public static final int hl_core_logout = cn.evtelix.gamesdk.fuse.R.id.hl_core_logout;
        @IdRes
        public static final int hl_core_eet_input_view = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_input_view;
        @IdRes
        public static final int hl_core_eet_right_img = cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_right_img;
        @IdRes
        public static final int hl_eet_input_view= cn.evtelix.gamesdk.fuse.R.id.hl_eet_input_view;
        @IdRes
        public static final int hl_eet_right_img= cn.evtelix.gamesdk.fuse.R.id.hl_eet_right_img;
        @IdRes
        public static final int hl_core_eet_focus_view= cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_focus_view;
        @IdRes
        public static final int hl_core_eet_left_img= cn.evtelix.gamesdk.fuse.R.id.hl_core_eet_left_img;
        @IdRes
        public static final int hl_eet_focus_view= cn.evtelix.gamesdk.fuse.R.id.hl_eet_focus_view;
    
        @IdRes
        public static final int hl_core_phone_code= cn.evtelix.gamesdk.fuse.R.id.hl_core_phone_code;
        @IdRes
        public static final int hl_core_sv_account_list= cn.evtelix.gamesdk.fuse.R.id.hl_core_sv_account_list;
        @IdRes
        public static final int hl_core_ll_item= cn.evtelix.gamesdk.fuse.R.id.hl_core_ll_item;
        
        @IdRes
        public static final int hl_core_iv_account_delete= cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_account_delete;
        
        @IdRes
        public static final int hl_core_tv_account_name= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_account_name;
        
        @IdRes
        public static final int hl_core_dialog_title= cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_title;
        
        @IdRes
        public static final int hl_core_dialog_content= cn.evtelix.gamesdk.fuse.R.id.hl_core_dialog_content;
        
        @IdRes
        public static final int hl_core_auto_panel= cn.evtelix.gamesdk.fuse.R.id.hl_core_auto_panel;
        
        @IdRes
        public static final int hl_core_rl_account= cn.evtelix.gamesdk.fuse.R.id.hl_core_rl_account;
        // 融合浮窗
        @IdRes
        public static final int hl_core_floating_center_container= cn.evtelix.gamesdk.fuse.R.id.hl_core_floating_center_container;
        @IdRes
        public static final int hl_core_feature_item_icon= cn.evtelix.gamesdk.fuse.R.id.hl_core_feature_item_icon;
        @IdRes
        public static final int hl_core_feature_item_desc= cn.evtelix.gamesdk.fuse.R.id.hl_core_feature_item_desc;
        @IdRes
        public static final int hl_core_event_rl= cn.evtelix.gamesdk.fuse.R.id.hl_core_event_rl;
        
        @IdRes
        public static final int hl_core_tv_game_private= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_game_private;
        
        @IdRes
        public static final int hl_core_tv_game_server= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_game_server;
        
        @IdRes
        public static final int hl_core_tv_server_text= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_server_text;
        
        @IdRes
        public static final int hl_core_login_container= cn.evtelix.gamesdk.fuse.R.id.hl_core_login_container;
        
        @IdRes
        public static final int hl_core_tv_switch_other= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_switch_other;
        
        @IdRes
        public static final int hl_core_tv_account_login= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_account_login;
        
        @IdRes
        public static final int hl_core_iv_close= cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_close;
        
        @IdRes
        public static final int hl_core_account_tv_register= cn.evtelix.gamesdk.fuse.R.id.hl_core_account_tv_register;
        
        @IdRes
        public static final int hl_core_account_tv_find_pwd= cn.evtelix.gamesdk.fuse.R.id.hl_core_account_tv_find_pwd;
        
        @IdRes
        public static final int hl_core_btn_login= cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_login;
        
        @IdRes
        public static final int hl_core_et_account= cn.evtelix.gamesdk.fuse.R.id.hl_core_et_account;
        
        @IdRes
        public static final int hl_core_et_pwd= cn.evtelix.gamesdk.fuse.R.id.hl_core_et_pwd;
        
        @IdRes
        public static final int hl_core_tv_login_hint= cn.evtelix.gamesdk.fuse.R.id.hl_core_tv_login_hint;
        
        @IdRes
        public static final int hl_core_btn_register= cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_register;
        
        @IdRes
        public static final int hl_core_login_title_container= cn.evtelix.gamesdk.fuse.R.id.hl_core_login_title_container;
        
        @IdRes
        public static final int hl_core_iv_return= cn.evtelix.gamesdk.fuse.R.id.hl_core_iv_return;
        @IdRes
        public static final int hl_core_et_phone= cn.evtelix.gamesdk.fuse.R.id.hl_core_et_phone;
        @IdRes
        public static final int hl_core_rl_register= cn.evtelix.gamesdk.fuse.R.id.hl_core_rl_register;
        
        @IdRes
        public static final int hl_core_bind_phone= cn.evtelix.gamesdk.fuse.R.id.hl_core_bind_phone;
        
        @IdRes
        public static final int hl_core_btn_get_code= cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_get_code;
        
        @IdRes
        public static final int hl_core_btn_modify= cn.evtelix.gamesdk.fuse.R.id.hl_core_btn_modify;
        @IdRes
        public static final int hl_core_et_newpwd= cn.evtelix.gamesdk.fuse.R.id.hl_core_et_newpwd;
        @IdRes
        public static final int hl_core_verify_tv_code_1= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_1;
        @IdRes
        public static final int hl_core_verify_tv_code_2= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_2;
        @IdRes
        public static final int hl_core_verify_tv_code_3= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_3;
        @IdRes
        public static final int hl_core_verify_tv_code_4= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_4;
        @IdRes
        public static final int hl_core_verify_tv_code_5= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_5;
        @IdRes
        public static final int hl_core_verify_tv_code_6= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_tv_code_6;
        @IdRes
        public static final int hl_core_verify_line_1= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_1;
        @IdRes
        public static final int hl_core_verify_line_2= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_2;
        @IdRes
        public static final int hl_core_verify_line_3= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_3;
        @IdRes
        public static final int hl_core_verify_line_4= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_4;
        @IdRes
        public static final int hl_core_verify_line_5= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_5;
        
        @IdRes
        public static final int hl_core_verify_line_6= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_line_6;
        
        @IdRes
        public static final int hl_core_verify_code_et= cn.evtelix.gamesdk.fuse.R.id.hl_core_verify_code_et;

        @IdRes
        public static final int hl_dialog_content= cn.evtelix.gamesdk.fuse.R.id.hl_dialog_content;
        @IdRes
        public static final int hl_dialog_line= cn.evtelix.gamesdk.fuse.R.id.hl_dialog_line;
        @IdRes
        public static final int hl_dialog_sv= cn.evtelix.gamesdk.fuse.R.id.hl_dialog_sv;
        @IdRes
        public static final int hl_dialog_title= cn.evtelix.gamesdk.fuse.R.id.hl_dialog_title;
        @IdRes
        public static final int hl_iv_close= cn.evtelix.gamesdk.fuse.R.id.hl_iv_close;
        @IdRes
        public static final int hl_iv_return= cn.evtelix.gamesdk.fuse.R.id.hl_iv_return;
        @IdRes
        public static final int hl_ll_do_to_web= cn.evtelix.gamesdk.fuse.R.id.hl_ll_do_to_web;
        @IdRes
        public static final int hl_login_title_container= cn.evtelix.gamesdk.fuse.R.id.hl_login_title_container;
        @IdRes
        public static final int hl_rl_down= cn.evtelix.gamesdk.fuse.R.id.hl_rl_down;
        @IdRes
        public static final int hl_seekbar= cn.evtelix.gamesdk.fuse.R.id.hl_seekbar;
        @IdRes
        public static final int hl_sv_content= cn.evtelix.gamesdk.fuse.R.id.hl_sv_content;
        @IdRes
        public static final int hl_tv_do_to_web= cn.evtelix.gamesdk.fuse.R.id.hl_tv_do_to_web;
        @IdRes
        public static final int hl_tv_downspeed= cn.evtelix.gamesdk.fuse.R.id.hl_tv_downspeed;
        @IdRes
        public static final int hl_tv_ps= cn.evtelix.gamesdk.fuse.R.id.hl_tv_ps;
        @IdRes
        public static final int hl_tv_tips_top= cn.evtelix.gamesdk.fuse.R.id.hl_tv_tips_top;
    }
    
    public static final class layout {
        @LayoutRes
        public static final int hl_down_seekbar = cn.evtelix.gamesdk.fuse.R.layout.hl_down_seekbar;
        @LayoutRes
        public static final int hl_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_dialog_tips;
        @LayoutRes
        public static final int hl_core_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_core_dialog_tips;
        @LayoutRes
        public static final int hl_event_edittext = cn.evtelix.gamesdk.fuse.R.layout.hl_event_edittext;
        @LayoutRes
        public static final int hl_core_event_edittext = cn.evtelix.gamesdk.fuse.R.layout.hl_core_event_edittext;
        @LayoutRes
        public static final int hl_notice_dialog = cn.evtelix.gamesdk.fuse.R.layout.hl_notice_dialog;
        @LayoutRes
        public static final int hl_real_name_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_real_name_dialog_tips;
        @LayoutRes
        public static final int hl_web_view = cn.evtelix.gamesdk.fuse.R.layout.hl_web_view;
        @LayoutRes
        public static final int hl_core_web_view = cn.evtelix.gamesdk.fuse.R.layout.hl_core_web_view;
        @LayoutRes
        public static final int hl_core_bind_phone_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_core_bind_phone_dialog_tips;
        @LayoutRes
        public static final int hl_core_login_choose = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_choose;
        @LayoutRes
        public static final int hl_core_layout_floating_titlebar = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_floating_titlebar;
        @LayoutRes
        public static final int hl_core_login_phone = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_phone;
        @LayoutRes
        public static final int hl_core_terms_service = cn.evtelix.gamesdk.fuse.R.layout.hl_core_terms_service;
        @LayoutRes
        public static final int hl_core_login_account = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_account;
        @LayoutRes
        public static final int hl_core_switch_account_item = cn.evtelix.gamesdk.fuse.R.layout.hl_core_switch_account_item;
        @LayoutRes
        public static final int hl_core_modify_password_dialog_tips = cn.evtelix.gamesdk.fuse.R.layout.hl_core_modify_password_dialog_tips;
        @LayoutRes
        public static final int hl_core_layout_switch_other = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_switch_other;
        @LayoutRes
        public static final int hl_core_login_forget_pwd = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_forget_pwd;
        @LayoutRes
        public static final int hl_core_login_register = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login_register;
        @LayoutRes
        public static final int hl_core_layout_verify_code = cn.evtelix.gamesdk.fuse.R.layout.hl_core_layout_verify_code;
        @LayoutRes
        public static final int hl_core_floating = cn.evtelix.gamesdk.fuse.R.layout.hl_core_floating;
        @LayoutRes
        public static final int hl_core_floating_center_feature_item = cn.evtelix.gamesdk.fuse.R.layout.hl_core_floating_center_feature_item;
        @LayoutRes
        public static final int hl_core_login = cn.evtelix.gamesdk.fuse.R.layout.hl_core_login;
    }
    
    
    public static final class styleable {
        public static final int[] hl_core_round_image_view = cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view;
        public static final int hl_core_round_image_view_hl_core_radius = cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view_hl_core_radius;
        public static final int hl_core_round_image_view_hl_core_type = cn.evtelix.gamesdk.fuse.R.styleable.hl_core_round_image_view_hl_core_type;
    }
    
}
