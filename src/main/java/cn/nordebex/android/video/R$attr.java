/*
 * Declares no attribute handles, since the class body is empty.
 */
package cn.nordebex.android.video;

public final class R$attr {
}
