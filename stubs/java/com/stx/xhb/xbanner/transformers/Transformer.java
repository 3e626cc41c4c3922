/*
 * Stands in for XBanner's Transformer (not served): the page transition effects. Only the one the
 * app uses is here.
 */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Cube
}
