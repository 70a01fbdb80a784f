/*
 * Names app.billboard2.VideoEventListeners under another name in ads.
 */
package ads

typealias ProgressListener = app.billboard2.VideoEventListeners
