/*
 * Fills a detail screen entirely from the launching intent's extras and fetches nothing from the
 * server. The menu text goes to a TextView and the image URL is loaded with Glide. The pdfArray
 * JSON string is parsed by Gson into Article objects, which PdfListAdapter shows in the
 * RecyclerView.
 */
package com.galtavik.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtavik.R;
import com.galtavik.entity.Article;
import com.galtavik.ui.adapter.PdfListAdapter;

import java.util.List;

/**
 * Menu detail screen: header image, menu name and the list of its PDF articles.
 */
public class DgInfoActivity extends AppCompatActivity {

    private RelativeLayout back;
    private TextView dg_info_name;
    private ImageView dg_info_img;
    private RecyclerView dg_info_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dg_info);
        back = findViewById(R.id.back);
        dg_info_name = findViewById(R.id.dg_info_name);
        dg_info_img = findViewById(R.id.dg_info_img);
        dg_info_rv = findViewById(R.id.dg_info_rv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's back control behaves the same as the system back key.
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        dg_info_name.setText(intent.getStringExtra("menu"));
        // The launcher icon stays in the view until Glide finishes loading the image.
        Glide.with(this).load(intent.getStringExtra("imgUrl")).placeholder(R.mipmap.ic_launcher).into(dg_info_img);
        String pdfArray = intent.getStringExtra("pdfArray");
        // The anonymous TypeToken subclass keeps the generic List<Article> type at runtime, so
        // Gson builds Article objects rather than generic maps.
        List<Article> articles = new Gson().fromJson(pdfArray, new TypeToken<List<Article>>() {
        }.getType());
        // fromJson returns null for a null or empty string
        if (articles != null) {
            // When parsing yields null, no adapter is set and the list area stays empty.
            dg_info_rv.setAdapter(new PdfListAdapter(articles, this));
        }
    }
}
