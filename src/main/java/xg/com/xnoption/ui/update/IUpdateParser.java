package xg.com.xnoption.ui.update;

/**
 * @Description: check update by url interface
 */
public interface IUpdateParser {

    /**
     * @param response server's response
     * @return parse the response to a UpdateInfo object
     */
    CheckUpdateInfo.UpdateInfo parse(String response) throws Exception;
}
