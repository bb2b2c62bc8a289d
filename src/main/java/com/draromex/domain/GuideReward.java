/*
 * Holds one guide reward card with two sets of texts, one plain and one marked _complete, two icon
 * ints, a button label and a completion flag; nothing here chooses between the sets, so callers
 * pick one by isComplete.
 */
package com.draromex.domain;

public class GuideReward {
    private int icon;
    private String name;
    private String reward;
    private String desc;
    private String name_complete;
    private String reward_complete;
    private String desc_complete;
    private String button;
    private boolean isComplete;
    private int completeIcon;

    /**
     * The no-argument constructor leaves the strings null, the icons 0 and the flag false, for
     * callers that fill the fields through setters.
     */
    public GuideReward() {
    }

    /**
     * Seven of the ten parameters are consecutive strings, so swapping two of them still compiles;
     * the order must be name, reward and desc, then the three _complete texts, then button.
     */
    public GuideReward(int icon, String name, String reward, String desc, String name_complete, String reward_complete, String desc_complete, String button, boolean isComplete, int completeIcon) {
        this.icon = icon;
        this.name = name;
        this.reward = reward;
        this.desc = desc;
        this.name_complete = name_complete;
        this.reward_complete = reward_complete;
        this.desc_complete = desc_complete;
        this.button = button;
        this.isComplete = isComplete;
        this.completeIcon = completeIcon;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName_complete() {
        return name_complete;
    }

    public void setName_complete(String name_complete) {
        this.name_complete = name_complete;
    }

    public String getReward_complete() {
        return reward_complete;
    }

    public void setReward_complete(String reward_complete) {
        this.reward_complete = reward_complete;
    }

    public String getDesc_complete() {
        return desc_complete;
    }

    public void setDesc_complete(String desc_complete) {
        this.desc_complete = desc_complete;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    /**
     * The flag field is named isComplete, but its accessors are isComplete and setComplete, so
     * bean-style tools see a property called complete.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public int getCompleteIcon() {
        return completeIcon;
    }

    public void setCompleteIcon(int completeIcon) {
        this.completeIcon = completeIcon;
    }
}
