/*
 * A fragment that shows the fragment_inquiry layout and sets up no views or data of its own.
 */
package xg.com.xnoption.ui.fragment;

import android.view.View;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseFragment;

public class InquiryFragment extends BaseFragment {
    @Override
    protected void initViews(View mRoot) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry;
    }
}
