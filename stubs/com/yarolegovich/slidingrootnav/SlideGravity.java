// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): the side the menu lies on.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity { LEFT, RIGHT }
