/*
 * Holds the parsed update settings: expected version and package name, the check flag and the
 * dialog type.
 */
package app.update.dialog;

public class UpdateConfig {
    public String versionName;
    public String packageName;
    public String checkUpdate;
    public int updateDialogType;

    public String getPackageName() {
        return packageName;
    }
}
