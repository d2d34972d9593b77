package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.callback.CallbackHost;
import c.d.c.a.r;
import app.ui.ConnectionHolder;
import app.ui.PrivateMessage;
import app.ui.PrivateMessageAdapter;

import app.params.ParamBundle;
import app.params.ParamException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements CallbackHost.Callback, AdapterView.OnItemSelectedListener  {
	public SharedPreferences prefs;
	public Dialog loadingDialog;
	
	public void gorevislemi(View btnClicked) 
	{
		String gorevID = btnClicked.getTag().toString();
		Button button = (Button) btnClicked;
	    CharSequence text = button.getText();
	    
	    if(text.equals("Görevi Al")){
	    	ParamBundle bundle = new ParamBundle();
	        
	    	try {
	    		bundle.putString("gorevid", gorevID);
	        	
			} catch (ParamException e1) {
				e1.printStackTrace();
			}
	    	
	    	if (!loadingDialog.isShowing() && !isFinishing())
	    		loadingDialog.show();
	    	
	    	ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);
	    	
	    	// Butonun metnini değiştir
	    	button.setText("Durum");
	    } else if (text.equals("Durum")) {
	    	ParamBundle bundle = new ParamBundle();
	    	
	    	try {
	    		bundle.putString("gorevid", gorevID);
			} catch (ParamException e1) {
				e1.printStackTrace();
			}
	    	
	    	if (!loadingDialog.isShowing() && !isFinishing())
	    		loadingDialog.show();
	    	
	    	ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);
	    	
	    	this.currentTaskId = gorevID;
	    }
	}
	
	public void gorevodulleri(View btnClicked) {
		String gorevID = btnClicked.getTag().toString();
    	
    	ParamBundle bundle = new ParamBundle();
    	
    	try {
    		bundle.putString("gorevid", gorevID);
		} catch (ParamException e1) {
			e1.printStackTrace();
		}
    	
    	if (!loadingDialog.isShowing() && !isFinishing())
    		loadingDialog.show();
    	
    	ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);
    }
	
	// Özel mesaj listesi için
	public List<PrivateMessage> entries = new ArrayList<PrivateMessage>();

	// Her sohbet kişisi için bir giriş; mesajlarından biri "1" işaretliyse giriş de "1" olur
	public void refreshList()
	{
		entries.clear();
		
		ArrayList<String> entrylist = new ArrayList<String>();
		
		for (String sohbetkisi : pendingMessages.c()) {
			
			Iterable<String[]> mesajlar;
			boolean mavitik = false;
			
			mesajlar = pendingMessages.get(sohbetkisi);

			for(String[] mesaj : mesajlar)
			{
				if(mesaj[2].equals("1")){
					mavitik = true;
					break;
				}
			}
			
			if(entrylist.contains(sohbetkisi) == false)
			{
				if(mavitik)
				{
					entries.add(new PrivateMessage(sohbetkisi, "1"));
				}else{
					entries.add(new PrivateMessage(sohbetkisi, "0"));
				}
				entrylist.add(sohbetkisi);
			}
		}
		
		chatList.setAdapter(new PrivateMessageAdapter(this, entries));
	}

	//--------------------------------------------------------------------------
	public void innitemigerikoy(View btnClicked) {
		int i = 0;
		int eslen_slot = 0;
		
		String tag = btnClicked.getTag().toString();
		
		// tagin[2] = itemslot numarası
		String[] tagin = tag.split("#"); 
		
		// Bu slot'taki item daha önce kaldırılmış mı?
		int inventory_count = AppUtils.readSlotInt("innslot", Short.parseShort(tagin[2]), "count", prefs, 0);
		
		if(inventory_count != 0) {
			/** Boş slot var mı? */
			for(i = 1; i < 33; i++) {
				
				inventory_count = AppUtils.readSlotInt("itemslot", i, "count", prefs, 0);
				
				if(inventory_count == 0) {
					eslen_slot = 1;
					break;
				}
			}
			
			/** Eğer boş slot varsa yükle, yoksa dolu mesajı ver. */
			if(eslen_slot == 1) {
				ParamBundle bundle = new ParamBundle();

				try {
					
					bundle.putInt("itemslot", Short.parseShort(tagin[2]));
					
				} catch (ParamException e) {
					e.printStackTrace();
				}
				
				if(!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();

				ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);				
			} else {
				Toast.makeText(MainActivity.this, "Inventory dolu!", 1).show();					
			}
		} else {
			Toast.makeText(MainActivity.this, "Bu itemi daha önce kaldırmışsın.", 0).show();
		}		
	}
	
	public void itemicikart(View tagview) {
		String tag;
		int i = 0;
		int eslen_slot = 0;
		
		tag = tagview.getTag().toString();
		
		// Item kullanılmış mı? (count != 0 ise kullanılmamış)
		int inventory_count = AppUtils.readSlotIntByKey("inventoryslot", tag, "count", prefs, 0);
		
		if(inventory_count != 0) {
			
			/** Boş slot var mı? */
			for(i = 1; i < 33; i++) {
				
				inventory_count = AppUtils.readSlotInt("itemslot", i, "count", prefs, 0);
				
				if(inventory_count == 0) {
					eslen_slot = 1;
					break;
				}
			}
			
			/** Eğer boş slot varsa yükle, yoksa dolu mesajı ver. */
			if(eslen_slot == 1) {
				ParamBundle bundle = new ParamBundle();

				try {
					bundle.putString("itemslot", tag);
				} catch (ParamException e) {
					e.printStackTrace();
				}
					
				if(!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();
				
				ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);
			} else {
				Toast.makeText(MainActivity.this, "Inventory dolu.", 0).show();
			}
		}
	}
	
	public void showPurchaseDialog2(final String itemid, String cordegeri, String itemadi) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.message_box);
        dialog.setCancelable(false);
		dialog.show();
			
		Button iptal = (Button) dialog.findViewById(R.id.iptal);
		Button tamam = (Button) dialog.findViewById(R.id.tamam);
        TextView textyazi = (TextView) dialog.findViewById(R.id.textYazi);
		textyazi.setText(cordegeri + " oyun kredisi ile " + itemadi + " satın almak istiyor musun?");
		tamam.setText("Evet");
		iptal.setText("Vazgeç");
			
		iptal.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tamam.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {					
				dialog.dismiss();					
				
				ParamBundle bundle = null; 
				
				try {					
					bundle = new ParamBundle();    		
					bundle.putString("alinanitem", itemid);
					bundle.putString("yeniisim", playerName);
					bundle.putString("yeniclanisim", clanName);
				} catch (ParamException e1) {
					e1.printStackTrace();
				}
					
				if (!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();
					
				ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createRequest(""), bundle);
			}
		});
	}
	
	public String playerName = "", clanName = "", currentTaskId = "";
	public r<String, String[]> pendingMessages;
	public ListView chatList;
	public Button actionButton, buyButton3, buyButton4;
	public ImageView portraitImage, iconImage;
}
