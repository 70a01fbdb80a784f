/*
 * Three image scaling choices that share their names with the matching ImageView.ScaleType values.
 */
package app.billboard2;

public enum ImageScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
