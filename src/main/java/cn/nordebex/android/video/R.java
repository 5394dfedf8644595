package cn.nordebex.android.video;

public final class R {
}
