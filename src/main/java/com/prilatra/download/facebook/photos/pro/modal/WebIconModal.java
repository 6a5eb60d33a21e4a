package com.prilatra.download.facebook.photos.pro.modal;

/**
 * Element type of AppUtils.getIconsList, which always returns an empty list.
 */
public class WebIconModal {
}
