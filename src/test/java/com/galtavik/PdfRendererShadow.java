/*
 * Replaces PdfRenderer and PdfRenderer.Page under Robolectric. The renderer's constructor reads
 * the whole descriptor, counts page objects with a regex, and rejects input without the %PDF
 * header or without any page. openPage checks the index and builds a Page through its constructor,
 * which PageShadow turns into a no-op. Closing the renderer closes the descriptor it was given.
 */
package com.galtavik;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Stands in for the platform's native PDF renderer (no pdfium under Robolectric): pages counted from the file, fixed size. */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    /**
     * The renderer being shadowed. openPage passes it to the Page constructor.
     */
    @RealObject
    private PdfRenderer real;
    private ParcelFileDescriptor input;
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // ISO-8859-1 maps each byte to exactly one char, so binary PDF data can be regex-scanned
        // without decoding errors.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // The lookahead skips "/Pages" tree nodes: "/Type /Page" counts and "/Type /Pages" does
        // not.
        Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
        while (m.find()) pages++;
        // The check comes after the scan, so both a bad header and a page count of zero end in the
        // same IOException.
        if (!text.startsWith("%PDF") || pages == 0) throw new IOException("not a PDF");
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages) throw new IllegalArgumentException("Invalid page index");
        // The real constructor is called by reflection. PageShadow's constructor replaces its
        // body, so nothing native runs.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        // Closing the renderer also closes the descriptor passed to the constructor.
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
