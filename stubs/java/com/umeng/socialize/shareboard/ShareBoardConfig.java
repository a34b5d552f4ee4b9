// Stand-in for com.umeng.socialize.shareboard.ShareBoardConfig (Umeng share SDK), not the real
// library: the look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int menuItemBackgroundShape = BG_SHAPE_CIRCULAR;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
        return this;
    }
}
