// Stand-in for the analytics service's online parameters (MobclickAgent): the service needs its
// server, so a parameter is read from the JVM system property of the same name, "" while unset.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static String getConfigParams(Context context, String key) {
		return System.getProperty(key, "");
	}
}
