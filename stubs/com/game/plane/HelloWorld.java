// Stand-in for the game itself, an engine-run game outside this project: one line of text.
package com.game.plane;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HelloWorld extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("游戏开始");
		setContentView(text);
	}
}
