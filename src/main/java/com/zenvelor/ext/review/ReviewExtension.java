/*
 * Supplies a NotificationContext constructed with 4 for every requested context name; the
 * extension-level initialize and dispose hooks do nothing.
 */
package com.zenvelor.ext.review;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

public class ReviewExtension implements FREExtension {
	@Override
	public FREContext createContext(String paramString) {
		return new NotificationContext(4);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
