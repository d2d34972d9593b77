/*
 * Restores the activity's panel widgets, then opens a preview dialog for the next upgrade level of
 * the item named under activity.pendingUpgrade. The stored item name drives both the icon drawable
 * and the lookup in activity.itemDataMap, together with the current upgrade count plus one. The
 * '#'-separated record found there supplies the grade, name, job code, slot code and TP shown in
 * the dialog. pendingUpgrade, prefs and itemDataMap must be populated before this runs.
 */
package app.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

import app.util.AppUtils;

public class ItemDetailRunnable implements Runnable {
    public final MainActivity activity;

    public ItemDetailRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Puts the panel controls and indicators back into their enabled and visible state before
        // the preview opens.
        activity.craftSubPanel.setEnabled(true);
        activity.mapIconTop.setVisibility(View.INVISIBLE);
        AppUtils.applyBackground(activity, R.drawable.itembasmanormal, activity.itemIcon);
        // Each scroll marker reappears only when its used flag is exactly 1; any other value
        // leaves it as it was.
        if (activity.chiefScrollUsed == 1) {
            activity.chiefScrollSlot.setVisibility(View.VISIBLE);
        }
        if (activity.upgradeScrollUsed == 1) {
            activity.rankIconEdge.setVisibility(View.VISIBLE);
        }
        activity.actionButtonW.setEnabled(true);
        activity.confirmButton.setEnabled(true);
        activity.listButton.setEnabled(true);
        activity.rankIconFar.setVisibility(View.VISIBLE);
        activity.upgradeItemName.setVisibility(View.VISIBLE);
        activity.slotTextFive.setVisibility(View.VISIBLE);

        // The new dialog replaces the reference held on the activity, which the close button below
        // dismisses through that field.
        activity.itemDetailDialog = new Dialog(activity);
        activity.itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.itemDetailDialog.setContentView(R.layout.itemdetay);
        activity.itemDetailDialog.setCancelable(true);
        activity.itemDetailDialog.show();
        // Views are looked up after setContentView, which is what makes them findable in the
        // dialog.
        Button closeButton = (Button) activity.itemDetailDialog.findViewById(R.id.detaykapa);
        TextView itemTuru = (TextView) activity.itemDetailDialog.findViewById(R.id.itemtur);
        TextView itemIsmi = (TextView) activity.itemDetailDialog.findViewById(R.id.itemismi);
        TextView nomalozellik = (TextView) activity.itemDetailDialog.findViewById(R.id.normalozellik);
        TextView nereLik = (TextView) activity.itemDetailDialog.findViewById(R.id.nerelik);
        TextView hangiJob = (TextView) activity.itemDetailDialog.findViewById(R.id.hangijob);
        TextView kacTPVer = (TextView) activity.itemDetailDialog.findViewById(R.id.tecrubepuani);
        ImageView iconunuKoyacak = (ImageView) activity.itemDetailDialog.findViewById(R.id.itemicon);
        Resources appResources = activity.getResources();
        Resources pckResources = activity.appContext.getResources();
        // The pendingUpgrade preference holds the item's base name; "null" is the fallback when
        // nothing is stored.
        String iconName = activity.prefs.getString(activity.pendingUpgrade, "null");

        iconunuKoyacak.setBackgroundDrawable(AppUtils.getDrawableByName(activity.appContext, pckResources, iconName, "drawable", appResources));
        closeButton.setText("Önizlemeyi Kapat");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.itemDetailDialog.dismiss();
            }
        });

        // These defaults stay empty if a code matches no branch below, leaving that label blank.
        String hangiJobTR = "";
        String nereLikTR = "";
        String hangiTurTR = "";
        // item data of the next upgrade level, fields separated by '#'
        String itemBilgi = (String) AppUtils.getMapValue(new StringBuilder().append(activity.prefs.getString(activity.pendingUpgrade, "null")), activity.prefs.getInt(activity.pendingUpgrade + "count", 0) + 1, "", activity.itemDataMap);
        // getMapValue gets the stored name and the current count plus one. For example, a stored
        // count of 3 fetches the +4 record. Fields used are 3 grade, 4 name, 6 job code, 7 slot
        // code and 8 TP; a record with fewer than nine fields throws
        // ArrayIndexOutOfBoundsException.
        String[] itemFields = itemBilgi.split("#");
        hangiTurTR = "Önizleme alanıdır. (" + itemFields[3].toString() + " Item)";
        // The title shows the preview level, so a count of 3 renders as "Name (+4)".
        itemIsmi.setText(itemFields[4].toString() + " (+" + (activity.prefs.getInt(activity.pendingUpgrade + "count", 0) + 1) + ")");
        itemTuru.setText(hangiTurTR);
        nomalozellik.setText("Önizleme alanıdır");

        // The grade label colour is fixed; only the name is recoloured below, and only for Unique
        // items.
        itemTuru.setTextColor(Color.parseColor("#f4f4f4"));
        // Job codes 1 to 4 name a single job, 5 covers two jobs and 6 covers all jobs.
        if (itemFields[6].equals("1")) { //Warrior
            hangiJobTR = "Warrior";
        } else if (itemFields[6].equals("2")) { //Rogue
            hangiJobTR = "Rogue";
        } else if (itemFields[6].equals("3")) { //Mage
            hangiJobTR = "Mage";
        } else if (itemFields[6].equals("4")) { //Priest
            hangiJobTR = "Priest";
        } else if (itemFields[6].equals("5")) { //Warrior & Priest
            hangiJobTR = "War & Pri";
        } else if (itemFields[6].equals("6")) { //all jobs
            hangiJobTR = "Tüm Joblar";
        }

        // Slot codes are sparse: 3, 6 and 12 have no branch, so those codes and any unknown code
        // leave the slot label empty.
        if (itemFields[7].equals("1")) { //küpe
            nereLikTR = "Küpe";
        } else if (itemFields[7].equals("2")) { //kafalik
            nereLikTR = "Kafalık";
        } else if (itemFields[7].equals("4")) { //kolye
            nereLikTR = "Kolye";
        } else if (itemFields[7].equals("5")) { //gogus
            nereLikTR = "Göğüslük";
        } else if (itemFields[7].equals("7")) { //sağ el
            nereLikTR = "Sadece Sağ El";
        } else if (itemFields[7].equals("8")) { //kemer
            nereLikTR = "Kemer";
        } else if (itemFields[7].equals("9")) { //sol el
            nereLikTR = "Sadece Sol El";
        } else if (itemFields[7].equals("10")) { //Yuzuk
            nereLikTR = "Yüzük";
        } else if (itemFields[7].equals("11")) { //Donluk
            nereLikTR = "Donluk";
        } else if (itemFields[7].equals("13")) { //Kolluk
            nereLikTR = "Kolluk";
        } else if (itemFields[7].equals("14")) { //Ayakligi
            nereLikTR = "Ayaklık";
        } else if (itemFields[7].equals("15")) { //CiftEllikler
            nereLikTR = "Çift El";
        } else if (itemFields[7].equals("16")) { //CiftEllikler Sadece Sag
            nereLikTR = "Çift El [Sadece Sağ]";
        } else if (itemFields[7].equals("17")) { //CiftEllikler Sadece Sol
            nereLikTR = "Çift El [Sadece Sol]";
        }

        hangiJob.setText(hangiJobTR);
        nereLik.setText(nereLikTR);
        // Field 8 must be a plain integer string or Long.parseLong throws NumberFormatException;
        // the activity's formatNumber renders it before the TP suffix.
        kacTPVer.setText(activity.formatNumber(Long.parseLong(itemFields[8])) + " TP");


        // Unique-grade items get their own name colour; every other grade keeps the layout's
        // default.
        if (itemFields[3].toString().equals("Unique")) {
            itemIsmi.setTextColor(Color.parseColor("#DEC77B"));
        }
    }
}
