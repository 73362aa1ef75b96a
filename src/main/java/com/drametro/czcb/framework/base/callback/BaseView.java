/*
 * Empty marker interface; StateView extends it to form a view contract.
 */
package com.drametro.czcb.framework.base.callback;

public interface BaseView {
}
