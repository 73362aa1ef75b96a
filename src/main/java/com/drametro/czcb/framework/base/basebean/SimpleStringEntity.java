/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.drametro.czcb.framework.base.basebean;

public class SimpleStringEntity {
}
