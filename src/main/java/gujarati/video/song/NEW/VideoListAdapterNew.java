/*
 * Video rows, each showing a thumbnail and a title. onBindViewHolder attaches a click listener
 * that calls open() with that row's ModelVideo. open() is the hook CategoryAdapterNew overrides to
 * launch a different screen. The list is shared with the caller, which must notify the adapter
 * after changing it.
 */
package gujarati.video.song.NEW;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import gujarati.video.song.R;

import java.util.ArrayList;

public class VideoListAdapterNew extends RecyclerView.Adapter<VideoListAdapterNew.ItemViewHolder> {

    protected Context mContext;
    private ArrayList<ModelVideo> modelVideoLists;

    public VideoListAdapterNew(Context context, ArrayList<ModelVideo> modelVideoLists) {
        mContext = context;
        this.modelVideoLists = modelVideoLists;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ModelVideo modelVideo = modelVideoLists.get(position);
        Picasso.get().load(modelVideo.getThumbImage()).fit().centerCrop().into(holder.imgThumb);
        holder.txtTitle.setText(modelVideo.getTitle());
        // A new listener is set at each bind, so a recycled view opens the video now bound to it,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(modelVideo);
            }
        });
    }

    protected void open(ModelVideo modelVideo) {
        // Passes the whole Serializable ModelVideo as the "video_id" extra, which VDA reads back.
        mContext.startActivity(new Intent(mContext, VDA.class).putExtra("video_id", modelVideo));
    }

    @Override
    public int getItemCount() {
        return modelVideoLists.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imgThumb;
        TextView txtTitle;

        public ItemViewHolder(View view) {
            super(view);
            imgThumb = view.findViewById(R.id.imgThumb);
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
