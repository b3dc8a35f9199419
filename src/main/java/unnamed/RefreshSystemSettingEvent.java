package unnamed;

/** Asks a live settings screen to reload its rows. */
public class RefreshSystemSettingEvent {
}
