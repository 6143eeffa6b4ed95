package sdk.profile;

/**
 * Defaults to a new ConfigValue whose value is null, with enabled set to false.
 */
public class ClientOptions {

    public ConfigValue config;
    public boolean enabled;

    public ClientOptions(){
        this.config = new ConfigValue();
        this.enabled = false;
    }

}
