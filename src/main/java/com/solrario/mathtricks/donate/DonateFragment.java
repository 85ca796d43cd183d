/*
 * Lets the user buy one of six in-app donation products through the Play Store In-app Billing v3
 * service, and records a purchase in a shared preference flag. setupViews finds the six cards,
 * makes the fragment their click listener and binds the billing service. When the connection
 * arrives, the stored flag is checked and, if it is false, owned purchases are queried to restore
 * it. A card click builds a buy intent for that card's product and starts it with request code
 * 1001. onActivityResult then parses the returned purchase JSON, sets the flag and shows a
 * thank-you dialog, and onDestroy releases the binding.
 */
package com.solrario.mathtricks.donate;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.vending.billing.IInAppBillingService;
import com.solrario.mathtricks.R;
import com.solrario.mathtricks.activity.MainActivity;
import com.solrario.mathtricks.ui.BaseFragment;
import com.solrario.mathtricks.utils.AppPrefs;
import com.solrario.mathtricks.widget.CustomTextview;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DonateFragment extends BaseFragment {

    /**
     * Callback for the bind made in bindBillingService. It fills billingService, which every
     * billing call in this class reads, so purchases and restores can only work after it has
     * fired.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = IInAppBillingService.Stub.asInterface(service);
            // Reads the stored purchase flag under prefKeyPurchase, defaulting to false, so a
            // device that already recorded a purchase skips the restore query.
            Boolean isPurchased = AppPrefs.getInstance().getBoolean(getString(R.string.prefKeyPurchase), false);
            if (!isPurchased) {
                restorePurchaseState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference here also makes onDestroy skip unbindService for a connection
            // the system has already dropped.
            billingService = null;
        }
    };
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    private IInAppBillingService billingService;
    /**
     * Each card stands for one product; launchPurchase compares the clicked view with these
     * references by identity to choose the product id.
     */
    private CardView twoDollarCard, fourDollarCard, sixDollarCard, eightDollarCard, tenDollarCard, richCard;


    /**
     * When DoLive is true, the product is chosen from the clicked card. When it is false, the
     * static test product id is requested whatever card was clicked. Any exception, including one
     * from a service that has not connected yet, is caught and answered by binding the service
     * again, so a later click can succeed.
     */
    private void launchPurchase(boolean DoLive, View intentView) {
        try {
            Bundle buyIntentBundle = null;
            if (DoLive) {
                if (intentView == twoDollarCard) {
                    // The arguments are API version 3, this package, the product id, the "inapp"
                    // one-time item type, and a developer payload, which here is the package name
                    // again.
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.twodoller", "inapp", getBaseActivity().getPackageName());
                } else if (intentView == fourDollarCard) {
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.fordoller", "inapp", getBaseActivity().getPackageName());
                } else if (intentView == sixDollarCard) {
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.sixdoller", "inapp", getBaseActivity().getPackageName());
                } else if (intentView == eightDollarCard) {
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.eightdoller", "inapp", getBaseActivity().getPackageName());
                } else if (intentView == tenDollarCard) {
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.tendoller", "inapp", getBaseActivity().getPackageName());
                } else if (intentView == richCard) {
                    buyIntentBundle = billingService.getBuyIntent(3, getBaseActivity().getPackageName(), "com.solrario.mathtricks.rich", "inapp", getBaseActivity().getPackageName());
                }
            } else {
                buyIntentBundle = billingService.getBuyIntent(3,
                        getBaseActivity().getPackageName(), "android.test.purchased", "inapp", getBaseActivity().getPackageName());
            }
            // The billing service returns the purchase screen as a PendingIntent under the
            // BUY_INTENT key.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Request code 1001 must match the check in onActivityResult, which is where the
            // result of this screen arrives.
            startIntentSenderForResult(pendingIntent.getIntentSender(),
                    1001, new Intent(), 0, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
            bindBillingService();

        }
    }

    /**
     * Asks the billing service which in-app items this account owns and updates the purchase flag.
     * The flag becomes true if at least one item is owned and false if the owned list is empty. It
     * stays unchanged if the response code is nonzero or the call throws. Returns true only in the
     * owned case.
     */
    private boolean restorePurchaseState() {
        try {
            Bundle purchaseItems = billingService.getPurchases(3, getBaseActivity().getPackageName(), "inapp", null);
            // A response code of 0 means the query succeeded; any other code skips to the final
            // return false.
            int response = purchaseItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> items = purchaseItems
                        .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = purchaseItems
                        .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                String continuationToken = purchaseItems
                        .getString("INAPP_CONTINUATION_TOKEN");
                assert purchaseDataList != null;
                if (purchaseDataList.size() > 0) {
                    if (purchaseDataList.size() > 0) {
                        // Any owned item counts as a donation, so only the first sku is read, and
                        // only for the log line.
                        String sku = items.get(0);
                        Log.e("Item", sku + "----" + continuationToken);
                        AppPrefs.getInstance().put(getString(R.string.prefKeyPurchase), true);
                        return true;
                    }
                } else {
                    // An empty owned list clears the flag, so screens that read it, such as
                    // FeedbackFragment's banner check, treat the user as not having bought.
                    AppPrefs.getInstance().put(getString(R.string.prefKeyPurchase), false);
                }
            }
        } catch (Exception e) {
            Log.e("Errorget", e.getMessage());
        }

        return false;
    }

    private void bindBillingService() {
        // Android 5.0 and later reject implicit service intents in bindService, so setPackage
        // names the Play Store package. Flag 1 is Context.BIND_AUTO_CREATE, which starts the
        // service if it is not running.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        getBaseActivity().bindService(serviceIntent, serviceConnection, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_donate, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the 1001 request from launchPurchase are handled, and a null data
        // intent is ignored.
        if (requestCode == 1001) {
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // -1 is Activity.RESULT_OK; any other result, such as a cancel, leaves the
                // purchase flag untouched.
                if (resultCode == -1) {
                    try {
                        // getString throws JSONException when a field is missing, so the flag is
                        // set and the dialog shown only when both productId and purchaseToken are
                        // present.
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        // the purchase data must carry a token
                        jo.getString("purchaseToken");
                        Log.e(MainActivity.class.getSimpleName(), "You have bought the " + sku + ". Excellent choice,adventurer!");
                        // Once the flag is true, FeedbackFragment no longer loads its banner on
                        // its next setup.
                        AppPrefs.getInstance().put(getString(R.string.prefKeyPurchase), true);

                        showThankYouDialog();
                    } catch (JSONException e) {
                        Log.e(MainActivity.class.getSimpleName(), "Failed to parse purchase data.");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void setupViews(View v) {
        ((MainActivity) getBaseActivity()).showTitle(R.string.label_donate, true);
        // Each card gets this fragment as its click listener, so onClick below receives every tap
        // on any of the six cards.
        twoDollarCard = findView(R.id.fragment_donate_twodoller, v);
        fourDollarCard = findView(R.id.fragment_donate_fordoller, v);
        sixDollarCard = findView(R.id.fragment_donate_sixdoller, v);
        eightDollarCard = findView(R.id.fragment_donate_eightdoller, v);
        tenDollarCard = findView(R.id.fragment_donate_tendoller, v);
        richCard = findView(R.id.fragment_donate_rich, v);
        twoDollarCard.setOnClickListener(this);
        fourDollarCard.setOnClickListener(this);
        sixDollarCard.setOnClickListener(this);
        eightDollarCard.setOnClickListener(this);
        tenDollarCard.setOnClickListener(this);
        richCard.setOnClickListener(this);

        // The bind completes asynchronously. A tap before onServiceConnected fails inside
        // launchPurchase, which then binds again.
        bindBillingService();
    }

    /**
     * Shows a non-cancelable, full-width dialog with a transparent window background. Its OK label
     * dismisses the dialog and starts MainActivity with the CLEAR_TOP and CLEAR_TASK flags.
     */
    public void showThankYouDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        View dialogLayout = getBaseActivity().getLayoutInflater().inflate(R.layout.dialog_thankyou, null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            // Copies the window's current attributes first, so that only width and height differ
            // when they are written back at 188.
            lp.copyFrom(window.getAttributes());
        }
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (window != null) {
            window.setAttributes(lp);
        }
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ((CustomTextview) dialogLayout.findViewById(R.id.dialog_thanks_tvOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent in = new Intent(getBaseActivity(), MainActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);


            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every card click requests a live purchase; passing true selects the real product for
        // that card.
        launchPurchase(true, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds only while a service reference exists; any exception from unbinding is
            // caught and printed so destruction continues.
            if (billingService != null) {
                getBaseActivity().unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
