// Stand-in for the offer wall (an ad service's SDK): no offers can be had here. The coin balance is a
// long in the SharedPreferences "yong", key "balance"; it is 0 unless a test writes it.
package com.yong;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.yong.listener.yongConsumeListener;

public class yongPlatform {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("yong", 0);
	}

	public static void initialize(Context context, int appId, String appSecret) {
	}

	public static void hideFloatView(Context context) {
	}

	public static void destory(Context context) {
	}

	public static long getBalance(Context context) {
		return prefs(context).getLong("balance", 0L);
	}

	public static void consume(Context context, long amount, yongConsumeListener listener) {
		long balance = getBalance(context);
		if (balance < amount) {
			listener.onError(1, "余额不足：" + balance);
			return;
		}
		prefs(context).edit().putLong("balance", balance - amount).commit();
		listener.onSuccess();
	}

	public static void showOfferWall(Context context) {
		Toast.makeText(context, "此处没有可用的推荐应用", Toast.LENGTH_SHORT).show();
	}
}
