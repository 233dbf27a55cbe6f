package com.prirenia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import standin.sdk.AdServer;

/** What the SDK's code-built screens show and what the ad-server stand-in received. */
public class Screens {

	/** How many requests with a path that starts so the ad-server stand-in has received. */
	public static int received(String method, String path) {
		int n = 0;
		synchronized (AdServer.received) {
			for (AdServer.Request request : AdServer.received) {
				n += request.method.equals(method) && request.path.startsWith(path) ? 1 : 0;
			}
		}
		return n;
	}

	/** The texts of the shown TextViews under a view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The first shown TextView under a view with this text. */
	public static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
