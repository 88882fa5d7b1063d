/*
 * Shows a two-column grid of videos fetched from a remote endpoint, with pull-to-refresh, a retry
 * image when loading fails, a jump-to-top button, and banner and interstitial ads. onCreateView
 * sets up the ads, the grid and a Volley queue, then starts the first fetch through
 * getVideoOnline; onRefresh and the retry image call it again. Each successful fetch shuffles the
 * parsed videos and appends them to the list given to the adapter, so a refresh has to clear that
 * list first. Which ads load depends on the static counter Home.FBGoogleAdsLatest and on a flag in
 * shared preferences that flips on each view creation.
 */
package gujarati.video.song.FragmentVideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import gujarati.video.song.CommonUtils.EndlessRecyclerOnScrollListenerNewGrid;
import gujarati.video.song.NEW.DatabaseHandler;
import gujarati.video.song.NEW.ModelVideo;
import gujarati.video.song.NEW.PrefManager;
import gujarati.video.song.NEW.Utility;
import gujarati.video.song.NEW.VideoListAdapterNew;
import gujarati.video.song.R;
import gujarati.video.song.UI.Home;
import gujarati.video.song.pbr.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    /**
     * Video list given to the adapter; every change made to it here is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<ModelVideo> mArrayListModelVideo = new ArrayList<>();
    private VideoListAdapterNew mVideoListAdapterNew;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdView adViewFB;
    private KProgressHUD pDialog;
    private LinearLayout llInternetNetwork;
    private ImageView imgInternetNetwork;
    private FloatingActionButton fab1, fab2, fab3, fab4;
    private FloatingActionMenu fam;
    private android.support.design.widget.FloatingActionButton mFloatingActionButton;
    GridLayoutManager gridLayoutManager;
    private com.google.android.gms.ads.AdView mAdViewBottom;
    private InterstitialAd interstitialAdFb;

    private PrefManager prefManager;
    private DatabaseHandler db;
    private RequestQueue requestQueue;

    /**
     * Loads a Google banner into the bottom ad view and makes the view visible only once an ad
     * arrives; every other callback only logs.
     */
    private void ShowBannerGoogle() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdViewBottom.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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
     * Builds one listener for the menu buttons: fab1 to fab3 toast their own number, any other
     * view toasts "4", and the menu then closes with animation.
     */
    private View.OnClickListener onButtonClick() {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v == fab1)
                    showToast("1");
                else if (v == fab2)
                    showToast("2");
                else if (v == fab3)
                    showToast("3");
                else
                    showToast("4");

                fam.close(true);

            }
        };
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fralest, container, false);

        setHasOptionsMenu(true);
        prefManager = new PrefManager(getActivity());
        db = new DatabaseHandler(getActivity());

        // The counter is static on Home, so it keeps growing across every creation of this view
        // while the process lives.
        Home.FBGoogleAdsLatest = Home.FBGoogleAdsLatest + 1;

        mAdViewBottom = mView.findViewById(R.id.mAdViewBottom);

        // While the counter is below 6, the ad setup alternates between creations using the
        // ADCOUNTFIRST flag; once it reaches 6, only the Facebook banner in the else branch loads.
        if (Home.FBGoogleAdsLatest < 6) {
            try {
                SharedPreferences pref = getActivity().getSharedPreferences("ADCOUNT", Context.MODE_PRIVATE);
                // Flag FIRST, which is also the default when the flag is unset: flip it to SECOND,
                // load a Facebook interstitial, and show the Google bottom banner. The
                // interstitial shows itself when it loads and falls back to the Google
                // interstitial on error.
                if (pref.getString("ADCOUNTFIRST", "FIRST").equals("FIRST")) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("ADCOUNTFIRST", "SECOND");
                    editor.commit();
                    editor.apply();
                    interstitialAdFb = new InterstitialAd(getActivity(), Home.FBInterstitial);
                    interstitialAdFb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            ShowInterstitialGoogle();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            interstitialAdFb.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    interstitialAdFb.loadAd();
                    ShowBannerGoogle();
                } else {
                    // Flag SECOND: flip it back to FIRST and add one more to the counter, then
                    // show the Google interstitial and a Facebook banner. If the counter held 0
                    // and the flag was FIRST, two creations take it to 1 and then to 3.
                    Home.FBGoogleAdsLatest = Home.FBGoogleAdsLatest + 1;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("ADCOUNTFIRST", "FIRST");
                    editor.commit();
                    editor.apply();
                    ShowInterstitialGoogle();
                    adViewFB = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
                    // Find the Ad Container
                    LinearLayout adContainer = mView.findViewById(R.id.native_ad_container);
                    adContainer.addView(adViewFB);
                    adViewFB.loadAd();
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } else {
            adViewFB = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = mView.findViewById(R.id.native_ad_container);
            adContainer.addView(adViewFB);
            adViewFB.loadAd();
        }

        mFloatingActionButton = mView.findViewById(R.id.mFloatingActionButton);
        mFloatingActionButton.setVisibility(View.GONE);

        imgInternetNetwork = mView.findViewById(R.id.imgInternetNetwork);
        // Tapping the retry image starts a new fetch.
        imgInternetNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoOnline();
            }
        });

        llInternetNetwork = mView.findViewById(R.id.llInternetNetwork);
        mSwipeRefreshLayout = mView.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the call until the layout is attached, so the refresh spinner starts out
        // cleared.
        mSwipeRefreshLayout.post(new StopRefreshRunnable());

        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        mVideoListAdapterNew = new VideoListAdapterNew(getActivity(), mArrayListModelVideo);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Two columns are used, so a page of results fills the grid in pairs.
        mRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListenerNewGrid(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // When the listener asks for more, the current items are shuffled and the list is
                // appended to itself, doubling it. For example, 20 items become 40, and the second
                // 20 repeat the shuffled order of the first.
                Collections.shuffle(mArrayListModelVideo, new Random(System.nanoTime()));
                mArrayListModelVideo.addAll(mArrayListModelVideo);
                mVideoListAdapterNew.notifyDataSetChanged();

            }

            public void onFirstVisibleItem(int current_page) {
                // The jump button appears only while the value reported by the listener is 3 or
                // more.
                if (current_page >= 3) {
                    mFloatingActionButton.setVisibility(View.VISIBLE);
                } else {
                    mFloatingActionButton.setVisibility(View.GONE);
                }
            }

        });


        // For Jump to top
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
            // The scroller hides the jump button each time it asks for its snap preference.
            // SNAP_TO_START aligns the target item with the top of the list.
            @Override
            protected int getVerticalSnapPreference() {
                mFloatingActionButton.setVisibility(View.GONE);
                return LinearSmoothScroller.SNAP_TO_START;

            }
        };
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target position 0 is the first item, so a tap scrolls smoothly back to the top.
                smoothScroller.setTargetPosition(0);
                gridLayoutManager.startSmoothScroll(smoothScroller);
            }
        });
        // For Jump to top


        mRecyclerView.setAdapter(mVideoListAdapterNew);

        // The first fetch runs at creation. Later fetches come from the retry image or from
        // pull-to-refresh, all through this view's request queue.
        requestQueue = Volley.newRequestQueue(getContext());
        getVideoOnline();

        return mView;

    }


    /**
     * Creates a new Google interstitial on every call, replacing any earlier one held in
     * mInterstitialAd. It shows through showInterstitial as soon as it loads; failures are only
     * logged.
     */
    private void ShowInterstitialGoogle() {
        // Create the InterstitialAd and set the adUnitId.

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());

        mInterstitialAd.setAdUnitId(Home.Admob_Interstitial);

        AdRequest ad = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(ad);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("go", "Google Full Fail :" + errorCode);
                System.out.println("Google Full ................................." + errorCode);
               /*
                 * RESULT 0 - ERROR_CODE_INTERNAL_ERROR There was an internal
                 * error. 1 - ERROR_CODE_INVALID_REQUEST The ad request was
                 * invalid. 2 - ERROR_CODE_NETWORK_ERROR The ad request was
                 * unsuccessful due to network connectivity. 3 -
                 * ERROR_CODE_NO_FILL The ad request was successful, but no ad
                 * was returned due to lack of ad inventory.
                 */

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
     * Stays null until ShowInterstitialGoogle runs.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Only call this after ShowInterstitialGoogle. Before that, mInterstitialAd is null. isLoaded
     * keeps show from running before the ad arrives.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void getVideoOnline() {

        // A new progress overlay is created on every call. Every branch below dismisses it,
        // including the one where "data" is missing.
        pDialog = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        pDialog.setCancellable(true);
        pDialog.show();

        // POSTs the form fields from getParams. The success listener parses the JSON reply, and
        // the error listener handles network failures and timeouts.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/video/api2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println("stringRequest........................." + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string when "success" is missing, so any
                            // value other than "1" takes the failure branch.
                            String success = jsonObject.optString("success");
                            if (success.equals("1")) {

                                try {
                                    // When "success" is "1" but "data" is absent, only the dialog
                                    // is dismissed and the visibility of the views stays as it
                                    // was.
                                    if (jsonObject.has("data")) {
                                        JSONArray dataArray = jsonObject.getJSONArray("data");

                                        ArrayList<ModelVideo> modelVideoArrayList = Utility.parseVideos(dataArray);

                                        // Seeding with nanoTime gives a different order on each
                                        // fetch.
                                        Collections.shuffle(modelVideoArrayList, new Random(System.nanoTime()));
                                        // New items are appended, not swapped in, which is why
                                        // onRefresh clears the list before calling this method.
                                        mArrayListModelVideo.addAll(modelVideoArrayList);

                                        mVideoListAdapterNew.notifyDataSetChanged();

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
                            pDialog.dismiss();
                            mRecyclerView.setVisibility(View.GONE);
                            imgInternetNetwork.setVisibility(View.VISIBLE);
                            llInternetNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        llInternetNetwork.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        imgInternetNetwork.setVisibility(View.VISIBLE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("category_name", "Gujarati_Video_Status");
                return params;
            }
        };
        // The timeout is 60000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * Stores pos in the arguments under the key "pos", so the value survives when the fragment is
     * recreated.
     */
    public static LeFrag newInstance(int pos) {
        Bundle arg = new Bundle();
        arg.putInt("pos", pos);
        LeFrag fragment = new LeFrag();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue built in onCreateView; the next view creation builds a fresh one.
        requestQueue.stop();
    }


    @Override
    public void onRefresh() {

        if (isNetworkConnected()) {
            mArrayListModelVideo.clear();
            mVideoListAdapterNew.notifyDataSetChanged();
            getVideoOnline();
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mArrayListModelVideo.clear();
            mVideoListAdapterNew.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            llInternetNetwork.setVisibility(View.VISIBLE);
            imgInternetNetwork.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }

        // This runs on both branches, so the swipe spinner stops at once; while loading, the
        // progress overlay stands in for it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts as present whenever the manager reports any active network info.
        return cm.getActiveNetworkInfo() != null;
    }

    class StopRefreshRunnable implements Runnable {
        @Override
        public void run() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
