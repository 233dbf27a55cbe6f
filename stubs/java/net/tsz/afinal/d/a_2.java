package net.tsz.afinal.d;

/**
 * Stand-in for afinal's download callback (AjaxCallBack, obfuscated a_2): the app overrides these
 * three; b_2 calls them on the main thread.
 */
public abstract class a_2<T> {

	/** Progress: bytes in all and bytes so far; the last call has current == count. */
	public void a(long count, long current) {
	}

	/** The download ended well; comes after the last progress call. */
	public void a(T t) {
	}

	/** The download failed: HTTP status (0 for an I/O error) and its reason. */
	public void a(Throwable t, int errorNo, String strMsg) {
	}
}
