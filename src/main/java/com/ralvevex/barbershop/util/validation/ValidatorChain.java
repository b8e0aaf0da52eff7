/*
 * Combines validators into one that runs them in the order they were added and stops at the first
 * failure, so later validators never show their errors or take focus.
 */
package com.ralvevex.barbershop.util.validation;

import java.util.ArrayList;
import java.util.List;

public final class ValidatorChain implements Validator {

    private final List<Validator> validators = new ArrayList<>();

    public final ValidatorChain plus(Validator validator) {
        validators.add(validator);
        return this;
    }

    @Override
    public boolean isValid() {
        Validator invalidField = null;
        for (Validator validator : validators) {
            if (!validator.isValid()) {
                invalidField = validator;
                break;
            }
        }

        return invalidField == null;
    }

}
