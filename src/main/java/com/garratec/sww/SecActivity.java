/*
 * Decides at launch whether the player goes straight into the game or must first earn coins on an
 * offer wall, and shows a launcher screen with play, offer-wall and exit buttons when that gate
 * applies. onCreate loads saved state from the "dragon" preferences, starts the offer-wall
 * platform, and may poll online analytics config whose text sets the trial counter and the openDj
 * switch. The play button's Listener counts free launches in "trytimes". Once they run out, it
 * compares the platform coin balance to fixed thresholds and either spends coins or shows
 * diyCreateDialog. Most flags are shared fields read by several dialogs, so their values at click
 * time, not at creation time, decide which branch runs.
 */
package com.garratec.sww;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.plane.HelloWorld;
import com.umeng.analytics.MobclickAgent;
import com.yong.listener.yongConsumeListener;
import com.yong.yongPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecActivity extends Activity  {

	static String qingqiu = null;
	static String shibai = null;
	static String result = "";
	public Boolean WhiteUser = false;
	public Boolean b;
	Drawable bg;
	private Button btn1, btn2, btn3;
	Calendar c;
	public int changetimes;
	private Handler diyhandler;
	private float djCoin;
	Drawable ex;
	public int guoqi;
	Drawable ic;
	Drawable in;
	private Boolean isDj;
	public Boolean isShowAd;
	public String isWhiteUser;
	private Boolean isWps;
	String jang;
	Drawable jn;
	int appId;
	String appSecret;
	ProgressDialog pd;
	ProgressDialog psd;
	Drawable py;
	private SharedPreferences sharedPref;
	public String showAd;
	AlertDialog.Builder smA;
	AlertDialog.Builder smB;
	AlertDialog.Builder smC;
	String str;
	private int trytimes;
	String umS;
	public Boolean w;
	private float wpCoin;
	/**
	 * Coin thresholds: wpNeCoin and djNeCoin are the balances a user must exceed to unlock, and
	 * the for* values are the amounts the dialog quotes for full access.
	 */
	private int wpNeCoin = 60;
	private int djNeCoin = 65;
	private int forWpCoin = 125;
	private int forDjCoin = 125;
	public Boolean openWps = false;
	public Boolean openfw = false;
	public Boolean openDj = false;
	public Boolean fuck = false;
	public Boolean fuckwap = false;
	public Boolean djWp = false;
	public Boolean isFlash = false;
	public Boolean canInGame = false;
	public Boolean guoDj = false;
	public Boolean speCity = false;
	public Boolean canotInGame = false;
	public Boolean kg = false;
	public Boolean pc = false;
	public Boolean ooWp = false;
	String resultcity = "";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// All saved state lives in this one preferences file, and keys written here are read again
		// on later launches, for example "trytimes" by Listener and "isDj" by the gated click
		// path.
		this.sharedPref = this.getSharedPreferences("dragon", MODE_PRIVATE);
		this.speCity = this.sharedPref.getBoolean("speCity", false);
		// placeholder app id and secret for the offer wall platform
		this.appId = this.sharedPref.getInt("jone", 0);
		this.appSecret = this.sharedPref.getString("jtwo", "YOUR_APP_SECRET");
		// The platform must be initialized before any balance, consume or offer-wall call made
		// later in this class.
		yongPlatform.initialize(this, this.appId, this.appSecret);
		yongPlatform.hideFloatView(this);
		LinearLayout layout = new LinearLayout(this);
		LinearLayout leftLy = new LinearLayout(this);
		LinearLayout rightLy = new LinearLayout(this);
		this.btn1 = new Button(this);
		this.btn2 = new Button(this);
		this.btn3 = new Button(this);
		// The dp to px conversion rounds to the nearest pixel: at density 1.5 the 150dp width
		// gives 150*1.5+0.5=225.5, truncated to 225 px, and the 50dp height gives 75 px.
		float scale = this.getResources().getDisplayMetrics().density;
		int btnWidth = 150;
		int btnWidthPx = (int)((btnWidth*scale)+0.5f);
		int btnHeight = 50;
		int btnHeightPx = (int)((btnHeight*scale)+0.5f);
		int layouPad = 10;
		int layouPadPx = (int)((layouPad*scale)+0.5f);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		leftLy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		rightLy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		leftLy.setOrientation(LinearLayout.VERTICAL);
		rightLy.setOrientation(LinearLayout.VERTICAL);
		leftLy.setGravity(Gravity.BOTTOM);
		layout.setPadding(layouPadPx, 0, 0, layouPadPx);
		LinearLayout.LayoutParams lbt = new LinearLayout.LayoutParams(btnWidthPx, btnHeightPx);
		lbt.setMargins(0, layouPad, 0, 0);
		AssetManager am = this.getResources().getAssets();
		// One try block covers all five assets, so if an earlier open fails, the later ones are
		// never read and their Drawable fields stay null.
		try {
			InputStream is = am.open("bj.jpg");
			InputStream isPy = am.open("ppd.xml");
			InputStream isJn = am.open("jni.xml");
			InputStream isEx = am.open("eid.xml");
			InputStream isIc = am.open("ie.xml");
			this.bg = Drawable.createFromStream(is, null);
			this.py = Drawable.createFromStream(isPy, null);
			this.jn = Drawable.createFromStream(isJn, null);
			this.ex = Drawable.createFromStream(isEx, null);
			this.ic = Drawable.createFromStream(isIc, null);
			is.close();
			isPy.close();
			isJn.close();
			isEx.close();
			isIc.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		layout.setBackgroundDrawable(this.bg);
		this.btn1.setBackgroundDrawable(this.py);
		this.btn2.setBackgroundDrawable(this.jn);
		this.btn3.setBackgroundDrawable(this.ex);
		layout.addView(leftLy);
		layout.addView(rightLy);
		setContentView(layout);
		// The config key name is itself kept in preferences, so the online parameter that is read
		// can change without a code change; an empty value means no config has arrived yet.
		this.umS = this.sharedPref.getString("umS", "gfan");
		this.showAd = MobclickAgent.getConfigParams(this, this.umS);
		this.djCoin = this.sharedPref.getFloat("djCoin", 0.0F);
		this.openDj = this.sharedPref.getBoolean("openDj", false);
		this.fuck = this.sharedPref.getBoolean("fuck", false);
		this.isShowAd = this.sharedPref.getBoolean("isShowAd", true);
		Listener cl1 = new Listener();
		this.btn1.setOnClickListener(cl1);
		// appSecret must be at least ten characters long, or substring throws
		// StringIndexOutOfBoundsException and onCreate stops here.
		this.jang = this.appSecret.substring(9, 10);
		// isShowAd is the value stored by an earlier wapOnline call and defaults to true on first
		// run, so the blocking loading dialog appears until a non-empty config arrives.
		if(this.isShowAd)
		{
			this.pd = new ProgressDialog(this);
			this.pd.setTitle("请稍后");
			this.pd.setMessage("正在加载游戏......");
			this.pd.show();
			this.pd.setCancelable(false);
			// poll the online config once a second until the ad switch is off or the gate finishes
			Thread loadThread = new Thread()
			{
				@Override
				public void run()
				{
					// Each pass fetches the config again; the large bound only caps the loop, and
					// it also ends when the activity finishes. A non-empty value is parsed by
					// loveAd; for example, "apk3" sets changetimes to 3 and turns openDj on.
					for(int i=0; (i<299999990)&&(!SecActivity.this.isFinishing()); i++)
					{
						SecActivity.this.wapOnline();
						if((!SecActivity.this.isShowAd) && (!SecActivity.this.WhiteUser))
						{
							SecActivity.this.loveAd();
							SharedPreferences.Editor ed = SecActivity.this.sharedPref.edit();
							// The parsed number replaces the free-launch counter, so Listener
							// resumes counting from it; with 3, clicks at counts 3 through 9 give
							// seven free launches.
							ed.putInt("trytimes", SecActivity.this.changetimes);
							ed.commit();
							SecActivity.this.pd.dismiss();
							break;
						}
						else
						{
							try
							{
								this.sleep(1000L);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			};
			loadThread.start();
		}
		else
			SecActivity.this.loveAd();

		// Dims a button while pressed and restores it on release; returning false lets the click
		// listeners still fire.
		View.OnTouchListener ont = new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					v.getBackground().setAlpha(100);
				}
				if (event.getAction() == MotionEvent.ACTION_UP){
					v.getBackground().setAlpha(255);
				}
				return false;
			}
		};
		this.btn1.setOnTouchListener(ont);
		this.btn2.setOnTouchListener(ont);
		this.btn3.setOnTouchListener(ont);
		this.smA = new AlertDialog.Builder(this);
		this.smB = new AlertDialog.Builder(this);
		this.smC = new AlertDialog.Builder(this);
		this.resultcity = this.sharedPref.getString("resultcity", "火星");
		this.c = Calendar.getInstance();
		// Calendar field 1 is YEAR. After 2015 the default trial count becomes 9, which leaves one
		// free launch. If openDj was not already set, both guoDj and openDj are forced on, because
		// the other flags tested here still hold their false initial values.
		if(this.c.get(1)>2015)
		{
			this.guoqi = 9;
			if((! this.openWps)&&(! this.openDj)&&(! this.djWp)&&(! this.canInGame)&&(! this.openfw)&&(!this.canotInGame)&&(!this.ooWp))
			{
				this.guoDj = true;
				this.openDj = true;
			}
		}
		else
		{
			this.guoqi = 0;
		}
		// Storing -1000 keeps Listener's trytimes<10 check passing for over a thousand clicks, and
		// the game starts at once.
		if(this.speCity)
		{
			SharedPreferences.Editor ed = this.sharedPref.edit();
			ed.putInt("trytimes", -1000);
			ed.commit();
			goToGame();
		}
		else
		{
			// No code in this class sets canInGame or canotInGame, so the buttons appear when
			// openDj or guoDj is true; otherwise the launcher screen is skipped and the game
			// starts directly.
			if((this.openDj)||(this.canInGame)||(this.canotInGame)||(this.guoDj))
			{
				leftLy.addView(this.btn1, lbt);
				leftLy.addView(this.btn2, lbt);
				leftLy.addView(this.btn3, lbt);
			}
			else
			{
				goToGame();
			}
		}
		this.btn3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
						   	SecActivity.this.smB.setIcon(SecActivity.this.ic);
						   	SecActivity.this.smB.setTitle("温馨提示");
						    SecActivity.this.smB.setMessage("主人，您真的要离开我吗？");
						    SecActivity.this.smB.setPositiveButton("确定退出", new DialogInterface.OnClickListener()
						    {
						     @Override
						     public void onClick(DialogInterface dialog, int which)
						     {
						    	 SecActivity.this.finish();
						     }

						    });
						    if(speCity)
						    {
						    	SecActivity.this.smB.setNegativeButton("再玩一会", null);
						    }
						    else
						    {
						    	// The negative button becomes a recommendation button only when
						    	// one of the wall flags is on; otherwise it just closes the
						    	// dialog.
						    	if((openWps)||(openDj)||(guoDj)||(openfw))
						    	{
								    SecActivity.this.smB.setNegativeButton("精品推荐", new DialogInterface.OnClickListener()
								    {
								     @Override
								     public void onClick(DialogInterface dialog, int which)
								     {
								    	 // The wall opens when openWps, openDj or openfw is on, or
								    	 // when every gate flag is off and guoDj alone is set.
								    	 if((! openWps)&&(! openDj)&&(! openfw))
								    	 {
								    		 if((! openWps)&&(! openDj)&&(! djWp)&&(! canInGame)&&(! openfw)&&(!canotInGame)&&(!ooWp)&&(guoDj))
								    		 {openDjWall();}
								    	 }
								    	 else{openDjWall();}
								     }

								    });}
								   else
								    {		    SecActivity.this.smB.setNegativeButton("再玩一会", null);    }
						    }
						    SecActivity.this.smB.show();
			}
		});
		this.btn2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Every branch below opens the offer wall, so the nesting does not change the
				// outcome.
				if(speCity)
				{
					SecActivity.this.openDjWall();
					}
				else
				{
					if(openDj)
					{SecActivity.this.openDjWall();}
					else
					{
						if(openWps)
	    				 {		SecActivity.this.openDjWall();  }
				    	else
				    	{SecActivity.this.openDjWall();   }
					}
				}
			}

		});
	}

	/**
	 * Starts the game activity, releases the platform session, and finishes this activity so that
	 * pressing back in the game does not return here.
	 */
	private void goToGame(){
		Intent myIntent = new Intent(this, HelloWorld.class);
		this.startActivity(myIntent);
		yongPlatform.destory(SecActivity.this);
		this.finish();
	}

	/**
	 * Shown when the balance is too low: Coin is the current balance, and NeedCoin and ForCoin are
	 * the unlock and full amounts quoted in the message. Both buttons run the same test, opening
	 * the wall if openWps or openDj is on, or if guoDj is the only flag set.
	 */
	public void diyCreateDialog(final float Coin, final int NeedCoin, final int ForCoin){
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setIcon(this.ic);
		   builder.setTitle("温馨提示");
		   builder.setMessage("        抱歉，您当前的金币为：" + Coin + "，无法激活游戏，您可通过下载安装免费应用获取金币开启游戏，激活仅需："+NeedCoin+"金币，全功能开启仅需要："+ForCoin+"金币，为确保到账，安装后请启动一次所安装的程序，感谢您的支持！");
		   builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener(){
		       @Override
		       public void onClick(DialogInterface dialog, int which){
		    	   if((openWps)||(openDj))
		    		{SecActivity.this.openDjWall();  }
		    	   else{
		    	   		if((! SecActivity.this.openWps)&&(! SecActivity.this.openDj))
		    	   		{if(! SecActivity.this.djWp)
		    	   			{if(! canInGame)
		    	   				{if(! SecActivity.this.openfw)
		    	   					{if(!SecActivity.this.canotInGame)
		    	   						{if(!SecActivity.this.ooWp)
		    	   							{if(SecActivity.this.guoDj)
		    	   								{SecActivity.this.openDjWall();}}}}}}}}}
		    });
		   builder.setNegativeButton("精品推荐", new DialogInterface.OnClickListener(){
		       @Override
		       public void onClick(DialogInterface dialog, int which){
		    	   if((openWps)||(openDj))
		    		{SecActivity.this.openDjWall();  }
				   else{
		    	   		if((! SecActivity.this.openWps)&&(! SecActivity.this.openDj))
		    	   		{if(! SecActivity.this.djWp)
		    	   			{if(! canInGame)
		    	   				{if(! SecActivity.this.openfw)
		    	   					{if(!SecActivity.this.canotInGame)
		    	   						{if(!SecActivity.this.ooWp)
		    	   							{if(SecActivity.this.guoDj)
		    	   								{SecActivity.this.openDjWall();}}}}}}}}}
			    });
		   builder.show();
	}

	/**
	 * Reads the live balance from the platform and caches it under "djCoin", and above djNeCoin
	 * (65) it also sets "isDj". A balance of exactly 65 matches neither branch, so nothing is
	 * written and the earlier stored values remain. isDj is never cleared here; only Listener
	 * resets it.
	 */
	public void djCoin(){
		long t = yongPlatform.getBalance(SecActivity.this);
		if(t<this.djNeCoin)
		{
			SharedPreferences.Editor ed = this.sharedPref.edit();
			ed.putFloat("djCoin", t);
			ed.commit();
		}
		else if(t>this.djNeCoin)
		{
			SharedPreferences.Editor ed = this.sharedPref.edit();
			ed.putBoolean("isDj", true);
			ed.putFloat("djCoin", t);
			ed.commit();
		}
	}

	  public void openDjWall(){
		  yongPlatform.showOfferWall(this);
	}

	  public void destroyDj(){
	  	yongPlatform.destory(this);
	}

	  /**
	   * Spends a fixed 50 coins. Error types 1 and 2 show the platform's message, and other types
	   * are ignored; on success the new balance is shown.
	   */
	  public void consumeDj(){
	  	yongPlatform.consume(this, 50L, new yongConsumeListener(){
	  		@Override
	  		public void onError(int errorType, String msg){
	  			switch (errorType) {
	  			case 1:
	  				Toast.makeText(SecActivity.this,
	  				msg, Toast.LENGTH_SHORT).show();
	  				break;
	  			case 2:
	  				Toast.makeText(SecActivity.this, msg, Toast.LENGTH_SHORT).show();
	  				break;
	  			}
	  		}

	  		@Override
	  		public void onSuccess(){
	  			Toast.makeText(SecActivity.this,
	  			"当前余额：" +yongPlatform.getBalance(SecActivity.this), Toast.LENGTH_SHORT).show();
	  		}
	  	});
	}

	  /**
	   * Spends the given amount; the cast to long truncates, so 64.9 becomes 64.
	   */
	  public void myConsumeDj(float jin){
		yongPlatform.consume(this, (long)jin, new yongConsumeListener(){
	  		@Override
	  		public void onError(int errorType, String msg){
	  			switch (errorType) {
	  			case 1:
	  				Toast.makeText(SecActivity.this,
	  				msg, Toast.LENGTH_SHORT).show();
	  				break;
	  			case 2:
	  				Toast.makeText(SecActivity.this, msg, Toast.LENGTH_SHORT).show();
	  				break;
	  			}
	  		}

	  		@Override
	  		public void onSuccess(){
	  			Toast.makeText(SecActivity.this,
	  			"当前余额：" +yongPlatform.getBalance(SecActivity.this), Toast.LENGTH_SHORT).show();
	  		}
	  	});
	}

	/**
	 * Scans all installed packages and stops at the first match, setting isFlash. If there is no
	 * match it returns false and leaves isFlash unchanged.
	 */
	private boolean check()
	{
		List<PackageInfo> infoList = this.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
		for (PackageInfo info : infoList)
		{
			if("com.adobe.flashplayer".equals(info.packageName))
			{
				this.isFlash = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * Fetches the online value, and an empty string means the loading gate should keep showing.
	 * Reading the flag back after commit keeps the field and the stored preference equal.
	 */
	public void wapOnline()
	{
		this.showAd = MobclickAgent.getConfigParams(this, this.umS);
		this.b = Boolean.valueOf(this.showAd.equals(""));
		SharedPreferences.Editor editor = this.sharedPref.edit();
		editor.putBoolean("isShowAd", this.b);
		editor.commit();
		this.isShowAd = this.sharedPref.getBoolean("isShowAd", true);
	}

	/**
	 * Splits the config string by character class: all its digits joined form changetimes, and all
	 * its lowercase letters form a keyword, so "ap2k5" gives 25 and "apk". There must be at least
	 * one digit, or parseInt("") throws NumberFormatException. Either recognized keyword turns
	 * openDj on, and any other leaves it unchanged.
	 */
	public void loveAd()
	{
		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(this.showAd);
		this.changetimes = Integer.parseInt(matcher.replaceAll("").trim());
		Pattern pwp = Pattern.compile("[^a-z]");
		String ads = pwp.matcher(this.showAd).replaceAll("").trim();
		Pattern tp = Pattern.compile("[^A-Z]");
		tp.matcher(this.showAd).replaceAll("").trim();
		if (ads.equals("apk")) {
			if (!this.openDj){
				openDj = true;
			}
		} else if (ads.equals("fuck")) {
			if(!this.openDj){
				openDj = true;
			}
		}
	}

	/**
	 * Uses the same threshold pattern with wpNeCoin (60): below it stores the points and clears
	 * "isWps", above it stores them and sets "isWps", and exactly 60 writes nothing.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal){
		if(pointTotal < this.wpNeCoin)
	    	{
	    	SharedPreferences.Editor ed = this.sharedPref.edit();
			ed.putFloat("wpCoin", pointTotal);
			ed.putBoolean("isWps", false);
			ed.commit();
	    	}
		else if(pointTotal > this.wpNeCoin)
		{
			SharedPreferences.Editor ed = this.sharedPref.edit();
			ed.putBoolean("isWps", true);
			ed.putFloat("wpCoin", pointTotal);
			ed.commit();
		}
	}
	public void getUpdatePointsFailed(String error)
	{
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		   // Reacts only to the first back event and not to key repeats; returning true consumes
		   // the key, so the activity does not close by default.
		   if ((keyCode== KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount()== 0))
		   {
			   AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   builder.setIcon(this.ic);
			   builder.setTitle("温馨提示");
			   builder.setMessage("主人，您真的要离开我吗？");
			   builder.setPositiveButton("确定离开", new DialogInterface.OnClickListener(){
			       @Override
			       public void onClick(DialogInterface dialog, int which){
			    	   SecActivity.this.finish();
			     }
			    });
			   if(speCity)
			  {builder.setNegativeButton("再玩一会", null);}
				 else
				{if((!openWps)&&(!openDj)&&(!guoDj)&&(!openfw))
					{
					builder.setNegativeButton("再玩一会", null);
					}
				 else
					{builder.setNegativeButton("精品推荐", new DialogInterface.OnClickListener(){
					   @Override
					   public void onClick(DialogInterface dialog, int which)
					   {
						   // When openWps is the only flag on, nothing opens: the first test
						   // fails, and !openWps then blocks the nested chain.
						   if((openDj)||(openfw))
						   {SecActivity.this.openDjWall();  }
						   	else{
						   		if((! openWps)&&(! openDj))
						   		{if(! djWp)
						   			{if(! canInGame)
						   				{if(! openfw)
						   					{if(!canotInGame)
						   						{if(!ooWp)
						   							{if(guoDj)
						   								{SecActivity.this.openDjWall();}}}}}}}
					   		}}
					});
					}
				 }
		        builder.show();
		        return true;
		   }
		return super.onKeyDown(keyCode, event);
	}

	class Listener
	implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// A missing key falls back to guoqi, so the first-run count starts at 0 (ten free
			// launches) or 9 (one), depending on the year check in onCreate.
			SecActivity.this.trytimes = SecActivity.this.sharedPref.getInt("trytimes", SecActivity.this.guoqi);
			if(SecActivity.this.speCity)
			{
				SecActivity.this.goToGame();
			}
			else
			{
				if((!SecActivity.this.fuck)&&(!SecActivity.this.fuckwap))
				{
					// Each free launch adds one to the count; starting from 0, the clicks at
					// counts 0 through 9 give ten launches before the gate applies.
					if(SecActivity.this.trytimes<10)
					{
						SharedPreferences.Editor edt = SecActivity.this.sharedPref.edit();
						edt.putInt("trytimes", SecActivity.this.trytimes+1);
						edt.commit();
						SecActivity.this.goToGame();
					}
					else
					{
						// The gated path refreshes the cached balance first. For example, a
						// balance of 100 sets isDj and is not above 125, so 50 coins are spent,
						// isDj is cleared and the game starts; a balance of 200 starts the game
						// with no charge.
						if((SecActivity.this.openDj)||(SecActivity.this.openWps))
	        			{
	        				SecActivity.this.djCoin();
	        				SecActivity.this.djCoin = SecActivity.this.sharedPref.getFloat("djCoin", 0.0F);
	        				SecActivity.this.isDj = SecActivity.this.sharedPref.getBoolean("isDj", false);
	        				if (!SecActivity.this.isDj)
	        					SecActivity.this.diyCreateDialog(SecActivity.this.djCoin, SecActivity.this.djNeCoin, SecActivity.this.forDjCoin);
	        				else if (SecActivity.this.djCoin > 125.0F)
	        				{
	        					SecActivity.this.goToGame();
	        				}
	        				else
	        				{
	        					SecActivity.this.consumeDj();
	        					SharedPreferences.Editor ed = SecActivity.this.sharedPref.edit();
	        					ed.putBoolean("isDj", false);
	        					ed.commit();
	        					SecActivity.this.goToGame();
	        				}
	        			}
	        			else
	        			{
	        				SecActivity.this.diyCreateDialog(SecActivity.this.djCoin, SecActivity.this.djNeCoin, SecActivity.this.forDjCoin);
	        			}
					}
				}
				else
				{
					// In this branch any positive cached balance is spent in full, and then the
					// low-balance dialog always appears with a balance of 0.
					SecActivity.this.djCoin();
   				    SecActivity.this.djCoin = SecActivity.this.sharedPref.getFloat("djCoin", 0.0F);
					if(SecActivity.this.djCoin >0.0F)
					{
						SecActivity.this.myConsumeDj(SecActivity.this.djCoin);
						SharedPreferences.Editor ed = SecActivity.this.sharedPref.edit();
						ed.putBoolean("isDj", false);
						ed.commit();
					}
			    	Log.e("jinjinjinjinjin:", "jinjinjinjinjin:");
					SecActivity.this.diyCreateDialog(0, SecActivity.this.djNeCoin, SecActivity.this.forDjCoin);
				}
			}
		}
	};
}
