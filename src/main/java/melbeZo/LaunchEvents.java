/*
 * Holds the names of start-up tracking events, from app launch through socket connection and login
 * to game start, plus an empty marker and a step parameter key.
 */
package melbeZo;

/**
 * Every field is a public static final String produced by HiddenText.reveal, so all values are
 * fixed once, when the class is initialised.
 */
public class LaunchEvents {
    // APP开始启动打点
    public static final String APP_START = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // 框架开始打点
    public static final String FRAME_START = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // Socket开始打点
    public static final String FRAME_SOCKET_START = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // Socket连接打点
    public static final String FRAME_SOCKET_CONNECTED = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // 登录开始
    public static final String FRAME_LOGIN_START = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // 登录完成
    public static final String FRAME_LOGIN_SUCCEED = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // APP开始游戏启动打点
    public static final String APP_GAME_START = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    public static final String EMPTY = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    // 步骤参数
    public static final String STEP = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
}
