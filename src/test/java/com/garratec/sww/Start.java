/*
 * A single Robolectric run, with no assertions, that launches SecActivity from a launcher intent,
 * gives background work time to post its result, and then prints to standard output the dialog
 * still showing, the activity's view tree and the class of any activity it started. print walks
 * the views recursively and reports only buttons and text.
 */
package com.garratec.sww;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The host's part: launches the gate as Android would and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws InterruptedException {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SecActivity gate = Robolectric.buildActivity(SecActivity.class, launch).setup().get();
		// The pause lets a parameter fetched off the main thread post its result, and idle then
		// runs that result.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// This may be the loading dialog; it is printed only while it is still open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog showing:");
			print(dialog.getWindow().getDecorView());
		}
		System.out.println("layout:");
		print(gate.getWindow().getDecorView());
		Intent next = shadowOf(gate).getNextStartedActivity();
		System.out.println("started next: " + (next == null ? "none" : next.getComponent().getClassName()));
	}

	static void print(View view) {
		// An invisible group is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button is checked first because Button extends TextView; a TextView with empty text
		// prints nothing, since it is not a ViewGroup either.
		if (view instanceof Button) {
			System.out.println("  button, background " + (view.getBackground() == null ? "missing" : "shown"));
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
