/*
 * Static helpers shared by the adapters and the video page. They turn JSON into ModelVideo lists,
 * look up the theme's clickable background, and hand a downloaded video to a share target.
 * ACTION_SHARE and ACTION_WHATSAPP are the action codes VDA passes to DownloadTask, and shareVideo
 * switches on the same codes.
 */
package gujarati.video.song.NEW;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import gujarati.video.song.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    public static final int ACTION_SHARE = 0, ACTION_WHATSAPP = 1;

    public static ArrayList<ModelVideo> parseVideos(JSONArray data) throws JSONException {
        ArrayList<ModelVideo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject video = data.getJSONObject(i);
            // getString and getLong throw JSONException when a key is missing, so one incomplete
            // entry fails the whole array and no list is returned.
            list.add(new ModelVideo(video.getString("id"), video.getString("title"), video.getString("thumb"),
                    video.getString("video_url"), video.getString("category"), video.getLong("size")));
        }
        return list;
    }

    public static ArrayList<ModelVideo> parseCategory(JSONArray data) throws JSONException {
        ArrayList<ModelVideo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject category = data.getJSONObject(i);
            // Categories reuse ModelVideo: name becomes the title and image becomes the thumbnail,
            // and the other fields stay null or 0.
            list.add(new ModelVideo(null, category.getString("name"), category.getString("image"), null, null, 0));
        }
        return list;
    }

    public static int getClickableBG(Context context) {
        // Resolves selectableItemBackground against the context's theme. getResourceId returns 0
        // when the attribute is not set, and the TypedArray must be recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return backgroundResource;
    }

    public static void shareVideo(Context context, int action, String fileName) {
        // Reads the file from getFilesDir(), where DownloadTask writes it. The authority must
        // match a FileProvider declared for the app, and FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving app open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(context.getFilesDir(), fileName));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (action == ACTION_WHATSAPP) {
            // Limiting the intent to one package skips the chooser; startActivity throws
            // ActivityNotFoundException when no activity in that package can handle it.
            context.startActivity(intent.setPackage("com.whatsapp"));
        } else {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        }
    }
}
