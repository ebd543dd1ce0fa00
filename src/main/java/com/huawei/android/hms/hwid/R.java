package com.huawei.android.hms.hwid;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int hwid_button_theme = 0x7F03000D;
		public static final int hwid_color_policy = 0x7F03000E;
		public static final int hwid_corner_radius = 0x7F03000F;
	}

	public static final class color {
		private color() {
		}

		public static final int hwid_auth_button_color_black = 0x7F040041;
		public static final int hwid_auth_button_color_blue = 0x7F040042;
		public static final int hwid_auth_button_color_border = 0x7F040043;
		public static final int hwid_auth_button_color_gray = 0x7F040044;
		public static final int hwid_auth_button_color_red = 0x7F040045;
		public static final int hwid_auth_button_color_text_black = 0x7F040046;
		public static final int hwid_auth_button_color_text_white = 0x7F040047;
		public static final int hwid_auth_button_color_white = 0x7F040048;
		public static final int upsdk_color_gray_1 = 0x7F040049;
		public static final int upsdk_color_gray_10 = 0x7F04004A;
		public static final int upsdk_color_gray_7 = 0x7F04004B;
		public static final int emui_color_gray_1 = 0x7F040000;
		public static final int emui_color_gray_10 = 0x7F040001;
		public static final int emui_color_gray_7 = 0x7F040002;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int upsdk_margin_l = 0x7F05003D;
		public static final int upsdk_margin_m = 0x7F05003E;
		public static final int upsdk_margin_xs = 0x7F05003F;
		public static final int upsdk_master_body_2 = 0x7F050040;
		public static final int upsdk_master_subtitle = 0x7F050041;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int hwid_auth_button_background = 0x7F060039;
		public static final int hwid_auth_button_normal = 0x7F06003A;
		public static final int hwid_auth_button_round_black = 0x7F06003B;
		public static final int hwid_auth_button_round_normal = 0x7F06003C;
		public static final int hwid_auth_button_round_white = 0x7F06003D;
		public static final int hwid_auth_button_white = 0x7F06003E;
		public static final int upsdk_cancel_bg = 0x7F060042;
		public static final int upsdk_cancel_normal = 0x7F060043;
		public static final int upsdk_cancel_pressed_bg = 0x7F060044;
		public static final int upsdk_third_download_bg = 0x7F060045;
	}

	public static final class id {
		private id() {
		}

		public static final int action = 0x7F070002;
		public static final int allsize_textview = 0x7F070003;
		public static final int appsize_textview = 0x7F070004;
		public static final int cancel_bg = 0x7F070005;
		public static final int cancel_imageview = 0x7F070006;
		public static final int content_layout = 0x7F070007;
		public static final int content_textview = 0x7F070008;
		public static final int divider = 0x7F070009;
		public static final int download_info_progress = 0x7F07000A;
		public static final int enable_service_text = 0x7F07000B;
		public static final int hms_message_text = 0x7F070063;
		public static final int hms_progress_bar = 0x7F070064;
		public static final int hms_progress_text = 0x7F070065;
		public static final int hwid_button_theme_full_title = 0x7F070066;
		public static final int hwid_button_theme_no_title = 0x7F070067;
		public static final int hwid_color_policy_black = 0x7F070068;
		public static final int hwid_color_policy_blue = 0x7F070069;
		public static final int hwid_color_policy_gray = 0x7F07006A;
		public static final int hwid_color_policy_red = 0x7F07006B;
		public static final int hwid_color_policy_white = 0x7F07006C;
		public static final int hwid_color_policy_white_with_border = 0x7F07006D;
		public static final int hwid_corner_radius_large = 0x7F07006E;
		public static final int hwid_corner_radius_medium = 0x7F07006F;
		public static final int hwid_corner_radius_small = 0x7F070070;
		public static final int name_layout = 0x7F070078;
		public static final int name_textview = 0x7F070079;
		public static final int scroll_layout = 0x7F07007D;
		public static final int size_layout = 0x7F07007F;
		public static final int third_app_dl_progress_text = 0x7F070085;
		public static final int third_app_dl_progressbar = 0x7F070086;
		public static final int third_app_warn_text = 0x7F070087;
		public static final int version_layout = 0x7F07008B;
		public static final int version_textview = 0x7F07008C;
	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_endisable_service = 0x7F080000;
		public static final int hms_download_progress = 0x7F080026;
		public static final int upsdk_app_dl_progress_dialog = 0x7F080029;
		public static final int upsdk_ota_update_view = 0x7F08002A;
	}

	public static final class raw {
		private raw() {
		}

		public static final int keep = 0x7F0C0000;
	}

	public static final class string {
		private string() {
		}

		public static final int hms_abort = 0x7F0D0075;
		public static final int hms_abort_message = 0x7F0D0076;
		public static final int hms_bindfaildlg_message = 0x7F0D0077;
		public static final int hms_bindfaildlg_title = 0x7F0D0078;
		public static final int hms_cancel = 0x7F0D0079;
		public static final int hms_check_failure = 0x7F0D007A;
		public static final int hms_checking = 0x7F0D007B;
		public static final int hms_confirm = 0x7F0D007C;
		public static final int hms_download_failure = 0x7F0D007D;
		public static final int hms_download_no_space = 0x7F0D007E;
		public static final int hms_download_retry = 0x7F0D007F;
		public static final int hms_downloading_loading = 0x7F0D0080;
		public static final int hms_install = 0x7F0D0085;
		public static final int hms_install_message = 0x7F0D0086;
		public static final int hms_is_spoof = 0x7F0D0087;
		public static final int hms_retry = 0x7F0D0088;
		public static final int hms_spoof_hints = 0x7F0D0089;
		public static final int hms_update = 0x7F0D008A;
		public static final int hms_update_continue = 0x7F0D008B;
		public static final int hms_update_message = 0x7F0D008C;
		public static final int hms_update_message_new = 0x7F0D008D;
		public static final int upsdk_app_download_info_new = 0x7F0D0097;
		public static final int upsdk_app_download_installing = 0x7F0D0098;
		public static final int upsdk_app_size = 0x7F0D0099;
		public static final int upsdk_app_version = 0x7F0D009A;
		public static final int upsdk_appstore_install = 0x7F0D009B;
		public static final int upsdk_cancel = 0x7F0D009C;
		public static final int upsdk_checking_update_prompt = 0x7F0D009D;
		public static final int upsdk_choice_update = 0x7F0D009E;
		public static final int upsdk_detail = 0x7F0D009F;
		public static final int upsdk_getting_message_fail_prompt_toast = 0x7F0D00A0;
		public static final int upsdk_mobile_dld_warn = 0x7F0D00A1;
		public static final int upsdk_no_available_network_prompt_toast = 0x7F0D00A2;
		public static final int upsdk_ota_app_name = 0x7F0D00A3;
		public static final int upsdk_ota_cancel = 0x7F0D00A4;
		public static final int upsdk_ota_force_cancel_new = 0x7F0D00A5;
		public static final int upsdk_ota_notify_updatebtn = 0x7F0D00A6;
		public static final int upsdk_ota_title = 0x7F0D00A7;
		public static final int upsdk_storage_utils = 0x7F0D00A8;
		public static final int upsdk_store_url = 0x7F0D00A9;
		public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7F0D00AA;
		public static final int upsdk_third_app_dl_install_failed = 0x7F0D00AB;
		public static final int upsdk_third_app_dl_sure_cancel_download = 0x7F0D00AC;
		public static final int upsdk_update_check_no_new_version = 0x7F0D00AD;
		public static final int hms_update_nettype = 0x7F0D008E;
		public static final int hms_update_title = 0x7F0D008F;
		public static final int hwid_huawei_login_button_text = 0x7F0D0090;
	}

	public static final class style {
		private style() {
		}

		public static final int Base_Translucent = 0x7F0E0004;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] HuaweiIdAuthButton = { 0x7F03000D, 0x7F03000E, 0x7F03000F };
		public static final int HuaweiIdAuthButton_hwid_button_theme = 0;
		public static final int HuaweiIdAuthButton_hwid_color_policy = 1;
		public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;
	}
}
