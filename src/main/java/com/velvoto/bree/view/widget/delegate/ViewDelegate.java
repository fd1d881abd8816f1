/*
 * Empty interface implemented by the list view delegate class.
 */
package com.velvoto.bree.view.widget.delegate;

public interface ViewDelegate {

}
