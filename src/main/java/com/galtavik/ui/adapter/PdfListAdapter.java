/*
 * Lists Article titles, one per row. Tapping a row opens PdfActivity with the article's url as the
 * "url" extra. The adapter uses the list reference it was given, so the list and getItemCount must
 * agree.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.R;
import com.galtavik.entity.Article;
import com.galtavik.ui.activity.PdfActivity;

import java.util.List;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {

    private List<Article> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // dg_tv is looked up in dg_info_item. DGAdapter finds a view with the same id in a
            // different layout.
            mName = view.findViewById(R.id.dg_tv);
        }
    }

    public PdfListAdapter(List<Article> articles, Context context) {
        mList = articles;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dg_info_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One listener per holder, set at creation. It finds its Article through the position at
        // click time rather than a bound field.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, so it follows list changes; it is -1 while the
                // holder is being removed, and such a click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Article article = mList.get(position);
                Intent intent = new Intent(context, PdfActivity.class);
                intent.putExtra("url", article.getUrl());
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Article article = mList.get(position);
        // Only the title is shown. The url is read when the row is tapped.
        holder.mName.setText(article.getTitle());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
