/*
 * One quest row for QuestListAdapter, all strings; questStatus "1" to "4" sets the process
 * button's label and state.
 */
package app.ui;

public class QuestData {
    public String questName, questDesc, questLevel, questImage, questId, questStatus;

    public QuestData(String name, String desc, String level, String img, String id, String status) {
        questName = name;
        questDesc = desc;
        questLevel = level;
        questImage = img;
        questId = id;
        questStatus = status;
    }
}
