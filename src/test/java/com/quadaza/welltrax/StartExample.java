/*
 * Runs the launcher screen against the replacement server and dumps what it shows. The server
 * starts first so that the app's Settings already point at it when Login is built. The main looper
 * then runs for half a second so startup requests can be answered before the view tree is printed
 * and drawn. The finally block stops the server even when launching or drawing fails.
 */
package com.quadaza.welltrax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.welltrax.shift.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README "Start the program"), not a test: the normal test run skips it. Starts the
 * replacement server, points the app at it through its Settings values, launches the launcher activity Login in
 * the Welltrax application, prints the visible views and saves a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        int port = TestEnv.startServer();
        System.out.println("replacement server on " + stubserver.StubServer.host() + ":" + port);
        try {
            Login login = Robolectric.buildActivity(Login.class).setup().visible().get();
            TestEnv.settle(500);
            View root = login.getWindow().getDecorView();
            System.out.println("Visible views of " + login.getClass().getName() + ":");
            print(root, "  ");
            // The decor view is measured and laid out at a fixed 1280 by 800, so the drawing fills
            // the bitmap of that same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
            Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Quality 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to " + png.getAbsolutePath());
        } finally {
            TestEnv.stopServer();
        }
    }

    /**
     * Depth first, skipping a hidden view with all its children. A visible view is printed only
     * when it has a resource id or is a TextView, but its children are visited either way, each
     * level indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
