/*
 * Shows a header image and a menu list for the id passed in the starting intent. onCreate reads
 * "id" and "imgUrl" from the intent and loads the image straight away. It then requests the menu
 * list only when the id is non-empty. The GET request carries a cache key, and both the cached
 * response and the network response feed the same method. That method decodes a DGMenuInfor list
 * and installs a new DGAdapter on the recycler view.
 */
package com.galtavik.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.entity.DGMenuInfor;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.adapter.DGAdapter;

import java.util.List;

public class SecondMenuActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.sd_menu_img)
    ImageView sd_menu_img;
    @BindView(R.id.sd_zx_rv)
    RecyclerView sd_menu_rv;
    /**
     * Replaced on every decode, so it holds the most recently delivered list, whether cached or
     * from the network.
     */
    private List<DGMenuInfor> dgMenuInfors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_menu);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        String id=intent.getStringExtra("id");
        // May be null if the extra is missing; the image is still requested, with the launcher
        // icon shown as placeholder.
        String Imgurl=intent.getStringExtra("imgUrl");
        intView(Imgurl);
        // An absent or empty id skips the request entirely, leaving the list with no adapter.
        if (id != null && !id.equals(""))
            initMenu(id);
    }

    private void intView(String url)
    {
        Glide.with(this).load(url).placeholder(R.mipmap.ic_launcher).into(sd_menu_img);
    }

    private void initMenu(String id) {
        HttpParams params = new HttpParams();
        // The type is fixed at 1 for every menu request made from this screen.
        params.put("type", 1);
        params.put("exid", id);
        // The final argument is the cache key; it is the same for every id.
        AppNet.getInstance().Get(ApiHelper.getInstance().getSDMenuUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setDianGaiMenu(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                // When a cached copy exists, the list can be built twice: first from cache, then
                // from the network. The second adapter replaces the first.
                super.onCacheSuccess(response);
                setDianGaiMenu(response);
            }
        }, "sd_Menu");
    }

    private void setDianGaiMenu(Response<String> response) {
        dgMenuInfors = AppNet.getInstance().DecodeArray(response, DGMenuInfor.class);
        // A null decode leaves whatever adapter was set before, so a failed network decode does
        // not erase a list already filled from cache.
        if (dgMenuInfors != null) {
            DGAdapter dgAdapter = new DGAdapter(this, dgMenuInfors);
            sd_menu_rv.setAdapter(dgAdapter);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }
}
