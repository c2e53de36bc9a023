/*
 * Shows one alert in two tabs, details at position 0 and comments at position 1, with a header
 * image and a share button. The alert comes from the intent: a JSON string under "dataSend" when
 * opened from a notification, or a serialized AlertaResponse otherwise. DetalleAlertaPresenterImpl
 * reads that data to fill the details and to subscribe to the alert's comments. Presenter
 * callbacks reach the tab fragments through pageAdapter.getFragmentByPosition, and onDestroy
 * unregisters the presenter so its database listener is removed.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.ui.home.detailAlert.ft.FragmentCommentsAlert;
import com.fenvevo.sismos_v2.ui.home.detailAlert.ft.FragmentDetailAlert;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.ComentarioAlerta;
import com.fenvevo.sismos_v2.utils.Constants;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.pageAdapter.PageAdapterAlertDetail;
import com.fenvevo.sismos_v2.utils.widgets.DialogShareHelper;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class DetalleAlertaActivity extends BaseActivity implements DetalleAlertaView,
        View.OnClickListener, DialogShareHelper.DialogShareListener {

    public DetalleAlertaPresenter presenter;
    public ImageView alertImage;
    public FloatingActionButton shareButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PageAdapterAlertDetail pageAdapter;
    public DialogShareHelper shareHelper;
    /**
     * Set only by setAlertInfoDetail, so it stays null for alerts shown through setAlertInfo, and
     * then sharing as text does nothing.
     */
    public String imageUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerta_detallectivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setPresenter();
        requestInterstitial(true);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(true);
    }

    @Override
    public void showAlertError(String message) {
        showToast(message, true);
    }

    @Override
    public void onPermisionDenied() {
        showToast(getString(R.string.error_perimission_denied), true);
    }

    @Override
    public void onTextSelected() {
        if(!TextUtils.isEmpty(imageUrl)) {
            Utils.shareText(this, imageUrl);
        }
    }

    @Override
    public void onImageSelected() {
        Fragment fragment = pageAdapter.getFragmentByPosition(0);
        // Objects.requireNonNull throws if the details fragment has no view yet, for example
        // before its page has been created.
        Bitmap bitmap = Utils.getBitmapFromView(Objects.requireNonNull(fragment.getView()));
        Utils.shareBitmap(this, bitmap);
    }

    @Override
    public void initView() {
        shareHelper = DialogShareHelper.newInstance();
        shareButton = findViewById(R.id.fab_alert_share);
        tabLayout = findViewById(R.id.tab_layout_alert);
        viewPager = findViewById(R.id.view_pager_alert);
        alertImage = findViewById(R.id.iv_sismo_alerta_detail);
        shareButton.setOnClickListener(this);
    }

    @Override
    public boolean comesFromeNotification() {
        return getIntent().hasExtra("dataSend");
    }

    @Override
    public String getDataFromNotification() {
        return getIntent().getStringExtra("dataSend");
    }

    @Override
    public AlertaResponse getDataSelectedAlert() {
        // Returns null when the extra is absent; the presenter checks for that before using it.
        return (AlertaResponse) getIntent().getSerializableExtra(Constants.DATA_SEND_FROM_HOME);
    }

    /**
     * Must run before any presenter callback, since they all read pageAdapter. Adding the detail
     * fragment before the comments fragment fixes positions 0 and 1 for every
     * getFragmentByPosition call in this class. Both fragments share this activity's presenter
     * instance.
     */
    @Override
    public void setListeners() {
        pageAdapter = new PageAdapterAlertDetail(getSupportFragmentManager());

        FragmentCommentsAlert fragmentCommentsAlert = FragmentCommentsAlert.newInstance();
        fragmentCommentsAlert.setPresenter(presenter);

        FragmentDetailAlert fragmentDetailAlert = FragmentDetailAlert.newInstance();
        fragmentDetailAlert.setPresenter(presenter);

        pageAdapter.addFragment(fragmentDetailAlert, getString(R.string.title_details));
        // The comments tab starts at "0". notifyNewComment formats the same resource with the
        // current count, for example "3" for three comments.
        pageAdapter.addFragment(fragmentCommentsAlert, getString(R.string.title_comments_alert, "0"));
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setPresenter() {
        presenter = new DetalleAlertaPresenterImpl();
        presenter.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy removes the presenter's comments listener, so later
        // database updates no longer call back into this activity.
        presenter.unregister(this);
        super.onDestroy();
    }

    @Override
    public void notifyNewComment(List<ComentarioAlerta> comentarios) {
        // Each call receives the full comment list, so the tab title shows the total count, not
        // the number just added.
        Fragment fragment = pageAdapter.getFragmentByPosition(1);
        // When position 1 does not hold the comments fragment, the update is skipped; instanceof
        // is false for null too.
        if (fragment instanceof FragmentCommentsAlert) {
            tabLayout.getTabAt(1).setText(getString(R.string.title_comments_alert,
                    String.valueOf(comentarios.size())));
            ((FragmentCommentsAlert) fragment).notifyNewComment(comentarios);
        }
    }

    /**
     * The presenter calls this for an empty comment text and for a cancelled database read.
     * notifyListCommentEmpty below means a read succeeded with no comments.
     */
    @Override
    public void notifyEmptyComment() {
        Fragment fragment = pageAdapter.getFragmentByPosition(1);
        if (fragment instanceof FragmentCommentsAlert) {
            ((FragmentCommentsAlert) fragment).notifyEmptyComment();
        }
    }

    @Override
    public void notifyListCommentEmpty() {
        Fragment fragment = pageAdapter.getFragmentByPosition(1);
        if (fragment instanceof FragmentCommentsAlert) {
            ((FragmentCommentsAlert) fragment).notifyCommentIsEmpty();
        }
    }

    @Override
    public void notiyInvalidCommment(@StringRes int stringId) {
        showAlertError(stringId);
    }

    @Override
    public void setAlertInfoDetail(String message, String depth, String date, String url, double magnitud, double lat, double lon) {
        imageUrl = url;
        // If Picasso cannot load url, the header shows sasmex_info instead.
        Picasso.with(this).load(url).error(R.drawable.sasmex_info).into(alertImage);
        Fragment fragment = pageAdapter.getFragmentByPosition(0);
        if (fragment instanceof FragmentDetailAlert) {
            ((FragmentDetailAlert) fragment).setAlertInfoDetail(message, depth, date, magnitud, lat, lon);
        }
    }

    /**
     * Only the info text and magnitude reach the details fragment; the header image and imageUrl
     * are left untouched.
     */
    @Override
    public void setAlertInfo(String info, double magnitud) {
        Fragment fragment = pageAdapter.getFragmentByPosition(0);
        if (fragment instanceof FragmentDetailAlert) {
            ((FragmentDetailAlert) fragment).setAlertInfo(info, magnitud);
        }
    }

    @Override
    public void onClick(View view) {
        // The isAdded check keeps a second tap from showing the same dialog instance while it is
        // already on screen.
        if (!shareHelper.isAdded()) {
            shareHelper.show(getSupportFragmentManager(), DialogShareHelper.TAG);
            shareHelper.setDialogShareListener(this);
        }
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    @Override
    public void showAlertError(@StringRes int stringId) {
        showToast(getString(stringId), true);
    }
}
