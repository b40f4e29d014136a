/*
 * Empty FileProvider subclass; all behavior comes from the support library class.
 */
package xg.com.xnoption.ui.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
