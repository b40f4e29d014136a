/*
 * Shows a dialog with the new version's name and changelog taken from the agent's UpdateInfo, and
 * hands the choice back to the agent: the positive button calls update, the negative one calls
 * ignore.
 */
package xg.com.xnoption.ui.update;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * @Description: 发现新版本的弹窗：立即更新 / 忽略
 */
public class UpdatePrompter implements IUpdatePrompter {

    private final Context mContext;

    /**
     * The dialog is shown with this context directly, so it must be one that can host a window,
     * such as an activity.
     */
    public UpdatePrompter(Context context) {
        mContext = context;
    }

    @Override
    public void prompt(final IUpdateAgent agent) {
        CheckUpdateInfo.UpdateInfo info = agent.getInfo();
        // Dismissing with the back key or by touching outside calls neither update nor ignore.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + info.getVersion_name())
                .setMessage(info.getUpdate_content())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agent.update();
                    }
                })
                .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agent.ignore();
                    }
                })
                .show();
    }
}
