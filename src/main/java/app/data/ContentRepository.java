/*
 * A process-wide cache of the content list and key/value pairs. getContentsByCategory filters
 * contents by category on the first request and stores the result per category. Later calls return
 * that stored list, so it reflects contents as they were when that category was first asked for.
 */
package app.data;

import android.util.Log;

import app.model.Content;
import app.model.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Singleton cache of content lists and key values

public class ContentRepository {

    public static ContentRepository instance;
    public List<KeyValue> keyValues;
    public List<Content> contents;

    public HashMap<String, List<Content>> categoryCache;

    public ContentRepository() {
        Log.d(ContentRepository.class.getName(), "initialize !!!!!!!");
        this.keyValues = new ArrayList<>();
        this.contents = new ArrayList<>();
        this.categoryCache = new HashMap<>();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ContentRepository getInstance() {
        if (instance == null) {
            instance = new ContentRepository();
        }
        return instance;
    }

    public List<Content> getContentsByCategory(String category) {
        Log.d(ContentRepository.class.getName(), "mapCategoryContent = " + categoryCache.size());
        if (categoryCache.containsKey(category)) {
            List<Content> existList = categoryCache.get(category);
            Log.d(ContentRepository.class.getName(), "mapCategoryContent = " + category + " is exist");
            Log.d(ContentRepository.class.getName(), "mapCategoryContent size = " + existList.size());
            return existList;
        }

        List<Content> toList = new ArrayList<>();
        for (Content content : contents) {
            // A content whose category is null throws NullPointerException here.
            if (content.category.equals(category)) {
                toList.add(content);
            }
        }

        // Categories with no matches are cached too, as empty lists.
        categoryCache.put(category, toList);
        return toList;
    }

    /**
     * Keeps the first value stored for a key. For example, addKeyValue("a","1") then
     * addKeyValue("a","2") leaves "a" mapped to "1". Existing entries are never overwritten, and a
     * null key throws when the list is not empty.
     */
    public void addKeyValue(String key, String value){
        boolean found = false;
        if(keyValues.size() != 0){
            for (int i = 0 ; i < keyValues.size(); i++){
                KeyValue keyValue = keyValues.get(i);
                if(keyValue.key.equals(key)){
                    found = true;
                    break;
                }
            }
            if(!found){
                KeyValue keyValue = new KeyValue(key, value);
                this.keyValues.add(keyValue);
            }
        }else {
            KeyValue keyValue = new KeyValue(key, value);
            this.keyValues.add(keyValue);
        }

    }

}
