/*
 * start builds the launcher and writes it, then follows the first activity the launcher starts and
 * writes that too. write turns one activity into a PNG of its window plus a text file holding the
 * view tree that dump produces. Both writes use the output directory created at the start, which
 * must exist before write opens files in it.
 */
package com.quaritec.quaritec.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritec.quaritec.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The earlier app's start (README): starts Quaritec and LauncherActivity against the bank stand-in and writes what
 * they show under target/start: connecting.png, then the screen it leads to as screen.png and screen.txt (view tree).
 * Run it with {@code mvn -B -o test -Dtest=LegacyStart}; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyStart extends BankTestBase {

    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        // mkdirs returns false when the directory already exists; its result is ignored, since all
        // that matters is that the directory is there before write opens files.
        out.mkdirs();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        write(launcher, new File(out, "connecting"));

        Intent next = awaitStartedActivity();
        // The started intent names the next activity; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        write(screen, new File(out, "screen"));
        System.out.println("start: " + launcher.getClass().getSimpleName() + " -> " + type.getSimpleName() + ", written to " + out.getAbsolutePath());
    }

    /**
     * Renders the decor view at its current laid-out size, so the activity must already be set up;
     * a zero width or height makes createBitmap throw. name has no extension: .png and .txt are
     * appended, and files from an earlier run are overwritten.
     */
    static void write(Activity activity, File name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(name.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The text starts with the activity's full class name, followed by one indented line per
        // visible view.
        StringBuilder tree = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(root, "  ", tree);
        try (FileWriter text = new FileWriter(name.getPath() + ".txt")) {
            text.write(tree.toString());
        }
    }

    /**
     * Walks the tree depth first, adding two spaces per level, so a line reads like TextView
     * #title "Hello". An INVISIBLE or GONE view is left out together with its whole subtree.
     */
    private static void dump(View view, String indent, StringBuilder tree) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        tree.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                tree.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                tree.append(" #").append(view.getId());
            }
        }
        // Empty text is skipped, so only views that show text get a quoted value.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
