/*
 * Holds the name of the JSON configuration file and a path string built from it once, when the
 * class loads.
 */
package app.config;

public class ConfigFile {

    public static String configFileName = "yourpdfview.json";
    public static final String configPath = "" + configFileName;

}
