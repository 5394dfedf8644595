/*
 * Gives drawable resources fixed int handles for calls such as Resources.getDrawable or
 * ImageView.setImageResource. Declarations run in ASCII order, and the values rise with them from
 * 0x7f020000 to 0x7f0200c1; screen_background, at 0x7f0200c2, is the exception. Each field is a
 * compile-time constant, so classes that reference it hold the number itself, and changing a value
 * here means recompiling them. No handle here can equal one in the other R$ classes, because their
 * second byte differs from 0x02.
 */
package cn.nordebex.android.video;

public final class R$drawable {
	/**
	 * This is the lowest handle in the class, 0x7f020000. It sorts before aboutus_bg because '_'
	 * precedes 'u' in ASCII.
	 */
	public static final int about_us_close = 0x7f020000;

	public static final int aboutus_bg = 0x7f020001;

	public static final int aboutus_bottom = 0x7f020002;

	public static final int add = 0x7f020003;

	public static final int arrow = 0x7f020004;

	public static final int bg = 0x7f020005;

	/**
	 * The back-button handles sit side by side: back_normal is 0x7f020006, its _bg form
	 * 0x7f020007, back_selected 0x7f020008 and its _bg form 0x7f020009.
	 */
	public static final int button_back_normal = 0x7f020006;

	public static final int button_back_normal_bg = 0x7f020007;

	public static final int button_back_selected = 0x7f020008;

	public static final int button_back_selected_bg = 0x7f020009;

	public static final int button_cancel_normal = 0x7f02000a;

	public static final int button_cancel_normal_bg = 0x7f02000b;

	public static final int button_control_normal = 0x7f02000c;

	public static final int button_control_selected = 0x7f02000d;

	public static final int button_endplay_normal = 0x7f02000e;

	public static final int button_endplay_selected = 0x7f02000f;

	public static final int button_haspush_normal = 0x7f020010;

	public static final int button_haspush_selected = 0x7f020011;

	public static final int button_play_normal = 0x7f020012;

	public static final int button_play_selected = 0x7f020013;

	public static final int button_push_normal = 0x7f020014;

	public static final int button_push_selected = 0x7f020015;

	public static final int button_search_normal = 0x7f020016;

	public static final int button_search_normal_bg = 0x7f020017;

	public static final int button_search_selected = 0x7f020018;

	public static final int button_search_selected_bg = 0x7f020019;

	public static final int button_selectedvideo_normal = 0x7f02001a;

	public static final int button_selectedvideo_selected = 0x7f02001b;

	public static final int button_sousuo_normal = 0x7f02001c;

	public static final int button_sousuo_selected = 0x7f02001d;

	public static final int button_token_search_normal = 0x7f02001e;

	public static final int button_token_search_selected = 0x7f02001f;

	public static final int coverflow_select_bar = 0x7f020020;

	/**
	 * The highlight variant sorts before the normal one, so it gets the lower value of the pair,
	 * 0x7f020021 against 0x7f020022.
	 */
	public static final int dian_highlight = 0x7f020021;

	public static final int dian_normal = 0x7f020022;

	public static final int duigou = 0x7f020023;

	public static final int equipment = 0x7f020024;

	/**
	 * five, four, one, three and two are ordered by spelling, not by number. Their low bytes
	 * therefore run 0x25, 0x26, 0x42, 0x71 and 0x82.
	 */
	public static final int five = 0x7f020025;

	public static final int four = 0x7f020026;

	public static final int full_star = 0x7f020027;

	public static final int home_gallery_default = 0x7f020028;

	public static final int ic_action_search = 0x7f020029;

	public static final int ic_launcher = 0x7f02002a;

	public static final int icon = 0x7f02002b;

	public static final int line = 0x7f02002c;

	public static final int list_defualt_pic = 0x7f02002d;

	/**
	 * A view id shares this name, R$id.listview_more, but it has the different value 0x7f0b0032.
	 * Passing one where the other is expected reaches another resource.
	 */
	public static final int listview_more = 0x7f02002e;

	public static final int logo = 0x7f02002f;

	public static final int main_scroll_left = 0x7f020030;

	public static final int main_scroll_right = 0x7f020031;

	public static final int main_tab_radio_bg_selected = 0x7f020032;

	public static final int mediacontroller_bg = 0x7f020033;

	/**
	 * Digits sort before '_', so pause01 and pause02 take 0x7f020034 and 0x7f020035, and
	 * pause_button follows at 0x7f020036. The play01, play02 and play_button handles repeat the
	 * same pattern at 0x7f020037 to 0x7f020039.
	 */
	public static final int mediacontroller_pause01 = 0x7f020034;

	public static final int mediacontroller_pause02 = 0x7f020035;

	public static final int mediacontroller_pause_button = 0x7f020036;

	public static final int mediacontroller_play01 = 0x7f020037;

	public static final int mediacontroller_play02 = 0x7f020038;

	public static final int mediacontroller_play_button = 0x7f020039;

	public static final int mediacontroller_seekbar = 0x7f02003a;

	public static final int mediacontroller_seekbar01 = 0x7f02003b;

	public static final int mediacontroller_seekbar02 = 0x7f02003c;

	public static final int mediacontroller_seekbar_thumb = 0x7f02003d;

	public static final int myyue_background = 0x7f02003e;

	public static final int myyue_line = 0x7f02003f;

	public static final int nav = 0x7f020040;

	public static final int newsplay_endplay_bg = 0x7f020041;

	public static final int one = 0x7f020042;

	/**
	 * page1 to page4 take the consecutive handles 0x7f020043 to 0x7f020046.
	 */
	public static final int page1 = 0x7f020043;

	public static final int page2 = 0x7f020044;

	public static final int page3 = 0x7f020045;

	public static final int page4 = 0x7f020046;

	/**
	 * The page_down_* and page_up_* handles (0x7f020047 to 0x7f02004a) follow page4 because '_'
	 * sorts after digits. Within each pair, invalid precedes normal.
	 */
	public static final int page_down_invalid = 0x7f020047;

	public static final int page_down_normal = 0x7f020048;

	public static final int page_up_invalid = 0x7f020049;

	public static final int page_up_normal = 0x7f02004a;

	public static final int pause_normal = 0x7f02004b;

	public static final int play_sound_down = 0x7f02004c;

	public static final int play_sound_down_normal = 0x7f02004d;

	public static final int play_sound_down_selected = 0x7f02004e;

	public static final int play_sound_up = 0x7f02004f;

	public static final int play_sound_up_normal = 0x7f020050;

	public static final int play_sound_up_selected = 0x7f020051;

	public static final int play_video_play = 0x7f020052;

	public static final int play_video_sound_bg = 0x7f020053;

	public static final int play_videoplay_bg = 0x7f020054;

	public static final int player_left = 0x7f020055;

	public static final int player_right = 0x7f020056;

	public static final int player_sound = 0x7f020057;

	public static final int popupmenu_cancle_button = 0x7f020058;

	public static final int pup_item_text_normal = 0x7f020059;

	public static final int pupmenu_gridview_bg = 0x7f02005a;

	public static final int pupmenu_listview_bg = 0x7f02005b;

	public static final int pupmenu_selected_bg = 0x7f02005c;

	public static final int rb_homepagemain_blue_bg = 0x7f02005d;

	public static final int recommend_search_button = 0x7f02005e;

	public static final int recommend_search_edittext_bg = 0x7f02005f;

	public static final int recommend_serach_bg = 0x7f020060;

	public static final int reduce = 0x7f020061;

	/**
	 * This handle breaks the rising order. It is declared between reduce (0x7f020061) and
	 * seekbar_style (0x7f020062), but it holds 0x7f0200c2, the highest value in the class. Code
	 * that walks drawable handles by consecutive value meets it after wmt_ratingbar_on, not after
	 * reduce.
	 */
	public static final int screen_background = 0x7f0200c2;

	public static final int seekbar_style = 0x7f020062;

	public static final int serial_list_normal = 0x7f020063;

	public static final int serial_list_selected = 0x7f020064;

	public static final int smallbar_bg = 0x7f020065;

	public static final int star_highlight = 0x7f020066;

	public static final int star_normal = 0x7f020067;

	public static final int suggesstion_textview_bg = 0x7f020068;

	public static final int suggesstion_title_tijiao = 0x7f020069;

	public static final int tab_btn_bg = 0x7f02006a;

	/**
	 * The same name also labels a view id (0x7f0b0046) and a string (0x7f080015). All three are
	 * separate handles, so the R$ class named in a call decides which resource it gets.
	 */
	public static final int tab_control_equipment = 0x7f02006b;

	public static final int tab_control_line = 0x7f02006c;

	public static final int tab_control_noequipment = 0x7f02006d;

	public static final int tab_title_back = 0x7f02006e;

	public static final int tabbar_background = 0x7f02006f;

	public static final int test = 0x7f020070;

	public static final int three = 0x7f020071;

	public static final int title_back = 0x7f020072;

	public static final int title_back_normal = 0x7f020073;

	public static final int title_back_press = 0x7f020074;

	public static final int title_bg = 0x7f020075;

	public static final int token_channel_highlight = 0x7f020076;

	public static final int token_channel_normal = 0x7f020077;

	public static final int token_control_normal = 0x7f020078;

	public static final int token_control_selected = 0x7f020079;

	public static final int token_delete = 0x7f02007a;

	public static final int token_home_highlight = 0x7f02007b;

	public static final int token_home_normal = 0x7f02007c;

	public static final int token_mine_highlight = 0x7f02007d;

	public static final int token_mine_normal = 0x7f02007e;

	public static final int token_search = 0x7f02007f;

	public static final int top_gallery_banner = 0x7f020080;

	public static final int tv_token = 0x7f020081;

	public static final int two = 0x7f020082;

	/**
	 * Handles with this name prefix occupy one unbroken run, 0x7f020083 through 0x7f02009b, held
	 * together by the name order.
	 */
	public static final int umeng_common_gradient_green = 0x7f020083;

	public static final int umeng_common_gradient_orange = 0x7f020084;

	public static final int umeng_common_gradient_red = 0x7f020085;

	public static final int umeng_fb_bar_bg = 0x7f020086;

	public static final int umeng_fb_blank_selector = 0x7f020087;

	public static final int umeng_fb_bottom_banner = 0x7f020088;

	public static final int umeng_fb_dev_bubble = 0x7f020089;

	public static final int umeng_fb_gradient_green = 0x7f02008a;

	public static final int umeng_fb_gradient_orange = 0x7f02008b;

	public static final int umeng_fb_gray_frame = 0x7f02008c;

	public static final int umeng_fb_list_item = 0x7f02008d;

	public static final int umeng_fb_list_item_pressed = 0x7f02008e;

	public static final int umeng_fb_list_item_selector = 0x7f02008f;

	public static final int umeng_fb_point_new = 0x7f020090;

	public static final int umeng_fb_point_normal = 0x7f020091;

	public static final int umeng_fb_see_list_normal = 0x7f020092;

	public static final int umeng_fb_see_list_pressed = 0x7f020093;

	public static final int umeng_fb_see_list_selector = 0x7f020094;

	public static final int umeng_fb_statusbar_icon = 0x7f020095;

	public static final int umeng_fb_submit_selector = 0x7f020096;

	public static final int umeng_fb_top_banner = 0x7f020097;

	public static final int umeng_fb_user_bubble = 0x7f020098;

	public static final int umeng_fb_write_normal = 0x7f020099;

	public static final int umeng_fb_write_pressed = 0x7f02009a;

	public static final int umeng_fb_write_selector = 0x7f02009b;

	/**
	 * The video_* names sort before videointroduction_* and videoplay_* because '_' precedes
	 * letters in ASCII. As a result they take 0x7f02009c to 0x7f0200a5, ahead of
	 * videointroduction_play_button at 0x7f0200a6.
	 */
	public static final int video_gridview_bg = 0x7f02009c;

	public static final int video_introduction_serial_bg = 0x7f02009d;

	public static final int video_play_pause = 0x7f02009e;

	public static final int video_play_thumb_normal = 0x7f02009f;

	public static final int video_play_thumb_selected = 0x7f0200a0;

	public static final int video_player_control_ff_h = 0x7f0200a1;

	public static final int video_player_control_ff_h_press = 0x7f0200a2;

	public static final int video_player_control_rew_h = 0x7f0200a3;

	public static final int video_player_control_rew_h_press = 0x7f0200a4;

	public static final int video_volumn_bg = 0x7f0200a5;

	public static final int videointroduction_play_button = 0x7f0200a6;

	public static final int videolist_gridview_bg = 0x7f0200a7;

	public static final int videoplay_back_button = 0x7f0200a8;

	public static final int videoplay_haspush_button = 0x7f0200a9;

	public static final int videoplay_line = 0x7f0200aa;

	public static final int videoplay_pause_normal = 0x7f0200ab;

	public static final int videoplay_pause_selected = 0x7f0200ac;

	public static final int videoplay_play_bg = 0x7f0200ad;

	public static final int videoplay_play_normal = 0x7f0200ae;

	public static final int videoplay_play_selected = 0x7f0200af;

	public static final int videoplay_progress_seekbar = 0x7f0200b0;

	public static final int videoplay_push_button = 0x7f0200b1;

	public static final int videoplay_rewind_normal = 0x7f0200b2;

	public static final int videoplay_rewind_selected = 0x7f0200b3;

	public static final int videoplay_seekbar = 0x7f0200b4;

	public static final int videoplay_speed_normal = 0x7f0200b5;

	public static final int videoplay_speed_selected = 0x7f0200b6;

	public static final int videoplay_videolist_button = 0x7f0200b7;

	public static final int videoplay_videoprogress_bg = 0x7f0200b8;

	public static final int videoplay_videoprogress_button = 0x7f0200b9;

	public static final int videoplay_videoprogress_form = 0x7f0200ba;

	public static final int videoplay_videovolum_bg = 0x7f0200bb;

	public static final int videoplay_videovolume_button = 0x7f0200bc;

	public static final int videoplay_volume = 0x7f0200bd;

	/**
	 * volume is 0x7f0200be and volume_ratingbar 0x7f0200bf. The view id R$id.volume_ratingBar
	 * differs from it only in the case of one letter, and Java names are case-sensitive, so the
	 * two never resolve to each other.
	 */
	public static final int volume = 0x7f0200be;

	public static final int volume_ratingbar = 0x7f0200bf;

	public static final int wmt_ratingbar_off = 0x7f0200c0;

	/**
	 * At 0x7f0200c1, this is the last value in the rising run; screen_background holds the value
	 * one above it.
	 */
	public static final int wmt_ratingbar_on = 0x7f0200c1;
}
