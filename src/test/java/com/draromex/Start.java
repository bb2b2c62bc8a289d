package com.draromex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draromex.activity.AppStartGuidePageActivity;
import com.draromex.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, run by `mvn -q test -Dtest=Start`: the replacement API server, then the manifest's launcher.
 * A first launch shows the guide; past it, the main screen loads the home page from the server. Prints the texts on
 * screen and writes the screen to target/screens/start.png.
 */
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        // setup() runs the launcher through create, start and resume. On a first launch it hands
        // over to the guide rather than showing the home page at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStartGuidePageActivity guide = follow(AppStartGuidePageActivity.class);
        System.out.println("first launch: " + guide.getClass().getSimpleName() + ", leaving the guide");
        // Backing out of the guide starts MainActivity again. That intent is delivered to the main
        // screen already built, so the test keeps one instance throughout.
        guide.onBackPressed();
        main.newIntent(nextStarted());
        guide.finish();

        String firstTender = server.tenders().get(0).seed.getString("title");
        // The home list arrives from the server in the background, so the test waits for the first
        // tender's title.
        waitFor("the home list", () -> shows(main.get(), firstTender));
        System.out.println("on screen: " + String.join(" | ", texts(main.get())));

        View screen = main.get().getWindow().getDecorView();
        // The decor view has its laid-out size by now; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // FileOutputStream does not create missing directories.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }
}
