/*
 * Binds a list of videos to grid cells: non-null entries become tappable thumbnail cells that open
 * VDA with the chosen video, and null entries become progress rows. getItemViewType picks type 0
 * or 1 for each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only item cells. Each item cell sets its own size from the screen dimensions when its holder is
 * created.
 */
package gujarati.video.song.FragmentVideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import gujarati.video.song.NEW.ModelVideo;
import gujarati.video.song.NEW.VDA;
import gujarati.video.song.R;

import java.util.ArrayList;

/**
 * @category For Bind Item in RecyclerList
 */
public class TradingAdapter extends RecyclerView.Adapter<TradingAdapter.MainViewHolder> {

    private ArrayList<ModelVideo> modelVideoLists;
    private Context mContext;

    public TradingAdapter(Context context, ArrayList<ModelVideo> modelVideoLists) {
        mContext = context;
        this.modelVideoLists = modelVideoLists;
    }

    /*
    * Inflate Layout According to View Type
    *
    * */
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View viewProgress = LayoutInflater.from(mContext).inflate(R.layout.screen_progress, parent, false);
                return new ProgressViewHolder(viewProgress);
            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_trading, parent, false);
                return new ItemViewHolder(view);
        }
        // getItemViewType only returns 0 or 1, so this line is reached only for a type this
        // adapter never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            final ModelVideo modelVideo = modelVideoLists.get(position);
            final ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;

            // Picasso loads the thumbnail asynchronously into the recycled image view.
            Picasso.get().load(modelVideo.getThumbImage()).into(mItemViewHolder.imgThumbVideo);

            mItemViewHolder.layoutItemClicked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("layoutItemClicked..............................." + modelVideo.getVideoID());
                    Intent intentVideoDetails = new Intent(mContext, VDA.class);
                    // Passes the whole ModelVideo under the key "video_id" rather than only its
                    // ID.
                    intentVideoDetails.putExtra("video_id", modelVideo);
                    mContext.startActivity(intentVideoDetails);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return modelVideoLists.size();
    }

    /*
    * This Is Method to set View Type
    * Progress Bar == 0
    * Data Item == 1
    * */
    @Override
    public int getItemViewType(int position) {
        // A null entry stands for a loading row (type 0); anything else is a video (type 1).
        return (modelVideoLists.get(position) != null ? 1 : 0);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View mainView) {
            super(mainView);
        }
    }

    public class ProgressViewHolder extends MainViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public class ItemViewHolder extends MainViewHolder {

        ImageView imgThumbVideo;
        LinearLayout layoutItemClicked;

        private final int mWidth;
        private final int mHeight;

        public ItemViewHolder(View mainView) {
            super(mainView);

            imgThumbVideo = mainView.findViewById(R.id.imgThumbVideo);
            layoutItemClicked = mainView.findViewById(R.id.layoutItemClicked);

            int mDefaultScreenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int mDefaultScreenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int mDefaultMargin = itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding);

            mWidth = mDefaultScreenWidth;
            // Each cell is full screen width, and its height is half the screen height after
            // removing two margins. For example, on a 1080×1920 screen with a 16 px margin,
            // mHeight = (1920 − 32) / 2 = 944.
            mHeight = (mDefaultScreenHeight - (mDefaultMargin * 2)) / 2;
            System.out.println("mHeight..................................." + mHeight + ":....." + mWidth);

            // Moves the height a third of the way toward the width. Continuing the example: (944 −
            // 1080) / 3 = −45 after integer division, so the cell becomes 989 tall. When the
            // screen is taller than it is wide, the cell grows taller than mHeight.
            int mHeightImage = (mHeight - ((mHeight - mWidth) / 3));

            ViewGroup.LayoutParams layoutParams = layoutItemClicked.getLayoutParams();
            layoutParams.height = mHeightImage;
            layoutParams.width = mWidth;
            layoutItemClicked.setLayoutParams(layoutParams);

        }
    }

}
