package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Spinner;
import android.graphics.drawable.ClipDrawable;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView.OnEditorActionListener;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.percentlayout.widget.PercentRelativeLayout;

import c.b.a.a.a.c_2;
import app.ui.ClanEntry;
import app.ui.ClanRankAdapter;
import app.ui.ClanRankingInfoClick;
import app.ui.DismissDialogClick;
import app.ui.ConnectionHolder;
import app.ui.RewardRulesInfoClick;
import app.ui.RankEntry;
import app.ui.CloseDialogClick;
import app.ui.RankListAdapter;
import app.ui.RankingInfoClick;
import app.ui.DismissDialogListener;
import app.ui.Slot1CharClickListener;
import app.ui.Slot2CharClickListener;
import app.ui.Slot3CharClickListener;
import app.ui.Slot4CharClickListener;
import app.ui.MapRankEntry;
import app.ui.MapRankListAdapter;
import app.ui.BonusCreditInfoListener;
import app.ui.ShopierPurchaseClick;
import app.ui.DialogDismissListener;
import app.ui.DismissMessageDialogListener;
import app.ui.EsnCodeClickListener;
import app.ui.JobSelectListener;
import app.ui.PremiumToggleListener;
import app.ui.Purchase1600Listener;
import app.ui.Purchase3200Listener;
import app.ui.Purchase6400Listener;
import app.ui.Purchase800Listener;
import app.ui.Purchase400Listener;
import app.ui.ShopAdapter;
import app.ui.PremiumItem;
import app.ui.TlCreditInfoListener;
import app.ui.RewardAdClickListener;
import app.ui.ItemCoinResetListener;
import c.b.a.a.a.g_2;
import app.ui.AppHelper;
import app.ui.EnableFlagTask;
import app.util.AppUtils;
import app.game.core.ItemCatalog;
import app.ui.DismissClickListener;
import app.ui.TradeConfirmListener;
import app.ui.AnimationEndHider;
import app.ui.ColoredItem;
import app.ui.ColoredTextAdapter;
import app.ui.ResumeAnimationTask;
import app.ui.LoadingSequence;
import app.ui.RootCheckRunnable;
import app.ui.PrivateMessage;
import app.ui.PrivateMessageAdapter;
import app.ui.ShopItem;
import app.ui.ShopItemAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.Collections;
import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;
import io.socket.emitter.Emitter;
import io.socket.client.Socket;
import app.storage.EncryptedPrefs;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.RewardedAdImpl;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestBuilderData;
import com.google.android.gms.internal.ads.RewardedAdLoadCallbackWrapper;
import com.google.common.collect.Multimap;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.common.collect.ArrayListMultimap;

/**
 * Shop screen host. Prices and trades come from itemCounts and prefs, and premiumType picks the
 * price tier shown for kaccoins.
 * <p>
 * Activity that also serves as the host callback and spinner-selection listener; the eight market
 * slots are kept as parallel numbered fields rather than arrays.
 * <p>
 * Market screen with eight listing slots. Each slot keeps parallel fields (Label, Image, Id,
 * Count, Price, Index) that share its number, and a slot whose Count is 0 counts as empty.
 */
public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {

    public static final int ZERO_CONSTANT = 0;

    public ListView mapList;

    public ListView clanList;

    public ListView rankList;

    public Button actionButton;

    public Dialog loadingDialog;

    public RankListAdapter rankAdapter;

    public ClanRankAdapter clanAdapter;

    public MapRankListAdapter mapAdapter;

    public ImageView iconTwo;

    public ImageView firstEquipIcon;

    public ImageView iconThree;

    public ImageView rankIconEdge;

    public ImageView rankIconEdge2;

    public ImageView mapIconExtra;

    public Context appContext;

    public ImageView chiefScrollSlot;

    public ImageView itemIcon;

    public JSONObject rankOneData;

    public ImageView mapIconTop;

    public JSONObject rankTwoData;

    public ImageView clanIconRight;

    public JSONObject rankThreeData;

    public ImageView rankIconFar;

    public JSONObject rankFourData;

    public ImageView rankIconCenter;

    public boolean soundEnabled = true;

    public List<RankEntry> rankEntries = new ArrayList<RankEntry>();
    public List<ClanEntry> clanEntries = new ArrayList<ClanEntry>();
    public List<MapRankEntry> mapEntries = new ArrayList<MapRankEntry>();

    // Drawable names of item icons
    public String[] primaryItemIcons = {"amuletofgoddess", "bus", "kekuribelt", "kekuriring", "lycaonpendant", "lupuspendant",
            "accessory", "accessory", "lobopendant", "syphioric", "hellbreaker", "gumuskutu", "turuncukutu",
            "silverbar", "silverbar", "ironcrossbow", "enionbow", "trina", "silverbar", "silverbar", "trina", "trina",
            "trina", "ronsstaff", "smitehammer", "wreathoferenion", "defenderofthelord", "glaciererenion",
            "hanguksword", "impact", "lightningerenion", "darkvane", "shard", "raptor", "elixir", "ironimpact",
            "ironbow", "trina", "silverbar", "bus", "rogueshellpauldron", "rogueshellpads", "rogueshellhelmet",
            "rogueshellgauntlets", "shellpauldron", "shellpads", "shellhelmet", "shellgauntlets", "completerobe",
            "completegloves", "completepants", "completehelmet", "priestshellpauldron", "priestshellpads",
            "priestshellhelmet", "priestshellgauntlets", "hellbreaker", "ronsstaff", "smitehammer", "wreathoferenion",
            "defenderofthelord", "glaciererenion", "syphioric", "hanguksword", "lightningerenion", "darkvane", "shard",
            "raptor", "enionbow", "elixir", "ironimpact", "ironbow", "rogueshellpauldron", "completerobe",
            "priestshellpauldron", "shellpauldron"};
    public String[] secondaryItemIcons = {"crystalnecklace", "amuletofcurse", "elementalnecklace", "amuletofdexterity",
            "amuletofgoddess", "amuletofhealth", "amuletofintelligence", "amuletofmagicpower", "amuletofstrength",
            "blackdragonnecklace", "swordofbeast", "priestpendant", "accessory", "warriorpendant", "elementalpendant",
            "kekuribelt", "accessory", "kekuriring", "lycaonpendant", "lupuspendant", "lobopendant", "scorpionscythe",
            "scorpionbow", "gumuskutu", "gumuskutu", "chitinbow", "chitinshield", "lycaonhammer", "lobohammer",
            "lupushammer", "swordofthedead", "dragontoothhammer", "skullhammer", "tooth", "scorpion", "giganticaxe",
            "javanaaxe", "gianticaxe", "javana", "lobostaff", "lycaonstaff", "lupusstaff", "trina", "silverbar",
            "silverbar", "silverbar", "shard", "raptor", "elixir", "ironimpact", "ironbow", "rogueshellpauldron",
            "shellpauldron", "completerobe", "priestshellpauldron", "accessory"};
    public String[] extendedItemIcons = {"emeraldring", "elementalnecklace", "crystalring", "crystalnecklace", "amuletofcurse",
            "amuletofdexterity", "amuletofgoddess", "amuletofhealth", "amuletofintelligence", "amuletofmagicpower",
            "amuletofstrength", "blackdragonnecklace", "scorpionscythe", "scorpionbow", "chitinbow", "chitinshield",
            "lycaonhammer", "lobohammer", "lupushammer", "swordofthedead", "dragontoothhammer", "skullhammer", "tooth",
            "scorpion", "giganticaxe", "javanaaxe", "gianticaxe", "javana", "lobostaff", "lycaonstaff", "lupusstaff",
            "swordofbeast", "accessory", "trina", "silverbar", "priestpendant", "warriorpendant", "elementalpendant",
            "lycaonpendant", "lupuspendant", "lobopendant", "", "manabelt", "beltoflife", "crystalbelt",
            "beltofdexterity", "beltofstrength", "beltofintelligence", "glassbelt", "bronzebelt", "kekuriring",
            "kekuribelt", "skeletonbelt", "icebelt", "firebelt", "lightningbelt", "whitesilverearring", "opalearring",
            "agateearring", "elfmetalearring", "secretsilverearring", "platinumearring", "crystalearring",
            "bronzeearring", "silverearring", "goldenearring", "platinumring", "diamondring", "elfring", "agatering",
            "silverring", "rubyring", "goldring", "ironnecklace", "ironbelt", "ringoflife", "clericearring",
            "rogueearring", "warriorearring", "mageearring", "ringofcourage", "ringofmagic", "shard", "raptor",
            "elixir", "ironimpact", "ironbow", "rogueshellpauldron", "rogueshellpads", "rogueshellhelmet",
            "rogueshellboots", "rogueshellgauntlets", "shellpauldron", "shellpads", "shellhelmet", "shellgauntlets",
            "shellboots", "completeboots", "completerobe", "completegloves", "completepants", "completehelmet",
            "priestshellpauldron", "priestshellpads", "priestshellhelmet", "priestshellgauntlets", "priestshellboots"};
    public String[] sortedItemIcons = {"avedon", "bladeaxe", "chaotic", "chitinboots", "chitinbow", "chitingauntlets",
            "chitinhelmet", "chitinpads", "chitinpauldron", "chitinshield", "cleaver", "colddagger", "completeboots",
            "completegloves", "completehelmet", "completepants", "completerobe", "crimsonboots", "crimsongloves",
            "crimsonhelmet", "crimsonpants", "crimsonrobe", "darkvane", "deepscar", "defenderofthelord",
            "dragontoothhammer", "dread", "durandal", "eagle", "elixir", "enionbow", "gianticaxe", "giganticaxe",
            "glaciererenion", "glave", "goldbreaker", "graham", "hanguksword", "hellbreaker", "impact", "ironbow",
            "ironcrossbow", "ironimpact", "javana", "javanaaxe", "lightningerenion", "lobohammer", "lobostaff",
            "lupushammer", "lupusstaff", "lycaonhammer", "lycaonstaff", "magemythrilboots", "magemythrilgauntlets",
            "magemythrilhelmet", "magemythrilpads", "magemythrilpauldron", "mirage", "miragedagger", "murky", "oasis",
            "priestbonecrasher", "priestchitinboots", "priestchitingauntlets", "priestchitinhelmet", "priestchitinpads",
            "priestchitinpauldron", "priestimpact", "priestmythrilboots", "priestmythrilgauntlets",
            "priestmythrilhelmet", "priestmythrilpads", "priestmythrilpauldron", "priestshellboots",
            "priestshellgauntlets", "priestshellhelmet", "priestshellpads", "priestshellpauldron", "raptor",
            "roguechitinboots", "roguechitingauntlets", "roguechitinhelmet", "roguechitinpads", "roguechitinpauldron",
            "roguemythrilboots", "roguemythrilgauntlets", "roguemythrilhelmet", "roguemythrilpads",
            "roguemythrilpauldron", "rogueshellboots", "rogueshellgauntlets", "rogueshellhelmet", "rogueshellpads",
            "rogueshellpauldron", "ronsstaff", "salamanderstaff", "scorching", "scorpion", "scorpionbow",
            "scorpionscythe", "shard", "shellboots", "shellgauntlets", "shellhelmet", "shellpads", "shellpauldron",
            "skullhammer", "slayer", "smitehammer", "splitter", "swordofbeast", "swordofthedead", "syphioric", "tooth",
            "totamicclub", "totamicspear", "warriormythrilboots", "warriormythrilgauntlets", "warriormythrilhelmet",
            "warriormythrilpads", "warriormythrilpauldron", "wreathoferenion"};
    public String[] craftingItemIcons = {"", "", "mavikutu", "turuncukutu", "gumuskutu", "bladeaxe", "chitinboots",
            "chitingauntlets", "chitinhelmet", "chitinpads", "chitinpauldron", "cleaver", "crimsonboots",
            "crimsongloves", "crimsonhelmet", "crimsonpants", "crimsonrobe", "deepscar", "durandal", "elixir", "glave",
            "graham", "impact", "ironbow", "ironcrossbow", "ironimpact", "mirage", "miragedagger", "normaltakikemerdex",
            "normaltakikemerhp", "normaltakikemermp", "normaltakikemerstr", "normaltakikolyedex", "normaltakikolyehp",
            "normaltakikolyemp", "normaltakikolyestr", "normaltakikupedex", "normaltakikupehp", "normaltakikupemp",
            "normaltakikupestr", "", "", "", "normaltakiyuzukstr",
            "priestbonecrasher", "priestchitinboots", "priestchitingauntlets", "priestchitinhelmet", "priestchitinpads",
            "priestchitinpauldron", "priestimpact", "raptor", "roguechitinboots", "roguechitingauntlets",
            "roguechitinhelmet", "roguechitinpads", "roguechitinpauldron", "salamanderstaff", "shard", "slayer",
            "totamicclub", "totamicspear", "bus", "opal", "crudesapphire", "crystal"};

    public int itemIndex = 0;

    public int pendingPosition = 0;

    public int selectedSlot = 0;

    public Handler primaryHandler = new Handler();
    public Runnable primaryTask = new Runnable() {
        @Override
        public void run() {
            MainActivity activity = MainActivity.this;
            activity.fillProgress(activity.pendingPosition);
        }
    };
    public Handler secondaryHandler = new Handler();
    public Runnable secondaryTask = new Runnable() {
        @Override
        public void run() {
            MainActivity activity = MainActivity.this;
            activity.drainProgress(activity.pendingPosition);
        }
    };

    public boolean swapPending = false;

    public int retryCount = 0;

    public static void showRankDialog(MainActivity activity) { 
		if(activity.rankEntries.size()==0){
		    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),"1");
		}else {
            if (activity.loadingDialog.isShowing() && !activity.isFinishing()) {
                activity.loadingDialog.dismiss();
            }

            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.webac);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dialog.setCancelable(true);
            Button btnClosePopup = (Button)dialog.findViewById(R.id.siralamakapat);
            Button btnInfoPopup = (Button)dialog.findViewById(R.id.siralamabilgial);
            btnInfoPopup.setOnClickListener(new RankingInfoClick(activity));
            btnClosePopup.setOnClickListener(new DismissDialogListener(activity,dialog));
            dialog.show();


            ImageView rank1job = (ImageView)dialog.findViewById(R.id.rank1job);
		    ImageView rank2job = (ImageView)dialog.findViewById(R.id.rank2job);
		    ImageView rank3job = (ImageView)dialog.findViewById(R.id.rank3job);
		    ImageView rank4job = (ImageView)dialog.findViewById(R.id.rank4job);
		    TextView  rank1id = (TextView)dialog.findViewById(R.id.rank1id);	
		    TextView rank2id = (TextView)dialog.findViewById(R.id.rank2id);	
		    TextView rank3id = (TextView)dialog.findViewById(R.id.rank3id);	
		    TextView rank4id = (TextView)dialog.findViewById(R.id.rank4id);	
		    TextView rank1level = (TextView)dialog.findViewById(R.id.rank1level);	
		    TextView rank2level = (TextView)dialog.findViewById(R.id.rank2level);	
		    TextView rank3level = (TextView)dialog.findViewById(R.id.rank3level);	
		    TextView rank4level = (TextView)dialog.findViewById(R.id.rank4level);	
	        TextView rank1tp = (TextView)dialog.findViewById(R.id.rank1tp);
	        TextView rank2tp = (TextView)dialog.findViewById(R.id.rank2tp);
	        TextView rank3tp = (TextView)dialog.findViewById(R.id.rank3tp);
	        TextView rank4tp = (TextView)dialog.findViewById(R.id.rank4tp);
		    
			try {
				rank1job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankOneData.get("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank2job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankTwoData.get("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank3job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankThreeData.get("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank4job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankFourData.get("Job").toString(),"drawable", activity.appContext.getPackageName())));
				
				rank1tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankOneData.get("TecrubePuani").toString())));
                rank2tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankTwoData.get("TecrubePuani").toString())));
                rank3tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankThreeData.get("TecrubePuani").toString())));
                rank4tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankFourData.get("TecrubePuani").toString())));

                rank1id.setText(activity.rankOneData.get("strCharID").toString());
				rank2id.setText(activity.rankTwoData.get("strCharID").toString());
				rank3id.setText(activity.rankThreeData.get("strCharID").toString());
				rank4id.setText(activity.rankFourData.get("strCharID").toString());

                if (activity.rankOneData.get("King").toString().equals("1")) {
                    rank1id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankTwoData.get("King").toString().equals("1"))                
                {
                        rank2id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankThreeData.get("King").toString().equals("1"))
                {
                       rank3id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankFourData.get("King").toString().equals("1"))
                {
                       rank4id.setTextColor(Color.parseColor("#f4f4f4"));
                }

				rank1id.setOnClickListener( new Slot1CharClickListener(activity));
				rank2id.setOnClickListener( new Slot2CharClickListener(activity));
				rank3id.setOnClickListener( new Slot3CharClickListener(activity));
				rank4id.setOnClickListener( new Slot4CharClickListener(activity));
				
				rank1level.setText(activity.rankOneData.get("tLevel").toString());
				rank2level.setText(activity.rankTwoData.get("tLevel").toString());
				rank3level.setText(activity.rankThreeData.get("tLevel").toString());
				rank4level.setText(activity.rankFourData.get("tLevel").toString());

				activity.rankList = (ListView)dialog.findViewById(R.id.liste);	
		              activity.rankAdapter = new RankListAdapter(activity, activity.rankEntries);
				activity.rankList.setAdapter(activity.rankAdapter);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

public static void showClanDialog(MainActivity activity) { 
		if(activity.clanEntries.size()==0){
		     ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),"1");
		}else {
			if (activity.loadingDialog.isShowing() && !activity.isFinishing()) {
            	activity.loadingDialog.dismiss();
        	}
		    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.webac_clan);
		    dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		    dialog.setCancelable(true);
		    Button btnClosePopup = (Button)dialog.findViewById(R.id.siralamakapat);
            Button btnInfoPopup = (Button)dialog.findViewById(R.id.siralamabilgial);
            btnInfoPopup.setOnClickListener(new ClanRankingInfoClick(activity));
            btnClosePopup.setOnClickListener(new DismissDialogClick(activity,dialog));
		    dialog.show();


			activity.clanList = (ListView)dialog.findViewById(R.id.liste);	
	              activity.clanAdapter = new ClanRankAdapter(activity, activity.clanEntries);
			activity.clanList.setAdapter(activity.clanAdapter);
		}
	}


public static void showMapDialog(MainActivity activity) { 
		if(activity.mapEntries.size()==0){
		    	ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),"1");
		}else {
			if (activity.loadingDialog.isShowing() && !activity.isFinishing()) {
            	activity.loadingDialog.dismiss();
        	}
		    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.webac_map);
		    dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		    dialog.setCancelable(true);
		    Button btnClosePopup = (Button)dialog.findViewById(R.id.siralamakapat);
            Button btnInfoPopup = (Button)dialog.findViewById(R.id.siralamabilgial);
            btnInfoPopup.setOnClickListener(new RewardRulesInfoClick(activity));
            btnClosePopup.setOnClickListener(new CloseDialogClick(activity,dialog));
		    dialog.show();


			activity.mapList = (ListView)dialog.findViewById(R.id.liste);	
	              activity.mapAdapter = new MapRankListAdapter(activity, activity.mapEntries);
			activity.mapList.setAdapter(activity.mapAdapter);
		}
	}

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
	public Dialog messageDialog;
	public List<PremiumItem> premiumItems = new ArrayList<PremiumItem>();

	public static void showPremiumStore(final MainActivity activity) {
		if (activity.premiumItems.size() == 0)
			ConnectionHolder.serverConnection.emit(
					ConnectionHolder.cipher.decryptOrNull(""),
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
			activity.cashBalanceText.setText(activity.prefs.getInt("magiccash", 0) + "");
			activity.bonusBalanceText = (TextView) premiumPage
					.findViewById(R.id.bonusbakiyem);
			activity.bonusBalanceText.setText(activity.prefs.getInt("bonuscash", 0) + "");
			Button back = (Button) premiumPage.findViewById(R.id.puskapat);
			Button kredial = (Button) premiumPage.findViewById(R.id.kredial);
			Button esnCodeButton = (Button) premiumPage.findViewById(R.id.esnkodugir);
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
			if(activity.prefs.getString("serveradi", "FEZA").equals("RODA")) {
				kredi1600.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi1600_roda));
				kredi3200.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi3200_roda));
				kredi6400.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredi6400_roda));
			}
			 
			esnCodeButton.setOnClickListener(new EsnCodeClickListener(activity, premiumPage));
			storeList.setVisibility(View.VISIBLE);
			creditsLayout.setVisibility(View.GONE);
			activity.creditsVisible = false;
			scrollView.setVisibility(View.GONE);
			kredial.setOnClickListener(new PremiumToggleListener(activity, kredial, storeList,
					scrollView, creditsLayout, premiumPage));
			back.setOnClickListener(new DialogDismissListener(activity, premiumPage));
			kredi400.setOnClickListener(new Purchase400Listener(activity, premiumPage));
			kredi800.setOnClickListener(new Purchase800Listener(activity, premiumPage));
			kredi1600.setOnClickListener(new Purchase1600Listener(activity, premiumPage));
			kredi3200.setOnClickListener(new Purchase3200Listener(activity, premiumPage));
			kredi6400.setOnClickListener(new Purchase6400Listener(activity, premiumPage));

			shopier.setOnClickListener(new ShopierPurchaseClick(activity, premiumPage));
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
		cancel.setOnClickListener(new DismissMessageDialogListener(activity));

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


    public boolean hasVoted = false;
    /**
     * A value above 0 unlocks listing slots 5 to 8.
     */
    /**
     * adWatchedToday works as a flag: only the value 1 disables the coin button when the shop
     * opens. premiumType tiers are 1, 2 and 3 to 6; any other value, including 0, falls to the
     * base price.
     */
    public int adWatchedToday = 0, premiumType=0;
    public SharedPreferences prefs;
    public Dialog shopDialog;
    /**
     * This stays null until it is assigned elsewhere. showShopDialog dereferences it with no null
     * check, so it must be set before the shop opens.
     */
    public JSONObject itemCounts = null;
    public Button buyButton2, chestButton, closeButton;
    public TextView coinsText;

    /**
     * Opens the shop, fills the price labels, applies the per-server layout and attaches every buy
     * and trade listener. Listeners are set again on each call, which replaces the previous ones
     * rather than stacking them.
     */
    public void showShopDialog() {
            // Dialog.show() creates the dialog if needed, so the view lookups below come after it.
            shopDialog.show();
            // callOnClick runs each button's attached listener directly, with no tap. It does
            // nothing if no listener is set.
            confirmButton.callOnClick();
            chestButton.callOnClick();
            Button coinsekle = shopDialog.findViewById(R.id.coinsekle);
            Button trinaekle = shopDialog.findViewById(R.id.trinaekle);
            Button busekle = shopDialog.findViewById(R.id.busekle);
            Button flagekle = shopDialog.findViewById(R.id.flagekle);
            Button accessoryekle = shopDialog.findViewById(R.id.accessoryekle);
            Button twohandedekle = shopDialog.findViewById(R.id.twohandedekle);
            Button stilettoekle = shopDialog.findViewById(R.id.stilettoekle);
            Button bowekle = shopDialog.findViewById(R.id.bowekle);
            Button woodekle = shopDialog.findViewById(R.id.woodekle);
            Button maulekle = shopDialog.findViewById(R.id.maulekle);
            Button kirmizikutuekle = shopDialog.findViewById(R.id.kirmizikutuekle);
            Button yesilkutuekle = shopDialog.findViewById(R.id.yesilkutuekle);
            Button mavikutuekle = shopDialog.findViewById(R.id.mavikutuekle);
            Button turuncukutuekle = shopDialog.findViewById(R.id.turuncukutuekle);
            Button gumuskutuekle = shopDialog.findViewById(R.id.gumuskutuekle);
            Button avedontakas = shopDialog.findViewById(R.id.avedontakas);
            Button goldbreakertakas = shopDialog.findViewById(R.id.goldbreakertakas);
            Button dreadshieldtakas = shopDialog.findViewById(R.id.dreadshieldtakas);
            Button eagletakas = shopDialog.findViewById(R.id.eagletakas);
            Button colddaggertakas = shopDialog.findViewById(R.id.colddaggertakas);
            Button splittertakas = shopDialog.findViewById(R.id.splittertakas);
            Button murkytakas = shopDialog.findViewById(R.id.murkytakas);
            Button oasistakas = shopDialog.findViewById(R.id.oasistakas);
            Button chaotictakas = shopDialog.findViewById(R.id.chaotictakas);
            Button scorchingtakas = shopDialog.findViewById(R.id.scorchingtakas);
            Button itemkazankapat = shopDialog.findViewById(R.id.itemkazankapat);
            Button karakutubilgial = shopDialog.findViewById(R.id.karakutubilgial);
            Button manapot240ekle = shopDialog.findViewById(R.id.manapot240ekle);
            Button manapot480ekle = shopDialog.findViewById(R.id.manapot480ekle);
            Button manapot960ekle = shopDialog.findViewById(R.id.manapot960ekle);
            Button manapot1920ekle = shopDialog.findViewById(R.id.manapot1920ekle);
            TextView bussayisi = shopDialog.findViewById(R.id.buscoins);
            TextView trinacoins = shopDialog.findViewById(R.id.trinacoins);
            TextView accessorycoins = shopDialog.findViewById(R.id.accessorycoins);
            TextView kirmizikutucoins = shopDialog.findViewById(R.id.kirmizikutucoins);
            TextView yesilkutucoins = shopDialog.findViewById(R.id.yesilkutucoins);
            TextView mavikutucoins = shopDialog.findViewById(R.id.mavikutucoins);
            TextView turuncukutucoins = shopDialog.findViewById(R.id.turuncukutucoins);
            TextView gumuskutucoins = shopDialog.findViewById(R.id.gumuskutucoins);
            TextView yakmalik1coins = shopDialog.findViewById(R.id.yakmalik1coins);
            TextView yakmalik2coins = shopDialog.findViewById(R.id.yakmalik2coins);
            TextView yakmalik3coins = shopDialog.findViewById(R.id.yakmalik3coins);
            TextView yakmalik4coins = shopDialog.findViewById(R.id.yakmalik4coins);
            TextView yakmalik5coins = shopDialog.findViewById(R.id.yakmalik5coins);
            TextView manapot240coins = shopDialog.findViewById(R.id.manapot240coins);
            TextView manapot480coins = shopDialog.findViewById(R.id.manapot480coins);
            TextView manapot960coins = shopDialog.findViewById(R.id.manapot960coins);
            TextView manapot1920coins = shopDialog.findViewById(R.id.manapot1920coins);
            TextView gumuskututext = shopDialog.findViewById(R.id.gumuskututext);
            TextView turuncukutubaslik = shopDialog.findViewById(R.id.turuncukutubaslik);
            TextView kaccoins = shopDialog.findViewById(R.id.kaccoins);
        // Each value must parse as an int. Only JSONException is caught. A missing key stops the
        // block at that line, so later labels keep their layout text. A non-numeric value throws
        // NumberFormatException, which is not caught here.
        try {
            // The "x20" prefix matches the 20-scroll pack sold by busekle. NumberFormat groups
            // digits by the device locale: 1500000 shows as "1,500,000" in English and "1.500.000"
            // in Turkish.
            bussayisi.setText("x20 - " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("bus").toString())) + " Coins");
            trinacoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("trina").toString())) + " Coins");
            accessorycoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("accessory").toString())) + " Coins");
            kirmizikutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("kirmizikutu").toString())) + " Coins");
            yesilkutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yesilkutu").toString())) + " Coins");
            mavikutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("mavikutu").toString())) + " Coins");
            turuncukutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("turuncukutu").toString())) + " Coins");
            gumuskutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("gumuskutu").toString())) + " Coins");
            // All five yakmalik labels show the same "yakmalikitem" price. That key is also the
            // price passed for maul, bow, wood, stiletto and twohanded.
            yakmalik1coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik2coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik3coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik4coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik5coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            manapot240coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot240coins").toString())) + " Coins");
            manapot480coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot480coins").toString())) + " Coins");
            manapot960coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot960coins").toString())) + " Coins");
            manapot1920coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot1920coins").toString())) + " Coins");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The RODA server hides the colored chests and shows its own trade layout and prices
        if(prefs.getString("serveradi","FEZA").equals("RODA")) {
            shopDialog.findViewById(R.id.trinalayout).setVisibility(View.GONE);
            gumuskututext.setText("Silver Treasure Chest");
            turuncukutubaslik.setText("Orange Treasure Chest");
            gumuskutucoins.setText("(Old Takılar & Chief's Scroll) Abyss Gem, görevlerden ve etkinliklerden elde edilebilir.");
            turuncukutucoins.setText("(Boss silahları & Chief's Scroll) Abyss Gem, görevlerden ve etkinliklerden elde edilebilir.");
            // Disabled buttons ignore taps, though their click listeners are still attached
            // further down.
            turuncukutuekle.setEnabled(false);
            gumuskutuekle.setEnabled(false);
            kirmizikutuekle.setEnabled(false);
            yesilkutuekle.setEnabled(false);
            mavikutuekle.setEnabled(false);
            shopDialog.findViewById(R.id.mavikutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.yesilkutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.kirmizikutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.takasitemlayout_feza).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.takasitemlayout_roda).setVisibility(View.VISIBLE);
            // Amounts here are fixed strings with dot grouping. Unlike the NumberFormat labels,
            // they do not follow the device locale. On this server the tiers are one tenth of the
            // other server's values, while the base 500.000 is the same on both.
            if(premiumType==1) kaccoins.setText("600.000 Coins");
            else if(premiumType==2) kaccoins.setText("800.000 Coins");
            else if(premiumType==3 || premiumType==4 || premiumType==5 || premiumType==6) kaccoins.setText("1.000.000 Coins");
            else kaccoins.setText("500.000 Coins");
        }
        else {
            if(premiumType==1) kaccoins.setText("6.000.000 Coins");
            else if(premiumType==2) kaccoins.setText("8.000.000 Coins");
            else if(premiumType==3 || premiumType==4 || premiumType==5 || premiumType==6) kaccoins.setText("10.000.000 Coins");
            else kaccoins.setText("500.000 Coins");
        }
        // One click requests all three message boxes back to back. The handler does not wait
        // between them.
        karakutubilgial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageBox("Çıkan Item Örneği: Avedon (+8), Shard (+4) gibi. Fakat mythril bir kıyafet çıkarsa bu daima +3 olarak eklenir. Takılar ve yakmalık itemler kutudan çıkmaz.", "Anladım", 1, 1, 0);
                showMessageBox("Çıkan itemler +1 ve +8 arasındadır (+1 ve +8 dahil). Oran hesaplaması premiumlu ve premiumsuz karakterler için eşittir. Tüm itemlerin ve derecelerin çıkma oranları aynıdır. Sadece premiumlu karaktere +3ün aşağısında oran denk gelirse bunu +3 yapar. Yani premiumlu karakterlere en az +3 çıkmaktadır.", "Süpermiş!", 1, 1, 0);
                showMessageBox("İçinden Mythril kıyafetler bile kazanabileceğin bu kara kutu itemine sadece günlük fırsatlarda ve özel etkinliklerde sahip olabilirsin.", "Vay be!", 1, 1, 0);
            }
        });
        // The balance is formatted with the same locale grouping as the price labels.
        coinsText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(readKoCoins()));
        // Any value other than 1 leaves the button enabled when the shop opens.
        if (adWatchedToday==1) {
            coinsekle.setEnabled(false);
        }
        coinsekle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "reklamizlemetarihi" holds an epoch-millisecond time. If it is absent it reads
                // as 0, which is always in the past, so the ad prompt opens.
                if (prefs.getLong("reklamizlemetarihi", 0) < System.currentTimeMillis()) {
                    // The flag, the coin button and the shop's close button are all changed before
                    // the prompt appears, so a second tap cannot open another prompt and the shop
                    // cannot be closed underneath it. Nothing in this method enables them again.
                    adWatchedToday = 1;
                    shopDialog.findViewById(R.id.coinsekle).setEnabled(false);
                    shopDialog.findViewById(R.id.itemkazankapat).setEnabled(false);
                    final Dialog alertDialog = new Dialog(MainActivity.this);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setContentView(R.layout.message_box);
                    // Not cancelable, so back and outside taps are ignored and the prompt ends
                    // only through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    final Button iptal = alertDialog.findViewById(R.id.iptal);
                    final Button tamam = alertDialog.findViewById(R.id.tamam);
                    final TextView mesajyazisi = alertDialog.findViewById(R.id.textYazi);
                    // Together the two conditions cover every int: up to 3 gets the first text,
                    // and 4 or more gets the second.
                    if(premiumType<4)
                        mesajyazisi.setText("Reklam izleyerek coins ve şans kartı (günlük max 3 adet) kazanmak istiyor musun?");
                    else if(premiumType>3)
                        mesajyazisi.setText("Reklam izleyerek coins ve şans kartı (günlük max 5 adet) kazanmak istiyor musun?");
                    tamam.setText("Evet");
                    iptal.setText("Sonra");
                    // Both listeners receive the activity and the prompt dialog. The prompt's
                    // outcome is handled there, not here.
                    iptal.setOnClickListener(new ItemCoinResetListener(MainActivity.this, alertDialog));
                    tamam.setOnClickListener(new RewardAdClickListener(MainActivity.this, alertDialog));

                } else {
                    // Integer division truncates the remaining time. For example, 90500 ms left
                    // shows as 90 seconds.
                    Toast.makeText(MainActivity.this, "15 Dakikada bir reklam izleyebilirsin. " + (prefs.getLong("reklamizlemetarihi", 0) - System.currentTimeMillis()) / 1000 + " saniye sonra tekrar dene.", Toast.LENGTH_LONG).show();
                }
            }
        });
        itemkazankapat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shopDialog.dismiss();
            }
        });
        // Trade buttons found above pass 0l as the last argument. The ones looked up by id inline
        // pass 100000000l or 50000000l.
        scorchingtakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("scorching", "elixir", 6, 1, 0l);
            }
        });
        oasistakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("oasis", "elixir", 6, 1, 0l);
            }
        });
        chaotictakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("chaotic", "elixir", 6, 1, 0l);
            }
        });
        murkytakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("murky", "raptor", 6, 1, 0l);
            }
        });
        splittertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("splitter", "ironimpact", 6, 1, 0l);
            }
        });
        eagletakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "ironbow", 6, 1, 0l);
            }
        });
        colddaggertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("colddagger", "shard", 6, 1, 0l);
            }
        });
        dreadshieldtakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "scorpion", 6, 1, 0l);
            }
        });
        // These inline lookups have no null check, so the shop layout must contain each id or the
        // chained call throws.
        shopDialog.findViewById(R.id.avedongiganticaxetas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "giganticaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.avedonjavanaaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "javanaaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.goldbreakergiganticaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "giganticaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.goldbreakerjavanaaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "javanaaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.eaglechitinbowtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "chitinbow", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.eaglescorpionbowtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "scorpionbow", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.chitinshielddreadtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "chitinshield", 6, 1, 50000000l);
            }
        });
        // This sends the same item pair as dreadshieldtakas, but with 50000000l as the last
        // argument instead of 0l.
        shopDialog.findViewById(R.id.scorpionshielddreadtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "scorpion", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.chaoticlupustakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("chaotic", "lupusstaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.oasislobotakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("oasis", "lobostaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.scorchinglycaontakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("scorching", "lycaonstaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.murkyscythetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("murky", "scorpionscythe", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.colddaggertoothtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("colddagger", "tooth", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.splitterdthtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("splitter", "dragontoothhammer", 6, 1, 50000000l);
            }
        });
        avedontakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "raptor", 6, 1, 0l);
            }
        });
        goldbreakertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "ironimpact", 6, 1, 0l);
            }
        });
        manapot240ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is read from itemCounts again at click time. A change after the shop
                // opened affects what is passed here but not the label already shown. A missing
                // key only logs, so the tap then has no visible effect.
                try {showPurchaseDialog("manapot240", "Potion of Intelligence (1 Adet)", Integer.parseInt(itemCounts.get("manapot240coins").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        manapot480ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("manapot480", "Potion of Sagacity (1 Adet)", Integer.parseInt(itemCounts.get("manapot480coins").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        manapot960ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("manapot960", "Potion of Wisdom (1 Adet)", Integer.parseInt(itemCounts.get("manapot960coins").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        manapot1920ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("manapot1920", "Potion of Soul (1 Adet)", Integer.parseInt(itemCounts.get("manapot1920coins").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        trinaekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("trina", "Chief's Scroll (1 Adet)", Integer.parseInt(itemCounts.get("trina").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        busekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("bus", "Upgrade Scroll (20 Adet)", Integer.parseInt(itemCounts.get("bus").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        accessoryekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("accessory", "Accessory Compound Scroll (1 Adet)", Integer.parseInt(itemCounts.get("accessory").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        turuncukutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first argument differs from the price key: "turuncukutusayisi" is
                    // passed, while the price comes from "turuncukutu". The other chests follow
                    // the same pattern.
                    showPurchaseDialog("turuncukutusayisi", "Orange Treasure Chest", Integer.parseInt(itemCounts.get("turuncukutu").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        gumuskutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("gumuskutusayisi", "Silver Treasure Chest", Integer.parseInt(itemCounts.get("gumuskutu").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        mavikutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("mavikutusayisi", "Blue Treasure Chest", Integer.parseInt(itemCounts.get("mavikutu").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        kirmizikutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("kirmizikutusayisi", "Red Treasure Chest", Integer.parseInt(itemCounts.get("kirmizikutu").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        yesilkutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("yesilkutusayisi", "Green Treasure Chest", Integer.parseInt(itemCounts.get("yesilkutu").toString()), true);}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        maulekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These buttons go through confirmPurchase, not showPurchaseDialog, and all use
                // the shared "yakmalikitem" price.
                try {confirmPurchase("maul", "Maul (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        bowekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("bow", "Bow (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        flagekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is fixed at 1000000 rather than read from itemCounts, so there is no
                // JSONException to catch and no label tracks it.
                confirmPurchase("turkishflag", "Turkish Flag (+10)", 1000000);
            }
        });
        woodekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("woodstaff", "Wood Staff (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        stilettoekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("stiletto", "Stiletto (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
        twohandedekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("twohanded", "Two-Handed Sword (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (JSONException e) {e.printStackTrace();}
            }
        });
    }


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
	public boolean autoSaveOn = true;
	public boolean cardsOpening = false;
	public boolean isActive = true;
	public ImageView img;
	public SharedPreferences.Editor prefsEditor;
	public ImageView avatarImage;
	public ImageView frameImage;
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

			JSONObject bundle = new JSONObject();
			try {
				bundle.put("cashname", productID);
				bundle.put("token", purchaseDetails.g.e.i);
				bundle.put("orderid", orderID);
				bundle.put("time", time);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (!loadingDialog.isShowing() && !this.isFinishing())
				loadingDialog.show();
			ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
		} else {
			Toast.makeText(this, "Hile algılandı.", Toast.LENGTH_LONG).show();
		}
	}

	public void arananitemsec(View v)
	{
		final String slotTag = v.getTag().toString();

// Dialog Box
		final Dialog itemDialog = new Dialog(this);
		itemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		itemDialog.setContentView(R.layout.satin_al);
		itemDialog.setCancelable(true);
		itemDialog.show();

		// Buttons
		final Button satinal = (Button) itemDialog.findViewById(R.id.satinal);
		satinal.setText("Sat!");

		// TextViews
		final TextView itemtur = (TextView) itemDialog.findViewById(R.id.itemtur);
		final TextView itemismi = (TextView) itemDialog.findViewById(R.id.itemismi);
		final TextView normalozellik = (TextView) itemDialog.findViewById(R.id.normalozellik);
		final TextView hangijob = (TextView) itemDialog.findViewById(R.id.hangijob);
		final TextView tecrubepuani =(TextView) itemDialog.findViewById(R.id.tecrubepuani);
		final TextView nerelik = (TextView) itemDialog.findViewById(R.id.nerelik);
		final TextView kaccoins = (TextView) itemDialog.findViewById(R.id.kaccoins);

		// ImageView
		final ImageView itemicon = (ImageView) itemDialog.findViewById(R.id.itemicon);
		final TextView satinalmakapa = (TextView) itemDialog.findViewById(R.id.satinalmakapa);

		String[] itemstat = slotTag.split("#");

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
		itemicon.setBackgroundDrawable(res.getDrawable(res.getIdentifier(itemstat[2], "drawable", appContext.getPackageName())));
		kaccoins.setText("Alış Fiyatı: " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(itemstat[4])));

		satinalmakapa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemDialog.dismiss();
			}
		});


		if(referenceitem[3].toString().equals("Unique")){
			itemtur.setTextColor(Color.parseColor("#DEC77B"));
			itemismi.setTextColor(Color.parseColor("#DEC77B"));
		}

		// Find the inventory slot holding this item with the same level
		int slotu = 0;
		String itemName = itemstat[2];
		int itemLevel = Integer.parseInt(itemstat[3]);
		for (int slot = 1; slot < 33; slot++) {
			if (prefs.getString("itemslot" + slot, "null").equals(itemName)
					&& prefs.getInt("itemslot" + slot + "count", 0) == itemLevel) {
				{
					slotu = slot;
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

				final Dialog confirmDialog = new Dialog(MainActivity.this);
				confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				confirmDialog.setContentView(R.layout.message_box);
				confirmDialog.setCancelable(true);
				confirmDialog.show();
			    TextView textYazi = (TextView) confirmDialog.findViewById(R.id.textYazi);
				final Button sellConfirmButton = (Button) confirmDialog.findViewById(R.id.tamam);
				final Button cancelButton = (Button) confirmDialog.findViewById(R.id.iptal);
				int slotefektlevel = Integer.parseInt(itemstat[3]);
				if( slotefektlevel < 6 ){ slotefektlevel -= 1; }

				textYazi.setText( referenceitem[4] +" (+"+ slotefektlevel +") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(itemstat[4])) + " coinse satmak istiyor musun?");
				sellConfirmButton.setText("Sat");
				cancelButton.setText("Vazgeç");
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});

				sellConfirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setEnabled(false);
						confirmDialog.setCancelable(false);

						// Send to server
						JSONObject bundle = new JSONObject();
						try {
							bundle.put("pazarid", itemstat[0]);
							bundle.put("slot", ""+slotid);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
							loadingDialog.show();
						}

						ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);

						confirmDialog.dismiss();
						itemDialog.dismiss();

						listDialog.findViewById(R.id.liste).findViewWithTag(slotTag).setVisibility(View.GONE);
						listDialog.findViewById(R.id.liste).findViewWithTag(slotTag+"c").setVisibility(View.GONE);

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
		JSONObject bundle = new JSONObject();
		try {
			bundle.put("sellid", maSatisid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!loadingDialog.isShowing() && !this.isFinishing()) {
			loadingDialog.show();
		}

		ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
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
						JSONObject purchase = new JSONObject(purchaseData);
						String productId = purchase.get("productId").toString();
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
		if (prefs == null) { // onCreate sent the player to the Launcher (no login): nothing was set up
			super.onDestroy();
			return;
		}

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
			prefsEditor.putLong("buymerchantitem"+idx+"arti", 0);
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

		ConnectionHolder.serverConnection.close();
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public RewardedAd loadAd(String adUnitId) {

		RewardedAd rewardedAd = new RewardedAd(this, adUnitId);
		RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {};
		AdRequestBuilderData requestBuilder = new AdRequestBuilderData();
		requestBuilder.testDevices.add("");
		AdRequestData adRequest = new AdRequestData(requestBuilder);
		RewardedAdImpl adImpl = rewardedAd.impl;
		try {
			adImpl.remoteAd.loadAd(AdRequestParcel.create(adImpl.context, adRequest), new RewardedAdLoadCallbackWrapper(loadCallback));
		} catch (RemoteException e) {
			AdsLog.error("#007 Could not call remote method.", e);
		}
		return rewardedAd;
	}

	public void startCooldown(Button button, String savedItemName, int cooldownTime, final CircleDisplay circleDisplay){
		Resources resources = getResources();
		Resources appResources = appContext.getResources();
		button.setBackgroundDrawable(resources.getDrawable(appResources.getIdentifier(savedItemName+"s", "drawable", appContext.getPackageName())));

			// CIRCLE
			circleDisplay.setVisibility(View.VISIBLE);
			circleDisplay.setColor(Color.argb(150, 207,19,19)); // Semi-transparent red
			circleDisplay.maxAngle = 360;
			circleDisplay.value = 100;
			circleDisplay.maxValue = 100;
			circleDisplay.startAngle = 0;
			circleDisplay.animator.start();
			Handler handler = new Handler();

		handler.postDelayed(new ButtonFlashTask(this, circleDisplay, savedItemName, button),cooldownTime-100);
	}

	public Spinner filterSpinner;

    public Button craftButton;
    public TextView slotLabel8;
    public Button quickbarButton;
    public TextView slotLabel9;
    public Button manageButton;
    public TextView countText1;
    public TextView countText2;
    public TextView countText3;
    public TextView countText4;
    public LinearLayout inventoryWorksLayout;
    public TextView countText5;
    public ImageView backstepimg;
    public TextView countText6;
    public TextView countText7;
    public TextView countText8;
    public TextView countText9;
    public ImageView accessImage;
    public ImageView monsterImage2;
    public ImageView leadImage;
    public PercentRelativeLayout infoLayout;
    public ImageView bossImage;
    public ImageView monsterImage1;
    public Button logoutButton;
    public PercentRelativeLayout battleLayout;
    public ImageView slotOverlay1;
    public PercentRelativeLayout itemForBuyLayout;
    public ImageView slotOverlay2;
    public PercentRelativeLayout cityLayout;
    public ImageView slotOverlay3;
    public Button craftImgButton;
    public ImageView slotOverlay4;
    public PercentRelativeLayout masterServiceLayout;
    public Button alertMailButton;
    public ImageView slotOverlay5;
    public Button deleteImgButton;
    public ImageView slotOverlay6;
    public ImageView slotOverlay7;
    public ImageView slotOverlay8;
    public TextView messageText;
    public ImageView slotOverlay9;
    public PercentRelativeLayout inventoryActionLayout;
    public TextView yesText;
    public TextView accessCount;
    public ImageView slotIcon1;
    public PercentRelativeLayout craftingDownLayout;
    public TextView katoText;
    public TextView leadCount;
    public ImageView slotIcon2;
    public PercentRelativeLayout simpleDressUpLayout;
    public Button summonButton;
    public TextView coinTextview1;
    public TextView bossCount;
    public ImageView slotIcon3;
    public PercentRelativeLayout equiteDressLayout;
    public TextView coinTextview;
    public ImageView slotIcon4;
    public PercentRelativeLayout guildLayout;
    public Button backButton2;
    public TextView userNameText;
    public ImageView slotIcon5;
    public Button action2Button;
    public ImageView slotIcon6;
    public PercentRelativeLayout inventoryLayout;
    public ImageView slotIcon7;
    public Map<String, String> skillData;
    public ImageView slotIcon8;
    public ImageView slotIcon9;
    public RelativeLayout backgroundImage;
    public Button playMiniGameButton;
    public Button issueKeyButton;
    public TextView monsterNameText;
    public Button itemWearButton;
    public ImageView showavatar;
    public ImageView optionsIcon;
    public ImageView inventoryIcon;
    public TextView slotLabel1;
    public TextView slotLabel2;
    public TextView slotLabel3;
    public ImageView craftingIcon;
    public TextView slotLabel4;
    public TextView slotLabel5;
    public TextView slotLabel6;
    public TextView slotLabel7;
    public ClipDrawable clipDrawable;
    public int kackere = 0;
    public int onlyOnce = 0;
    public boolean fightModeOn = false;
    public boolean automatichit = true;
    public boolean canUserAttack = true;
    public long mbKo = 0L;
    public long mbCash = 0L;
    public int tradeSlot1 = 0;
    public int tradeSlot2 = 0;
    public int tradeSlot3 = 0;
    public int tradeSlot4 = 0;
    public int tradeSlot5 = 0;
    public int tradeSlot6 = 0;
    public int tradeSlot7 = 0;
    public int tradeSlot8 = 0;
    public int tradeSlot9 = 0;
    public String pendingItemKey = "";
    public short itemServiceRate = 0;
    public String selectedMonsterTag = "";

    public void resetScreen(String strMessage ,String strTag){
        tradeSlot1 = 0; tradeSlot2 = 0; tradeSlot3 = 0; tradeSlot4 = 0; tradeSlot5 = 0; tradeSlot6 = 0; tradeSlot7 = 0;
        tradeSlot8 = 0; tradeSlot9 = 0;
        slotIcon1.setVisibility(View.INVISIBLE); slotIcon2.setVisibility(View.INVISIBLE);
        slotIcon3.setVisibility(View.INVISIBLE); slotIcon4.setVisibility(View.INVISIBLE);
        slotIcon5.setVisibility(View.INVISIBLE); slotIcon6.setVisibility(View.INVISIBLE);
        slotIcon7.setVisibility(View.INVISIBLE); slotIcon8.setVisibility(View.INVISIBLE);
        slotIcon9.setVisibility(View.INVISIBLE);
        countText1.setVisibility(View.INVISIBLE); countText2.setVisibility(View.INVISIBLE);
        countText3.setVisibility(View.INVISIBLE); countText4.setVisibility(View.INVISIBLE);
        countText5.setVisibility(View.INVISIBLE); countText6.setVisibility(View.INVISIBLE);
        countText7.setVisibility(View.INVISIBLE); countText8.setVisibility(View.INVISIBLE);
        countText9.setVisibility(View.INVISIBLE); slotIcon1.setTag("0"); slotIcon2.setTag("0");
        slotIcon3.setTag("0"); slotIcon4.setTag("0"); slotIcon5.setTag("0"); slotIcon6.setTag("0");
        slotIcon7.setTag("0"); slotIcon8.setTag("0"); slotIcon9.setTag("0");
        slotOverlay1.setVisibility(View.INVISIBLE); slotOverlay2.setVisibility(View.INVISIBLE);
        slotOverlay3.setVisibility(View.INVISIBLE); slotOverlay4.setVisibility(View.INVISIBLE);
        slotOverlay5.setVisibility(View.INVISIBLE); slotOverlay6.setVisibility(View.INVISIBLE);
        slotOverlay7.setVisibility(View.INVISIBLE); slotOverlay8.setVisibility(View.INVISIBLE);
        slotOverlay9.setVisibility(View.INVISIBLE);
        slotLabel1.setVisibility(View.INVISIBLE); slotLabel2.setVisibility(View.INVISIBLE);
        slotLabel3.setVisibility(View.INVISIBLE); slotLabel4.setVisibility(View.INVISIBLE);
        slotLabel5.setVisibility(View.INVISIBLE); slotLabel6.setVisibility(View.INVISIBLE);
        slotLabel7.setVisibility(View.INVISIBLE); slotLabel8.setVisibility(View.INVISIBLE);
        slotLabel9.setVisibility(View.INVISIBLE); slotOverlay1.setTag("0");
        slotOverlay2.setTag("0"); slotOverlay3.setTag("0"); slotOverlay4.setTag("0");
        slotOverlay5.setTag("0"); slotOverlay6.setTag("0"); slotOverlay7.setTag("0");
        slotOverlay8.setTag("0"); slotOverlay9.setTag("0");
        action2Button.setBackgroundDrawable((getResources().getDrawable(R.drawable.button_message)));
        backButton2.setBackgroundDrawable((getResources().getDrawable(R.drawable.button_message)));
        backButton2.setEnabled(true);
        backgroundImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tradebg));
        deleteImgButton.callOnClick();
        craftImgButton.callOnClick();
        classSpinner.setSelection(0); classSpinner.setEnabled(false); showavatar.setVisibility(View.INVISIBLE);
        classSpinner.setVisibility(View.INVISIBLE); guildLayout.setVisibility(View.INVISIBLE);
        craftingDownLayout.setVisibility(View.VISIBLE); inventoryLayout.setVisibility(View.INVISIBLE);
        inventoryActionLayout.setVisibility(View.INVISIBLE); cityLayout.setVisibility(View.INVISIBLE);
        battleLayout.setVisibility(View.INVISIBLE);
        userNameText.setText(prefs.getString("strKnightUser","null"));
        messageText.setText(strMessage); infoLayout.setVisibility(View.VISIBLE);
        backButton2.setTag(strTag); equiteDressLayout.setVisibility(View.INVISIBLE);
        simpleDressUpLayout.setVisibility(View.INVISIBLE); settingsLayout.setVisibility(View.INVISIBLE);
        backstepimg.callOnClick(); accessImage.setVisibility(View.INVISIBLE);
        leadImage.setVisibility(View.INVISIBLE); bossImage.setVisibility(View.INVISIBLE);
        accessCount.setVisibility(View.INVISIBLE); leadCount.setVisibility(View.INVISIBLE);
        bossCount.setVisibility(View.INVISIBLE); mbKo = 0; mbCash = 0; yesText.setText("0"); katoText.setText("0");
        coinTextview.setText("0");  coinTextview1.setText("0"); clearBackgrounds(getApplicationContext(),inventoryWorksLayout); itemForBuyLayout.setVisibility(View.INVISIBLE);
        masterServiceLayout.setVisibility(View.INVISIBLE);
    }

    public void skillvur(View v)
    {
        Button skillButton = (Button) v;
        if (automatichit)
        {
            if(prefs.getInt("currenthp",2000)!=0){
                if(prefs.getInt("charjob",0)!=0){
                    if(!monsterNameText.getText().toString().equals("")){
                        String skillTag = skillButton.getTag().toString();
                        String skillKey = "skill_"+prefs.getInt("charjob",0)+"_"+skillTag;
                        String[] skillValue = skillData.get(skillKey).split("#");
                        if(prefs.getInt("currentmana",500)>=Integer.parseInt(skillValue[3])){
                            automatichit = false;
                            JSONObject pb = new JSONObject();
                            try {
                                pb.put("monsterid", selectedMonsterTag);
                                pb.put("skill", (skillTag));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), pb);

                            if(monsterImage2.getVisibility()==View.VISIBLE)
                            {
                                // shake the monster image
                                Animation shake = new TranslateAnimation(-5, 5, 0, 0);
                                shake.setDuration(20);
                                shake.setRepeatMode(Animation.REVERSE);
                                shake.setRepeatCount(5);
                                monsterImage1.startAnimation(shake);
                            }
                            addChatMessage("Using "+skillValue[0],"#ffff00");
                            skillButton.setEnabled(false);
                            CircleDisplay cooldownCircle= ((CircleDisplay)findViewById(getResources().getIdentifier("skillbar"+skillTag +"circle", "id", getPackageName())));
                            startCooldown(skillButton,"skill_"+prefs.getInt("charjob",0)+"_"+skillTag,
                                    (Integer.parseInt(skillValue[2])*1000),cooldownCircle);
                            refreshSkillBar();


                            playRawSound(prefs.getInt("charjob",0)==3 ? R.raw.fire_attack_0 : R.raw.big_swing);
                            int resourceId = getResources().getIdentifier("monster_struck", "raw", getPackageName());
                            playRawSound(resourceId);
                            new Handler().postDelayed(new EnableFlagTask(this),1000);
                        }else{
                            Toast.makeText(this,"Yetersiz mana.",Toast.LENGTH_SHORT).show();

                        }
                    }else
                    {
                        addChatMessage("Aktif canavar gözükmüyor.","#95a5a6");
                    }
                }else{
                    addChatMessage("Job bilgisi okunmadı.","#95a5a6");
                }
            }else
            {
                addChatMessage("Canın kalmamış. Pot basman gerekiyor. Manan\u0131n oldu\u011fu skill barına uzun bas ve can potunu seç.","#95a5a6");

            }
        }else
        {
            addChatMessage("Vuruş gücü kaydedildikten 1 saniye sonra skill vurabilirsin.","#95a5a6");

        }
    }

    public static short setItemServiceRate(MainActivity activity, short rate) {
        activity.itemServiceRate = rate;
        return rate;
    }

    public static void playEffectSoundFor(MainActivity activity, int soundId) {
        activity.playRawSound(soundId);
    }

    public static ClipDrawable getClipDrawable(MainActivity activity) {
        return activity.clipDrawable;
    }

    public static void superOnBackPressed(MainActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static void playRawSoundFor(MainActivity activity, int soundId) {
        activity.playRawSound(soundId);
    }

    public static void superOnBackPressedDirect(MainActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static String encodeDigits (long coins) {
        //Converting Number to Letters
        String[] unitsMap = new String[]{"O", "I", "Z", "B", "A", "S", "G", "T", "R", "Q"};//NUMBERS TO ALPHABETICS
        String digits = String.valueOf(coins);
        String encoded = "";
        for(int i=0;i<digits.length();i++) {
            int digit = Integer.parseInt(digits.substring(i, i + 1));
            encoded += unitsMap[digit];
        }
        return encoded;
    }

    public static boolean isEmulator()
    {
        boolean result =  Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk_x86") || Build.PRODUCT.equals("")
                || Build.BOARD.toLowerCase().contains("nox")
                || Build.BOOTLOADER.toLowerCase().contains("nox")
                || Build.HARDWARE.toLowerCase().contains("nox")
                || Build.PRODUCT.toLowerCase().contains("nox")
                || Build.SERIAL.toLowerCase().contains("nox");
        if (result) return true;
        result |= Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
        if (result) return true;
        result |= "google_sdk".equals(Build.PRODUCT);
        return result;
    }

    public void playItemSound(String itemID)
    {
        if( itemID.equals("1")||itemID.equals("4")||itemID.equals("10")||itemID.equals("8")){
            playRawSound(R.raw.ui_button2);
        }else if( itemID.equals("2")||itemID.equals("5")||itemID.equals("11")||itemID.equals("13")||itemID.equals("14"))
        {
            playRawSound(R.raw.item_armor);
        }else
        {
            playRawSound(R.raw.item_weapon);
        }
    }

    public void refreshItemSlots(final String requestedtType)
    {

        int slot = 1;

        while (slot<33){
            TextView countView = ((TextView)findViewById(getResources().getIdentifier("itemslot" + slot +"count", "id", getPackageName())));
            ImageView iconView = ((ImageView)findViewById(getResources().getIdentifier("itemslot" + slot, "id", getPackageName())));

            if(prefs.getInt("itemslot"+slot+"count",0) != 0  && (!prefs.getString("itemslot"+slot,"null").equals("null"))){
                iconView.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+slot,"null"),  "drawable", appContext.getPackageName())));

                String[] itemDescripton = itemDataMap.get(prefs.getString("itemslot" + slot, "null") + prefs.getInt("itemslot" + slot + "count", 0) + "").split("#");

                if (itemDescripton[5].toString().equals("taki")) {
                    countView.setText("(+" + (prefs.getInt("itemslot" + slot + "count", 0) - 1) + ")");
                } else if (itemDescripton[3].toString().equals("Lune")) {
                    countView.setText("");
                    countView.setVisibility(View.INVISIBLE);
                } else {
                    countView.setText("(+" + prefs.getInt("itemslot" + slot + "count", 0) + ")");
                }

                countView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);

                if(requestedtType.equals("hepsi")){
                    iconView.animate().alpha(1f);
                }else if(requestedtType.equals("taki") && itemDescripton[5].equals("taki") || (requestedtType.equals("upgrade") && itemDescripton[5].equals("upgrade"))){
                    iconView.animate().alpha(1f);
                }else
                {
                    iconView.animate().alpha(0.3f);
                }
            }
            else
            {
                countView.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
            }
            slot++;
        }


        if(prefs.getInt("",0)!= 0){
            if(!prefs.getString("itemslot33","null").equals("null")){
                accessImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("accessory",  "drawable", appContext.getPackageName())));
                accessCount.setText(new StringBuilder().append(prefs.getInt("",0)).append("").toString());
                accessImage.setVisibility(View.VISIBLE);
                accessCount.setVisibility(View.VISIBLE);
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("taki"))
                {
                    accessImage.animate().alpha(0.3f);
                }
                else
                {

                    accessImage.animate().alpha(1f);

                }

            }
        }
        else
        {
            accessImage.setVisibility(View.INVISIBLE);
            accessCount.setVisibility(View.INVISIBLE);
        }

        if(prefs.getInt("",1)!=0){
            if(!prefs.getString("itemslot34","null").equals("null")) {
                leadImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("trina", "drawable", appContext.getPackageName())));
                leadCount.setText(new StringBuilder().append(prefs.getInt("",1)).append("").toString());
                leadImage.setVisibility(View.VISIBLE);
                leadCount.setVisibility(View.VISIBLE);
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("upgrade"))
                {
                    leadImage.animate().alpha(0.3f);
                }else
                {
                    leadImage.animate().alpha(1f);
                }
            }
        }else
        {
            leadImage.setVisibility(View.INVISIBLE);
            leadCount.setVisibility(View.INVISIBLE);
        }

        if(prefs.getInt("",20)!=0) {
            if (!prefs.getString("itemslot35", "null").equals("null")) {
                bossImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("bus", "drawable", appContext.getPackageName())));
                bossCount.setText(new StringBuilder().append(prefs.getInt("",20)).append("").toString());
                bossImage.setVisibility(View.VISIBLE);
                bossCount.setVisibility(View.VISIBLE);
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("upgrade"))
                {
                    bossImage.animate().alpha(0.3f);
                }else
                {
                    bossImage.animate().alpha(1f);
                }
            }

        }else
        {
            bossImage.setVisibility(View.INVISIBLE);
            bossCount.setVisibility(View.INVISIBLE);
        }
    }

    public void confirmPurchase(final String strPurchaseType,final String itemName,final int price) {

        if (readKoCoins()<price) {
            Toast.makeText(this, itemName+" almak için coins yetmiyor. Reklam izleyerek coins kazanabilirsin.", Toast.LENGTH_LONG).show();
        }
        else {
            pendingItemKey = strPurchaseType;
            final Dialog alertMessageDialog = new Dialog(this);

            //for removing window title
            alertMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // set our view
            alertMessageDialog.setContentView(R.layout.message_box);

            alertMessageDialog.setCancelable(false);

            alertMessageDialog.show();

            //getting our buttons here
            final Button btnNegative = (Button)alertMessageDialog.findViewById(R.id.iptal);
            final Button btnPositive = (Button)alertMessageDialog.findViewById(R.id.tamam);
            final TextView textYazis = (TextView) alertMessageDialog.findViewById(R.id.textYazi);
            btnPositive.setText("Evet");
            btnNegative.setText("Vazgeç");

            textYazis.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(price)+" karşılığında "+itemName + " almak istediğine emin misin?");

            //here we are closing PopUp window
            btnNegative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    alertMessageDialog.dismiss();
                }
            });
            //here we request the purchase if an inventory slot is free
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    boolean doesPlayerHaveSpace = false;

                    for (int slot = 1; slot<33; slot++)
                    {
                        if(prefs.getInt("itemslot"+slot+"count",0)==0)
                        {
                            doesPlayerHaveSpace = true;
                            break;
                        }
                    }

                    if(!doesPlayerHaveSpace)
                    {
                        Toast.makeText(MainActivity.this,"Inventory'nde yer yok. Son üç yer acs, Chief's Scroll ve Upgrade Scroll içindir.",Toast.LENGTH_LONG).show();
                    }else
                    {
                        JSONObject pb = new JSONObject();
                        try {
                            pb.put("itemname", strPurchaseType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.show();
                        }
                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), pb);
                    }

                    alertMessageDialog.dismiss();
                }
            });
        }

    }

  
    /**
     * This is the cap on the sum of all listed prices, held in totalCoins, not on a single price.
     */
    public long coinLimit = 70000000000L;
	public PercentRelativeLayout bottomLayout;
   public Dialog itemDetailDialog;
	public String pendingUpgrade = "", firstEquipKey = "", secondEquipKey = "", thirdEquipKey = "";
	public ItemCatalog itemCatalog;
	
	 public void showPurchaseDialog(final String itemKey, final String itemName, final int price, final boolean forced) {
        pendingItemKey = itemKey;
        String message;
        if (readKoCoins() < price) {
            message = AppUtils.concat(itemName, " almak i\u00e7in coins yetmiyor. Reklam izleyerek coins kazanabilirsin.");
        } else {
            int freeSlot = 0;
            // Stackable purchases do not need a free inventory slot
            if (!forced) {
                int idx = 1;
                while (true) {
                    if (idx >= 33) {
                        break;
                    } else if (AppUtils.getPrefIntByIndex("itemslot", idx, "count", prefs, 0) == 0) {
                        freeSlot = 1;
                        break;
                    } else {
                        idx++;
                    }
                }
            }
            if (freeSlot == 1 || forced) {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.itemekle_satinal);
                dialog.setCancelable(false);
                dialog.show();
                Button cancelBtn = (Button) dialog.findViewById(R.id.iptal);
                Button okBtn = (Button) dialog.findViewById(R.id.tamam);
                final TextView coinsText = (TextView) dialog.findViewById(R.id.kaccoinseder);
                TextView titleText = (TextView) dialog.findViewById(R.id.textYazi);
                final EditText quantityEdit = (EditText) dialog.findViewById(R.id.txtkacadet);
                quantityEdit.setText("1");
                coinsText.setText("Tutar: " + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) price) + " coins");
                quantityEdit.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                   String text;
                        if (quantityEdit.getText().toString().equals("") || quantityEdit.getText().toString().length() == 0) {
                            text = "Ka\u00e7 adet item alaca\u011f\u0131n\u0131 yaz.";
                        } else if (quantityEdit.getText().toString().startsWith("0")) {
                            text = "Adet say\u0131s\u0131 s\u0131f\u0131r olmaz.";
                        } else {
                            text = AppUtils.newBuilder("Tutar: ").append(NumberFormat.getNumberInstance(Locale.getDefault()).format((long) (Integer.parseInt(quantityEdit.getText().toString()) * price))).append(" coins").toString();
                        }
                        coinsText.setText(text);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                if (forced) {
                    quantityEdit.setSelection(1);
                    quantityEdit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            quantityEdit.setSelection(quantityEdit.getText().length());
                        }
                    });
                } else {
                    quantityEdit.setVisibility(View.GONE);
                }
                int maxQuantity = 100;
                if (itemKey.startsWith("manapot")) {
                    MainActivity.this.setMaxLength(quantityEdit, 3);
                    maxQuantity = 1000;
                }
                okBtn.setText("Evet");
                cancelBtn.setText("Vazge\u00e7");
                titleText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format((long) price) + " kar\u015f\u0131l\u0131\u011f\u0131nda " + itemName + " almak istedi\u011fine emin misin?");
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                final int quantityLimit = maxQuantity;
                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Toast toast;
                        if (!quantityEdit.getText().toString().trim().matches("")) {
                            int amount = Integer.parseInt(quantityEdit.getText().toString());
                            if (amount >= ((short) quantityLimit) || amount <= 0) {
                                toast = Toast.makeText(MainActivity.this, AppUtils.newBuilder(" En az 1 en fazla ").append(((short) quantityLimit) - 1).append(" item eklenebilir.").toString(), Toast.LENGTH_LONG);
                            } else if (MainActivity.this.readKoCoins() >= ((long) (price * amount))) {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("alinanitem", itemKey);
                                    params.put("alinanitemsayisi", String.valueOf(amount));
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                                if (!(MainActivity.this.loadingDialog.isShowing() || MainActivity.this.isFinishing())) {
                                    MainActivity.this.loadingDialog.show();
                                }
                                Socket client = ConnectionHolder.serverConnection;
                                client.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
                                dialog.dismiss();
                                return;
                            } else {
                                toast = Toast.makeText(MainActivity.this, (((("" + amount) + " paket ") + itemName) + " alabilmen i\u00e7in ") + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) (amount * price)) + " coins gerekiyor", Toast.LENGTH_LONG);
                            }
                            toast.show();
                            return;
                        }
                        toast = Toast.makeText(MainActivity.this, "Ka\u00e7 adet alaca\u011f\u0131n\u0131 yaz.", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                });
                return;
            }
            message = "\u00dczerinde bo\u015f slot yok.";
        }
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }
	
	
     public  void storeItemInInn(final String itemKey) {
        boolean hasSpace = false;
        int existingQuantity = AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0);
        String[] details = ((String) AppUtils.lookupEntry(new StringBuilder().append(prefs.getString("itemslot" + itemKey, "null")), existingQuantity, "", itemDataMap)).split("#");
        int idx = 1;
        while (true) {
            if (idx >= prefs.getInt("innmaxitemslot", 26)) {
                break;
            } else if (AppUtils.getPrefIntByIndex("innslot", idx, "count", prefs, 0) == 0) {
                hasSpace = true;
                break;
            } else {
                idx++;
            }
        }
        String message;
        if (prefs.getString("itemslot" + itemKey, "null").equals("null")) {
            message = "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.";
        } else if (pendingUpgrade.equals("") && firstEquipKey.equals("") && secondEquipKey.equals("") && thirdEquipKey.equals("")) {
            if (hasSpace) {
                confirmButton.callOnClick();
                chestButton.callOnClick();
                JSONObject params = new JSONObject();
                try {
                    params.put("itemslot", itemKey);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                if (!(loadingDialog.isShowing() || isFinishing())) {
                    loadingDialog.show();
                }
                Socket client = ConnectionHolder.serverConnection;
                client.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
                return;
            }
            message = AppUtils.newBuilder("Inn hostess'te yer kalmam\u0131\u015f. Max ").append(prefs.getInt("innmaxitemslot", 26) - 1).append(" item ekleyebilirsin. Daha fazla item slotu i\u00e7in premium almay\u0131 unutma!").toString();
        } else {
            message = "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.";
        }
      Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }
	
	 public  void sellItemToCharon(final String itemKey) {
                String itemName = this.prefs.getString(AppUtils.newBuilder("itemslot").append(itemKey).toString(), "null");
                String message;
                if (itemName.equals("null")) {
                    message = "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.";
                } else if (this.pendingUpgrade.equals("") && this.firstEquipKey.equals("") && this.secondEquipKey.equals("") && this.thirdEquipKey.equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.message_box);
                    dialog.setCancelable(false);
                    dialog.show();
                    Button cancelBtn = (Button) dialog.findViewById(R.id.iptal);
                    Button okBtn = (Button) dialog.findViewById(R.id.tamam);
                    TextView messageText = (TextView) dialog.findViewById(R.id.textYazi);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    long coins = 0;
                    String[] details = this.itemDataMap.get(this.prefs.getString("itemslot" + itemKey, "null") + AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0)).split("#");
                    // Sale price depends on the item kind and its upgrade count
                    if (details[5].equals("taki")) {
                       coins = (long) (AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0) * 250000);
                    } else if (details[3].equals("Unique")) {
                  coins = (long) (AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0) * 50000);
                    } else if (details[3].equals("Lune")) {
                  coins = (long) (Integer.parseInt(details[9]) * AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0));
                    } else if (itemName.equals("maul") || itemName.equals("woodstaff") || itemName.equals("twohanded") || itemName.equals("bow") || itemName.equals("stiletto")) {
                        coins = 10000;
                    } else {
                        coins = (long) (this.prefs.getInt(AppUtils.newBuilder("itemslot").append(itemKey).append("count").toString(), 0) * 25000);
                    }
                    final long finalPrice = coins;
                    messageText.setText(AppUtils.newBuilder("Itemini Charon'a satmak istedi\u011finden emin misin? Bu item yerine sana ").append(NumberFormat.getNumberInstance(Locale.getDefault()).format(coins)).append(" coins eklenecektir.").toString());
                    cancelBtn.setText("Vazge\u00e7");
                    okBtn.setText("Evet Sil");
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            if (Long.parseLong(String.valueOf(MainActivity.this.readKoCoins())) + finalPrice > MainActivity.this.coinLimit) {
                                Toast toast = Toast.makeText(MainActivity.this, AppUtils.newBuilder("Coinsin ").append(MainActivity.this.coinLimit / 100000000).append(" GB'yi a\u015ft\u0131\u011f\u0131 i\u00e7in item silinemedi.").toString(), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                dialog.dismiss();
                            } else if (!MainActivity.this.prefs.getString(AppUtils.newBuilder("itemslot").append(itemKey).toString(), "null").equals("null")) {
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("itemslot", itemKey);
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                                if (!(MainActivity.this.loadingDialog.isShowing() || MainActivity.this.isFinishing())) {
                                    MainActivity.this.loadingDialog.show();
                                }
                                Socket client = ConnectionHolder.serverConnection;
                                client.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
                                dialog.dismiss();
                                if (MainActivity.this.itemDetailDialog != null && MainActivity.this.itemDetailDialog.isShowing() && !MainActivity.this.isFinishing()) {
                                    MainActivity.this.itemDetailDialog.dismiss();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Item bulunamad\u0131.", Toast.LENGTH_LONG).show();
                                if (MainActivity.this.itemDetailDialog != null && MainActivity.this.itemDetailDialog.isShowing() && !MainActivity.this.isFinishing()) {
                                    MainActivity.this.itemDetailDialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                            MainActivity.this.confirmButton.callOnClick();
                            MainActivity.this.chestButton.callOnClick();
                        }
                    });
                    return;
                } else {
                    message = "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.";
                }
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
	 
	 public void showItemDetails(final String itemKey) {
        String itemName = prefs.getString("itemslot" + itemKey, "null");
        if (!itemName.equals("null")) {
            itemDetailDialog = new Dialog(this);
            itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            itemDetailDialog.setContentView(R.layout.itemdetay);
            itemDetailDialog.setCancelable(true);
            itemDetailDialog.show();
            itemDetailDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // the screen's width
            Button btnCloseDetail = (Button) itemDetailDialog.findViewById(R.id.detaykapa);
            TextView txtItemType = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
            TextView txtItemName = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
            TextView txtItemSpecial = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
            TextView txtItemJob = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
            TextView txtItemSlot = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
            TextView txtItemExp = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
            ImageView imgItemIcon = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
            TextView txtSellItem = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
            TextView txtStoreItem = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
            TextView txtMoveItem = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);
            String itemIconResourceName = prefs.getString("itemslot" + itemKey, "null");
            imgItemIcon.setBackgroundDrawable(AppUtils.getDrawableByName(appContext, appContext.getResources(), itemIconResourceName, "drawable", getResources()));
            String[] itemDataParts = ((String) AppUtils.lookupEntry(new StringBuilder().append(prefs.getString("itemslot" + itemKey, "null")), AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0), "", itemDataMap)).split("#");
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                txtSellItem.setVisibility(View.VISIBLE);
                txtMoveItem.setVisibility(View.VISIBLE);
                txtStoreItem.setVisibility(View.VISIBLE);
            }
            txtMoveItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (pendingUpgrade.equals("") && firstEquipKey.equals("") && secondEquipKey.equals("") && thirdEquipKey.equals("")) {
                        selectedSlot = Integer.parseInt(itemKey);
                        if (prefs.getString(AppUtils.newBuilder("itemslot").append(selectedSlot).toString(), "null").equals("null")) {
                            Toast.makeText(MainActivity.this, "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.", Toast.LENGTH_LONG).show();
                            selectedSlot = 0;
                        } else {
                            swapPending = true;
                            Toast.makeText(MainActivity.this, "Itemi hangi slotla de\u011fi\u015ftirece\u011fini se\u00e7.", Toast.LENGTH_LONG).show();
                            // Show empty slots as possible swap targets
                            for (int j = 1; j < 33; j++) {
                                if (prefs.getString("itemslot" + j, "null").equals("null")) {
                                    ImageView slot = (ImageView) AppUtils.findViewByName(MainActivity.this, getResources(), AppUtils.joinParts("itemslot", j, ""), "id", MainActivity.this);
                                    slot.setBackgroundDrawable(AppUtils.getDrawableByName(appContext, appContext.getResources(), "itemyok", "drawable", getResources()));
                                    slot.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.", Toast.LENGTH_LONG).show();
                    }
                    if (!(itemDetailDialog == null || !itemDetailDialog.isShowing() || isFinishing())) {
                        itemDetailDialog.dismiss();
                    }
                }
            });
            txtStoreItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    storeItemInInn(itemKey);
                }
            });
            txtSellItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sellItemToCharon(itemKey);
                }
            });
            btnCloseDetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    itemDetailDialog.dismiss();
                }
            });
            if (itemDataParts[3].toString().equals("Lune")) {
                txtItemName.setText(itemDataParts[4]);
            } else if (itemDataParts[5].toString().equals("taki")) {
                AppUtils.appendAndSetText(new StringBuilder().append(itemDataParts[4].replace("<selfname>", prefs.getString("strKnightUser", "null"))).append(" (+"), prefs.getInt("itemslot" + itemKey + "count", 0) - 1, ")", txtItemName);
            } else {
                AppUtils.appendAndSetText(new StringBuilder().append(itemDataParts[4].replace("<selfname>", prefs.getString("strKnightUser", "null"))).append(" (+"), AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0), ")", txtItemName);
            }
            txtItemType.setText(AppUtils.newBuilder("(").append(itemDataParts[3]).append(" Item)").toString());
            String jobName = itemDataParts[6].equals("1") ? "Warrior" : itemDataParts[6].equals("2") ? "Rogue" : itemDataParts[6].equals("3") ? "Mage" : itemDataParts[6].equals("4") ? "Priest" : itemDataParts[6].equals("5") ? "War & Pri" : itemDataParts[6].equals("6") ? "T\u00fcm Joblar" : "";
            String wearSlotName = itemDataParts[7].equals("1") ? "K\u00fcpe" : itemDataParts[7].equals("2") ? "Kafal\u0131k" : itemDataParts[7].equals("4") ? "Kolye" : itemDataParts[7].equals("5") ? "G\u00f6\u011f\u00fcsl\u00fck" : itemDataParts[7].equals("7") ? "Sadece Sa\u011f El" : itemDataParts[7].equals("8") ? "Kemer" : itemDataParts[7].equals("9") ? "Sadece Sol El" : itemDataParts[7].equals("10") ? "Y\u00fcz\u00fck" : itemDataParts[7].equals("11") ? "Donluk" : itemDataParts[7].equals("13") ? "Kolluk" : itemDataParts[7].equals("14") ? "" : itemDataParts[7].equals("15") ? "\u00c7ift El" : itemDataParts[7].equals("16") ? "\u00c7ift El [Sadece Sa\u011f]" : itemDataParts[7].equals("17") ? "\u00c7ift El [Sadece Sol]" : "";
            if (!itemDataParts[3].equals("Lune")) {
                txtItemJob.setText(jobName);
                txtItemSlot.setText(wearSlotName);
                txtItemExp.setText(new StringBuilder().append(formatNumber(Long.parseLong(itemDataParts[8]))).append(" TP").toString());
            }
            if (itemDataParts[3].equals("Unique")) {
                txtItemType.setTextColor(Color.parseColor("#DEC77B"));
                txtItemName.setTextColor(Color.parseColor("#DEC77B"));
            } else if (itemDataParts[3].equals("Lune")) {
                txtItemType.setTextColor(Color.parseColor("#FFFFFF"));
                txtItemName.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (itemDataParts[9].equals("0")) {
                txtItemSpecial.setText("Cannot be traded or sold");
            }
        }
    }


    public Dialog cardDialog;

    public Button scrollButton, sellButton2, sellButton3, resetButton, cardButton;
    public ImageView jackpotImage;
    public void showItemDetails(String slotNumber, String slotPrefix){

        itemDetailDialog = new Dialog(MainActivity.this);
        itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemDetailDialog.setContentView(R.layout.itemdetay);
        itemDetailDialog.setCancelable(true);

        itemDetailDialog.show();

        Button ok = (Button) itemDetailDialog.findViewById(R.id.detaykapa);

        TextView itemtur = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
        TextView ad = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
        TextView ozelilk = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
        TextView nslot = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
        TextView senginozellik = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
        TextView hangiheroya = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
        ImageView resim = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
        TextView itemisil = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
        TextView innhostessekoy = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
        TextView yerdegistir = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);

        Resources resources = getResources();
        Resources appResources = appContext.getResources();
        int resID = appResources.getIdentifier(prefs.getString(slotPrefix+slotNumber,"null"), "drawable", appContext.getPackageName());
        resim.setBackgroundDrawable(resources.getDrawable(resID));
        String[] item = itemDataMap.get(prefs.getString(slotPrefix+slotNumber, "null") + prefs.getInt(slotPrefix+slotNumber+"count", 0)).split("#");
        itemisil.setVisibility(View.INVISIBLE);
        yerdegistir.setVisibility(View.INVISIBLE);
        innhostessekoy.setVisibility(View.INVISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDetailDialog.dismiss();
            }
        });

        if(item[3].equals("Lune")){
            ad.setText(item[4]);
        }else if(item[5].equals("taki")){
            ad.setText(item[4] + " (+"+ (prefs.getInt(slotPrefix+slotNumber+"count", 0)-1) +")");
        }else{
            ad.setText(item[4] + " (+"+ prefs.getInt(slotPrefix+slotNumber+"count", 0) +")");
        }

        itemtur.setText("(" + item[3] + " Item)");

        String job="";
        String neslot="";

        if(item[6].equals("1")){
            job = "Warrior";
        }else if(item[6].equals("2")){
            job = "Rogue";
        }else if(item[6].equals("3")){
            job = "Mage";
        }else if(item[6].equals("4")){
            job = "Priest";
        }else if(item[6].equals("5")){
            job = "War & Pri";
        }else if(item[6].equals("6")){
            job = "Tüm Joblar";
        }
        if(item[7].equals("1")){
            neslot = "Küpe";
        }else if(item[7].equals("2")){
            neslot = "Kafalık";
        }else if(item[7].equals("4")){
            neslot = "Kolye";
        }else if(item[7].equals("5")){
            neslot = "Göğüslük";
        }else if(item[7].equals("7")){
            neslot = "Sadece Sağ El";
        }else if(item[7].equals("8")){
            neslot = "Kemer";
        }else if(item[7].equals("9")){
            neslot = "Sadece Sol El";
        }else if(item[7].equals("10")){
            neslot = "Yüzük";
        }else if(item[7].equals("11")){
            neslot = "Donluk";
        }else if(item[7].equals("13")){
            neslot = "Kolluk";
        }else if(item[7].equals("14")){
            neslot = "";
        }else if(item[7].equals("15")){
            neslot = "Çift El";
        }else if(item[7].equals("16")){
            neslot = "Çift El [Sadece Sağ]";
        }else if(item[7].equals("17")){
            neslot = "Çift El [Sadece Sol]";
        }
        if(item[3].equals("Lune")){
        }else{
            hangiheroya.setText(job);
            nslot.setText(neslot);
            senginozellik.setText(formatNumber(Long.parseLong(item[8])) + " TP");
        }

        if(item[3].equals("Unique")){
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            ad.setTextColor(Color.parseColor("#DEC77B"));
        }else if(item[3].equals("Lune")){
            itemtur.setTextColor(Color.parseColor("#FFFFFF"));
            ad.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if(item[9].equals("0")){
            ozelilk.setText("Cannot be traded or sold");
        }

    }
    // itemKodu is "<item name>#<level>"
    public void showItemDetailsByCode(String itemKodu){

        itemDetailDialog = new Dialog(MainActivity.this);
        itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemDetailDialog.setContentView(R.layout.itemdetay);
        itemDetailDialog.setCancelable(true);

        itemDetailDialog.show();

        String[] kod = itemKodu.split("#");

        Button ok = (Button) itemDetailDialog.findViewById(R.id.detaykapa);

        TextView itemtur = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
        TextView ad = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
        TextView ozelilk = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
        TextView hangiheroya = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
        TextView nslot = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
        TextView senginozellik = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
        ImageView resim = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
        TextView itemisil = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
        TextView innhostessekoy = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
        TextView yerdegistir = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);

        Resources resources = getResources();
        Resources appResources = appContext.getResources();
        int resID = appResources.getIdentifier(kod[0], "drawable", appContext.getPackageName());
        resim.setBackgroundDrawable(resources.getDrawable(resID));
        String[] item = itemDataMap.get(kod[0] + kod[1]).split("#");
        itemisil.setVisibility(View.INVISIBLE);
        yerdegistir.setVisibility(View.INVISIBLE);
        innhostessekoy.setVisibility(View.INVISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDetailDialog.dismiss();
            }
        });

        if(item[3].equals("Lune")){
            ad.setText(item[4]);
        }else if(item[5].equals("taki")){
            ad.setText(item[4] + " (+"+ (Integer.parseInt(kod[1])-1) +")");
        }else{
            ad.setText(item[4] + " (+"+ kod[1] +")");
        }

        itemtur.setText("(" + item[3] + " Item)");

        String job="";
        String neslot="";

        if(item[6].equals("1")){
            job = "Warrior";
        }else if(item[6].equals("2")){
            job = "Rogue";
        }else if(item[6].equals("3")){
            job = "Mage";
        }else if(item[6].equals("4")){
            job = "Priest";
        }else if(item[6].equals("5")){
            job = "War & Pri";
        }else if(item[6].equals("6")){
            job = "Tüm Joblar";
        }
        if(item[7].equals("1")){
            neslot = "Küpe";
        }else if(item[7].equals("2")){
            neslot = "Kafalık";
        }else if(item[7].equals("4")){
            neslot = "Kolye";
        }else if(item[7].equals("5")){
            neslot = "Göğüslük";
        }else if(item[7].equals("7")){
            neslot = "Sadece Sağ El";
        }else if(item[7].equals("8")){
            neslot = "Kemer";
        }else if(item[7].equals("9")){
            neslot = "Sadece Sol El";
        }else if(item[7].equals("10")){
            neslot = "Yüzük";
        }else if(item[7].equals("11")){
            neslot = "Donluk";
        }else if(item[7].equals("13")){
            neslot = "Kolluk";
        }else if(item[7].equals("14")){
            neslot = "";
        }else if(item[7].equals("15")){
            neslot = "Çift El";
        }else if(item[7].equals("16")){
            neslot = "Çift El [Sadece Sağ]";
        }else if(item[7].equals("17")){
            neslot = "Çift El [Sadece Sol]";
        }
        if(!item[3].equals("Lune")){
            hangiheroya.setText(job);
            nslot.setText(neslot);
            senginozellik.setText(formatNumber(Long.parseLong(item[8])) + " TP");
        }

        if(item[3].equals("Unique")){
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            ad.setTextColor(Color.parseColor("#DEC77B"));
        }else if(item[3].equals("Lune")){
            itemtur.setTextColor(Color.parseColor("#FFFFFF"));
            ad.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if(item[9].equals("0")){
            ozelilk.setText("Cannot be traded or sold");
        }

    }
    public void confirmTrade(String takasitemi, String istenenitem, int istenenseviye, int kactane, long coin){

        if(readKoCoins() >= coin){

            // count the matching items in the 32 inventory slots, stopping once enough are found
            int sayac = 0;
            for(int i = 1; i < 33; i++) {
                String name = prefs.getString("itemslot" + i, "null");

                if(name.equals(istenenitem) && prefs.getInt("itemslot" + i + "count", 0) == istenenseviye) {
                    sayac ++;
                    if(kactane == sayac){
                        break;
                    }
                }
            }

            if(sayac >= kactane){
                final Dialog betOnay = new Dialog(MainActivity.this);
                betOnay.requestWindowFeature(Window.FEATURE_NO_TITLE);
                betOnay.setContentView(R.layout.message_box);
                betOnay.setCancelable(false);
                betOnay.show();
                TextView mesaj = (TextView) betOnay.findViewById(R.id.textYazi);
                mesaj.setText("Item takasını gerçekten yapmak istiyor musun?");

                final Button bahisonay = (Button) betOnay.findViewById(R.id.tamam);
                final Button bahisiptal = (Button) betOnay.findViewById(R.id.iptal);

                bahisiptal.setOnClickListener(new DismissClickListener(MainActivity.this, betOnay));
                bahisonay.setOnClickListener(new TradeConfirmListener(MainActivity.this, bahisonay, bahisiptal, istenenitem, takasitemi, coin, betOnay));

            }else {
                Toast.makeText(MainActivity.this, "İstenen item sende yok." , Toast.LENGTH_LONG).show();
            }

        }else{
            Toast.makeText(MainActivity.this, "Takas için istenen " + NumberFormat.getNumberInstance(Locale.getDefault()).format(coin) + " coins kadar sende yok." , Toast.LENGTH_LONG).show();

        }

    }

    public void playJackpot(final int jackkaci){

        playRawSound(jackkaci < 50 ? R.raw.jackpot_1 : R.raw.jackpot_2);
        jackpotImage.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInUp)
                .duration(600)
                .repeat(0)
                .playOn(jackpotImage);
        YoYo.with(Techniques.FlipInY)
                .duration(500)
                .delay(600)
                .repeat(1)
                .playOn(jackpotImage);

        YoYo.with(Techniques.TakingOff)
                .duration(750)
                .delay(1800)
                .playOn(jackpotImage);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                Resources resources = getResources();
                Resources appResources = appContext.getResources();
                int resID = appResources.getIdentifier("jackpot_x" + jackkaci, "drawable", appContext.getPackageName());
                jackpotImage.setBackgroundDrawable(resources.getDrawable(resID));
                jackpotImage.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.Swing)
                        .duration(1000)
                        .repeat(1)
                        .playOn(jackpotImage);
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {

                        YoYo.with(Techniques.ZoomOut)
                                .duration(500)
                                .playOn(jackpotImage);
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                jackpotImage.setVisibility(View.INVISIBLE);
                            }
                        }, 650);

                    }
                }, 2650);

            }
        }, 2650);

    }
    public void sellScrolls(final int sirasi){

        if(sirasi != 35 && sirasi != 34 && sirasi != 33){
            Toast.makeText(MainActivity.this, "Birşeyler ters gitti.", Toast.LENGTH_LONG).show();
        }else{
            craftButton.callOnClick();
            resetButton.callOnClick();
            final Dialog satDialog = new Dialog(MainActivity.this);
            satDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            satDialog.setContentView(R.layout.itemekle_satinal);
            satDialog.setCancelable(false);
            satDialog.show();

            Button iptal = (Button) satDialog.findViewById(R.id.iptal);
            Button sat = (Button) satDialog.findViewById(R.id.tamam);
            TextView mesaj = (TextView) satDialog.findViewById(R.id.textYazi);
            final EditText adet = (EditText) satDialog.findViewById(R.id.txtkacadet);
            adet.setText("1");
            adet.setSelection(1);
            adet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adet.setSelection(adet.getText().length());
                }
            });
            sat.setText("Sat");
            iptal.setText("Vazgeç");
            iptal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    satDialog.dismiss();
                }
            });

            if(sirasi == 33){
                mesaj.setText("Tanesi 4.000.000 Coinsten kaç tane Accessory Compound Scroll'u Karon'a satmak istiyorsun?");
            }else if(sirasi == 34){
                mesaj.setText("Tanesi 1.000.000 Coinsten kaç tane Chief's Scroll'u Karon'a satmak istiyorsun?");
            }else if(sirasi == 35){
                mesaj.setText("Tanesi 20.000 Coinsten kaç tane Upgrade Scroll'u Karon'a satmak istiyorsun?");
            }

            sat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int fiyat = sirasi == 33 ? 4000000 : sirasi == 34 ? 1000000 : sirasi == 35 ? 20000 : 0;
                    Toast toast;
                    if(!adet.getText().toString().trim().matches("")){
                        int satilacak = Integer.parseInt(adet.getText().toString());
                        long kazanc = fiyat * satilacak;
                        if(prefs.getInt("itemslot" + sirasi + "count", 0) < satilacak){
                            toast = Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT);
                        }else if(satilacak < 100 && satilacak > 0){
                            long yeniCoin = Long.parseLong(String.valueOf(readKoCoins())) + kazanc;
                            if(yeniCoin < coinLimit){
                                JSONObject istek = new JSONObject();
                                try {
                                    istek.put("secilensira", String.valueOf(sirasi));
                                    istek.put("alinanitemsayisi", String.valueOf(satilacak));
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                if(!loadingDialog.isShowing() && !isFinishing()){
                                    loadingDialog.show();
                                }
                                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), istek);
                                satDialog.dismiss();
                                return;
                            }
                            Toast.makeText(MainActivity.this, "Coinsin " + coinLimit / 100000000L + " GB'yi aştığı için itemler Charon'a satılmadı.", Toast.LENGTH_LONG).show();
                            return;
                        }else{
                            toast = Toast.makeText(MainActivity.this, " En az 1 en fazla 99 item satabilirsin.", Toast.LENGTH_LONG);
                        }
                    }else{
                        toast = Toast.makeText(MainActivity.this, "Kaç adet satacağını yaz.", Toast.LENGTH_LONG);
                    }
                    toast.show();
                }
            });
        }
    }
    public void revealCard(final int kartsirasi) {

        for(int i = 1; i < 5; i++) {
            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setEnabled(false);
        }
        final ImageView card = (ImageView) cardDialog.findViewById(getResources().getIdentifier("kart" + kartsirasi , "id", getPackageName()));
        card.setEnabled(true);
        YoYo.with(Techniques.Pulse).duration(500).repeat(2).playOn(card);
        cardDialog.findViewById(getResources().getIdentifier("kart" + kartsirasi , "id", getPackageName())).setEnabled(true);

        // shows the chosen card's content once the pulse animation has finished
        new Handler().postDelayed(new ItemCardRevealTask(this, card, kartsirasi), 1510);
        YoYo.with(Techniques.FlipInY).duration(1500).delay(1500).playOn(card);

    }
    public void resetCards() {

        playRawSound(R.raw.kartcevir);
        int kartsayisi = 1;
        for(int i = kartsayisi; i < 5; i++) {

            View cardView = cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName()));
            YoYo.with(Techniques.FlipInY).duration(1500).playOn(cardView);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_icon", "id", getPackageName())).setVisibility(View.INVISIBLE);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_itemname", "id", getPackageName())).setVisibility(View.INVISIBLE);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_itemcount", "id", getPackageName())).setVisibility(View.INVISIBLE);

            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(R.drawable.sanskarti));
            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setEnabled(true);
        }
        cardsOpening = false;
        cardDialog.findViewById(R.id.yeniOyun).setEnabled(false);
    }

	public PercentRelativeLayout mainPanel, cityPanel, battlePanel, chestPanel,
			guildPanel, craftMainPanel, craftSubPanel, settingsPanel,
			popupPanel, inventoryPanel, equipPanel ,secondaryPanel ;
	public Button zoneButtonB;
	public RelativeLayout backgroundLayout;
	public Spinner classSpinner;
	public ListView townListView, chatListView;
	public ImageView choiceImageA, choiceImageB, choiceImageC,
			characterImage;
	public TextView townLabel, manaText, manaLabel, popupTitle, popupMessage;
	public ClipDrawable manaBarDrawable;
	public int maxValue = 0;
	public boolean creditsVisible = false;
	public boolean chatEnabled = true;
	public boolean isVisible = true;
	public String selectedCandidate = "";
	public short profanityCount = 0;
	public List<ColoredItem> chatMessages = new ArrayList<ColoredItem>();
	public int selectedGateLevel = 0;
	public short currentZone = 0;
	public short selectedGateId = 0;
	public String selectedGateName = "";
	public int currentMana = 0;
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
				.getInt("currentmana", 500) + "F") * oneHundredPercent);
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
			backgroundPlayer.reset();
			AssetFileDescriptor afd = getResources().openRawResourceFd(id);
			try {
				backgroundPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				backgroundPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			backgroundPlayer.start();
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

		ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), "1");

		if (townListView.getCount() != 0) {
			townListView.setAdapter(null);
		}

		mapPanel.setVisibility(View.INVISIBLE);
		backgroundLayout.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.magicanvilbos));

		refreshItemSlots("hepsi");
	}

	public String filterProfanity(String message) {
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

		String[] inputWords = message.split(" ");
		String filtered = "";
		for (int i = 0; i < inputWords.length; i++) {
			if (Arrays.asList(forbiddenWords).contains(
					inputWords[i].toLowerCase())) {
				filtered = AppUtils.concat(filtered, "*** ");
				profanityCount++;
			} else {
				filtered = AppUtils.joinWith(AppUtils.newBuilder(filtered), inputWords[i], " ");
			}
		}

		if (profanityCount % 5 == 0 && profanityCount > 0) {
			Toast.makeText(
					MainActivity.this,
					"Her hangi bir oyuncunun konu\u015fmas\u0131 seni rahats\u0131z ediyorsa, chat b\u00f6l\u00fcm\u00fcnden o oyuncuyu se\u00e7ip susturabilirsin.",
					Toast.LENGTH_LONG).show();
			profanityCount = 0;
		}

		return filtered.trim();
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
								Intent.ACTION_VIEW,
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
								&& ConnectionHolder.serverConnection.connected()) {
							ConnectionHolder.serverConnection.disconnect();
						}
						finish();
						break;
					case 5:
						startActivity(new Intent(
								Intent.ACTION_VIEW,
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

			JSONObject paramBundle = new JSONObject();
			try {
				paramBundle.put("ZoneID", currentZone);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), paramBundle);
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
		String digits = String.valueOf(num);

		if (digits.length() < 4) {
			return digits;
		} else {
			int groups = digits.length() / 3;
			int start = 1;
			String result;

			if (digits.length() % 3 == 1) {
				start = 1;
				result = digits.substring(0, start) + ".";
			} else if (digits.length() % 3 == 2) {
				start = 2;
				result = digits.substring(0, start) + ".";
			} else {
				start = 3;
				result = digits.substring(0, start) + ".";
				groups = groups - 1;
			}

			for (int i = 0; i < groups; i++) {
				result = result
						+ digits.substring(start + (i * 3),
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
					ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), googleProductId);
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
	
	public void adaysec(View candidateButton) {
		if (!hasVoted) {
			resetCandidateButtons();
			TextView candidateIdText = (TextView) findViewById(getResources()
					.getIdentifier(
							AppUtils.newBuilder("adayid").append(candidateButton.getTag().toString()).toString(),
							"id", getPackageName()));

			candidateButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.oytik_secili));
			selectedCandidate = candidateIdText.getText().toString().trim();
		} else {
			Toast.makeText(MainActivity.this, "Daha \u00f6nce oy kullanm\u0131\u015fs\u0131n.",
					Toast.LENGTH_SHORT).show();
		}
	}

    public Dialog tradeDialog = null;
    public boolean miningOn = false;

    /**
     * A slot whose id is "" and count is 0 is free; the withdraw confirmation puts a slot back
     * into this state.
     */
    public String itemSlot1Id = "";
    public String itemSlot2Id = "";
    public String itemSlot3Id = "";
    public String itemSlot4Id = "";
    public String itemSlot5Id = "";
    public String itemSlot6Id = "";
    public String itemSlot7Id = "";
    public String itemSlot8Id = "";

    /**
     * Only count > 0 marks a slot as occupied; every guard in merchantsec tests these counts, not
     * the ids.
     */
    public int itemSlot1Count = 0;
    public int itemSlot2Count = 0;
    public int itemSlot3Count = 0;
    public int itemSlot4Count = 0;
    public int itemSlot5Count = 0;
    public int itemSlot6Count = 0;
    public int itemSlot7Count = 0;
    public int itemSlot8Count = 0;

    /**
     * Prices are long to match totalCoins, so subtracting a price never narrows to int.
     */
    public long itemSlot1Price = 0;
    public long itemSlot2Price = 0;
    public long itemSlot3Price = 0;
    public long itemSlot4Price = 0;
    public long itemSlot5Price = 0;
    public long itemSlot6Price = 0;
    public long itemSlot7Price = 0;
    public long itemSlot8Price = 0;

    /**
     * Number of the inventory slot view the listed item came from, used to show that view again
     * after a withdrawal.
     */
    /**
     * This is the inventory slot number each listed item came from, parsed from the tapped view's
     * tag.
     */
    public int itemSlot1Index = 0;
    public int itemSlot2Index = 0;
    public int itemSlot3Index = 0;
    public int itemSlot4Index = 0;
    public int itemSlot5Index = 0;
    public int itemSlot6Index = 0;
    public int itemSlot7Index = 0;
    public int itemSlot8Index = 0;

    public int selectedBuySlot = 0;
    public long boughtCoins = 0;
    public Button closeButton2;
    public Dialog messageDialog1;
    public Dialog messageDialog2;

    public TextView merchantCoinsLabel;
    public EditText messageField;

    public Button actionButtonR;
    public Button actionButtonS;
    public Button closeButton4;
    public Button menuButton;

    public Dialog buyItemDialog;
    public Dialog accessoryLevelDialog;
    public Dialog upgradeLevelDialog;
    public Dialog itemPickerDialog;
    public Dialog sellDialog;

    public ImageView itemSlot1Image;
    public ImageView itemSlot2Image;
    public ImageView itemSlot3Image;
    public ImageView itemSlot4Image;
    public ImageView itemSlot5Image;
    public ImageView itemSlot6Image;
    public ImageView itemSlot7Image;
    public ImageView itemSlot8Image;

    public TextView itemSlot1Label;
    public TextView itemSlot2Label;
    public TextView itemSlot3Label;
    public TextView itemSlot4Label;
    public TextView itemSlot5Label;
    public TextView itemSlot6Label;
    public TextView itemSlot7Label;
    public TextView itemSlot8Label;

    public RelativeLayout settingsLayout;

    public ImageView helmetIcon;
    public ImageView adminBadge;


    public void showPlayerActions(final String playerName) {
        if ((settingsLayout.getVisibility() == View.VISIBLE) ||
                (playerName.equals(prefs.getString("strKnightUser", "null"))) ||
                (prefs.getString("strKnightUser", "null").equals("null"))) {
            return;
        }

        final Dialog actionDialog = new Dialog(this);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setContentView(R.layout.oyuncu_islemleri);
        actionDialog.setCancelable(true);
        actionDialog.show();

        TextView titleText = (TextView) actionDialog.findViewById(R.id.textYazi);
        Button closeButton = (Button) actionDialog.findViewById(R.id.kapat);
        LinearLayout itemsOption = (LinearLayout) actionDialog.findViewById(R.id.itemlerinigor);
        LinearLayout marketOption = (LinearLayout) actionDialog.findViewById(R.id.pazarinigor);
        LinearLayout buyMarketOption = (LinearLayout) actionDialog.findViewById(R.id.buypazarinigor);
        LinearLayout privateMarketOption = (LinearLayout) actionDialog.findViewById(R.id.ozelpazarkur);
        LinearLayout clanInviteOption = (LinearLayout) actionDialog.findViewById(R.id.clanadavetet);
        LinearLayout muteOption = (LinearLayout) actionDialog.findViewById(R.id.mutele);
        LinearLayout addFriendOption = (LinearLayout) actionDialog.findViewById(R.id.arkadasekle);
        LinearLayout replyOption = (LinearLayout) actionDialog.findViewById(R.id.cevapver);
        LinearLayout tradeOption = (LinearLayout) actionDialog.findViewById(R.id.tradeat);
        LinearLayout privateMessageOption = (LinearLayout) actionDialog.findViewById(R.id.pmat);
        LinearLayout sendCoinsOption = (LinearLayout) actionDialog.findViewById(R.id.kralhazinecoinsgonder);

        if ((prefs.getInt("fame", 0) == 0) || (prefs.getInt("fame", 0) == 3)) {
            clanInviteOption.setVisibility(View.GONE);
        }

        if (prefs.getInt("king", 0) == 0) {
            sendCoinsOption.setVisibility(View.GONE);
        }

        // Özel mesaj gönder
        privateMessageOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPrivateMessage(playerName);
            }
        });

        // Hazineden coin gönder
        sendCoinsOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                actionButtonR.callOnClick();
                EditText msgField = (EditText) messageDialog1.findViewById(R.id.mesajicerik);
                String prefilledText = AppUtils.newBuilder("/paragonder ").append(playerName).append(" COINSYAZ").toString();
                msgField.setText(prefilledText);
                msgField.setSelection(prefilledText.length());
            }
        });

        // Clan daveti gönder
        clanInviteOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                String errorMsg;
                if (prefs.getInt("clanid", 0) == 0) {
                    errorMsg = "Clanda değilsin.";
                } else if (prefs.getInt("fame", 0) == 3) {
                    errorMsg = "Sadece clan başkanı ve asistanlar clan daveti gönderebilir.";
                } else {
                    JSONObject bundle = new JSONObject();
                    try {
                        bundle.put("charid", playerName);
                    } catch (JSONException pe) {
                        pe.printStackTrace();
                    }
                    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
                    return;
                }
                Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });

        // Trade at
        tradeOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg;
                if (miningOn) {
                    msg = "Maden açıkken trade gönderilmez. Maden yapmayı durdur.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else if (!chatEnabled) {
                    msg = "Trade isteklerin kapalı. Max'in menüsünden açabilirsin.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else if (currentZone != 0) {
                    msg = "Sadece townda trade atabilirsin.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else {
                    JSONObject bundle = null;
                    try {
                        bundle = new JSONObject();
                        bundle.put("TradestrCharID", playerName);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);

                    actionDialog.dismiss();
                    if (tradeDialog != null && tradeDialog.isShowing()) {
                        tradeDialog.dismiss();
                    }
                }
            }
        });

        // Cevap ver
        replyOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                actionButtonS.callOnClick();
                EditText msgField = (EditText) messageDialog2.findViewById(R.id.mesajicerik);
                String prefilledText = AppUtils.newBuilder("@").append(playerName).append(", ").toString();
                msgField.setText(prefilledText);
                msgField.setSelection(prefilledText.length());
            }
        });

        // Kapat
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
            }
        });

        titleText.setText(playerName + " oyuncusu için hangi işlemi yapmak istersin?");

        // Karakterin itemlerini göster
        itemsOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                JSONObject bundle = new JSONObject();
                try {
                    bundle.put("charid", playerName);
                } catch (JSONException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
            }
        });

        // Karakterin buy merchantını göster
        buyMarketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                v.setEnabled(false);
                JSONObject bundle = new JSONObject();
                try {
                    bundle.put("charid", playerName);
                } catch (JSONException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
            }
        });

        // Özel pazarı kur
        privateMarketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                privateMarketOption.setEnabled(false);
                if (tradeDialog != null && tradeDialog.isShowing()) {
                    tradeDialog.dismiss();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), "1");
                messageField.setText(playerName);
                actionDialog.dismiss();
            }
        });

        // Muteleme işlemleri
        muteOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                final Dialog confirmDialog = new Dialog(MainActivity.this);
                TextView messageView = (TextView) AppUtils.createDialogView(confirmDialog, Window.FEATURE_NO_TITLE, R.layout.message_box, true,
                        R.id.textYazi);
                Button confirmButton = (Button) confirmDialog.findViewById(R.id.tamam);
                Button cancelButton = (Button) confirmDialog.findViewById(R.id.iptal);

                messageView.setText(playerName + " oyunucusunu susturmak istiyor musun? Bir daha mesajlarını göremeyeceksin. Emin misin?");
                cancelButton.setText("Vazgeç");
                confirmButton.setText("Eminim");

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        JSONObject bundle = new JSONObject();
                        try {
                            bundle.put("charid", playerName);
                        } catch (JSONException pe) {
                            pe.printStackTrace();
                        }
                        if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                            loadingDialog.show();
                        }
                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
                    }
                });
            }
        });

        // Arkadaş ekle butonu
        addFriendOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                JSONObject bundle = new JSONObject();
                try {
                    bundle.put("charid", playerName);
                } catch (JSONException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
            }
        });

        // Sell merchantı göster
        marketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                listDialog = new Dialog(MainActivity.this);
                listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                listDialog.setContentView(R.layout.active_merchants);
                listDialog.setCancelable(true);

                merchantCoinsLabel = (TextView) listDialog.findViewById(R.id.merchantscoins);
                merchantCoinsLabel.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(readKoCoins()));
                Button closeMerchantButton = (Button) listDialog.findViewById(R.id.merchantkapat);
                closeMerchantButton.setText("Sell Merchant Kapat");
                closeMerchantButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listDialog.dismiss();
                    }
                });

                JSONObject bundle = new JSONObject();
                try {
                    bundle.put("charid", playerName);
                } catch (JSONException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
            }
        });
    }


    public void buyitemisec(View view) {
        if (selectedBuySlot != 0) {
            String tagValue = view.getTag().toString();
            String[] parts = tagValue.split("#");
            // buy - merchant itemleri için bilgiler
            String prefKey = AppUtils.newBuilder("buymerchantitem").append(selectedBuySlot).toString();
            storeValue(prefKey, parts[0]);

            String type = parts[2];

            if (type.equals("upgrade")) {
                if (!upgradeLevelDialog.isShowing() && !isFinishing()) {
                    upgradeLevelDialog.show();
                    TextView titleView = (TextView) upgradeLevelDialog.findViewById(R.id.textYazi);
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append(parts[1]).append(" itemini hangi derecede arıyorsun?");
                    titleView.setText(msgBuilder.toString());
                    return;
                }
            } else {
                if (!type.equals("taki")) {
                    return;
                }

                if (!accessoryLevelDialog.isShowing() && !isFinishing()) {
                    accessoryLevelDialog.show();
                    TextView titleView = (TextView) accessoryLevelDialog.findViewById(R.id.textYazi);
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append(parts[1]).append(" itemini hangi derecede arıyorsun?");
                    titleView.setText(msgBuilder.toString());
                    return;
                }
            }
        } else {
            String msg = "Seçilen slot kaydı tutulmadı, buy merchantı kapatıp aç.";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void buyitemslotsec(View view) {
        int slotNumber = Integer.parseInt(view.getTag().toString());
        String keyCoins = "buymerchantitem" + slotNumber + "coins";
        int itemCount = Integer.parseInt(getStoredValue("buymerchantitem" + slotNumber + "arti"));

        if (itemCount == 0) {
            if (slotNumber < 5 || premiumType != 0) {
                if (!itemPickerDialog.isShowing() && !isFinishing()) {
                    selectedBuySlot = slotNumber;
                    String msg = slotNumber + ". Slota koymak istediğin itemi seç.";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    itemPickerDialog.show();
                }
            } else {
                String msg = "Bu bölümleri sadece premiumlu hesaplar seçebilir.";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Button confirmButton = (Button) sellDialog.findViewById(R.id.tamam);
            Button cancelButton = (Button) sellDialog.findViewById(R.id.kapat);
            TextView msgText = (TextView) sellDialog.findViewById(R.id.textYazi);
            EditText coinsText = (EditText) sellDialog.findViewById(R.id.editCoins);
            confirmButton.setText("Kaldır");
            sellDialog.show();

            String itemKey = "buymerchantitem" + slotNumber;
            String itemInfo = getStoredValue(itemKey);
            String infoKey = itemInfo + "1";
            String infoTag = itemDataMap.get(infoKey);
            String[] infoParts = infoTag.split("#");
            String dialogText;
            String keyArti = "buymerchantitem" + slotNumber + "arti";

            if (infoParts[5].equals("taki")) {
                StringBuilder sb = new StringBuilder();
                long coinsValue = Long.parseLong(getStoredValue(keyCoins));
                sb.append(formatNumber(coinsValue)).append(" coinse aradığın ").append(infoParts[4]).append(" (+").append(Integer.parseInt(getStoredValue(keyArti)) - 1);
                sb.append(") itemini kaldırmak istiyor musun?");
                dialogText = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                long coinsValue = Long.parseLong(getStoredValue(keyCoins));
                sb.append(formatNumber(coinsValue)).append(" coinse aradığın ").append(infoParts[4]).append(" (+").append(getStoredValue(keyArti));
                sb.append(") itemini kaldırmak istiyor musun?");
                dialogText = sb.toString();
            }

            msgText.setText(dialogText);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boughtCoins -= Long.parseLong(getStoredValue(
                            AppUtils.newBuilder("buymerchantitem").append(slotNumber).append("coins").toString()));
                    TextView totalCoinsText = (TextView) buyItemDialog.findViewById(R.id.buyToplamCoins);
                    totalCoinsText.setText("" + formatNumber(boughtCoins));

                    String intKey = AppUtils.appendAndBuild(AppUtils.newBuilder("buymerchantitem"), slotNumber, "arti");
                    storeValue(intKey, 0);
                    String coinsKey = AppUtils.newBuilder("buymerchantitem").append(slotNumber).append("coins").toString();
                    storeValue(coinsKey, 0);
                    String slotItemKey = AppUtils.newBuilder("buymerchantitem").append(slotNumber).toString();
                    storeValue(slotItemKey, "");
                    Resources res = getResources();
                    String resName = AppUtils.newBuilder("buyitemslot").append(slotNumber).toString();
                    String resType = "id";
                    ImageView imageView = (ImageView) AppUtils.findViewByKey(MainActivity.this, res, resName, resType, buyItemDialog);
                    String countKey = AppUtils.appendAndBuild(AppUtils.newBuilder("buyitemslot"), slotNumber, "count");
                    TextView countText = (TextView) AppUtils.findViewByKey(MainActivity.this, res, countKey, resType, buyItemDialog);
                    countText.setText("");
                    countText.setVisibility(View.INVISIBLE);
                    AppUtils.setDrawable(MainActivity.this, R.drawable.itemyok, imageView);
                    sellDialog.dismiss();
                }
            });
        }
    }

    public void resetItemSlots() {
        itemSlot1Id = "";
        itemSlot2Id = "";
        itemSlot3Id = "";
        itemSlot4Id = "";
        itemSlot5Id = "";
        itemSlot6Id = "";
        itemSlot7Id = "";
        itemSlot8Id = "";
        itemSlot1Count = 0;
        itemSlot2Count = 0;
        itemSlot3Count = 0;
        itemSlot4Count = 0;
        itemSlot5Count = 0;
        itemSlot6Count = 0;
        itemSlot7Count = 0;
        itemSlot8Count = 0;
        itemSlot1Price = 0;
        itemSlot2Price = 0;
        itemSlot3Price = 0;
        itemSlot4Price = 0;
        itemSlot5Price = 0;
        itemSlot6Price = 0;
        itemSlot7Price = 0;
        itemSlot8Price = 0;
        itemSlot1Index = 0;
        itemSlot2Index = 0;
        itemSlot3Index = 0;
        itemSlot4Index = 0;
        itemSlot5Index = 0;
        itemSlot6Index = 0;
        itemSlot7Index = 0;
        itemSlot8Index = 0;
        itemSlot1Image.setVisibility(View.INVISIBLE);
        itemSlot2Image.setVisibility(View.INVISIBLE);
        itemSlot3Image.setVisibility(View.INVISIBLE);
        itemSlot4Image.setVisibility(View.INVISIBLE);
        itemSlot5Image.setVisibility(View.INVISIBLE);
        itemSlot6Image.setVisibility(View.INVISIBLE);
        itemSlot7Image.setVisibility(View.INVISIBLE);
        itemSlot8Image.setVisibility(View.INVISIBLE);
        itemSlot1Label.setVisibility(View.INVISIBLE);
        itemSlot2Label.setVisibility(View.INVISIBLE);
        itemSlot3Label.setVisibility(View.INVISIBLE);
        itemSlot4Label.setVisibility(View.INVISIBLE);
        itemSlot5Label.setVisibility(View.INVISIBLE);
        itemSlot6Label.setVisibility(View.INVISIBLE);
        itemSlot7Label.setVisibility(View.INVISIBLE);
        itemSlot8Label.setVisibility(View.INVISIBLE);
    }


    public Button dropButton;
    public LinearLayout itemContainer;
    public Multimap<String, String[]> pendingMessages;
    public Button dog5;
    public TextView premiumTimerText;
    public Button sellButton;
    public ListView playerList;
    public Button actionButton2;
    public ListView chatList;
    public TextView goldText;
    public TextView secondEquipCount;
    public TextView slotTextFour;
    public TextView firstEquipCount;
    public TextView slotTextThree;
    public TextView slotTextTwo;
    public TextView slotTextFive;
    public Button buyButton4;
    public MediaPlayer backgroundPlayer;
    public PercentRelativeLayout loadingLayout;
    public Button dog6;
    public TextView goldenMattockText;
    public Button cancelButton4;
    public ImageView slotIconFive;
    public ImageView slotIconThree;
    public ImageView accessoryScrollSlot;
    public ImageView valkyrieOrbIcon;
    public ImageView selectedUseSlot;
    public ImageView valkyrieHelmetIcon;
    public TextView gateZoneText;
    public ImageView imageSlot14;
    public ImageView imageSlot15;
    public boolean flag = false;
    /**
     * Kept alongside coinsText2; the confirm handler writes both from the same value so they stay
     * equal.
     */
    public long totalCoins = 0L;
    public long pendingBuyPrice = 0L;

    public void claniGor(View v) {
        if (v.getTag().toString().equals("0")) {
            Toast.makeText(this, "Clan yok.", Toast.LENGTH_LONG).show();
        } else {
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            JSONObject queryParams = new JSONObject();
            try {
                queryParams.put("clanid", v.getTag());
            } catch (JSONException paramException) {
                paramException.printStackTrace();
            }
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), queryParams);
        }
    }

    /** A server list (mute/friends, clan members, quests, quest rewards) in a dialog of its own, as the ranking lists. */
    public void showList(android.widget.ListAdapter adapter) {
        if (loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
        Dialog list = dialog(R.layout.liste_dialog);
        ((ListView) list.findViewById(R.id.liste)).setAdapter(adapter);
        list.findViewById(R.id.kapat).setOnClickListener(new DismissDialogClick(this, list));
        list.show();
    }

    /** A clan member's row (clan_uyeleri, tagged with the name): player actions, make assistant, kick. */
    public void clanUyesiSec(View row) {
        String name = row.getTag().toString();
        Dialog choice = new Dialog(this);
        ((TextView) AppUtils.setUpDialog(choice, Window.FEATURE_NO_TITLE, R.layout.clan_uye_islemleri, true, R.id.textYazi)).setText(name);
        choice.findViewById(R.id.oyuncuislemleri).setOnClickListener(new app.ui.PlayerActionsClickListener(this, choice, name));
        choice.findViewById(R.id.asistanyap).setOnClickListener(new app.ui.AssistantConfirmListener(this, choice, name));
        choice.findViewById(R.id.clandanat).setOnClickListener(new app.ui.ClanKickConfirmListener(this, choice, name));
    }
    public final void playRawSound(int resId) {
        if (prefs.getBoolean("arkaplansesleri", true)) {
            if (isActive) {
                backgroundPlayer.reset();
                AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
                try {
                    backgroundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    backgroundPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                backgroundPlayer.start();
            }
        }
    }
    public void derecesec(View v) {
        if (selectedBuySlot != 0) {
            int level = Integer.parseInt(v.getTag().toString());
            storeValue(AppUtils.buildKey(AppUtils.newKeyBuilder("buymerchantitem"), selectedBuySlot, "arti"), level);
            final Button sellButtonInDialog = sellDialog.findViewById(R.id.tamam);
            Button cancelButton = sellDialog.findViewById(R.id.kapat);
            final TextView itemNameTextView = sellDialog.findViewById(R.id.textYazi);
            final EditText sellPriceEditText = sellDialog.findViewById(R.id.editCoins);
            final ImageView coinIconImageView = sellDialog.findViewById(R.id.coinsimg);
            coinIconImageView.setVisibility(View.VISIBLE);
            sellPriceEditText.setVisibility(View.VISIBLE);
            sellPriceEditText.setText("");
            sellButtonInDialog.setText("Al");
            sellDialog.show();
            final String[] itemDetails = itemDataMap.get(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedBuySlot).toString()) + "1").split("#");
            if (itemDetails[5].equals("taki")) {
                itemNameTextView.setText(itemDetails[4] +
                        " (+" +
                        (Integer.parseInt(getStoredValue("buymerchantitem" + selectedBuySlot + "arti")) -
                                1) + ") itemini kaça alacaksın?");
            } else {
                itemNameTextView.setText(itemDetails[4] +
                        (" (+" +
                                getStoredValue("buymerchantitem" + selectedBuySlot + "arti") + ")") +
                        " itemini kaça alacaksın?");
            }
            // The first press asks for the price, the second press ("Eminim") confirms it.
            sellButtonInDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sellButtonInDialog.getText().toString().equals("Al")) {
                        if (!sellPriceEditText.getText().toString().trim().matches("")) {
                            if (sellPriceEditText.getText().toString().length() == 10 && Long.parseLong(sellPriceEditText.getText().toString()) > 7000000000L) {
                                Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG).show();
                            } else {
                                pendingBuyPrice = Long.parseLong(sellPriceEditText.getText().toString());
                                if (sellPriceEditText.getText().length() > 7 && pendingBuyPrice > 9999999 && pendingBuyPrice < 7000000001L) {
                                    long currentItemcoins = Long.parseLong("" + boughtCoins);
                                    long priceCoins = Long.parseLong(pendingBuyPrice + "");
                                    long newTotalCoins = currentItemcoins + priceCoins;
                                    if (newTotalCoins <= coinLimit) {
                                        coinIconImageView.setVisibility(View.GONE);
                                        sellPriceEditText.setVisibility(View.GONE);
                                        itemNameTextView.setText("Itemini " + formatNumber(pendingBuyPrice) + " coins'e almak için emin misin?");
                                        sellButtonInDialog.setText("Eminim");
                                    } else {
                                        Toast.makeText(MainActivity.this, "Koyduğun item fiyatları " + (coinLimit / 100000000L) + " GB'yi geçmemeli. Yeni ekleyeceğin item en fazla " + formatNumber(coinLimit - totalCoins) + " coins olabilir", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Coins miktarı belirle.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (sellButtonInDialog.getText().toString().equals("Eminim")) {
                        storeValue(AppUtils.buildKey(AppUtils.newKeyBuilder("buymerchantitem"), selectedBuySlot, "coins"), pendingBuyPrice);
                        ImageView itemSlotImageView = (ImageView) AppUtils.findDialogView(MainActivity.this, getResources(), AppUtils.newKeyBuilder("buyitemslot").append(selectedBuySlot).toString(), "id", buyItemDialog);
                        TextView itemCountTextView = (TextView) AppUtils.findDialogView(MainActivity.this, getResources(), AppUtils.buildKey(AppUtils.newKeyBuilder("buyitemslot"), selectedBuySlot, "count"), "id", buyItemDialog);
                        itemCountTextView.setText(itemDetails[5].equals("taki") ? AppUtils.newKeyBuilder("(+").append(Integer.parseInt(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedBuySlot).append("arti").toString())) -
                                1).append(")").toString() : AppUtils.newKeyBuilder("(+").append(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedBuySlot).append("arti").toString())).append(")").toString());
                        itemSlotImageView.setBackgroundDrawable(AppUtils.resolveDrawable(appContext, appContext.getResources(), getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedBuySlot).toString()), "drawable", getResources()));
                        itemCountTextView.setVisibility(View.VISIBLE);
                        boughtCoins = boughtCoins + pendingBuyPrice;
                        pendingBuyPrice = 0;
                        ((TextView) buyItemDialog.findViewById(R.id.buyToplamCoins)).setText("" + formatNumber(boughtCoins));
                        sellDialog.dismiss();
                        if (accessoryLevelDialog.isShowing() && !isFinishing()) {
                            accessoryLevelDialog.dismiss();
                        }
                        if (upgradeLevelDialog.isShowing() && !isFinishing()) {
                            upgradeLevelDialog.dismiss();
                        }
                        itemPickerDialog.dismiss();
                        selectedBuySlot = 0;
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sellDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Seçilen slot kaydı tutulmadı, buy merchantı kapatıp aç.", Toast.LENGTH_LONG).show();
        }
    }
    public void dropitemal(View v) {
        v.setEnabled(false);
        v.setVisibility(View.GONE);
        String[] tag = v.getTag().toString().split("#");
        final JSONObject queryParams = new JSONObject();
        try {
            queryParams.put("slot", tag[2]);
        } catch (JSONException paramException) {
            paramException.printStackTrace();
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), queryParams);
    }
    public void openPrivateMessage(final String username) {
        if (pendingMessages.containsKey(username)) {
            chatList.findViewWithTag(username + "#b").callOnClick();
        } else {
            if (!messageDialog2.isShowing() && !isFinishing()) {
                messageDialog2.show();
            }
            Button sendButton = messageDialog2.findViewById(R.id.tamam);
            Button cancelButton = messageDialog2.findViewById(R.id.iptal);
            final TextView titleTextView = messageDialog2.findViewById(R.id.textYazi);
            titleTextView.setText(username + " oyuncusuna özel mesaj yaz");
            final EditText messageInput = messageDialog2.findViewById(R.id.mesajicerik);
            messageInput.setSingleLine(true);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!messageInput.getText().toString().trim().matches("")) {
                        // Only players with authority other than 1 may send slash commands.
                        if (prefs.getInt("authority", 1) == 1 && messageInput.getText().toString().trim().startsWith("/")) {
                            Toast.makeText(MainActivity.this, "Geçersiz mesaj içeriği", Toast.LENGTH_LONG).show();
                        } else {
                            final JSONObject queryParams = new JSONObject();
                            try {
                                queryParams.put("PMUser", username);
                                queryParams.put("Message", filterProfanity(messageInput.getText().toString()));
                                pendingMessages.put(username, new String[]{prefs.getString("strKnightUser", "null"), filterProfanity(messageInput.getText().toString().trim()), "0"});
                                refreshList();
                            } catch (JSONException paramException) {
                                paramException.printStackTrace();
                            }
                            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), queryParams);
                            messageInput.setText("");
                            titleTextView.setText("Göndermek istediğin mesajı yaz");
                            messageDialog2.dismiss();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Mesaj yaz", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageInput.setText("");
                    titleTextView.setText("Göndermek istediğin mesajı yaz");
                    messageDialog2.dismiss();
                }
            });
        }
    }
    public void refreshPremiumStatus() {
        int premiumDaysLeft = prefs.getInt("premiumbitis", -1);
        int goldenMattockDaysLeft = prefs.getInt("goldenmattockbitis", -1);
        if (goldenMattockDaysLeft < 0) {
            goldenMattockText.setVisibility(View.INVISIBLE);
            goldenMattockIcon.setVisibility(View.INVISIBLE);
            prefsEditor.putInt("goldenmattock", -1);
            prefsEditor.commit();
        }

        int valkyrieOrbDaysLeft = prefs.getInt("valkyrietopbitis", -1);
        if (valkyrieOrbDaysLeft < 0) {
            valkyrieOrbIcon.setVisibility(View.INVISIBLE);
        } else {
            valkyrieOrbIcon.setVisibility(View.VISIBLE);
            valkyrieOrbIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "valkyrietopbitis", -1, new StringBuilder(), " gün kaldı. %8 Exp Artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int valkyrieHelmetDaysLeft = prefs.getInt("valkyriehelmetbitis", -1);
        if (valkyrieHelmetDaysLeft < 0) {
            valkyrieHelmetIcon.setVisibility(View.INVISIBLE);
        } else {
            valkyrieHelmetIcon.setVisibility(View.VISIBLE);
            valkyrieHelmetIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "valkyriehelmetbitis", -1, new StringBuilder(), " gün kaldı %2 Exp Artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int pathosLeftDaysLeft = prefs.getInt("pathosleftbitis", -1);
        if (pathosLeftDaysLeft < 0) {
            imageSlot14.setVisibility(View.INVISIBLE);
        } else {
            imageSlot14.setVisibility(View.VISIBLE);
            imageSlot14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "pathosleftbitis", -1, new StringBuilder(), " gün kaldı. %5 Attack artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int pathosRightDaysLeft = prefs.getInt("pathosrightbitis", -1);
        if (pathosRightDaysLeft < 0) {
            imageSlot15.setVisibility(View.INVISIBLE);
        } else {
            imageSlot15.setVisibility(View.VISIBLE);
            imageSlot15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "pathosrightbitis", -1, new StringBuilder(), " gün kaldı. %5 Attack artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (prefs.getInt("premiumbitis", 0) < 0) {
            prefsEditor.putInt("premiumbitis", 0);
            prefsEditor.putInt("premiumtipi", 0);
            prefsEditor.commit();
            premiumType = 0;
        }
        switch (premiumType) {
            case 1:
                premiumTimerText.setText(premiumDaysLeft + " Gün Bronze Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 51);
                prefsEditor.commit();
                break;
            case 2:
                premiumTimerText.setText(premiumDaysLeft + " Gün Silver Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 76);
                prefsEditor.commit();
                break;
            case 3:
                premiumTimerText.setText(premiumDaysLeft + " Gün Gold Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 4:
                premiumTimerText.setText(premiumDaysLeft + " Gün DC Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 5:
                premiumTimerText.setText(premiumDaysLeft + " Gün EXP Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 6:
                premiumTimerText.setText(premiumDaysLeft + " Gün SW Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 0:
                prefsEditor.putInt("premiumbitis", 0);
                prefsEditor.putInt("innmaxitemslot", 26);
                prefsEditor.commit();
                break;

            default:
                break;
        }
        if (prefs.getLong("vipkeybitis", 0) > 0) {
            prefsEditor.putInt("innmaxitemslot", prefs.getInt("innmaxitemslot", 26) + 50);
            prefsEditor.commit();
        }
    }
    public void showLoadingScreen() {
        helmetIcon.setVisibility(View.INVISIBLE);
        slotIconFive.setVisibility(View.INVISIBLE);
        slotTextFive.setVisibility(View.INVISIBLE);
        slotTextFour.setVisibility(View.INVISIBLE);
        accessoryScrollSlot.setVisibility(View.INVISIBLE);
        chiefScrollSlot.setVisibility(View.INVISIBLE);
        selectedUseSlot.setVisibility(View.INVISIBLE);
        secondEquipCount.setVisibility(View.INVISIBLE);
        slotIconThree.setVisibility(View.INVISIBLE);
        firstEquipCount.setVisibility(View.INVISIBLE);
        slotTextThree.setVisibility(View.INVISIBLE);
        slotTextTwo.setVisibility(View.INVISIBLE);
        firstEquipIcon.setVisibility(View.INVISIBLE);
        iconThree.setVisibility(View.INVISIBLE);
        rankIconFar.setVisibility(View.INVISIBLE);
        goldText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(readKoCoins()));
        if (prefs.getInt("authority", 1) == 0) {
            adminBadge.setVisibility(View.VISIBLE);
            playerList.setBackgroundColor(Color.parseColor("#2c3e50"));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshItemSlots("hepsi");
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
                Random rand = new Random();
                int num = 1+rand.nextInt(4);
                if (num == 1) {
                    backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 2) {
                     backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 3) {
                        backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 4) {
                        backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    }
                if (!isDeviceRooted()) {
                    new Handler().postDelayed(new RootCheckRunnable(MainActivity.this), 3000);
                    new Handler().postDelayed(new LoadingSequence(MainActivity.this), 500);
                } else {
                    showMessageBox("Disconnected from server.\nRootlu cihaz, test cihazları veya emulatorler kullanılmaz.", "O K", 1, 4, 0);

                }

            }
        }, 500);
    }

    public void gateZoneSec(View v) {
        String[] gateZoneInfo = v.getTag().toString().split("#");
        gateZoneText.setText(gateZoneInfo[1]);

        selectedGateName = gateZoneInfo[3];
        selectedGateLevel = Integer.parseInt(gateZoneInfo[2]);

        selectedGateId = Short.parseShort(gateZoneInfo[0]);
        TextView selectedZone = (TextView) v;
        clearBackgrounds(MainActivity.this.getApplicationContext(), itemContainer);
        selectedZone.setBackgroundDrawable(getResources().getDrawable(R.drawable.gateborder));

    }

	
	public void gorevislemi(View btnClicked) 
	{
		String gorevID = btnClicked.getTag().toString();
		Button button = (Button) btnClicked;
	    CharSequence text = button.getText();
	    
	    if(text.equals("Görevi Al")){
	    	JSONObject bundle = new JSONObject();
	        
	    	try {
	    		bundle.put("gorevid", gorevID);
	        	
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
	    	
	    	if (!loadingDialog.isShowing() && !isFinishing())
	    		loadingDialog.show();
	    	
	    	ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
	    	
	    	// Butonun metnini değiştir
	    	button.setText("Durum");
	    } else if (text.equals("Durum")) {
	    	JSONObject bundle = new JSONObject();
	    	
	    	try {
	    		bundle.put("gorevid", gorevID);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
	    	
	    	if (!loadingDialog.isShowing() && !isFinishing())
	    		loadingDialog.show();
	    	
	    	ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
	    	
	    	this.currentTaskId = gorevID;
	    }
	}
	
	public void gorevodulleri(View btnClicked) {
		String gorevID = btnClicked.getTag().toString();
    	
    	JSONObject bundle = new JSONObject();
    	
    	try {
    		bundle.put("gorevid", gorevID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	
    	if (!loadingDialog.isShowing() && !isFinishing())
    		loadingDialog.show();
    	
    	ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
    }
	
	// Özel mesaj listesi için
	public List<PrivateMessage> entries = new ArrayList<PrivateMessage>();

	// Her sohbet kişisi için bir giriş; mesajlarından biri "1" işaretliyse giriş de "1" olur
	public void refreshList()
	{
		entries.clear();
		
		ArrayList<String> entrylist = new ArrayList<String>();
		
		for (String sohbetkisi : pendingMessages.keys()) {
			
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
				JSONObject bundle = new JSONObject();

				try {
					
					bundle.put("itemslot", Short.parseShort(tagin[2]));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if(!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();

				ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);				
			} else {
				Toast.makeText(MainActivity.this, "Inventory dolu!", Toast.LENGTH_LONG).show();					
			}
		} else {
			Toast.makeText(MainActivity.this, "Bu itemi daha önce kaldırmışsın.", Toast.LENGTH_SHORT).show();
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
				JSONObject bundle = new JSONObject();

				try {
					bundle.put("itemslot", tag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				if(!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();
				
				ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
			} else {
				Toast.makeText(MainActivity.this, "Inventory dolu.", Toast.LENGTH_SHORT).show();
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
				
				JSONObject bundle = null; 
				
				try {					
					bundle = new JSONObject();    		
					bundle.put("alinanitem", itemid);
					bundle.put("yeniisim", playerName);
					bundle.put("yeniclanisim", clanName);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
					
				if (!loadingDialog.isShowing() && !isFinishing())
					loadingDialog.show();
					
				ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
			}
		});
	}
	
	public String playerName = "", clanName = "", currentTaskId = "";
	public Button buyButton3;
	public ImageView portraitImage, iconImage;


    public Button primaryButton;
    public Button equipButton;
    public Button cancelButton2;
    public ImageView accessoryScrollIcon;
    public ImageView chiefScrollIcon;
    public ImageView upgradeScrollIcon;
    public TextView firstEquipName;
    public TextView upgradeItemName;
    public TextView selectedUseCount;
    public Button confirmButton;
    public TextView accessoryScrollCount;
    public TextView chiefScrollCount;
    public TextView upgradeScrollCount;
    public int upgradeScrollUsed;
    public int chiefScrollUsed;
    public int accessoryScrollUsed;
    public ImageView avatarImage2;
    public String firstEquipValue="";
    public String secondEquipValue="";
    public String thirdEquipValue="";

    /**
     * The ways into the item screens: a button per panel, which hides the
     * town and the other item screens (the class spinner picks what a tap does in the inventory panel; the own stall's
     * grid is drawn from the bag), long taps for the item cards and the scroll sale, the upgrade confirmation, its preview
     * and its reset, and the accessory compound confirmation.
     */
    private void bindItemScreens() {
        for (final View panel : new View[] {inventoryPanel, equipPanel, craftMainPanel, craftPanel}) {
            findViewById(getResources().getIdentifier("show_" + getResources().getResourceEntryName(panel.getId()), "id", getPackageName()))
                    .setOnClickListener(v -> {
                        setTownVisibility(View.INVISIBLE);
                        showItemScreen(panel);
                        classSpinner.setEnabled(true);
                        classSpinner.setVisibility(View.VISIBLE);
                        refreshItemSlots("hepsi");
                        if (panel == craftPanel) drawStallGrid();
                    });
        }
        classSpinner.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                new String[] {"Giy", "Charon'a sat", "Inn hostess'e gönder", "Yer değiştir"}));
        classSpinner.setOnItemSelectedListener(this);
        for (int i = 1; i < 33; i++) {
            final String slot = String.valueOf(i);
            findViewById(getResources().getIdentifier("itemslot" + i, "id", getPackageName())).setOnLongClickListener(v -> { showItemDetails(slot); return true; });
            if (i < 15) findViewById(getResources().getIdentifier("inventoryslot" + i, "id", getPackageName())).setOnLongClickListener(v -> {
                if (!prefs.getString("inventoryslot" + slot, "null").equals("null")) showItemDetails(slot, "inventoryslot");
                return true;
            });
        }
        accessImage.setOnLongClickListener(v -> { sellScrolls(33); return true; });
        leadImage.setOnLongClickListener(v -> { sellScrolls(34); return true; });
        bossImage.setOnLongClickListener(v -> { sellScrolls(35); return true; });
        actionButtonW.setOnClickListener(v -> {
            if (pendingUpgrade.equals("")) return;
            Dialog box = confirmBox(upgradeItemName.getText() + " itemini upgrade etmek istiyor musun?");
            box.findViewById(R.id.tamam).setOnClickListener(new app.ui.UpgradeItemListener(this, box.findViewById(R.id.tamam), box.findViewById(R.id.iptal), box));
        });
        listButton.setOnClickListener(v -> {
            if (pendingUpgrade.equals("")) return;
            for (View off : new View[] {craftSubPanel, actionButtonW, confirmButton, listButton}) off.setEnabled(false);
            for (View off : new View[] {chiefScrollSlot, rankIconEdge, rankIconFar, upgradeItemName, slotTextFive}) off.setVisibility(View.INVISIBLE);
            mapIconTop.setVisibility(View.VISIBLE);
            Handler frames = new Handler();
            for (int i = 0; i < 10; i++) {
                frames.postDelayed(new app.ui.ItemIconLoader(this, "", i), 50 * i);
                frames.postDelayed(new app.ui.ReverseItemIconLoader(this, "", i), 500 + 50 * i);
            }
            frames.postDelayed(new app.ui.ItemDetailRunnable(this), 1000);
        });
        equipButton.setOnClickListener(v -> {
            if (thirdEquipKey.equals("")) return;
            Dialog box = confirmBox(firstEquipName.getText() + " takılarını birleştirmek istiyor musun?");
            box.findViewById(R.id.tamam).setOnClickListener(new app.ui.AccessoryCompoundListener(this, box));
        });
        // The reset the item operations call (confirmButton.callOnClick()): it drops what itemsec picked (the upgrade,
        // the accessories, the swap's wait; selectedSlot stays, the swap reads it after the reset), puts the scrolls
        // back, enables the upgrade buttons again and redraws the bag.
        confirmButton.setOnClickListener(v -> {
            pendingUpgrade = firstEquipKey = secondEquipKey = thirdEquipKey = firstEquipValue = secondEquipValue = thirdEquipValue = "";
            swapPending = false;
            chiefScrollUsed = upgradeScrollUsed = accessoryScrollUsed = 0;
            upgradeItemName.setText("");
            firstEquipName.setText("");
            for (View off : new View[] {rankIconFar, slotTextFive, chiefScrollSlot, rankIconEdge, firstEquipIcon, firstEquipCount, iconTwo, secondEquipCount, iconThree, slotTextFour, accessoryScrollSlot}) off.setVisibility(View.INVISIBLE);
            for (View on : new View[] {chiefScrollIcon, chiefScrollCount, upgradeScrollIcon, upgradeScrollCount, accessoryScrollIcon, accessoryScrollCount}) on.setVisibility(View.VISIBLE);
            for (View on : new View[] {actionButtonW, confirmButton, listButton}) on.setEnabled(true);
            refreshItemSlots("hepsi");
        });
    }

    /** The town's panels, hidden while an item screen, the trade screen or the election view shows over them. */
    private void setTownVisibility(int visibility) {
        for (View town : new View[] {mainPanel, cityPanel, battlePanel, chestPanel}) town.setVisibility(visibility);
    }

    /** Shows one item screen and hides the others; the bag grid goes into it (the own stall has its own grid). */
    private void showItemScreen(View screen) {
        for (View other : new View[] {inventoryPanel, equipPanel, craftMainPanel, craftPanel, bottomLayout}) {
            other.setVisibility(other == screen ? View.VISIBLE : View.INVISIBLE);
        }
        ViewGroup place = screen.findViewWithTag("bag");
        View bag = findViewById(R.id.bagGrid);
        if (place != null && bag.getParent() != place) {
            ((ViewGroup) bag.getParent()).removeView(bag);
            place.addView(bag);
        }
    }

    /** The own stall's grid (mitemslotN) as refreshItemSlots drew the bag, the empty squares hidden; a square the stall
     *  took (gone) stays gone. */
    private void drawStallGrid() {
        for (int i = 1; i < 33; i++) {
            View bag = findViewById(getResources().getIdentifier("itemslot" + i, "id", getPackageName()));
            View square = findViewById(getResources().getIdentifier("mitemslot" + i, "id", getPackageName()));
            TextView count = findViewById(getResources().getIdentifier("mitemslot" + i + "count", "id", getPackageName()));
            if (square.getVisibility() == View.GONE) continue;
            square.setBackground(bag.getVisibility() == View.VISIBLE ? bag.getBackground().getConstantState().newDrawable() : null);
            count.setText(((TextView) findViewById(getResources().getIdentifier("itemslot" + i + "count", "id", getPackageName()))).getText());
            square.setVisibility(bag.getVisibility());
            count.setVisibility(bag.getVisibility());
        }
    }

    private Dialog confirmBox(String text) {
        final Dialog box = new Dialog(this);
        box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        box.setContentView(R.layout.message_box);
        ((TextView) box.findViewById(R.id.textYazi)).setText(text);
        box.findViewById(R.id.iptal).setOnClickListener(v -> box.dismiss());
        box.show();
        return box;
    }

    public void itemsec(View v){
        if (mapIconTop.getVisibility()==View.INVISIBLE && clanIconRight.getVisibility()==View.INVISIBLE) {
            if (swapPending) {
                // swap mode: this tap picks the slot the selected item moves to
                if (v.getTag().toString().equals("33")) {
                    Toast.makeText(MainActivity.this, "Accessory Compound Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (v.getTag().toString().equals("34")) {
                    Toast.makeText(MainActivity.this, "Chief's Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (v.getTag().toString().equals("35")) {
                    Toast.makeText(MainActivity.this, "Upgrade Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(v.getTag().toString()) == selectedSlot) {
                    Toast.makeText(MainActivity.this, "Item zaten bu slotta.", Toast.LENGTH_SHORT).show();
                } else {
                    confirmButton.callOnClick();
                    String deger = v.getTag().toString();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("fromitemslot", String.valueOf(selectedSlot));
                        params.put("toitemslot", deger);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!loadingDialog.isShowing() && !isFinishing()) {
                        loadingDialog.show();
                    }
                    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
                }
            } else if (inventoryPanel.getVisibility()==View.VISIBLE){
                if (slotIconFive.getVisibility()==View.VISIBLE&& !slotIconFive.getTag().toString().equals("0")) {
                    TextView usedItemCount=findViewById(getResources().getIdentifier("itemslot"+slotIconFive.getTag()+"count", "id", getPackageName()));
                    ImageView usedItemIcon=findViewById(getResources().getIdentifier("itemslot"+slotIconFive.getTag(), "id", getPackageName()));
                    usedItemCount.setText("(+"+prefs.getInt("itemslot"+slotIconFive.getTag()+"count",0)+")");
                    usedItemIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+slotIconFive.getTag(),"null"), "drawable", appContext.getPackageName())));
                    usedItemCount.setVisibility(View.VISIBLE);
                    usedItemIcon.setVisibility(View.VISIBLE);
                    slotIconFive.setVisibility(View.INVISIBLE);
                    slotTextTwo.setVisibility(View.INVISIBLE);
                    slotIconFive.setTag(0);
                }

                if (slotIconFive.getVisibility()==View.INVISIBLE){
                    if (prefs.getString("itemslot" + v.getTag(), "null").equals("null")) {

                    }else {
                        if (v.getTag().toString().equals("34") && prefs.getInt("", 1) > 0) {
                            if (prefs.getInt("", 1) > 0 && chiefScrollUsed == 0) {
                                chiefScrollSlot.setVisibility(View.VISIBLE);
                                chiefScrollUsed = 1;
                                if (prefs.getInt("", 1) - 1 == 0) {
                                    chiefScrollIcon.setVisibility(View.INVISIBLE);
                                    chiefScrollCount.setVisibility(View.INVISIBLE);
                                } else {
                                    chiefScrollCount.setText(prefs.getInt("", 1) - 1 + "");
                                }
                            }
                        } else if (v.getTag().toString().equals("35") && prefs.getInt("", 20) > 0) {
                            if (prefs.getInt("", 20) > 0 && upgradeScrollUsed == 0) {
                                rankIconEdge.setVisibility(View.VISIBLE);
                                upgradeScrollUsed = 1;

                                if (prefs.getInt("", 20) - 1 == 0) {
                                    upgradeScrollIcon.setVisibility(View.INVISIBLE);
                                    upgradeScrollCount.setVisibility(View.INVISIBLE);
                                } else {
                                    upgradeScrollCount.setText(prefs.getInt("", 20) - 1 + "");
                                }
                            }
                        } else if (v.getTag().toString().equals("33")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Accessory Compound Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (pendingUpgrade.equals("") && !v.getTag().toString().equals("34") && !v.getTag().toString().equals("35")) {
                                int upgradeLevel = prefs.getInt("itemslot" + v.getTag().toString() + "count", 0);
                                if (upgradeLevel == 10) {
                                    Toast.makeText(MainActivity.this, "(+10) item basılmaz.", Toast.LENGTH_SHORT).show();
                                } else {
                                    String degernew = (prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)));
                                    String[] itemData = itemDataMap.get(degernew).split("#");

                                    String itemKind = itemData[5];
                                    if (itemKind.equals("upgrade")) {
                                        playItemSound(itemData[7].toString());
                                        pendingUpgrade = "itemslot" + v.getTag().toString();
                                        findViewById(getResources().getIdentifier(pendingUpgrade + "count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                        findViewById(getResources().getIdentifier(pendingUpgrade, "id", getPackageName())).setVisibility(View.INVISIBLE);

                                        rankIconFar.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(pendingUpgrade, "null"), "drawable", appContext.getPackageName())));
                                        rankIconFar.setVisibility(View.VISIBLE);
                                        slotTextFive.setText("(+" + (prefs.getInt(pendingUpgrade + "count", 0)) + ")");
                                        slotTextFive.setVisibility(View.VISIBLE);
                                        upgradeItemName.setText(itemData[4].toString() + " " + ("(+" + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)) + ")"));
                                    } else {
                                        Toast.makeText(MainActivity.this, "Bu sayfada sadece kıyafet ve silah seçilebilir.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Şu an bir item seçili.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Upgrade ettiğin itemi inventoryne ekle.", Toast.LENGTH_SHORT).show();
                }
            }else if (equipPanel.getVisibility()==View.VISIBLE){
                if (selectedUseSlot.getVisibility()==View.VISIBLE&& !selectedUseSlot.getTag().toString().equals("0")) {
                    TextView usedItemCount=findViewById(getResources().getIdentifier("itemslot"+selectedUseSlot.getTag()+"count", "id", getPackageName()));
                    ImageView usedItemIcon=findViewById(getResources().getIdentifier("itemslot"+selectedUseSlot.getTag(), "id", getPackageName()));
                    usedItemCount.setText("(+"+(prefs.getInt("itemslot"+selectedUseSlot.getTag()+"count",0)-1)+")");
                    usedItemIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+selectedUseSlot.getTag(),"null"), "drawable", appContext.getPackageName())));
                    usedItemCount.setVisibility(View.VISIBLE);
                    usedItemIcon.setVisibility(View.VISIBLE);
                    selectedUseSlot.setVisibility(View.INVISIBLE);
                    selectedUseCount.setVisibility(View.INVISIBLE);
                    selectedUseSlot.setTag(0);
                }
                if (selectedUseSlot.getVisibility()==View.INVISIBLE){
                    if (prefs.getString("itemslot" + v.getTag(), "null").equals("null")) {

                    }else {
                        if (v.getTag().toString().equals("34")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Chief's Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        }else if (v.getTag().toString().equals("35")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Upgrade Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        }else if (v.getTag().toString().equals("33")) {
                            if (prefs.getInt("", 0) != 0 && accessoryScrollUsed==0) {
                                accessoryScrollSlot.setVisibility(View.VISIBLE);
                                accessoryScrollUsed=1;

                                if (prefs.getInt("", 0)-1 == 0){
                                    accessoryScrollIcon.setVisibility(View.INVISIBLE);
                                    accessoryScrollCount.setVisibility(View.INVISIBLE);
                                }else {
                                    accessoryScrollCount.setText(prefs.getInt("", 0) - 1 + "");
                                }
                            }
                        }else {

                            String degernew = (prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)));
                            String[] itemData = itemDataMap.get(degernew).split("#");

                            String itemKind = itemData[5];
                            if (itemKind.equals("taki")) {
                                playItemSound(itemData[7]);
                                if (firstEquipValue.equals("")){
                                    firstEquipValue=prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                    firstEquipKey= "itemslot" + v.getTag().toString();
                                    firstEquipIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(firstEquipKey,"null"), "drawable", appContext.getPackageName())));
                                    firstEquipIcon.setVisibility(View.VISIBLE);
                                    firstEquipCount.setText("(+" + (prefs.getInt(firstEquipKey + "count", 0)-1) + ")");
                                    firstEquipCount.setVisibility(View.VISIBLE);
                                    firstEquipName.setText(itemData[4] + " " + ("(+" + (prefs.getInt(firstEquipKey + "count", 0)-1) + ")"));
                                    findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                    findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                }else {
                                    if (secondEquipValue.equals("")){
                                        if (firstEquipValue.equals((prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0))))) {
                                            secondEquipValue = prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                            secondEquipKey = "itemslot" + v.getTag().toString();
                                            iconTwo.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(secondEquipKey,"null"), "drawable", appContext.getPackageName())));
                                            iconTwo.setVisibility(View.VISIBLE);
                                            secondEquipCount.setText("(+" + (prefs.getInt(secondEquipKey + "count", 0)-1) + ")");
                                            secondEquipCount.setVisibility(View.VISIBLE);
                                            findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                            findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                        }else {
                                            Toast.makeText(MainActivity.this, "İlk seçilen takı ile aynı takıdan gerekiyor.", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        if (thirdEquipValue.equals("")){
                                            if (secondEquipValue.equals((prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0))))) {
                                                thirdEquipValue = prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                                thirdEquipKey = "itemslot" + v.getTag().toString();
                                                iconThree.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(thirdEquipKey,"null"), "drawable", appContext.getPackageName())));
                                                iconThree.setVisibility(View.VISIBLE);
                                                slotTextFour.setText("(+" + (prefs.getInt(thirdEquipKey + "count", 0)-1) + ")");
                                                slotTextFour.setVisibility(View.VISIBLE);
                                                findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                                findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                            }else {
                                                Toast.makeText(MainActivity.this, "İkinci seçilen takı ile aynı takıdan gerekiyor.", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(MainActivity.this, "Zaten takılar seçili.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }else {
                                Toast.makeText(MainActivity.this, "Silahlar ve kıyafetler bu sayfada basılamaz.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }else if (craftMainPanel.getVisibility()==View.VISIBLE){
                if (v.getTag().toString().isEmpty() || v.getTag().toString().equals("33") || v.getTag().toString().equals("34") || v.getTag().toString().equals("35")){
                }else {
                    if (classSpinner.getSelectedItemPosition()==0){

                        String degernew=(prefs.getString("itemslot"+v.getTag().toString(),"null")+(prefs.getInt("itemslot"+v.getTag().toString()+"count",0)));

                        String[] itemData = itemDataMap.get(degernew).split("#");


                        if (Integer.parseInt(itemData[6])==prefs.getInt("charjob",0) || Integer.parseInt(itemData[6])==6 || (Integer.parseInt(itemData[6])==5 && prefs.getInt("charjob",0)==1)|| (Integer.parseInt(itemData[6])==5 && prefs.getInt("charjob",0)==4)){
                        }else {
                            if (itemData[6].equals("0")){
                                return;
                            }else {
                                Toast.makeText(MainActivity.this, "Jobun uyumsuz olduğu için bu itemi takamazsın.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // target equipment slot sent to the server
                        int targetSlot=0;
                        if (Integer.parseInt(itemData[7])==1){
                            if (prefs.getInt("", 0)==0){
                                targetSlot=1;
                            }else if (prefs.getInt("", 0)==0){
                                targetSlot=3;
                            }else {
                                Toast.makeText(MainActivity.this, "Küpe yerleri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(itemData[7])==10){
                            if (prefs.getInt("", 0)==0){
                                targetSlot=10;
                            }else if (prefs.getInt("", 0)==0){
                                targetSlot=12;
                            }else {
                                Toast.makeText(MainActivity.this, "Yüzük yerleri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(itemData[7])==7){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                targetSlot = 7;
                            }else {
                                Toast.makeText(MainActivity.this, "İki silah yerinide boşalt.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(itemData[7])==9){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                targetSlot = 9;
                            }else {
                                Toast.makeText(MainActivity.this, "İki silah yerinide boşalt.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(itemData[7])==15){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                targetSlot = 7;
                            }else {
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String equippedName= prefs.getString("inventoryslot7","null");
                                    final String[] equippedData = itemDataMap.get(equippedName + prefs.getInt("",0)).split("#");
                                    if (equippedData[7].toString().equals("7")) {
                                        makul = false;
                                    }
                                }
                                if (makul && prefs.getInt("", 0)!=0){
                                    String equippedName= prefs.getString("inventoryslot9","null");
                                    final String[] equippedData = itemDataMap.get(equippedName + prefs.getInt("",0)).split("#");
                                    if (equippedData[7].toString().equals("9")) {
                                        makul = false;
                                    }
                                }
                                if (!makul) {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (prefs.getInt("", 0)==0) {
                                    targetSlot=7;
                                }else if (prefs.getInt("", 0)==0) {
                                    targetSlot=9;
                                } else {
                                    return;
                                }
                            }
                        }else if (Integer.parseInt(itemData[7])==16){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                targetSlot = 7;
                            }else {
                                if (prefs.getInt("", 0)!=0){
                                    Toast.makeText(MainActivity.this, "Sağ elinde item takılı.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String equippedName= prefs.getString("inventoryslot9","null");
                                    final String[] equippedData = itemDataMap.get(equippedName + prefs.getInt("",0)).split("#");
                                    if (equippedData[7].toString().equals("9")) {
                                        makul = false;
                                    }
                                }
                                if (makul){
                                    targetSlot=7;
                                }else {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                        }else if (Integer.parseInt(itemData[7])==17){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                targetSlot = 9;
                            }else {

                                if (prefs.getInt("", 0)!=0){
                                    Toast.makeText(MainActivity.this, "Sol elinde item takılı.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String equippedName= prefs.getString("inventoryslot7","null");
                                    final String[] equippedData = itemDataMap.get(equippedName + prefs.getInt("",0)).split("#");
                                    if (equippedData[7].toString().equals("7")) {
                                        makul = false;
                                    }
                                }
                                if (makul){
                                    targetSlot=9;
                                }else {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                        }else {
                            targetSlot=Integer.parseInt(itemData[7]);
                            if (prefs.getInt("inventoryslot" + targetSlot + "count",0)==0){

                            }else {
                                Toast.makeText(MainActivity.this, "Seçtiğin itemin yeri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        JSONObject params = new JSONObject();
                        try {
                            params.put("itemslot",v.getTag().toString());
                            params.put("topslot",targetSlot);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(!loadingDialog.isShowing() && !isFinishing()){
                            loadingDialog.show();
                        }
                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), params);

                    }else {
                        if (classSpinner.getSelectedItemPosition()==1){
                            sellItemToCharon(v.getTag().toString());
                        }else {
                            if (classSpinner.getSelectedItemPosition()==2){
                                storeItemInInn(v.getTag().toString());
                            }else {
                                if (classSpinner.getSelectedItemPosition()==3){
                                    if (swapPending) {

                                    }else {
                                        selectedSlot = Integer.parseInt(v.getTag().toString());
                                        if (prefs.getString("itemslot" + selectedSlot, "null").equals("null")) {
                                            Toast.makeText(MainActivity.this, "Bu item sende gözükmüyor. Yer değiştirmiş veya üzerine giymiş olabilirsin.", Toast.LENGTH_LONG).show();
                                            selectedSlot = 0;
                                        } else {
                                            swapPending = true;
                                            Toast.makeText(MainActivity.this, "Itemi hangi slotla değiştireceğini seç.", Toast.LENGTH_LONG).show();
                                            // mark the empty slots as possible targets
                                            for (int emp = 1; emp < 33; emp++) {
                                                if (prefs.getString("itemslot" + emp, "null").equals("null")) {
                                                    ImageView emptySlotImage=findViewById(getResources().getIdentifier("itemslot" + emp + "", "id", getPackageName()));
                                                    emptySlotImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("itemyok", "drawable", appContext.getPackageName())));
                                                    emptySlotImage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                if (bottomLayout.getVisibility()==View.VISIBLE){
                    if (v.getTag().toString().equals("33")){

                    }else {
                        if (v.getTag().toString().equals("34")) {

                        }else {
                            if (v.getTag().toString().equals("35")) {

                            }else {
                                selectTradeItem(Integer.parseInt(v.getTag().toString()));
                            }
                        }
                    }
                }
            }
        }
    }

	
	public short PopupCount = 0;
	public boolean blocked = false;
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
   	    	 		 ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),"1");
   	    	     }
   	    	  }.start();

    }

    public void clearItemSlots() {
        if (itemSlot1Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot1Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot1Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot1Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot1Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot2Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot2Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot2Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot2Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot2Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot3Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot3Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot3Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot3Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot3Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot4Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot4Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot4Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot4Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot4Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot5Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot5Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot5Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot5Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot5Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot6Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot6Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot6Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot6Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot6Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot7Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot7Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot7Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot7Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot7Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
        }
        if (itemSlot8Count > 0) {
            prefsEditor.putString("itemslot" + itemSlot8Index, "null");
            prefsEditor.putInt("itemslot" + itemSlot8Index + "count", 0);
            prefsEditor.commit();
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot8Index, "id",	getPackageName())).setVisibility(View.GONE);
    		findViewById(getResources().getIdentifier("itemslot" + itemSlot8Index +"count", "id",	getPackageName())).setVisibility(View.GONE);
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
    public void listedoldur() {
    	ArrayList<ShopItem> shopList = new ArrayList<ShopItem>();
		ListView lstView = (ListView)itemPickerDialog.findViewById(R.id.liste);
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


    public TextView coinsText2;

    public Button confirmButton1;


    /**
     * Asks for confirmation to withdraw the item in the tapped market slot, then frees the slot
     * and subtracts its price from totalCoins.
     */
    public void merchantsec(View view) {

        // The single sellDialog is shared, so a second tap while it is open, or a tap while the
        // activity is closing, does nothing.
        if(!sellDialog.isShowing() && !isFinishing()){
            // The view's tag tells which market slot (1-8) to withdraw.
            String tag=view.getTag().toString();


            // Nothing happens unless at least one slot holds an item.
            if(itemSlot1Count > 0 || itemSlot2Count > 0 || itemSlot3Count > 0 || itemSlot4Count > 0 || itemSlot5Count > 0 ||
                    itemSlot6Count > 0 || itemSlot7Count > 0 || itemSlot8Count > 0){

                String[] item;
                // Starts at the current total, so confirming with no matching slot branch leaves
                // totalCoins unchanged.
                long remainingTotal = totalCoins;

                Button tamam = (Button) sellDialog.findViewById(R.id.tamam);
                Button kapat = (Button) sellDialog.findViewById(R.id.kapat);
                TextView yaziYazi = (TextView) sellDialog.findViewById(R.id.textYazi);
                EditText editCoins = (EditText) sellDialog.findViewById(R.id.editCoins);
                ImageView coinsImage = (ImageView) sellDialog.findViewById(R.id.coinsimg);

                // The shared dialog may still show these inputs from another use, so they are
                // hidden again on every withdraw.
                editCoins.setVisibility(View.GONE);
                coinsImage.setVisibility(View.GONE);
                tamam.setText("Kaldır");


                // The dialog is shown before its message is filled in; the text set below still
                // appears because the views are already attached.
                sellDialog.show();

                // setOnClickListener replaces the listener from the previous opening, so handlers
                // do not pile up across taps.
                kapat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sellDialog.dismiss();

                    }
                });


                if(tag.equals("1") && itemSlot1Count > 0){
                    // The lookup key is built from the slot's id and count; the map entry must
                    // split on '#' into at least six fields, or item[4] and item[5] throw.
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot1Id+""),itemSlot1Count,"",itemDataMap)).split("#");
                    // Confirming subtracts the listing price, e.g. totalCoins 5000 and price 1200
                    // give a new total of 3800.
                    remainingTotal = totalCoins - itemSlot1Price;
                    // When field 5 is "taki" the message shows count minus one, e.g. count 3 is
                    // shown as "(+2)"; otherwise the count is shown as is.
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot1Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot1Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot1Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot1Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("2") && itemSlot2Count > 0){
                    // Slots 2 to 8 repeat the slot 1 steps with their own fields.
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot2Id+""),itemSlot2Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot2Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot2Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot2Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot2Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot2Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("3") && itemSlot3Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot3Id+""),itemSlot3Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot3Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot3Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot3Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot3Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot3Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("4") && itemSlot4Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot4Id+""),itemSlot4Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot4Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot4Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot4Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot4Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot4Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("5") && itemSlot5Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot5Id+""),itemSlot5Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot5Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot5Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot5Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot5Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot5Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("6") && itemSlot6Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot6Id+""),itemSlot6Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot6Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot6Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot6Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot6Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot6Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("7") && itemSlot7Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot7Id+""),itemSlot7Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot7Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot7Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot7Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot7Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot7Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("8") && itemSlot8Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot8Id+""),itemSlot8Count,"",itemDataMap)).split("#");
                    remainingTotal = totalCoins - itemSlot8Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot8Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot8Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot8Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot8Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }

                // Anonymous listeners can only capture effectively final locals, so the computed
                // total is copied here; tag is captured the same way.
                final long newTotal = remainingTotal;

                // Replaces any earlier confirm listener, so only the slot tapped last is acted on.
                tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This does not re-test the count; the slot is freed by tag alone.
                        if(tag.equals("1")){

                            itemSlot1Image.setVisibility(View.GONE);
                            itemSlot1Label.setVisibility(View.GONE);

                            // Shows the inventory slot view and its count view again, looked up by
                            // resource name of type "id" built from "mitemslot" and the stored
                            // index.
                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot1Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot1Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            // The reset must stay after the two lookups above, because they read
                            // itemSlot1Index before it becomes 0.
                            itemSlot1Id = "";
                            itemSlot1Count = 0;
                            itemSlot1Price = 0;
                            itemSlot1Index = 0;

                        }else if(tag.equals("2")){
                            itemSlot2Image.setVisibility(View.GONE);
                            itemSlot2Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot2Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot2Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot2Id = "";
                            itemSlot2Count = 0;
                            itemSlot2Price = 0;
                            itemSlot2Index = 0;

                        }else if(tag.equals("3")){
                            itemSlot3Image.setVisibility(View.GONE);
                            itemSlot3Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot3Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot3Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot3Id = "";
                            itemSlot3Count = 0;
                            itemSlot3Price = 0;
                            itemSlot3Index = 0;

                        }else if(tag.equals("4")){
                            itemSlot4Image.setVisibility(View.GONE);
                            itemSlot4Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot4Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot4Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot4Id = "";
                            itemSlot4Count = 0;
                            itemSlot4Price = 0;
                            itemSlot4Index = 0;

                        }else if(tag.equals("5")){
                            itemSlot5Image.setVisibility(View.GONE);
                            itemSlot5Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot5Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot5Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot5Id = "";
                            itemSlot5Count = 0;
                            itemSlot5Price = 0;
                            itemSlot5Index = 0;

                        }else if(tag.equals("6")){
                            itemSlot6Image.setVisibility(View.GONE);
                            itemSlot6Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot6Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot6Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot6Id = "";
                            itemSlot6Count = 0;
                            itemSlot6Price = 0;
                            itemSlot6Index = 0;

                        }else if(tag.equals("7")){
                            itemSlot7Image.setVisibility(View.GONE);
                            itemSlot7Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot7Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot7Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot7Id = "";
                            itemSlot7Count = 0;
                            itemSlot7Price = 0;
                            itemSlot7Index = 0;

                        }else if(tag.equals("8")){
                            itemSlot8Image.setVisibility(View.GONE);
                            itemSlot8Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot8Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot8Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot8Id = "";
                            itemSlot8Count = 0;
                            itemSlot8Price = 0;
                            itemSlot8Index = 0;

                        }
                        // The label and the field are set from the same newTotal, which was
                        // captured when the dialog opened, not when it is confirmed.
                        coinsText2.setText(""+formatNumber(newTotal));
                        totalCoins = newTotal;
                        sellDialog.dismiss();

                    }
                });

            }
        }


    }

    public Button backButton;
    public Button okButton;
    /**
     * This holds the price that passed the first press until the second press stores it in a slot.
     */
    public long pendingPrice = 0L;

    // Opens the dialog for putting the tapped inventory item up for sale
    public void mitemsec(View slotView) {
        // Taps are ignored while the dialog is already open or the activity is finishing. This
        // keeps a second opening from replacing listeners mid-sale.
        if (!sellDialog.isShowing() && !isFinishing()) {
            // The view tag holds the inventory slot number as text. It forms the pref keys
            // "itemslot<n>" and "itemslot<n>count" and must parse as an int, because
            // Integer.parseInt is applied to it on confirmation.
            final String slot = slotView.getTag().toString();
            // The dialog opens only while at least one of the eight listing slots is empty. Slots
            // 5 to 8 count here whether or not premium is active. premiumType is checked only when
            // the listing is confirmed.
            if (itemSlot1Count == 0 || itemSlot2Count == 0 || itemSlot3Count == 0 || itemSlot4Count == 0
                    || itemSlot5Count == 0 || itemSlot6Count == 0 || itemSlot7Count == 0 || itemSlot8Count == 0) {
                final Button confirmButton = (Button) sellDialog.findViewById(R.id.tamam);
                final Button closeButton = (Button) sellDialog.findViewById(R.id.kapat);
                final TextView dialogText = (TextView) sellDialog.findViewById(R.id.textYazi);
                final EditText coinsInput = (EditText) sellDialog.findViewById(R.id.editCoins);
                final ImageView coinsImage = (ImageView) sellDialog.findViewById(R.id.coinsimg);
                // The dialog and its views are reused across openings. A previous first press hid
                // the input and image and set the button to "Eminim", so both are reset here
                // before showing.
                coinsImage.setVisibility(View.VISIBLE);
                coinsInput.setVisibility(View.VISIBLE);
                coinsInput.setText("");
                confirmButton.setText("Sat");
                sellDialog.show();
                // The lookup key is the stored item id followed by its count. For example, id "x"
                // with count 3 gives key "x3". The value is split on '#'; field 4 is the display
                // name and field 5 is a type tag. A key with no entry makes get return null, so
                // split throws a NullPointerException.
                String[] parts = itemDataMap.get(
                        new StringBuilder().append(prefs.getString("itemslot" + slot, "null"))
                                .append(prefs.getInt("itemslot" + slot + "count", 0)).append("").toString()).split("#");
                // Items tagged "taki" show their count minus one as the level, and all others show
                // the count unchanged. A "taki" item with count 3 reads "(+2)", and any other item
                // with count 3 reads "(+3)".
                dialogText.setText(parts[5].toString().equals("taki")
                        ? new StringBuilder().append(parts[4].toString()).append(" (+")
                                .append(prefs.getInt("itemslot" + slot + "count", 0) - 1).append(") itemini kaça satacaksın?").toString()
                        : new StringBuilder().append(parts[4].toString()).append(" (+")
                                .append(prefs.getInt("itemslot" + slot + "count", 0)).append(") itemini kaça satacaksın?").toString());
                // First press ("Sat") checks the price, second press ("Eminim") puts the item into a free market slot
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clickedView) {
                        Toast toast;
                        TextView label;
                        if (confirmButton.getText().toString().equals("Sat")) {
                            // Blank or whitespace-only input gets the short "set an amount"
                            // message instead of a parse attempt.
                            if (!coinsInput.getText().toString().trim().matches("")) {
                                // Ten-digit input must not exceed 7,000,000,000 or it is rejected
                                // here. Any other length goes on to the range check below.
                                // Long.parseLong throws NumberFormatException on text that is not
                                // a plain integer or that does not fit in a long.
                                if (coinsInput.getText().toString().length() != 10
                                        || Long.parseLong(coinsInput.getText().toString()) <= 7000000000L) {
                                    pendingPrice = Long.parseLong(coinsInput.getText().toString());
                                    // Accepted prices run from 10,000,000 to 7,000,000,000
                                    // inclusive and need at least eight characters. "9999999"
                                    // fails on length, and "10000000" passes. Padding with leading
                                    // zeros does not pass a small value: "0000000050" parses to 50
                                    // and is rejected.
                                    if (coinsInput.getText().length() <= 7
                                            || pendingPrice <= 9999999L || pendingPrice >= 7000000001L) {
                                        toast = Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG);
                                    } else {
                                        // The sum of all listed prices must stay within coinLimit.
                                        // With totalCoins at 65,000,000,000, a price of
                                        // 6,000,000,000 gives 71,000,000,000 and is rejected. The
                                        // same total with a price of 5,000,000,000 is accepted
                                        // exactly at the limit.
                                        long toBeAmount = Long.parseLong("" + totalCoins) + Long.parseLong("" + pendingPrice);
                                        if (toBeAmount <= coinLimit) {
                                            coinsImage.setVisibility(View.GONE);
                                            coinsInput.setVisibility(View.GONE);
                                            dialogText.setText(new StringBuilder("Itemini ").append(formatNumber(pendingPrice)).append(" coins'e satmak için emin misin?").toString());
                                            confirmButton.setText("Eminim");
                                            return;
                                        }
                                        // With the default limit, coinLimit / 100,000,000 gives
                                        // 700. The second figure is the room still left under the
                                        // limit, coinLimit - totalCoins.
                                        toast = Toast.makeText(MainActivity.this, new StringBuilder("Koyduğun item fiyatları ").append(coinLimit / 100000000L).append(" GB'yi geçmemeli. Yeni ekleyeceğin item en fazla ").append(formatNumber(coinLimit - totalCoins)).append(" coins olabilir").toString(), Toast.LENGTH_LONG);
                                    }
                                } else {
                                    toast = Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG);
                                }
                            } else {
                                toast = Toast.makeText(MainActivity.this, "Coins miktarı belirle.", Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        } else if (confirmButton.getText().toString().equals("Eminim")) {
                            // Slots fill in order, so the confirmed item always lands in the
                            // lowest-numbered empty slot. Each slot copies the inventory id and
                            // count from prefs at this moment, the price from the first press, and
                            // the source inventory slot number.
                            if (itemSlot1Count == 0) {
                                itemSlot1Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot1Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot1Price = pendingPrice;
                                itemSlot1Index = Integer.parseInt(slot);
                                // The stored item id doubles as a drawable resource name, so every
                                // id that can be listed must match a drawable in this package.
                                itemSlot1Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot1Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                // The label level follows the count, not the item type. Counts
                                // below 6 show one less and counts of 6 or more show as is. Count
                                // 4 gives "(+3)", count 5 gives "(+4)" and count 6 gives "(+6)".
                                if (itemSlot1Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                // The layout must define views whose resource names are
                                // "mitemslot<n>" and "mitemslot<n>count" for every inventory slot
                                // number that can be tapped. Hiding them takes the item out of the
                                // visible inventory.
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot1Image.setVisibility(View.VISIBLE);
                                itemSlot1Label.setVisibility(View.VISIBLE);
                                // totalCoins grows by each confirmed price and is what the limit
                                // check above compares against. pendingPrice is cleared once it
                                // has been used.
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot2Count == 0) {
                                itemSlot2Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot2Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot2Price = pendingPrice;
                                itemSlot2Index = Integer.parseInt(slot);
                                itemSlot2Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot2Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot2Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot2Image.setVisibility(View.VISIBLE);
                                itemSlot2Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot3Count == 0) {
                                itemSlot3Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot3Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot3Price = pendingPrice;
                                itemSlot3Index = Integer.parseInt(slot);
                                itemSlot3Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot3Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot3Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot3Image.setVisibility(View.VISIBLE);
                                itemSlot3Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot4Count == 0) {
                                itemSlot4Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot4Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot4Price = pendingPrice;
                                itemSlot4Index = Integer.parseInt(slot);
                                itemSlot4Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot4Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot4Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot4Image.setVisibility(View.VISIBLE);
                                itemSlot4Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else {
                                // Slots 5 to 8 are only available with premium
                                if (premiumType > 0) {
                                    if (itemSlot5Count == 0) {
                                        itemSlot5Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot5Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot5Price = pendingPrice;
                                        itemSlot5Index = Integer.parseInt(slot);
                                        itemSlot5Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot5Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot5Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot5Image.setVisibility(View.VISIBLE);
                                        itemSlot5Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot6Count == 0) {
                                        itemSlot6Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot6Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot6Price = pendingPrice;
                                        itemSlot6Index = Integer.parseInt(slot);
                                        itemSlot6Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot6Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot6Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot6Image.setVisibility(View.VISIBLE);
                                        itemSlot6Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot7Count == 0) {
                                        itemSlot7Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot7Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot7Price = pendingPrice;
                                        itemSlot7Index = Integer.parseInt(slot);
                                        itemSlot7Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot7Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot7Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot7Image.setVisibility(View.VISIBLE);
                                        itemSlot7Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot8Count == 0) {
                                        itemSlot8Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot8Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot8Price = pendingPrice;
                                        itemSlot8Index = Integer.parseInt(slot);
                                        itemSlot8Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot8Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot8Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot8Image.setVisibility(View.VISIBLE);
                                        itemSlot8Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else {
                                        // With premium and all eight slots full, nothing is placed
                                        // and this return skips the dismiss below, so the dialog
                                        // stays open.
                                        return;
                                    }
                                } else {
                                    // Without premium and with slots 1 to 4 full, the item is not
                                    // placed. The dialog is still dismissed after this message.
                                    toast = Toast.makeText(MainActivity.this, "Pazarına daha fazla item koyabilmek için premiumlu gerekiyor.", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                            // This is reached only from the "Eminim" branch, after a placement or
                            // a premium refusal. A first press either returns early or only shows
                            // a message, so the dialog stays open for another try.
                            sellDialog.dismiss();
                        }
                    }
                });
                // Closes the sell dialog
                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sellDialog.dismiss();
                    }
                });
            } else {
                // Reached when every one of the eight listing slots already holds an item.
                Toast.makeText(this, "Yeteri kadar item koymuşsun.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public ImageView backIcon;
    public ImageView monsterImage3;
    public ImageView gateIcon;
    public Button closeButton3;
    public PercentRelativeLayout optionsPanel;
    public PercentRelativeLayout questPanel;
    public PercentRelativeLayout mapPanel;
    public PercentRelativeLayout statsPanel;
    public ListView inventoryList;
    public Button dismissButton;
    public PercentRelativeLayout monsterPanel;
    public Button actionButtonW;
    public PercentRelativeLayout craftPanel;
    public Button summonStaffButton;
    public Button attackScrollButton;
    public ClipDrawable monsterHpDrawable;
    public int toplamX = 0;
    public int toplamY = 0;
    public boolean serverConnected = false;
    public boolean inBattle = false;
    public long merchantCoinsStart = 0L;
    public int selectedMonsterId = 0;
    public int selectedMonsterSlot = 0;

    public void monstersecsaldir(View view){
        selectedMonsterTag = view.getTag().toString();
        addChatMessage("Mana değişimi ve can potu basmak için skill bardaki manaya uzun basılı tut.", "#3498db");
        refreshSkillBar();
        applySkillAnimDurations();
        mainPanel.setVisibility(View.INVISIBLE);
        monsterPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.INVISIBLE);
        if(prefs.getInt("attackscrollsayisi", 0)!=0){
            attackScrollButton.setVisibility(View.VISIBLE);
            attackScrollButton.setText(prefs.getInt("attackscrollsayisi", 0) + "");
        }
        if(prefs.getInt("monsterstone", 0)!=0){
            backButton3.setVisibility(View.VISIBLE);
            backButton3.setText(prefs.getInt("monsterstone", 0) + "");
        }
        if(prefs.getInt("monstersummonstaff", 0)!=0){
            summonStaffButton.setVisibility(View.VISIBLE);
            summonStaffButton.setText(prefs.getInt("monstersummonstaff", 0) + "");
        }
        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), selectedMonsterTag);
        /*slot 1-32 arasında boş yer yoksa slot dolu uyarısı koy*/
        boolean full = true;
        for (int slot = 1; slot < 33; slot++){
            if (prefs.getInt("itemslot" + slot + "count", 0) ==0){
                full = false;
                break;
            }
        }
        if (full){
            Toast.makeText(this, "Inventory'inde yer yok. Çıkan drobu üstüne alamayabilirsin. Sonradan üzülmemek için geri dönüp inventory'de yer aç.", Toast.LENGTH_LONG).show();
        }
    }
    public void muteyikaldir(View view){
        view.setEnabled(false);
        String tag = view.getTag().toString();
        String[]tagParts = tag.split("#");
        if (tagParts[1].equals("mute")){
            JSONObject header = new JSONObject();
            try {
                header.put("charid",tagParts[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), header);
        }else {
            JSONObject header = new JSONObject();
            try {
                header.put("charid",tagParts[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), header);
        }
    }

    public void resetMerchantBuy(){
        /*Merchant satın alma kayıtlarını sıfırla*/
        for (int slot = 1; slot < 9; slot++){
            prefsEditor.putString("buymerchantitem"+slot, "");
            prefsEditor.putLong("buymerchantitem"+slot+"arti", 0);
            prefsEditor.putLong("buymerchantitem" + slot + "coins", 0L);
        }
        prefsEditor.commit();
        merchantCoinsStart = 0;
        boughtCoins = 0;
    }

    public void refreshSkillBar(){
        for (int skill = 1; skill < 10; skill++) {
            if (skill == 7 || skill == 8) continue;
            CircleDisplay circleDisplay = findViewById(getResources().getIdentifier("skillbar" + skill + "circle", "id", getPackageName()));
            String skillContent = skillData.get("skill_" + prefs.getInt("charjob", 0) + "_" + skill);
            String[] skillParts = skillContent.split("#");
            if(prefs.getInt("levelim", 50) < Integer.parseInt(skillParts[4])){
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setVisibility(View.GONE);
                continue;
            }else if(findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).getVisibility() != View.VISIBLE){
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setVisibility(View.VISIBLE);
            }

            if (circleDisplay.getVisibility() == View.VISIBLE || prefs.getInt("currentmana", 500) < Integer.parseInt(skillParts[3])) {
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + prefs.getInt("charjob", 0) + "_" + skill + "s", "drawable", appContext.getPackageName())));
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setEnabled(false);
            } else {
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + prefs.getInt("charjob", 0) + "_" + skill, "drawable", appContext.getPackageName())));
                findViewById(getResources().getIdentifier("skillbar" + skill, "id", getPackageName())).setEnabled(true);
            }
        }

    }
    public void deductKoCoins(long amount){

        prefsEditor.putString("newkocoins", encodeDigits(readKoCoins() - amount));
        prefsEditor.commit();
    }

    public void applySkillAnimDurations(){
        for (int skill = 1; skill < 7; skill++) {
                CircleDisplay circle = findViewById(getResources().getIdentifier("skillbar" + skill + "circle", "id", getPackageName()));
                circle.setAnimDuration(Integer.parseInt(skillData.get("skill_" + prefs.getInt("charjob", 0) + "_" + skill).split("#")[2]) * 1000);
            }
    }

    public void endBattle() {
        inBattle = false;
        selectedMonsterId = 0;
        selectedMonsterSlot = 0;
        selectedMonsterTag = "";
        monsterHpDrawable.setLevel(0);
        monsterImage1.setBackgroundDrawable(getResources().getDrawable(
                appContext.getResources().getIdentifier("monster_0", "drawable", appContext.getPackageName())));
        monsterImage1.setVisibility(View.INVISIBLE);
        monsterImage2.setVisibility(View.INVISIBLE);
        monsterImage3.setVisibility(View.INVISIBLE);
        monsterPanel.setVisibility(View.INVISIBLE);
        monsterNameText.setText("");
    }

    @Override
    public void onBackPressed() {
        if (swapPending) {
            Toast.makeText(this, "Sayfa değiştirmeden önce item yeri değiştirme işlemini bitir.", Toast.LENGTH_LONG).show();
        } else if (chatList.isShown() || inventoryList.isShown() || playerList.isShown()) {
            backIcon.callOnClick();
        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Trade ekranında geri tuşu çalışmaz. Tradeyi sağ üstten kapatabilirsin.", Toast.LENGTH_LONG).show();
        } else if (secondaryPanel.getVisibility() == View.VISIBLE && questPanel.getVisibility() == View.VISIBLE) {
            resetTownView();
        } else if (optionsPanel.getVisibility() == View.VISIBLE) {
            optionsPanel.setVisibility(View.INVISIBLE);
            secondaryPanel.setVisibility(View.VISIBLE);
        } else if (settingsLayout.getVisibility() == View.VISIBLE) {
            closeButton3.callOnClick();
        } else if (craftMainPanel.getVisibility() == View.VISIBLE) {
            classSpinner.setSelection(0);
            classSpinner.setEnabled(false);
            avatarImage.setVisibility(View.INVISIBLE);
            classSpinner.setVisibility(View.INVISIBLE);
            craftMainPanel.setVisibility(View.INVISIBLE);
            craftSubPanel.setVisibility(View.INVISIBLE);
            craftButton.setVisibility(View.INVISIBLE);
            if (currentZone != 0) {
                cityPanel.setVisibility(View.VISIBLE);
                battlePanel.setVisibility(View.VISIBLE);
                statsPanel.setVisibility(View.INVISIBLE);
                backgroundLayout.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("zonebg_" + currentZone, "drawable", appContext.getPackageName())));
                mapPanel.setVisibility(View.VISIBLE);
            } else resetTownView();
        } else if (monsterPanel.getVisibility() == View.VISIBLE) {
            endBattle();
            mapPanel.setVisibility(View.VISIBLE);

            sendZoneRequest();

        } else if (mapPanel.getVisibility() == View.VISIBLE) {
            if (currentZone == 13) {
                // A dialog to ask for clicking Gate in Forgotten Temple. Returning back in this dungeon makes escape difficult
                final Dialog templeExitDialog = new Dialog(this);
                templeExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                templeExitDialog.setContentView(R.layout.message_box);
                templeExitDialog.setCancelable(true);
                templeExitDialog.show();

                Button iptal = templeExitDialog.findViewById(R.id.iptal),
                        tamam = templeExitDialog.findViewById(R.id.tamam);
                TextView textYazi = templeExitDialog.findViewById(R.id.textYazi);

                tamam.setText("Gate Aç");
                iptal.setText("Vazgeç");
                textYazi.setText("Şu anda Forgotten Temple'desin. Eğer bu bölgeden çıkarsan tekrar ışınlanamayabilirsin. Gate listesini açmak istediğine emin misin? Bölgede canavar gözükmüyorsa biraz beklediğinde canavarlar sıra ile doğacaktır.");

                tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        templeExitDialog.dismiss();
                        gateIcon.callOnClick();
                    }
                });

                iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        templeExitDialog.dismiss();
                    }
                });
                return;
            }
            gateIcon.callOnClick();


        } else if (statsPanel.getVisibility() == View.VISIBLE) {
            if (currentZone != 0)
                menuButton.callOnClick();
            else resetTownView();
        } else if (craftPanel.getVisibility() == View.VISIBLE) {
            mainPanel.setVisibility(View.VISIBLE);
            cityPanel.setVisibility(View.VISIBLE);
            battlePanel.setVisibility(View.VISIBLE);
            craftPanel.setVisibility(View.INVISIBLE);
            chestPanel.setVisibility(View.VISIBLE);
        } else if (mainPanel.getVisibility() == View.VISIBLE) {
            // On back press in the village

            final Dialog exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.message_box);
            exitDialog.setCancelable(true);
            exitDialog.show();

            Button iptal = exitDialog.findViewById(R.id.iptal),
                    tamam = exitDialog.findViewById(R.id.tamam);
            TextView textYazi = exitDialog.findViewById(R.id.textYazi);

            tamam.setText("ALT+F4");
            iptal.setText("Vazgeç");
            textYazi.setText("Chief of Knights oyununu kapatmak istediğine emin misin?");


            tamam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    ConnectionHolder.serverConnection.disconnect();
                    MainActivity.superOnBackPressed(MainActivity.this);
                }
            });

            iptal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            });
        } else {
            confirmButton.callOnClick();
            dismissButton.callOnClick();
            resetTownView();
        }
    }

	public TextView okunacakPmSayisi;
	public Button mainButton;
	public Typeface tf;
	public TextView manatext;
	public Button sideButton;
	public TextView chattext;
	public ListView mesajlar;
	public Button panelButton;
	public Button toolButton;
	public ImageView imageSlot4;
	public Button optionButton;
	public TextView statusText;
	public Button shortcutButton;
	public Button footerButton;
	public short resumeCounter=0;
	public boolean busyFlag=false;
	public boolean enabledFlag=true;
	public boolean visibleFlag=true;
	public boolean readyFlag=false;
	public String pmalici="";
	public String sohbethedef="";
	public int pmyan=0;
	public List<ColoredItem> mesajlar2=new ArrayList<ColoredItem>();
	public int manaBarLevel=0;
	
	@Override
	public void onResume() {
		isActive=true;
		
		resumeCounter=0;
		if(prefs.getBoolean("",true))
		{
			if(inBattle) {
				(currentZone!=9 && currentZone!=11 ? battleMusic : ambientMusic ).start();
			}
			else {
				Handler handler=new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(loadingLayout.getVisibility()==View.GONE)
							backgroundMusic.start();
					}
				}, 1000);
				
			}
		}
		
		super.onResume();
	}


	@Override
	public void onPause() {
		isActive=false;
		backgroundMusic.pause();battleMusic.pause (); ambientMusic.pause ();
		
		if(miningOn){
			statusText.setText("Pasif");
			statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.maden_radius_deactive));
			miningOn=false;
			actionButton.setText("");
			actionButton.setEnabled(false);
			
			imageSlot4.setBackgroundDrawable(appContext.getResources().getDrawable(getResources().getIdentifier("maden0", "drawable", appContext.getPackageName())));
			ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), "1");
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
		String charName="";
		
		// Tags ending in "#t" carry a two-character suffix after the player name
		if(view.getTag().toString().indexOf("#t")!=-1){
			charName=view.getTag().toString().substring(0, view.getTag().toString().length()-2);
		}
		else charName=view.getTag().toString();
		
		showPlayerActions(charName);
		
	}
	public void pmpenceresiac(View view){
		String tag="";
		
		tag=view.getTag().toString();
		
		pmalici=tag.split("#")[0];
		mesajlar2.clear();
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pm_dialog);
		dialog.setCancelable(false);
		
		View pmRowIcon = chatList.findViewWithTag(pmalici+"#i");
		pmRowIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.pm_message));
	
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
				showPlayerActions(pmalici);
				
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
				else if(prefs.getInt("authority", 1)==1 && pmicerik.getText().toString().trim().startsWith("/"))	
					Toast.makeText(MainActivity.this,"Geçersiz mesaj içeriği",
							Toast.LENGTH_LONG).show();
				else {
					JSONObject bundle = new JSONObject();
					try {
						bundle.put("PMUser", pmalici);
						bundle.put("Message", filterProfanity(pmicerik.getText().toString()));
						
						pendingMessages.put(pmalici, new String[] { prefs.getString("strKnightUser","null"),filterProfanity(pmicerik.getText().toString().trim()),"0"});
					
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					ConnectionHolder.serverConnection.emit(
							ConnectionHolder.cipher
									.decryptOrNull(""),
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
        	if(messages[0].equals(prefs.getString("strKnightUser", "null")))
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
		
		int magiccash=prefs.getInt("magiccash", 0);
		int bonuscash=prefs.getInt("bonuscash", 0);
		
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
				if(prefs.getInt("fame", 0)==1){
					
					final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.yeni_nick);
					dialog.setCancelable(true);
					dialog.show();
					Button tamam = (Button) dialog.findViewById(R.id.tamam);
					Button iptal = (Button) dialog.findViewById(R.id.iptal);
					TextView yazi=(TextView) dialog.findViewById(R.id.textYazi);
					yazi.setText(prefs.getString("clanname", "")+" Clanının yeni adı ne olsun?");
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
					if(!prefs.getString("inventoryslot"+ii, "null").equals("null")){
						madendeitemlervar=true;
						break;
					}
						
				}
			
				if(madendeitemlervar)
					showMessageBox("Job değiştirmeden önce inventory'den itemlerini çıkartman gerekiyor.", "Tamam", 1, 1, 0);
				else
					showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);
	         }else if(mesela[0].indexOf("premium")!=-1){
	        	 if(premiumType!=0)
	        		 showMessageBox("Şu anda bir premiuma sahipsin. Sol altta bulunan M butonuna dokunarak açılan menüden 'Premiumu sil ve değiştir' seçeneğini kullanabilirsin.", "Tamam", 1, 1, 0);
	        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);
	         }else if(mesela[0].equals("pathosleft")){
	        	 if(prefs.getInt("pathosleftbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Pathos Gloves (Left) satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);	 
	         }else if(mesela[0].equals("pathosright")){
	        	 if(prefs.getInt("pathosrightbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Pathos Gloves (Right) satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);	 
	         }else if(mesela[0].equals("valkyrietop")){
	        	 if(prefs.getInt("valkyrietopbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Valkyrie Top satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("valkyriehelmet")){
	        	 if(prefs.getInt("valkyriehelmetbitis", -1)!=-1)
		        		 showMessageBox("30 gün içerisinde 1 defa Valkyrie Helmet satın alabilirsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("")){
	        	
	        	 if(!prefs.getString("deathlessbitis", "-1").equals("-1"))
		        		 showMessageBox("7 gün içerisinde 1 defa Immortality Potion satın alabilirsin. Bitiş tarihi : "+prefs.getString("deathlessbitis", "-1")+"\nEğer süren geçtiyse oyundan çıkıp tekrar gir.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldenmattock")){
	        	
	        	 if(prefs.getInt("goldenmattock", -1)!=-1)
		        		 showMessageBox("Şu anda Golden Mattock'a sahipsin.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldbar")){
	        	long kocoin=readKoCoins();	
	        	 if(Long.parseLong(String.valueOf(kocoin))+100000000>coinLimit)
		        		 showMessageBox("Gold bar satın aldıktan sonra coinsin "+(coinLimit/100000000)+" GB'yi geçtiği için satın alamazsın.", "Tamam", 1, 1, 0);
		        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
	         }else if(mesela[0].equals("goldenmattockdaily")){
		        	
		        	 if(prefs.getInt("goldenmattock", -1)==-1)
			        		 showMessageBox("Sende golden mattock yok.", "Tamam", 1, 1, 0);
			         else if(prefs.getInt("goldenmattock", -1)>10000)
			        		 showMessageBox("Bu öğeyi yeniden satın alabilmen için golden mattock dayanıklılığı 10.000den küçük olmalı.", "Tamam", 1, 1, 0);
			        	 else showPurchaseDialog2(mesela[0], mesela[1], mesela[2]);		        	    	 
		         }else if(mesela[0].equals("goldenmattockrprbonus")){
		        	
		        	 if(prefs.getInt("goldenmattock", -1)==-1)
			        		 showMessageBox("Sende golden mattock yok.", "Tamam", 1, 1, 0);
			         else if(prefs.getInt("goldenmattock", -1)>10000)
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
	public void saveCoins(long coins) {
		
		prefsEditor.putString("newkocoins",encodeDigits(coins));
		prefsEditor.commit();
		
	}
	
	public int showTp(int tp) {
		manatext.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(tp) + " TP");
		return tp;
	}

	// Lowers the clip level step by step until it falls below the target
	public final void drainProgress(final int target) {
		manaBarLevel-=100;
		manaBarDrawable.setLevel(manaBarLevel);
		
		if (manaBarLevel>=target) {
			decreaseHandler.postDelayed(decreaseRunnable, 19);
			
		} else {
			decreaseHandler.removeCallbacks(decreaseRunnable);
			currentMana=target;
		}
		
	}

	// Raises the clip level step by step and shows the percentage until it passes the target
	public final void fillProgress(final int target) {
		manaBarLevel+=100;
		manaBarDrawable.setLevel(manaBarLevel);
		chattext.setText(sohbethedef + "... %"+(manaBarLevel/100 -1));
		if (manaBarLevel<=target) {
			displayHandler.postDelayed(displayTask, 19);
		} else {
			displayHandler.removeCallbacks(displayTask);
			currentMana=target;
		}
		
	}
	public void sanskartisec(View view){
		if(cardDialog.findViewById(R.id.yeniOyun).isEnabled()){
			Toast.makeText(this, "Sol üstteki yeni kart'a bas.", Toast.LENGTH_LONG).show();
		}else if(cardsOpening){
			Toast.makeText(this, "Kartların açılmasını bekle.", Toast.LENGTH_LONG).show();
		}else if(prefs.getLong("sanskartisayisi", 0)<1){
			Toast.makeText(this, "Şans kartın yok.", Toast.LENGTH_LONG).show();
		}else{
			cardsOpening=true;
			JSONObject bundle = new JSONObject();
			try {
				bundle.put("sira", Integer.parseInt(view.getTag().toString()));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			if(!loadingDialog.isShowing() && !isFinishing() )
				loadingDialog.show();
			ConnectionHolder.serverConnection.emit(
					ConnectionHolder.cipher
							.decryptOrNull(""),bundle );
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

    public PercentRelativeLayout messageLayout;
    public Dialog skillTreeDialog;
    public TextView titleText;
    public TextView subtitleText;
    public String androidId;
    public ImageView levelupComponent; public ImageView legionImage;
    public ClipDrawable progressDrawable2;
    public TextView percentText;
    public boolean musicOn = true;
    public boolean notificationsOn = false;

    /** A player's sell or buy merchant as the server sends it, in the list "pazarinigor" set up (or a new one). */
    public void showMerchants(app.ui.MerchantItemAdapter adapter) {
        if (listDialog == null) listDialog = dialog(R.layout.active_merchants);
        listDialog.findViewById(R.id.merchantkapat).setOnClickListener(v -> listDialog.dismiss());
        ((ListView) listDialog.findViewById(R.id.liste)).setAdapter(adapter);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        listDialog.show();
    }

    //create dialogue for item selection
    public void satilanitemsec(View v_btn) {

        String itemID;
        itemID = v_btn.getTag().toString();
        // NOTE Item Shop: Setting up the selection
        final Dialog satinAl = new Dialog(this);
        satinAl.requestWindowFeature(Window.FEATURE_NO_TITLE);
        satinAl.setContentView(R.layout.satin_al);
        satinAl.setCancelable(true);
        satinAl.show();
        Button satinal = (Button) satinAl.findViewById(R.id.satinal);
        TextView itemtur = (TextView) satinAl.findViewById(R.id.itemtur);
        TextView itemismi = (TextView) satinAl.findViewById(R.id.itemismi);
        TextView kaccoins = (TextView) satinAl.findViewById(R.id.kaccoins);
        final TextView kapa = (TextView) satinAl.findViewById(R.id.satinalmakapa);
        TextView hangijob = (TextView) satinAl.findViewById(R.id.hangijob);
        TextView nerelik = (TextView) satinAl.findViewById(R.id.nerelik);
        TextView tecrubepuani = (TextView) satinAl.findViewById(R.id.tecrubepuani);
        final ImageView itemicon = (ImageView) satinAl.findViewById(R.id.itemicon);
        final String[] parts = itemID.split("#");
        String[] itemData =  itemDataMap.get(parts[2]+parts[3]).split("#");
        final String slotId = parts[5].toString();
        String refineLevel;
        if(itemData[5].equals("taki")){
            refineLevel =  (Integer.parseInt(parts[3])-1)+"";
            itemismi.setText(itemData[4].toString()+" (+" + refineLevel +")");
        } else {
            itemismi.setText(itemData[4].toString()+" (+" + parts[3] +")");
        }


        itemtur.setText("("+itemData[3].toString() +" Item)");
        itemicon.setBackgroundDrawable(appContext.getResources().getDrawable(appContext.getResources().getIdentifier(parts[2], "drawable", appContext.getPackageName())));
        kaccoins.setText("Item Fiyatı: " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])));
        androidId = Settings.Secure.getString(appContext.getApplicationContext().getContentResolver(),  Settings.Secure.ANDROID_ID);
        kapa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                satinAl.dismiss();
            }
        });

        // Unique items are shown in gold.
        if (itemData[3].toString().equals("Unique")) {
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            itemismi.setTextColor(Color.parseColor("#DEC77B"));
        }

        if (Long.parseLong(parts[4]) > readKoCoins()) {
            kaccoins.setTextColor(Color.parseColor("#f90000"));
            satinal.setEnabled(false);
        }
        // NOTE Job Info: Getting item job info
        String jobrutba = "";

        //job info
        if (itemData[6].equals("1")) {
            jobrutba = "Warrior";
        } else if (itemData[6].equals("2")) {
            jobrutba = "Rogue";
        } else if (itemData[6].equals("3")) {
            jobrutba = "Mage";
        } else if (itemData[6].equals("4")) {
            jobrutba = "Priest";
        } else if (itemData[6].equals("5")) {
            jobrutba = "Warrior & Priest";
        } else if (itemData[6].equals("6")) {
            jobrutba = "Tüm Joblar";
        }
        //job info END
        // NOTE Job Info: Getting item job info END
        // NOTE Slot Info: Getting item wearable area
        String itemerelik = "";
        //wearable area
        if (itemData[7].equals("1")) {
            itemerelik = "Küpe";
        } else if (itemData[7].equals("2")) {
            itemerelik = "Kafalık";
        } else if (itemData[7].equals("4")) {
            itemerelik = "Kolye";
        } else if (itemData[7].equals("5")) {
            itemerelik = "Göğüslük";
        } else if (itemData[7].equals("7")) {
            itemerelik = "Sadece Sağ El";
        } else if (itemData[7].equals("8")) {
            itemerelik = "Kemer";
        } else if (itemData[7].equals("9")) {
            itemerelik = "Sadece Sol El";
        } else if (itemData[7].equals("10")) {
            itemerelik = "Yüzük";
        } else if (itemData[7].equals("11")) {
            itemerelik = "Donluk";
        } else if (itemData[7].equals("13")) {
            itemerelik = "Kolluk";
        } else if (itemData[7].equals("14")) {
            itemerelik = "";
        } else if (itemData[7].equals("15")) {
            itemerelik = "Çift El";
        } else if (itemData[7].equals("16")) {
            itemerelik = "Çift El [Sadece Sağ]";
        } else if (itemData[7].equals("17")) {
            itemerelik = "Çift El [Sadece Sol]";
        }
        //wearable area end

        //NEREYE TAKILIR
        nerelik.setText(itemerelik);
        //NEREYE TAKILIR END

        //JOB
        //set the item job info
        hangijob.setText(jobrutba);
        tecrubepuani.setText(formatNumber(Long.parseLong(itemData[8])) + " TP");
        satinal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("authority",1) == 0 ) {
                    Toast.makeText(MainActivity.this, "Yönetici hesabı ile bu sayfaya girilmez.", Toast.LENGTH_LONG).show();
                } else {
                    final Dialog onaybox = new Dialog(MainActivity.this);
                    onaybox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    onaybox.setContentView(R.layout.message_box);
                    onaybox.setCancelable(true);
                    onaybox.show();
                    final TextView onayyaz = (TextView) onaybox.findViewById(R.id.textYazi);
                    final Button tamam = (Button) onaybox.findViewById(R.id.tamam);
                    Button iptal = (Button) onaybox.findViewById(R.id.iptal);
                    String shownLevel = "";
                    if (Integer.parseInt(parts[3]) < 6) {
                        shownLevel = (Integer.parseInt(parts[3]) - 1) + "";
                        onayyaz.setText(itemData[4].toString() + " (+" + shownLevel + ") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])) + " coinse almak istiyor musun?");
                    } else {
                        shownLevel = (Integer.parseInt(parts[3])) + "";
                        onayyaz.setText(itemData[4].toString() + " (+" + shownLevel + ") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])) + " coinse almak istiyor musun?");
                    }
                    tamam.setText("Satın Al");
                    iptal.setText("Vazgeç");
                    iptal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onaybox.dismiss();
                        }
                    });
                    tamam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Long.parseLong(parts[4]) <= readKoCoins()) {// COINS Check
                                tamam.setEnabled(false);
                                onaybox.setCancelable(false);
                                int slotIndex = 1;
                                int space = 0;
                                // Check For Inventory Slot..
                                while (slotIndex < 33) {
                                    int slotCount = prefs.getInt("itemslot" + slotIndex + "count", 0);
                                    if (slotCount == 0) {
                                        space = 1;
                                        break;
                                    } else {
                                        space = 0;
                                    }
                                    slotIndex++;
                                }
                                if (space == 1) {
                                    // Send the purchase request to the server.
                                    JSONObject bundle = new JSONObject();
                                    try {
                                        bundle.put("pazarid", parts[0]);
                                        bundle.put("slot", slotId + "");
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                    if ((!loadingDialog.isShowing() && !isFinishing())) {
                                        loadingDialog.show();
                                    }
                                    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
                                    satinAl.dismiss();
                                    onaybox.dismiss();
                                    View merchantList = listDialog.findViewById(R.id.liste);
                                    View soldImage = merchantList.findViewWithTag(itemID);
                                    soldImage.setVisibility(View.GONE);
                                    View soldCount = merchantList.findViewWithTag(itemID+"c");
                                    soldCount.setVisibility(View.GONE);


                                } else {
                                    tamam.setEnabled(true);
                                    onaybox.dismiss();
                                    Toast.makeText(MainActivity.this, "Inventory'de yer yok.", Toast.LENGTH_SHORT).show();
                                }
                            } else { // Coins insufficient.
                                Toast.makeText(MainActivity.this.appContext, "", Toast.LENGTH_SHORT).show();
                                onaybox.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    public void satiskazanciekle(View v_btn) {
        v_btn.setEnabled(false);
        String[] parts = v_btn.getTag().toString().split("#");

        long satiskazanci = Long.parseLong(parts[1]);
        String buyId = parts[0];
        long kod_baslangic = Long.parseLong(String.valueOf(readKoCoins()));
        long newTotal = satiskazanci + kod_baslangic;
        if (newTotal > coinLimit) {
            Toast toast = Toast.makeText(this, "Coinsin " + coinLimit / 100000000L + " GB'yi aştığı için coins eklenemedi.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            JSONObject bundle = new JSONObject();
            try {
                bundle.put("buyid", buyId);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            if((!loadingDialog.isShowing() && !isFinishing())){
                loadingDialog.show();}
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);
        }


    }

    public void skill_sec(View v_btn) {
        TextView skilldesc = skillTreeDialog.findViewById(R.id.skilldescription);
        skilldesc.setText(v_btn.getTag().toString());
    }

    public void skillbar_sec(View v_btn) {
        String job = v_btn.getTag().toString();
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_3).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_2).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_4).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_1).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        View selectedTab = skillTreeDialog.findViewById(getResources().getIdentifier("skilltree_skilltab_" + job, "id", getPackageName()));
        selectedTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_selected));
        for (int skill = 1; skill < 7; ++skill) {
            String[] skillLoad = skillData.get("skill_" + job + "_" + skill).split("#");
            TextView skilldesc = (TextView) skillTreeDialog.findViewById(getResources().getIdentifier("skilldesc" + skill, "id", getPackageName()));
            skilldesc.setText(skillLoad[0]);
            if (prefs.getInt("levelim", 50) >= Integer.parseInt(skillLoad[4])) { // If level is enough.
                if (job.equals(String.valueOf(prefs.getInt("charjob", 0)))) { // If job matches.
                    skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + skill, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + job + "_" + skill, "drawable", appContext.getPackageName())));
                } else {
                    skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + skill, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_yok", "drawable", appContext.getPackageName())));
                }
            } else {
                skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + skill, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_yok", "drawable", appContext.getPackageName())));
            }
            View skillexp = skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + skill, "id", getPackageName()));
            skillexp.setTag(skillLoad[0] + "\n-----\nGerekli MP: " + skillLoad[3] + "\nDolma Süresi: " + skillLoad[2] + " Saniye\nVuruş Gücü: Tecrübe Puanının %" + Float.parseFloat(skillLoad[1]) * (Float.parseFloat(skillLoad[2]) / 9) + " (MAX)\nGerekli Level: " + skillLoad[4]);

        }
        TextView skilldesc = skillTreeDialog.findViewById(R.id.skilldescription);
        skilldesc.setText("");
    }

    public void addCoins(long value){
        prefsEditor.putString("newkocoins", encodeDigits(readKoCoins() + value));
        prefsEditor.commit();
    }


    public void selectTradeItem(int slotno){
        Toast notify;
        if(backButton2.isEnabled()){
            String item = itemDataMap.get(prefs.getString("itemslot"+slotno,"null") + prefs.getInt("itemslot" + slotno + "count", 0) + "");
            String[] parts = item.split("#");
            if(parts[9].equals("0")) { notify=Toast.makeText(this,"Bu item trade edilmez.", Toast.LENGTH_SHORT);notify.show();return;}
            if(tradeSlot1 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot1 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot2 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot2 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot3 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot3 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot4 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot4 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot5 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot5 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot6 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot6 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot7 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot7 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot8 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot8 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot9 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot9 = prefs.getInt("itemslot" + slotno + "count", 0); }     else {notify=Toast.makeText(this,"Maximum sayıda item seçimi yaptın.", Toast.LENGTH_SHORT);notify.show();return;}
            JSONObject bundle = new JSONObject();
            try {
                bundle.put("slot", slotno);
            } catch (JSONException ex) { ex.printStackTrace();}
            if((!loadingDialog.isShowing() && !isFinishing())){
                loadingDialog.show();}
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), bundle);

        }else{
            notify = Toast.makeText(this,"", Toast.LENGTH_LONG);
            notify.show(); return;
        }
    }


    // Scales currentValue / maxValue onto the drawable's 0..10000 level range.
    public void updateProgressBar(){
        float scale =  10000F /  Float.parseFloat(maxValue+"F");
        String scaled = String.valueOf(Float.parseFloat(currentValue+"F") * scale);
        float scale2 =  10000F /  Float.parseFloat(maxValue+"F");
        int level = Integer.parseInt(scaled.substring(0, String.valueOf(Float.parseFloat(currentValue+"F") * scale2).replace(",", ".").indexOf('.')));

        if(level >= 0){
            progressDrawable2.setLevel(level);
        }

        percentText.setText("%" + String.format("%.2f", Double.parseDouble( String.valueOf(progressDrawable2.getLevel()  /  100.0F))));
    }

    // Keys of length 16 hold strings, longer keys hold longs.
    public String getStoredValue(String key){
        if(key.length() == 16){
            return prefs.getString(key, "");
        }else{
            return String.valueOf(prefs.getLong(key, 0));
        }
    }
    public final void clearBackgrounds(Context context, View v) {
        try {
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    clearBackgrounds(context, ((ViewGroup) v).getChildAt(i));
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setBackgroundResource(0);
            }
        } catch (Exception e) {}
    }
    public void storeValue(String key, Object value){
        if(key.length() == 16){
            prefsEditor.putString(key, String.valueOf(value));
        }else if(key.length() > 16){
            prefsEditor.putLong(key, Long.parseLong(String.valueOf(value)));
        }
        prefsEditor.commit();
    }
    public void showFadeMessage(String txt, String subtxt){

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(750);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                messageLayout.setVisibility(View.INVISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(750);
        fadeIn.setAnimationListener(new AnimationEndListener(this, fadeOut));
        titleText.setText("<< " + txt +" >>");
        subtitleText.setText(subtxt);
        if(messageLayout.getVisibility() == View.INVISIBLE){
            messageLayout.startAnimation(fadeIn);
        }
    }

        public Button bVersion;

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
			String offerText="";
			if(!parts[4].equals("0"))
			{
				offerText= parts[2]+" fırsatından ("+parts[3]+" adet) "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(parts[4]))+" coins karşılığında yararlanmak istiyor musun?";
			}else{

				if(parts[5].equals("0"))
				{
					offerText=parts[2]+" fırsatından ("+parts[3]+" adet) ücretsiz yararlanmak istiyor musun?";
				}
				else
				{
					offerText=parts[2]+" fırsatından ("+parts[3]+" adet) "+parts[5]+" oyun kredisi karşılığında yararlanmak istiyor musun?";
				}

			}
			txtYazi.setText(offerText);

			bttamam.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {

					if(parts[4].equals("0"))
					{
						int magiccash = prefs.getInt("magiccash", 0);
						int bonuscash = prefs.getInt("bonuscash", 0);
						if((magiccash+bonuscash)>=Integer.parseInt(parts[5]))
						{
							JSONObject b=new JSONObject();
							try{
								b.put("firsat",parts[1]);
								b.put("sira",parts[0]);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							if(!loadingDialog.isShowing() && !isFinishing())
								loadingDialog.show();
							ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),b);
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
						JSONObject b=new JSONObject();
						try{	
							b.put("firsat",parts[1]);
							b.put("sira",parts[0]);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if(!loadingDialog.isShowing() && !isFinishing())
							loadingDialog.show();
						ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""),b);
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

	private void callSuperOnBackPressed()
	{
		super.onBackPressed();
	}

	// Members that app.ui classes read on the activity (ConnectionWatchdog, ItemDetailRunnable,
	// UpgradeItemListener, LoadingSequence, PeriodicUpdater, RewardAdClickListener,
	// SmsCodeVerifyListener, ImageCycler)
	public int failedConnectionChecks = 0;
	public Button listButton;
	public String progressLabel = "";
	public PercentRelativeLayout headerPanel;
	public ImageView imageSlot1;
	public ImageView attackScrollIcon;
	public TextView timerLabel;
	public long expiryTime = 0L;
	public Button sidebarButton;
	public RewardedAd rewardedAd;
	public String deviceModel = "";
	public EditText phoneInput;
	public short cyclingState = 0;
	public ImageView itemIconView1, itemIconView2, itemIconView3;
	public String itemGrade = "";
	public String[] kirmiziIcons, yesilIcons, maviIcons, turuncuIcons, gumusIcons, karaIcons, abyssgemIcons;
	public long cycleDelay = 0L;

	// The game screen's start: the layout with every view field bound, the encrypted
	// store Kologin wrote the character into, the sounds, billing, the item and skill tables, the dialogs, a button for
	// each dialog a player opens, one listener per server event, then the loading sequence.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConnectionHolder.serverConnection == null) { // opened from a notification with no login in this process
			startActivity(new Intent(this, Launcher.class));
			finish();
			return;
		}
		setContentView(R.layout.game_screen);
		appContext = getApplicationContext();
		bindViews();
		prefs = new EncryptedPrefs(appContext, ConnectionHolder.cipher.decryptOrNull(""), ConnectionHolder.cipher.decryptOrNull(""));
		prefsEditor = prefs.edit();
		premiumType = prefs.getInt("premiumtipi", 0);
		backgroundMusic = MediaPlayer.create(this, R.raw.intro_sound); // the game's only music
		battleMusic = MediaPlayer.create(this, R.raw.intro_sound);
		ambientMusic = MediaPlayer.create(this, R.raw.intro_sound);
		backgroundPlayer = new MediaPlayer();
		billingHelper = new c_2(this, "", this); // the licence key is hidden ("")
		pendingMessages = ArrayListMultimap.create();
		rewardedAd = loadAd(""); // the ad unit is hidden ("")
		itemDataMap = table("items.properties");
		skillData = table("skills.properties");
		// The icon lists of the chest grades ImageCycler shows (kirmizi, yesil; mavi, turuncu, gumus; kara; abyssgem),
		// without the hidden names (""), which name no drawable
		kirmiziIcons = primaryItemIcons;
		yesilIcons = secondaryItemIcons;
		maviIcons = turuncuIcons = gumusIcons = java.util.Arrays.stream(extendedItemIcons).filter(name -> !name.isEmpty()).toArray(String[]::new);
		karaIcons = sortedItemIcons;
		abyssgemIcons = java.util.Arrays.stream(craftingItemIcons).filter(name -> !name.isEmpty()).toArray(String[]::new);
		loadingDialog = dialog(R.layout.loading_dialog);
		shopDialog = dialog(R.layout.shop_dialog);
		coinsText = shopDialog.findViewById(R.id.coinsText);
		sellDialog = dialog(R.layout.sell_dialog);
		buyItemDialog = dialog(R.layout.buy_item_dialog);
		accessoryLevelDialog = dialog(R.layout.clan_dialog);
		upgradeLevelDialog = dialog(R.layout.secondary_dialog);
		itemPickerDialog = dialog(R.layout.coins_dialog);
		cardDialog = dialog(R.layout.card_dialog);
		skillTreeDialog = dialog(R.layout.skill_tree_dialog);
		messageDialog1 = dialog(R.layout.message_dialog);
		messageDialog2 = dialog(R.layout.message_dialog);

		findViewById(R.id.showRankDialog).setOnClickListener(v -> showRankDialog(this));
		findViewById(R.id.showClanDialog).setOnClickListener(v -> showClanDialog(this));
		findViewById(R.id.showMapDialog).setOnClickListener(v -> showMapDialog(this));
		findViewById(R.id.showPremiumStore).setOnClickListener(v -> showPremiumStore(this));
		findViewById(R.id.showShopDialog).setOnClickListener(v -> showShopDialog());
		findViewById(R.id.cardDialog).setOnClickListener(v -> cardDialog.show());
		findViewById(R.id.skillTreeDialog).setOnClickListener(v -> skillTreeDialog.show());
		findViewById(R.id.buyItemDialog).setOnClickListener(v -> buyItemDialog.show());
		actionButtonR.setOnClickListener(v -> showChatComposer(messageDialog1));
		actionButtonS.setOnClickListener(v -> showChatComposer(messageDialog2));
		// The gate icon opens the zone map with its gate list, and on the map goes back to town (as Back on the map
		// does); in a battle it ends the battle (as Back does) and goes back to town. Git (zoneButtonB) takes the player
		// to the gate chosen there. Back on the chat lists (backIcon) closes them, and the same icon opens them again.
		gateIcon.setOnClickListener(v -> {
			if (monsterPanel.getVisibility() == View.VISIBLE) {
				endBattle();
				resetTownView();
			} else if (mapPanel.getVisibility() == View.VISIBLE) {
				resetTownView(); // resetTownView also hides the map panel
			} else {
				mainPanel.setVisibility(View.INVISIBLE);
				mapPanel.setVisibility(View.VISIBLE);
			}
		});
		zoneButtonB.setOnClickListener(v -> {
			if (selectedGateId == 0) return; // no gate chosen: there is no zone 0 to go to
			currentZone = selectedGateId;
			backgroundLayout.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("zonebg_" + currentZone, "drawable", appContext.getPackageName())));
			townLabel.setText(selectedGateName);
			sendZoneRequest();
		});
		backIcon.setOnClickListener(v -> {
			int shown = playerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
			playerList.setVisibility(shown);
			chatList.setVisibility(shown);
			inventoryList.setVisibility(View.INVISIBLE);
		});
		findViewById(R.id.show_questPanel).setOnClickListener(v -> { // the election view, over the town as the item screens are
			setTownVisibility(View.INVISIBLE);
			questPanel.setVisibility(View.VISIBLE);
		});
		for (int job : new int[] {R.id.job1, R.id.job2, R.id.job3, R.id.job4}) {
			findViewById(job).setOnClickListener(v -> showJobChangeConfirm(this, Integer.parseInt(v.getTag().toString()), ((Button) v).getText().toString()));
		}

		cardDialog.findViewById(R.id.yeniOyun).setOnClickListener(v -> resetCards());
		// The election's phone-code vote:
		// btnx has the code sent to phoneInput's number, btn1 signs in with the code typed into smsCode.
		btnx.setOnClickListener(v -> {
			v.setEnabled(false);
			deviceModel = Build.MODEL;
			androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			FirebaseAuth.getInstance().verifyPhoneNumber(phoneInput.getText().toString());
		});
		btn1.setOnClickListener(v -> {
			Task<AuthResult> signIn = FirebaseAuth.getInstance().signInWithCode(((EditText) findViewById(R.id.smsCode)).getText().toString());
			signIn.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new app.ui.PhoneAuthCompleteListener(this));
			signIn.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new app.ui.SmsCodeVerifyListener(this));
		});

		// Server data: each event is named after the member it feeds (the names are hidden); see DESIGN.md.
		listen("rankOneData", p -> rankOneData = new JSONObject(p));
		listen("rankTwoData", p -> rankTwoData = new JSONObject(p));
		listen("rankThreeData", p -> rankThreeData = new JSONObject(p));
		listen("rankFourData", p -> rankFourData = new JSONObject(p));
		listen("rankEntries", p -> { fill(rankEntries, p, () -> new RankEntry(null, null, null, null, null, null, null)); showRankDialog(this); });
		listen("clanEntries", p -> { fill(clanEntries, p, ClanEntry::new); showClanDialog(this); });
		listen("mapEntries", p -> { fill(mapEntries, p, () -> new MapRankEntry(null, null, null)); showMapDialog(this); });
		listen("premiumItems", p -> { fill(premiumItems, p, () -> new PremiumItem(null, null, null, null, null, null)); showPremiumStore(this); });
		listen("itemCounts", p -> {
			org.json.JSONObject prices = new org.json.JSONObject(p);
			itemCounts = new JSONObject();
			for (java.util.Iterator<String> keys = prices.keys(); keys.hasNext(); ) {
				String key = keys.next();
				itemCounts.put(key, prices.getString(key));
			}
		});
		listen("showOfferDialog", p -> showOfferDialog(p));
		listen("showMessageBox", p -> { JSONObject o = new JSONObject(p); showMessageBox(o.getString("message"), o.getString("balloontext"), o.getInt("okbutton"), o.getInt("operation"), o.getInt("cancelbutton")); });
		listen("resetScreen", p -> { JSONObject o = new JSONObject(p); resetScreen(o.getString("strMessage"), o.getString("strTag")); });
		listen("showFadeMessage", p -> { JSONObject o = new JSONObject(p); showFadeMessage(o.getString("txt"), o.getString("subtxt")); });
		listen("showItemDetailsByCode", p -> showItemDetailsByCode(p));
		listen("playJackpot", p -> playJackpot(Integer.parseInt(p)));
		listen("revealCard", p -> { // {kartsirasi, item<N>_icon, item<N>_itemname, item<N>_itemcount for N = 1..4}
			org.json.JSONObject reveal = new org.json.JSONObject(p);
			for (int i = 1; i < 5; i++) {
				cardDialog.findViewById(getResources().getIdentifier("item" + i + "_icon", "id", getPackageName())).setBackgroundResource(
						getResources().getIdentifier(reveal.getString("item" + i + "_icon"), "drawable", getPackageName()));
				for (String text : new String[] {"_itemname", "_itemcount"}) {
					((TextView) cardDialog.findViewById(getResources().getIdentifier("item" + i + text, "id", getPackageName()))).setText(reveal.getString("item" + i + text));
				}
			}
			loadingDialog.dismiss();
			revealCard(reveal.getInt("kartsirasi"));
		});
		listen("showTp", p -> showTp(Integer.parseInt(p)));
		listen("saveCoins", p -> saveCoins(Long.parseLong(p)));
		listen("addCoins", p -> addCoins(Long.parseLong(p)));
		listen("deductKoCoins", p -> deductKoCoins(Long.parseLong(p)));
		listen("chatMessages", p -> { JSONObject o = new JSONObject(p); addChatMessage(o.getString("text"), o.getString("color")); });
		listen("pendingMessages", p -> {
			String[] parts = p.split("#", 2);
			pendingMessages.put(parts[0], new String[] {parts[0], parts[1], "1"});
			refreshList();
			okunacakPmSayisi.setText(String.valueOf(++pmyan));
			okunacakPmSayisi.setVisibility(View.VISIBLE);
		});
		listen("itemGrade", p -> { itemGrade = p; cyclingState = 1; cycleDelay = 100; new Handler().post(new app.ui.ImageCycler(this)); });
		listen("cyclingState", p -> cyclingState = Short.parseShort(p));

		listen("playerList", p -> { List<app.ui.ChatMessage> rows = new ArrayList<app.ui.ChatMessage>(); fill(rows, p, () -> new app.ui.ChatMessage(null, null, null, null, null, null, null, null, null, null, null, null)); playerList.setAdapter(new app.ui.ChatMessageAdapter(this, rows)); });
		listen("muteList", p -> { List<app.ui.MuteListEntry> rows = new ArrayList<app.ui.MuteListEntry>(); fill(rows, p, () -> new app.ui.MuteListEntry(null, null, null)); showList(new app.ui.MuteListAdapter(this, rows)); });
		listen("clanMembers", p -> { List<app.ui.ClanMember> rows = new ArrayList<app.ui.ClanMember>(); fill(rows, p, () -> new app.ui.ClanMember(null, null, null, null, null)); showList(new app.ui.ClanMemberAdapter(this, rows)); });
		listen("quests", p -> { List<app.ui.QuestData> rows = new ArrayList<app.ui.QuestData>(); fill(rows, p, () -> new app.ui.QuestData(null, null, null, null, null, null)); showList(new app.ui.QuestListAdapter(this, rows)); });
		listen("questRewards", p -> { List<app.ui.QuestItem> rows = new ArrayList<app.ui.QuestItem>(); fill(rows, p, () -> new app.ui.QuestItem(null, null)); showList(new app.ui.QuestAdapter(this, rows)); });
		listen("currentZone", p -> currentZone = Short.parseShort(p));
		listen("townListView", p -> { List<app.ui.MonsterListEntry> monsters = new ArrayList<app.ui.MonsterListEntry>(); fill(monsters, p, () -> new app.ui.MonsterListEntry(null, null, null, null, null)); townListView.setAdapter(new app.ui.MonsterListAdapter(this, monsters)); });
		listen("monsterNameText", p -> monsterNameText.setText(p));
		listen("dropitemal", p -> { View drop = findViewById(R.id.dropitemal); drop.setTag(p); drop.setEnabled(true); drop.setVisibility(View.VISIBLE); });
		listen("updateManaDisplay", p -> { prefsEditor.putInt("currentmana", Integer.parseInt(p)).commit(); updateManaDisplay(); });
		listen("updateProgressBar", p -> { String[] values = p.split("#"); currentValue = Integer.parseInt(values[0]); maxValue = Integer.parseInt(values[1]); updateProgressBar(); });
		listen("adayid", p -> { String[] ids = p.split("#"); for (int i = 0; i < ids.length; i++) ((TextView) findViewById(getResources().getIdentifier("adayid" + (i + 1), "id", getPackageName()))).setText(ids[i]); });
		listen("hasVoted", p -> hasVoted = Boolean.parseBoolean(p));
		listen("innHostess", p -> { List<app.ui.InnHostessItem> rows = new ArrayList<app.ui.InnHostessItem>(); fill(rows, p, () -> new app.ui.InnHostessItem(null, null, null, null, null)); showList(new app.ui.InnHostessAdapter(this, rows)); });
		listen("marketItems", p -> { List<app.ui.MarketItem> rows = new ArrayList<app.ui.MarketItem>(); fill(rows, p, () -> new app.ui.MarketItem(null, null, null, null, null, null, null)); showList(new app.ui.MarketListAdapter(this, rows)); });
		listen("merchantItems", p -> { List<app.ui.MerchantItem> rows = new ArrayList<app.ui.MerchantItem>(); fill(rows, p, app.ui.MerchantItem::new); showMerchants(new app.ui.MerchantItemAdapter(this, rows)); });
		listen("yeni", p -> { org.json.JSONObject items = new org.json.JSONObject(p); yeni = new java.util.HashMap<String, String>(); for (String key : (Iterable<String>) items::keys) yeni.put(key, items.getString(key)); listedoldur(); });
		// The trade screen over the town (hidden while it shows, as the item screens hide it), and back; its Kapat
		// (backButton2, top right) sends the trade's tag and closes it back to town.
		listen("bottomLayout", p -> {
			setTownVisibility("1".equals(p) ? View.INVISIBLE : View.VISIBLE);
			if ("1".equals(p)) showItemScreen(bottomLayout); else bottomLayout.setVisibility(View.INVISIBLE);
		});
		backButton2.setOnClickListener(v -> {
			ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), String.valueOf(v.getTag()));
			resetTownView();
		});
		bindItemScreens();

		refreshPremiumStatus();
		showLoadingScreen();
		if (!prefs.getString("kurallariokudum", "1").equals("1.002")) {
			Dialog rules = dialog(R.layout.yeniyukleme);
			rules.setCancelable(false);
			rules.findViewById(R.id.kurallarikaydet).setOnClickListener(new app.ui.AcceptRulesClick(this, rules));
			rules.show();
		}
	}

	/** actionButtonR/S: the chat composer (messageDialog1/2, which openPrivateMessage also uses for a new PM): Gönder
	 *  sends the typed line to the server as a chat message, Vazgeç closes. */
	private void showChatComposer(final Dialog composer) {
		final EditText line = composer.findViewById(R.id.mesajicerik);
		((TextView) composer.findViewById(R.id.textYazi)).setText("Göndermek istediğin mesajı yaz");
		composer.findViewById(R.id.iptal).setOnClickListener(v -> composer.dismiss());
		composer.findViewById(R.id.tamam).setOnClickListener(v -> {
			if (line.getText().toString().trim().matches("")) {
				Toast.makeText(this, "Mesaj yaz", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject message = new JSONObject();
			try {
				message.put("Message", filterProfanity(line.getText().toString()));
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), message);
			line.setText("");
			composer.dismiss();
		});
		composer.show();
	}

	/** A server event's payload (its first argument as text) handed to the member it feeds. */
	private interface Feed {
		void on(String payload) throws org.json.JSONException;
	}

	/** One listener for the server event; like Kologin's, it runs on the UI thread. */
	private void listen(String event, final Feed member) {
		ConnectionHolder.serverConnection.on(event, new Emitter.Listener() {
			@Override
			public void call(final Object... args) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							member.on(args.length == 0 ? "" : String.valueOf(args[0]));
						} catch (org.json.JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

	/** Refills the list from a JSON array of rows; a row's keys are the names of the entry's fields. */
	private <T> void fill(List<T> list, String rows, java.util.function.Supplier<T> newEntry) throws org.json.JSONException {
		org.json.JSONArray array = new org.json.JSONArray(rows);
		list.clear();
		for (int i = 0; i < array.length(); i++) {
			T entry = newEntry.get();
			org.json.JSONObject row = array.getJSONObject(i);
			for (java.lang.reflect.Field field : entry.getClass().getFields()) {
				if (row.has(field.getName())) {
					set(field, entry, row.getString(field.getName()));
				}
			}
			list.add(entry);
		}
	}

	/** Binds each view field to the game layout's view whose id is the field's name (a bar's field to its clip). */
	private void bindViews() {
		for (java.lang.reflect.Field field : MainActivity.class.getFields()) {
			int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
			View view = id == 0 ? null : findViewById(id);
			Object value = view != null && field.getType() == ClipDrawable.class ? view.getBackground() : view;
			if (field.getType().isInstance(value)) {
				set(field, this, value);
			}
		}
	}

	private static void set(java.lang.reflect.Field field, Object owner, Object value) {
		try {
			field.set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A game data table from src/main/assets: one key=value line per entry. */
	private Map<String, String> table(String file) {
		java.util.Properties entries = new java.util.Properties();
		try (java.io.Reader in = new InputStreamReader(getAssets().open(file), "UTF-8")) {
			entries.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Map<String, String> table = new java.util.HashMap<String, String>();
		for (String key : entries.stringPropertyNames()) {
			table.put(key, entries.getProperty(key));
		}
		return table;
	}

	private Dialog dialog(int layout) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // the screen's width
		return dialog;
	}
}
