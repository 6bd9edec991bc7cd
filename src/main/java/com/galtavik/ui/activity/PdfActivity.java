/*
 * Shows a PDF from the url extra as a vertical stack of page bitmaps. onCreate names the local
 * file after the URL's last path segment and renders it at once when it exists. Otherwise,
 * download fetches the file with OkHttp on a background thread, writes it, and switches back to
 * the UI thread to render. showPdf draws every page at screen width with PdfRenderer and adds one
 * ImageView per page to pdf_pages. Each failure ends in a toast rather than a thrown exception.
 */
package com.galtavik.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.galtavik.R;
import com.galtavik.common.CommVariables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a PDF page by page; the file is downloaded once into PDF_Directory and reused.
 */
public class PdfActivity extends AppCompatActivity {

    private RelativeLayout back;
    private TextView pdf_title;
    private LinearLayout pdf_pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        back = findViewById(R.id.back);
        pdf_title = findViewById(R.id.pdf_title);
        pdf_pages = findViewById(R.id.pdf_pages);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Only the last path segment names the file, so a URL ending in /files/doc.pdf maps to
        // doc.pdf and the query string plays no part. Two URLs that end in the same name share one
        // local file.
        File file = new File(CommVariables.PDF_Directory, Uri.parse(url).getLastPathSegment());
        pdf_title.setText(file.getName());
        // Existence alone decides reuse, which is why download only creates this file by renaming
        // a completed copy.
        if (file.exists()) {
            showPdf(file);
        } else {
            download(url, file);
        }
    }

    private void download(String url, final File file) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs both callbacks on an OkHttp worker thread, so every UI step below goes
        // through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is handled like a network failure; the finally block still
                    // closes the response after this early return.
                    if (!response.isSuccessful()) {
                        downloadFailed();
                        return;
                    }
                    File dir = file.getParentFile();
                    // Creates the directory on first use; if that fails, opening the output stream
                    // below throws and the catch reports a failed download.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // write to a temporary file first so a broken download is never reused
                    File tmp = new File(dir, file.getName() + ".tmp");
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        // Copies in 8 KB chunks. read returns -1 at end of stream, and the last
                        // chunk may be shorter than the buffer, hence writing only len bytes.
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        // Closing in finally releases the file handle even when a read or write
                        // throws partway through the copy.
                        out.close();
                    }
                    // A false return is turned into an IOException so it reaches the same failure
                    // toast as other write errors.
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPdf(file);
                        }
                    });
                } catch (IOException e) {
                    downloadFailed();
                } finally {
                    // Releases the connection and body on every path, including the early return
                    // and the catch.
                    response.close();
                }
            }
        });
    }

    private void downloadFailed() {
        // Toasts have to be shown on the UI thread, and this method is called from the OkHttp
        // worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("文件下载失败");
            }
        });
    }

    private void showPdf(File file) {
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect ratio at full screen width. Example: a 612 by 792 page
                // on a 1080 pixel wide screen gives 1080 * 792 / 612 = 1397 pixels, with integer
                // division dropping the fraction.
                int height = width * page.getHeight() / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A new ARGB_8888 bitmap starts transparent and the renderer draws only page
                // content, so it is filled white first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage call.
                page.close();
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // With a WRAP_CONTENT height and adjusted view bounds, each view's height follows
                // its bitmap's ratio.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pdf_pages.addView(imageView);
            }
            // closing the renderer also closes the file descriptor
            renderer.close();
        } catch (IOException e) {
            // Reached when the file cannot be opened or is not readable as a PDF; pages already
            // added stay visible.
            ToastUtils.show("文件打开失败");
        }
    }
}
