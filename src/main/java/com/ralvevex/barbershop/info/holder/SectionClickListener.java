/*
 * Click handler for a section row that passes the section's type to the listener held by the
 * SectionViewHolder it was created for.
 */
package com.ralvevex.barbershop.info.holder;

import android.view.View;

import com.ralvevex.barbershop.model.section.Section;

final class SectionClickListener implements View.OnClickListener {

    final Section section;
    final SectionViewHolder holder;
    
    SectionClickListener(final Section section, final SectionViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        // The listener is private to the holder, so it is read through the holder's static
        // accessor.
        SectionViewHolder.getListener(holder).invoke(section.getSectionType());
    }
    
}
