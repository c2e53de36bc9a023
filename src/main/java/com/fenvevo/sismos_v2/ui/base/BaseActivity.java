/*
 * Base for the app's activities, bundling shared behaviour: fragment swapping in the ft_container
 * frame, a progress dialog, toolbar setup, banner and interstitial ads, analytics events, crash
 * reporting and subscription billing. Billing starts in onPostCreate, where a Checkout is bound to
 * the activity, a purchase flow is created and the inventory is loaded. InventoryCallback then
 * stores the is_pro flag and, once per process through the static purchaseHandled flag, sends the
 * first purchase to the server. The is_pro flag later decides whether ads are requested.
 * onActivityResult and onDestroy use checkout, so startPurchase has to run first.
 */
package com.fenvevo.sismos_v2.ui.base;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.LogRequest;
import com.fenvevo.sismos_v2.io.api.models.RequestPurchase;
import com.fenvevo.sismos_v2.io.data.SqlHelper;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.ui.fragments.help.ApoyoInteractor;
import com.fenvevo.sismos_v2.ui.home.last.UltimosActivity;
import com.fenvevo.sismos_v2.utils.Permisos;
import com.fenvevo.sismos_v2.utils.SessionManager;
import com.fenvevo.sismos_v2.utils.SnackBarBuilder;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.widgets.CustomProgressDialog;
import com.fenvevo.sismos_v2.utils.widgets.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingException;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getName();

    /**
     * Created lazily by showProgressDialog; hidden by hideProgressDialog, which onDestroy also
     * calls.
     */
    public CustomProgressDialog mProgressDialog;
    public SqlHelper sqlHelper = new SqlHelper(this);
    public Toolbar toolbar;

    public FloatingActionButton fabBien;
    public Permisos permisos;
    /**
     * The fragment most recently passed to pushFragment.
     */
    public Fragment mCurrentFragment;
    public Fragment fragment;
    public SnackBarBuilder snackBarBuilder;

    // In-app Purchases
    public Inventory inventory;
    /**
     * Set by startPurchase; PurchaseRequestListener reaches it through getInventoryCallback to
     * validate a completed purchase.
     */
    public InventoryCallback inventoryCallback;
    /**
     * Null until startPurchase runs from onPostCreate.
     */
    public ActivityCheckout checkout;
    /**
     * Static, so every BaseActivity in the process shares it; once true, later inventory loads
     * skip server validation.
     */
    public static boolean purchaseHandled;

    // Analytics
    public FirebaseAnalytics mFirebaseAnalytics;

    // Add Mobs
    public InterstitialAd interstitial;

    public BaseActivity() {
        permisos = new Permisos(this);
    }



    /* ================================================================= */
    /* ===================== HockeyApps ================================ */
    /* ================================================================= */
    public final void registerCrashManager() {
        CrashManager.register(this);
    }

    public final void unregisterUpdateManager() {
        UpdateManager.unregister();
    }


    /**
     * Sends a log line to the server for the stored user and returns at once. Nothing is sent
     * without a user, and both callbacks ignore the outcome.
     */
    public void enviarLog(String log) {
        Usuario usuario = Utils.getUsuario(this);

        if (usuario != null) {
            ApplicationBase applicationBase = ApplicationBase.Companion.get(this);
            Call<JsonResponse> rsp = applicationBase.getControllerAPI().enviarLog(new LogRequest(usuario.getWebId(), log));
            rsp.enqueue(new Callback<JsonResponse>() {
                @Override
                public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                }

                @Override
                public void onFailure(Call<JsonResponse> call, Throwable t) {
                }
            });
        }
    }

    public void hideProgressDialog() {
        // Any exception from dismissing is printed and swallowed, so callers such as onDestroy
        // continue.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Checkout library can finish a purchase flow; this needs checkout
        // to have been created by startPurchase.
        checkout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown, but the back navigation still happens right after.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Portrait is forced only below Android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The initialization result is ignored.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // After each back-stack change, removes every child view of ft_container except the
        // current fragment's view. This keeps views of popped or replaced fragments from staying
        // on screen.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            FrameLayout root = findViewById(R.id.ft_container);
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.ft_container);
            View keep = current != null ? current.getView() : null;
            // Walks backwards so removing a child doesn't shift the indexes still to visit.
            for (int i = root.getChildCount() - 1; i >= 0; i--) {
                if (root.getChildAt(i) != keep) {
                    root.removeViewAt(i);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checkout exists only after startPurchase, so a destroy that comes before onPostCreate
        // skips stopping it.
        if (checkout != null)
            checkout.stop();

        unregisterUpdateManager();

        hideProgressDialog();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this activity; the event is still passed to the
                // superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        unregisterUpdateManager();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate completes, so billing setup follows the subclass's own onCreate
        // work.
        startPurchase(); //iniciamos las compras a traves de google
        snackBarBuilder = new SnackBarBuilder(BaseActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerCrashManager();
    }

    public void pushFragment(Fragment fragment, String tag, boolean backStack) {
        // Defaults to a fade animation.
        pushFragment(fragment, tag, backStack, true);
    }

    public void pushFragment(Fragment fragment, String tag, boolean backStack, boolean addAnimation) {
        // Defaults to the ft_container frame.
        pushFragment(fragment, tag, backStack, addAnimation, R.id.ft_container);
    }

    public void pushFragment(Fragment fragment, String tag, boolean backStack, boolean addAnimation, int containerId) {
        mCurrentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FrameLayout root = findViewById(R.id.ft_container);
        // Always clears ft_container, even when containerId names another container. No layout is
        // requested until the transaction runs.
        root.removeAllViewsInLayout();
        if (addAnimation) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Replace removes any fragment already in containerId. With backStack the tag also names
        // the back-stack entry, so popping it restores the previous fragment.
        transaction.replace(containerId, mCurrentFragment, tag);
        if (backStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        // Runs the commit at once, so the fragment is attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    public void requestAdView() {
        SessionManager sessionManager = new SessionManager(this);
        // Writes ads_remove as false on every call, before is_pro is checked.
        sessionManager.add("ads_remove", false);

        // The banner is loaded only when is_pro is false in this SessionManager.
        if (!sessionManager.get("is_pro", false)) {
            //Banner
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    public void requestInterstitial() {
        requestInterstitial(false);
    }

    /**
     * Loads a fresh interstitial for non-pro users, replacing any earlier one. When finallyce is
     * true, closing the ad also finishes this activity.
     */
    public void requestInterstitial(boolean finallyce) {

        ApplicationBase applicationBase = ApplicationBase.Companion.get(this);

        // Read from the application-wide manager that InventoryCallback writes after each
        // inventory load.
        boolean is_pro = applicationBase.getManager().get("is_pro", false);
        if (!is_pro) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Prepare the Interstitial Ad Activity

            interstitial = new InterstitialAd(getBaseContext());
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(getResources().getString(R.string.sismo_interscial));
            // Load Interstitial ad

            interstitial.loadAd(adRequest);

            // The listener is attached after loadAd, but it only acts on close, which comes after
            // the ad is shown.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (finallyce) {
                        BaseActivity.this.finish();
                    }
                }
            });
        }

    }

    /**
     * Every event uses the device id as its item id.
     */
    public void sendEventEnabledAccessNotification() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, Utils.getDeviceID(this));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "NotificationEnabled");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, params);
    }

    public void sendEventInvitationSosmex() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, Utils.getDeviceID(this));
        mFirebaseAnalytics.logEvent("event_invitation_sosmex", params);
    }

    public void sendEventPurchase() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, Utils.getDeviceID(this));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "purchase_validated");
        mFirebaseAnalytics.logEvent("purschase_vaidate", params);
    }

    /**
     * Waits until billing is ready, then starts a subscription purchase of id_producto through the
     * flow created in startPurchase. The result arrives in PurchaseRequestListener.
     */
    public void sendPurchase() {
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@NonNull BillingRequests requests) {
                final String productId = getString(R.string.id_producto);
                requests.purchase(ProductTypes.SUBSCRIPTION, productId, null, checkout.getPurchaseFlow());
            }
        });
    }

    /**
     * Does nothing when the layout has no toolbar. Otherwise it installs the toolbar as the action
     * bar with an up arrow that onOptionsItemSelected answers by finishing.
     */
    public void setToolBar() {
        // Obtener el Toolbar
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    /**
     * Opens a date picker preset to today. The chosen day is formatted as yyyy-MM-dd and passed to
     * UltimosActivity as from_date.
     */
    public void showPickerAsync() {

        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, month, day) -> {
                    Calendar objetoCalendar = Calendar.getInstance();
                    // The picker's month is zero-based, as Calendar.set expects, so it needs no
                    // adjustment.
                    objetoCalendar.set(year, month, day);
                    objetoCalendar.set(Calendar.MINUTE, 0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    String from_date = sdf.format(objetoCalendar.getTime());
                    Intent intent = new Intent(BaseActivity.this, UltimosActivity.class);
                    intent.putExtra("from_date", from_date);
                    startActivity(intent);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Creates the dialog on first use and calls itself once more to show it. It never shows an
     * already visible dialog or one on a finishing activity. flag controls cancelling by both back
     * and an outside touch.
     */
    public void showProgressDialog(boolean flag) {
        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing() && !isFinishing()) {
                mProgressDialog.setCancelable(flag);
                mProgressDialog.setCanceledOnTouchOutside(flag);
                mProgressDialog.show();
            }
        } else {
            mProgressDialog = new CustomProgressDialog(this);
            showProgressDialog(flag);
        }
    }

    public void showToast(String message, boolean error) {
        // The error flag picks the ERROR or INFO style.
        FancyToast.makeText(this, message, 1, error ? FancyToast.ERROR : FancyToast.INFO, false).show();
    }

    public void startActivityAsync(Class<? extends BaseActivity> activityClass) {
        Intent i = new Intent(this, activityClass);
        startActivity(i);
    }

    /*
    Starts the billing checkout and loads the subscription inventory
     */
    public void startPurchase() {
        // A new callback on each call, so each inventory load starts with isPro false.
        inventoryCallback = new InventoryCallback();
        ApplicationBase applicationBase = ApplicationBase.Companion.get(this);
        Billing billing = applicationBase.getBilling();
        // Bound to this activity using the app-wide Billing instance, started here and stopped in
        // onDestroy.
        checkout = Checkout.forActivity(this, billing);
        checkout.start();
        // Purchase results go to PurchaseRequestListener, and sendPurchase reuses this flow
        // through getPurchaseFlow.
        checkout.createPurchaseFlow(new PurchaseRequestListener());

        inventory = checkout.makeInventory();
        // Loads all purchases but SKU details only for id_producto_offer. onLoaded checks three
        // product ids against those purchases.
        inventory.load(Inventory.Request.create()
                        .loadAllPurchases()
                        .loadSkus(ProductTypes.SUBSCRIPTION, getString(R.string.id_producto_offer))
                , inventoryCallback);
    }

    /**
     * CLEAR_TOP and NEW_TASK are always set. clearTask also wipes the existing task, so the new
     * activity becomes its only entry.
     */
    public void startActivityAsync(Class<? extends BaseActivity> activityClass, boolean clearTask) {
        Intent i = new Intent(this, activityClass);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(i);
    }

    /**
     * Handles the inventory load result: stores is_pro, and for a pro user sends one purchase for
     * server validation.
     */
    private class InventoryCallback implements Inventory.Callback {

        public boolean isPro = false;
        public ApoyoInteractor apoyoInteractor = new ApoyoInteractor();

        /**
         * Proceeds only when a user is stored. It marks is_pro true locally, logs the analytics
         * event, then sends the user's web id, token and order id. A null purchase sends the
         * literal validation for both token and order id.
         */
        public void validatePurchase(Purchase purchase) {

            try {
                if (Utils.getUsuario(BaseActivity.this) == null)
                    return;

                RequestPurchase requestPurchase = new RequestPurchase();
                requestPurchase.setIdUsuario(Utils.getUsuario(BaseActivity.this).getWebId());
                requestPurchase.setToken(purchase != null ? purchase.token : "validation");
                requestPurchase.setOrderId(purchase != null ? purchase.orderId : "validation");

                ApplicationBase applicationBase = ApplicationBase.Companion.get(BaseActivity.this);
                // Set before the server call, so is_pro stays true even if sending fails.
                applicationBase.getManager().add("is_pro", true);

                sendEventPurchase();


                apoyoInteractor.enviarPurchaseAsync(requestPurchase);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        @Override
        public void onLoaded(@NonNull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.SUBSCRIPTION);

            // Without billing support, is_pro keeps whatever value it had.
            if (!product.supported) {
                // billing is not supported, user can't purchase any items
                return;
            }

            // Check state of the entire inventory by using provided convenience methods
            boolean is_remove = product.isPurchased(getString(R.string.id_producto_purchase));
            boolean is_remove_sub = product.isPurchased(getString(R.string.id_producto_offer));
            boolean is_purchased = product.isPurchased(getString(R.string.id_producto));

            // Owning any one of the three products makes the user pro. Otherwise is_pro is stored
            // as false, which also clears an earlier true.
            if (is_remove || is_remove_sub || is_purchased) {
                ApplicationBase applicationBase = ApplicationBase.Companion.get(BaseActivity.this);
                applicationBase.getManager().add("is_pro", true);
                isPro = true;
            } else {
                ApplicationBase applicationBase = ApplicationBase.Companion.get(BaseActivity.this);
                applicationBase.getManager().add("is_pro", false);
                isPro = false;
            }

            // Only the first purchase is validated, and only once per process, because
            // purchaseHandled is static.
            if (isPro && !product.getPurchases().isEmpty() && !isPurchaseHandled()) {
                Purchase purchase = product.getPurchases().get(0);
                validatePurchase(purchase);
                setPurchaseHandled(true);
            }
        }
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setPurchaseHandled(boolean handled) {
        purchaseHandled = handled;
        return handled;
    }

    public static boolean isPurchaseHandled() {
        return purchaseHandled;
    }

    public static ActivityCheckout getCheckout(BaseActivity activity) {
        return activity.checkout;
    }

    public static InventoryCallback getInventoryCallback(BaseActivity activity) {
        return activity.inventoryCallback;
    }

    /**
     * EmptyRequestListener gives no-op defaults; only success and error are handled here.
     */
    private class PurchaseRequestListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(@NonNull Purchase purchase) {
            notifyPurchaseSuccess(purchase);
        }

        public final void notifyPurchaseSuccess(Purchase purchase) {

            SnackBarBuilder snackBarBuilder = new SnackBarBuilder(BaseActivity.this);
            snackBarBuilder.showInfo(getString(R.string.muchas_gracias_contribuir));
            // Validation is skipped when startPurchase hasn't created the callback yet.
            InventoryCallback callback = getInventoryCallback(BaseActivity.this);

            if (callback != null) {
                callback.validatePurchase(purchase);
            }
        }

        @Override
        public void onError(int response, @NonNull Exception e) {
            if (e instanceof BillingException) {
                // Billing response 7 counts as success with no purchase object, so
                // validatePurchase sends the placeholder token; other errors are ignored.
                if (((BillingException) e).getResponse() == 7) {
                    notifyPurchaseSuccess(null);
                }
            }
        }
    }
}
