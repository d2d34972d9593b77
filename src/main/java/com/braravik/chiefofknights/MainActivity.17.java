package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import c.b.a.a.a.c_2;
import c.d.c.a.r;
import app.ui.ColoredItem;
import app.ui.ColoredTextAdapter;
import app.ui.ConnectionHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements c_2.c_3, OnItemSelectedListener {

	public SharedPreferences pref;
	public TextView okunacakPmSayisi;
	public SharedPreferences.Editor pe;
	public r<String, String[]> pendingMessages;
	public Button mainButton;
	public Typeface tf;
	public TextView manatext;
	public Button actionButton;
	public Button sideButton;
	public Dialog loadingDialog;
	public ListView chat;
	public Button menuButton;
	public TextView chattext;
	public ListView mesajlar;
	public Button panelButton;
	public Dialog cdialog;
	public Button toolButton;
	public MediaPlayer backgroundmusic;
	public MediaPlayer battlemusic;
	public ImageView imageSlot4;
	public PercentRelativeLayout loadinglayout;
	public MediaPlayer ambientmusic;
	public Button extraButton;
	public Button optionButton;
	public TextView statusText;
	public Button shortcutButton;
	public ClipDrawable drawable;
	public Button footerButton;
	public Context appContext;
	public ImageView iconImage;
	public short resumeCounter=0;
	public boolean actifkartacin=false;
	public boolean busyFlag=false;
	public boolean enabledFlag=true;
	public boolean visibleFlag=true;
	public boolean readyFlag=false;
	public boolean inBattle=false;
	public String pmalici="";
	public long coinsiniri=70000000000L;
	public int premiumtur=0;
	public String sohbethedef="";
	public boolean isActive=true;
	public boolean wasOnline=false;
	public int pmyan=0;
	public List<ColoredItem> mesajlar2=new ArrayList<ColoredItem>();
	public short currentZone=0;
	public int listem=0;
	public int mana=0;
	public Handler handler = new Handler();
	public Runnable runnable = new Runnable() {
		public void run() {
			fillProgress(pendingPosition);
			
		}
		
	};
	public Handler handler4 = new Handler();
	public Runnable runnable4 = new Runnable() {
		public void run() {
			drainProgress(pendingPosition);
			
		}
		
	};
	
	@Override
	public void onResume() {
		isActive=true;
		
		resumeCounter=0;
		if(pref.getBoolean("",true))
		{
			if(inBattle) {
				(currentZone!=9 && currentZone!=11 ? battlemusic : ambientmusic ).start();
			}
			else {
				Handler ha=new Handler();
				ha.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(loadinglayout.getVisibility()==View.GONE)
							backgroundmusic.start();
					}
				}, 1000);
				
			}
		}
		
		super.onResume();
	}


	@Override
	public void onPause() {
		isActive=false;
		backgroundmusic.pause();battlemusic.pause (); ambientmusic.pause ();
		
		if(wasOnline){
			statusText.setText("Pasif");
			statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.maden_radius_deactive));
			wasOnline=false;
			actionButton.setText("");
			actionButton.setEnabled(false);
			
			imageSlot4.setBackgroundDrawable(appContext.getResources().getDrawable(getResources().getIdentifier("maden0", "drawable", appContext.getPackageName())));
			ConnectionHolder.serverConnection.a(ConnectionHolder.adController.b(""), "1");
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					actionButton.setEnabled(true);					
				}
			}, 8000);
		}		
		super.onPause();
	}

	public void oyuncuIslemleriniAc2(View view){
		String mesela="";
		
		// Tags ending in "#t" carry a two-character suffix after the player name
		if(view.getTag().toString().indexOf("#t")!=-1){
			mesela=view.getTag().toString().substring(0, view.getTag().toString().length()-2);
		}
		else mesela=view.getTag().toString();
		
		openPlayerActions(mesela);
		
	}
	public void pmpenceresiac(View view){
		String mesela="";
		
		mesela=view.getTag().toString();
		
		pmalici=mesela.split("#")[0];
		mesajlar2.clear();
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pm_dialog);
		dialog.setCancelable(false);
		
		View viewup = chat.findViewWithTag(pmalici+"#i");
		viewup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pm_message));
	
		final EditText pmicerik= (EditText) dialog.findViewById(R.id.mesajicerik);
		Button pmdialogmini = (Button) dialog.findViewById(R.id.pmmini);
		mesajlar= (ListView) dialog.findViewById(R.id.mesajlar);
		Button pmkapat = (Button) dialog.findViewById(R.id.pmkapat);
		Button pmmesajgonder = (Button) dialog.findViewById(R.id.pmmesajgonder);
		TextView pmatan = (TextView) dialog.findViewById(R.id.pmatan);
		
		
		pmatan.setText(pmalici);
		pmatan.setTypeface(tf);
		
		pmatan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openPlayerActions(pmalici);
				
			}
		});
		
		
		pmdialogmini.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				pmalici="";
				dialog.dismiss();
			}
		});
        
        pmmesajgonder.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				if (pmicerik.getText().toString().trim().matches(""))
					Toast.makeText(MainActivity.this,"Mesajını yaz",
							Toast.LENGTH_SHORT).show();
				else if(pref.getInt("authority", 1)==1 && pmicerik.getText().toString().trim().startsWith("/"))	
					Toast.makeText(MainActivity.this,"Geçersiz mesaj içeriği",
							Toast.LENGTH_LONG).show();
				else {
					e.b.c_2 bundle = new e.b.c_2();
					try {
						bundle.y("PMUser", pmalici);
						bundle.y("Message", filterProfanity(pmicerik.getText().toString()));
						
						pendingMessages.put(pmalici, new String[] { pref.getString("strKnightUser","null"),filterProfanity(pmicerik.getText().toString().trim()),"0"});
					
					} catch (e.b.b_2 ex) {
						ex.printStackTrace();
					}
					ConnectionHolder.serverConnection.a(
							ConnectionHolder.adController
									.b(""),
							bundle);
					mesajlar2.add(new ColoredItem(filterProfanity(pmicerik.getText().toString()), "#49bbeb"));
					mesajlar.setAdapter(new ColoredTextAdapter(MainActivity.this,
							mesajlar2));
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mesajlar.setSelection(mesajlar.getCount()-1);
							
						}
					}, 100);
					pmicerik.setText("");
				}
			}
		});
        
        pmkapat.setOnClickListener(new OnClickListener() 
        {
            
            @Override
            public void onClick(View v) 
            {
            	pendingMessages.get(pmalici).clear();
            	dialog.dismiss();
            	pmalici="";
            	refreshList();
            }
        });
        
        pmicerik.setOnEditorActionListener(new OnEditorActionListener(){
            @Override  
             public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
             if (actionId == EditorInfo.IME_ACTION_GO) {
                 pmmesajgonder.callOnClick(); 
                 return true;  
             }  
             return false;  
            }  
        });
		
        for (String[] messages : pendingMessages.get(pmalici))
		{
        	if(messages[0].equals(pref.getString("strKnightUser", "null")))
        	mesajlar2.add(new ColoredItem(messages[1], "#49bbeb"));
        	else  mesajlar2.add(new ColoredItem(messages[1], "#ffff00"));
			messages[2] = "0";
		}
		mesajlar.setAdapter(new ColoredTextAdapter(MainActivity.this, mesajlar2));
       
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mesajlar.setSelection(mesajlar.getCount()-1);
				
			}
		}, 100);
		
		dialog.show();
		pmyan=0;
		okunacakPmSayisi.setVisibility(View.INVISIBLE);	
	}
	
	public void pusItemiAl(View view){
		final String[] mesela=view.getTag().toString().split("#");
		
		int magiccash=pref.getInt("magiccash", 0);
		int bonuscash=pref.getInt("bonuscash", 0);
		
		if(magiccash+bonuscash<Integer.parseInt(mesela[1]))
			showMessageBox( mesela[2]+" satın alabilmen için "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(mesela[1]))+" oyun kredin olmalı.", "Tamam", 1,1, 0);
		else{
			if(mesela[0].equals("namechange")){
			
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.yeni_nick);
			dialog.setCancelable(true);
			dialog.show();
			Button tamam = (Button) dialog.findViewById(R.id.tamam);
			Button iptal = (Button) dialog.findViewById(R.id.iptal);
			final EditText isim = (EditText) dialog.findViewById(R.id.txtyeniisim);
			
			iptal.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
	          tamam.setOnClickListener(new NameChangeClickListener(this, isim, dialog, mesela));
			}
			else if(mesela[0].equals("clannamechange")){
				if(pref.getInt("fame", 0)==1){
					
					final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.yeni_nick);
					dialog.setCancelable(true);
					dialog.show();
					Button tamam = (Button) dialog.findViewById(R.id.tamam);
					Button iptal = (Button) dialog.findViewById(R.id.iptal);
					TextView yazi=(TextView) dialog.findViewById(R.id.textYazi);
					yazi.setText(pref.getString("clanname", "")+" Clanının yeni adı ne olsun?");
					final EditText isim = (EditText) dialog.findViewById(R.id.txtyeniisim);
				
					iptal.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});
			         tamam.setOnClickListener(new ClanNameChangeClickListener(this, isim, dialog, mesela));
				}
				else
					Toast.makeText(this, "Sadece clan başkanı clan ismini değiştirebilir.", Toast.LENGTH_LONG).show();
			}
			else if(mesela[0].equals("jobchange")){
				int ii=1;
				boolean madendeitemlervar=false;
				for (; ii < 15; ii++) {
					if(!pref.getString("inventoryslot"+ii, "null").equals("null")){
						madendeitemlervar=true;
						break;
					}
						
				}
			
				if(madendeitemlervar)
					showMessageBox("Job değiştirmeden önce inventory'den itemlerini çıkartman gerekiyor.", "Tamam", 1, 1, 0);
				else
					showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);
	         }else if(mesela[0].indexOf("premium")!=-1){
	        	 if(premiumtur!=0)
	        		 showMessageBox("Şu anda bir premiuma sahipsin. Sol altta bulunan M butonuna dokunarak açılan menüden 'Premiumu sil ve değiştir' seçeneğini kullanabilirsin.", "Tamam", 1, 1, 0);
	        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);
	         }else if(mesela[0].equals("pathosleft")){
	        	 if(pref.getInt("pathosleftbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Pathos Gloves (Left) satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);	 
	         }else if(mesela[0].equals("pathosright")){
	        	 if(pref.getInt("pathosrightbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Pathos Gloves (Right) satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);	 
	         }else if(mesela[0].equals("valkyrietop")){
	        	 if(pref.getInt("valkyrietopbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Valkyrie Top satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("valkyriehelmet")){
	        	 if(pref.getInt("valkyriehelmetbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Valkyrie Helmet satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("")){
	        	
	        	 if(!pref.getString("deathlessbitis", "-1").equals("-1"))
		        		 showMessageBox("7 gün içerisinde 1 defa Immortality Potion satın alabilirsin. Bitiş tarihi : "+pref.getString("deathlessbitis", "-1")+"\nEğer süren geçtiyse oyundan çıkıp tekrar gir.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldenmattock")){
	        	
	        	 if(pref.getInt("goldenmattock", -1)!=-1)
		        		 showMessageBox("Şu anda Golden Mattock'a sahipsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldbar")){
	        	long kocoin=readKoCoins();	
	        	 if(Long.parseLong(String.valueOf(kocoin))+100000000>coinsiniri)
		        		 showMessageBox("Gold bar satın aldıktan sonra coinsin "+(coinsiniri/100000000)+" GB'yi geçtiği için satın alamazsın.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldenmattockdaily")){
		        	
		        	 if(pref.getInt("goldenmattock", -1)==-1)
			        		 showMessageBox("Sende golden mattock yok.", "Tamam", 1, 1, 0);
			         else if(pref.getInt("goldenmattock", -1)>10000)
			        		 showMessageBox("Bu öğeyi yeniden satın alabilmen için golden mattock dayanıklılığı 10.000den küçük olmalı.", "Tamam", 1, 1, 0);
			        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
		         }else if(mesela[0].equals("goldenmattockrprbonus")){
		        	
		        	 if(pref.getInt("goldenmattock", -1)==-1)
			        		 showMessageBox("Sende golden mattock yok.", "Tamam", 1, 1, 0);
			         else if(pref.getInt("goldenmattock", -1)>10000)
			        		 showMessageBox("Bu öğeyi yeniden satın alabilmen için golden mattock dayanıklılığı 10.000den küçük olmalı.", "Tamam", 1, 1, 0);
			        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
		         }else{
	        	 showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);
	         }
		}
	}
	public void pusItemiBilgiAl(View view){
		showMessageBox(view.getTag().toString(), "Tamam", 1,1, 0);
	}
	public void saveCoins(long coinsstr) {
		
		pe.putString("newkocoins",encodeDigits(coinsstr));
		pe.commit();
		
	}
	
	public int showTp(int tp) {
		manatext.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(tp) + " TP");
		return tp;
	}

	// Lowers the clip level step by step until it falls below the target
	public final void drainProgress(final int i2) {
		listem-=100;
		drawable.setLevel(listem);
		
		if (listem>=i2) {
			handler4.postDelayed(runnable4, 19);
			
		} else {
			handler4.removeCallbacks(runnable4);
			mana=i2;
		}
		
	}

	// Raises the clip level step by step and shows the percentage until it passes the target
	public final void fillProgress(final int i2) {
		listem+=100;
		drawable.setLevel(listem);
		chattext.setText(sohbethedef + "... %"+(listem/100 -1));
		if (listem<=i2) {
			handler.postDelayed(runnable, 19);
		} else {
			handler.removeCallbacks(runnable);
			mana=i2;
		}
		
	}
	public void sanskartisec(View view){
		if(cdialog.findViewById(R.id.yeniOyun).isEnabled()){
			Toast.makeText(this, "Sol üstteki yeni kart'a bas.", Toast.LENGTH_LONG).show();
		}else if(actifkartacin){
			Toast.makeText(this, "Kartların açılmasını bekle.", Toast.LENGTH_LONG).show();
		}else if(pref.getLong("sanskartisayisi", 0)<1){
			Toast.makeText(this, "Şans kartın yok.", Toast.LENGTH_LONG).show();
		}else{
			actifkartacin=true;
			e.b.c_2 bundle = new e.b.c_2();
			try {
				bundle.w("sira", Integer.parseInt(view.getTag().toString()));
			} catch (e.b.b_2 e1) {
				e1.printStackTrace();
			}
			
			if(!loadingDialog.isShowing() && !isFinishing() )
				loadingDialog.show();
			ConnectionHolder.serverConnection.a(
					ConnectionHolder.adController
							.b(""),bundle );
		}
		
	}
	
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String mesaj="";
		
		if(position==1)
			mesaj="Inventoryden item seçtiğinde charon'a sat uyarısı gelecek.";
		else if(position==2)
			mesaj="Inventoryden item seçtiğinde direkt inn hosstess'e gönderilecek.";
		else return;
		
		Toast.makeText(this, mesaj, Toast.LENGTH_LONG).show();
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
}
