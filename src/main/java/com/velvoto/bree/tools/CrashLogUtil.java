/*
 * Declares a class with no members.
 */
package com.velvoto.bree.tools;

public class CrashLogUtil {
}
