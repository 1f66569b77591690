/*
 * Walks the launch chain hop by hop: each hop builds the activity named by the current intent,
 * runs three seconds of main looper time and takes the next started activity as the new intent.
 * The last screen's decor view is drawn into a bitmap, with any showing dialog fragment drawn
 * centred on top, before the image is compressed to PNG.
 */
package com.obrerix.sports_dv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is its host here. It launches the launcher activity with the real MyApp,
 * lets the main looper run a few seconds of the app's own time, following the screens the app opens,
 * prints which screen is showing and saves it as target/screen.png. Not a test; run only when asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Stops after five hops or as soon as a screen starts nothing; each hop is worth three
        // seconds of looper time.
        for (int second = 0; second < 5 && intent != null; second++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Robolectric's getNextStartedActivity removes the intent it returns and gives null
            // when no new screen was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View view = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out; setup took the activity through to visible.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        String shown = activity.getClass().getSimpleName();
        // The cast requires the last screen to be a FragmentActivity; dialogs are looked for only
        // among DialogFragments in its fragment manager.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                shown += " with " + fragment.getClass().getSimpleName();
                View dialogView = dialog.getWindow().getDecorView();
                // Translating by half the size difference centres the dialog's decor view over the
                // screen image.
                canvas.translate((view.getWidth() - dialogView.getWidth()) / 2f, (view.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
        }
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + shown + "; saved " + png.getAbsolutePath());
    }
}
