/*
 * Click handler for one slot of VioletCollageView that opens the brand gallery over the full
 * attachment list at that slot's index. It holds the clicked ImageView, the index, the owning view
 * and the list, and reaches the controller through the static accessor on VioletCollageView.
 */
package com.ralvevex.barbershop.view.collage;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.barbershop.mapper.AttachmentToGeekFileMapper;

import java.util.List;

final class ImageClickListener implements android.view.View.OnClickListener {
    final /* synthetic */ ImageView $imageView;
    final /* synthetic */ int $index;
    final /* synthetic */ VioletCollageView $$receiver;
    final /* synthetic */ List $serverImages;

    ImageClickListener(ImageView imageView, int i, VioletCollageView violetCollageView, List list) {
        this.$imageView = imageView;
        this.$index = i;
        this.$$receiver = violetCollageView;
        this.$serverImages = list;
    }

    public final void onClick(View v) {
        // The controller is read at click time, not at construction, so it reflects whatever
        // setMenuController last stored.
        VioletCollageView.getMenuController(this.$$receiver).getMenuView().showBrandGallery(this.$imageView, new AttachmentToGeekFileMapper().toGeekFiles(this.$serverImages), this.$index);
    }
}
