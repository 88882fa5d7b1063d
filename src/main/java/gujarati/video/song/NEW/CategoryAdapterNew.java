/*
 * Reuses the video row layout for categories, but a tap opens CatA with the category's title under
 * the "video_id" extra instead of opening a video page.
 */
package gujarati.video.song.NEW;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class CategoryAdapterNew extends VideoListAdapterNew {

    public CategoryAdapterNew(Context context, ArrayList<ModelVideo> modelVideoLists) {
        super(context, modelVideoLists);
    }

    @Override
    protected void open(ModelVideo category) {
        mContext.startActivity(new Intent(mContext, CatA.class).putExtra("video_id", category.getTitle()));
    }
}
