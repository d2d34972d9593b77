/*
 * Builds chat rows for a list view. For each position, getView inflates messages_items, binds one
 * ChatMessage and picks a style: notice, king, or a normal message. For a normal message,
 * mainFlag, subFlag and hideName decide how the name is drawn. The count, items and ids come
 * straight from the list given to the constructor. The view fields are scratch slots overwritten
 * by every getView call, not per-row state.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;


import com.braravik.chiefofknights.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.List;
import androidx.core.content.res.ResourcesCompat;

/**
 * These fields point at the views of the row built most recently.
 */
public class ChatMessageAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<ChatMessage> items;
    public TextView senderView;
    public TextView clanView;
    public View clanButtonView;
    public TextView messageView;
    public ImageView jobImage;
    public ImageView symbolImage;
    public ShimmerTextView shimmerText;
    public LinearLayout messageLayout;
    public TextView levelView;
    public Typeface typeface;

    public ChatMessageAdapter(Activity activity, List<ChatMessage> items) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int location) {
        return this.items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row starts from
        // the layout defaults. The code below only turns views visible or gone, never back.
        convertView = this.inflater.inflate(R.layout.messages_items, null);

        this.shimmerText = convertView.findViewById(R.id.shimmer_tv);
        // Each row gets its own Shimmer: a 5-second left-to-right sweep.
        final Shimmer shimmer = new Shimmer();
        shimmer.start(this.shimmerText);
        shimmer.setDuration(5000).setStartDelay(0).setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
        // Cancels the shimmer when the row's text view is detached from the window.
        this.shimmerText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {}
            public void onViewDetachedFromWindow(View v) { shimmer.cancel(); } // a row that leaves the list stops shimmering
        });

        this.clanView = convertView.findViewById(R.id.clanadi);
        this.clanButtonView = convertView.findViewById(R.id.clanbaskani);
        this.senderView = convertView.findViewById(R.id.mesajyazan);
        this.symbolImage = convertView.findViewById(R.id.symbol);
        this.messageView = convertView.findViewById(R.id.mesaj);
        this.levelView = convertView.findViewById(R.id.charLevel);
        this.jobImage = convertView.findViewById(R.id.jobimage);
        this.messageLayout = convertView.findViewById(R.id.messagelayout);

        // getting message data row
        Context context = this.senderView.getContext();

        // The job icon below is the drawable named "job" plus jobId; jobId "3" loads job3.
        ChatMessage message = this.items.get(position);

        // set jobImage
        this.jobImage.setBackgroundDrawable(
                AppUtils.loadDrawable(context, context.getResources(), "job" + message.jobId, "drawable",
                        context.getResources()));

        // set messagelayout tag
        this.messageLayout.setTag(message.type);

        // The font is looked up again for every row.
        this.typeface = ResourcesCompat.getFont(context, R.font.bariol);
        this.senderView.setTypeface(this.typeface);
        this.shimmerText.setTypeface(this.typeface);

        // setting mesaj text
        this.messageView.setText(message.text);

        // setting clan adi
        if (!message.clanName.equals(""))
        {
            // An empty clanName leaves clanView as the layout sets it.
            this.clanView.setText(message.clanName);
            this.clanView.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" shows the clan button.
        if (message.showClanButton.equals("1"))
        {
            this.clanButtonView.setVisibility(View.VISIBLE);
        }

        // if message type notice
        if (message.type.equals("notice_notice"))
        {
            // Notice rows: the tag becomes senderName instead of type. The text is wrapped in
            // "#### NOTICE : ... ####" in bold yellow, and the job icon and level are hidden. No
            // sender name is set.
            this.messageLayout.setTag(message.senderName);
            this.messageView.setText("#### NOTICE : " + message.text + " ####");
            this.messageView.setTypeface(this.messageView.getTypeface(), Typeface.BOLD);
            this.messageView.setTextColor(Color.parseColor("#ffff00"));
            this.jobImage.setVisibility(View.GONE);
            this.levelView.setVisibility(View.GONE);
        }
        else
            // if message type king
        if (message.type.equals("kral_kral"))
        {
            // King rows follow the same steps as notices, with a KING label and green text.
            this.messageLayout.setTag(message.senderName);
            this.messageView.setText("#### KING : " + message.text + " ####");
            this.messageView.setTypeface(this.messageView.getTypeface(), Typeface.BOLD);
            this.messageView.setTextColor(Color.parseColor("#25db64"));
            this.jobImage.setVisibility(View.GONE);
            this.levelView.setVisibility(View.GONE);
        }
        else
        {
            // setting sender name text
            if (message.mainFlag.equals("0"))
            {
                // mainFlag "0" shows message.type as a bold purple shimmer and tags the layout
                // with senderName. Other rows keep the type tag.
                this.shimmerText.setTextColor(Color.parseColor("#c85be5"));
                this.shimmerText.setTypeface(this.senderView.getTypeface(), Typeface.BOLD);
                this.shimmerText.setText(message.type);
                this.shimmerText.setVisibility(View.VISIBLE);
                this.messageLayout.setTag(message.senderName);
            }
            else
                if (message.subFlag.equals("1"))
                {
                    // subFlag "1", when mainFlag is not "0", uses an off-white shimmer and leaves
                    // the tag as type.
                    this.shimmerText.setTextColor(Color.parseColor("#f4f4f4"));
                    this.shimmerText.setTypeface(this.senderView.getTypeface(), Typeface.BOLD);
                    this.shimmerText.setText(message.type);
                    this.shimmerText.setVisibility(View.VISIBLE);
                }

            // The level shows as "Lv " plus the value, e.g. "Lv 60".
            this.levelView.setText("Lv " + message.level);
            // textColor must be a colour string Color.parseColor accepts, such as "#ffffff";
            // otherwise it throws IllegalArgumentException.
            this.messageView.setTextColor(Color.parseColor(message.textColor));

            // When a message starts with "@", the sender's own name and ", ", this colour replaces
            // textColor.
            if (message.text.startsWith("@" + message.senderName + ", "))
            {
                this.messageView.setTextColor(Color.parseColor("#edea85"));
            }

            // setting sender name text
            if (message.subFlag.equals("1") || message.mainFlag.equals("0") || !message.hideName.equals("0"))
            {
                // The shimmer carries the name when subFlag is "1", mainFlag is "0", or hideName
                // is not "0"; otherwise the plain senderView does. Both paths show message.type.
                // In the hideName case no colour is set here.
                this.shimmerText.setText(message.type);
                this.shimmerText.setVisibility(View.VISIBLE);
            }
            else
            {
                this.senderView.setText(message.type);
                this.senderView.setVisibility(View.VISIBLE);
            }
        }

        // setting symbol image
        if (!message.symbolId.equals("0"))
        {
            // The symbol is the drawable "k00" plus symbolId, so "5" loads k005. A symbolId of "0"
            // shows no symbol.
            this.symbolImage.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), "k00" + message.symbolId, "drawable", context.getResources()));
            this.symbolImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
