package NorleVo;

public class AppLaunch {

    public static final String APP_LAUNCH = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");

}
