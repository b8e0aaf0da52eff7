/*
 * Shows the feedback dialog for a model unless the model is null or a fragment is already attached
 * under the dialog's tag. The tag lookup keeps repeated calls from stacking dialogs.
 */
package com.ralvevex.barbershop.util;

import androidx.fragment.app.FragmentManager;

import com.ralvevex.barbershop.fragment.questions.FeedbackDialogFragment;
import com.ralvevex.barbershop.feedback.model.FeedbackModel;

public final class FeedbackDialogs {
    public static void showFeedbackDialog(FragmentManager fragmentManager, FeedbackModel feedbackModel) {
        if (fragmentManager.findFragmentByTag(FeedbackDialogFragment.TAG) == null && feedbackModel != null) {
            FeedbackDialogFragment.newInstance(feedbackModel)
                    .show(fragmentManager, FeedbackDialogFragment.TAG);
        }
    }
}
