/*
 * Serializable record of a nearby person, made only of String fields, with a toString covering
 * part of them.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class NearByHomeTownEntity implements Serializable {

    /**
     * native_place and nativePlace are separate fields; setting one leaves the other null.
     */
    public String native_place;
    public String coordinate;
    public String workexp;
    public String distance;
    public String nation;
    public String id;
    public String sex;
    public String name;
    public String avatar;
    public String worktype;
    public String worktime;
    public String age;
    public String nativePlace;

    public String mobile;
    public String resume;

    @Override
    public String toString() {
        // Prints the fields from native_place through worktime but not age, nativePlace, mobile or
        // resume. id and sex print without quotes even though they are Strings.
        return "NearByHomeTownEntity{" +
                "native_place='" + native_place + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", workexp='" + workexp + '\'' +
                ", distance='" + distance + '\'' +
                ", nation='" + nation + '\'' +
                ", id=" + id +
                ", sex=" + sex +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", worktype='" + worktype + '\'' +
                ", worktime='" + worktime + '\'' +
                '}';
    }
}
