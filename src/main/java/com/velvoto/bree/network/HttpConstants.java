/*
 * Declares no members; an empty class in the network package.
 */
package com.velvoto.bree.network;

public class HttpConstants {
}
