/*
 * Shows one guide-reward entry backed by a GuideReward model. The constructor stores the model,
 * inflates item_guide_reward into itself and has ButterKnife fill the annotated view fields
 * through the generated binder. setComplete writes the completion flag back into the model and
 * refreshes the icon, button text, name, reward and description. It also switches between showing
 * the button and the completed image, so the model must be non-null before it is called.
 */
package com.draromex.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.GuideReward;

public class GuideRewardLinearLayout extends LinearLayout {

    /**
     * Package-private so the generated binder can assign them; they stay null until initView's
     * bind runs.
     */
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.reward)
    TextView reward;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.bt_name)
    TextView btName;
    @Bind(R.id.img_completed)
    ImageView imgCompleted;
    @Bind(R.id.ll)
    LinearLayout ll;

    private GuideReward guideReward;

    public GuideReward getGuideReward() {
        return guideReward;
    }

    public void setGuideReward(GuideReward guideReward) {
        this.guideReward = guideReward;
    }

    public GuideRewardLinearLayout(Context context, GuideReward guideReward) {
        super(context);
        this.guideReward = guideReward;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_reward, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Both states share the icon and button text. In the completed state the name and reward are
     * parsed as HTML. In the pending state only the reward is parsed, so the pending name and both
     * descriptions show as plain text.
     */
    public void setComplete(boolean complete) {
        guideReward.setComplete(complete);
        icon.setImageResource(guideReward.getIcon());
        btName.setText(guideReward.getButton());
        if (complete) {
            btName.setVisibility(View.GONE);
            imgCompleted.setVisibility(View.VISIBLE);
            name.setText(Html.fromHtml(guideReward.getName_complete()));
            reward.setText(Html.fromHtml(guideReward.getReward_complete()));
            desc.setText(guideReward.getDesc_complete());
        } else {
            btName.setVisibility(View.VISIBLE);
            imgCompleted.setVisibility(View.GONE);
            name.setText(guideReward.getName());
            reward.setText(Html.fromHtml(guideReward.getReward()));
            desc.setText(guideReward.getDesc());
        }
    }
}
