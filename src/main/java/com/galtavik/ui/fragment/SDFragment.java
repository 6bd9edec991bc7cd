/*
 * Fills a screen with a rotating image banner, a RecyclerView list and four menu tiles, all from
 * three network requests started when the view is created. After binding, onCreateView gathers the
 * tile views into parallel arrays and shows a loading dialog the user cannot dismiss, then starts
 * the requests. Each reply, whether live or cached, is decoded into an entity list and handed to
 * its own setter. Only the banner request closes the dialog. A menu entry is placed in a tile by
 * its getOder value, and tapping that tile opens one of two activities.
 */
package com.galtavik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.galtavik.R;
import com.galtavik.entity.Banners;
import com.galtavik.entity.DGMenuInfor;
import com.galtavik.entity.Zixun;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.activity.DgInfoActivity;
import com.galtavik.ui.activity.SecondMenuActivity;
import com.galtavik.ui.adapter.ImageAdapter;
import com.galtavik.ui.adapter.ZiXunAdapter;

import java.util.List;

public class SDFragment extends Fragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.sd_zx_rv)
    RecyclerView zx_rv;

    //电改面板
    @BindView(R.id.menu_img1)
    ImageView menu_img1;
    @BindView(R.id.menu_tv1)
    TextView menu_tv1;
    @BindView(R.id.menu_img2)
    ImageView menu_img2;
    @BindView(R.id.menu_tv2)
    TextView menu_tv2;
    @BindView(R.id.menu_img3)
    ImageView menu_img3;
    @BindView(R.id.menu_tv3)
    TextView menu_tv3;
    @BindView(R.id.menu_img4)
    ImageView menu_img4;
    @BindView(R.id.menu_tv4)
    TextView menu_tv4;
    @BindView(R.id.menu_rl1)
    RelativeLayout menu_rl1;
    @BindView(R.id.menu_rl2)
    RelativeLayout menu_rl2;
    @BindView(R.id.menu_rl3)
    RelativeLayout menu_rl3;
    @BindView(R.id.menu_rl4)
    RelativeLayout menu_rl4;


    private LoadingDailog dialog;
    private List<Zixun> zixuns;
    private ZiXunAdapter ziXunAdapter;
    /**
     * The three arrays line up slot by slot: index 0 holds tile 1's image, text and clickable
     * layout, and so on up to index 3.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;
    private RelativeLayout[] relativeLayouts;
    private List<Banners> imgList;
    private List<DGMenuInfor> dgMenuInfors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before the arrays are built, because until then the menu fields are
        // null and the arrays would hold nulls.
        View view = inflater.inflate(R.layout.fragment_sd, null);
        ButterKnife.bind(this, view);
        imageViews = new ImageView[]{menu_img1, menu_img2, menu_img3, menu_img4};
        textViews = new TextView[]{menu_tv1, menu_tv2, menu_tv3, menu_tv4};
        relativeLayouts = new RelativeLayout[]{menu_rl1, menu_rl2, menu_rl3, menu_rl4};
        iniView();
        return view;
    }

    /**
     * The loading dialog cannot be cancelled by the user; the banner reply or its failure closes it.
     */
    private void iniView() {
        dialog = new LoadingDailog.Builder(getContext())
                .setMessage("努力加载中...")
                .setCancelable(false).create();
        dialog.show();
        initMenu();
    }

    private void initMenu() {
        // A single params object with type 1 serves all three requests.
        final HttpParams params = new HttpParams();
        params.put("type", 1);
        // Live and cached replies go through the same handler, so a section may be filled twice,
        // first from cache and then from the network. Each fill sets a fresh adapter.
        AppNet.getInstance().Get(ApiHelper.getInstance().getBannerUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                useBanner(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                useBanner(response);
            }

            // Cancelling here as well means a failed banner load does not leave the screen
            // blocked.
            @Override
            public void onError(Response<String> response) {
                dialog.cancel();
            }
        }, "sd_banner");
        AppNet.getInstance().Get(ApiHelper.getInstance().getZiXunUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setZiXun(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                setZiXun(response);
            }
        }, "sd_zixun");
        // Putting type again keeps it at 1, and exid is added just before the menu request.
        params.put("type", 1);
        params.put("exid", "");
        AppNet.getInstance().Get(ApiHelper.getInstance().getSDMenuUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setDianGaiMenu(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                setDianGaiMenu(response);
            }
        }, "sd_Menu");
    }

    /**
     * When DecodeArray returns null, the list keeps its earlier adapter. Otherwise a new adapter
     * over the decoded list replaces it.
     */
    private void setZiXun(Response<String> response) {
        zixuns = AppNet.getInstance().DecodeArray(response, Zixun.class);
        if (zixuns != null) {
            ziXunAdapter = new ZiXunAdapter(zixuns, getContext());
            zx_rv.setAdapter(ziXunAdapter);
        }
    }

    /**
     * getOder is a 1-based tile number: an entry with 3 loads its image into menu_img3, sets
     * menu_tv3's text and makes menu_rl3 clickable, while an entry with 5 is skipped.
     */
    private void setDianGaiMenu(Response<String> response) {
        dgMenuInfors = AppNet.getInstance().DecodeArray(response, DGMenuInfor.class);
        if (dgMenuInfors != null) {
            for (int i = 0; i < dgMenuInfors.size(); i++) {
                // menuInfor is final so the click listener can capture this entry. If a later
                // entry has the same oder, it overwrites this tile's image, text and listener.
                final DGMenuInfor menuInfor = dgMenuInfors.get(i);
                int oder = menuInfor.getOder();
                if (oder <= 4) {
                    Glide.with(getContext()).load(menuInfor.getImg()).placeholder(R.mipmap.ic_launcher).into(imageViews[oder - 1]);
                    textViews[oder - 1].setText(menuInfor.getMenu());
                    relativeLayouts[oder - 1].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An entry whose getPdfArray() has length 12 opens DgInfoActivity with
                            // the pdf data, while one with length 10 or less opens
                            // SecondMenuActivity with the entry id. Both receive imgUrl and menu.
                            if (menuInfor.getPdfArray().length() > 10) {
                                Intent intent = new Intent(getContext(), DgInfoActivity.class);
                                intent.putExtra("imgUrl", menuInfor.getImgUrl());
                                intent.putExtra("menu", menuInfor.getMenu());
                                intent.putExtra("pdfArray", menuInfor.getPdfArray());
                                getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), SecondMenuActivity.class);
                                intent.putExtra("id", menuInfor.getId());
                                intent.putExtra("imgUrl", menuInfor.getImgUrl());
                                intent.putExtra("menu", menuInfor.getMenu());
                                getContext().startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * The dialog is cancelled whether or not decoding gave a list, so a reply that fails to decode
     * still unblocks the screen.
     */
    private void useBanner(Response<String> response) {
        imgList = AppNet.getInstance().DecodeArray(response, Banners.class);
        if (imgList != null) {
            //设置指示器
            banner.setIndicator(new CircleIndicator(getContext()));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            //设置轮播间隔时间
            banner.setLoopTime(4000);
            //设置数据源
            ImageAdapter imageAdapter = new ImageAdapter(getContext(), imgList);
            banner.setAdapter(imageAdapter);
        }
        dialog.cancel();

    }


}
