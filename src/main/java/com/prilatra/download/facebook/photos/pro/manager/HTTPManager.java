/*
 * Declares an empty manager type with no fields or methods.
 */
package com.prilatra.download.facebook.photos.pro.manager;

public class HTTPManager {
}
