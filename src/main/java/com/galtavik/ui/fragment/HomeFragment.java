/*
 * Requests the type 3 banner list through AppNet.Get under the cache key home_alzs and shows the
 * result with AlzsAdapter in home_rv. Both the cached answer and the network answer go through
 * setAlzs. When both arrive, the grid is filled from cache first and then replaced by the fresh
 * result.
 */
package com.galtavik.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.entity.Banners;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.adapter.AlzsAdapter;

import java.util.List;

/**
 * First tab: a two-column grid of cases (banners of type 3).
 */
public class HomeFragment extends Fragment {

    private RecyclerView home_rv;
    private List<Banners> alzsList;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        home_rv = view.findViewById(R.id.home_rv);
        // The request starts only after home_rv has been found, so setAlzs always has a view to
        // fill.
        initList();
        return view;
    }

    private void initList() {
        HttpParams params = new HttpParams();
        params.put("type", 3);
        AppNet.getInstance().Get(ApiHelper.getInstance().getBannerUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAlzs(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                setAlzs(response);
            }
        }, "home_alzs");
    }

    private void setAlzs(Response<String> response) {
        // A null from DecodeArray leaves any adapter already set from an earlier answer in place.
        alzsList = AppNet.getInstance().DecodeArray(response, Banners.class);
        if (alzsList != null) {
            // Each answer gets a new adapter rather than an update to the old list.
            home_rv.setAdapter(new AlzsAdapter(alzsList, getContext()));
        }
    }
}
