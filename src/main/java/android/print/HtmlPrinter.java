package android.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders an HTML ticket to a bitmap for the label printers: a WebView lays the page out, its
 * print adapter writes a PDF in the cache folder, and the PDF's pages are drawn one under the
 * other at the printer's width, with the blank tail cut off. It sits in android.print to build
 * the adapter's layout and write callbacks. OnPdfIsReady gets the bitmap, or null on a failure,
 * on the main thread.
 */
public class HtmlPrinter {

    public interface OnPdfIsReady {
        void onPdfIsReady(Bitmap bitmap);
    }

    private static final String TAG = "HtmlPrinter";
    /** Print head resolution of the label printers, dots per inch. */
    private static final int DPI = 203;
    /** Printable width in dots of a 4-inch and of a 3-inch printer. */
    private static final int FOUR_INCH_DOTS = 832;
    private static final int THREE_INCH_DOTS = 576;
    /** Page height of the PDF, in mils; longer tickets take several pages. */
    private static final int PAGE_HEIGHT_MILS = 11000;

    private final Context context;
    private final OnPdfIsReady onPdfIsReady;
    private final int widthDots;
    private WebView webView;

    public HtmlPrinter(Context context, OnPdfIsReady onPdfIsReady, boolean isThreeInch) {
        this.context = context;
        this.onPdfIsReady = onPdfIsReady;
        this.widthDots = isThreeInch ? THREE_INCH_DOTS : FOUR_INCH_DOTS;
    }

    /**
     * Loads html (relative file links resolve from file:///) and renders it once loaded.
     */
    public void printHtml(String html) {
        webView = new WebView(context);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                writePdf(view.createPrintDocumentAdapter("ticket"));
            }
        });
        webView.loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
    }

    private void writePdf(final PrintDocumentAdapter adapter) {
        final File pdf = new File(context.getCacheDir(), "ticket.pdf");
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(new PrintAttributes.MediaSize("TICKET", "Ticket", widthDots * 1000 / DPI, PAGE_HEIGHT_MILS))
                .setResolution(new PrintAttributes.Resolution("label", "label", DPI, DPI))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    output = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    fail("Unable to open " + pdf, e);
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(output);
                        adapter.onFinish();
                        onPdfIsReady.onPdfIsReady(renderPdf(pdf));
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(output);
                        fail("PDF write failed: " + error, null);
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                fail("PDF layout failed: " + error, null);
            }
        }, null);
    }

    /**
     * The pages one under the other, white background, trailing blank rows removed.
     */
    private Bitmap renderPdf(File pdf) {
        List<Bitmap> pages = new ArrayList<>();
        int height = 0;
        try (ParcelFileDescriptor input = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(input)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int pageHeight = Math.round(page.getHeight() * (float) widthDots / page.getWidth());
                    Bitmap bitmap = Bitmap.createBitmap(widthDots, pageHeight, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    pages.add(bitmap);
                    height += pageHeight;
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Unable to render " + pdf, e);
            return null;
        }
        if (pages.isEmpty()) {
            return null;
        }
        Bitmap ticket = Bitmap.createBitmap(widthDots, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ticket);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight();
            page.recycle();
        }
        int lastRow = lastInkedRow(ticket);
        if (lastRow + 1 < ticket.getHeight()) {
            Bitmap trimmed = Bitmap.createBitmap(ticket, 0, 0, widthDots, Math.max(1, lastRow + 1));
            ticket.recycle();
            return trimmed;
        }
        return ticket;
    }

    private static int lastInkedRow(Bitmap bitmap) {
        int[] row = new int[bitmap.getWidth()];
        for (int y = bitmap.getHeight() - 1; y >= 0; y--) {
            bitmap.getPixels(row, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
            for (int pixel : row) {
                if (pixel != Color.WHITE) {
                    return y;
                }
            }
        }
        return 0;
    }

    private void fail(String message, Exception e) {
        Log.e(TAG, message, e);
        onPdfIsReady.onPdfIsReady(null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.w(TAG, "close", e);
        }
    }
}
