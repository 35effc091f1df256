/*
 * Mutable holder for a single public String value.
 */
package model;

/**
 * 简单的存放字符串的容器
 */
public class StringHolder {

    // 字符串值
    public String value;

    // 构造函数，传入字符串，得到一个容器对象
    public StringHolder(String strVal) {
        value = strVal;
    }
}
