package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.callback.CallbackHost;
import app.params.ParamBundle;
import app.params.ParamException;
import app.ui.AnimationEndHider;
import app.ui.ColoredItem;
import app.ui.ColoredTextAdapter;
import app.ui.ConnectionHolder;
import app.ui.ResumeAnimationTask;
import app.util.AppUtils;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements
		OnItemSelectedListener, CallbackHost.Callback {
	public PercentRelativeLayout mainPanel, cityPanel, battlePanel, chestPanel,
			statsPanel, optionsPanel, bottomLayout, mapPanel, questPanel,
			guildPanel, craftMainPanel, craftSubPanel, settingsPanel,
			popupPanel, inventoryPanel, equipPanel ,secondaryPanel ;
	public Button actionButton, actionButtonW, actionButtonS, zoneButtonB,
			craftButton, sellButton, sellButton3, buyButton2, confirmButton,
			confirmButton2, cancelButton4, closeButton3, chestButton,
			extraButton;
	public RelativeLayout backgroundLayout;
	public Spinner classSpinner;
	public ListView townListView, chatListView;
	public Context appContext;
	public ImageView avatarImage, choiceImageA, choiceImageB, choiceImageC,
			characterImage, frameImage;
	public TextView townLabel, manaText, manaLabel, popupTitle, popupMessage;
	public MediaPlayer bgMusicPlayer;
	public ClipDrawable manaBarDrawable;
	public int maxValue = 0;
	public boolean creditsVisible = false;
	public boolean soundEnabled = true;
	public boolean chatEnabled = true;
	public boolean busy = false;
	public boolean autoSaveOn = true;
	public boolean isVisible = true;
	public String selectedCandidate = "";
	public short profanityCount = 0;
	public boolean isActive = true;
	public List<ColoredItem> chatMessages = new ArrayList<ColoredItem>();
	public int selectedGateLevel = 0;
	public short currentZone = 0;
	public short selectedGateId = 0;
	public String selectedGateName = "";
	public int currentMana = 0;
	public int pendingPosition = 0;
	public SharedPreferences prefs;
	public Handler displayHandler = new Handler();
	public Runnable displayTask = new Runnable() {
		@Override
		public void run() {
			fillProgress(pendingPosition);
		}
	};
	public Handler decreaseHandler = new Handler();
	public Runnable decreaseRunnable = new Runnable() {
		@Override
		public void run() {
			drainProgress(pendingPosition);
		}
	};

	 /**  Mana Barini Doldurup bosaltan metotlar **/
	public void animateManaTo(int target) {
		int newPosition = target * 10000 / 100;
		if (pendingPosition == newPosition || newPosition > 10000) {
			return;
		}
		if (newPosition > 10000) {
			newPosition = pendingPosition;
		}
		pendingPosition = newPosition;
		if (pendingPosition > currentMana) {
			decreaseHandler.removeCallbacks(decreaseRunnable);
			currentMana = pendingPosition;
			displayHandler.post(displayTask);
		} else {
			displayHandler.removeCallbacks(displayTask);
			currentMana = pendingPosition;
			decreaseHandler.post(decreaseRunnable);
		}
	}

	public void updateManaDisplay() {
		manaBarDrawable.setLevel(10000);
		float oneHundredPercent = (float) 10000
				/ Float.parseFloat(prefs.getInt("maxmana", 500) + "F");
		String currentManaStringValue = String.valueOf(Float.parseFloat(prefs
				.getInt("currentmana", 0) + "F") * oneHundredPercent);
		String calculatedManaStringValue = String.valueOf(Float.parseFloat(prefs
				.getInt("currentmana", 500) + "F") * oneHundredPercent);
		int currentManaIntValue = Integer
				.parseInt(currentManaStringValue.substring(0,
						calculatedManaStringValue.replace(",", ".").indexOf('.')));
		manaBarDrawable.setLevel(currentManaIntValue);

		String manaPoints = NumberFormat.getNumberInstance(Locale.getDefault())
				.format(prefs.getInt("currentmana", 500))
				+ "/"
				+ NumberFormat.getNumberInstance(Locale.getDefault()).format(
						prefs.getInt("maxmana", 500)) + " | "
				+ manaLabel.getText();
		manaText.setText(manaPoints);
	}
					/**Board Mesajı ve animasyonu**/
	public void showSpecialMessage(String title, String message) {
		if (prefs.getBoolean("maxincenesi", true)) {

			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setDuration(750);

			animation.setAnimationListener(new AnimationEndHider(this));

			choiceImageB.setEnabled(false);
			choiceImageA.setEnabled(false);
			choiceImageC.setEnabled(false);

			popupTitle.setText(title);
			popupTitle.bringToFront();
			popupMessage.setText(message);
			characterImage.setBackgroundDrawable(AppUtils.resolveDrawable(
					appContext, appContext.getResources(), "max_char",
					"drawable", getResources()));
			popupPanel.setVisibility(View.VISIBLE);
			playRawResource(getResources().getIdentifier("hey", "raw",
					getPackageName()));

			new Handler()
					.postDelayed(new ResumeAnimationTask(this, animation), 8000);
		} else {
			Toast.makeText(this, "MAX: " + title, Toast.LENGTH_LONG).show();
		}
	}

	public final void playRawResource(int id) {
		if (prefs.getBoolean("arkaplansesleri", true) && isActive) {
			bgMusicPlayer.reset();
			AssetFileDescriptor afd = getResources().openRawResourceFd(id);
			try {
				bgMusicPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				bgMusicPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bgMusicPlayer.start();
		}
	}

	public void resetTownView() {
		confirmButton.callOnClick();
		chestButton.callOnClick();
		classSpinner.setSelection(0);
		classSpinner.setEnabled(false);
		avatarImage.setVisibility(View.INVISIBLE);
		classSpinner.setVisibility(View.INVISIBLE);
		guildPanel.setVisibility(View.INVISIBLE);
		craftMainPanel.setVisibility(View.INVISIBLE);
		craftSubPanel.setVisibility(View.INVISIBLE);
		craftButton.setVisibility(View.INVISIBLE);
		inventoryPanel.setVisibility(View.INVISIBLE);
		equipPanel.setVisibility(View.INVISIBLE);
		settingsPanel.setVisibility(View.INVISIBLE);
		mainPanel.setVisibility(View.VISIBLE);
		cityPanel.setVisibility(View.VISIBLE);
		battlePanel.setVisibility(View.VISIBLE);
		chestPanel.setVisibility(View.VISIBLE);
		statsPanel.setVisibility(View.INVISIBLE);
		questPanel.setVisibility(View.INVISIBLE);
		secondaryPanel.setVisibility(View.VISIBLE);
		optionsPanel.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
		currentZone = 0;
		selectedGateId = 0;
		selectedGateName = "";
		selectedGateLevel = 0;
		autoSaveOn = true;
		townLabel.setText("Town");

		ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), "1");

		if (townListView.getCount() != 0) {
			townListView.setAdapter(null);
		}

		mapPanel.setVisibility(View.INVISIBLE);
		backgroundLayout.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.magicanvilbos));

		refreshItemSlots("hepsi");
	}

	public String filterProfanity(String str) {
		String[] forbiddenWords = {"annesini", "anasini", "s\u00fclalesini", "soksun", "sokay\u0131m", "sokim", "sokam", "porno",
				"seks", "sex", "ta\u015fak", "ta\u015f\u015fak", "am", "", "", "vayamk", "vaymk", "anani",
				"skim", "anas\u0131n\u0131", "o.c", "siki\u015f", "p1\u00e7", "p1c", "sikicem", "sikecem", "sokcam",
				"sokacam", "sikcem", "o.\u00e7", "o.c.", "o.\u00e7.", "amqq", "am\u0131na", "sikti", "m.k.", "m.k.",
				"a.m.k", "mq.", "", "mqq", "ak", "cocugu", "anan\u0131n", "ananin", "mq", "amk.", "mk.", "amq",
				"sikerim", "skerim", "sikrm", "yav\u015fak", "o\u011flu", "d\u00f6l", "d\u00f6l\u00fc", "am\u0131n",
				"yarak", "yaraklara", "yarraklara", "", "yarram", "", "anneni", "amina", "aqq",
				"oruspu", "oruspusun", "oruspusu", "yara\u011f\u0131", "", "yarag\u0131",
				"yarrag\u0131", "", "yara\u011fi", "yarragi", "yarrak", "ibne", "kodugumun", "ibnesi",
				"ipnesi", "sikim", "", "sikeyim", "sikem", "sokam", "sokay\u0131m", "orrospu", "sikilicek",
				"sikilecek", "gotun", "sikilen", "sike", "sie", "orospusu", "m.kk", "m.k", "amc\u0131kk",
				"g\u00f6t\u00fcn", "sikilsin", "a.q.", "amk", "siktir", "sktr", "amg", "sikik", "yalar\u0131m",
				"yalas\u0131n", "kaltak", "fuck", "siksin", "mk", "aq", "a.q", "oclar", "o\u00e7lar", "oc", "o\u00e7",
				"orospu", "yala", "yalar\u0131m", "kayar\u0131m", "anan\u0131", "siker", "am\u0131nakodum",
				"aminakodum", "amkk", "amkkk", "ammq", "sikerim", "sik", "sikici", "siki", "sikti\u011fim",
				"sikti\u011fimin", "siktigim", "siktigimin", "sokar\u0131m", "pi\u00e7", "pi\u00e7i", "mk.", "g\u00f6t",
				"bok", "aq.", "soksun", "sikerler", "sokarlar", "koyar\u0131m", "", "",
				"dogurdugu", "pi\u00e7\u00e7", "siktirin", "gavat", "gavatlar", "namus", "namusuna", "kodumun",
				"namusunu", "kar\u0131", "kar\u0131n\u0131", "kar\u0131s\u0131n\u0131", "namussuz"};

		String[] inputWords = str.split(" ");
		String n = "";
		for (int i = 0; i < inputWords.length; i++) {
			if (Arrays.asList(forbiddenWords).contains(
					inputWords[i].toLowerCase())) {
				n = AppUtils.concat(n, "*** ");
				profanityCount++;
			} else {
				n = AppUtils.joinWith(AppUtils.newBuilder(n), inputWords[i], " ");
			}
		}

		if (profanityCount % 5 == 0 && profanityCount > 0) {
			Toast.makeText(
					MainActivity.this,
					"Her hangi bir oyuncunun konu\u015fmas\u0131 seni rahats\u0131z ediyorsa, chat b\u00f6l\u00fcm\u00fcnden o oyuncuyu se\u00e7ip susturabilirsin.",
					Toast.LENGTH_LONG).show();
			profanityCount = 0;
		}

		return n.trim();
	}
							/** Parama uygun dönen dialog oluşuyor */
	public void showMessageBox(String message, String balloontext,
			final int okbutton, final int operation, int cancelbutton) {
		if (!isFinishing()) {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.message_box);
			dialog.setCancelable(false);
			dialog.show();

			Button tamambtn = (Button) dialog.findViewById(R.id.tamam);
			Button iptalbtn = (Button) dialog.findViewById(R.id.iptal);
			TextView textBaslik = (TextView) dialog.findViewById(R.id.textYazi);
			textBaslik.setText(message);
			textBaslik.bringToFront();
			tamambtn.setText(balloontext);

			iptalbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			if (okbutton == 0)
				tamambtn.setEnabled(false);

			if (cancelbutton == 0)
				iptalbtn.setVisibility(View.GONE);

			tamambtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (operation) {
					case 1:
						dialog.dismiss();
						break;
					case 2:
						startActivity(new Intent(
								"android.intent.action.VIEW",
								Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp")));
						break;
					case 3:
						ConnectionHolder.serverConnection.disconnect();
						Intent intent = getIntent();
						finish();
						startActivity(intent);
						break;
					case 4:
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						if (ConnectionHolder.serverConnection != null
								&& ConnectionHolder.serverConnection.connected) {
							ConnectionHolder.serverConnection.disconnect();
						}
						finish();
						break;
					case 5:
						startActivity(new Intent(
								"android.intent.action.VIEW",
								Uri.parse("https://www.shopier.com/ExampleStore")));
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			});
		}
	}

	public void sendZoneRequest() {
		if (currentZone != 0) {
			autoSaveOn = true;
			townListView.setAdapter(null);

			ParamBundle paramBundle = new ParamBundle();
			try {
				paramBundle.put("ZoneID", currentZone);
			} catch (ParamException e) {
				e.printStackTrace();
			}

			ConnectionHolder.serverConnection.sendParams(ConnectionHolder.adController.createRequest(""), paramBundle);
		}
	}

	public void addChatMessage(String text, String color) {
		chatMessages.add(new ColoredItem(text, color));
		chatListView.setAdapter(new ColoredTextAdapter(MainActivity.this,
				chatMessages));
		chatListView.setSelection(chatListView.getCount() - 1);
	}

	/** Sayıyı binlik basamaklarına noktayla ayırır **/
	public String formatNumber(long num) {
		String rval = String.valueOf(num);

		if (rval.length() < 4) {
			return rval;
		} else {
			int sub = rval.length() / 3;
			int start = 1;
			String result;

			if (rval.length() % 3 == 1) {
				start = 1;
				result = rval.substring(0, start) + ".";
			} else if (rval.length() % 3 == 2) {
				start = 2;
				result = rval.substring(0, start) + ".";
			} else {
				start = 3;
				result = rval.substring(0, start) + ".";
				sub = sub - 1;
			}

			for (int i = 0; i < sub; i++) {
				result = result
						+ rval.substring(start + (i * 3),
								(start + 3) + (i * 3)) + ".";
			}

			return result.substring(0, result.length() - 1);
		}
	}

												/**Sanal oyun kredi satın alıyor**/
	public void showPurchaseDialog(final String googleProductId, String desc,
			String price) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.oyunkredisi_satinal);
		dialog.setCancelable(true);
		dialog.show();

		TextView krediaciklama = (TextView) dialog
				.findViewById(R.id.krediaciklama);
		Button googleileal = (Button) dialog.findViewById(R.id.googleileal);
		Button shopierileal = (Button) dialog.findViewById(R.id.shopierileal);
		Button closeButton = (Button) dialog.findViewById(R.id.sayfaKapat);

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if (price.equals("0")) {
			shopierileal.setText("Sat\u0131\u015f yok");
			shopierileal.setEnabled(false);
		} else {
			shopierileal
					.setText(price.equals("1") ? "Ma\u011fazay\u0131 A\u00e7" : "Shopier \u00fczerinden "
							+ price + " ile sat\u0131n al");
		}

		if (desc.equals("0")) {
			googleileal.setText("Sat\u0131\u015f yok");
			googleileal.setEnabled(false);
		} else {
			googleileal.setText("Google \u00fczerinden " + desc + " ile sat\u0131n al");
		}

		krediaciklama
				.setText(googleProductId.equals("1") ? "Shopier ma\u011fazas\u0131n\u0131 incele"
						: prefs.getString("serveradi", "FEZA")
								+ " server\u0131 i\u00e7in ge\u00e7erli "
								+ googleProductId
								+ " oyun kredisini hangi \u00f6deme y\u00f6ntemi ile sat\u0131n almak istersin?");

		googleileal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check if emulator
				if (!isEmulator()) {
					dialog.dismiss();
					ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), googleProductId);
				} else {
					Toast.makeText(
									MainActivity.this,
									"Emulator, test cihazlar\u0131 veya sahibi bilinmeyen cihazlar taraf\u0131ndan sat\u0131n alma i\u015flemleri a\u00e7\u0131lmaz.",
									Toast.LENGTH_LONG).show();
				}
			}
		});

		shopierileal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (price.equals("0")) {
					Toast.makeText(MainActivity.this, "Sat\u0131\u015f yok",
							Toast.LENGTH_LONG).show();
				} else {
					dialog.dismiss();

					final Dialog shopierDialog = new Dialog(MainActivity.this,
							android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					shopierDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					shopierDialog.getWindow().setLayout(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					shopierDialog.setContentView(R.layout.shopierile_ode);
					shopierDialog.setCancelable(true);
					shopierDialog.show();

					Button closeButton = (Button) shopierDialog
							.findViewById(R.id.sayfaKapat);
					closeButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							shopierDialog.dismiss();
						}
					});

					WebView myWebView = (WebView) shopierDialog
							.findViewById(R.id.webView1);
					myWebView.getSettings().setJavaScriptEnabled(true);
					myWebView.getSettings().setSavePassword(false);
					myWebView.getSettings().setSaveFormData(false);
					myWebView.getSettings()
							.setJavaScriptCanOpenWindowsAutomatically(true);
					myWebView
							.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					myWebView.setScrollbarFadingEnabled(false);
					myWebView.setWebViewClient(new WebViewClient() {
						
						@Override
						public void onReceivedError(WebView view,
								WebResourceRequest request,
								WebResourceError error) {
							view.setVisibility(View.INVISIBLE);
							super.onReceivedError(view, request, error);
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							view.loadUrl(url);
							return false;
						}
					});

					if (googleProductId.equals("1")) {
						myWebView.loadUrl("https://www.shopier.com/ExampleStore");
					} else {
						String server = prefs.getString("serveradi", "FEZA");
						if (server.equals("FEZA")) {
							if (googleProductId.equals("6400")) {
								myWebView.loadUrl("https://shopier.com/1000001");
							}
							else if (googleProductId.equals("3200")) {
								myWebView.loadUrl("https://shopier.com/1000002");
							}
							else if (googleProductId.equals("1600")) {
								myWebView.loadUrl("https://shopier.com/1000003");
							}
							else if (googleProductId.equals("800")) {
								myWebView.loadUrl("https://shopier.com/1000004");
							}
						} else if (server.equals("RODA")) {
							if (googleProductId.equals("6400")) {
								myWebView.loadUrl("https://shopier.com/1000005");
							}
							else if (googleProductId.equals("3200")) {
								myWebView.loadUrl("https://shopier.com/1000006");
							}
							else if (googleProductId.equals("1600")) {
								myWebView.loadUrl("https://shopier.com/1000007");
							}
							else if (googleProductId.equals("800")) {
								myWebView.loadUrl("https://shopier.com/1000008");
							}
						}
					}
					showMessageBox(
							"\u00d6nemli Not! Shopier'de yazaca\u011f\u0131n mail adresine MAS E-PIN kodu g\u00f6nderilecektir. 'M\u00fc\u015fteri notu / Sipari\u015f notu' k\u0131s\u0131m\u0131na oyuna giri\u015f ID'ni yazmay\u0131 unutma!",
							"Anlad\u0131m", 1, 1, 0);
				}
			}
		});
	}
	
	public void adaysec(View w) {
		if (!busy) {
			resetDayButtons();
			TextView tV5 = (TextView) findViewById(getResources()
					.getIdentifier(
							AppUtils.newBuilder("adayid").append(w.getTag().toString()).toString(),
							"id", getPackageName()));

			w.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.oytik_secili));
			selectedCandidate = tV5.getText().toString().trim();
		} else {
			Toast.makeText(MainActivity.this, "Daha \u00f6nce oy kullanm\u0131\u015fs\u0131n.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
