package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import c.b.a.a.a.c_2;
import app.ui.ConnectionHolder;

import java.text.NumberFormat;
import java.util.Locale;

public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {
	
	
	public Animation animation;
	public Dialog loadingDialog;
        public Button actionButton,bVersion;
	public SharedPreferences prefs;
	public boolean soundEnabled=true;

	public boolean autoSaveOn=true;

	// msg: sira#firsat#name#count#coinPrice#creditPrice, or "1" if the offer was already used
	public void showOfferDialog(String msg)
	{

		if(msg.equals("1"))
		{
			Toast.makeText(MainActivity.this,"Bu fırsattan yararlanmışsın.",Toast.LENGTH_LONG).show();
		}
		else
		{
			final String[] parts = msg.split("#");
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.message_box);
			dialog.setCancelable(true);
			dialog.show();

			final Button btniptal=(Button) dialog.findViewById(R.id.iptal);
			final Button bttamam=(Button) dialog.findViewById(R.id.tamam);
			final TextView txtYazi=(TextView) dialog.findViewById(R.id.textYazi);

			bttamam.setText("Satın Al");
			btniptal.setText("Vazgeç");
			String m="";
			if(!parts[4].equals("0"))
			{
				m= parts[2]+" fırsatından ("+parts[3]+" adet) "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(parts[4]))+" coins karşılığında yararlanmak istiyor musun?";
			}else{

				if(parts[5].equals("0"))
				{
					m=parts[2]+" fırsatından ("+parts[3]+" adet) ücretsiz yararlanmak istiyor musun?";
				}
				else
				{
					m=parts[2]+" fırsatından ("+parts[3]+" adet) "+parts[5]+" oyun kredisi karşılığında yararlanmak istiyor musun?";
				}

			}
			txtYazi.setText(m);

			bttamam.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {

					if(parts[4].equals("0"))
					{
						int magiccash = prefs.getInt("magiccash", 0);
						int bonuscash = prefs.getInt("bonuscash", 0);
						if((magiccash+bonuscash)>=Integer.parseInt(parts[4]))
						{
							e.b.c_2 b=new e.b.c_2();
							try{
								b.y("firsat",parts[1]);
								b.y("sira",parts[0]);
							} catch (e.b.b_2 e1) {
								e1.printStackTrace();
							}
							if(!loadingDialog.isShowing() && !isFinishing())
								loadingDialog.show();
							ConnectionHolder.serverConnection.a(ConnectionHolder.adController.resolve(""),b);
						}
						else
						{
							Toast.makeText(MainActivity.this,"Yeterli oyun kredin yok.",Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						if(readKoCoins()>=Long.parseLong(parts[4]))
						{
						e.b.c_2 b=new e.b.c_2();
						try{	
							b.y("firsat",parts[1]);
							b.y("sira",parts[0]);
						} catch (e.b.b_2 e1) {
							e1.printStackTrace();
						}
						if(!loadingDialog.isShowing() && !isFinishing())
							loadingDialog.show();
						ConnectionHolder.serverConnection.a(ConnectionHolder.adController.resolve(""),b);
						}
						else
						{
							Toast.makeText(MainActivity.this,"Yeterli coinsin yok.",Toast.LENGTH_LONG).show();
						}
					}
					dialog.dismiss();
				}
			});

			btniptal.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		}
	}

	private void super$onBackPressed()
	{
		super.onBackPressed();
	}

}
