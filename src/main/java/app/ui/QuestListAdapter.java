/*
 * Supplies QuestData rows to a list view. Each getView call inflates a new row and sets the quest
 * icon by drawable name, the name, the minimum level and the description. It tags both buttons
 * with the quest id and sets the process button's label and enabled state from the quest status.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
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

public class QuestListAdapter extends BaseAdapter {
    /**
     * These view fields hold only the row built by the latest getView call.
     */
    public LayoutInflater inflater;
    public List<QuestData> quests;
    public TextView nameView, descView, levelView;
    public Button processButton, rewardsButton;
    public ImageView questImageView;

    public QuestListAdapter(Activity activity, List<QuestData> quests) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.quests = quests;
    }

    @Override
    public int getCount() {
        return this.quests.size();
    }

    @Override
    public Object getItem(int position) {
        return this.quests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not quest ids; the quest id travels in the button tags instead.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.inflater.inflate(R.layout.quest_list_layout, null);

        QuestData quest = this.quests.get(position);

        this.nameView = rowView.findViewById(R.id.questname);
        this.levelView = rowView.findViewById(R.id.questleveltext);
        this.descView = rowView.findViewById(R.id.questdesc);
        this.questImageView = rowView.findViewById(R.id.questimage);
        this.rewardsButton = rowView.findViewById(R.id.questrewards);
        this.processButton = rowView.findViewById(R.id.questprocess);

        Context context = this.questImageView.getContext();
        // The icon is resolved from the quest's image name as a drawable resource.
        this.questImageView.setBackgroundDrawable(AppUtils.getDrawableByName(context, context.getResources(), quest.questImage, "drawable", context.getResources()));

        this.nameView.setText(quest.questName); //questName
        // For example, level "20" renders as "Level: 20+".
        this.levelView.setText(AppUtils.newBuilder("Level: ").append(quest.questLevel).append("+").toString()); //questLevel
        this.descView.setText(quest.questDesc); //questDesc
        // Both tags hold the quest id, so either clicked button identifies its quest.
        this.processButton.setTag(quest.questId);
        this.rewardsButton.setTag(quest.questId);

        // Status 1 (take) and 2 (progress) keep the button enabled. Status 3 (completed) and 4
        // (level too low) disable it, and any other value disables it while keeping the layout's
        // default text.
        if (quest.questStatus.equals("1")) { //take quest
            this.processButton.setText("Görevi Al");
        } else if (quest.questStatus.equals("2")) {
            this.processButton.setText("Durum");
        } else {
            this.processButton.setEnabled(false);
            if (quest.questStatus.equals("3")) {
                this.processButton.setText("Tamamlandı");
            } else if (quest.questStatus.equals("4")) {
                this.processButton.setText("Level Yetersiz");
            }
        }

        return rowView;
    }
}
