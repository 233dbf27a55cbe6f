package com.garletro.distributionplatform.activity;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.Store;
import standin.Store.Account;

/** For the info screens' tests: a phone account on a fresh stand-in, signed in as the app keeps it after login. */
final class InfoScreens {

	static Account signIn(String phone, int gold) {
		StandIn.server();
		Store.reset();
		BackendServer.received.clear();
		Account account = Store.addAccount(phone, "pw", gold);
		User user = new User();
		user.setId(account.id);
		user.setUsername(account.username);
		user.setPhonenumber(phone);
		application().setCurrentUser(user);
		return account;
	}

	static DistributionPlatformApplication application() {
		return (DistributionPlatformApplication) RuntimeEnvironment.getApplication();
	}
}
