/*
 * Empty class with no members; it only declares a type in this package.
 */
package com.drametro.czcb.moudle;

public class MoudleMarker {

}
