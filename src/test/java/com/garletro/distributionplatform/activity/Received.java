package com.garletro.distributionplatform.activity;

import standin.BackendServer;

/** For the tests: what the stand-in server received. */
public class Received {

	/** The last request to this endpoint, or null when there was none. */
	public static BackendServer.Request last(String endpoint) {
		synchronized (BackendServer.received) {
			for (int i = BackendServer.received.size() - 1; i >= 0; i--) {
				if (BackendServer.received.get(i).endpoint.equals(endpoint)) {
					return BackendServer.received.get(i);
				}
			}
		}
		return null;
	}
}
