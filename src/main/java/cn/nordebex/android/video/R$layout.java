/*
 * Gives each of forty-four layout resources an int handle for setContentView or
 * LayoutInflater.inflate. The values start at 0x7f030000 and rise by one with each declaration in
 * ASCII name order, ending at 0x7f03002b. Classes that reference these compile-time constants hold
 * copies of the numbers and must be recompiled if a value changes.
 */
package cn.nordebex.android.video;

public final class R$layout {
	/**
	 * It shares its name with R$menu.activity_main (0x7f0a0000); this handle inflates as a layout
	 * and that one as a menu.
	 */
	public static final int activity_main = 0x7f030000;

	public static final int gridviewitem = 0x7f030001;

	public static final int guide = 0x7f030002;

	/**
	 * The guide* names sort by spelling, so guidefive and guidefour come before guideone,
	 * guidethree and guidetwo, giving 0x7f030003 to 0x7f030007 in that order.
	 */
	public static final int guidefive = 0x7f030003;

	public static final int guidefour = 0x7f030004;

	public static final int guideone = 0x7f030005;

	public static final int guidethree = 0x7f030006;

	public static final int guidetwo = 0x7f030007;

	public static final int homepage_tabgroup_item = 0x7f030008;

	public static final int main = 0x7f030009;

	public static final int mediacontroller = 0x7f03000a;

	public static final int mygalleryguide = 0x7f03000b;

	public static final int myprogressdialog = 0x7f03000c;

	public static final int newchannel_listview_item = 0x7f03000d;

	public static final int newvideoview = 0x7f03000e;

	public static final int pop_menu = 0x7f03000f;

	public static final int pop_menu_item = 0x7f030010;

	public static final int pup_menu_scroll = 0x7f030011;

	public static final int pupmenu_gridview_item = 0x7f030012;

	public static final int tab_aboutus = 0x7f030013;

	public static final int tab_control = 0x7f030014;

	public static final int tab_control_listitem = 0x7f030015;

	public static final int tab_control_yaokong = 0x7f030016;

	public static final int tab_myyue = 0x7f030017;

	public static final int tab_newchannel = 0x7f030018;

	public static final int tab_recommend_gridview_item = 0x7f030019;

	public static final int tab_recommend_top_gallery_item = 0x7f03001a;

	public static final int tab_recommend_view = 0x7f03001b;

	public static final int tvinformation = 0x7f03001c;

	public static final int umeng_common_download_notification = 0x7f03001d;

	public static final int umeng_fb_atom = 0x7f03001e;

	public static final int umeng_fb_conversation = 0x7f03001f;

	public static final int umeng_fb_conversation_item = 0x7f030020;

	public static final int umeng_fb_conversations = 0x7f030021;

	public static final int umeng_fb_conversations_item = 0x7f030022;

	public static final int umeng_fb_list_item = 0x7f030023;

	public static final int umeng_fb_new_reply_alert_dialog = 0x7f030024;

	public static final int umeng_fb_send_feedback = 0x7f030025;

	public static final int video_serial_gridview_item = 0x7f030026;

	public static final int videogridview = 0x7f030027;

	public static final int videointroduction = 0x7f030028;

	public static final int videointroduction_equipment_list = 0x7f030029;

	public static final int videoview = 0x7f03002a;

	public static final int volume_view = 0x7f03002b;
}
