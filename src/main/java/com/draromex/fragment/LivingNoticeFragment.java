/*
 * Shows a fixed list of live-broadcast notices. The factory puts the notices into the fragment's
 * arguments, and onCreateView reads them back and inflates one item view per notice into a
 * vertical container. The list is read only when the view is created, so showing different notices
 * means creating a new instance.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.AppConstants;
import com.draromex.R;
import com.draromex.domain.LiveNotice;
import com.draromex.util.AppUtils;
import com.draromex.util.ImageUtils;

import java.util.ArrayList;

/**
 * 直播预告
 */
public class LivingNoticeFragment extends Fragment {

  /**
   * Keeping the list in the arguments bundle rather than a field lets the system rebuild the
   * fragment with the same notices after recreation.
   */
  public static LivingNoticeFragment newInstance(ArrayList<LiveNotice> notices) {
    LivingNoticeFragment fragment = new LivingNoticeFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(AppConstants.NOTICE_KEY, notices);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.living_notice_fragment, container, false);
    LinearLayout noticeList = (LinearLayout) view.findViewById(R.id.notice_list);
    ArrayList<LiveNotice> notices = getArguments().getParcelableArrayList(AppConstants.NOTICE_KEY);
    // A null list leaves the container empty instead of failing in the loop.
    if (notices != null) {
      for (LiveNotice notice : notices) {
        // Passing false keeps noticeList's layout params for the item but leaves adding it to the
        // addView call at the end of the loop; attaching here as well would add it twice.
        View item = inflater.inflate(R.layout.video_item_view, noticeList, false);
        ImageUtils.loadImage((ImageView) item.findViewById(R.id.video_img), notice.getBanner_url(), R.mipmap.default_banner);
        ((TextView) item.findViewById(R.id.video_title)).setText(notice.getTitle());
        ((TextView) item.findViewById(R.id.video_time)).setText(AppUtils.formatTime(notice.getTime()));
        noticeList.addView(item);
      }
    }
    return view;
  }
}
