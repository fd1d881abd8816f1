/*
 * Declares an empty fragment on BaseFragment that adds no fields or methods of its own.
 */
package com.velvoto.bree.ui.editor;

import com.velvoto.bree.base.BaseFragment;

public class FilterFragment extends BaseFragment{
}
