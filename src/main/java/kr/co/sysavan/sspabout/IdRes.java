/*
 * Holds fixed integer view ids that both about screens look up with findViewById. AboutActivity's
 * button ids appear in both its landscape and portrait bars, so those lookups are scoped to a
 * parent layout. AboutParentActivity uses about_web, about_title, about_title_bar and
 * about_btn_back.
 */
package kr.co.sysavan.sspabout;

public final class IdRes {
	public static final int about_bottom_layout = 2131230726;
	public static final int about_btn_back = 2131230727;
	public static final int about_btn_notice = 2131230728;
	public static final int about_btn_smartbooks = 2131230729;
	public static final int about_btn_ssbooks = 2131230730;
	public static final int about_btn_staff = 2131230731;
	public static final int about_inc_bottom_layout = 2131230732;
	public static final int about_inc_bottom_layout_port = 2131230733;
	public static final int about_root_layout = 2131230734;
	public static final int about_title = 2131230735;
	public static final int about_title_bar = 2131230736;
	public static final int about_top_layout = 2131230737;
	public static final int about_web = 2131230738;
}
