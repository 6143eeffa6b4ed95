package sdk.profile;

/**
 * Holds one string, which stays null until a caller assigns it.
 */
public class ConfigValue {
    public String value = null;
}
