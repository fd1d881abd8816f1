/*
 * Empty interface declaring no methods, so implementers take on no required behavior.
 */
package com.velvoto.bree.ui.message.utils;

public interface MessageActionListener {
}
