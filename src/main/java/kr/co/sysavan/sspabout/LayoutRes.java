/*
 * Fixed layout ids: AboutActivity inflates about and AboutParentActivity inflates about_parent.
 */
package kr.co.sysavan.sspabout;

public final class LayoutRes {
	public static final int about = 2131361820;
	public static final int about_bottom = 2131361821;
	public static final int about_bottom_port = 2131361822;
	public static final int about_parent = 2131361823;
}
