/*
 * Supplies a NotificationContext constructed with 5 for every requested context name; the
 * extension-level initialize and dispose hooks do nothing.
 */
package com.zenvelor.ext.share;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

public class ShareExtension implements FREExtension {
	@Override
	public FREContext createContext(String paramString) {
		return new NotificationContext(5);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
