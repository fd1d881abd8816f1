/*
 * Empty interface implemented by the circular countdown view.
 */
package com.velvoto.bree.view.widget.countdown;

public interface IAutoCountDown {
}
