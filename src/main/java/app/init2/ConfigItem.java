package app.init2;

/** One item of the config answer ("data" array): key, whether it hit, its type and content. */
public final class ConfigItem {
    public String key;
    public boolean hit;
    public String configType;
    public String content;
}
