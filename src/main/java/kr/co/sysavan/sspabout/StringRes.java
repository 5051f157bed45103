/*
 * Fixed string resource ids. connection_failed is the toast text both about screens show when
 * isNetworkAvailable returns false. Each value must equal the id the packaged resources assign to
 * that string.
 */
package kr.co.sysavan.sspabout;

public final class StringRes {

	public static final int connection_failed = 2131427415;
	
	public static final int sspatcher_check_update = 2131427447;
	public static final int sspatcher_dlg_cancel = 2131427448;
	public static final int sspatcher_dlg_confirm = 2131427449;
	public static final int sspatcher_dlg_exit = 2131427450;
	public static final int sspatcher_dlg_retry = 2131427451;
	public static final int sspatcher_dlg_update = 2131427452;
	public static final int sspatcher_fatal_dlg_title = 2131427453;
	public static final int sspatcher_fatal_failed_to_connect_to_server = 2131427454;
	public static final int sspatcher_notice_dlg_title = 2131427455;
	public static final int sspatcher_patcher_updating_now = 2131427456;
}
