package unnamed;

/** Asks the settings screen to reload. */
public class RefreshSystemSettingEvent {
}
