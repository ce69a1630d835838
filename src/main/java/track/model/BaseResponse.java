/*
 * Holds a service response code, message and raw body text. The typed response subclasses copy
 * these through the copy constructor and then parse the body. isSuccess checks the code, and
 * formatLog builds a log line from the message and the sid, tid and trid values.
 */
package track.model;

/**
 * 基本响应的包装
 */
public class BaseResponse {
    public int code;//	响应码
    public String message;//	响应信息
    public String body;

    /**
     * A null source leaves code at 0 and message and body null, so isSuccess returns false.
     */
    public BaseResponse(BaseResponse s){
        if (null != s) {
            code = s.code;
            message = s.message;
            body = s.body;
        }
    }
    public BaseResponse(int code, String message, String body){
        this.code = code; 
        this.message = message;
        this.body = body;
    }

    public BaseResponse(int code, String message, String extra, String body){
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public boolean isSuccess(){
        // 10000 is the service's success code
        return 10000 == code;
    }
    public String formatLog(long sid, long tid, long trid) {
        return message+describe(sid,tid,trid)+".";
    }
    public static String describe(long sid, long tid, long trid) {
        // A trid of zero or below is left out: describe(1, 2, 0) gives " sid=1 , tid=2", and a
        // trid of 3 appends " , trid=3".
        if (trid <= 0){
            return " sid=" + sid + " , " + "tid=" + tid;
        } 
        return " sid=" + sid + " , " + "tid=" + tid + " , "
                + "trid=" + trid;
    }
}
