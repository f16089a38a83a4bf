/*
 * Collects the string keys that name configuration entries and content fields, plus an integer
 * data version. Every field is static and none is final, so any code can reassign them at runtime.
 */
package app.config;

public class ConfigKeys {

    public static String adsOnlineConfig = "adsonlineconfig";

    public static String allListContent = "alllistcontent";

    public static String contentTitle = "content_title";
    public static String contentUrl = "content_url";
    public static String contentCategory = "content_category";
    public static String contentCatImg = "content_cat_img";
    public static String contentImage = "content_image";

    public static String titleCategory = "title_category";
    public static String listAllContent = "list_allcontent";

    /**
     * Holds the same text as contentTitle, so both names lead to one field key.
     */
    public static String contentTitleKey = "content_title";

    public static int dataVersion = 2;

}
