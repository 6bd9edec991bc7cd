/*
 * Hosts four pages in a ViewPager2 and drives a bottom tab bar of four highlight images whose
 * alpha follows the pager. While a swipe is under way, the scroll callback cross-fades the
 * highlight of the current page and the next page by the scroll offset. A tap hides every other
 * highlight and jumps to its page without animation. The selection callback makes the landing
 * page's highlight fully opaque and records selectedPosition. main_word_icon is opaque on pages 0
 * to 2 and hidden on page 3. The back key needs two presses within 2000 ms to quit.
 */
package com.galtavik;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.galtavik.ui.adapter.MyPagerAdapter;
import com.galtavik.ui.fragment.HomeFragment;
import com.galtavik.ui.fragment.MineFragment;
import com.galtavik.ui.fragment.SDFragment;
import com.galtavik.ui.fragment.ZNFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    @BindView(R.id.main_home_vp)
    ViewPager2 mPager;

    @BindView(R.id.main_word_icon)
    ImageView main_word_icon;

    @BindView(R.id.main_ll_home)
    LinearLayout home_ll;
    @BindView(R.id.main_ll_sd)
    LinearLayout sd_ll;
    @BindView(R.id.main_ll_zn)
    LinearLayout zn_ll;
    @BindView(R.id.main_ll_my)
    LinearLayout my_ll;

    @BindView(R.id.main_img_home)
    ImageView main_img_home;
    @BindView(R.id.main_img_sd)
    ImageView main_img_sd;
    @BindView(R.id.main_img_zn)
    ImageView main_img_zn;
    @BindView(R.id.main_img_my)
    ImageView main_img_my;
    /**
     * Holds the time of the last back press that showed the hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Holds the last page reported by onPageSelected. It starts at 0, which matches the pager's
     * first page.
     */
    private int selectedPosition;
    /**
     * The order of this list fixes the page indexes 0 to 3. getItemView and the tab click ids
     * depend on that same order.
     */
    private List<Fragment> viewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        viewList.add(new HomeFragment());
        viewList.add(new SDFragment());
        viewList.add(new ZNFragment());
        viewList.add(new MineFragment());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this, viewList);
        mPager.setAdapter(pagerAdapter);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both branches do the same work. The only difference is the early return when a
                // resting scroll on the selected last page is reported. Example: a swipe from page
                // 1 to page 2 at offset 0.25 sets image 1 to alpha 0.75 and image 2 to alpha 0.25.
                if (position == selectedPosition) {
                    // Page 3 has no next tab. Without this return, getItemView(4) would fall back
                    // to the home image and change its alpha.
                    if (position == 3)
                        return;

                    // The word icon fades only while moving from page 2 toward page 3. At offset 1
                    // it reaches 0, which agrees with onPageSelected(3).
                    if (position == 2) {
                        main_word_icon.setAlpha(1f - positionOffset);
                    }
                    getItemView(position).setAlpha(1f - positionOffset);
                    getItemView(position + 1).setAlpha(positionOffset);
                } else {
                    if (position == 2) {
                        main_word_icon.setAlpha(1f - positionOffset);
                    }
                    getItemView(position).setAlpha(1f - positionOffset);
                    getItemView(position + 1).setAlpha(positionOffset);
                }

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    main_word_icon.setAlpha(0f);
                } else {
                    main_word_icon.setAlpha(1f);
                }
                // Other images are not reset here. After a swipe the scroll callback has already
                // faded them, and after a tap reSetView has already hidden them.
                getItemView(position).setAlpha(1f);
                selectedPosition = position;
            }
        });
    }

    @OnClick({R.id.main_ll_home, R.id.main_ll_sd, R.id.main_ll_zn, R.id.main_ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_ll_home:
                reSetView(0);
                // The jump is made without smooth scrolling, so the alpha of the other tabs is
                // cleared by reSetView just before it.
                mPager.setCurrentItem(0, false);
                break;
            case R.id.main_ll_sd:
                reSetView(1);
                mPager.setCurrentItem(1, false);
                break;
            case R.id.main_ll_zn:
                reSetView(2);
                mPager.setCurrentItem(2, false);
                break;
            case R.id.main_ll_my:
                reSetView(3);
                mPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Sets every highlight image except the one at id to alpha 0. The chosen image is made opaque
     * later, in onPageSelected.
     */
    private void reSetView(int id) {
        for (int i = 0; i < 4; i++) {
            if (i != id)
                getItemView(i).setAlpha(0f);
        }
    }

    /**
     * Maps page indexes 0 to 3 to their highlight images. Any other value falls back to the home
     * image.
     */
    private ImageView getItemView(int position) {
        switch (position) {
            case 0:
                return main_img_home;
            case 1:
                return main_img_sd;
            case 2:
                return main_img_zn;
            case 3:
                return main_img_my;
        }
        return main_img_home;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // The back key is consumed here, so the activity is never closed by the default back
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the hint is shown
        // and exitTime becomes 10000. A second press at 11500 ms gives 1500, which is not over
        // 2000, so the app quits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            ToastUtils.show("再按一次退出示例应用！");
        } else {
            finish();
            // After finish, this ends the whole process and not only this activity.
            System.exit(0);
        }
    }
}
