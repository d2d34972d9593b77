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
import app.ui.RankEntry2;
import app.ui.RankListAdapter2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements c_2.c_3, OnItemSelectedListener {

    public static final int ZERO_CONSTANT = 0;

    public ListView mapList;

    public ListView clanList;

    public ListView rankList;

    public Button actionButton;

    public Dialog loadingDialog;

    public RankListAdapter rankAdapter;

    public ClanRankAdapter clanAdapter;

    public RankListAdapter2 mapAdapter;

    public ImageView iconTwo;

    public ImageView firstEquipIcon;

    public ImageView iconThree;

    public ImageView rankIconEdge;

    public ImageView rankIconEdge2;

    public ImageView mapIconExtra;

    public Context appContext;

    public ImageView chiefScrollSlot;

    public ImageView itemIcon;

    public e.b.c_2 rankOneData;

    public ImageView mapIconTop;

    public e.b.c_2 rankTwoData;

    public ImageView clanIconRight;

    public e.b.c_2 rankThreeData;

    public ImageView rankIconFar;

    public e.b.c_2 rankFourData;

    public ImageView rankIconCenter;

    public boolean soundEnabled = true;

    public List<RankEntry> rankEntries = new ArrayList<RankEntry>();
    public List<ClanEntry> clanEntries = new ArrayList<ClanEntry>();
    public List<RankEntry2> mapEntries = new ArrayList<RankEntry2>();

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
            int position = activity.pendingPosition;
            activity.runPrimaryTask(activity.selectedSlot);
        }
    };
    public Handler secondaryHandler = new Handler();
    public Runnable secondaryTask = new Runnable() {
        @Override
        public void run() {
            MainActivity activity = MainActivity.this;
            int position = activity.pendingPosition;
            activity.runSecondaryTask(activity.selectedSlot);
        }
    };

    public boolean dialogPending = false;

    public int retryCount = 0;

    public static void showRankDialog(MainActivity activity) { 
		if(activity.rankEntries.size()==0){
		    ConnectionHolder.requestSender.send(ConnectionHolder.requestFactory.create(""),"1");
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
				rank1job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankOneData.a("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank2job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankTwoData.a("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank3job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankThreeData.a("Job").toString(),"drawable", activity.appContext.getPackageName())));
				rank4job.setBackgroundDrawable(activity.getResources().getDrawable(activity.appContext.getResources().getIdentifier("avatarjob"+activity.rankFourData.a("Job").toString(),"drawable", activity.appContext.getPackageName())));
				
				rank1tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankOneData.a("TecrubePuani").toString())));
                rank2tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankTwoData.a("TecrubePuani").toString())));
                rank3tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankThreeData.a("TecrubePuani").toString())));
                rank4tp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(activity.rankFourData.a("TecrubePuani").toString())));

                rank1id.setText(activity.rankOneData.a("strCharID").toString());
				rank2id.setText(activity.rankTwoData.a("strCharID").toString());
				rank3id.setText(activity.rankThreeData.a("strCharID").toString());
				rank4id.setText(activity.rankFourData.a("strCharID").toString());

                if (activity.rankOneData.a("King").toString().equals("1")) {
                    rank1id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankTwoData.a("King").toString().equals("1"))                
                {
                        rank2id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankThreeData.a("King").toString().equals("1"))
                {
                       rank3id.setTextColor(Color.parseColor("#f4f4f4"));
                }else if(activity.rankFourData.a("King").toString().equals("1"))
                {
                       rank4id.setTextColor(Color.parseColor("#f4f4f4"));
                }

				rank1id.setOnClickListener( new Slot1CharClickListener(activity));
				rank2id.setOnClickListener( new Slot2CharClickListener(activity));
				rank3id.setOnClickListener( new Slot3CharClickListener(activity));
				rank4id.setOnClickListener( new Slot4CharClickListener(activity));
				
				rank1level.setText(activity.rankOneData.a("tLevel").toString());
				rank2level.setText(activity.rankTwoData.a("tLevel").toString());
				rank3level.setText(activity.rankThreeData.a("tLevel").toString());
				rank4level.setText(activity.rankFourData.a("tLevel").toString());

				activity.rankList = (ListView)dialog.findViewById(R.id.liste);	
		              RankListAdapter rankAdapter = activity.rankAdapter = new RankListAdapter(activity, activity.rankEntries);
				activity.rankList.setAdapter(rankAdapter);
				
			} catch (e.b.b_2 e) {
				e.printStackTrace();
			}
		}
	}

public static void showClanDialog(MainActivity activity) { 
		if(activity.clanEntries.size()==0){
		     ConnectionHolder.requestSender.send(ConnectionHolder.requestFactory.create(""),"1");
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
	              ClanRankAdapter clanAdapter = activity.clanAdapter = new ClanRankAdapter(activity, activity.clanEntries);
			activity.clanList.setAdapter(clanAdapter);
		}
	}


public static void showMapDialog(MainActivity activity) { 
		if(activity.mapEntries.size()==0){
		    	ConnectionHolder.requestSender.send(ConnectionHolder.requestFactory.create(""),"1");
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
	              RankListAdapter2 mapAdapter = activity.mapAdapter = new RankListAdapter2(activity, activity.mapEntries);
			activity.mapList.setAdapter(mapAdapter);
		}
	}

}
