/*
 * Video page: it reads the ModelVideo passed as the "video_id" extra, plays its URL, and lists
 * other videos of the same category. The share buttons start a DownloadTask that saves the video
 * as its id plus ".mp4", and the completion broadcast carries the chosen action. The related list
 * belongs to this page and is shared with RelatedAdapter, so each change is followed by
 * notifyDataSetChanged. Tapping a related row opens another VDA for that video on top of this one.
 */
package gujarati.video.song.NEW;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import gujarati.video.song.DownloadManager.DefaultRetryPolicy;
import gujarati.video.song.DownloadManager.DownloadTask;
import gujarati.video.song.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VDA extends BaseActivity {

    private ArrayList<ModelVideo> mArrayListRelated = new ArrayList<>();
    private RelatedAdapter mRelatedAdapter;
    private ModelVideo modelVideo;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // The extra must be set; without it modelVideo is null and the next line throws.
        modelVideo = (ModelVideo) getIntent().getSerializableExtra("video_id");

        ((TextView) findViewById(R.id.txtVideoTitle)).setText(modelVideo.getTitle());
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(modelVideo.getVideoUrl()));
        videoView.start();

        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(Utility.ACTION_SHARE);
            }
        });
        findViewById(R.id.btnWhatsApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(Utility.ACTION_WHATSAPP);
            }
        });

        mRelatedAdapter = new RelatedAdapter(this, mArrayListRelated);
        mRelatedAdapter.setOnClickListenerItem(new RelatedAdapter.OnClickListenerItem() {
            @Override
            public void onClickedItem(int position) {
                startActivity(new Intent(VDA.this, VDA.class).putExtra("video_id", mArrayListRelated.get(position)));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rvRelated);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRelatedAdapter);
        getRelatedVideos();
    }

    private void download(int action) {
        // Allows three attempts at most, with timeouts of 30 s, then 60 s, then 120 s, because
        // each retry adds timeout × 1.
        new DownloadTask(this, modelVideo.getVideoUrl(), modelVideo.getVideoID() + ".mp4", action,
                new DefaultRetryPolicy(30000, 2, 1f)).start();
    }

    private void getRelatedVideos() {
        // A null row is RelatedAdapter's loading row until the answer comes.
        mArrayListRelated.add(null);
        mRelatedAdapter.notifyDataSetChanged();
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/videos/api2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Clearing first removes the loading placeholder. parseVideos builds its
                        // whole list before the loop runs, so a malformed answer leaves the list
                        // empty rather than partly filled.
                        mArrayListRelated.clear();
                        try {
                            for (ModelVideo video : Utility.parseVideos(new JSONObject(response).getJSONArray("data"))) {
                                // Leaves out the video already on screen, matched by id.
                                if (!video.getVideoID().equals(modelVideo.getVideoID())) {
                                    mArrayListRelated.add(video);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mRelatedAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the placeholder is removed and the list stays empty.
                mArrayListRelated.clear();
                mRelatedAdapter.notifyDataSetChanged();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Supplies the form fields of the POST body, which here is only the current
                // video's category.
                Map<String, String> params = new HashMap<>();
                params.put("category_name", modelVideo.getCategory());
                return params;
            }
        };
        // The queue is kept in a field so onDestroy can stop it. getRelatedVideos runs once, from
        // onCreate, so each page has one queue.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads together with the page.
        requestQueue.stop();
    }
}
