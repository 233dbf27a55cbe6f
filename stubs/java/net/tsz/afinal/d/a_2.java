package net.tsz.afinal.d;

/**
 * Stand-in for afinal's AjaxCallBack (obfuscated): a(count, current) = onLoading, a(t) = onSuccess,
 * a(t, errorNo, strMsg) = onFailure. All run on the main thread.
 */
public class a_2<T> {
	public void a(long count, long current) {
	}

	public void a(T t) {
	}

	public void a(Throwable t, int errorNo, String strMsg) {
	}
}
