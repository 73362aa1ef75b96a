/*
 * Plain holder of version text, path, content and an int code.
 */
package com.drametro.czcb.moudle.bean;

public class VersionEntity {

    public String version;
    public String updated;
    public String path;
    public int code;
    public String content;

}
