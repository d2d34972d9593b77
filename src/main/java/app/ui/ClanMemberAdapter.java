/*
 * Feeds a list of clan members into a list widget, one inflated row per member. The adapter keeps
 * the caller's list itself rather than a copy, so count and items follow later changes to that
 * list once the widget refreshes. Each row shows the member's name, a role label, the level and a
 * job icon, and inactive members are drawn in grey.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.braravik.chiefofknights.R;

import java.util.List;

import app.util.AppUtils;

public class ClanMemberAdapter extends BaseAdapter {
    /**
     * Shared with the caller; every position indexes straight into it.
     */
    public List<ClanMember> members;
    public LayoutInflater inflater;
    /**
     * These row view fields are overwritten on every getView call, so they only ever point at the
     * most recently built row.
     */
    public TextView nameView;
    public ImageView jobIcon;
    public TextView roleView;
    public TextView levelView;
    public PercentRelativeLayout row;

    public ClanMemberAdapter(Activity activity, List<ClanMember> members) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever members are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the convertView passed in is replaced rather
        // than reused.
        convertView = inflater.inflate(R.layout.clan_uyeleri, null);
        ClanMember member = members.get(position);

        nameView = (TextView) convertView.findViewById(R.id.strcharid);
        roleView = (TextView) convertView.findViewById(R.id.yetki);
        levelView = (TextView) convertView.findViewById(R.id.level);
        jobIcon = (ImageView) convertView.findViewById(R.id.job);
        row = (PercentRelativeLayout) convertView.findViewById(R.id.clanuyesi);

        Context ctx = levelView.getContext();
        // The resource name is "job" followed by the member's job value, so job 3 gives "job3",
        // looked up as a drawable.
        jobIcon.setBackgroundDrawable(AppUtils.loadDrawable(ctx, ctx.getResources(),
            AppUtils.startMessage("job").append(member.job).toString(), "drawable",
            ctx.getResources()));

        nameView.setText(member.name);
        // The row carries the member name as its tag, so the name can be read back from the view
        // later.
        row.setTag(member.name);

        // Ranks other than "1", "2" or "3" leave the role text as the layout defines it.
        if (member.rank.equals("1")) {
            roleView.setText("Lider");
        } else if (member.rank.equals("2")) {
            roleView.setText("Asistan");
        } else if (member.rank.equals("3")) {
            roleView.setText("Üye");
        }

        levelView.setText(member.level);

        // Grey out inactive members
        if (member.status.equals("0")) {
            // Only status "0" changes the colours; any other status keeps the layout's default
            // text colours.
            nameView.setTextColor(Color.parseColor("#FF9A9A9A"));
            levelView.setTextColor(Color.parseColor("#FF9A9A9A"));
            roleView.setTextColor(Color.parseColor("#FF9A9A9A"));
        }

        return convertView;
    }
}
