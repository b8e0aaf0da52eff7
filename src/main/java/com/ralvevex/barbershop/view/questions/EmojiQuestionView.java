/*
 * Question view where the user picks one of several emoji. setEmojis builds one CheckProgressView
 * per variant, tags it with the variant and loads its image, and a shared click listener handles
 * every tap. A single selectedView is kept: tapping an emoji restarts the previous selection's
 * progress, resets the tapped one's, and makes the tapped view's tag text the answer. getAnswer
 * returns that text, or null until the first tap.
 */
package com.ralvevex.barbershop.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.feedback.EmojiVariantsModel;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.view.CheckProgressView;

import java.util.List;

public class EmojiQuestionView extends LinearLayout implements AnswerProvider {

    /**
     * Last tapped emoji view, or null before any tap.
     */
    private CheckProgressView selectedView;

    private TextView questionTextView;
    private LinearLayout emojisContainer;
    private String answer;

    public EmojiQuestionView(Context context) {
        super(context);
        initViews();
    }

    public EmojiQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmojiQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * initViews and setEmojis use it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast holds because addEmoji attaches this listener only to CheckProgressView
            // instances.
            CheckProgressView progressView = (CheckProgressView) view;
            selectEmoji(progressView);
            // The previous view is restarted inside selectEmoji first. When the same emoji is
            // tapped twice, it is restarted and then reset.
            progressView.resetProgress();
            // The tag is the variant set in addEmoji, so the answer is that variant's text form.
            answer = view.getTag().toString();
        }
    };

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflating with this as parent attaches the layout, and root is this view itself.
        View root = View.inflate(getContext(), R.layout.content_emoji_question, this);
        questionTextView = root.findViewById(R.id.emoji_questions_tv);
        emojisContainer = root.findViewById(R.id.emojies_container);
    }

    private void addEmoji(EmojiVariantsModel emoji, ImageLoader imageLoader) {
        CheckProgressView progressView = new CheckProgressView(getContext());
        progressView.setTag(emoji.getVariant());
        progressView.setOnClickListener(clickListener);
        // If the emoji image cannot be loaded, the white placeholder is shown instead.
        imageLoader.loadImageFallback(emoji.getEmojiUrl(), R.drawable.image_placeholder_white,
                progressView.getImage());
        this.emojisContainer.addView(progressView);
    }

    private void selectEmoji(CheckProgressView progressView) {
        if (this.selectedView != null) {
            this.selectedView.restartProgress();
        }
        this.selectedView = progressView;
    }

    public void setQuestion(String question) {
        this.questionTextView.setText(question);
    }

    public void setEmojis(List<EmojiVariantsModel> emojis, ImageLoader imageLoader) {
        // A null or empty list leaves the current emoji in place. For example, three shown emoji
        // followed by an empty list keep all three. Otherwise the old views are removed before the
        // new ones are added.
        if (!CollectionExtensionsKt.isNullOrEmpty(emojis)) {
            emojisContainer.removeAllViews();
            for (EmojiVariantsModel emoji : emojis) {
                addEmoji(emoji, imageLoader);
            }
        }
    }

    @Override
    public String getAnswer() {
        return answer;
    }
}
