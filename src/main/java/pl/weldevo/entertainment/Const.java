/*
 * Mutable photo count bounding right-arrow paging in ImageTextFragment's click handler.
 */
package pl.weldevo.entertainment;

public class Const {

    public static int imageSize = 30;
}
