/*
 * Feeds a banner carousel built on BannerAdapter. Each page is an ImageView created in code and
 * filled by Glide. A tap opens PdfActivity for a URL that ends in ".pdf" and MyWebActivity for any
 * other non-empty URL, passing the URL as the "url" extra.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.galtavik.R;
import com.galtavik.entity.Banners;
import com.galtavik.ui.activity.MyWebActivity;
import com.galtavik.ui.activity.PdfActivity;

import java.util.List;

public class ImageAdapter extends BannerAdapter<Banners, ImageAdapter.BannerViewHolder> {
    private Context context;
    public ImageAdapter(Context context, List<Banners>  mDatas) {
        super(mDatas);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the full-size page and crops overflow instead of leaving bars around
        // the image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final Banners data, int position, int size) {
        Glide.with( context ).load(data.getImgurl()).placeholder(R.drawable.load_miss).into(holder.imageView);
        // The listener is replaced on every bind because it captures this bind's data, so a reused
        // page always opens the banner it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.getUrl();
                // A banner with a null or empty URL shows its image but does nothing when tapped.
                if (url == null || url.equals(""))
                    return;
                Class c;
                String suffix = url.substring(url.lastIndexOf(".") + 1);
                if (suffix.equals("pdf")) {
                    c = PdfActivity.class;
                } else {
                    c = MyWebActivity.class;
                }
                Intent intent = new Intent(context, c);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });

    }

    /**
     * The holder keeps the ImageView it was created with, so binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
