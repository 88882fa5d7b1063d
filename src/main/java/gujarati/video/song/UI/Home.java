/*
 * Start screen with two swipeable tabs, Latest and Categories. Its static fields hold the ad
 * placement IDs and ad counters, which are reachable from anywhere in the app.
 */
package gujarati.video.song.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import gujarati.video.song.FragmentVideo.CateFent;
import gujarati.video.song.FragmentVideo.LeFrag;
import gujarati.video.song.R;

public class Home extends AppCompatActivity {

    public static String FBNativeAds = "FB_NATIVE_PLACEMENT_ID";
    public static String FBInterstitial = "FB_INTERSTITIAL_PLACEMENT_ID";
    public static String Admob_Interstitial = "ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * Public and mutable; AppTest resets both counters to 0 before each test.
     */
    public static int FBGoogleAds = 0;
    public static int FBGoogleAdsLatest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the latest-videos page and any other position is the categories
                // page. getCount allows only 0 and 1, and getPageTitle must keep the same order.
                return position == 0 ? LeFrag.newInstance(0) : CateFent.newInstance(1);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Latest" : "Categories";
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Takes the tab titles from getPageTitle and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
