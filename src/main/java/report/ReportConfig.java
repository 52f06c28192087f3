/*
 * Holds report path constants decoded at class load, plus a mutable current message id that
 * isMsgIdSame compares against the public lastMsgId.
 */
package report;

import android.text.TextUtils;

import strings.StringDecoder;

public class ReportConfig {
    public static final String REPORT_EVENTS_PATH = StringDecoder.decode(new byte[]{}, "");
    public static final String MSG_ID_PATH = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_MSG_ID_PATH = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_REPORT_PATH = StringDecoder.decode(new byte[]{}, "");
    public static String lastMsgId = StringDecoder.decode(new byte[]{}, "");

    private static String msgId = "";
    public static final String EMPTY_STRING = StringDecoder.decode(new byte[]{}, "");

    public static final int FLAG_ONE = 1;

    public static boolean isMsgIdSame() {
        // TextUtils.equals is null-safe, so two nulls count as the same. msgId starts as an empty
        // string until setMsgId runs.
        return TextUtils.equals(msgId, lastMsgId);
    }

    public static void setMsgId(String msgId) {
        ReportConfig.msgId = msgId;
    }

    public static String getMsgId() {
        return msgId;
    }
}
