package xg.com.xnoption;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import xg.com.xnoption.ui.activity.MainActivity;

/**
 * The README's start: runs the launcher activity under Robolectric against the backend stand-in
 * and prints what the screen shows. Not part of the test suite (run it with -Dtest=StartExample).
 */
public class StartExample extends AppTest {

    @Test
    public void start() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the config", () -> shown(main.findViewById(R.id.no_net_work_view))
                || main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        for (int i = 0; i < 50; i++) {
            waitFor("a moment", () -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        System.out.println("==== " + main.getTitle());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
