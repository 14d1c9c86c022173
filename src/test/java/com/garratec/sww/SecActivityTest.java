/*
 * Robolectric tests that drive SecActivity through its three buttons, the back key, its dialogs
 * and its callbacks, and check what it stores, shows and starts. State passes through two
 * SharedPreferences files: "dragon", which the activity uses for tries, flags and points, and
 * "yong", where the offer-wall stub keeps the coin balance. Tests seed these files before building
 * the activity. The online parameter is the system property "gfan", which the analytics stub
 * returns when asked for that key. Most tests start through laterStart, then act through tap,
 * click and key events.
 */
package com.garratec.sww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.game.plane.HelloWorld;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecActivityTest {

	/**
	 * The text of the toast that the yongPlatform stub shows from showOfferWall, so seeing it
	 * proves the offer wall was opened.
	 */
	static final String OFFER_WALL = "此处没有可用的推荐应用";

	/**
	 * A system property lives for the whole JVM, unlike Robolectric's per-test application state,
	 * so a leftover "apk12" would make the next test start without the loading dialog.
	 */
	@After
	public void clearOnlineParameter() {
		System.clearProperty("gfan");
	}

	/**
	 * These are the same files the activity and the stub open; MODE_PRIVATE is 0, the mode the
	 * stub passes.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static void balance(long coins) {
		// commit writes at once, so the balance is in place before the activity or the stub reads
		// it.
		prefs("yong").edit().putLong("balance", coins).commit();
	}

	/** A start after the online parameter "apk12" has come once: no loading dialog. */
	static SecActivity laterStart() {
		prefs("dragon").edit().putBoolean("isShowAd", false).commit();
		// This must be set before setup, because the gate reads the parameter while it is created
		// (changetimes is already 12 right after setup).
		System.setProperty("gfan", "apk12");
		return Robolectric.buildActivity(SecActivity.class).setup().get();
	}

	/**
	 * The content view's first child is the gate's root layout, which carries the background; that
	 * layout's own first child holds the buttons.
	 */
	static ViewGroup layout(SecActivity gate) {
		return (ViewGroup) ((ViewGroup) gate.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Index 0 plays, 1 opens the offer wall and 2 asks to exit, as the tests below show.
	 */
	static void tap(SecActivity gate, int button) {
		((ViewGroup) layout(gate).getChildAt(0)).getChildAt(button).performClick();
	}

	/**
	 * Presses a button on the newest alert dialog, then idles the main looper so that work posted
	 * by the listener, such as a toast, has run before the caller asserts; the dialog is returned
	 * so its button text can still be read.
	 */
	static AlertDialog click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	static String started(SecActivity gate) {
		// getNextStartedActivity takes the intent off the queue, so a second call sees the next
		// start; with none started it gives null and this line throws.
		return shadowOf(gate).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startShowsBackgroundButtonsAndLoadingDialog() {
		SecActivity gate = Robolectric.buildActivity(SecActivity.class).setup().get();
		assertNotNull(layout(gate).getBackground());
		ViewGroup buttons = (ViewGroup) layout(gate).getChildAt(0);
		assertEquals(3, buttons.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertNotNull(buttons.getChildAt(i).getBackground());
		}
		assertTrue(gate.pd.isShowing());
		assertFalse(shadowOf(gate.pd).isCancelable());
		assertEquals("请稍后", shadowOf(gate.pd).getTitle().toString());
		assertEquals("正在加载游戏......", shadowOf(gate.pd).getMessage().toString());
		// Closes the dialog that this test left open.
		gate.pd.dismiss();
	}

	@Test
	public void onlineParameterSetsTriesAndClosesLoadingDialog() throws InterruptedException {
		System.setProperty("gfan", "apk12");
		SecActivity gate = Robolectric.buildActivity(SecActivity.class).setup().get();
		// The parameter arrives from another thread, so this polls for up to 250 × 20 ms = 5 s,
		// idling the main looper each time to run posted work, and stops as soon as the dialog
		// closes.
		for (int i = 0; i < 250 && gate.pd.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(gate.pd.isShowing());
		assertEquals(12, prefs("dragon").getInt("trytimes", 0));
		// These are the two values that laterStart writes up front.
		assertFalse(prefs("dragon").getBoolean("isShowAd", true));
	}

	@Test
	public void laterStartAppliesParameterAtOnce() {
		SecActivity gate = laterStart();
		// With isShowAd false, no dialog of any kind is shown.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(12, gate.changetimes);
	}

	@Test
	public void specialCityStartsGame() {
		prefs("dragon").edit().putBoolean("speCity", true).commit();
		SecActivity gate = laterStart();
		// A special city marks tries as -1000 and goes straight to the game, finishing the gate.
		assertEquals(-1000, prefs("dragon").getInt("trytimes", 0));
		assertEquals(HelloWorld.class.getName(), started(gate));
		assertTrue(gate.isFinishing());
	}

	@Test
	public void playWithinTriesCountsOneAndStartsGame() {
		SecActivity gate = laterStart();
		tap(gate, 0);
		// Starting from no stored tries, one play leaves trytimes at 10.
		assertEquals(10, prefs("dragon").getInt("trytimes", 0));
		assertEquals(HelloWorld.class.getName(), started(gate));
	}

	@Test
	public void playAfterTriesPaysWithCoins() {
		// trytimes 10 with a balance of 100: the play costs 50 coins (100 → 50), and the toast
		// reports what is left.
		prefs("dragon").edit().putInt("trytimes", 10).commit();
		balance(100);
		SecActivity gate = laterStart();
		tap(gate, 0);
		assertEquals(50, yongBalance());
		assertEquals("当前余额：50", ShadowToast.getTextOfLatestToast());
		assertEquals(HelloWorld.class.getName(), started(gate));
		assertFalse(prefs("dragon").getBoolean("isDj", true));

		// Once paid, a later tap in the same gate charges nothing: the balance set to 200 stays
		// 200, and the second started() reads the second queued start.
		balance(200);
		tap(gate, 0);
		assertEquals(200, yongBalance());
		assertEquals(HelloWorld.class.getName(), started(gate));
	}

	@Test
	public void playWithFuckConsumesAllCoins() {
		// With "fuck" set, all 100 coins go, leaving 0, and the coin dialog appears instead of the
		// game.
		prefs("dragon").edit().putInt("trytimes", 10).putBoolean("fuck", true).commit();
		balance(100);
		SecActivity gate = laterStart();
		tap(gate, 0);
		assertEquals(0, yongBalance());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("金币为：0.0，"));
		assertNull(shadowOf(gate).getNextStartedActivity());
	}

	@Test
	public void coinDialogTellsCoinsAndPricesAndOpensOfferWall() {
		// The balance is unset, so the stub gives 0; the dialog states 0.0 coins and the two
		// prices, 65 and 125.
		prefs("dragon").edit().putInt("trytimes", 10).commit();
		SecActivity gate = laterStart();
		tap(gate, 0);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message.contains("金币为：0.0，") && message.contains("激活仅需：65金币") && message.contains("需要：125金币"));
		assertNull(shadowOf(gate).getNextStartedActivity());
		assertEquals("我知道了", click(AlertDialog.BUTTON_POSITIVE).getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(OFFER_WALL, ShadowToast.getTextOfLatestToast());
		assertEquals("精品推荐", click(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Both buttons lead to the offer wall, one toast each.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void offerWallButtonOpensOfferWall() {
		tap(laterStart(), 1);
		assertEquals(OFFER_WALL, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitButtonAsksAndClosesGate() {
		SecActivity gate = laterStart();
		// The negative button opens the offer wall without closing the gate; only a second tap
		// followed by the positive button finishes it.
		tap(gate, 2);
		assertEquals("主人，您真的要离开我吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("精品推荐", click(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals(OFFER_WALL, ShadowToast.getTextOfLatestToast());
		tap(gate, 2);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(gate.isFinishing());
	}

	@Test
	public void backKeyAsksAndClosesGate() {
		SecActivity gate = laterStart();
		// Down and up are both sent, as a real key press would be; the back key alone must not
		// finish the gate.
		gate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(gate.isFinishing());
		assertEquals("主人，您真的要离开我吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("精品推荐", click(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals(OFFER_WALL, ShadowToast.getTextOfLatestToast());
		assertFalse(gate.isFinishing());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(gate.isFinishing());
	}

	@Test
	public void exitInSpecialCityOffersToPlayOn() {
		prefs("dragon").edit().putBoolean("speCity", true).commit();
		// In a special city the exit dialog's negative button reads "再玩一会" instead of offering the
		// offer wall.
		laterStart().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再玩一会", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void pointsCallbackStoresCoins() {
		SecActivity gate = laterStart();
		// At 80 coins isWps becomes true, at 30 it becomes false; wpCoin always holds the latest
		// amount, compared with a delta of 0.
		gate.getUpdatePoints("金币", 80);
		assertTrue(prefs("dragon").getBoolean("isWps", false));
		assertEquals(80f, prefs("dragon").getFloat("wpCoin", 0), 0);
		gate.getUpdatePoints("金币", 30);
		assertFalse(prefs("dragon").getBoolean("isWps", true));
		assertEquals(30f, prefs("dragon").getFloat("wpCoin", 0), 0);
	}

	@Test
	public void consumingCoinsToastsBalanceOrError() {
		// One consumeDj costs 50 (70 → 20). The second finds 20 < 50, so the stub calls onError,
		// leaves the balance untouched and the toast shows its "余额不足" message.
		balance(70);
		SecActivity gate = laterStart();
		gate.consumeDj();
		assertEquals("当前余额：20", ShadowToast.getTextOfLatestToast());
		gate.consumeDj();
		assertEquals(20, yongBalance());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("余额不足"));
	}

	/**
	 * The default of -1 tells a missing key apart from a zero balance.
	 */
	static long yongBalance() {
		return prefs("yong").getLong("balance", -1);
	}
}
