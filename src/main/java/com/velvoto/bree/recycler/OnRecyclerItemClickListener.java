/*
 * Declares a generic listener type, parameterized by item type, with no methods.
 */
package com.velvoto.bree.recycler;

public interface OnRecyclerItemClickListener<T> {
}
