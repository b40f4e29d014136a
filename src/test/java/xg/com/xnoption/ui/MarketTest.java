package xg.com.xnoption.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.fragment.HomeFragment;

import static org.junit.Assert.assertTrue;

public class MarketTest extends AppTest {

    @Test
    public void homeTab() {
        MainActivity main = launch(MainActivity.class);
        waitFor("home", () -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitFor("rows", () -> list.getAdapter().getItemCount() > 3);
        System.out.println("count " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " h=" + list.getHeight() + " shown=" + home.getView().isShown());
    }
}
