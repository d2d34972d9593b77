package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import c.b.a.a.a.c_2;
import c.b.a.a.a.g_2;
import c.d.b.b.a.b0.a_2;
import c.d.b.b.h.a.ai;
import c.d.b.b.h.a.ck2;
import c.d.b.b.h.a.gn2;
import c.d.b.b.h.a.jn2;
import c.d.b.b.h.a.xh;
import app.ui.AppHelper;
import app.ui.ConnectionHolder;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {

	/** Manages calls to Google Play Billing app. */
	public c_2 billingHelper;
	public Map<String, String> itemDataMap;

	public int currentValue = 0;
	public short mode = 0;

	// Decodes the stored coin string: each letter stands for the digit of its index
	public long readKoCoins() {
		String kocoinString = prefs.getString("newkocoins", "SOOOOOO");
		String[] kocoins = {"O","I","Z","B","A","S","G","T","R","Q"};

		int i = 0;
		int j = 0;
		String realcoins = "";

		while(i < kocoinString.length() ){
			j = 0;
			while( j < 10 ){
				if( kocoins[j].equals( kocoinString.substring(i,i+1) ) ){
					break;
				}
				j++;
			}
			if( j == 10 ){
				j = 0;
			}
			realcoins += j + "";
			i++;
		}

		return Long.parseLong(realcoins);
	}

	public boolean busy = false;
	public boolean autoSaveOn = true;
	public boolean cardsOpening = false;
	public boolean isActive = true;

	public Context appContext;
	public ImageView img;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public ImageView avatarImage;
	public ImageView frameImage;
	public Dialog loadingDialog;
	public Dialog listDialog;
	public Button confirmButton2;
	public Button confirmButton3;
	public Button cancelButton3;
	public Button cancelButton;
	public Button backButton3;
	public Button buyButton;
	public MediaPlayer backgroundMusic;
	public MediaPlayer battleMusic;
	public MediaPlayer ambientMusic;
	public AppHelper appHelper;
	public ImageView itemIcon;
	public Animation animation;

	// Consumes the purchase and sends it to the server
	public void consumeAndSendPurchase(String productID, g_2 purchaseDetails) {

		//Consume
		if (billingHelper.j())
		{
			try
			{
				g_2 details = billingHelper.h(productID, billingHelper.e);
				if (details != null && !TextUtils.isEmpty(details.e))
				{
					int response = billingHelper.b.D6(3, billingHelper.c_4, details.e);
					if (response == 0)
					{
						c.b.a.a.a.b_2 cache = billingHelper.e;
						cache.j();
						if (cache.b.containsKey(productID)) {
							cache.b.remove(productID);
							cache.e();
						}
						Log.d("iabv3", "Successfully consumed " + productID + " purchase.");
					} else
						{
						billingHelper.m(response,null);
						Log.e("iabv3", String.format("Failed to consume %s: %d", productID, response));
					}
				}
			}
			catch (Exception e)
			{
				Log.e("iabv3", "Error in consumePurchase", e);
				billingHelper.m(111,e);
			}
		}

		// Send to server
		final String orderID = purchaseDetails.g.e.c_4;

		String token = purchaseDetails.g.e.i;
		if ( token.length() >= 25 && !token.equals("")) {
			String time = String.valueOf(purchaseDetails.g.e.f);

			e.b.c_2 bundle = new e.b.c_2();
			try {
				bundle.y("cashname", productID);
				bundle.y("token", purchaseDetails.g.e.i);
				bundle.y("orderid", orderID);
				bundle.y("time", time);
			} catch (e.b.b_2 e) {
				e.printStackTrace();
			}

			if (!loadingDialog.isShowing() && !this.isFinishing())
				loadingDialog.show();
			ConnectionHolder.serverConnection.a(ConnectionHolder.adController.eventName(""), bundle);
		} else {
			Toast.makeText(this, "Hile algılandı.", Toast.LENGTH_LONG).show();
		}
	}

	public void arananitemsec(View v)
	{
		final String zigituset = v.getTag().toString();

// Dialog Box
		final Dialog myDialog2 = new Dialog(this);
		myDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog2.setContentView(R.layout.satin_al);
		myDialog2.setCancelable(true);
		myDialog2.show();

		// Buttons
		final Button satinal = (Button) myDialog2.findViewById(R.id.satinal);
		satinal.setText("Sat!");

		// TextViews
		final TextView itemtur = (TextView) myDialog2.findViewById(R.id.itemtur);
		final TextView itemismi = (TextView) myDialog2.findViewById(R.id.itemismi);
		final TextView normalozellik = (TextView) myDialog2.findViewById(R.id.normalozellik);
		final TextView hangijob = (TextView) myDialog2.findViewById(R.id.hangijob);
		final TextView tecrubepuani =(TextView) myDialog2.findViewById(R.id.tecrubepuani);
		final TextView nerelik = (TextView) myDialog2.findViewById(R.id.nerelik);
		final TextView kaccoins = (TextView) myDialog2.findViewById(R.id.kaccoins);

		// ImageView
		final ImageView itemicon = (ImageView) myDialog2.findViewById(R.id.itemicon);
		final TextView satinalmakapa = (TextView) myDialog2.findViewById(R.id.satinalmakapa);

		String[] itemstat = zigituset.split("#");

		String[] referenceitem = itemDataMap.get(itemstat[2] + itemstat[3]).split("#");
		final String slotid = itemstat[5];
		String itemefektname;
		if( referenceitem[5].equals("taki")){
			itemefektname = referenceitem[4]+" (+"+(Integer.parseInt(itemstat[3])-1)+")";
		}else{
			itemefektname = referenceitem[4]+" (+"+itemstat[3]+")";
		}

		itemismi.setText(itemefektname);
		itemtur.setText("("+referenceitem[3] +" Item)");

		Resources res = appContext.getResources();
		Resources res2 = appContext.getResources();
		itemicon.setBackgroundDrawable(res.getDrawable(res2.getIdentifier(itemstat[2], "drawable", appContext.getPackageName())));
		kaccoins.setText("Alış Fiyatı: " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(itemstat[4])));

		satinalmakapa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog2.dismiss();
			}
		});


		if(referenceitem[3].toString().equals("Unique")){
			itemtur.setTextColor(Color.parseColor("#DEC77B"));
			itemismi.setTextColor(Color.parseColor("#DEC77B"));
		}

		// Find the inventory slot holding this item with the same level
		int slotu = 0;
		String slotu1 = itemstat[2];
		int slotu2 = Integer.parseInt(itemstat[3]);
		for (int slotz = 1; slotz < 33; slotz++) {
			if (prefs.getString("itemslot" + slotz, "null").equals(slotu1)
					&& prefs.getInt("itemslot" + slotz + "count", 0) == slotu2) {
				{
					slotu = slotz;
					break;
				}
			}
		}
		final int uygunslot = slotu;
		if( uygunslot == 0 ){
			kaccoins.setTextColor(Color.parseColor("#f90000"));
			satinal.setEnabled(false);
		}

//		WEAR
		String wearbaglam = "";
		if( referenceitem[6].equals("1") ){wearbaglam = "Warrior";}
		else if( referenceitem[6].equals("2") ){wearbaglam = "Rogue";}
		else if( referenceitem[6].equals("3") ){wearbaglam = "Mage";}
		else if( referenceitem[6].equals("4") ){wearbaglam = "Priest";}
		else if( referenceitem[6].equals("5") ){wearbaglam = "War & Pri";}
		else if( referenceitem[6].equals("6") ){wearbaglam = "Tüm Joblar";}
		String wearOzel = "";

		if( referenceitem[7].equals("1") ){wearOzel = "Küpe";}
		else if( referenceitem[7].equals("2") ){wearOzel = "Kafalık";}
		else if( referenceitem[7].equals("4") ){wearOzel = "Kolye";}
		else if( referenceitem[7].equals("5") ){wearOzel = "Göğüslük";}
		else if( referenceitem[7].equals("7") ){wearOzel = "Sadece Sağ El";}
		else if( referenceitem[7].equals("8") ){wearOzel = "Kemer";}
		else if( referenceitem[7].equals("9") ){wearOzel = "Sadece Sol El";}
		else if( referenceitem[7].equals("10") ){wearOzel = "Yüzük";}
		else if( referenceitem[7].equals("11") ){wearOzel = "Donluk";}
		else if( referenceitem[7].equals("13") ){wearOzel = "Kolluk";}
		else if( referenceitem[7].equals("14") ){wearOzel = "";}
		else if( referenceitem[7].equals("15") ){wearOzel = "Çift El";}
		else if( referenceitem[7].equals("16") ){wearOzel = "Çift El [Sadece Sağ]";}
		else if( referenceitem[7].equals("17") ){wearOzel = "Çift El [Sadece Sol]";}

		hangijob.setText(wearbaglam);
		nerelik.setText(wearOzel);

//		TP
		String tpsiyi = formatNumber(Long.parseLong(referenceitem[8])) +" TP";
		tecrubepuani.setText(tpsiyi);

// Sell Button
		satinal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (prefs.getInt("authority", 1) == 0) {
					Toast.makeText(MainActivity.this, "Yönetici hesabı ile bu sayfaya girilmez.", Toast.LENGTH_LONG).show();
					return;
				}

				final Dialog myDialog3 = new Dialog(MainActivity.this);
				myDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog3.setContentView(R.layout.message_box);
				myDialog3.setCancelable(true);
				myDialog3.show();
			    TextView textYazi = (TextView) myDialog3.findViewById(R.id.textYazi);
				final Button confirmButton2 = (Button) myDialog3.findViewById(R.id.tamam);
				final Button cancelButton = (Button) myDialog3.findViewById(R.id.iptal);
				int slotefektlevel = Integer.parseInt(itemstat[3]);
				if( slotefektlevel < 6 ){ slotefektlevel -= 1; }

				textYazi.setText( referenceitem[4] +" (+"+ slotefektlevel +") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(itemstat[4])) + " coinse satmak istiyor musun?");
				confirmButton2.setText("Sat");
				cancelButton.setText("Vazgeç");
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog3.dismiss();
					}
				});

				confirmButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setEnabled(false);
						myDialog3.setCancelable(false);

						// Send to server
						e.b.c_2 bundle = new e.b.c_2();
						try {
							bundle.y("pazarid", itemstat[0]);
							bundle.y("slot", ""+slotid);
						} catch (e.b.b_2 e) {
							e.printStackTrace();
						}

						if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
							loadingDialog.show();
						}

						ConnectionHolder.serverConnection.a(ConnectionHolder.adController.eventName(""), bundle);

						myDialog3.dismiss();
						myDialog2.dismiss();

						listDialog.findViewById(R.id.liste).findViewWithTag(zigituset).setVisibility(View.GONE);
						listDialog.findViewById(R.id.liste).findViewWithTag(zigituset+"c").setVisibility(View.GONE);

					}
				});
			}
		});
	}

	public void buysatiskazanciekle(View v)
	{
		v.setEnabled(false);
		String maSatisid = v.getTag().toString();
		maSatisid = maSatisid.split("#")[0];
		boolean slotvar = false;
		for (int i = 1; i < 33; i++) {
			String kontrol = prefs.getInt("itemslot" + i + "count", 0) +"";
			if(kontrol.equals("0")){
				slotvar = true;
				break;
			}
		}

		if(!slotvar){
			Toast mesajim = Toast.makeText(this, "Inventoryde boş yer yok.", Toast.LENGTH_LONG);
			mesajim.setGravity(Gravity.CENTER, 0, 0);
			mesajim.show();
			return;
		}

		// Send to server
		e.b.c_2 bundle = new e.b.c_2();
		try {
			bundle.y("sellid", maSatisid);
		} catch (e.b.b_2 e) {
			e.printStackTrace();
		}

		if (!loadingDialog.isShowing() && !this.isFinishing()) {
			loadingDialog.show();
		}

		ConnectionHolder.serverConnection.a(ConnectionHolder.adController.eventName(""), bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		if (requestCode == 32459) {
			if (data == null) {
				Log.e("iabv3", "handleActivityResult: data is null!");
			} else {
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode));
				if (resultCode == -1 && responseCode == 0) {
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					try {
						e.b.c_2 purchase = new e.b.c_2(purchaseData);
						String productId = purchase.a("productId").toString();
						boolean verified = false;
						try {
							if (TextUtils.isEmpty(billingHelper.d)
									|| b.f.b.b_2.q0(productId, billingHelper.d, purchaseData, dataSignature)) {
								verified = true;
							}
						} catch (Exception e) {
							// A failed check counts as a signature mismatch
						}
						if (!verified) {
							Log.e("iabv3", "Public key signature doesn't match!");
							billingHelper.m(102, null);
						} else {
							(billingHelper.g(purchase).equals("subs") ? billingHelper.f : billingHelper.e)
									.i(productId, purchaseData, dataSignature);
							c_2.c_3 handler = billingHelper.g;
							if (handler != null) {
								g_2 details = new g_2(new c.b.a.a.a.e_2(purchaseData, dataSignature));
								((MainActivity) handler).consumeAndSendPurchase(productId, details);
							}
						}
					} catch (Exception e) {
						Log.e("iabv3", "Error in handleActivityResult", e);
						billingHelper.m(110, e);
					}
					billingHelper.n(null);
				} else {
					billingHelper.m(responseCode, null);
				}
				handled = true;
			}
		}
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {

		backgroundMusic.pause();
		battleMusic.pause();
		ambientMusic.pause();
		isActive = false;

		//Deallocate
		if (this.billingHelper != null && this.billingHelper.j()) {
			ServiceConnection connection = this.billingHelper.h;
			if (connection != null) {
				try {
					this.billingHelper.a.unbindService(connection);
				} catch (Exception e) {
					Log.e("iabv3", "Error in release", e);
				}
				this.billingHelper.b = null;
			}
		}

		for (int idx = 1; idx < 151; idx++) {
			prefsEditor.putString("innslot" + idx, "null");
			prefsEditor.putInt("innslot" + idx + "count", 0);
		}

		for (int idx = 1; idx < 36; idx++) {
			prefsEditor.putString("itemslot" + idx, "null");
			prefsEditor.putInt("itemslot" + idx + "count", 0);
		}

		for (int idx = 1; idx < 15; idx++) {
			prefsEditor.putString("inventoryslot" + idx, "null");
			prefsEditor.putInt("inventoryslot" + idx + "count", 0);
		}

		//Merchants
		for(int idx = 1; idx < 9; idx++){
			prefsEditor.putString("buymerchantitem"+idx, "");
			prefsEditor.putInt("buymerchantitem"+idx+"arti", 0);
			prefsEditor.putLong("buymerchantitem"+idx+"coins", 0);
		}

		// Personal Information
		prefsEditor.putInt("", 0);
		prefsEditor.putInt("karakutusayisi", 0);
		prefsEditor.putInt("gumuskutusayisi", 0);
		prefsEditor.putInt("turuncukutusayisi", 0);
		prefsEditor.putInt("mavikutusayisi", 0);
		prefsEditor.putInt("yesilkutusayisi", 0);
		prefsEditor.putInt("kirmizikutusayisi", 0);


		prefsEditor.putString("newkocoins", "O");

		prefsEditor.putInt("magiccash", 0);
		prefsEditor.putInt("bonuscash", 0);

		prefsEditor.putString("strKnightUser", "null");
		prefsEditor.putString("strKnightAccount", "null");
		prefsEditor.putInt("charjob", 0);
		prefsEditor.putInt("expim", 0);
		prefsEditor.putInt("levelim", 60);

		prefsEditor.putInt("king", 0);
		prefsEditor.putInt("premiumtipi", 0);
		prefsEditor.commit();

		ConnectionHolder.serverConnection.j();
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public a_2 loadAd(String adUnitId) {

		a_2 rewardedAd = new a_2(this, adUnitId);
		c.d.b.b.a.b0.c_2 loadCallback = new c.d.b.b.a.b0.c_2() {};
		jn2 requestBuilder = new jn2();
		requestBuilder.d.add("");
		gn2 adRequest = new gn2(requestBuilder);
		xh adImpl = rewardedAd.a;
		try {
			adImpl.a.O0(ck2.a(adImpl.b, adRequest), new ai(loadCallback));
		} catch (RemoteException e) {
			c.d.b.b.c.a_2.v3("#007 Could not call remote method.", e);
		}
		return rewardedAd;
	}

	public void startCooldown(Button button, String savedItemName, int cooldownTime, final CircleDisplay circleDisplay){
		Resources res = getResources();
		Resources res2 = appContext.getResources();
		String savedItemSlot = savedItemName;
		button.setBackgroundDrawable(res.getDrawable(res2.getIdentifier(savedItemSlot+"s", "drawable", appContext.getPackageName())));

			// CIRCLE
			circleDisplay.setVisibility(View.VISIBLE);
			circleDisplay.setColor(Color.argb(150, 207,19,19)); // Semi-transparent red
			circleDisplay.maxAngle = 360;
			circleDisplay.value = 100;
			circleDisplay.maxValue = 100;
			circleDisplay.startAngle = 0;
			circleDisplay.animator.start();
			Handler backhand = new Handler();

		backhand.postDelayed(new ButtonFlashTask(this, circleDisplay, savedItemSlot, button),cooldownTime-100);
	}

	public Spinner filterSpinner;
}
