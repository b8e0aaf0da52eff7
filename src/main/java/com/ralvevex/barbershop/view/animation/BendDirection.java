/*
 * Picks whether the wave edge curves inward at its top (START) or bottom (END).
 */
package com.ralvevex.barbershop.view.animation;

public enum BendDirection {
    START,
    END
}
