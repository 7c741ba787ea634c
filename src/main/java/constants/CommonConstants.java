package constants;

/** App-wide flags read by the login screen. */
public class CommonConstants {

    /** Whether closing the login screen asks the open screens to offer setting a login password. */
    public static boolean isLogin;
}
