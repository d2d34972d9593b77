/*
 * Binds monster entries to list rows, each showing a name, an image, an HP bar scaled to the
 * monster's current health and an attack button tagged with the monster id. Like the clan adapter,
 * it keeps the caller's list and inflates a new row on every call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.util.List;

import app.util.AppUtils;

public class MonsterListAdapter extends BaseAdapter {
    public List<MonsterListEntry> monsters;
    public LayoutInflater inflater;
    public TextView nameView;
    public ImageView monsterImage;
    public Button attackButton;
    public ImageView hpBarImage;
    /**
     * Clip drawable of the last bound row's HP bar, replaced on every getView.
     */
    public ClipDrawable hpDrawable;

    public MonsterListAdapter(Activity activity, List<MonsterListEntry> monsters) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.monsters = monsters;
    }

    @Override
    public int getCount() {
        return monsters.size();
    }

    @Override
    public Object getItem(int position) {
        return monsters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.monster_list_layout, null);
        MonsterListEntry entry = monsters.get(position);

        nameView = (TextView) convertView.findViewById(R.id.monstername);
        monsterImage = (ImageView) convertView.findViewById(R.id.monsterimage);
        attackButton = (Button) convertView.findViewById(R.id.monsterattack);
        hpBarImage = (ImageView) convertView.findViewById(R.id.monsterlisthpbar);
        hpDrawable = (ClipDrawable) hpBarImage.getDrawable();

        // Scale the current HP into the ClipDrawable level range (0-10000), dropping the fraction
        float maxHp = Float.parseFloat(entry.maxHp + "F");
        float currentHp = Float.parseFloat(entry.currentHp + "F");
        // Level is 10000 / max * current, cut at the decimal point. With max 200 and current 50,
        // the product is 2500.0, so level 2500 shows a quarter of the bar.
        hpDrawable.setLevel(Integer.parseInt(
            String.valueOf((10000.0f / maxHp) * currentHp).substring(0,
                String.valueOf((10000.0f / maxHp) * currentHp).indexOf('.'))));

        Context ctx = monsterImage.getContext();
        // The image resource name is "monster_" followed by the entry's imageName.
        monsterImage.setBackgroundDrawable(AppUtils.loadDrawable(ctx,
            ctx.getResources(), AppUtils.startMessage("monster_").append(entry.imageName).toString(), "drawable",
            ctx.getResources()));

        nameView.setText(entry.name);
        // The attack button carries the entry id as its tag, so the id can be read back from the
        // button view.
        attackButton.setTag(entry.id);

        return convertView;
    }
}
