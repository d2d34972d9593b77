package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import vendor.host.CallbackHost;
import app.ui.ConnectionHolder;
import app.ui.ShopItem;
import app.ui.ShopItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class MainActivity extends Activity implements CallbackHost.Callback, AdapterView.OnItemSelectedListener {
	
	public short PopupCount = 0;
	public boolean blocked = false;
    public String selectedCandidate = "";
    public int item_slot1_count = 0;
    public int item_slot2_count = 0;
    public int item_slot3_count = 0;
    public int item_slot4_count = 0;
    public int item_slot5_count = 0;
    public int item_slot6_count = 0;
    public int item_slot7_count = 0;
    public int item_slot8_count = 0;
    public int item_slot1 = 0;
    public int item_slot2 = 0;
    public int item_slot3 = 0;
    public int item_slot4 = 0;
    public int item_slot5 = 0;
    public int item_slot6 = 0;
    public int item_slot7 = 0;
    public int item_slot8 = 0;
	public SharedPreferences.Editor spe;
	public Button btn1;
	public Button btn2;
	public Button btn3;
	public Button btn4;
	public Button btnx;
	public Map<String, String> yeni;

	// Shows the ad page; the close button unlocks after 30 seconds and the reward is then claimed.
	public void ReklamCikart() {    	

    		final Dialog ReklamDialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    		ReklamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		ReklamDialog.setContentView(R.layout.reklam_izle);
    		ReklamDialog.setCancelable(false);
    		ReklamDialog.show();
    		
    		final Button ReklamKapat = (Button) ReklamDialog.findViewById(R.id.reklamkapat);
            ReklamKapat.setEnabled(false);    
            ReklamKapat.setText("Bekle...");
            ReklamKapat.setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
            		ReklamDialog.dismiss();
            	}
            });
    		
            final WebView TheWebView = (WebView)ReklamDialog.findViewById(R.id.webView1);
            TheWebView.getSettings().setJavaScriptEnabled(true);
            TheWebView.getSettings().setSavePassword(false);
            TheWebView.getSettings().setSaveFormData(false);
            TheWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            TheWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            TheWebView.setScrollbarFadingEnabled(false);
            TheWebView.setWebViewClient(new WebViewClient() {

            	@Override
            	public boolean shouldOverrideUrlLoading(WebView view,String url){

            		if (url.contains("play.google")) {
            			Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            			view.getContext().startActivity(browse);
                		return false;
            		}

            		if (url.contains("youtube.com")) {
            			Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            			view.getContext().startActivity(browse);
            			return false;
            		}

            		if (url.contains("youtu.be")) {
            			Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            			view.getContext().startActivity(browse);
            			return false;
            		}

            		view.loadUrl(url);
            		return false;
            	}

            	@Override 
            	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
            		view.setVisibility(View.INVISIBLE);
            		super.onReceivedError(view, request, error);
            	}

            	@Override
            	public void onPageFinished(WebView view, String url) {
            		super.onPageFinished(view, url);
            	}
            });
            TheWebView.loadUrl("http://portal.example/reklam.php");
            
            new CountDownTimer(30000,1000) {
   	    	     public void onTick(long millisUntilFinished) {
   	    	    	ReklamKapat.setText(""+"Kalan Süre: "+millisUntilFinished / 1000+" saniye");
   	    	     }
   	    	     public void onFinish() {
   	    	    	 ReklamKapat.setText("Kapat");
   	    	    	 ReklamKapat.setEnabled(true);
   	    	 		 ConnectionHolder.serverConnection.send(ConnectionHolder.adController.createPacket(""),"1");
   	    	     }
   	    	  }.start();

    }

    public void clearItemSlots() {
        if (item_slot1_count > 0) {
            spe.putString("itemslot" + item_slot1, "null");
            spe.putInt("itemslot" + item_slot1 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot1, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot1 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot2_count > 0) {
            spe.putString("itemslot" + item_slot2, "null");
            spe.putInt("itemslot" + item_slot2 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot2, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot2 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot3_count > 0) {
            spe.putString("itemslot" + item_slot3, "null");
            spe.putInt("itemslot" + item_slot3 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot3, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot3 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot4_count > 0) {
            spe.putString("itemslot" + item_slot4, "null");
            spe.putInt("itemslot" + item_slot4 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot4, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot4 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot5_count > 0) {
            spe.putString("itemslot" + item_slot5, "null");
            spe.putInt("itemslot" + item_slot5 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot5, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot5 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot6_count > 0) {
            spe.putString("itemslot" + item_slot6, "null");
            spe.putInt("itemslot" + item_slot6 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot6, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot6 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot7_count > 0) {
            spe.putString("itemslot" + item_slot7, "null");
            spe.putInt("itemslot" + item_slot7 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot7, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot7 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (item_slot8_count > 0) {
            spe.putString("itemslot" + item_slot8, "null");
            spe.putInt("itemslot" + item_slot8 + "count", 0);
            spe.commit();
    		findViewById(getResources().getIdentifier("itemslot" + item_slot8, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + item_slot8 +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
    }  

    public void resetCandidateButtons() {
    	btnx.setEnabled(true);
    	for (int i = 1; i < 11; i++){
    		final Button PlayButton = (Button) findViewById(getResources().getIdentifier("adaysec" + i, "id",	getPackageName()));
    		PlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.krallik_adaysecim));    
    	}
    	selectedCandidate = ""; // Reset selected candidate
    }
    
    public void setMaxLength(EditText editText, int max)
    {
      InputFilter[] filterArray = new InputFilter[1];

      // set max length
      filterArray[0] = new InputFilter.LengthFilter(max);

      editText.setFilters(filterArray);
    }
    
    public Dialog CoinsDialog;
    public void listedoldur() {
    	ArrayList<ShopItem> shopList = new ArrayList<ShopItem>();
		ListView lstView = (ListView)CoinsDialog.findViewById(R.id.liste);
		// Entries are keyed "value#key" so sorting orders them by value
		ArrayList<String> itemList = new ArrayList<String>();
		for (Map.Entry<String, String> entry : yeni.entrySet()) {
			itemList.add(entry.getValue()+"#"+entry.getKey());
		}
		Collections.sort(itemList);
		for (int i=0;i< itemList.size();++i){
			String[] values = itemList.get(i).split("#");
			shopList.add(new ShopItem(values[4],values[0],values[2],values[1],values[3]));
		}
		ShopItemAdapter adapter = new ShopItemAdapter(this, shopList);
		lstView.setAdapter(adapter);
    }
    
}
