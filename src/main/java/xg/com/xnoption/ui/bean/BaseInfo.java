package xg.com.xnoption.ui.bean;

/**
 * Fields every response carries: status is "success" or "error", code tells the failure (-1
 * means the session is invalid), message is shown to the user. API.check reads all three. The
 * setters let fastjson (FastJsonSdk) fill them as well as Gson.
 */
public class BaseInfo {

    private String status;
    private int code;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
