/*
 * Method name of the settings request, which UserApi also uses as a preference key.
 */
package unnamed;

/** API names. */
public class AppConstants {
    public static class Method {
        public static final String Methed_usersetting = "usersetting";
    }
}
