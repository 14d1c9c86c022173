// Stand-in for the offer wall's consume callback (an ad service's SDK).
package com.yong.listener;

public interface yongConsumeListener {

	void onError(int errorType, String msg);

	void onSuccess();
}
