/*
 * A plain mutable pair of a string key and value, stored by ContentRepository.
 */
package app.model;

public class KeyValue {
    public String key;
    public String value;
    public KeyValue(String k, String v){
        key = k;
        value = v;
    }
}
