/*
 * Shadow-side flags, each a distinct single bit from 1 up to 1 << 12, so several can be combined
 * in one int.
 */
package xg.com.xnoption.ui.cslibrary.base;

/**
 * 说明:外部光影的绘制方式
 */
public @interface CrazyShadowDirection {
    int LEFT = 1;
    int TOP = 1 << 1;
    int RIGHT = 1 << 2;
    int BOTTOM = 1 << 3;
    int LEFT_TOP = 1 << 4;
    int TOP_RIGHT = 1 << 5;
    int RIGHT_BOTTOM = 1 << 6;
    int BOTTOM_LEFT = 1 << 7;

    int LEFT_TOP_RIGHT = 1 << 9;
    int TOP_RIGHT_BOTTOM = 1 << 10;
    int RIGHT_BOTTOM_LEFT = 1 << 11;
    int BOTTOM_LEFT_TOP = 1 << 8;

    int ALL = 1 << 12;
}
