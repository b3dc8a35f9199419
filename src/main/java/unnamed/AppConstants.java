package unnamed;

/** Server address and API names. */
public class AppConstants {
    public static final String HOST = "http://localhost:8080/";

    public static class Method {
        public static final String Methed_usersetting = "usersetting";
    }
}
