package net.tsz.afinal.d;

/**
 * Stand-in for afinal's running request (HttpHandler, obfuscated c): b_2 hands it back for one
 * download, which f() stops.
 */
public class c<T> {
	private volatile boolean stopped;

	/** Whether the download was stopped. */
	public boolean e() {
		return stopped;
	}

	/** Stops the download; no callback follows. */
	public void f() {
		stopped = true;
	}
}
