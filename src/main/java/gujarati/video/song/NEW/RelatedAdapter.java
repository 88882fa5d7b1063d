/*
 * Lists related videos with thumbnail, title and size, and shows a loading row for each null entry
 * in the list it shares with its owner. getItemViewType picks the row kind from the entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills item rows. Taps
 * reach the optional OnClickListenerItem as an adapter position, which the owner maps back to its
 * own list.
 */
package gujarati.video.song.NEW;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import gujarati.video.song.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class RelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0,VIEW_TYPE_LOADING = 1;

    private Context context;
    private ArrayList<ModelVideo> list;
    int size;
    private static final DecimalFormat format = new DecimalFormat( "#.##" );
    private static final long MiB = 1024 * 1024;
    private static final long KiB = 1024;
    public RelatedAdapter(Context context, ArrayList<ModelVideo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType arrive here, so the final null return is
        // not reached.
        if (viewType == VIEW_TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_related, parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_loading_more, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row; the list uses no other marker.
        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final ModelVideo itemData = list.get(position);

            // Picasso loads the thumbnail off the main thread, scales it to fill the ImageView and
            // crops it to the centre.
            Picasso.get().load(itemData.getThumbImage())
                    .fit()
                    .centerCrop()
                    .into(itemHolder.imgThumbVideoReleased);

            itemHolder.txtVideoTitleReleased.setText(itemData.getTitle());

            long length = itemData.getFileSize();
            String videosize;
            // Sizes below 1024 bytes show as whole bytes, for example 512 becomes "512B".
            if (length < KiB) {
                videosize = String.valueOf(length).concat("B");
            } else if (length >= KiB && length < MiB) {
                // Rounds to two decimals by working in hundredths: 1536 bytes gives 150.0, then
                // 150, then 1.5, shown as "1.5KB". 2048 bytes gives "2.0KB" because the number is
                // printed as a double.
                double l = length * 100.0 / KiB;
                String g = "" + Math.round(l);
                String z = "" + Double.parseDouble(g) / 100;
                videosize = z.concat("KB");
            } else {
                // Same rounding in mebibytes: 5000000 bytes gives 476.84, then 477, shown as
                // "4.77MB".
                double l = length * 100.0 / MiB;
                String g = "" + Math.round(l);
                String z = "" + Double.parseDouble(g) / 100;
                videosize = z.concat("MB");
            }
            itemHolder.txtVideoSize.setText(videosize);

        } else if (holder instanceof LoadingViewHolder) {

            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }
    }

    public String getFileSize(File file) {
        // isFile() is false for directories and for missing paths, so both throw before the length
        // is read.
        if (!file.isFile())
            throw new IllegalArgumentException( "Expected a file" );
        final double length = file.length();
        // The bounds are strict, so exactly 1024 bytes prints as "1024 B". The "#.##" pattern
        // drops trailing zeros, so 2048 bytes prints as "2 KiB".
        if (length > MiB) {
            return format.format( length/MiB ) + " MiB";
        }
        if (length > KiB) {
            return format.format( length/KiB ) + " KiB";
        }
        return format.format( length ) + " B";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imgThumbVideoReleased;
        TextView txtVideoTitleReleased, txtVideoSize;

        public ItemViewHolder(View view) {

            super(view);

            imgThumbVideoReleased = view.findViewById(R.id.imgThumbVideoReleased);
            txtVideoTitleReleased = view.findViewById(R.id.txtVideoTitleReleased);
            txtVideoSize = view.findViewById(R.id.txtVideoSize);
            // The background and the click handler are set once per holder, not at each bind.
            view.setBackgroundResource(Utility.getClickableBG(context));
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // With no listener set, taps do nothing. getAdapterPosition gives the row's
                    // current place in the list.
                    if (onClickListenerItem != null) {
                        onClickListenerItem.onClickedItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    private OnClickListenerItem onClickListenerItem;

    public interface OnClickListenerItem {

        void onClickedItem(int position);
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

}
