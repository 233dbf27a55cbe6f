package net.tsz.afinal;

import net.tsz.afinal.d.a_2;
import net.tsz.afinal.d.c;

/**
 * Stand-in for afinal's FinalHttp (obfuscated): a = download(url, target, isResume, callBack).
 * It downloads for real over HTTP to the target file, see {@link c}.
 */
public class b_2 {
	public <T> c<T> a(String url, String target, boolean isResume, a_2<T> callBack) {
		c<T> handler = new c<T>(url, target, isResume, callBack);
		handler.start();
		return handler;
	}
}
