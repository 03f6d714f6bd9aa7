// Stand-in for the SuperPlayer UI kit's model of what to play (the kit is Tencent's, not served here).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
}
