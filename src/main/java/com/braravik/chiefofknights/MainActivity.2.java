package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.BonusCreditInfoListener;
import app.ui.ConfirmDialogClick;
import app.ui.ConnectionHolder;
import app.ui.DialogDismissListener;
import app.ui.DismissDeleteDialogListener;
import app.ui.EsnCodeClickListener;
import app.ui.JobSelectListener;
import app.ui.PremiumToggleListener;
import app.ui.Purchase1600Listener;
import app.ui.Purchase3200Listener;
import app.ui.Purchase6400Listener;
import app.ui.Purchase800Listener;
import app.ui.PurchaseClickListener2;
import app.ui.ShopAdapter;
import app.ui.ShopItem2;
import app.ui.TlCreditInfoListener;

import c.b.a.a.a.c_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {
	public SharedPreferences pref;
	public ShopAdapter storeAdapter;
	public ImageView jobIcon, questIcon, dealerIcon, shopIcon, myAccountIcon,
			pvpIcon, inviteIcon, settingsIcon, knightIcon, fraternityIcon,
			knightPlan, knightPlanIcon, pvpDeathIcon, xpIcon;
	public ImageView goldenMattockIcon;
	public Animation animation;
	public Button menuExpandButton;
	public Button extraButton;
	public TextView headerText;
	public TextView cashBalanceText;
	public TextView bonusBalanceText;
	public Dialog loadingDialog, messageDialog;

	public boolean kredilerEkrani = false;
	public List<ShopItem2> premiumItems = new ArrayList<ShopItem2>();

	public static void showPremiumStore(final MainActivity activity) {
		if (activity.premiumItems.size() == 0)
			ConnectionHolder.client.send(
					ConnectionHolder.requestFactory.create(""),
					"1");
				else {
			if (activity.loadingDialog.isShowing() && !activity.isFinishing())
				activity.loadingDialog.dismiss();
			Dialog premiumPage = new Dialog(
					activity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			premiumPage.requestWindowFeature(Window.FEATURE_NO_TITLE);
			premiumPage.setContentView(R.layout.premium_listesi);
			premiumPage.getWindow().setLayout(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);

			premiumPage.setCancelable(true);
			premiumPage.show();
			
			activity.showMessageBox("\u00d6nemli Bilgi!\nPower up store item fiyatlar\u0131, oyun kredisi fiyatlar\u0131 ve miktarlar\u0131, premiumlar\u0131n \u00f6zellikleri ve fiyatlar\u0131 server'a g\u00f6re farkl\u0131l\u0131k g\u00f6sterebilir.",
					"Tamam", 1, 1, 0);
			activity.cashBalanceText = (TextView) premiumPage
					.findViewById(R.id.bakiyem);
			activity.cashBalanceText.setText(activity.pref.getInt("magiccash", 0) + "");
			activity.bonusBalanceText = (TextView) premiumPage
					.findViewById(R.id.bonusbakiyem);
			activity.bonusBalanceText.setText(activity.pref.getInt("bonuscash", 0) + "");
			Button back = (Button) premiumPage.findViewById(R.id.puskapat);
			Button kredial = (Button) premiumPage.findViewById(R.id.kredial);
			Button h1 = (Button) premiumPage.findViewById(R.id.esnkodugir);
			ImageView kredi400 = (ImageView) premiumPage.findViewById(R.id.kredial400);
			ImageView kredi800 = (ImageView) premiumPage.findViewById(R.id.kredial800);
			ImageView kredi1600 = (ImageView) premiumPage.findViewById(R.id.kredial1600);
			ImageView kredi3200 = (ImageView) premiumPage.findViewById(R.id.kredial3200);
			ImageView kredi6400 = (ImageView) premiumPage.findViewById(R.id.kredial6400);
			ImageView shopier = (ImageView) premiumPage
					.findViewById(R.id.shopierAc);

			activity.cashBalanceText.setOnClickListener(new TlCreditInfoListener(
					activity));
			activity.bonusBalanceText.setOnClickListener(new BonusCreditInfoListener(activity));
			final ListView storeList = (ListView) premiumPage
					.findViewById(R.id.liste);
			final LinearLayout creditsLayout = (LinearLayout) premiumPage.findViewById(R.id.kredilerlayout);
			final ScrollView scrollView = (ScrollView) premiumPage
					.findViewById(R.id.scview);
			if(activity.pref.getString("serveradi", "FEZA").equals("RODA")) {
				kredi1600.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi1600_roda));
				kredi3200.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi3200_roda));
				kredi6400.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi6400_roda));
			}
			 
			h1.setOnClickListener(new EsnCodeClickListener(activity, premiumPage));
			storeList.setVisibility(View.VISIBLE);
			creditsLayout.setVisibility(View.GONE);
			activity.kredilerEkrani = false;
			scrollView.setVisibility(View.GONE);
			kredial.setOnClickListener(new PremiumToggleListener(activity, kredial, storeList,
					scrollView, creditsLayout, premiumPage));
			back.setOnClickListener(new DialogDismissListener(activity, premiumPage));
			kredi400.setOnClickListener(new PurchaseClickListener2(activity, premiumPage));
			kredi800.setOnClickListener(new Purchase800Listener(activity, premiumPage));
			kredi1600.setOnClickListener(new Purchase1600Listener(activity, premiumPage));
			kredi3200.setOnClickListener(new Purchase3200Listener(activity, premiumPage));
			kredi6400.setOnClickListener(new Purchase6400Listener(activity, premiumPage));

			shopier.setOnClickListener(new ConfirmDialogClick(activity, premiumPage));
			activity.storeAdapter = new ShopAdapter(activity, activity.premiumItems);
			storeList.setAdapter(activity.storeAdapter);
		}
	}

	public static void showJobChangeConfirm(MainActivity activity, int jobId, String jobName) {
		activity.messageDialog = new Dialog(activity);
		activity.messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.messageDialog.setContentView(R.layout.message_box);
		activity.messageDialog.setCancelable(true);
		activity.messageDialog.show();

		Button cancel = (Button) activity.messageDialog.findViewById(R.id.iptal);
		Button ok = (Button) activity.messageDialog.findViewById(R.id.tamam);

		TextView mesajsekli = (TextView) activity.messageDialog
				.findViewById(R.id.textYazi);
		mesajsekli.setText(jobName
				+ " jobunu se\u00e7ece\u011fine emin misin? Bir daha job de\u011fi\u015ftiremeyece\u011fini unutma!");

		ok.setText("Eminim, Se\u00e7!");
		cancel.setText("Vazge\u00e7");

		ok.setOnClickListener(new JobSelectListener(activity, ok, cancel, jobId));
		cancel.setOnClickListener(new DismissDeleteDialogListener(activity));

	}

	// Checks build tags, known su binary locations and "which su".
	public static boolean isDeviceRooted() {
		String buildTags = Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) {
			return true;
		}
		String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
		        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
		for (String path : paths) {
			if (new File(path).exists()) return true;
		}
		  
		Process process = null;
		try {
		    process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
		    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		    if (in.readLine() != null) return true;
		    else return false;
		} catch (Throwable t) {
		    return false;
		} finally {
		    if (process != null) process.destroy();
		}
	}

}
