package unnamed;

/** Server address and the names of its API methods. */
public class AppConstants {
    public static final String HOST = "http://localhost:8080/";

    /** API method names, also used as cache keys. */
    public static class Method {
        public static final String Methed_usersetting = "usersetting";
    }
}
