package sdk.exception;

/**
 * Checked exception that carries a service code and request id. The message-only constructor sets
 * both to empty strings, never null.
 */
public class TencentCloudSDKException extends Exception {
    public String requestId;
    public String code;
    public TencentCloudSDKException(String message){
        super(message);
        this.requestId = "";
        this.code = "";
    }
    public TencentCloudSDKException(String message, String requestId, String code){
        super(message);
        this.requestId = requestId;
        this.code = code;
    }

    @Override
    public String toString(){
        // Produces e.g. "[TencentCloudSDKException]code: X message:Y requestId:Z", with no space
        // between the tag and "code".
        StringBuilder sb = new StringBuilder();
        sb.append("[TencentCloudSDKException]");
        sb.append("code: ").append(this.code);
        sb.append(" message:").append(this.getMessage());
        sb.append(" requestId:").append(this.requestId);
        return sb.toString();
    }

}
