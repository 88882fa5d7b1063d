/*
 * Fragment that shows a one-column list of category videos fetched by a Volley POST request, with
 * native ads mixed in by a wrapper adapter. onCreateView wires the views, builds the adapters,
 * creates the request queue and starts the first fetch. getVideoOnline shows a progress HUD,
 * clears the list, parses the response's "data" array into ModelVideo items, shuffles them and
 * refills the list. On any failure the list is hidden and a tappable offline image is shown.
 * Pull-to-refresh checks connectivity before fetching again, and onDestroyView stops the queue.
 */
package gujarati.video.song.FragmentVideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.facebook.ads.NativeAd;

import gujarati.video.song.NEW.CategoryAdapterNew;
import gujarati.video.song.NEW.DatabaseHandler;
import gujarati.video.song.NEW.FBNativeAdAdapter;
import gujarati.video.song.NEW.ModelVideo;
import gujarati.video.song.NEW.PrefManager;
import gujarati.video.song.NEW.Utility;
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

public class CateFent extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    /**
     * After this list is passed to the adapter, the fragment only clears and refills this same
     * object, and calls notifyDataSetChanged after each change.
     */
    private ArrayList<ModelVideo> mArrayListModelVideo = new ArrayList<>();
    private CategoryAdapterNew mCategoryAdapterNew;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * A new HUD is created on each fetch and stored here, and the response and error callbacks
     * dismiss it through this field.
     */
    private KProgressHUD pDialog;
    private ImageView imgInternetNetwork;
    private FloatingActionButton mFloatingActionButton;
    private LinearLayout llInternetNetwork;
    private PrefManager prefManager;
    LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private DatabaseHandler db;
    GridLayoutManager gridLayoutManager;
    /**
     * Created in onCreateView before the first getVideoOnline call, which adds to it, and stopped
     * in onDestroyView.
     */
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fracate, container, false);

        setHasOptionsMenu(true);
        prefManager = new PrefManager(getActivity());
        db = new DatabaseHandler(getActivity());

        nativeAdContainer = view.findViewById(R.id.native_ad_container);

        mFloatingActionButton = view.findViewById(R.id.mFloatingActionButton);
        mFloatingActionButton.setVisibility(View.GONE);

        imgInternetNetwork = view.findViewById(R.id.imgInternetNetwork);
        // Tapping the offline image runs the same fetch again, so it doubles as a retry button.
        imgInternetNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoOnline();
            }
        });

        llInternetNetwork = view.findViewById(R.id.llInternetNetwork);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // post queues the runnable on the view's message queue, so the refresh indicator is
        // cleared after the current layout pass rather than during inflation.
        mSwipeRefreshLayout.post(new StopRefreshRunnable());

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mCategoryAdapterNew = new CategoryAdapterNew(getActivity(),mArrayListModelVideo);
        // A span count of 1 makes the grid a single column.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The RecyclerView holds the ad wrapper, not the category adapter. List changes still go
        // through mArrayListModelVideo and mCategoryAdapterNew.
        FBNativeAdAdapter wrapper = FBNativeAdAdapter.Builder.with(Home.FBNativeAds, mCategoryAdapterNew).build();
        mRecyclerView.setAdapter(wrapper);
        requestQueue = Volley.newRequestQueue(getContext());
        getVideoOnline();
        return view;
    }

    public void getVideoOnline() {
        pDialog = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        pDialog.setCancellable(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api1.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The list is emptied before parsing, so a failed or empty response leaves nothing
                // from the previous load on screen.
                mArrayListModelVideo.clear();
                mCategoryAdapterNew.notifyDataSetChanged();
                try {
                    JSONObject resultObject = new JSONObject(response);
                    // optString returns an empty string for a missing key, so a response with no
                    // "success" field goes to the else branch like any value other than "1".
                    if (resultObject.optString("success").equals("1")) {
                        try {
                            // If "success" is "1" but there is no "data", the list stays empty,
                            // visibility is not changed and only the HUD is dismissed.
                            if (resultObject.has("data")) {
                                JSONArray mJSONArray = resultObject.getJSONArray("data");
                                System.out.println("JSONArray......................1......." + mJSONArray);

                                ArrayList<ModelVideo> mArrayList = Utility.parseCategory(mJSONArray);
                                // Seeding with System.nanoTime gives a different order on each
                                // load.
                                Collections.shuffle(mArrayList, new Random(System.nanoTime()));
                                System.out.println("listPage........................" + mArrayList);
                                mArrayListModelVideo.addAll(mArrayList);
                                mCategoryAdapterNew.notifyDataSetChanged();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llInternetNetwork.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            // A JSONException from reading "data" inside this block switches to
                            // the offline view, and the HUD is still dismissed just below.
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
                    // Catches everything else, including malformed JSON at the JSONObject
                    // constructor, and takes the same offline path.
                    pDialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    imgInternetNetwork.setVisibility(View.VISIBLE);
                    llInternetNetwork.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley calls this only after its retry policy runs out, for example on repeated
                // timeouts or a failed connection.
                pDialog.dismiss();
                llInternetNetwork.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                imgInternetNetwork.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these params as the form-encoded body of the POST.
                Map<String, String> params = new HashMap<>();
                params.put("category_name", "Gujarati_Video_Status");
                return params;
            }
        };
        // The first attempt gets 60000 ms. Volley's defaults are one retry and a multiplier of 1,
        // so the retry gets 60000 + 60000 × 1 = 120000 ms, and the error listener can fire up to
        // about 180 s after the request is sent.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Stores pos in the arguments bundle under "pos". Arguments are restored when the system
     * recreates the fragment.
     */
    public static CateFent newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        CateFent fragment = new CateFent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers when the view is torn down, because the callbacks above
        // touch views from this layout.
        requestQueue.stop();
    }



    @Override
    public void onRefresh() {
        // Only checks that an active network exists; see isNetworkConnected.
        if (isNetworkConnected()) {
            mArrayListModelVideo.clear();
            mCategoryAdapterNew.notifyDataSetChanged();
            getVideoOnline();
            // This is overridden by setRefreshing(false) at the end of the method, so the swipe
            // spinner stops at once and the HUD is the only progress shown.
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            // Offline: the list is emptied and the offline views are shown, but the RecyclerView's
            // visibility is left as it was.
            mArrayListModelVideo.clear();
            mCategoryAdapterNew.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            llInternetNetwork.setVisibility(View.VISIBLE);
            imgInternetNetwork.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network counts as connected; NetworkInfo.isConnected is not consulted.
        return networkInfo != null;
    }

    /**
     * Posted once from onCreateView to make sure the swipe indicator starts hidden.
     */
    class StopRefreshRunnable implements Runnable {

        @Override
        public void run() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


}
