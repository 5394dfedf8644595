/*
 * Gives string resources int handles for Context.getString, getText and similar calls.
 * Declarations follow ASCII order, so the uppercase UM* and VideoView_* names precede the
 * lowercase ones. The values follow a separate order, from 0x7f080000 (main_home) up to 0x7f08005d
 * (UMDialog_InstallAPK). Several names repeat names found in R$id or R$drawable, with different
 * values.
 */
package cn.nordebex.android.video;

public final class R$string {
	/**
	 * The UM* strings fill 0x7f080038 through 0x7f08005d, the top of the range.
	 * UMEmptyFbNotAllowed is the lowest of them and UMDialog_InstallAPK the highest.
	 */
	public static final int UMAppUpdate = 0x7f08005a;

	public static final int UMBreak_Network = 0x7f080055;

	public static final int UMContentTooLong = 0x7f080039;

	public static final int UMDeleteFeedback = 0x7f08004f;

	public static final int UMDeleteMsg = 0x7f080051;

	public static final int UMDeleteThread = 0x7f08004d;

	public static final int UMDialog_InstallAPK = 0x7f08005d;

	public static final int UMEmptyFbNotAllowed = 0x7f080038;

	/**
	 * In their low bytes, the UMFbList_ListItem_State_* values run ReSend 0x3a, Sending 0x3b,
	 * Resending 0x3c and Fail 0x3d. The UMFb_Atom_State_* set continues with Fail 0x3e, Sending
	 * 0x3f, Resending 0x40 and Resend 0x41. ReSend and Resend differ only in case.
	 */
	public static final int UMFbList_ListItem_State_Fail = 0x7f08003d;

	public static final int UMFbList_ListItem_State_ReSend = 0x7f08003a;

	public static final int UMFbList_ListItem_State_Resending = 0x7f08003c;

	public static final int UMFbList_ListItem_State_Sending = 0x7f08003b;

	public static final int UMFb_Atom_State_Fail = 0x7f08003e;

	public static final int UMFb_Atom_State_Resend = 0x7f080041;

	public static final int UMFb_Atom_State_Resending = 0x7f080040;

	public static final int UMFb_Atom_State_Sending = 0x7f08003f;

	public static final int UMFeedbackContent = 0x7f080046;

	public static final int UMFeedbackConversationTitle = 0x7f080044;

	public static final int UMFeedbackGoBack = 0x7f080048;

	public static final int UMFeedbackGotIt = 0x7f080049;

	public static final int UMFeedbackListTitle = 0x7f080043;

	public static final int UMFeedbackSeeDetail = 0x7f08004a;

	public static final int UMFeedbackSummit = 0x7f080047;

	public static final int UMFeedbackTitle = 0x7f080045;

	public static final int UMFeedbackUmengTitle = 0x7f080042;

	public static final int UMGprsCondition = 0x7f080058;

	public static final int UMNewReplyAlertTitle = 0x7f08004c;

	public static final int UMNewReplyFlick = 0x7f080052;

	public static final int UMNewReplyHint = 0x7f080054;

	public static final int UMNewReplyTitle = 0x7f080053;

	public static final int UMNewVersion = 0x7f080057;

	public static final int UMNotNow = 0x7f08005b;

	public static final int UMResendFeedback = 0x7f080050;

	public static final int UMToast_IsUpdating = 0x7f08005c;

	public static final int UMUpdateNow = 0x7f080059;

	public static final int UMUpdateTitle = 0x7f080056;

	public static final int UMViewFeedback = 0x7f08004e;

	public static final int UMViewThread = 0x7f08004b;

	/**
	 * VideoView_error_title, the two VideoView_error_text_* strings and this button take
	 * 0x7f080023 to 0x7f080026.
	 */
	public static final int VideoView_error_button = 0x7f080026;

	public static final int VideoView_error_text_invalid_progressive_playback = 0x7f080024;

	public static final int VideoView_error_text_unknown = 0x7f080025;

	public static final int VideoView_error_title = 0x7f080023;

	public static final int app_name = 0x7f08001d;

	public static final int back = 0x7f080028;

	public static final int hello_world = 0x7f08001e;

	public static final int image_context_description = 0x7f08002f;

	public static final int init_decoders = 0x7f080021;

	/**
	 * main_home, main_channel, main_control and main_myyue hold 0x7f080000 to 0x7f080003 in that
	 * order, the lowest values in the class.
	 */
	public static final int main_channel = 0x7f080001;

	public static final int main_control = 0x7f080002;

	public static final int main_home = 0x7f080000;

	public static final int main_myyue = 0x7f080003;

	public static final int mediacontroller_play_pause = 0x7f080027;

	/**
	 * It has the same name as the view id R$id.menu_settings (0x7f0b00b3), but this handle,
	 * 0x7f08001f, names text.
	 */
	public static final int menu_settings = 0x7f08001f;

	/**
	 * The myyue_* strings span 0x7f080005 to 0x7f08000a. View ids with the same names hold
	 * different values; for example, myyue_share is 0x7f0b0057 in R$id against 0x7f080005 here.
	 */
	public static final int myyue_aboutus = 0x7f08000a;

	public static final int myyue_delete = 0x7f080006;

	public static final int myyue_pingfen = 0x7f080009;

	public static final int myyue_share = 0x7f080005;

	public static final int myyue_suggest = 0x7f080007;

	public static final int myyue_update = 0x7f080008;

	public static final int new_channel_actor = 0x7f08000f;

	public static final int new_channel_director = 0x7f08000e;

	public static final int new_channel_juji = 0x7f080011;

	public static final int new_channel_juqing = 0x7f080012;

	public static final int new_channel_pingfen = 0x7f08000d;

	public static final int new_channel_search_hint = 0x7f080013;

	public static final int new_channel_tuijian = 0x7f08000c;

	public static final int new_channel_type = 0x7f080010;

	public static final int newsplay_end = 0x7f08002d;

	public static final int popupmen_cancle = 0x7f08002c;

	public static final int recommend_title = 0x7f080004;

	public static final int suggesstion_edittext_hint = 0x7f08000b;

	public static final int suggesstion_tijiao = 0x7f08002b;

	public static final int tab_aboutus = 0x7f080016;

	public static final int tab_aboutus_bottom = 0x7f08001c;

	public static final int tab_aboutus_text = 0x7f080019;

	public static final int tab_aboutus_title = 0x7f080018;

	public static final int tab_aboutus_url = 0x7f08001b;

	public static final int tab_aboutus_videotext = 0x7f08001a;

	/**
	 * This text handle is 0x7f080015. The drawable and the view id with the same name are separate
	 * resources with their own values.
	 */
	public static final int tab_control_equipment = 0x7f080015;

	public static final int tab_control_noequipment = 0x7f080014;

	public static final int tit_test = 0x7f080029;

	public static final int title_activity_main = 0x7f080020;

	public static final int tv_list = 0x7f08002a;

	/**
	 * The umeng_common_* strings occupy 0x7f080030 through 0x7f080037, directly below the UM*
	 * block.
	 */
	public static final int umeng_common_action_cancel = 0x7f080034;

	public static final int umeng_common_action_continue = 0x7f080033;

	public static final int umeng_common_action_info_exist = 0x7f080030;

	public static final int umeng_common_action_pause = 0x7f080032;

	public static final int umeng_common_download_failed = 0x7f080037;

	public static final int umeng_common_download_notification_prefix = 0x7f080035;

	public static final int umeng_common_info_interrupt = 0x7f080031;

	public static final int umeng_common_network_break_alert = 0x7f080036;

	public static final int version = 0x7f080017;

	public static final int videoplay_time = 0x7f08002e;

	public static final int vitamio_theme_app_name = 0x7f080022;
}
