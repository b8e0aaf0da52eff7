/*
 * Contract shared by the collage views: hand over attachments to display and the controller used
 * for loading and gallery navigation.
 */
package com.ralvevex.barbershop.view.collage;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment2.ServerAttachment;

import java.util.List;

public interface CollageContract {
    void setAttachments(List<ServerAttachment> attachments);
    void setMenuController(MenuController menuController);
}
