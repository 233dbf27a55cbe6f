package net.tsz.afinal.d;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for afinal's HttpHandler (obfuscated): e = isStop, f = stop. Downloads url into the
 * target file on its own thread (resuming with a Range request when asked and the file exists),
 * reports progress at most once a second and always a last a(total, total), then a(file); an HTTP
 * status of 300 or more, or an I/O error, ends in a(throwable, status, message).
 */
public class c<T> extends Thread {
	private final String url;
	private final String target;
	private final boolean isResume;
	private final a_2<T> callBack;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean stopped;

	public c(String url, String target, boolean isResume, a_2<T> callBack) {
		this.url = url;
		this.target = target;
		this.isResume = isResume;
		this.callBack = callBack;
	}

	public boolean e() {
		return stopped;
	}

	public void f() {
		stopped = true;
	}

	@Override
	public void run() {
		try {
			File file = new File(target);
			long start = isResume && file.isFile() ? file.length() : 0;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (start > 0) {
				connection.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int status = connection.getResponseCode();
			if (status >= 300) {
				failure(new IOException(connection.getResponseMessage()), status, connection.getResponseMessage());
				return;
			}
			if (status != HttpURLConnection.HTTP_PARTIAL) {
				start = 0;
			}
			long length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(file, start > 0);
			long current = start;
			long reported = 0;
			byte[] buffer = new byte[8192];
			try {
				for (int n; !stopped && (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					current += n;
					if (length > 0 && current < start + length && System.currentTimeMillis() - reported >= 1000) {
						reported = System.currentTimeMillis();
						progress(start + length, current);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (stopped) {
				return;
			}
			progress(current, current);
			final File done = file;
			main.post(new Runnable() {
				@SuppressWarnings("unchecked")
				public void run() {
					callBack.a((T) done);
				}
			});
		} catch (Exception e) {
			failure(e, 0, e.getMessage());
		}
	}

	private void progress(final long count, final long current) {
		main.post(new Runnable() {
			public void run() {
				callBack.a(count, current);
			}
		});
	}

	private void failure(final Throwable t, final int errorNo, final String strMsg) {
		main.post(new Runnable() {
			public void run() {
				callBack.a(t, errorNo, strMsg);
			}
		});
	}
}
