/*
 * Holds fixed integer ids for drawable resources, passed to ImageView.setImageResource by the two
 * about screens. AboutActivity sets one of four tab title images when a tab is clicked.
 * AboutParentActivity chooses a privacy, terms or notice title in an _en or _ko variant, plus the
 * new-style title bar and close button. The ids are literals, not generated references, so each
 * must equal the id the packaged resources assign to that drawable.
 */
package kr.co.sysavan.sspabout;

public final class DrawableRes {
	public static final int about_bottom_bar = 2131165268;
	public static final int about_bottom_bar_port = 2131165269;

	public static final int about_btn_back = 2131165270;
	public static final int about_btn_back_normal = 2131165271;

	public static final int about_btn_close = 2131165272;
	/**
	 * about_btn_close_new and about_title_bar_new are set by setHeaderImages for every page type
	 * and language.
	 */
	public static final int about_btn_close_new = 2131165273;
	public static final int about_btn_faq_normal = 2131165274;
	public static final int about_btn_faq_port_normal = 2131165275;
	public static final int about_btn_faq_port_press = 2131165276;
	public static final int about_btn_faq_press = 2131165277;

	public static final int about_btn_notice = 2131165278;
	public static final int about_btn_notice_normal = 2131165279;
	public static final int about_btn_notice_port = 2131165280;
	public static final int about_btn_notice_port_normal = 2131165281;
	public static final int about_btn_notice_port_press = 2131165282;
	public static final int about_btn_notice_press = 2131165283;

	public static final int about_btn_recommend = 2131165284;
	public static final int about_btn_recommend_normal = 2131165285;
	public static final int about_btn_recommend_port = 2131165286;
	public static final int about_btn_recommend_port_normal = 2131165287;
	public static final int about_btn_recommend_port_press = 2131165288;
	public static final int about_btn_recommend_press = 2131165289;
	public static final int about_btn_smartbooks = 2131165290;
	public static final int about_btn_smartbooks_normal = 2131165291;
	public static final int about_btn_smartbooks_port = 2131165292;
	public static final int about_btn_smartbooks_port_normal = 2131165293;
	public static final int about_btn_smartbooks_port_press = 2131165294;
	public static final int about_btn_smartbooks_press = 2131165295;
	public static final int about_btn_ssbooks = 2131165296;
	public static final int about_btn_ssbooks_normal = 2131165297;
	public static final int about_btn_ssbooks_port = 2131165298;
	public static final int about_btn_ssbooks_port_normal = 2131165299;
	public static final int about_btn_ssbooks_port_press = 2131165300;
	public static final int about_btn_ssbooks_press = 2131165301;
	public static final int about_btn_staff = 2131165302;
	public static final int about_btn_staff_normal = 2131165303;
	public static final int about_btn_staff_port = 2131165304;
	public static final int about_btn_staff_port_normal = 2131165305;
	public static final int about_btn_staff_port_press = 2131165306;
	public static final int about_btn_staff_press = 2131165307;

	public static final int about_title_bar = 2131165308;
	public static final int about_title_bar_new = 2131165309;
	public static final int about_title_help = 2131165310;
	/**
	 * about_title_notice is the notice tab header in AboutActivity, separate from the _en and _ko
	 * notice titles used by AboutParentActivity.
	 */
	public static final int about_title_notice = 2131165311;
	/**
	 * setHeaderImages chooses between each _en and _ko pair, taking the _ko member only for the
	 * language code "ko".
	 */
	public static final int about_title_notice_en = 2131165312;
	public static final int about_title_notice_ko = 2131165313;
	public static final int about_title_privacy_en = 2131165314;
	public static final int about_title_privacy_ko = 2131165315;
	public static final int about_title_recommend = 2131165316;
	public static final int about_title_smartbooks = 2131165317;
	public static final int about_title_ssbooks = 2131165318;
	public static final int about_title_staff = 2131165319;
	public static final int about_title_terms_en = 2131165320;
	public static final int about_title_terms_ko = 2131165321;
	public static final int about_title_to_parent = 2131165322;
}
