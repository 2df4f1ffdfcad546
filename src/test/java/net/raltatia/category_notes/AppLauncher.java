/*
 * Runs the app inside one Robolectric test so a single screen can be opened from the command line.
 * main hands the class to JUnit and turns the result into an exit code. start builds the intent
 * from system properties, brings the chosen activity up to a focused and idle state, prints its
 * view tree as text and can save it as a PNG. print walks the decor view depth first, so lines
 * come out in each ViewGroup's child order.
 */
package net.raltatia.category_notes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.DriveServer;

/**
 * The start: Robolectric hosts the app. It makes the real MyApplication, starts ActivityMain, or
 * the screen -Dapp.activity names (ActivityView, ActivitySearch...) with the extras -Dapp.extras
 * gives ("recno=1,name=text"; whole numbers are put as ints), prints what the screen shows and
 * saves a screenshot to -Dapp.screenshot. For ActivityBackupRestore it first starts the Drive stand-in
 * on 127.0.0.1, keeping its files in target/drive, and points drive_root_url at it.
 * Run with: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * The exit code is 0 only when the run had no failures; every failure's stack trace is printed
     * to stderr first, so a failed launch still shows why.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("app.activity", "ActivityMain");
        // getProperty's default applies only when the property is absent, so an empty value such
        // as -Dapp.activity= is mapped to ActivityMain here.
        if (name.isEmpty()) {
            name = "ActivityMain";
        }
        // A name containing a dot is taken as fully qualified; any other name is looked up in the
        // ui package, so ActivityView becomes net.raltatia.category_notes.ui.ActivityView.
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(name.contains(".") ? name : "net.raltatia.category_notes.ui." + name).asSubclass(Activity.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        String extras = System.getProperty("app.extras", "");
        // An empty extras string splits into one empty pair, which eq > 0 skips, as it does pairs
        // with no '=' or an empty key. Only the key is trimmed: "recno=1, name=text" gives recno
        // as int 1 and name as "text", but "recno= 1" keeps " 1" as a string.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1);
                // An optional minus sign followed by digits counts as a number; a value beyond int
                // range, such as 9999999999, still matches and makes parseInt throw
                // NumberFormatException.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        // The server is started and its URL committed before the activity is built, so
        // drive_root_url is already set when setup() runs the activity's first lifecycle calls.
        if (name.endsWith("ActivityBackupRestore")) {
            File folder = new File("target/drive");
            folder.mkdirs();
            DriveServer drive = new DriveServer(folder, 0);
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                    .edit().putString("drive_root_url", drive.rootUrl()).commit();
        }
        // setup() runs create, start, resume and makes the activity visible; focus is then given,
        // and idling the main looper runs posted work so the printed tree is the settled screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The finished marker shows a screen that closed itself during start-up.
        System.out.println("== " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(root, "");
        String shot = System.getProperty("app.screenshot", "");
        if (!shot.isEmpty()) {
            // The bitmap takes the laid-out size of the decor view; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(shot);
            // getParentFile is null for a bare name like shot.png, so the property needs a
            // directory part.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        }
    }

    /** The shown texts of the view tree, indented by depth; tabs are listed with their titles. */
    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tabs are read from the TabLayout's own model and its children are not walked, so each
        // label is printed once, with "(icon)" for a tab that has no text.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                System.out.println(indent + "tab " + i + (tab.isSelected() ? " (selected)" : "") + ": " + (tab.getText() != null ? tab.getText() : "(icon)"));
            }
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts print nothing; newlines become " / " so each view stays on one output
            // line.
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.toString().replace("\n", " / "));
            }
        }
        // Every ViewGroup, including one that is also a TextView, has its children printed two
        // spaces deeper.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
