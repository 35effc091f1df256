/*
 * Mutable pair of two public String fields, both set by the constructor.
 */
package model;

/**
 * 用于保存两个字符串
 */
public class StringPair {

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;
}
