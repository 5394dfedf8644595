/*
 * Gives view ids int handles for Activity.findViewById and View.findViewById. The values lie
 * between 0x7f0b0000 and 0x7f0b00b3, and the source order of names is unrelated to them: cursor is
 * 0x7f0b0004 while description_actor, a few lines below, is 0x7f0b009f. findViewById searches only
 * the hierarchy it is called on, so a handle listed here can still yield null when the loaded
 * layout lacks that view. As compile-time constants, these numbers are copied into every class
 * that references them.
 */
package cn.nordebex.android.video;

public final class R$id {
	/**
	 * This id and Yaokong_time_total (0x7f0b0053) sit inside the control_yaokong_* run, which
	 * spans 0x7f0b004d (control_yaokong_back) through 0x7f0b0056 (control_yaokong_sound_up).
	 */
	public static final int Yaokong_time_current = 0x7f0b0052;

	public static final int Yaokong_time_total = 0x7f0b0053;

	/**
	 * The aboutus_* ids and tab_aboutus_text take 0x7f0b003b to 0x7f0b0042. aboutus_close is the
	 * highest of them, one above tab_aboutus_text at 0x7f0b0041.
	 */
	public static final int aboutus_close = 0x7f0b0042;

	public static final int aboutus_content_title = 0x7f0b0040;

	public static final int aboutus_context = 0x7f0b003f;

	public static final int aboutus_logo = 0x7f0b003b;

	public static final int aboutus_title = 0x7f0b003c;

	public static final int aboutus_verson = 0x7f0b003d;

	public static final int aboutus_url = 0x7f0b003e;

	/**
	 * With title_area and fileClassification, the btn_* ids fill 0x7f0b00a7 to 0x7f0b00ae. The
	 * new_* ids with matching suffixes form a parallel run at 0x7f0b0020 to 0x7f0b0027, so mixing
	 * the two sets looks up different views.
	 */
	public static final int btn_player_back = 0x7f0b00a8;

	public static final int btn_player_back_ima = 0x7f0b00a9;

	public static final int btn_push = 0x7f0b00ab;

	public static final int btn_push_ima = 0x7f0b00ac;

	public static final int btn_tvlist = 0x7f0b00ad;

	public static final int btn_tvlist_ima = 0x7f0b00ae;

	public static final int channel_video_arrow = 0x7f0b001e;

	public static final int channel_video_image = 0x7f0b001d;

	public static final int channel_video_text = 0x7f0b001f;

	public static final int control_equipment_hint = 0x7f0b004a;

	public static final int control_equipment_image = 0x7f0b0047;

	public static final int control_equipment_list = 0x7f0b0049;

	public static final int control_equipment_name = 0x7f0b004b;

	public static final int control_equipment_state = 0x7f0b004c;

	public static final int control_equipment_text = 0x7f0b0048;

	public static final int control_noequipment_image = 0x7f0b0045;

	public static final int control_yaokong_back = 0x7f0b004d;

	public static final int control_yaokong_endplay = 0x7f0b0050;

	public static final int control_yaokong_image = 0x7f0b004f;

	public static final int control_yaokong_play_pause = 0x7f0b0055;

	public static final int control_yaokong_seekbar = 0x7f0b0051;

	public static final int control_yaokong_sound_down = 0x7f0b0054;

	public static final int control_yaokong_sound_up = 0x7f0b0056;

	public static final int control_yaokong_title = 0x7f0b004e;

	/**
	 * This id belongs to the bottom block with ll_tab, mhsv, rl_scroll and tab_content, whose low
	 * halves run 0x0000 to 0x0004. It does not sit beside the other names starting with c.
	 */
	public static final int cursor = 0x7f0b0004;

	public static final int description_actor = 0x7f0b009f;

	public static final int description_director = 0x7f0b009e;

	public static final int description_image = 0x7f0b009b;

	public static final int description_score = 0x7f0b009d;

	/**
	 * The description_* ids, together with small_ratingbar, video_introduction_scrollview and the
	 * play and serial ids, fall between tab_videointroduction (0x7f0b0097) and surface_view
	 * (0x7f0b00a6).
	 */
	public static final int description_title = 0x7f0b0098;

	public static final int description_tuijian = 0x7f0b0099;

	public static final int description_type = 0x7f0b00a0;

	public static final int detail_function_play = 0x7f0b00a1;

	public static final int dialog_state = 0x7f0b001c;

	public static final int equipment_selected = 0x7f0b0034;

	public static final int fileClassification = 0x7f0b00aa;

	public static final int gridview = 0x7f0b0096;

	public static final int introduce_equip_list = 0x7f0b00a5;

	public static final int list_currentpage = 0x7f0b0036;

	public static final int list_totalpage = 0x7f0b0037;

	public static final int listview_more = 0x7f0b0032;

	public static final int ll_tab = 0x7f0b0000;

	public static final int main_iv_left = 0x7f0b0005;

	public static final int main_iv_right = 0x7f0b0006;

	/**
	 * main_tab (0x7f0b000b) is followed in value by radio_button0 to radio_button3, which hold
	 * 0x7f0b000c to 0x7f0b000f.
	 */
	public static final int main_tab = 0x7f0b000b;

	public static final int media_sound_seekbar = 0x7f0b0018;

	public static final int mediacontrol_left = 0x7f0b0011;

	public static final int mediacontrol_right = 0x7f0b0015;

	public static final int mediacontroller_play_left = 0x7f0b0012;

	public static final int mediacontroller_play_pause = 0x7f0b0013;

	public static final int mediacontroller_play_right = 0x7f0b0014;

	/**
	 * This id starts the run 0x7f0b0010 to 0x7f0b0018. The run also holds mediacontrol_left and
	 * mediacontrol_right, the three play ids, both time fields and media_sound_seekbar.
	 */
	public static final int mediacontroller_seekbar = 0x7f0b0010;

	public static final int mediacontroller_time_current = 0x7f0b0016;

	public static final int mediacontroller_time_total = 0x7f0b0017;

	public static final int menu_list = 0x7f0b0031;

	/**
	 * At 0x7f0b00b3, this is the highest value in the class. A string also named menu_settings
	 * exists at 0x7f08001f, and the two handles name different kinds of resource.
	 */
	public static final int menu_settings = 0x7f0b00b3;

	public static final int mhsv = 0x7f0b0001;

	public static final int myapp_version = 0x7f0b005b;

	public static final int myyue_aboutus = 0x7f0b005c;

	public static final int myyue_delete = 0x7f0b0058;

	public static final int myyue_share = 0x7f0b0057;

	public static final int myyue_suggest = 0x7f0b0059;

	public static final int myyue_update = 0x7f0b005a;

	public static final int new_btn_player_back = 0x7f0b0021;

	public static final int new_btn_player_back_ima = 0x7f0b0022;

	public static final int new_btn_push = 0x7f0b0024;

	public static final int new_btn_push_ima = 0x7f0b0025;

	public static final int new_btn_tvlist = 0x7f0b0026;

	public static final int new_btn_tvlist_ima = 0x7f0b0027;

	public static final int new_channel_coverflow = 0x7f0b005e;

	public static final int new_channel_cursor = 0x7f0b005f;

	public static final int new_channel_gridview = 0x7f0b0060;

	public static final int new_channel_listview = 0x7f0b0061;

	public static final int new_channel_search_btn = 0x7f0b005d;

	public static final int new_connect_name = 0x7f0b002f;

	public static final int new_endplay_button = 0x7f0b0030;

	public static final int new_fileClassification = 0x7f0b0023;

	public static final int new_mediacontroller_play_pause = 0x7f0b002d;

	/**
	 * This id holds 0x7f0b0029, far from mediacontroller_seekbar at 0x7f0b0010. The
	 * new_mediacontroller_* ids and the newvideoview_time_* ids fill 0x7f0b0029 through
	 * 0x7f0b002e.
	 */
	public static final int new_mediacontroller_seekbar = 0x7f0b0029;

	public static final int new_mediacontroller_sound_down = 0x7f0b002c;

	public static final int new_mediacontroller_sound_up = 0x7f0b002e;

	public static final int new_title_area = 0x7f0b0020;

	public static final int newvideoview_time_current = 0x7f0b002a;

	public static final int newvideoview_time_total = 0x7f0b002b;

	public static final int page_down = 0x7f0b0038;

	public static final int page_up = 0x7f0b0035;

	public static final int pagenum = 0x7f0b000a;

	public static final int pop_menu_text = 0x7f0b0033;

	public static final int progressBar1 = 0x7f0b001b;

	public static final int pupmenu_serial_title = 0x7f0b003a;

	public static final int radio_button0 = 0x7f0b000c;

	public static final int radio_button1 = 0x7f0b000d;

	public static final int radio_button2 = 0x7f0b000e;

	public static final int radio_button3 = 0x7f0b000f;

	public static final int recommend_edittext = 0x7f0b0064;

	public static final int recommend_gallery_image = 0x7f0b006a;

	public static final int recommend_scrollview = 0x7f0b006b;

	public static final int recommend_scrollview_childview = 0x7f0b006c;

	public static final int recommend_search_area = 0x7f0b0062;

	public static final int recommend_search_button = 0x7f0b0063;

	public static final int recommend_search_edittext_delete = 0x7f0b0065;

	public static final int recommend_top_gallery = 0x7f0b0019;

	public static final int recommend_top_gridview = 0x7f0b006d;

	public static final int recommend_top_selectedima = 0x7f0b001a;

	public static final int recommend_video_list_image = 0x7f0b0066;

	public static final int recommend_video_list_subtitle = 0x7f0b0069;

	public static final int recommend_video_list_title = 0x7f0b0068;

	public static final int recommend_video_videoorder = 0x7f0b0067;

	public static final int rl_scroll = 0x7f0b0002;

	public static final int serial_show_layout = 0x7f0b00a2;

	public static final int small_ratingbar = 0x7f0b009c;

	public static final int surface_view = 0x7f0b00a6;

	public static final int tab_aboutus_text = 0x7f0b0041;

	public static final int tab_content = 0x7f0b0003;

	/**
	 * The same name also belongs to a drawable (0x7f02006b) and a string (0x7f080015), but only
	 * this handle is a view id.
	 */
	public static final int tab_control_equipment = 0x7f0b0046;

	public static final int tab_control_noequipment = 0x7f0b0044;

	public static final int tab_control_title = 0x7f0b0043;

	public static final int tab_videointroduction = 0x7f0b0097;

	public static final int title_area = 0x7f0b00a7;

	public static final int tvinformation_back = 0x7f0b006e;

	public static final int tvinformation_image = 0x7f0b006f;

	public static final int tvinformation_title = 0x7f0b0070;

	/**
	 * The ids with this prefix form an unbroken run from 0x7f0b0071 (this one) to 0x7f0b0094
	 * (umeng_fb_submit). Within the run, the order differs from the order of the names.
	 */
	public static final int umeng_common_app = 0x7f0b0071;

	public static final int umeng_common_appIcon = 0x7f0b0072;

	public static final int umeng_common_description = 0x7f0b0079;

	public static final int umeng_common_notification = 0x7f0b0077;

	public static final int umeng_common_notification_controller = 0x7f0b0074;

	public static final int umeng_common_progress_bar = 0x7f0b007a;

	public static final int umeng_common_progress_text = 0x7f0b0073;

	public static final int umeng_common_rich_notification_cancel = 0x7f0b0076;

	public static final int umeng_common_rich_notification_continue = 0x7f0b0075;

	public static final int umeng_common_title = 0x7f0b0078;

	public static final int umeng_fb_age_spinner = 0x7f0b0092;

	public static final int umeng_fb_atomLinearLayout = 0x7f0b007b;

	public static final int umeng_fb_atom_left_margin = 0x7f0b007c;

	public static final int umeng_fb_atom_right_margin = 0x7f0b0080;

	public static final int umeng_fb_atomtxt = 0x7f0b007e;

	public static final int umeng_fb_bottom_sub = 0x7f0b0082;

	public static final int umeng_fb_btnSendFb = 0x7f0b0084;

	public static final int umeng_fb_bubble = 0x7f0b007d;

	public static final int umeng_fb_content = 0x7f0b0091;

	public static final int umeng_fb_conversation_title = 0x7f0b0081;

	public static final int umeng_fb_dev_reply = 0x7f0b0088;

	public static final int umeng_fb_editTxtFb = 0x7f0b0083;

	public static final int umeng_fb_exitBtn = 0x7f0b008c;

	public static final int umeng_fb_feedbackpreview = 0x7f0b0087;

	public static final int umeng_fb_gender_spinner = 0x7f0b0093;

	public static final int umeng_fb_goback_btn = 0x7f0b008f;

	public static final int umeng_fb_imgBtn_submitFb = 0x7f0b0085;

	public static final int umeng_fb_new_dev_reply_box = 0x7f0b008b;

	public static final int umeng_fb_new_reply_alert_title = 0x7f0b008a;

	public static final int umeng_fb_new_reply_notifier = 0x7f0b0086;

	public static final int umeng_fb_rootId = 0x7f0b008e;

	public static final int umeng_fb_see_detail_btn = 0x7f0b008d;

	public static final int umeng_fb_see_list_btn = 0x7f0b0090;

	public static final int umeng_fb_stateOrTime = 0x7f0b007f;

	public static final int umeng_fb_state_or_date = 0x7f0b0089;

	public static final int umeng_fb_submit = 0x7f0b0094;

	public static final int video_description = 0x7f0b00a4;

	public static final int video_introduction_scrollview = 0x7f0b009a;

	public static final int video_list_image = 0x7f0b0008;

	public static final int video_list_title = 0x7f0b0009;

	public static final int video_play_bottom = 0x7f0b0028;

	public static final int video_serial = 0x7f0b00a3;

	public static final int video_serial_title = 0x7f0b0095;

	public static final int videolist_show = 0x7f0b0039;

	/**
	 * viewpager is 0x7f0b0007, in the low block with main_iv_left, main_iv_right and the two
	 * video_list_* ids (0x7f0b0005 to 0x7f0b0009).
	 */
	public static final int viewpager = 0x7f0b0007;

	public static final int volume_add = 0x7f0b00b2;

	public static final int volume_icon = 0x7f0b00af;

	/**
	 * The capital B sets it apart from R$drawable.volume_ratingbar. The volume_* ids fill
	 * 0x7f0b00af through 0x7f0b00b2.
	 */
	public static final int volume_ratingBar = 0x7f0b00b1;

	public static final int volume_reduce = 0x7f0b00b0;
}
