package app.internal.core.ui.home.tutorial;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.home.tutorial.TutorialActivity;

/**
 * Page changes of the tutorial: the privacy row shows on the welcome page only, back is hidden
 * there, the hand blinks over the SOS button page and the permission button shows on the last page.
 * A swipe past the welcome page before privacy is accepted goes back to it, as the next button
 * does not move either.
 */
public class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {

    private final TutorialActivity activity;

    public TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != TutorialActivity.PAGE_WELCOME
                && !TutorialActivity.getPresenter(activity).isPrivacyAccept()) {
            activity.viewPager.setCurrentItem(TutorialActivity.PAGE_WELCOME);
            activity.showToast(activity.getString(R.string.error_accept_privacy), true);
            return;
        }
        TutorialActivity.getBtnBack(activity).setVisibility(
                position == TutorialActivity.PAGE_WELCOME ? View.INVISIBLE : View.VISIBLE);
        TutorialActivity.getPrivacyLayout(activity).setVisibility(
                position == TutorialActivity.PAGE_WELCOME ? View.VISIBLE : View.GONE);
        TutorialActivity.getBtnAddPermission(activity).setVisibility(
                position == TutorialActivity.PAGE_GRANTED_PERMISION ? View.VISIBLE : View.GONE);

        ImageView hand = TutorialActivity.getImgHand(activity);
        if (position == TutorialActivity.PAGE_ACTIVATE_BUTTON_SOS) {
            hand.setVisibility(View.VISIBLE);
            hand.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink));
        } else {
            hand.clearAnimation();
            hand.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
