package xg.com.xnoption.ui;

import org.junit.Test;

import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.MainActivity;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void startLoadsConfigAndShowsTabs() {
        MainActivity main = launch(MainActivity.class);
        waitFor("config", () -> main.findViewById(R.id.no_net_work_view).getVisibility() == android.view.View.VISIBLE
                || main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        System.out.println("no-net: " + shown(main.findViewById(R.id.no_net_work_view)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
    }
}
