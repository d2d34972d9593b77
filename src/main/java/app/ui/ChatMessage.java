/*
 * Holds one chat line as ChatMessageAdapter reads it. Every field is a string, including flags
 * compared with "0" and "1" and a colour for Color.parseColor. The adapter calls equals on most
 * fields, so null values fail there.
 */
package app.ui;

public class ChatMessage {

    public String type;
    public String senderName; // gönderen adı
    public String level; // gönderen level bilgisi
    public String clanName; // clan adı
    public String mainFlag;
    public String subFlag;
    public String jobId; // job id
    public String symbolId;
    public String text; // mesaj
    public String textColor; // mesaj rengi
    public String hideName;
    public String showClanButton; // clan butonunu acip acmamak icin bilgi

    /**
     * Parameter order differs from field order: text is second, textColor tenth and clanname
     * eleventh, so callers must follow this signature.
     */
    public ChatMessage(String type, String text, String mainFlag, String jobid, String subFlag, String senderName, String level, String hidename, String symbolId, String textColor, String clanname, String showClanBtn) {
        this.type = type;
        this.text = text;
        this.mainFlag = mainFlag;
        this.jobId = jobid;
        this.subFlag = subFlag;
        this.senderName = senderName;
        this.textColor = textColor;
        this.level = level;
        this.hideName = hidename;
        this.symbolId = symbolId;
        this.clanName = clanname;
        this.showClanButton = showClanBtn;
    }
}
