package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.d.a_2;
import net.tsz.afinal.d.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for afinal's FinalHttp (obfuscated b_2), download only: an HTTP GET of the address into
 * the target file on a thread of its own, resumed with a Range request when asked and the file is
 * there; progress (at most once a second, and always at the end with current == count), then
 * success or failure reach the callback on the main thread.
 */
public class b_2 {
	private static final long RATE = 1000;
	private final Handler main = new Handler(Looper.getMainLooper());

	/** Downloads url to target; isResume goes on from the bytes the file already has. */
	public c<File> a(final String url, final String target, final boolean isResume, final a_2<File> callBack) {
		final c<File> handler = new c<File>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url, new File(target), isResume, callBack, handler);
			}
		}, "afinal-download").start();
		return handler;
	}

	private void download(String url, final File file, boolean isResume, final a_2<File> callBack, final c<File> handler) {
		try {
			long have = isResume && file.exists() ? file.length() : 0;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (have > 0) {
				connection.setRequestProperty("Range", "bytes=" + have + "-");
			}
			final int status = connection.getResponseCode();
			if (status >= 300) {
				final String reason = status == 416 ? "maybe you have download complete." : connection.getResponseMessage();
				post(handler, new Runnable() {
					public void run() {
						callBack.a(new IOException(reason), status, reason);
					}
				});
				return;
			}
			if (status != 206) {
				have = 0;
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			long length = connection.getContentLength();
			long total = length < 0 ? -1 : have + length;
			long current = have;
			long last = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file, have > 0);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					if (handler.e()) {
						return;
					}
					out.write(buffer, 0, n);
					current += n;
					long now = System.currentTimeMillis();
					if (total > 0 && current < total && now - last >= RATE) {
						last = now;
						progress(handler, callBack, total, current);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			progress(handler, callBack, total < 0 ? current : total, current);
			post(handler, new Runnable() {
				public void run() {
					callBack.a(file);
				}
			});
		} catch (final IOException e) {
			post(handler, new Runnable() {
				public void run() {
					callBack.a(e, 0, String.valueOf(e.getMessage()));
				}
			});
		}
	}

	private void progress(c<File> handler, final a_2<File> callBack, final long count, final long current) {
		post(handler, new Runnable() {
			public void run() {
				callBack.a(count, current);
			}
		});
	}

	/** Runs the callback on the main thread unless the download was stopped meanwhile. */
	private void post(final c<File> handler, final Runnable callback) {
		main.post(new Runnable() {
			public void run() {
				if (!handler.e()) {
					callback.run();
				}
			}
		});
	}
}
