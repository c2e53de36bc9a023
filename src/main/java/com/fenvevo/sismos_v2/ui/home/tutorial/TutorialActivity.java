/*
 * Four-page onboarding in a ViewPager: welcome, contacts, SOS button and permissions. Moving
 * forward is blocked until the privacy checkbox is ticked, and that flag is kept in the presenter.
 * The back button and the system back key both step one page back. The permission button asks the
 * presenter to request permissions, and the presenter reports the result through
 * notifyPermissionGranted or notifyPermissionDenied, both of which close the activity.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;

import app.internal.core.ui.home.tutorial.TutorialPageChangeListener;

public class TutorialActivity extends BaseActivity implements TutorialPresenterImpl.TutorialActivityView, View.OnClickListener {

    /**
     * These indices follow the order of pageLayouts in initPager, where the SOS button page is 2
     * and the permission page is 3.
     */
    public static final int PAGE_WELCOME = 0;
    public static final int PAGE_CONTACTS = 1;
    public static final int PAGE_GRANTED_PERMISION = 3;
    public static final int PAGE_ACTIVATE_BUTTON_SOS = 2;

    public ViewPager viewPager;
    public LinearLayout lyPrivacyAccept;
    public TextView tvPrivacyLink;
    public CheckBox cbAcceptPrivacy;
    public Button btnNext;
    public Button btnBack;
    public Button btnAddPermission;
    public ImageView imgHand;
    public TutorialPresenter presenter;
    public TutorialPageAdapter pageAdapter;
    /**
     * Layout ids of the pages in display order, and its length is the upper bound for forward
     * navigation.
     */
    public int[] pageLayouts;

    public void initPager() {
        pageLayouts = new int[]{R.layout.activity_intro_button, R.layout.activity_fragment_contacts, R.layout.activity_fragment_button_contacts, R.layout.fragment_permisos};
        pageAdapter = new TutorialPageAdapter(pageLayouts, getApplicationContext());
        // viewPager is only assigned in initView, so that must have run before initPager.
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new TutorialPageChangeListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        setPresenter();
        initPager();
    }

    @Override
    public void setPresenter() {
        presenter = new TutorialPresenterImpl();
        presenter.register(this);
    }


    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnAddPermission = (Button) findViewById(R.id.btnAddPermission);
        imgHand = (ImageView) findViewById(R.id.imgHand);
        tvPrivacyLink = (TextView) findViewById(R.id.tv_slide_tuto_privacy_link);
        lyPrivacyAccept = (LinearLayout) findViewById(R.id.ly_slide_accept_privacy);
        cbAcceptPrivacy = (CheckBox) findViewById(R.id.cb_slide_tuto_accept_privacy);

        // Each tick or untick updates the presenter's flag, which navigateNextPage reads.
        cbAcceptPrivacy.setOnCheckedChangeListener((compoundButton, isChecked) -> presenter.setPrivacyAccept(isChecked));
    }


    @Override
    public void setListeners() {
        tvPrivacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        btnAddPermission.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void navigateBackPage() {
        int mCurrentPage = viewPager.getCurrentItem() - 1;
        if (mCurrentPage < pageLayouts.length) {
            viewPager.setCurrentItem(mCurrentPage);
        }
    }

    @Override
    public void navigateNextPage() {
        // Every forward move is refused with a toast until privacy has been accepted.
        if (presenter.isPrivacyAccept()) {
            int mCurrentPage = viewPager.getCurrentItem() + 1;
            // Example: on the permissions page (3), 3 + 1 = 4 is not below the four layouts, so
            // the pager stays where it is.
            if (mCurrentPage < pageLayouts.length) {
                viewPager.setCurrentItem(mCurrentPage);
            }
        } else {
            showToast(getString(R.string.error_accept_privacy), true);
        }
    }

    @Override
    public void notifyPermissionDenied() {
        showToast(getString(R.string.message_pemission_denied), true);
        // Both permission outcomes close the tutorial after a toast, and only the message and the
        // toast flag differ.
        finish();
    }

    @Override
    public void notifyPermissionGranted() {
        showToast(getString(R.string.message_thanks_granted_permission), false);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only pages back and never finishes the activity
        // through this method.
        navigateBackPage();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.btnAddPermission:
                presenter.requestPermissions();
                break;
            case R.id.btn_next:
                navigateNextPage();
                break;
            case R.id.btn_back:
                navigateBackPage();
                break;
        }
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    /**
     * These static accessors let code outside this class reach the views and the presenter of a
     * given instance.
     */
    public static ImageView getImgHand(TutorialActivity tutorialActivity) {
        return tutorialActivity.imgHand;
    }

    public static Button getBtnBack(TutorialActivity tutorialActivity) {
        return tutorialActivity.btnBack;
    }

    public static LinearLayout getPrivacyLayout(TutorialActivity tutorialActivity) {
        return tutorialActivity.lyPrivacyAccept;
    }

    public static Button getBtnAddPermission(TutorialActivity tutorialActivity) {
        return tutorialActivity.btnAddPermission;
    }

    public static TutorialPresenter getPresenter(TutorialActivity tutorialActivity) {
        return tutorialActivity.presenter;
    }
}
