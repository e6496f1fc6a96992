/*
 * Stand-in for the JPush Android client SDK's JPushMessage (the result of a tag or alias
 * operation), which no registry serves. Only the member that the app reads.
 */
package cn.jpush.android.api;

public class JPushMessage {
    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
