/*
 * Turns the result of a REST call into a message for MainActivity's messageHandler. onPostExecute
 * casts the untyped result to RestApiResult<WallAppUser>, and deliverUser puts the value in obj.
 * what is 1007 when getError is null and 1008 otherwise.
 */
package com.prirenia.wall.point;

import android.os.Message;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallAppUser;

class WallUserRequest extends RestApiTask {
	final MainActivity activity;

	WallUserRequest(MainActivity mainActivity, Class<?> clazz, String url) {
		super(clazz, url);
		activity = mainActivity;
	}

	protected void deliverUser(RestApiResult<WallAppUser> result) {
		super.onPostExecute(result);
		Message msg = activity.messageHandler.obtainMessage();

		msg.obj = result.getValue();

		if (result.getError() == null)
			msg.what = 1007;
		else {
			msg.what = 1008;
		}

		msg.sendToTarget();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		deliverUser((RestApiResult<WallAppUser>) result);
	}
}
