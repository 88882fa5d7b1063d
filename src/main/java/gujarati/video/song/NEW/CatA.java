/*
 * Category screen that downloads the video list for one category name and shows it in a shuffled
 * list, with banner and interstitial ads chosen by the parity of a counter kept in Home. onCreate
 * reads the category, picks the layout and adapter, starts the first request through
 * getVideoOnline, and has messageHandler request an interstitial about two seconds later.
 * getVideoOnline posts the category to the server with Volley, appends the parsed results to
 * mArrayListModelVideo and notifies whichever adapter is in use, or shows the offline panel on
 * failure. Pull-to-refresh clears the list and requests it again, while scrolling to the end
 * reshuffles and repeats the items already loaded.
 */
package gujarati.video.song.NEW;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gujarati.video.song.CommonUtils.EndlessRecyclerOnScrollListenerNewGrid;
import gujarati.video.song.FragmentVideo.LeFrag;
import gujarati.video.song.FragmentVideo.TradingAdapter;
import gujarati.video.song.R;
import gujarati.video.song.UI.Home;
import gujarati.video.song.pbr.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists videos of a single category and refreshes them on a swipe down.
 */
public class CatA extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    
    private Activity activity;
    
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FloatingActionButton mFloatingActionButton;
    /**
     * Single list shared by both adapters; every load, refresh and load-more step changes it in
     * place and then notifies the adapter chosen in onCreate.
     */
    private ArrayList<ModelVideo> mArrayListModelVideo = new ArrayList<>();
    private VideoListAdapterNew mVideoListAdapterNew;
    private TradingAdapter mTradingAdapter;
    private ImageView imgInternetNetwork, imgBack;
    private LinearLayout llInternetNetwork;
    private KProgressHUD pDialog;
    /**
     * Comes from the "video_id" extra or from saved state. The value "Duet_Video" selects a
     * one-column layout with TradingAdapter, and any other value selects a two-column layout with
     * VideoListAdapterNew. It is also the category_name sent to the server.
     */
    String categoryName;

    GridLayoutManager gridLayoutManager;
    private RequestQueue requestQueue;


    private String TAG = "ds";

    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private String FB_Interstitial;
    private String Fb_BannerNativeAds;
    private com.facebook.ads.InterstitialAd interstitialAdFb;
    /**
     * Runs on the main thread when the delayed thread started in onCreate posts its message, so
     * the interstitial is requested about two seconds after the screen opens.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Skips the ad if the user has already left the screen during the delay.
            if (isFinishing()) {
                return;
            }

            // Home.FBGoogleAds was already incremented in onCreate. If it has not changed since
            // then, this choice is the reverse of the banner choice there: an even count gave a
            // Facebook banner and now gives a Google interstitial, and an odd count gave a Google
            // banner and now gives a Facebook one. For example, a count of 3 becomes 4 in
            // onCreate, so this screen shows a Facebook banner and a Google interstitial.
            if (Home.FBGoogleAds % 2 == 0) {
                ShowInterstitialGoogle();
            } else {

                interstitialAdFb = new com.facebook.ads.InterstitialAd(CatA.this, FB_Interstitial);
                interstitialAdFb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // Interstitial displayed callback

                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");
                    }

                    // A failed Facebook interstitial falls back to loading a Google one instead.
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        // Ad error callback

                        ShowInterstitialGoogle();
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    // Shows the ad as soon as it finishes loading, with no user action needed.
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        // Show the ad
                        interstitialAdFb.show();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                });


                interstitialAdFb.loadAd();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        activity = this;

        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        FB_Interstitial = this.getResources().getString(R.string.fb_full_screen);
        Fb_BannerNativeAds = this.getResources().getString(R.string.fb_nativeBanner);

        // Incremented once each time this screen is created, so screens opened one after another
        // alternate between the two ad networks.
        Home.FBGoogleAds++;
        if (Home.FBGoogleAds % 2 == 0) {
            nativeBannerAd = new NativeBannerAd(CatA.this, Fb_BannerNativeAds);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    // Native ad finished downloading all assets
                }

                // If the Facebook native banner fails, the Google banner is loaded instead, so the
                // bottom slot can still get an ad.
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // Native ad failed to load
                    ShowBannerGoogle();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        // Ignores a load callback for any ad other than the current
                        // nativeBannerAd.
                        return;
                    }

                    inflateAd(nativeBannerAd);

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Native ad impression
                }
            });

            nativeBannerAd.loadAd();
        } else {
            ShowBannerGoogle();
        }
        // The background thread only waits and then posts the message; the handler does the ad
        // work on the main thread. An interrupted sleep still sends the message, just sooner.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                messageHandler.sendEmptyMessage(0);
            }
        }.start();


        // On first launch the category comes from the intent; after recreation it comes from the
        // value onSaveInstanceState stored under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                categoryName = null;
            } else {
                categoryName = extras.getString("video_id");
            }
        } else {
            categoryName = (String) savedInstanceState.getSerializable("video_id");
        }

        TextView head = findViewById(R.id.tvTitle);
        // Concatenating with an empty string turns a null category into the text "null" instead of
        // passing null to the view.
        head.setText(categoryName + "");
        head.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mFloatingActionButton = findViewById(R.id.mFloatingActionButton);
        mFloatingActionButton.setVisibility(View.GONE);
        imgInternetNetwork = findViewById(R.id.imgInternetNetwork);
        imgInternetNetwork.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getVideoOnline();
            }
        });

        llInternetNetwork = findViewById(R.id.llInternetNetwork);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posted so it runs once the view is attached, leaving the refresh indicator off at start.
        mSwipeRefreshLayout.post(new StopRefreshRunnable());

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The layout manager and the adapter must be chosen together. Later code notifies
        // mTradingAdapter or mVideoListAdapterNew by the same category test, so only the one
        // created here is ever touched.
        if ("Duet_Video".equals(categoryName)) {
            gridLayoutManager = new GridLayoutManager(this, 1);
            mTradingAdapter = new TradingAdapter(this, mArrayListModelVideo);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
            mVideoListAdapterNew = new VideoListAdapterNew(this, mArrayListModelVideo);
        }

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListenerNewGrid(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Shuffles the list and then appends it to itself, so each load-more step doubles
                // the item count with the same videos in a new order, without making any network
                // request: 20 items become 40, then 80.
                Collections.shuffle(mArrayListModelVideo, new Random(System.nanoTime()));
                mArrayListModelVideo.addAll(mArrayListModelVideo);
                if ("Duet_Video".equals(categoryName)) {
                    mTradingAdapter.notifyDataSetChanged();
                } else {
                    mVideoListAdapterNew.notifyDataSetChanged();
                }
            }

            public void onFirstVisibleItem(int firstVisibleItemPosition) {
                // The back-to-top button appears once position 3, the fourth item, or any later
                // one is the first visible item.
                if (firstVisibleItemPosition >= 3) {
                    mFloatingActionButton.setVisibility(View.VISIBLE);
                } else {
                    mFloatingActionButton.setVisibility(View.GONE);
                }
            }
        });

        // Snapping to the start brings item 0 to the top. The button is hidden when the scroller
        // asks for its snap preference during that scroll.
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                mFloatingActionButton.setVisibility(View.GONE);
                return SNAP_TO_START;
            }
        };

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScroller.setTargetPosition(0);
                gridLayoutManager.startSmoothScroll(smoothScroller);
            }
        });
        System.out.println("FBNativeAdCustomAdapter................................"+categoryName);
        // Only the Duet_Video list is wrapped by FBNativeAdAdapter's builder, together with
        // Home.FBNativeAds; the two-column list uses its adapter directly.
        if ("Duet_Video".equals(categoryName)) {

            FBNativeAdAdapter adapter = FBNativeAdAdapter.Builder.with(Home.FBNativeAds, mTradingAdapter).build();

            mRecyclerView.setAdapter(adapter);
        }else {
            mRecyclerView.setAdapter(mVideoListAdapterNew);
        }
        // The queue must exist before getVideoOnline runs, because every request is added to it;
        // onDestroy stops it.
        requestQueue = Volley.newRequestQueue(activity);
        getVideoOnline();

    }

    RelativeLayout nativeBannerAdContainer;
    private NativeBannerAd nativeBannerAd;
    private AdView mAdViewBottom;
    private LinearLayout adView;
    /**
     * Loads a Google banner into the adView slot and makes it visible only after it loads, so a
     * failed load leaves the view as the layout set it.
     */
    private void ShowBannerGoogle() {


        //This is used to request the banner ad
        mAdViewBottom = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        //This is used to set the listener up
        mAdViewBottom.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This is used to show the banner
                Log.e("GO", "--Google banner  onAdLoaded Bottom");
                mAdViewBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GO", "--Google banner  onAdFailedToLoad" + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("GO", "--Google banner  onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("GO", "--Google banner  onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e("GO", "--Google banner  onAdClosed");
            }
        });
        mAdViewBottom.loadAd(adRequest);
    }


    /**
     * Builds the Facebook native banner view inside nativeBannerAdContainer. Each call adds one
     * more view to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views it was registered with before it is bound to the new
        // layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
        // Inflated without attaching so that the container's layout parameters apply, then added
        // explicitly.
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoicesView
        AdChoicesView adChoicesView = new AdChoicesView(CatA.this, nativeBannerAd, true);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, the button is made invisible rather than gone, so it
        // keeps its space and the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button receive clicks; the icon is passed separately as the ad's
        // icon view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

    }

    /**
     * Creates a new Google interstitial on each call and shows it from onAdLoaded through
     * showInterstitial. Failures are only logged, with no further fallback.
     */
    private void ShowInterstitialGoogle() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_Interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("go", "Google Full Fail :" + errorCode);
                System.out.println("Google Full ................................."+errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("go", "Google Full onAdOpened::::::L");
                System.out.println("Google Full ................................onAdOpened.");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("go", "Google Full onAdLeftApplication");
                System.out.println("Google Full ................................onAdLeftApplication.");
            }

            @Override
            public void onAdClosed() {
                Log.e("go", "Google Full onAdClosed");
                System.out.println("Google Full .................................onAdClosed");
            }
        });
    }

    /**
     * Requires ShowInterstitialGoogle to have created mInterstitialAd first; it shows the ad only
     * once it has finished loading.
     */
    public void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
    }

    //Start : GET VIDEO DATA ONLINE
    public void getVideoOnline() {
        // Each request creates its own progress dialog, and every path of the response and error
        // listeners below dismisses it.
        pDialog = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        pDialog.setCancellable(true);
        pDialog.show();
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.example/videos/api2.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // The server marks success with "success" equal to "1"; any other or
                            // missing value shows the offline panel.
                            if (jsonObj.optString("success").equals("1")) {
                                try {
                                    // A successful reply without "data" only dismisses the dialog
                                    // and leaves the list and the views as they were.
                                    if (jsonObj.has("data")) {
                                        ArrayList<ModelVideo> modelVideoArrayList = Utility.parseVideos(jsonObj.getJSONArray("data"));
                                        // New results are shuffled and appended, not used to
                                        // replace the list. onRefresh clears the list first, but
                                        // the retry icon does not, so tapping retry after items
                                        // have loaded adds the new results to them.
                                        Collections.shuffle(modelVideoArrayList, new Random(System.nanoTime()));
                                        mArrayListModelVideo.addAll(modelVideoArrayList);
                                        if ("Duet_Video".equals(categoryName)) {
                                            mTradingAdapter.notifyDataSetChanged();
                                        } else {
                                            mVideoListAdapterNew.notifyDataSetChanged();
                                        }
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        llInternetNetwork.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    imgInternetNetwork.setVisibility(View.VISIBLE);
                                    llInternetNetwork.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                                pDialog.dismiss();
                            } else {
                                pDialog.dismiss();
                                mRecyclerView.setVisibility(View.GONE);
                                imgInternetNetwork.setVisibility(View.VISIBLE);
                                llInternetNetwork.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                            // Any other failure, such as a reply that is not valid JSON, is
                            // handled the same way as a reply without success.
                            pDialog.dismiss();
                            mRecyclerView.setVisibility(View.GONE);
                            imgInternetNetwork.setVisibility(View.VISIBLE);
                            llInternetNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or server error shows the offline panel with its retry icon and hides
                // the list.
                pDialog.dismiss();
                llInternetNetwork.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                imgInternetNetwork.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sends the category as the only POST field.
                params.put("category_name", categoryName);
                return params;
            }
        };

        // Allows 60 seconds per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strRequest);
    }

    /**
     * Builds a LeFrag whose arguments carry the given position under "pos".
     */
    public static LeFrag newInstance(int pos) {
        Bundle arg = new Bundle();
        arg.putInt("pos", pos);
        LeFrag fragment = new LeFrag();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back after recreation.
        outState.putSerializable("video_id", categoryName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Volley's dispatchers so that no further queued requests are sent once the screen
        // is destroyed.
        requestQueue.stop();
    }

    @Override
    public void onRefresh() {
        // Both branches empty the list and notify the adapter first, so old items disappear
        // whether or not a new load can start.
        if (isNetworkConnected()) {
            mArrayListModelVideo.clear();
            if ("Duet_Video".equals(categoryName)) {
                mTradingAdapter.notifyDataSetChanged();
            } else {
                mVideoListAdapterNew.notifyDataSetChanged();
            }
            getVideoOnline();
            mSwipeRefreshLayout.setRefreshing(true);

        } else {
            mArrayListModelVideo.clear();
            if ("Duet_Video".equals(categoryName)) {
                mTradingAdapter.notifyDataSetChanged();
            } else {
                mVideoListAdapterNew.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
            llInternetNetwork.setVisibility(View.VISIBLE);
            imgInternetNetwork.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "No Network Present!!", Toast.LENGTH_SHORT).show();
        }

        // Runs after both branches, so the swipe indicator is off as soon as onRefresh returns;
        // while the request runs, the progress dialog from getVideoOnline shows the loading state.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Turns the refresh indicator off when it is posted to the refresh layout in onCreate.
     */
    class StopRefreshRunnable implements Runnable {
        @Override
        public void run() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Counts any active network as connected; it does not check reachability or the connected
     * state.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
