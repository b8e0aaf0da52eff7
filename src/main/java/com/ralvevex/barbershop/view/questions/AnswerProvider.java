package com.ralvevex.barbershop.view.questions;

public interface AnswerProvider { // implement in the question views

    /**
     * Returns null while nothing has been answered.
     */
    String getAnswer();

}
