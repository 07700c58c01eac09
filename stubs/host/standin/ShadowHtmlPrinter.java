// Stand-in for the WebView -> PDF renderer of android.print.HtmlPrinter under the host Robolectric,
// whose WebView lays out and prints nothing and never reports the page loaded, so HtmlPrinter would
// never hand over a ticket image. Registered for every run in src/test/resources/robolectric.properties
// (shadows=): the ticket's HTML is drawn as plain text, black on white at the printer's width, and
// handed to the callback on the main thread, as HtmlPrinter does once its PDF is rendered.
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.print.HtmlPrinter;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(HtmlPrinter.class)
public class ShadowHtmlPrinter {

    /** The last ticket image handed to the print screen. */
    public static Bitmap lastTicket;

    @RealObject
    private HtmlPrinter realPrinter;

    @Implementation
    protected void printHtml(String html) {
        int width = ReflectionHelpers.getField(realPrinter, "widthDots");
        HtmlPrinter.OnPdfIsReady callback = ReflectionHelpers.getField(realPrinter, "onPdfIsReady");
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        String text = Html.fromHtml(html.replaceAll("(?s)<style.*?</style>", ""), Html.FROM_HTML_MODE_LEGACY).toString();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        Bitmap ticket = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ticket);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        lastTicket = ticket.copy(Bitmap.Config.ARGB_8888, false);
        new Handler(Looper.getMainLooper()).post(() -> callback.onPdfIsReady(ticket));
    }
}
