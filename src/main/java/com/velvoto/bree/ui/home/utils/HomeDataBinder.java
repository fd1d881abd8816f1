/*
 * Declares a class with no fields or methods.
 */
package com.velvoto.bree.ui.home.utils;

public class HomeDataBinder {
}
