/*
 * Position arithmetic keeps the two adapters in step. getItemCount adds one ad row per four
 * wrapped rows, and isAdPosition marks every fifth position as an ad. toWrappedPosition subtracts
 * the ad rows above a position to find the wrapped row, which getItemViewType, onCreateViewHolder
 * and onBindViewHolder then hand off to. Ad rows use their own view type, TYPE_AD, which must not
 * clash with any view type of the wrapped adapter.
 */
package gujarati.video.song.NEW;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import gujarati.video.song.R;

/**
 * Shows the wrapped adapter's rows with a Facebook native ad row after every AD_INTERVAL rows.
 */
public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_INTERVAL = 4;
    private static final int TYPE_AD = 900;

    private String mPlacementId;
    private RecyclerView.Adapter mAdapter;

    private FBNativeAdAdapter(String placementId, RecyclerView.Adapter adapter) {
        mPlacementId = placementId;
        mAdapter = adapter;
        // Forwards the wrapped adapter's notifyDataSetChanged, so the row count and the position
        // mapping are worked out again.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public boolean isAdPosition(int position) {
        // Positions 4, 9, 14 and so on are ads, since (4 + 1) % 5 == 0.
        return (position + 1) % (AD_INTERVAL + 1) == 0;
    }

    private int toWrappedPosition(int position) {
        // Subtracts the ad rows above the position: position 7 has one ad above it, so it shows
        // wrapped row 6.
        return position - position / (AD_INTERVAL + 1);
    }

    @Override
    public int getItemCount() {
        int count = mAdapter.getItemCount();
        // 8 wrapped rows give 10 rows: items 0–3, an ad at 4, items 4–7 at positions 5–8, and an
        // ad at 9 after the last item.
        return count + count / AD_INTERVAL;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : mAdapter.getItemViewType(toWrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
        final View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad_layout, parent, false);
        // Each new ad holder loads its own NativeAd. Recycled ad holders keep the ad they already
        // have, because binding skips ad rows.
        final NativeAd nativeAd = new NativeAd(parent.getContext(), mPlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            // Fills only the title and the sponsored label once the ad arrives; until then, or on
            // error, the inflated layout shows unchanged.
            @Override
            public void onAdLoaded(Ad ad) {
                ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
                ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
        return new RecyclerView.ViewHolder(adView) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAdPosition(position)) {
            mAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    public static class Builder {

        private String mPlacementId;
        private RecyclerView.Adapter mAdapter;

        public static Builder with(String placementId, RecyclerView.Adapter adapter) {
            Builder builder = new Builder();
            builder.mPlacementId = placementId;
            builder.mAdapter = adapter;
            return builder;
        }

        public FBNativeAdAdapter build() {
            // The constructor is private, so this is the only way to build the wrapper.
            return new FBNativeAdAdapter(mPlacementId, mAdapter);
        }
    }
}
